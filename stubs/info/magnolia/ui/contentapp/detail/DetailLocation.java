// Stand-in for the host API.
package info.magnolia.ui.contentapp.detail;

import info.magnolia.ui.api.location.Location;

public class DetailLocation extends Location {

    private DetailLocation(Location location) {
        super(location.getAppName(), location.getSubAppId(), location.getParameter());
    }

    public static DetailLocation wrap(Location location) {
        return new DetailLocation(location);
    }

    /**
     * The whole parameter is the path; Magnolia's DetailLocation splits out view type and version.
     */
    public String getNodePath() {
        return getParameter();
    }

    public void updateNodePath(String path) {
        setParameter(path);
    }
}
