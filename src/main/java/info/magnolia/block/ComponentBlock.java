package info.magnolia.block;

import com.vaadin.ui.Component;

/**
 * Block that shows itself as a Vaadin component.
 */
public interface ComponentBlock extends Block {

    /**
     * ContentBody adds this component as it is, instead of building a rich text area.
     */
    Component asVaadinComponent();
}
