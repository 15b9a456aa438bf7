// Stand-in for the host API.
package info.magnolia.ui.api.ioc;

public @interface AppScoped {
}
