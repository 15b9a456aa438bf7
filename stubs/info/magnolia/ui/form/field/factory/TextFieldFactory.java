// Stand-in for the host API.
package info.magnolia.ui.form.field.factory;

import com.vaadin.v7.data.Item;
import com.vaadin.v7.ui.AbstractTextField;
import com.vaadin.v7.ui.Field;
import com.vaadin.v7.ui.TextArea;
import com.vaadin.v7.ui.TextField;

import info.magnolia.ui.api.context.UiContext;
import info.magnolia.ui.api.i18n.I18NAuthoringSupport;
import info.magnolia.ui.form.field.definition.TextFieldDefinition;

import javax.inject.Inject;

public class TextFieldFactory extends AbstractFieldFactory<TextFieldDefinition, String> {

    @Inject
    public TextFieldFactory(TextFieldDefinition definition, Item relatedFieldItem, UiContext uiContext, I18NAuthoringSupport i18nAuthoringSupport) {
        super(definition, relatedFieldItem, uiContext, i18nAuthoringSupport);
    }

    @Override
    protected Field<String> createFieldComponent() {
        AbstractTextField field = definition.getRows() > 1 ? new TextArea() : new TextField();
        if (definition.getRows() > 1) {
            ((TextArea) field).setRows(definition.getRows());
        }
        field.setMaxLength(definition.getMaxLength());
        field.setNullRepresentation("");
        if (definition.getPlaceholder() != null) {
            field.setInputPrompt(definition.getPlaceholder());
        }
        return field;
    }
}
