/*
 * A text block that reads and writes the "text" property of its item through a RichTextBlockModel
 * wrapped around the injected item model.
 */
package info.magnolia.editor.block.stock;

import info.magnolia.block.BlockDefinition;
import info.magnolia.block.BlockImpl;
import info.magnolia.block.ItemBlockModel;
import info.magnolia.block.TextBlock;

import javax.inject.Inject;

public class RichTextBlock extends BlockImpl<RichTextBlockModel> implements TextBlock {

    @Inject
    public RichTextBlock(final ItemBlockModel<BlockDefinition> model) {
        // Because the model is wrapped here, getModel() returns the RichTextBlockModel.
        super(new RichTextBlockModel(model));
    }

    public String getText() {
        return getModel().getTextProperty().getValue();
    }

    public void setText(final String text) {
        getModel().getTextProperty().setValue(text);
    }
}
