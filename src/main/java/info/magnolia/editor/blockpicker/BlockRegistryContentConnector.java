/*
 * Supplies the block definitions named by the content definition, looked up in the block registry,
 * as the choose dialog's items. Item ids are the definition objects themselves, wrapped in a
 * BeanItem when an Item is needed and unwrapped again by getItemId. URL fragments are not
 * supported: both fragment methods return null.
 */
package info.magnolia.editor.blockpicker;

import com.vaadin.v7.data.Item;
import com.vaadin.v7.data.util.BeanItem;

import info.magnolia.block.BlockDefinition;
import info.magnolia.config.registry.Registry;
import info.magnolia.editor.ContentDefinition;
import info.magnolia.editor.registry.BlockRegistry;
import info.magnolia.ui.api.ioc.AppScoped;
import info.magnolia.ui.vaadin.integration.contentconnector.AbstractContentConnector;

import java.util.Collection;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.inject.Inject;

/**
 * A content connector used by the {@link BlockPickerField}.
 */
@AppScoped
public final class BlockRegistryContentConnector extends AbstractContentConnector { // TODO unsure if this should implement MultiValueView

    private final BlockRegistry blockRegistry;
    private final ContentDefinition contentDefinition;

    @Inject
    public BlockRegistryContentConnector(BlockRegistryContentConnectorDefinition contentConnectorDefinition, BlockRegistry blockRegistry, ContentDefinition contentDefinition) {
        super(contentConnectorDefinition);
        this.blockRegistry = blockRegistry;
        this.contentDefinition = contentDefinition;
    }

    @Override
    public String getItemUrlFragment(Object itemId) {
        return null;
    }

    @Override
    public Object getItemIdByUrlFragment(String urlFragment) {
        return null;
    }

    @Override
    public Object getDefaultItemId() {
        // The default block name is compared by name against the resolved list. For example, with
        // blocks ["text","image"] and default "image", the image definition is returned. If
        // "image" is not in the registry, or not listed, the result is null. getDefaultBlock()
        // must not return null, since equals is called on it.
        return getBlockDefinitions().stream()
                .filter(definition -> contentDefinition.getDefaultBlock().equals(definition.getName()))
                .findFirst()
                .orElse(null);
    }

    @Override
    public Item getItem(Object itemId) {
        return new BeanItem<BlockDefinition>((BlockDefinition) itemId);
    }

    @Override
    public Object getItemId(Item item) {
        // Only items made by getItem, which are BeanItems, can be passed here.
        return ((BeanItem) item).getBean();
    }

    @Override
    public boolean canHandleItem(Object itemId) {
        // This checks only the type, not whether the definition is among the configured blocks.
        return itemId instanceof BlockDefinition;
    }

    /**
     * Each name is looked up again on every call, with no caching. Names that have no registered
     * definition are dropped, and the order is kept. For example, ["text","missing","image"] gives
     * two definitions.
     */
    public Collection<BlockDefinition> getBlockDefinitions() {
        return contentDefinition.getBlocks().stream()
                .map(blockDefinitionName -> {
                    try {
                        return blockRegistry.getProvider(blockDefinitionName).get();
                    } catch (Registry.NoSuchDefinitionException e) {
                        return null;
                    }
                })
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
    }

}
