// Stand-in for the host API.
package info.magnolia.ui.vaadin.integration.contentconnector;

import com.vaadin.v7.data.Item;

public abstract class AbstractContentConnector {

    protected AbstractContentConnector(ConfiguredContentConnectorDefinition definition) {
    }

    public abstract String getItemUrlFragment(Object itemId);

    public abstract Object getItemIdByUrlFragment(String urlFragment);

    public abstract Object getDefaultItemId();

    public abstract Item getItem(Object itemId);

    public abstract Object getItemId(Item item);

    public abstract boolean canHandleItem(Object itemId);
}
