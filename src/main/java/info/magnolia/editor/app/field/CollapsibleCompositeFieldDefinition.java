/*
 * Presets the composite definition to use the delegating transformer, a vertical layout and the
 * "collapsible-composite" style, and adds a collapsed flag that CollapsibleCompositeField reads
 * once to decide whether its content starts hidden.
 */
package info.magnolia.editor.app.field;

import info.magnolia.ui.form.field.definition.CompositeFieldDefinition;
import info.magnolia.ui.form.field.definition.Layout;
import info.magnolia.ui.form.field.transformer.composite.DelegatingCompositeFieldTransformer;

/**
 * Defines composite field that will be displayed collapsed.
 */
public class CollapsibleCompositeFieldDefinition extends CompositeFieldDefinition {

    /**
     * The default false means the content is shown at first unless the definition sets this flag.
     */
    private boolean collapsed = false;

    public CollapsibleCompositeFieldDefinition() {
        setTransformerClass(DelegatingCompositeFieldTransformer.class);
        setLayout(Layout.vertical);
        setStyleName("collapsible-composite");
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

}
