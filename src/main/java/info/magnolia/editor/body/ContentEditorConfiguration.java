/*
 * Settings read by ContentBody: the available block definitions, the initial block definition and
 * the inline picker limit. The Builder writes each value straight into one private instance, and
 * build returns that instance. Values never set read back as null, or 0 for the limit.
 */
package info.magnolia.editor.body;

import info.magnolia.block.BlockDefinition;

import java.util.Collection;
import java.util.List;

/**
 * Immutable settings of the content body, built with {@link #contentEditorConfiguration()}.
 */
public final class ContentEditorConfiguration {

    private List<String> blocks;
    private List<BlockDefinition> availableBlockDefinitions;
    private BlockDefinition initialBlockDefinition;
    private Collection<String> linkableApps;
    /**
     * Zero unless set, which leaves ContentBody with no inline buttons, only "+".
     */
    private int inlinePickerItemsLimit;

    /**
     * Private, so instances come only from the builder.
     */
    private ContentEditorConfiguration() {
    }

    public static Builder contentEditorConfiguration() {
        return new Builder();
    }

    public List<BlockDefinition> getAvailableBlockDefinitions() {
        return availableBlockDefinitions;
    }

    public BlockDefinition getInitialBlockDefinition() {
        return initialBlockDefinition;
    }

    public int getInlinePickerItemsLimit() {
        return inlinePickerItemsLimit;
    }

    /**
     * Builder of {@link ContentEditorConfiguration}.
     */
    public static final class Builder {

        /**
         * Each with method writes into this object directly and returns the builder for chaining.
         */
        private final ContentEditorConfiguration configuration = new ContentEditorConfiguration();

        public Builder withBlocks(List<String> blocks) {
            configuration.blocks = blocks;
            return this;
        }

        public Builder withAvailableBlockDefinitions(List<BlockDefinition> availableBlockDefinitions) {
            configuration.availableBlockDefinitions = availableBlockDefinitions;
            return this;
        }

        public Builder withInitialBlockDefinition(BlockDefinition initialBlockDefinition) {
            configuration.initialBlockDefinition = initialBlockDefinition;
            return this;
        }

        public Builder withLinkableApps(Collection<String> linkableApps) {
            configuration.linkableApps = linkableApps;
            return this;
        }

        public Builder withInlinePickerItemsLimit(int inlinePickerItemsLimit) {
            configuration.inlinePickerItemsLimit = inlinePickerItemsLimit;
            return this;
        }

        /**
         * Returns the object the with methods wrote to, not a copy.
         */
        public ContentEditorConfiguration build() {
            return configuration;
        }
    }
}
