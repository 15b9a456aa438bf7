/*
 * Opens a composition holding text, unknown and quote block nodes and checks what the editor
 * builds. The block list keeps node order and yields a RichTextBlock, then a FieldSetBlock. The
 * stored title fills the first text field, and the first label carries the editor's heading.
 */
package info.magnolia.editor;

import static org.junit.jupiter.api.Assertions.*;

import com.vaadin.ui.Component;
import com.vaadin.ui.Label;
import com.vaadin.v7.ui.TextField;

import info.magnolia.block.Block;
import info.magnolia.editor.block.stock.FieldSetBlock;
import info.magnolia.editor.block.stock.RichTextBlock;
import info.magnolia.editor.body.ContentBody;

import java.util.List;

import javax.jcr.Node;

import org.junit.jupiter.api.Test;

/**
 * The editor opened by the host on a composition.
 */
class OpenEditorTest {

    @Test
    void opensCompositionWithOutlineAndBlocks() throws Exception {
        TestHost host = new TestHost();
        Node composition = host.composition("composition", "text", "unknown", "quote");
        composition.setProperty("title", "A title");

        Component view = host.open(composition).getView().asVaadinComponent();

        List<Block> blocks = TestHost.find(view, ContentBody.class).get(0).getBlocks();
        // Three block nodes give two blocks: the "unknown" type has no definition and is left out
        // without making the open fail.
        assertEquals(2, blocks.size());
        assertInstanceOf(RichTextBlock.class, blocks.get(0));
        assertInstanceOf(FieldSetBlock.class, blocks.get(1));
        assertEquals("A title", TestHost.find(view, TextField.class).get(0).getValue());
        assertEquals("Content editor", TestHost.find(view, Label.class).get(0).getValue());
    }
}
