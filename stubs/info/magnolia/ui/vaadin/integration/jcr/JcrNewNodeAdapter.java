// Stand-in for the host API.
package info.magnolia.ui.vaadin.integration.jcr;

import javax.jcr.Node;
import javax.jcr.RepositoryException;

public class JcrNewNodeAdapter extends JcrNodeAdapter {

    private final Node parent;
    private final String nodeType;

    public JcrNewNodeAdapter(Node parent, String nodeType, String nodeName) {
        super(null, nodeName);
        this.parent = parent;
        this.nodeType = nodeType;
    }

    @Override
    public Node applyChanges() throws RepositoryException {
        if (node == null) {
            node = parent.addNode(getNodeName(), nodeType);
        }
        return super.applyChanges();
    }
}
