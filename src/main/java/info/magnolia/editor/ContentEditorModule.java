/*
 * Starts the content editor module by binding YAML and JCR configuration sources to the block
 * registry, then registering a validator on the app descriptor registry that checks block
 * references against that same registry. The remaining methods declare licensing: one supported
 * edition, demo allowed, no forced check, and a status based on whether the module name is
 * licensed. stop does nothing.
 */
package info.magnolia.editor;

import info.magnolia.config.source.ConfigurationSourceFactory;
import info.magnolia.editor.registry.BlockRegistry;
import info.magnolia.editor.registry.validator.ContentAppDescriptorBlockReferenceValidator;
import info.magnolia.license.EnterpriseLicensedModule;
import info.magnolia.license.License;
import info.magnolia.license.LicenseStatus;
import info.magnolia.license.LicenseUtil;
import info.magnolia.module.ModuleLifecycle;
import info.magnolia.module.ModuleLifecycleContext;
import info.magnolia.ui.api.app.registry.AppDescriptorRegistry;

import javax.inject.Inject;

/**
 * Module for the Content Editor.
 */
public class ContentEditorModule implements ModuleLifecycle, EnterpriseLicensedModule {

    /**
     * Key that checkLicense passes to LicenseUtil.isLicensed.
     */
    private static final String MODULE_NAME = "content-editor";

    private final ConfigurationSourceFactory configurationSourceFactory;

    private final BlockRegistry blockRegistry;

    private final AppDescriptorRegistry appDescriptorRegistry;

    @Inject
    public ContentEditorModule(ConfigurationSourceFactory configurationSourceFactory, BlockRegistry blockRegistry,
                               AppDescriptorRegistry appDescriptorRegistry) {
        this.configurationSourceFactory = configurationSourceFactory;
        this.blockRegistry = blockRegistry;
        this.appDescriptorRegistry = appDescriptorRegistry;
    }

    @Override
    public void start(ModuleLifecycleContext moduleLifecycleContext) {
        // Both sources feed one block registry, which is the same instance the validator below
        // reads.
        configurationSourceFactory.yaml().bindWithDefaults(blockRegistry);
        configurationSourceFactory.jcr().bindWithDefaults(blockRegistry);

        appDescriptorRegistry.addValidator(new ContentAppDescriptorBlockReferenceValidator(blockRegistry));
    }

    @Override
    public void stop(ModuleLifecycleContext moduleLifecycleContext) {
    }

    /**
     * Declared final, so a subclass cannot change the edition list.
     */
    @Override
    public final String[] getSupportedEditions() {
        return new String[]{"enterprise-professional"};
    }

    @Override
    public boolean isDemoAllowed() {
        return true;
    }

    @Override
    public boolean isForceCheck() {
        return false;
    }

    /**
     * The decision ignores the passed license and depends only on MODULE_NAME; the license is just
     * carried into the result, with status code 0 when licensed and 2 otherwise.
     */
    @Override
    public final LicenseStatus checkLicense(License license) {
        if (LicenseUtil.isLicensed(MODULE_NAME)) {
            return new LicenseStatus(0, "", license);
        } else {
            return new LicenseStatus(2, "", license);
        }
    }
}
