/*
 * Starts an in-memory JCR repository with the module's node types, writes a sample composition
 * with a text block and a quote block, then starts the module and binds the app descriptors
 * through a ComponentProvider. It then serves a Vaadin UI over embedded Jetty. The order in main
 * matters: openRepository registers the node types that the sample nodes need, and startHost must
 * set the static host field before the server starts, because ExampleUI reads that field on each
 * page load to open the editor sub-app.
 */
package info.magnolia.editor.example;

import com.vaadin.annotations.Theme;
import com.vaadin.server.VaadinRequest;
import com.vaadin.server.VaadinServlet;
import com.vaadin.ui.UI;

import info.magnolia.config.source.ConfigurationSourceFactory;
import info.magnolia.editor.ContentEditorModule;
import info.magnolia.license.License;
import info.magnolia.objectfactory.ComponentProvider;
import info.magnolia.ui.api.app.AppController;
import info.magnolia.ui.api.app.registry.AppDescriptorRegistry;
import info.magnolia.ui.api.location.Location;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.jcr.Node;
import javax.jcr.Session;
import javax.jcr.SimpleCredentials;

import org.apache.jackrabbit.commons.cnd.CndImporter;
import org.apache.jackrabbit.oak.Oak;
import org.apache.jackrabbit.oak.jcr.Jcr;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Example host: does the host's part around the module (repository, provider, module start,
 * apps) and serves the editor on a sample composition at http://localhost:8080/.
 */
public class ContentEditorExample {

    private static final Logger log = LoggerFactory.getLogger(ContentEditorExample.class);

    /**
     * Set once by main before the server starts; every ExampleUI instance reads it, so all pages
     * share one provider and one repository session.
     */
    private static ComponentProvider host;

    /**
     * An in-memory repository with the module's node types registered.
     */
    public static Session openRepository() throws Exception {
        // Oak built with no store given keeps its content in memory, so the repository and the
        // sample are gone when the process ends.
        Session session = new Jcr(new Oak()).createRepository().login(new SimpleCredentials("admin", "admin".toCharArray()));
        // The node types such as mgnl:composition and mgnl:block must be registered before main
        // adds nodes of those types, or addNode fails; the reader is closed by try-with-resources.
        try (Reader cnd = new InputStreamReader(ContentEditorExample.class.getResourceAsStream("/content-editor/nodetypes.cnd"), StandardCharsets.UTF_8)) {
            CndImporter.registerNodeTypes(cnd, session);
        }
        return session;
    }

    /**
     * Checks the module's licence, starts it and binds the apps, as the host does.
     */
    public static ComponentProvider startHost(Session session) {
        ComponentProvider componentProvider = new ComponentProvider();
        // Registered first so that components made later by this provider can take the session by
        // injection, as ContentEditorSubApp does in its constructor.
        componentProvider.registerInstance(Session.class, session);
        ContentEditorModule module = componentProvider.getComponent(ContentEditorModule.class);
        // Unlicensed, the module may run only as a demo.
        if (module.checkLicense(new License()).getStatus() != 0) {
            // Without demo permission, startup stops here with an exception, before the module
            // starts or any app is bound.
            if (!module.isDemoAllowed()) {
                throw new IllegalStateException("The content editor module is not licensed.");
            }
            log.warn("The content editor module is not licensed; it runs as a demo.");
        }
        module.start(null);
        AppDescriptorRegistry appDescriptorRegistry = componentProvider.getComponent(AppDescriptorRegistry.class);
        // App definitions are read from YAML sources and bound into the app registry with default
        // settings.
        componentProvider.getComponent(ConfigurationSourceFactory.class).yaml().bindWithDefaults(appDescriptorRegistry);
        // Problems reported by each app provider are only logged; startHost still returns the
        // provider.
        appDescriptorRegistry.getAllProviders().forEach(provider ->
                provider.getProblems().forEach(problem -> log.warn("App {}: {}", provider.getName(), problem)));
        return componentProvider;
    }

    public static void main(String[] args) throws Exception {
        Session session = openRepository();
        // The children "0" and "1" are the blocks in order; ContentEditorSubApp matches each one's
        // mgnl:type against BlockDefinition.getType to choose its block class.
        Node sample = session.getRootNode().addNode("sample", "mgnl:composition");
        sample.setProperty("title", "A sample composition");
        Node text = sample.addNode("0", "mgnl:block");
        text.setProperty("mgnl:type", "text");
        text.setProperty("text", "<p>Some text to start with.</p>");
        Node quote = sample.addNode("1", "mgnl:block");
        quote.setProperty("mgnl:type", "quote");
        quote.setProperty("quote", "A quote");
        session.save();
        host = startHost(session);

        // The port comes from the system property "port", defaulting to 8080; for example,
        // -Dport=9090 serves on localhost:9090. Only the localhost interface is bound.
        Server server = new Server(new InetSocketAddress("localhost", Integer.getInteger("port", 8080)));
        // SESSIONS turns on HTTP sessions, which Vaadin needs to keep UI state between requests.
        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
        ServletHolder servlet = new ServletHolder(new VaadinServlet());
        // VaadinServlet makes a new instance of the class named by "UI" for each page; the widget
        // set parameter names the compatibility widget set that the v7 components need.
        servlet.setInitParameter("UI", ExampleUI.class.getName());
        servlet.setInitParameter("widgetset", "com.vaadin.v7.Vaadin7WidgetSet");
        context.addServlet(servlet, "/*");
        server.setHandler(context);
        server.start();
        log.info("Open {}", server.getURI());
        // Blocks main until the server stops.
        server.join();
    }

    /**
     * A page that opens the editor on the sample composition.
     */
    @Theme("valo")
    public static class ExampleUI extends UI {

        @Override
        protected void init(VaadinRequest request) {
            // Each page load opens the editor sub-app at a location whose path is /sample, the
            // node written in main, and uses its view as the whole page content.
            setContent(host.getComponent(AppController.class).openSubApp(new Location("example", "editor", "/sample"))
                    .getView().asVaadinComponent());
        }
    }
}
