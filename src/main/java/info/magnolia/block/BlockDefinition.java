package info.magnolia.block;

import info.magnolia.i18nsystem.I18nable;

/**
 * Definition of a block, as registered in the block registry.
 */
@I18nable
public class BlockDefinition {

    /**
     * The key that the block registry and sub-app descriptors use to refer to this definition. It
     * is separate from type.
     */
    private String name;
    /**
     * The caption of the inline picker button and of the block picker option.
     */
    private String label;
    /**
     * Stored in a block node's "mgnl:type" property, so the node can be loaded with this definition.
     */
    private String type;
    /**
     * The sub-app instantiates this through the component provider, passing the definition and a
     * JCR-backed model.
     */
    private Class<? extends Block> blockClass;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Class<? extends Block> getBlockClass() {
        return blockClass;
    }

    public void setBlockClass(Class<? extends Block> blockClass) {
        this.blockClass = blockClass;
    }
}
