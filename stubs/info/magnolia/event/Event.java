// Stand-in for the host API.
package info.magnolia.event;

public interface Event<H> {

    void dispatch(H handler);
}
