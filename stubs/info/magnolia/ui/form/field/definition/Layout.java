// Stand-in for the host API.
package info.magnolia.ui.form.field.definition;

public enum Layout {
    horizontal, vertical
}
