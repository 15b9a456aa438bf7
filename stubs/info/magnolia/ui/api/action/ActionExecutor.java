// Stand-in for the host API.
package info.magnolia.ui.api.action;

import info.magnolia.objectfactory.ComponentProvider;

import java.util.Arrays;

import javax.inject.Inject;

/**
 * Unlike Magnolia, which looks up the definition by action name, this stub runs the first
 * ActionDefinition found among args.
 */
public class ActionExecutor {

    private final ComponentProvider componentProvider;

    @Inject
    public ActionExecutor(ComponentProvider componentProvider) {
        this.componentProvider = componentProvider;
    }

    public void execute(String actionName, Object... args) throws ActionExecutionException {
        ActionDefinition definition = (ActionDefinition) Arrays.stream(args).filter(ActionDefinition.class::isInstance)
                .findFirst().orElseThrow(() -> new IllegalArgumentException("No definition given for action " + actionName));
        try {
            componentProvider.newInstance(definition.getImplementationClass(), args).execute();
        } catch (RuntimeException e) {
            throw new ActionExecutionException("Action " + actionName + " failed", e);
        }
    }
}
