// Stand-in for the host API.
package info.magnolia.module;

public interface ModuleLifecycleContext {
}
