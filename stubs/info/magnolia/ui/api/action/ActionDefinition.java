// Stand-in for the host API.
package info.magnolia.ui.api.action;

public interface ActionDefinition {

    String getName();

    String getLabel();

    String getFailureMessage();

    Class<? extends Action> getImplementationClass();
}
