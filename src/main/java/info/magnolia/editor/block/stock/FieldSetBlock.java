/*
 * Builds a form section of editing fields from a block definition's field list and checks those
 * fields on demand. The constructor localizes the definition and, for each field definition,
 * creates a factory bound to the block model's data item, then adds the field to both the layout
 * and a parallel list. The layout is what the block shows; isValid walks the list and turns error
 * display on or off per field.
 */
package info.magnolia.editor.block.stock;

import com.vaadin.ui.Component;
import com.vaadin.v7.ui.AbstractField;
import com.vaadin.v7.ui.Field;

import info.magnolia.block.BlockDefinition;
import info.magnolia.block.BlockImpl;
import info.magnolia.block.ComponentBlock;
import info.magnolia.block.ItemBlockModel;
import info.magnolia.i18nsystem.I18nizer;
import info.magnolia.objectfactory.ComponentProvider;
import info.magnolia.ui.form.field.factory.FieldFactory;
import info.magnolia.ui.form.field.factory.FieldFactoryFactory;
import info.magnolia.ui.vaadin.form.FormSection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FieldSetBlock extends BlockImpl<ItemBlockModel> implements ComponentBlock {

    private final FormSection formLayout;
    private final List<Field> fields;

    @Inject
    public FieldSetBlock(final FieldSetBlockDefinition definition, final FieldFactoryFactory fieldFactoryFactory, final I18nizer i18nizer, final ComponentProvider componentProvider, ItemBlockModel<BlockDefinition> model) {

        super(model);

        formLayout = new FormSection();
        fields = new ArrayList<>();

        formLayout.setWidth("100%");
        // Error indicators stay hidden when the form first appears; isValid is what turns them on.
        formLayout.setValidationVisible(false);


        // The factories get the decorated definition, not the raw one.
        final FieldSetBlockDefinition i18nDefinition = i18nizer.decorate(definition);
        i18nDefinition.getFields().forEach(fieldDefinition -> {

            // The model's data item is passed to each factory as the item its field is built
            // against.
            final FieldFactory fieldFactory = fieldFactoryFactory.createFieldFactory(fieldDefinition, model.getData());
            fieldFactory.setComponentProvider(componentProvider);
            Field<?> field = fieldFactory.createField();
            ((AbstractField) field).setImmediate(true);
            formLayout.addComponent(field);
            // The list keeps the fields in the order they were added, so isValid can walk them
            // without going through the layout.
            fields.add(field);
        });
    }

    @Override
    public Component asVaadinComponent() {
        return formLayout;
    }

    @Override
    public boolean isValid() {
        // Each field's errors are shown while it is checked. A visible invalid field keeps its
        // indicator and makes the result false, but the loop goes on so every invalid field shows
        // its error. Valid fields have their indicator hidden again.
        boolean valid = true;
        formLayout.setValidationVisible(true);
        for (Field field : fields) {
            ((AbstractField) field).setValidationVisible(true);

            // Hidden fields never fail validation.
            if (field.isVisible() && !field.isValid()) {
                valid = false;
                continue;
            }

            ((AbstractField) field).setValidationVisible(false);

        }


        // The section-level error display is cleared only when all visible fields pass; otherwise
        // it stays on.
        if (valid) {
            formLayout.setValidationVisible(false);
        }
        return valid;

    }

}
