// Stand-in for the host API.
package info.magnolia.event;

public interface HandlerRegistration {

    void removeHandler();
}
