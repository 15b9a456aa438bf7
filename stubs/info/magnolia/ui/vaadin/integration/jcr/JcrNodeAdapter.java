// Stand-in for the host API.
package info.magnolia.ui.vaadin.integration.jcr;

import com.vaadin.v7.data.Item;
import com.vaadin.v7.data.Property;
import com.vaadin.v7.data.util.ObjectProperty;

import info.magnolia.jcr.RuntimeRepositoryException;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.jcr.Node;
import javax.jcr.RepositoryException;

public class JcrNodeAdapter implements Item {

    private final Map<String, Property> changedProperties = new LinkedHashMap<>();
    private final Map<String, JcrNodeAdapter> children = new LinkedHashMap<>();
    private final String nodeName;
    protected Node node;

    public JcrNodeAdapter(Node node) {
        this(node, nodeName(node));
    }

    protected JcrNodeAdapter(Node node, String nodeName) {
        this.node = node;
        this.nodeName = nodeName;
    }

    private static String nodeName(Node node) {
        try {
            return node.getName();
        } catch (RepositoryException e) {
            throw new RuntimeRepositoryException(e);
        }
    }

    public Node getJcrItem() {
        return node;
    }

    public JcrItemId getItemId() {
        try {
            return node == null ? null : new JcrItemId(node.getIdentifier(), node.getSession().getWorkspace().getName());
        } catch (RepositoryException e) {
            throw new RuntimeRepositoryException(e);
        }
    }

    public String getNodeName() {
        return nodeName;
    }

    public void addChild(JcrNodeAdapter child) {
        children.put(child.getNodeName(), child);
    }

    public Map<String, JcrNodeAdapter> getChildren() {
        return children;
    }

    @Override
    public Property getItemProperty(Object id) {
        try {
            if (changedProperties.containsKey(id) || node == null || !node.hasProperty((String) id)) {
                return changedProperties.get(id);
            }
            ObjectProperty<String> property = new ObjectProperty<>(node.getProperty((String) id).getString(), String.class);
            property.addValueChangeListener(event -> changedProperties.put((String) id, property));
            return property;
        } catch (RepositoryException e) {
            throw new RuntimeRepositoryException(e);
        }
    }

    @Override
    public Collection<?> getItemPropertyIds() {
        return changedProperties.keySet();
    }

    @Override
    public boolean addItemProperty(Object id, Property property) {
        changedProperties.put((String) id, property);
        return true;
    }

    /**
     * This stub throws UnsupportedOperationException, whereas Magnolia's node adapter records the
     * removed property so that applying changes later deletes it from the node.
     */
    @Override
    public boolean removeItemProperty(Object id) {
        throw new UnsupportedOperationException();
    }

    public Node applyChanges() throws RepositoryException {
        for (Map.Entry<String, Property> property : changedProperties.entrySet()) {
            Object value = property.getValue().getValue();
            node.setProperty(property.getKey(), value == null ? null : value.toString());
        }
        for (JcrNodeAdapter child : children.values()) {
            child.applyChanges();
        }
        return node;
    }
}
