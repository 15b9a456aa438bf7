// Stand-in for the host API.
package info.magnolia.ui.framework.ioc;

import java.util.HashMap;
import java.util.Map;

public final class SessionStore {

    /**
     * One static store for the whole JVM; Magnolia keeps one per Vaadin session.
     */
    private static final SessionStore INSTANCE = new SessionStore();

    private final Map<UiContextReference, Map<Class<?>, Object>> beanStores = new HashMap<>();

    public static SessionStore access() {
        return INSTANCE;
    }

    public Map<Class<?>, Object> createBeanStore(UiContextReference reference) {
        return beanStores.computeIfAbsent(reference, key -> new HashMap<>());
    }

    public int getBeanStoreCount() {
        return beanStores.size();
    }

    public void releaseBeanStore(UiContextReference reference) {
        beanStores.remove(reference);
    }
}
