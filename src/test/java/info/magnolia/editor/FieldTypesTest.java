/*
 * Each test opens a fresh composition in the example host, walks the built view with TestHost.find
 * and checks the Vaadin fields it finds. Fields are picked by their position among fields of the
 * same class, so adding or reordering fields of that class shifts the indexes used here.
 */
package info.magnolia.editor;

import static org.junit.jupiter.api.Assertions.*;

import com.vaadin.ui.Component;
import com.vaadin.ui.UI;
import com.vaadin.v7.ui.TextField;
import com.vaadin.v7.ui.VerticalLayout;

import info.magnolia.editor.app.field.CollapsibleCompositeField;
import info.magnolia.event.EventBus;
import info.magnolia.ui.api.event.ContentChangedEvent;
import info.magnolia.ui.form.field.LinkField;

import javax.jcr.Node;

import org.junit.jupiter.api.Test;
import org.vaadin.hene.expandingtextarea.ExpandingTextArea;

/**
 * The module's field types, made from the example's outline and quote block definitions.
 */
class FieldTypesTest {

    /**
     * JUnit Jupiter creates a new test instance for each test method by default, so every test
     * gets its own host, repository and component provider.
     */
    private final TestHost host = new TestHost();

    /**
     * An explicit constructor is needed to declare throws Exception: the host field's initializer
     * can throw a checked exception, and Java requires every constructor to declare it.
     */
    FieldTypesTest() throws Exception {
    }

    @Test
    void outlineFieldTypes() throws Exception {
        // The provider caches one instance per type, so this is the same bus the opened editor was
        // built with, and events fired on it reach its fields.
        EventBus eventBus = host.provider.getComponent(EventBus.class);
        Node composition = host.composition("composition");
        // Seeded before opening, so the path field starts out as "/composition".
        composition.setProperty("path", "/composition");
        Component view = host.open(composition).getView().asVaadinComponent();

        // Index 0 is the title; the path field is index 1 below, in the depth-first,
        // parent-before-children order that find walks.
        TextField title = TestHost.find(view, TextField.class).get(0);
        assertEquals("Give it a title", title.getInputPrompt());

        ExpandingTextArea summary = TestHost.find(view, ExpandingTextArea.class).get(0);
        assertEquals(2, summary.getRows());
        assertEquals(200, summary.getMaxLength());
        assertEquals("A few lines", summary.getInputPrompt());
        // The row count follows the line count: three lines give 3 rows, while seven lines stop at
        // 5 rows.
        summary.setValue("1\n2\n3");
        assertEquals(3, summary.getRows());
        summary.setValue("1\n2\n3\n4\n5\n6\n7");
        assertEquals(5, summary.getRows());

        TextField path = TestHost.find(view, TextField.class).get(1);
        // Changing the node alone leaves the field at its old value; it only rereads the node when
        // a ContentChangedEvent arrives.
        composition.setProperty("path", "/moved");
        assertEquals("/composition", path.getValue());
        // A closed form's field is no longer rebound; shown again, it is.
        UI ui = TestHost.show(view);
        // Clearing the UI's content detaches the view, so the event below leaves the path field
        // unchanged.
        ui.setContent(null);
        eventBus.fireEvent(new ContentChangedEvent(null));
        assertEquals("/composition", path.getValue());
        // Reattaching the same view turns rebinding back on, so the next event reads "/moved" from
        // the node.
        ui.setContent(view);
        eventBus.fireEvent(new ContentChangedEvent(null));
        assertEquals("/moved", path.getValue());
    }

    @Test
    void blockFieldTypes() throws Exception {
        // One quote block node gives one CollapsibleCompositeField for its source group.
        Component view = host.open(host.composition("composition", "quote")).getView().asVaadinComponent();

        CollapsibleCompositeField source = TestHost.find(view, CollapsibleCompositeField.class).get(0);
        // The field's first child is the layout; its component 1 is the part that is hidden while
        // collapsed.
        VerticalLayout layout = (VerticalLayout) source.iterator().next();
        Component content = layout.getComponent(1);
        assertFalse(content.isVisible());
        assertTrue(layout.getStyleName().contains("collapsed"));
        TestHost.button(view, "Source *").click();
        assertTrue(content.isVisible());
        assertFalse(layout.getStyleName().contains("collapsed"));
        // A second click does not collapse an invalid group: the field reports invalid and the
        // content stays visible.
        TestHost.button(view, "Source *").click();
        assertFalse(source.isValid());
        assertTrue(content.isVisible());

        LinkField link = TestHost.find(view, LinkField.class).get(0);
        // An empty link carries the unselected-value style, setting "/target" removes it, and
        // clearing the text to "" restores it.
        assertTrue(link.getStyleName().contains("unselected-value"));
        link.getTextField().setValue("/target");
        assertFalse(link.getStyleName().contains("unselected-value"));
        link.getTextField().setValue("");
        assertTrue(link.getStyleName().contains("unselected-value"));
    }
}
