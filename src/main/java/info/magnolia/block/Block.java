package info.magnolia.block;

/**
 * A piece of content in the body of a composition.
 */
public interface Block {

    /**
     * Blocks are valid unless they check their own content.
     */
    default boolean isValid() {
        // FieldSetBlock overrides this; BlocksTest shows that emptying a visible field makes it
        // invalid.
        return true;
    }
}
