package info.magnolia.editor.app.field;

import info.magnolia.ui.form.field.definition.LinkFieldDefinition;

/**
 * Definition of a link field that expands.
 */
public class ExpandingLinkFieldDefinition extends LinkFieldDefinition {
}
