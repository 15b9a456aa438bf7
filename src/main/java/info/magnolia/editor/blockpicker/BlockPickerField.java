/*
 * A custom field that shows block definitions as an option group of radio buttons. The group sits
 * in a wrapper inside a panel 200 pixels high, which sits in a layout with margins on all sides.
 * The field's value, property data source and container all pass through to the group. Changes in
 * the group are passed on as this field's own value-change events.
 */
package info.magnolia.editor.blockpicker;

import com.vaadin.annotations.StyleSheet;
import com.vaadin.shared.ui.MarginInfo;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.Panel;
import com.vaadin.v7.data.Container;
import com.vaadin.v7.data.Property;
import com.vaadin.v7.data.util.converter.Converter;
import com.vaadin.v7.ui.CustomField;
import com.vaadin.v7.ui.OptionGroup;
import com.vaadin.v7.ui.VerticalLayout;

import info.magnolia.block.BlockDefinition;

import java.io.Serializable;

/**
 *
 * A minimal custom layout for an OptionGroup field.
 *
 */
@StyleSheet("vaadin://block-picker.css")
public class BlockPickerField extends CustomField<BlockDefinition> implements Container.Viewer {

    private Panel panel;
    private VerticalLayout layout;
    private OptionGroup optionGroup;
    private CssLayout optionGroupWrapper;

    public BlockPickerField() {
        panel = new Panel();
        layout = new VerticalLayout();
        optionGroup = new OptionGroup();
        optionGroupWrapper = new CssLayout();
        addStyleName("block-picker");
        optionGroup.setImmediate(true);
        // Null selection is not allowed, so once an option is picked the user cannot clear it.
        optionGroup.setNullSelectionAllowed(false);
    }

    @Override
    protected Component initContent() {
        layout.setSpacing(true);
        optionGroupWrapper.addStyleName("option-group-wrapper");
        optionGroupWrapper.addComponent(optionGroup);
        panel.setWidth("100%");
        panel.setHeight("200px");
        panel.setContent(optionGroupWrapper);
        panel.addStyleName("panel");
        layout.setWidth("100%");
        layout.setMargin(new MarginInfo(true, true, true, true));
        layout.addComponent(panel);
        layout.addStyleName("layout");
        layout.setWidth("100%");
        return layout;
    }

    @Override
    public void setValue(BlockDefinition newFieldValue) throws Property.ReadOnlyException, Converter.ConversionException {
        // The value goes straight to the group, not through the field's own value handling. A
        // change event for this field follows only if setPropertyDataSource has added the
        // listener.
        optionGroup.setValue(newFieldValue);
    }

    @Override
    public void setPropertyDataSource(Property newDataSource) {
        optionGroup.setPropertyDataSource(newDataSource);
        // A new listener is added on every call, and each one passes on the group's change as this
        // field's change. The intersection cast makes the lambda Serializable, which lets it be
        // stored in a serializable Vaadin component.
        optionGroup.addValueChangeListener((Property.ValueChangeListener & Serializable) event -> fireValueChange(false));
    }

    @Override
    protected BlockDefinition getInternalValue() {
        // The cast holds because the factory uses BlockDefinition objects as the container's item
        // ids.
        return (BlockDefinition) optionGroup.getValue();
    }

    @Override
    public Class<? extends BlockDefinition> getType() {
        return BlockDefinition.class;
    }

    /**
     * Captions are read from the container property with this id; the factory uses "mgnl:type".
     */
    public void setItemCaptionProperty(Object propertyId) {
        optionGroup.setItemCaptionPropertyId(propertyId);
    }

    @Override
    public void setContainerDataSource(Container newDataSource) {
        optionGroup.setContainerDataSource(newDataSource);
        // The container must be non-null. When it is not empty it must also be Container.Ordered
        // for the cast below. An empty container leaves nothing selected.
        if (newDataSource.size() > 0) {
            // Preselect the first radioButton
            optionGroup.setValue(((Container.Ordered) newDataSource).firstItemId());
        }
    }

    @Override
    public Container getContainerDataSource() {
        return optionGroup.getContainerDataSource();
    }

}
