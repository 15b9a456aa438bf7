package info.magnolia.editor;

import info.magnolia.api.PublicApi;
import info.magnolia.ui.api.view.View;

/**
 * The ContentEditor is the main view for the administration of the root element of a content map and also contains all
 * the fields/properties of this root as well. It's invoked by the Content Editor item in the Content app as defined in
 * a Content App descriptor.
 * {@link DefaultContentEditor} is the main implementation of this interface.
 *
 * @see DefaultContentEditor
 */
@PublicApi
public interface ContentEditor {

    /**
     * Content app definition this editor was built from.
     */
    ContentDefinition getDefinition();

    /**
     * Root view holding the outline, the body and the action buttons.
     */
    View getView();
}
