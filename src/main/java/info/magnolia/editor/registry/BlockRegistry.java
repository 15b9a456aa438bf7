package info.magnolia.editor.registry;

import info.magnolia.block.BlockDefinition;
import info.magnolia.config.registry.AbstractRegistry;

import javax.inject.Singleton;

/**
 * Registry of the block definitions, configured in the "blocks" folder of the modules.
 */
@Singleton
public class BlockRegistry extends AbstractRegistry<BlockDefinition> {

    /**
     * As a singleton, the sub-app, the block factories and the validator all see the same
     * definitions.
     */
    public BlockRegistry() {
        super("blocks", BlockDefinition.class);
    }
}
