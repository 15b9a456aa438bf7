// Stand-in for the host API.
package info.magnolia.ui.api.location;

public class Location {

    private final String appName;
    private final String subAppId;
    private String parameter;

    public Location(String appName, String subAppId, String parameter) {
        this.appName = appName;
        this.subAppId = subAppId;
        this.parameter = parameter;
    }

    public String getAppName() {
        return appName;
    }

    public String getSubAppId() {
        return subAppId;
    }

    public String getParameter() {
        return parameter;
    }

    protected void setParameter(String parameter) {
        this.parameter = parameter;
    }
}
