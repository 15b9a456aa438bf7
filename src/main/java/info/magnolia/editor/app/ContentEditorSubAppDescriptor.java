package info.magnolia.editor.app;

import info.magnolia.editor.ContentDefinition;
import info.magnolia.ui.api.app.SubAppDescriptor;

/**
 * Descriptor of a content editor sub-app, with the definition of the content it edits.
 */
public class ContentEditorSubAppDescriptor extends SubAppDescriptor {

    /**
     * Read when the sub-app starts and by the block reference validator.
     */
    private ContentDefinition contentDefinition;

    public ContentDefinition getContentDefinition() {
        return contentDefinition;
    }

    public void setContentDefinition(ContentDefinition contentDefinition) {
        this.contentDefinition = contentDefinition;
    }
}
