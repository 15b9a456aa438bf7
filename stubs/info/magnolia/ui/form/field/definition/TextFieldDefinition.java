// Stand-in for the host API.
package info.magnolia.ui.form.field.definition;

public class TextFieldDefinition extends ConfiguredFieldDefinition {

    private int rows;
    private int maxLength = -1;
    private String placeholder;

    /**
     * Unlike Magnolia, no setters: rows stays 0, maxLength -1 and placeholder null.
     */
    public int getRows() {
        return rows;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public String getPlaceholder() {
        return placeholder;
    }
}
