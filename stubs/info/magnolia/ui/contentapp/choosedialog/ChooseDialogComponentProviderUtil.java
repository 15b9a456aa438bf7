// Stand-in for the host API.
package info.magnolia.ui.contentapp.choosedialog;

import info.magnolia.objectfactory.ComponentProvider;
import info.magnolia.ui.dialog.definition.ConfiguredChooseDialogDefinition;
import info.magnolia.ui.framework.ioc.UiContextBoundComponentProvider;
import info.magnolia.ui.framework.ioc.UiContextReference;
import info.magnolia.ui.vaadin.integration.contentconnector.AbstractContentConnector;

public final class ChooseDialogComponentProviderUtil {

    @SuppressWarnings("unchecked")
    public static UiContextBoundComponentProvider createChooseDialogComponentProvider(ConfiguredChooseDialogDefinition definition, ComponentProvider parent) {
        UiContextBoundComponentProvider provider = new UiContextBoundComponentProvider(parent, new UiContextReference());
        AbstractContentConnector connector = provider.newInstance(definition.getContentConnector().getImplementationClass(), definition.getContentConnector());
        provider.registerInstance((Class<AbstractContentConnector>) connector.getClass(), connector);
        return provider;
    }
}
