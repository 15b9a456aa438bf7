/*
 * Drives the editor end to end through TestHost. Each case opens a composition, finds components
 * in the view by type or caption, clicks them, and checks the body, the repository, the sub-app
 * context and the session's bean stores. RecordingAction stores what it was constructed with in
 * static fields, so a case can read them after a click. Those fields keep their values between
 * cases in the same JVM.
 */
package info.magnolia.editor;

import static org.junit.jupiter.api.Assertions.*;

import com.vaadin.ui.AbstractComponent;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.UI;
import com.vaadin.v7.ui.Field;
import com.vaadin.v7.ui.OptionGroup;
import com.vaadin.v7.ui.RichTextArea;

import info.magnolia.block.BlockDefinition;
import info.magnolia.block.TextBlock;
import info.magnolia.editor.block.stock.FieldSetBlock;
import info.magnolia.editor.block.stock.RichTextBlock;
import info.magnolia.editor.body.ContentBody;
import info.magnolia.event.EventBus;
import info.magnolia.ui.api.action.Action;
import info.magnolia.ui.api.action.ConfiguredActionDefinition;
import info.magnolia.ui.api.app.SubAppContext;
import info.magnolia.ui.api.event.ContentChangedEvent;
import info.magnolia.ui.framework.ioc.SessionStore;
import info.magnolia.ui.vaadin.form.FormSection;
import info.magnolia.ui.vaadin.integration.jcr.JcrItemId;
import info.magnolia.ui.vaadin.integration.jcr.JcrNodeAdapter;

import java.util.List;
import java.util.stream.Collectors;

import javax.jcr.Node;

import org.junit.jupiter.api.Test;

/**
 * Editing a composition in the opened editor.
 */
class EditorTest {

    /**
     * JUnit Jupiter makes a new instance for each test method, so each case gets its own host and
     * repository.
     */
    private final TestHost host = new TestHost();

    /**
     * Declared because the field initializer can throw a checked exception, which Java allows only
     * if every constructor declares it.
     */
    EditorTest() throws Exception {
    }

    @Test
    void bodyStartsWithInitialBlockAndAddsInlinePickedBlocks() throws Exception {
        SubAppContext context = host.open(host.composition("composition"));
        Component view = context.getView().asVaadinComponent();
        ContentBody body = TestHost.find(view, ContentBody.class).get(0);

        // An empty composition starts with exactly one block, of the initial definition.
        assertEquals(1, body.getBlocks().size());
        TestHost.find(view, RichTextArea.class).get(0).setValue("<p>Text</p>");
        // Typing into the area writes into the block through its MethodProperty binding.
        assertEquals("<p>Text</p>", ((TextBlock) body.getBlocks().get(0)).getText());
        // The limit of one leaves the second available block, "Quote", to the block picker.
        assertTrue(TestHost.find(view, Button.class).stream().noneMatch(button -> "Quote".equals(button.getCaption())));
        // The inline "Text" button appends a second block, a RichTextBlock.
        TestHost.button(view, "Text").click();
        assertEquals(2, body.getBlocks().size());
        assertInstanceOf(RichTextBlock.class, body.getBlocks().get(1));
        // "+" opens the block picker as an overlay of the sub-app.
        TestHost.button(view, "+").click();
        assertNotNull(context.getLastOverlay());
    }

    @Test
    void blockPickerAddsChosenBlockAndLeavesNoBeanStore() throws Exception {
        // "missing" is not registered, so the picker lists only Text and Quote, in their listed
        // order.
        host.descriptor().getContentDefinition().setBlocks(List.of("missing", "text", "quote"));
        Node composition = host.composition("composition", "text");
        SubAppContext context = host.open(composition);
        Component view = context.getView().asVaadinComponent();
        ContentBody body = TestHost.find(view, ContentBody.class).get(0);
        // The session store is shared, so counts are compared against this baseline.
        int beanStores = SessionStore.access().getBeanStoreCount();

        TestHost.button(view, "+").click();
        // An open picker holds one bean store; choosing or cancelling must release it.
        assertEquals(beanStores + 1, SessionStore.access().getBeanStoreCount());
        Component dialog = context.getLastOverlay().asVaadinComponent();
        OptionGroup options = TestHost.find(dialog, OptionGroup.class).get(0);
        assertEquals(List.of("Text", "Quote"), options.getItemIds().stream().map(options::getItemCaption).collect(Collectors.toList()));
        // With TestHost's default settings, the picker preselects the quote definition.
        assertEquals("quote", ((BlockDefinition) options.getValue()).getName());
        TestHost.button(dialog, "choose").click();
        assertEquals(beanStores, SessionStore.access().getBeanStoreCount());
        assertNull(context.getLastOverlay());
        ((FieldSetBlock) body.getBlocks().get(1)).getModel().commit();
        assertEquals("quote", composition.getNode("1").getProperty(ContentEditorNodeTypes.Block.TYPE).getString());

        // With an unregistered default block, the picker preselects text, the first registered
        // listed block.
        host.descriptor().getContentDefinition().setDefaultBlock("missing");
        TestHost.button(view, "+").click();
        dialog = context.getLastOverlay().asVaadinComponent();
        assertEquals("text", ((BlockDefinition) TestHost.find(dialog, OptionGroup.class).get(0).getValue()).getName());
        // Cancelling adds no block and still releases the bean store.
        TestHost.button(dialog, "cancel").click();
        assertEquals(2, body.getBlocks().size());
        assertEquals(beanStores, SessionStore.access().getBeanStoreCount());
    }

    @Test
    void outlineIsValidOnceRequiredTitleIsFilled() throws Exception {
        // The "check" action records the outline when clicked, so its validity can be read
        // afterwards.
        host.descriptor().getActions().put("check", action("check", RecordingAction.class));
        Node composition = host.composition("composition");
        composition.setProperty("summary", "Short");
        Component view = host.open(composition).getView().asVaadinComponent();
        TestHost.button(view, "check").click();
        FormSection outline = TestHost.find(view, FormSection.class).get(0);

        // The outline has three fields; the second is bound to summary, and the first carries the
        // title's description.
        assertEquals(3, outline.getComponentCount());
        assertEquals("Short", ((Field<?>) outline.getComponent(1)).getValue());
        assertEquals("The title of the composition", ((AbstractComponent) outline.getComponent(0)).getDescription());
        // With the title empty, the outline is invalid and its section carries the invalid-form
        // style.
        assertFalse(RecordingAction.outline.isValid());
        assertTrue(outline.getStyleName().contains("invalid-form"));
        // Filling the first text field, the title, makes the outline valid.
        TestHost.find(outline, com.vaadin.v7.ui.TextField.class).get(0).setValue("A title");
        assertTrue(RecordingAction.outline.isValid());
    }

    @Test
    void actionsRunWithBodyOutlineAndAdapterAndReportFailures() throws Exception {
        host.descriptor().getActions().put("Save draft", action("Save draft", RecordingAction.class));
        host.descriptor().getActions().put("publish", action("publish", FailingAction.class));
        SubAppContext context = host.open(host.composition("composition"));
        Component view = context.getView().asVaadinComponent();

        Button save = TestHost.button(view, "Save draft");
        // The style is made from the action name with the space turned into a hyphen: "Save draft"
        // gives action_Save-draft.
        assertTrue(save.getStyleName().contains("action_Save-draft"));
        save.click();
        // The action receives the very body instance shown in the view.
        assertSame(TestHost.find(view, ContentBody.class).get(0), RecordingAction.body);
        assertEquals("/composition", RecordingAction.adapter.getJcrItem().getPath());
        assertNotNull(RecordingAction.outline);
        TestHost.button(view, "publish").click();
        // When execute throws, the notification shows the definition's failure message, "publish
        // failed", not the exception's text.
        assertEquals("publish failed", context.getLastNotification());
    }

    @Test
    void contentChangeOfEditedNodeUpdatesLocation() throws Exception {
        EventBus eventBus = host.provider.getComponent(EventBus.class);
        Node composition = host.composition("composition");
        SubAppContext context = host.open(composition);
        // Attaching the view to a UI makes the editor handle events.
        UI ui = TestHost.show(context.getView().asVaadinComponent());
        // Moving changes the node's path but keeps its identifier, which the events below refer
        // to.
        host.session.move("/composition", "/moved");

        // An event for another node leaves the location unchanged.
        eventBus.fireEvent(new ContentChangedEvent(new JcrItemId(host.composition("other").getIdentifier(), "default")));
        assertEquals("/composition", context.getLocation().getParameter());
        // A closed editor no longer handles events; shown again, it does.
        ui.setContent(null);
        // While detached, the editor ignores even an event for its own node.
        eventBus.fireEvent(new ContentChangedEvent(new JcrItemId(composition.getIdentifier(), "default")));
        assertEquals("/composition", context.getLocation().getParameter());
        ui.setContent(context.getView().asVaadinComponent());
        // Once the view is shown again, the event updates the location to the node's new path,
        // /moved.
        eventBus.fireEvent(new ContentChangedEvent(new JcrItemId(composition.getIdentifier(), "default")));
        assertEquals("/moved", context.getLocation().getParameter());
    }

    /**
     * Label equals name, and the failure message is the name followed by " failed".
     */
    private static ConfiguredActionDefinition action(String name, Class<? extends Action> implementationClass) {
        ConfiguredActionDefinition definition = new ConfiguredActionDefinition();
        definition.setName(name);
        definition.setLabel(name);
        definition.setFailureMessage(name + " failed");
        definition.setImplementationClass(implementationClass);
        return definition;
    }

    /**
     * Keeps what the editor hands to its actions.
     */
    public static class RecordingAction implements Action {

        /**
         * Overwritten by each construction, so they hold the values from the last action built.
         */
        static ContentBody body;
        static ContentOutline outline;
        static JcrNodeAdapter adapter;

        public RecordingAction(ContentBody body, ContentOutline outline, JcrNodeAdapter adapter) {
            RecordingAction.body = body;
            RecordingAction.outline = outline;
            RecordingAction.adapter = adapter;
        }

        @Override
        public void execute() {
        }
    }

    /**
     * Fails as a broken action does.
     */
    public static class FailingAction implements Action {

        @Override
        public void execute() {
            // This message never reaches the user; the editor shows the definition's failure
            // message instead.
            throw new IllegalStateException("Broken");
        }
    }
}
