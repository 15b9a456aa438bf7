package info.magnolia.editor;

import com.vaadin.server.ClientConnector;
import com.vaadin.server.VaadinRequest;
import com.vaadin.server.VaadinSession;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.HasComponents;
import com.vaadin.ui.UI;
import com.vaadin.v7.ui.CustomField;

import info.magnolia.editor.app.ContentEditorSubAppDescriptor;
import info.magnolia.editor.example.ContentEditorExample;
import info.magnolia.objectfactory.ComponentProvider;
import info.magnolia.ui.api.app.AppController;
import info.magnolia.ui.api.app.SubAppContext;
import info.magnolia.ui.api.app.registry.AppDescriptorRegistry;
import info.magnolia.ui.api.location.Location;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.jcr.Node;
import javax.jcr.Session;

import org.apache.commons.lang3.reflect.MethodUtils;

/**
 * The example host on a fresh in-memory repository, with helpers to open compositions and find
 * components in their views.
 */
final class TestHost {

    final Session session;
    final ComponentProvider provider;

    TestHost() throws Exception {
        this(ContentEditorExample.openRepository());
    }

    TestHost(Session session) {
        this.session = session;
        this.provider = ContentEditorExample.startHost(session);
    }

    /**
     * A composition node with one block node per given type, named 0, 1, ...
     */
    Node composition(String name, String... blockTypes) throws Exception {
        // The typed node types are needed for the editor to treat the node as a composition and
        // its children as blocks.
        Node composition = session.getRootNode().addNode(name, ContentEditorNodeTypes.Composition.NAME);
        for (int i = 0; i < blockTypes.length; i++) {
            composition.addNode(String.valueOf(i), ContentEditorNodeTypes.Block.NAME).setProperty(ContentEditorNodeTypes.Block.TYPE, blockTypes[i]);
        }
        session.save();
        return composition;
    }

    ContentEditorSubAppDescriptor descriptor() {
        // This cast fails if the "editor" sub-app of the "example" app is not a content editor
        // sub-app.
        return (ContentEditorSubAppDescriptor) provider.getComponent(AppDescriptorRegistry.class).getProvider("example").get().getSubApps().get("editor");
    }

    SubAppContext open(Node composition) throws Exception {
        // The location parameter is the node path, which is how the editor finds the composition
        // to open.
        return provider.getComponent(AppController.class).openSubApp(new Location("example", "editor", composition.getPath()));
    }

    /**
     * Finds components as a page would show them: the content of a custom field is built first.
     */
    static <T> List<T> find(Component root, Class<T> type) throws Exception {
        if (root instanceof CustomField) {
            // getContent is protected, hence the reflective call with forced access; until it
            // runs, a custom field's inner components are not built and the search below would
            // miss them.
            MethodUtils.invokeMethod(root, true, "getContent");
        }
        List<T> found = new ArrayList<>();
        // The root itself counts, and matches come in depth-first, pre-order order.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof HasComponents) {
            for (Component child : (HasComponents) root) {
                found.addAll(find(child, type));
            }
        }
        return found;
    }

    /**
     * Attaches the view to a UI of a session whose lock this thread holds; the UI's content is
     * set to null to close the view.
     */
    static UI show(Component view) {
        // The UI is never served a request, so init does nothing.
        UI ui = new UI() {
            @Override
            protected void init(VaadinRequest request) {
            }
        };
        ui.setSession(new VaadinSession(null) {
            @Override
            public boolean hasLock() {
                // This claims the lock for every thread, so Vaadin's lock checks pass without real
                // locking.
                return true;
            }

            @Override
            public String createConnectorId(ClientConnector connector) {
                // Ids come from identity hash codes instead of the session's own counter.
                return String.valueOf(System.identityHashCode(connector));
            }
        });
        ui.setContent(view);
        return ui;
    }

    static Button button(Component root, String caption) throws Exception {
        // The caption must match exactly, including any " *" suffix; get(0) throws
        // IndexOutOfBoundsException when no button matches.
        return find(root, Button.class).stream().filter(button -> caption.equals(button.getCaption())).collect(Collectors.toList()).get(0);
    }
}
