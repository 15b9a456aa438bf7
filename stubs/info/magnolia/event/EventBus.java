// Stand-in for the host API.
package info.magnolia.event;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EventBus {

    private final List<Map.Entry<Class<?>, Object>> handlers = new ArrayList<>();

    public <H> HandlerRegistration addHandler(Class<? extends Event<H>> eventClass, H handler) {
        Map.Entry<Class<?>, Object> entry = Map.entry(eventClass, handler);
        handlers.add(entry);
        return () -> handlers.remove(entry);
    }

    @SuppressWarnings("unchecked")
    public <H> void fireEvent(Event<H> event) {
        new ArrayList<>(handlers).stream()
                .filter(entry -> entry.getKey().isInstance(event))
                .forEach(entry -> event.dispatch((H) entry.getValue()));
    }
}
