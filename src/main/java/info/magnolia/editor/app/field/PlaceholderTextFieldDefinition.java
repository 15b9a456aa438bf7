package info.magnolia.editor.app.field;

import info.magnolia.i18nsystem.I18nText;
import info.magnolia.ui.form.field.definition.TextFieldDefinition;

/**
 * Text field definition with an i18n-aware placeholder.
 *
 * @deprecated use {@link info.magnolia.ui.form.field.definition.TextFieldDefinition#getPlaceholder()} instead.
 */
@Deprecated
public class PlaceholderTextFieldDefinition extends TextFieldDefinition {

    private String placeholder;

    @Override
    @I18nText
    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }
}
