/*
 * A connector definition preset to create BlockRegistryContentConnector, so the block picker
 * dialog only has to create an instance.
 */
package info.magnolia.editor.blockpicker;

import info.magnolia.ui.vaadin.integration.contentconnector.ConfiguredContentConnectorDefinition;

/**
 * Definition for the {@link BlockRegistryContentConnector}.
 */
public class BlockRegistryContentConnectorDefinition extends ConfiguredContentConnectorDefinition {
    public BlockRegistryContentConnectorDefinition() {
        setImplementationClass(BlockRegistryContentConnector.class);
    }
}
