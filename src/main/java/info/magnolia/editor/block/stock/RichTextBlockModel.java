/*
 * Wraps an item block model and gives String-typed access to its "text" property.
 */
package info.magnolia.editor.block.stock;

import com.vaadin.v7.data.Property;

import info.magnolia.block.BlockDefinition;
import info.magnolia.block.ItemBlockModel;
import info.magnolia.block.ItemWrapperModel;

/**
 * Typed accessors for a textBlock item.
 */
public final class RichTextBlockModel extends ItemWrapperModel {

    public RichTextBlockModel(ItemBlockModel<BlockDefinition> delegate) {
        super(delegate);
    }

    public final Property<String> getTextProperty() {
        // The property is looked up on the delegate by name on every call, so nothing is cached
        // here.
        return getDelegate().accessProperty("text");
    }

    public final String getText() {
        return getTextProperty().getValue();
    }

}
