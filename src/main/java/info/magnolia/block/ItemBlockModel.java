package info.magnolia.block;

import com.vaadin.v7.data.Item;
import com.vaadin.v7.data.Property;
import com.vaadin.v7.data.util.ObjectProperty;

/**
 * Block model whose data is a Vaadin item.
 *
 * @param <D> the type of the block definition
 */
public abstract class ItemBlockModel<D extends BlockDefinition> {

    private final Item data;
    private final D definition;
    private final Object id;

    public ItemBlockModel(Item data, D definition, Object id) {
        this.data = data;
        this.definition = definition;
        this.id = id;
    }

    public Item getData() {
        return data;
    }

    public D getDefinition() {
        return definition;
    }

    public Object getId() {
        return id;
    }

    /**
     * A missing property is added empty, so callers can always write to it.
     */
    public Property accessProperty(String name) {
        if (data.getItemProperty(name) == null) {
            // The check is on null, so an existing property is never replaced. A new one is typed
            // String and holds null.
            data.addItemProperty(name, new ObjectProperty<>(null, String.class));
        }
        // This is read again after the add, so the caller gets the instance the item actually
        // holds, and writes reach the item.
        return data.getItemProperty(name);
    }

    /**
     * Writes the block's data to its storage.
     */
    public abstract void commit();
}
