/*
 * Groups the JCR node type names for compositions, blocks and collections, and the block type
 * property name, as constants in static nested classes.
 */
package info.magnolia.editor;

/**
 * Node types related to the Content Editor.
 */
public class ContentEditorNodeTypes {

    public static class Composition {
        public static final String NAME = "mgnl:composition";
    }

    public static class Block {
        public static final String NAME = "mgnl:block";
        public static final String TYPE = "mgnl:type";
    }

    public static class Collection {
        public static final String NAME = "mgnl:collection";
    }
}
