// Stand-in for the host API.
package info.magnolia.ui.framework.ioc;

import info.magnolia.objectfactory.ComponentProvider;

public class UiContextBoundComponentProvider extends ComponentProvider {

    private final UiContextReference uiContextReference;

    public UiContextBoundComponentProvider(ComponentProvider parent, UiContextReference uiContextReference) {
        super(parent, SessionStore.access().createBeanStore(uiContextReference));
        this.uiContextReference = uiContextReference;
    }

    public UiContextReference getUiContextReference() {
        return uiContextReference;
    }
}
