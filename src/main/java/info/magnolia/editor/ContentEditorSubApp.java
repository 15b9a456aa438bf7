/*
 * Turns a location into an editor view. It reads the composition node at the location's path and
 * builds one Block for each child of the block node type whose mgnl:type matches a registered
 * block definition. It then hands the composition adapter and the blocks to a DefaultContentEditor
 * made by the component provider. Children of other node types are skipped silently; block nodes
 * with a missing or unmatched type are skipped with a warning. Repository errors are rethrown
 * unchecked.
 */
package info.magnolia.editor;

import info.magnolia.block.Block;
import info.magnolia.block.BlockDefinition;
import info.magnolia.editor.app.ContentEditorSubAppDescriptor;
import info.magnolia.editor.block.JcrNodeBlockModel;
import info.magnolia.editor.registry.BlockRegistry;
import info.magnolia.jcr.RuntimeRepositoryException;
import info.magnolia.objectfactory.ComponentProvider;
import info.magnolia.ui.api.app.SubApp;
import info.magnolia.ui.api.app.SubAppContext;
import info.magnolia.ui.api.location.Location;
import info.magnolia.ui.api.view.View;
import info.magnolia.ui.contentapp.detail.DetailLocation;
import info.magnolia.ui.vaadin.integration.jcr.JcrNodeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.inject.Inject;
import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.RepositoryException;
import javax.jcr.Session;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Sub-app that opens the composition node at the location's path in a {@link DefaultContentEditor}.
 */
public class ContentEditorSubApp implements SubApp {

    private static final Logger log = LoggerFactory.getLogger(ContentEditorSubApp.class);

    private final ComponentProvider componentProvider;
    private final SubAppContext subAppContext;
    private final BlockRegistry blockRegistry;
    private final Session session;

    @Inject
    public ContentEditorSubApp(ComponentProvider componentProvider, SubAppContext subAppContext, BlockRegistry blockRegistry, Session session) {
        this.componentProvider = componentProvider;
        this.subAppContext = subAppContext;
        this.blockRegistry = blockRegistry;
        this.session = session;
    }

    @Override
    public View start(Location location) {
        try {
            // A path with no node makes getNode throw a RepositoryException, which is rethrown
            // below as RuntimeRepositoryException.
            final JcrNodeAdapter compositionAdapter = new JcrNodeAdapter(session.getNode(DetailLocation.wrap(location).getNodePath()));
            // The block picker's content connector is made in this provider's children and needs the definition.
            componentProvider.registerInstance(ContentDefinition.class,
                    ((ContentEditorSubAppDescriptor) subAppContext.getSubAppDescriptor()).getContentDefinition());

            // Blocks keep the order in which the repository returns the child nodes, and
            // ContentBody shows them top to bottom in that order.
            final List<Block> blocks = new ArrayList<>();
            for (NodeIterator nodes = compositionAdapter.getJcrItem().getNodes(); nodes.hasNext(); ) {
                final Node blockNode = nodes.nextNode();
                if (!blockNode.isNodeType(ContentEditorNodeTypes.Block.NAME)) {
                    continue;
                }
                // A missing type property gives null, which no definition can match below, so such
                // a node is skipped with a warning.
                final String type = blockNode.hasProperty(ContentEditorNodeTypes.Block.TYPE) ? blockNode.getProperty(ContentEditorNodeTypes.Block.TYPE).getString() : null;
                // Definitions are matched by type, not by name. The first one that the registry
                // returns with an equal type is used, so a node of type "quote" gets whichever
                // definition declares type "quote". Definitions with no type never match.
                final Optional<BlockDefinition> definition = blockRegistry.getAllDefinitions().stream()
                        .filter(blockDefinition -> blockDefinition.getType() != null && blockDefinition.getType().equals(type))
                        .findFirst();
                if (!definition.isPresent()) {
                    log.warn("Skipping block {}: no block definition of type '{}' is registered.", blockNode.getPath(), type);
                    continue;
                }
                final JcrNodeAdapter blockAdapter = new JcrNodeAdapter(blockNode);
                // Registered as a child, so that names of new blocks don't clash with this one.
                compositionAdapter.addChild(blockAdapter);
                // The block class is made by the provider, with the definition and a
                // JcrNodeBlockModel over the block's adapter as constructor arguments.
                blocks.add(componentProvider.newInstance(definition.get().getBlockClass(), definition.get(),
                        new JcrNodeBlockModel<>(blockAdapter, definition.get())));
            }
            // Only nodes that passed the filters reach the editor; the composition adapter carries
            // each of them as a child.
            return componentProvider.newInstance(DefaultContentEditor.class, compositionAdapter, blocks).getView();
        } catch (RepositoryException e) {
            throw new RuntimeRepositoryException(e);
        }
    }
}
