package info.magnolia.block;

/**
 * Base for typed models that wrap an {@link ItemBlockModel}.
 */
public class ItemWrapperModel {

    /**
     * Commit goes through this delegate, as BlocksTest shows with getDelegate().commit().
     */
    private final ItemBlockModel<BlockDefinition> delegate;

    public ItemWrapperModel(ItemBlockModel<BlockDefinition> delegate) {
        this.delegate = delegate;
    }

    public ItemBlockModel<BlockDefinition> getDelegate() {
        return delegate;
    }
}
