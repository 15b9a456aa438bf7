/*
 * Builds the parent factory's text field and adds the definition's placeholder as its input
 * prompt.
 */
package info.magnolia.editor.app.field;

import com.vaadin.v7.data.Item;
import com.vaadin.v7.ui.AbstractTextField;
import com.vaadin.v7.ui.Field;

import info.magnolia.ui.api.context.UiContext;
import info.magnolia.ui.api.i18n.I18NAuthoringSupport;
import info.magnolia.ui.form.field.factory.TextFieldFactory;

import javax.inject.Inject;

/**
 * Factory for a text field with an i18n-aware placeholder.
 *
 * @deprecated use {@link info.magnolia.ui.form.field.factory.TextFieldFactory} instead.
 */
@Deprecated
public class PlaceholderTextFieldFactory extends TextFieldFactory {

    /**
     * Holds the definition as the placeholder subtype so that its own getPlaceholder is the one
     * read.
     */
    final PlaceholderTextFieldDefinition definition;

    @Inject
    public PlaceholderTextFieldFactory(PlaceholderTextFieldDefinition definition, Item relatedFieldItem, UiContext uiContext, I18NAuthoringSupport i18nAuthoringSupport) {
        super(definition, relatedFieldItem, uiContext, i18nAuthoringSupport);
        this.definition = definition;
    }

    @Override
    protected Field<String> createFieldComponent() {
        Field<String> field = super.createFieldComponent();
        String placeholder = definition.getPlaceholder();

        // The prompt is set only when there is a placeholder and the field is an
        // AbstractTextField. In every other case the field is returned unchanged.
        if (placeholder != null && field instanceof AbstractTextField) {
            ((AbstractTextField)field).setInputPrompt(placeholder);
        }

        return field;
    }
}
