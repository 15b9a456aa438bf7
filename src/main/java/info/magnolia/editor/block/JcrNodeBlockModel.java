package info.magnolia.editor.block;

import info.magnolia.block.BlockDefinition;
import info.magnolia.block.ItemBlockModel;
import info.magnolia.editor.ContentEditorNodeTypes;
import info.magnolia.jcr.RuntimeRepositoryException;
import info.magnolia.ui.vaadin.integration.jcr.JcrItemId;
import info.magnolia.ui.vaadin.integration.jcr.JcrNodeAdapter;

import javax.jcr.RepositoryException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * {@link ItemBlockModel} implementation for JCR based data.
 */
public class JcrNodeBlockModel<D extends BlockDefinition> extends ItemBlockModel<D> {

    private static final Logger log = LoggerFactory.getLogger(JcrNodeBlockModel.class);

    private final JcrNodeAdapter jcrNodeAdapter;

    public JcrNodeBlockModel(JcrNodeAdapter jcrNodeAdapter, D definition) {
        super(jcrNodeAdapter, definition, jcrNodeAdapter.getItemId());
        this.jcrNodeAdapter = jcrNodeAdapter;
    }

    @Override
    public JcrItemId getId() {
        // Read from the adapter on every call instead of the id given to the super constructor, so
        // it follows any change to the adapter's id.
        return jcrNodeAdapter.getItemId();
    }

    @Override
    public void commit() {
        try {
            // Node type is written from the definition before applying changes so it is stored
            // with the block data. Repository failures are logged and rethrown, so callers can
            // tell that saving failed.
            accessProperty(ContentEditorNodeTypes.Block.TYPE).setValue(getDefinition().getType());
            this.jcrNodeAdapter.applyChanges();
        } catch (RepositoryException e) {
            log.error("Failed to save block data: " + e.getMessage(), e);
            throw new RuntimeRepositoryException(e);
        }
    }
}
