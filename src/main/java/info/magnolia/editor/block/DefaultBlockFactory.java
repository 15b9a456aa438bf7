/*
 * Creates content blocks as new child nodes of a composition node adapter. Each block gets the
 * first free numeric name, and its block model is wrapped around the new node. createTextBlock
 * looks up the registered definition named "text" and passes it to createBlock, which builds the
 * block through the component provider.
 */
package info.magnolia.editor.block;

import info.magnolia.block.Block;
import info.magnolia.block.BlockDefinition;
import info.magnolia.block.TextBlock;
import info.magnolia.editor.ContentEditorNodeTypes;
import info.magnolia.editor.body.BlockFactory;
import info.magnolia.editor.registry.BlockRegistry;
import info.magnolia.objectfactory.ComponentProvider;
import info.magnolia.ui.vaadin.integration.jcr.JcrNewNodeAdapter;
import info.magnolia.ui.vaadin.integration.jcr.JcrNodeAdapter;

import java.util.stream.IntStream;

import javax.jcr.Node;

/**
 * Default implementation of the {@link BlockFactory}.
 */
public class DefaultBlockFactory implements BlockFactory {

    private final ComponentProvider componentProvider;
    private final BlockRegistry blockRegistry;
    /**
     * This is the composition node adapter. Every new block node is added as one of its children,
     * and its children are checked to find free names.
     */
    private final JcrNodeAdapter jcrNodeAdapter;

    private static final String BLOCK_NAME_TEMPLATE = "%d";

    public DefaultBlockFactory(ComponentProvider componentProvider, BlockRegistry blockRegistry, JcrNodeAdapter jcrNodeAdapter) {
        this.componentProvider = componentProvider;
        this.blockRegistry = blockRegistry;
        this.jcrNodeAdapter = jcrNodeAdapter;
    }

    @Override
    public TextBlock createTextBlock() {
        BlockDefinition textBlockDefinition = blockRegistry.getAllDefinitions().stream()
                .filter(blockDefinition -> "text".equals(blockDefinition.getName()))
                .findFirst()
                .orElseThrow(() -> new IllegalStateException("No block definition registered with name 'text'"));
        // The cast requires the "text" definition's block class to produce a TextBlock.
        return (TextBlock) createBlock(textBlockDefinition);
    }

    @Override
    public Block createBlock(BlockDefinition blockDefinition, Object... args) {
        Node compositionNode = jcrNodeAdapter.getJcrItem();

        // The name is worked out before the new adapter is added. Once it is added, that name is
        // taken and the next call picks a different one.
        JcrNodeAdapter nodeAdapter = new JcrNewNodeAdapter(compositionNode, ContentEditorNodeTypes.Block.NAME, getNextAvailableBlockName());
        jcrNodeAdapter.addChild(nodeAdapter);
        // The constructor arguments are the definition, then the model, then the caller's args.
        // With a single extra arg, for example, the array has three slots.
        Object[] combinedParameters = new Object[args.length + 2];
        combinedParameters[0] = blockDefinition;
        /*
            assumes a block will always be backed by a JCR node
         */
        combinedParameters[1] = new JcrNodeBlockModel<>(nodeAdapter, blockDefinition);
        System.arraycopy(args, 0, combinedParameters, 2, args.length);
        return componentProvider.newInstance(blockDefinition.getBlockClass(), combinedParameters);
    }

    private String getNextAvailableBlockName() {
        // Tries "0", "1", "2" and so on, and returns the first name that no child uses. With
        // children named "0", "1" and "3", the result is "2".
        return IntStream.iterate(0, blockNumber -> blockNumber + 1)
                .mapToObj(blockNumber -> String.format(BLOCK_NAME_TEMPLATE, blockNumber))
                .filter(blockName -> !jcrNodeAdapter.getChildren().containsKey(blockName))
                .findFirst()
                .orElseThrow(() -> new IllegalStateException("Failed to generate a name for a content block"));
    }
}
