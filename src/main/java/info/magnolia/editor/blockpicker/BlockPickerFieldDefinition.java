package info.magnolia.editor.blockpicker;

import info.magnolia.ui.form.field.definition.ConfiguredFieldDefinition;

/**
 * A {@link ConfiguredFieldDefinition} for {@link BlockPickerField}.
 */
public class BlockPickerFieldDefinition extends ConfiguredFieldDefinition {

    /**
     * Carries no settings beyond those of a configured field.
     */
    public BlockPickerFieldDefinition() {
    }
}
