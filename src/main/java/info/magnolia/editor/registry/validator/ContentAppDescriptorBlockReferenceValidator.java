/*
 * For each content editor sub-app of an app, collects the initial block, default block and listed
 * blocks named by its content definition. It then asks the block registry for a provider under
 * each name, and each name the registry rejects adds one message. Problems from all sub-apps go
 * into one list, which is empty when every name resolves.
 */
package info.magnolia.editor.registry.validator;

import info.magnolia.config.registry.DefinitionProvider;
import info.magnolia.config.registry.ProviderValidator;
import info.magnolia.config.registry.Registry;
import info.magnolia.editor.ContentDefinition;
import info.magnolia.editor.app.ContentEditorSubAppDescriptor;
import info.magnolia.editor.registry.BlockRegistry;
import info.magnolia.ui.api.app.AppDescriptor;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Reports each block that a content editor sub-app names as initial, default or listed block and
 * that the block registry does not hold.
 */
public class ContentAppDescriptorBlockReferenceValidator implements ProviderValidator<AppDescriptor> {

    private final BlockRegistry blockRegistry;

    public ContentAppDescriptorBlockReferenceValidator(BlockRegistry blockRegistry) {
        this.blockRegistry = blockRegistry;
    }

    @Override
    public List<String> validate(DefinitionProvider<AppDescriptor> provider) {
        List<String> problems = new ArrayList<>();
        provider.get().getSubApps().values().stream()
                .filter(ContentEditorSubAppDescriptor.class::isInstance)
                .map(ContentEditorSubAppDescriptor.class::cast)
                .forEach(subApp -> {
                    ContentDefinition definition = subApp.getContentDefinition();
                    // A set, so a name referenced more than once is reported once.
                    Set<String> blockNames = new LinkedHashSet<>();
                    // Null names are allowed into the set and dropped at the filter below. For
                    // example, initial "text", default null and blocks ["missing", "text"] give
                    // {"text", null, "missing"}; "text" and "missing" are checked, and one problem
                    // is reported for "missing".
                    blockNames.add(definition.getInitialBlock());
                    blockNames.add(definition.getDefaultBlock());
                    if (definition.getBlocks() != null) {
                        // With no block list, only the initial and default names are checked.
                        blockNames.addAll(definition.getBlocks());
                    }
                    blockNames.stream().filter(Objects::nonNull).forEach(blockName -> {
                        try {
                            // The returned provider is not used; only the exception for an unknown
                            // name matters.
                            blockRegistry.getProvider(blockName);
                        } catch (Registry.NoSuchDefinitionException e) {
                            problems.add(String.format("Sub-app '%s' references block '%s', which is not registered.", subApp.getName(), blockName));
                        }
                    });
                });
        return problems;
    }
}
