/*
 * Checks blocks made by DefaultBlockFactory and blocks loaded by opening a composition through
 * TestHost. The first case checks that a text block is stored in the next free child name, and
 * that commit and creation fail once their preconditions are gone. The second checks that a quote
 * block's fields are bound to its node's properties and that validation skips hidden fields.
 */
package info.magnolia.editor;

import static org.junit.jupiter.api.Assertions.*;

import com.vaadin.ui.Component;
import com.vaadin.v7.ui.Field;

import info.magnolia.block.TextBlock;
import info.magnolia.editor.block.DefaultBlockFactory;
import info.magnolia.editor.block.stock.FieldSetBlock;
import info.magnolia.editor.block.stock.RichTextBlock;
import info.magnolia.editor.body.ContentBody;
import info.magnolia.editor.registry.BlockRegistry;
import info.magnolia.jcr.RuntimeRepositoryException;
import info.magnolia.ui.vaadin.form.FormSection;
import info.magnolia.ui.vaadin.integration.jcr.JcrNodeAdapter;

import javax.jcr.Node;

import org.junit.jupiter.api.Test;

/**
 * Blocks made by the block factory, shown and stored in their nodes.
 */
class BlocksTest {

    @Test
    void textBlockIsStoredInNextFreeNode() throws Exception {
        TestHost host = new TestHost();
        Node composition = host.composition("composition");
        JcrNodeAdapter adapter = new JcrNodeAdapter(composition);
        // The factory adds new blocks under the composition's adapter and looks up definitions in
        // the host's registry.
        DefaultBlockFactory factory = new DefaultBlockFactory(host.provider, host.provider.getComponent(BlockRegistry.class), adapter);

        TextBlock block = factory.createTextBlock();
        assertInstanceOf(RichTextBlock.class, block);
        block.setText("<p>Hello</p>");
        ((RichTextBlock) block).getModel().getDelegate().commit();

        // The first block in an empty composition takes the name "0" and, after commit, has type
        // "text" and node type mgnl:block.
        assertEquals("text", composition.getNode("0").getProperty("mgnl:type").getString());
        assertEquals("<p>Hello</p>", composition.getNode("0").getProperty("text").getString());
        assertTrue(composition.getNode("0").isNodeType("mgnl:block"));
        // The second block is never committed, yet it already holds the name "1" as a child of the
        // adapter.
        TextBlock orphan = factory.createTextBlock();
        assertTrue(adapter.getChildren().containsKey("1"));
        // Saving fails once the composition is gone, and the caller is told.
        composition.remove();
        // Committing under a removed composition throws RuntimeRepositoryException.
        assertThrows(RuntimeRepositoryException.class, ((RichTextBlock) orphan).getModel().getDelegate()::commit);
        // A new, empty BlockRegistry holds no text definition, so createTextBlock throws
        // IllegalStateException.
        assertThrows(IllegalStateException.class, new DefaultBlockFactory(host.provider, new BlockRegistry(), adapter)::createTextBlock);
    }

    @Test
    void fieldSetBlockShowsFieldsBoundToItsNodeAndValidatesVisibleOnes() throws Exception {
        TestHost host = new TestHost();
        // One block of type "quote", stored as child "0".
        Node composition = host.composition("composition", "quote");
        composition.getNode("0").setProperty("quote", "To be");
        composition.getNode("0").setProperty("author", "W. S.");
        Component view = host.open(composition).getView().asVaadinComponent();
        FieldSetBlock block = (FieldSetBlock) TestHost.find(view, ContentBody.class).get(0).getBlocks().get(0);
        FormSection fields = (FormSection) block.asVaadinComponent();

        // The quote definition configured by TestHost yields three fields, the first bound to the
        // quote property.
        assertEquals(3, fields.getComponentCount());
        Field<String> quote = (Field<String>) fields.getComponent(0);
        assertEquals("To be", quote.getValue());
        assertTrue(block.isValid());
        // Emptying the quote makes the block invalid; hiding that field then excludes it from
        // validation.
        quote.setValue("");
        assertFalse(block.isValid());
        quote.setVisible(false);
        assertTrue(block.isValid());
    }
}
