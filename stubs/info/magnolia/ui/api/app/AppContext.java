// Stand-in for the host API.
package info.magnolia.ui.api.app;

import info.magnolia.ui.api.location.Location;

public class AppContext {

    public void updateSubAppLocation(SubAppContext subAppContext, Location location) {
        subAppContext.setLocation(location);
    }
}
