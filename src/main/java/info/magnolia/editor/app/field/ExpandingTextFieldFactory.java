/*
 * Builds an ExpandingTextArea and configures it from the definition's max length, row counts and
 * placeholder, with null values shown as empty text.
 */
package info.magnolia.editor.app.field;

import com.vaadin.v7.data.Item;
import com.vaadin.v7.ui.Field;

import info.magnolia.ui.api.context.UiContext;
import info.magnolia.ui.api.i18n.I18NAuthoringSupport;
import info.magnolia.ui.form.field.factory.AbstractFieldFactory;

import javax.inject.Inject;

import org.vaadin.hene.expandingtextarea.ExpandingTextArea;

/**
 * Factory for creating a text field that expands.
 */
public class ExpandingTextFieldFactory extends AbstractFieldFactory<ExpandingTextFieldDefinition, String> {

    @Inject
    public ExpandingTextFieldFactory(ExpandingTextFieldDefinition definition, Item relatedFieldItem, UiContext uiContext, I18NAuthoringSupport i18NAuthoringSupport) {
        super(definition, relatedFieldItem, uiContext, i18NAuthoringSupport);
    }

    @Override
    protected Field<String> createFieldComponent() {
        ExpandingTextArea expandingTextArea = new ExpandingTextArea();
        // In immediate mode, Vaadin sends value changes to the server right away.
        expandingTextArea.setImmediate(true);

        expandingTextArea.setMaxLength(this.definition.getMaxLength());
        int rows = this.definition.getRows();
        int maxRows = this.definition.getMaxRows();
        // Row settings of 1 or less are ignored, so the component keeps its own defaults for them.
        // A rows value of 3 sets three rows, and a maxRows value of 0 leaves the height limit
        // unset.
        if (rows > 1) {
            expandingTextArea.setRows(rows);
        }
        if (maxRows > 1) {
            expandingTextArea.setMaxRows(maxRows);
        }
        expandingTextArea.setNullRepresentation("");
        // With the null representation set to "", clearing the text stores null rather than an
        // empty string.
        expandingTextArea.setNullSettingAllowed(true);
        String placeholder = this.definition.getPlaceholder();
        if (placeholder != null) {
            expandingTextArea.setInputPrompt(placeholder);
        }
        return expandingTextArea;
    }
}
