// Stand-in for the host API.
package info.magnolia.ui.form.field.definition;

public interface FieldDefinition {

    String getName();

    String getLabel();

    String getDescription();

    boolean isRequired();

    String getStyleName();
}
