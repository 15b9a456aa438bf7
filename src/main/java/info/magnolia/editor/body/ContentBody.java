/*
 * Keeps the editor's blocks in a list and their visible parts in blocksLayout, adding to both
 * through addBlock so that they stay in the same order. The constructor shows the initial blocks
 * and adds one block of the configured initial definition when there were none. It then builds the
 * inline picker from the configuration. Inline buttons and the block picker callback both go
 * through addBlock, so each new block lands at the end.
 */
package info.magnolia.editor.body;

import com.vaadin.ui.Button;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.v7.data.util.MethodProperty;
import com.vaadin.v7.ui.RichTextArea;

import info.magnolia.block.Block;
import info.magnolia.block.BlockPicker;
import info.magnolia.block.ComponentBlock;
import info.magnolia.block.TextBlock;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Body of the content editor: the blocks in order, then an inline picker of the first available
 * block definitions and a button that opens the block picker for any of them.
 */
public class ContentBody extends VerticalLayout {

    /**
     * Blocks that are neither ComponentBlock nor TextBlock are listed here but get no component in
     * blocksLayout.
     */
    private final List<Block> blocks = new ArrayList<>();
    private final CssLayout blocksLayout = new CssLayout();

    @Inject
    public ContentBody(BlockFactory blockFactory, BlockPicker blockPicker, List<Block> initialBlocks, ContentEditorConfiguration configuration) {
        addStyleName("content-body");
        blocksLayout.setWidth("100%");
        CssLayout inlinePicker = new CssLayout();
        inlinePicker.addStyleName("inline-picker");
        // blocksLayout comes first, so added blocks appear above the picker.
        addComponents(blocksLayout, inlinePicker);

        initialBlocks.forEach(this::addBlock);
        // An empty composition starts with one block to write into.
        if (blocks.isEmpty()) {
            addBlock(blockFactory.createBlock(configuration.getInitialBlockDefinition()));
        }
        // Only the first limit definitions get inline buttons: a limit of 1 with Text and Quote
        // available shows only Text, and a limit of 0 leaves only "+". A negative limit makes
        // Stream.limit throw IllegalArgumentException.
        configuration.getAvailableBlockDefinitions().stream()
                .limit(configuration.getInlinePickerItemsLimit())
                .forEach(definition -> inlinePicker.addComponent(
                        new Button(definition.getLabel(), event -> addBlock(blockFactory.createBlock(definition)))));
        // The picker receives addBlock as its callback, so a picked block is appended like an
        // inline one.
        Button moreButton = new Button("+", event -> blockPicker.pick(this::addBlock));
        moreButton.addStyleName("block-picker-button");
        inlinePicker.addComponent(moreButton);
    }

    private void addBlock(Block block) {
        blocks.add(block);
        // ComponentBlock is checked first, so a block that is also a TextBlock is shown by its own
        // component.
        if (block instanceof ComponentBlock) {
            blocksLayout.addComponent(((ComponentBlock) block).asVaadinComponent());
        } else if (block instanceof TextBlock) {
            // MethodProperty binds the area to the block's getText and setText, so typing writes
            // straight into the block; a null text is shown as empty.
            RichTextArea textArea = new RichTextArea(new MethodProperty<String>(block, "text"));
            textArea.setNullRepresentation("");
            textArea.setWidth("100%");
            blocksLayout.addComponent(textArea);
        }
    }

    public List<Block> getBlocks() {
        // Returns the live list, not a copy, so it reflects blocks added after the call.
        return blocks;
    }
}
