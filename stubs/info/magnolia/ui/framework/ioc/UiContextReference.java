// Stand-in for the host API.
package info.magnolia.ui.framework.ioc;

public final class UiContextReference {
}
