// Stand-in for the host API.
package info.magnolia.event;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EventBus {

    private final List<Map.Entry<Class<?>, Object>> handlers = new ArrayList<>();

    public <H> void addHandler(Class<? extends Event<H>> eventClass, H handler) {
        handlers.add(Map.entry(eventClass, handler));
    }

    @SuppressWarnings("unchecked")
    public <H> void fireEvent(Event<H> event) {
        new ArrayList<>(handlers).stream()
                .filter(entry -> entry.getKey().isInstance(event))
                .forEach(entry -> event.dispatch((H) entry.getValue()));
    }
}
