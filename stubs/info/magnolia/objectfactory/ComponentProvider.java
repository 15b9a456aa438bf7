// Stand-in for the host API.
package info.magnolia.objectfactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.lang3.ClassUtils;

public class ComponentProvider {

    private final ComponentProvider parent;
    private final Map<Class<?>, Object> components;

    public ComponentProvider() {
        this(null, new HashMap<>());
    }

    public ComponentProvider(ComponentProvider parent) {
        this(parent, new HashMap<>());
    }

    protected ComponentProvider(ComponentProvider parent, Map<Class<?>, Object> components) {
        this.parent = parent;
        this.components = components;
    }

    public <T> void registerInstance(Class<T> type, T instance) {
        components.put(type, instance);
    }

    /**
     * Here any unregistered type is built and kept on first request, unlike the host, which throws
     * NoSuchComponentException for types it has no configuration for.
     */
    public <T> T getComponent(Class<T> type) {
        for (ComponentProvider provider = this; provider != null; provider = provider.parent) {
            if (provider.components.containsKey(type)) {
                return type.cast(provider.components.get(type));
            }
        }
        T instance = newInstance(type);
        components.put(type, instance);
        return instance;
    }

    public <T> T newInstance(Class<T> type, Object... params) {
        Constructor<?> constructor = Arrays.stream(type.getDeclaredConstructors())
                .max(Comparator.comparing((Constructor<?> c) -> c.isAnnotationPresent(Inject.class))
                        .thenComparing(Constructor::getParameterCount))
                .orElseThrow(() -> new IllegalArgumentException("Cannot instantiate " + type));
        boolean[] used = new boolean[params.length];
        Object[] args = Arrays.stream(constructor.getParameterTypes()).map(parameterType -> {
            for (int i = 0; i < params.length; i++) {
                if (!used[i] && ClassUtils.isAssignable(params[i] == null ? null : params[i].getClass(), parameterType)) {
                    used[i] = true;
                    return params[i];
                }
            }
            return parameterType == ComponentProvider.class ? this : getComponent(parameterType);
        }).toArray();
        try {
            constructor.setAccessible(true);
            return type.cast(constructor.newInstance(args));
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Failed to create " + type, e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to create " + type, e);
        }
    }
}
