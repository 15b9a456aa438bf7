package info.magnolia.editor.app.field;

import info.magnolia.ui.form.field.definition.TextFieldDefinition;

/**
 * Text field that is refreshed when a {@link info.magnolia.ui.api.event.ContentChangedEvent} is fired.
 */
public class RefreshableTextFieldDefinition extends TextFieldDefinition {
}
