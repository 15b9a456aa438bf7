package info.magnolia.editor;

import static org.junit.jupiter.api.Assertions.*;

import info.magnolia.block.TextBlock;
import info.magnolia.editor.block.DefaultBlockFactory;
import info.magnolia.editor.block.stock.RichTextBlock;
import info.magnolia.editor.registry.BlockRegistry;
import info.magnolia.ui.vaadin.integration.jcr.JcrNodeAdapter;

import javax.jcr.Node;

import org.junit.jupiter.api.Test;

/**
 * J7: blocks made by the block factory and stored in their nodes.
 */
class BlocksTest {

    @Test
    void textBlockIsStoredInNextFreeNode() throws Exception {
        TestHost host = new TestHost();
        Node composition = host.composition("composition");
        JcrNodeAdapter adapter = new JcrNodeAdapter(composition);
        DefaultBlockFactory factory = new DefaultBlockFactory(host.provider, host.provider.getComponent(BlockRegistry.class), adapter);

        TextBlock block = factory.createTextBlock();
        assertInstanceOf(RichTextBlock.class, block);
        block.setText("<p>Hello</p>");
        ((RichTextBlock) block).getModel().getDelegate().commit();

        assertEquals("text", composition.getNode("0").getProperty("mgnl:type").getString());
        assertEquals("<p>Hello</p>", composition.getNode("0").getProperty("text").getString());
        assertTrue(composition.getNode("0").isNodeType("mgnl:block"));
        factory.createTextBlock();
        assertTrue(adapter.getChildren().containsKey("1"));
    }
}
