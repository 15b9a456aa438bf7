// Stand-in for the host API.
package info.magnolia.ui.form.field.factory;

import com.vaadin.v7.data.Item;
import com.vaadin.v7.data.Property;
import com.vaadin.v7.data.util.ObjectProperty;
import com.vaadin.v7.ui.Field;

import info.magnolia.objectfactory.ComponentProvider;
import info.magnolia.ui.api.context.UiContext;
import info.magnolia.ui.api.i18n.I18NAuthoringSupport;
import info.magnolia.ui.form.field.definition.FieldDefinition;

public abstract class AbstractFieldFactory<D extends FieldDefinition, T> implements FieldFactory {

    protected final D definition;
    protected final Item item;
    protected ComponentProvider componentProvider;

    /**
     * uiContext and i18nAuthoringSupport are dropped here, while Magnolia's factory keeps both.
     */
    protected AbstractFieldFactory(D definition, Item relatedFieldItem, UiContext uiContext, I18NAuthoringSupport i18nAuthoringSupport) {
        this.definition = definition;
        this.item = relatedFieldItem;
    }

    @Override
    public void setComponentProvider(ComponentProvider componentProvider) {
        this.componentProvider = componentProvider;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Field<T> createField() {
        Field<T> field = createFieldComponent();
        field.setCaption(definition.getLabel());
        field.setRequired(definition.isRequired());
        if (definition.getStyleName() != null) {
            field.addStyleName(definition.getStyleName());
        }
        // Binds the item property directly to the field; Magnolia routes it through the
        // definition's transformer.
        Property property = item.getItemProperty(definition.getName());
        if (property == null) {
            property = new ObjectProperty(null, getFieldType());
            if (definition.getName() != null) {
                item.addItemProperty(definition.getName(), property);
            }
        }
        if (property.getValue() == null) {
            Object defaultValue = createDefaultValue(property);
            property.setValue(defaultValue != null ? defaultValue : field.getValue());
        }
        field.setPropertyDataSource(property);
        return field;
    }

    protected abstract Field<T> createFieldComponent();

    protected Object createDefaultValue(Property property) {
        return null;
    }

    protected Class<?> getFieldType() {
        return String.class;
    }
}
