// Stand-in for the host API.
package info.magnolia.ui.form.field.definition;

public class ConfiguredFieldDefinition implements FieldDefinition {

    private String name;
    private String label;
    private String description;
    private boolean required;
    private String styleName;

    /**
     * Only styleName has a setter; the other values stay null or false, unlike Magnolia's setters
     * for each.
     */
    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public boolean isRequired() {
        return required;
    }

    @Override
    public String getStyleName() {
        return styleName;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }
}
