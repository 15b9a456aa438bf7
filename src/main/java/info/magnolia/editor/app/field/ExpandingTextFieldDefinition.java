package info.magnolia.editor.app.field;

import info.magnolia.ui.form.field.definition.TextFieldDefinition;

/**
 * Definition of a text field that grows with its text, up to a maximum of rows.
 */
public class ExpandingTextFieldDefinition extends TextFieldDefinition {

    /**
     * Stays 0 when the definition does not set it.
     */
    private int maxRows;

    public int getMaxRows() {
        return maxRows;
    }

    public void setMaxRows(int maxRows) {
        this.maxRows = maxRows;
    }
}
