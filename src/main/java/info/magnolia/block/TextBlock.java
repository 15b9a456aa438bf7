package info.magnolia.block;

/**
 * Block holding a text, shown by the body in a rich text area.
 */
public interface TextBlock extends Block {

    /**
     * ContentBody binds to the property named "text" by reflection, so getText and setText must
     * keep these names.
     */
    String getText();

    void setText(String text);
}
