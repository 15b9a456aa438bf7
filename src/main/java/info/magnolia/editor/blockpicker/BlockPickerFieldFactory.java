/*
 * Creates the block picker field. It builds an in-memory container whose item ids are the block
 * definitions from the connector and whose "mgnl:type" property holds each definition's localized
 * label. It then gives that container to the field, which uses it for both options and captions.
 * The default value is the connector's default block definition.
 */
package info.magnolia.editor.blockpicker;

import com.vaadin.v7.data.Container;
import com.vaadin.v7.data.Item;
import com.vaadin.v7.data.Property;
import com.vaadin.v7.data.util.IndexedContainer;
import com.vaadin.v7.ui.Field;

import info.magnolia.block.BlockDefinition;
import info.magnolia.i18nsystem.I18nizer;
import info.magnolia.ui.api.context.UiContext;
import info.magnolia.ui.api.i18n.I18NAuthoringSupport;
import info.magnolia.ui.form.field.factory.AbstractFieldFactory;

import javax.inject.Inject;

/**
 * A {@link BlockPickerField} factory.
 */
@SuppressWarnings("rawtypes")
public class BlockPickerFieldFactory extends AbstractFieldFactory<BlockPickerFieldDefinition, BlockDefinition> {

    private final BlockRegistryContentConnector contentConnector;
    private final I18nizer i18nizer;

    @Inject
    public BlockPickerFieldFactory(BlockPickerFieldDefinition definition, Item relatedFieldItem, UiContext uiContext, I18NAuthoringSupport i18NAuthoringSupport, BlockRegistryContentConnector contentConnector, I18nizer i18nizer) {
        super(definition, relatedFieldItem, uiContext, i18NAuthoringSupport);
        this.contentConnector = contentConnector;
        this.i18nizer = i18nizer;
    }

    @Override
    protected Field<BlockDefinition> createFieldComponent() {
        BlockPickerField blockPickerField = new BlockPickerField();
        Container container = getBlockDefinitionContainer();

        blockPickerField.setItemCaptionProperty("mgnl:type");
        // Setting the container also preselects its first definition, so the picker opens with one
        // option chosen.
        blockPickerField.setContainerDataSource(container);

        return blockPickerField;
    }

    private Container getBlockDefinitionContainer() {
        final IndexedContainer container = new IndexedContainer();
        // Every item starts with an empty caption until its label is written below.
        container.addContainerProperty("mgnl:type", String.class, "");
        for (BlockDefinition def : contentConnector.getBlockDefinitions()) {
            // The raw definition is the item id, and the decorated copy only supplies the caption,
            // so the value chosen is the undecorated definition.
            Item item = container.addItem(def);
            BlockDefinition decoratedDefinition = i18nizer.decorate(def);
            // TODO use thumbnail if available
            item.getItemProperty("mgnl:type").setValue(decoratedDefinition.getLabel());
        }
        return container;
    }

    @Override
    protected Object createDefaultValue(Property property) {
        // This is null when none of the configured blocks matches the default block's name.
        return contentConnector.getDefaultItemId();
    }

    @Override
    protected Class<?> getFieldType() {
        return BlockDefinition.class;
    }

}
