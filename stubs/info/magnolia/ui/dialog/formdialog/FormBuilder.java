// Stand-in for the host API.
package info.magnolia.ui.dialog.formdialog;

import com.vaadin.v7.data.Item;
import com.vaadin.v7.ui.Field;

import info.magnolia.objectfactory.ComponentProvider;
import info.magnolia.ui.form.field.definition.FieldDefinition;
import info.magnolia.ui.form.field.factory.FieldFactory;
import info.magnolia.ui.form.field.factory.FieldFactoryFactory;

import javax.inject.Inject;

public class FormBuilder {

    private final FieldFactoryFactory fieldFactoryFactory;
    private final ComponentProvider componentProvider;

    @Inject
    public FormBuilder(FieldFactoryFactory fieldFactoryFactory, ComponentProvider componentProvider) {
        this.fieldFactoryFactory = fieldFactoryFactory;
        this.componentProvider = componentProvider;
    }

    public Field<?> createField(FieldDefinition definition, Item item, Object parent) {
        FieldFactory fieldFactory = fieldFactoryFactory.createFieldFactory(definition, item);
        fieldFactory.setComponentProvider(componentProvider);
        return fieldFactory.createField();
    }
}
