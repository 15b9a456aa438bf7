// Stand-in for the host API.
package info.magnolia.ui.form.field;

import com.vaadin.ui.AbstractOrderedLayout;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.v7.data.Item;
import com.vaadin.v7.ui.CustomField;
import com.vaadin.v7.ui.Field;

import info.magnolia.objectfactory.ComponentProvider;
import info.magnolia.ui.api.i18n.I18NAuthoringSupport;
import info.magnolia.ui.form.field.definition.CompositeFieldDefinition;
import info.magnolia.ui.form.field.definition.Layout;
import info.magnolia.ui.form.field.factory.FieldFactory;
import info.magnolia.ui.form.field.factory.FieldFactoryFactory;

import java.util.ArrayList;
import java.util.List;

public class CompositeField extends CustomField<Object> {

    private final CompositeFieldDefinition definition;
    private final FieldFactoryFactory fieldFactoryFactory;
    private final ComponentProvider componentProvider;
    private final Item relatedFieldItem;
    private final List<Field<?>> fields = new ArrayList<>();

    public CompositeField(CompositeFieldDefinition definition, FieldFactoryFactory fieldFactoryFactory, ComponentProvider componentProvider, Item relatedFieldItem, I18NAuthoringSupport i18nAuthoringSupport) {
        this.definition = definition;
        this.fieldFactoryFactory = fieldFactoryFactory;
        this.componentProvider = componentProvider;
        this.relatedFieldItem = relatedFieldItem;
    }

    /**
     * Sub-fields bind straight to relatedFieldItem, and the composite's own value is never filled;
     * Magnolia's CompositeField holds a PropertysetItem written through the definition's
     * transformer class.
     */
    @Override
    protected Component initContent() {
        AbstractOrderedLayout layout = definition.getLayout() == Layout.vertical ? new VerticalLayout() : new HorizontalLayout();
        definition.getFields().forEach(fieldDefinition -> {
            FieldFactory fieldFactory = fieldFactoryFactory.createFieldFactory(fieldDefinition, relatedFieldItem);
            fieldFactory.setComponentProvider(componentProvider);
            Field<?> field = fieldFactory.createField();
            fields.add(field);
            layout.addComponent(field);
        });
        return layout;
    }

    @Override
    public boolean isValid() {
        return fields.stream().allMatch(Field::isValid);
    }

    @Override
    public Class<Object> getType() {
        return Object.class;
    }
}
