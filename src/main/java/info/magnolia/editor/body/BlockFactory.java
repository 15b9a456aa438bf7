package info.magnolia.editor.body;

import info.magnolia.block.Block;
import info.magnolia.block.BlockDefinition;
import info.magnolia.block.TextBlock;

/**
 * Creates the blocks that are added to the body.
 */
public interface BlockFactory {

    /**
     * BlocksTest shows the block stored in the composition's next free node, and
     * IllegalStateException when no text definition is registered.
     */
    TextBlock createTextBlock();

    /**
     * @param args further arguments for the block's constructor
     */
    Block createBlock(BlockDefinition blockDefinition, Object... args);
}
