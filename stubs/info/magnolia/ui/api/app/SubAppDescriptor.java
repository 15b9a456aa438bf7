// Stand-in for the host API.
package info.magnolia.ui.api.app;

import info.magnolia.ui.api.action.ActionDefinition;

import java.util.LinkedHashMap;
import java.util.Map;

public class SubAppDescriptor {

    private String name;
    private Class<? extends SubApp> subAppClass;
    private Map<String, ActionDefinition> actions = new LinkedHashMap<>();

    public String getName() {
        return name;
    }

    public Class<? extends SubApp> getSubAppClass() {
        return subAppClass;
    }

    public Map<String, ActionDefinition> getActions() {
        return actions;
    }
}
