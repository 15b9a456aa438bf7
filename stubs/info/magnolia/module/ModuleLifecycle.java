// Stand-in for the host API.
package info.magnolia.module;

public interface ModuleLifecycle {

    void start(ModuleLifecycleContext context);

    void stop(ModuleLifecycleContext context);
}
