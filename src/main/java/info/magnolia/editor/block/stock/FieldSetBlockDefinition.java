package info.magnolia.editor.block.stock;

import info.magnolia.block.BlockDefinition;
import info.magnolia.ui.form.field.definition.FieldDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * Definition of a {@link FieldSetBlock}: a block made of the given fields.
 */
public class FieldSetBlockDefinition extends BlockDefinition {

    /**
     * Starts empty rather than null, so an unconfigured definition can be iterated without a null
     * check.
     */
    private List<FieldDefinition> fields = new ArrayList<>();

    public List<FieldDefinition> getFields() {
        return fields;
    }

    public void setFields(List<FieldDefinition> fields) {
        this.fields = fields;
    }
}
