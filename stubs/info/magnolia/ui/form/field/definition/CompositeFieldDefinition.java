// Stand-in for the host API.
package info.magnolia.ui.form.field.definition;

import java.util.ArrayList;
import java.util.List;

public class CompositeFieldDefinition extends ConfiguredFieldDefinition {

    private List<ConfiguredFieldDefinition> fields = new ArrayList<>();
    private Layout layout = Layout.horizontal;
    private Class<?> transformerClass;

    public List<ConfiguredFieldDefinition> getFields() {
        return fields;
    }

    public Layout getLayout() {
        return layout;
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
    }

    /**
     * Unlike Magnolia's definition, there is no getTransformerClass here, so the value set is
     * never read.
     */
    public void setTransformerClass(Class<?> transformerClass) {
        this.transformerClass = transformerClass;
    }
}
