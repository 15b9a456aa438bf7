package info.magnolia.block;

/**
 * Base block holding its model.
 *
 * @param <M> the type of the model
 */
public class BlockImpl<M> implements Block {

    /**
     * Fixed at construction, so a block never changes its model.
     */
    private final M model;

    public BlockImpl(M model) {
        this.model = model;
    }

    public M getModel() {
        return model;
    }
}
