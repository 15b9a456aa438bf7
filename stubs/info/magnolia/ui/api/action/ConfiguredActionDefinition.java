// Stand-in for the host API.
package info.magnolia.ui.api.action;

public class ConfiguredActionDefinition implements ActionDefinition {

    private String name;
    private String label;
    private String failureMessage;
    private Class<? extends Action> implementationClass;

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String getFailureMessage() {
        return failureMessage;
    }

    public void setFailureMessage(String failureMessage) {
        this.failureMessage = failureMessage;
    }

    @Override
    public Class<? extends Action> getImplementationClass() {
        return implementationClass;
    }

    public void setImplementationClass(Class<? extends Action> implementationClass) {
        this.implementationClass = implementationClass;
    }
}
