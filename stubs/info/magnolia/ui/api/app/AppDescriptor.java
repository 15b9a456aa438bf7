// Stand-in for the host API.
package info.magnolia.ui.api.app;

import java.util.LinkedHashMap;
import java.util.Map;

public class AppDescriptor {

    private Map<String, SubAppDescriptor> subApps = new LinkedHashMap<>();

    public Map<String, SubAppDescriptor> getSubApps() {
        return subApps;
    }
}
