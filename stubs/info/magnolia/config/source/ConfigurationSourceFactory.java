// Stand-in for the host API.
package info.magnolia.config.source;

import info.magnolia.config.registry.AbstractRegistry;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import javax.inject.Inject;
import javax.jcr.Node;
import javax.jcr.Property;
import javax.jcr.Session;
import javax.jcr.Value;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.reflect.FieldUtils;
import org.apache.commons.lang3.reflect.TypeUtils;
import org.yaml.snakeyaml.Yaml;

public class ConfigurationSourceFactory {

    private final Session session;

    @Inject
    public ConfigurationSourceFactory(Session session) {
        this.session = session;
    }

    public ConfigurationSource yaml() {
        return registry -> {
            for (URL root : Collections.list(getClass().getClassLoader().getResources(""))) {
                // Only directory roots of the class path are scanned in this stub, so YAML inside
                // jars is never read, unlike the host, which also loads definitions packaged in
                // module jars.
                if (!"file".equals(root.getProtocol())) {
                    continue;
                }
                Path rootPath = Paths.get(root.toURI());
                try (Stream<Path> files = Files.walk(rootPath, 3)) {
                    for (Path file : (Iterable<Path>) files.filter(file -> isConfig(rootPath.relativize(file), registry)).sorted()::iterator) {
                        try (InputStream in = Files.newInputStream(file)) {
                            register(registry, StringUtils.removeEnd(file.getFileName().toString(), ".yaml"), new Yaml().load(in));
                        }
                    }
                }
            }
        };
    }

    private static boolean isConfig(Path path, AbstractRegistry<?> registry) {
        // A file counts here only at exactly module/folder/name.yaml; files in subfolders of the
        // folder are skipped, whereas the host also loads definitions from such subfolders.
        return path.getNameCount() == 3 && path.getName(1).toString().equals(registry.getFolderName()) && path.toString().endsWith(".yaml");
    }

    public ConfigurationSource jcr() {
        return registry -> {
            if (!session.nodeExists("/modules")) {
                return;
            }
            for (Node module : ConfigurationSourceFactory.<Node>each(session.getNode("/modules").getNodes())) {
                if (module.hasNode(registry.getFolderName())) {
                    for (Node node : ConfigurationSourceFactory.<Node>each(module.getNode(registry.getFolderName()).getNodes())) {
                        register(registry, node.getName(), read(node));
                    }
                }
            }
        };
    }

    private static Map<String, Object> read(Node node) throws Exception {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Property property : ConfigurationSourceFactory.<Property>each(node.getProperties())) {
            if (property.getName().startsWith("jcr:")) {
                continue;
            }
            if (property.isMultiple()) {
                List<String> values = new ArrayList<>();
                for (Value value : property.getValues()) {
                    values.add(value.getString());
                }
                map.put(property.getName(), values);
            } else {
                map.put(property.getName(), property.getString());
            }
        }
        for (Node child : ConfigurationSourceFactory.<Node>each(node.getNodes())) {
            map.put(child.getName(), read(child));
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    private static <T> Iterable<T> each(Iterator<?> iterator) {
        return () -> (Iterator<T>) iterator;
    }

    @SuppressWarnings("unchecked")
    private static <T> void register(AbstractRegistry<T> registry, String name, Object config) throws ReflectiveOperationException {
        registry.register(name, (T) map(config, registry.getDefinitionClass(), name));
    }

    private static Object map(Object config, Type type, String name) throws ReflectiveOperationException {
        Class<?> rawType = TypeUtils.getRawType(type, null);
        if (Collection.class.isAssignableFrom(rawType) || Map.class.isAssignableFrom(rawType)) {
            Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
            Map<String, Object> elements = new LinkedHashMap<>();
            if (config instanceof Map) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) config).entrySet()) {
                    elements.put(entry.getKey().toString(), map(entry.getValue(), arguments[arguments.length - 1], entry.getKey().toString()));
                }
            } else {
                for (Object element : (List<?>) config) {
                    elements.put(String.valueOf(elements.size()), map(element, arguments[0], null));
                }
            }
            return Map.class.isAssignableFrom(rawType) ? elements : new ArrayList<>(elements.values());
        }
        if (config instanceof Map) {
            Map<Object, Object> properties = new LinkedHashMap<>(Collections.singletonMap("name", name));
            properties.putAll((Map<?, ?>) config);
            Object bean = (properties.containsKey("class") ? Class.forName(properties.get("class").toString()) : rawType).getConstructor().newInstance();
            for (Map.Entry<?, ?> property : properties.entrySet()) {
                Field field = FieldUtils.getField(bean.getClass(), property.getKey().toString(), true);
                if (field != null && property.getValue() != null) {
                    FieldUtils.writeField(field, bean, map(property.getValue(), field.getGenericType(), property.getKey().toString()), true);
                }
            }
            return bean;
        }
        if (rawType == Class.class) {
            return Class.forName(config.toString());
        }
        if (rawType == boolean.class) {
            return Boolean.valueOf(config.toString());
        }
        return rawType == int.class ? Integer.valueOf(config.toString()) : rawType == String.class ? config.toString() : config;
    }

    public interface ConfigurationSource {

        void bind(AbstractRegistry<?> registry) throws Exception;

        default void bindWithDefaults(AbstractRegistry<?> registry) {
            try {
                bind(registry);
            } catch (Exception e) {
                throw new IllegalStateException("Failed to bind configuration to " + registry.getFolderName(), e);
            }
        }
    }
}
