// Stand-in for the host API.
package info.magnolia.ui.api.app;

import info.magnolia.objectfactory.ComponentProvider;
import info.magnolia.ui.api.app.registry.AppDescriptorRegistry;
import info.magnolia.ui.api.context.UiContext;
import info.magnolia.ui.api.location.Location;

import javax.inject.Inject;

public class AppController {

    private final AppDescriptorRegistry appDescriptorRegistry;
    private final ComponentProvider componentProvider;

    @Inject
    public AppController(AppDescriptorRegistry appDescriptorRegistry, ComponentProvider componentProvider) {
        this.appDescriptorRegistry = appDescriptorRegistry;
        this.componentProvider = componentProvider;
    }

    public SubAppContext openSubApp(Location location) {
        SubAppDescriptor descriptor = appDescriptorRegistry.getProvider(location.getAppName()).get().getSubApps().get(location.getSubAppId());
        SubAppContext subAppContext = new SubAppContext(descriptor, location, new AppContext());
        ComponentProvider subAppProvider = new ComponentProvider(componentProvider);
        subAppProvider.registerInstance(SubAppContext.class, subAppContext);
        subAppProvider.registerInstance(UiContext.class, subAppContext);
        subAppContext.setView(subAppProvider.newInstance(descriptor.getSubAppClass()).start(location));
        return subAppContext;
    }
}
