package info.magnolia.block;

import java.util.function.Consumer;

/**
 * Lets the user pick a kind of block and hands over the block made from it.
 */
@FunctionalInterface
public interface BlockPicker {

    /**
     * The callback receives the new block. EditorTest shows that a cancelled pick adds no block.
     */
    void pick(Consumer<Block> callback);
}
