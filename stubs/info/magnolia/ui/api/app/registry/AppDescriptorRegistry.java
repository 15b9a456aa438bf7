// Stand-in for the host API.
package info.magnolia.ui.api.app.registry;

import info.magnolia.config.registry.AbstractRegistry;
import info.magnolia.ui.api.app.AppDescriptor;

public class AppDescriptorRegistry extends AbstractRegistry<AppDescriptor> {

    public AppDescriptorRegistry() {
        super("apps", AppDescriptor.class);
    }
}
