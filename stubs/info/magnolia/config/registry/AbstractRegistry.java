// Stand-in for the host API.
package info.magnolia.config.registry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

public abstract class AbstractRegistry<T> implements Registry<T> {

    private final String folderName;
    private final Class<T> definitionClass;
    private final Map<String, DefinitionProvider<T>> providers = new LinkedHashMap<>();
    private final List<ProviderValidator<T>> validators = new ArrayList<>();

    protected AbstractRegistry(String folderName, Class<T> definitionClass) {
        this.folderName = folderName;
        this.definitionClass = definitionClass;
    }

    public String getFolderName() {
        return folderName;
    }

    public Class<T> getDefinitionClass() {
        return definitionClass;
    }

    public void register(String name, T definition) {
        providers.put(name, new DefinitionProvider<>(name, definition, validators));
    }

    public void addValidator(ProviderValidator<T> validator) {
        validators.add(validator);
    }

    public Collection<DefinitionProvider<T>> getAllProviders() {
        return providers.values();
    }

    @Override
    public DefinitionProvider<T> getProvider(String name) {
        return Optional.ofNullable(providers.get(name)).orElseThrow(() -> new NoSuchDefinitionException(name));
    }

    @Override
    public Collection<T> getAllDefinitions() {
        return providers.values().stream().map(DefinitionProvider::get).collect(Collectors.toList());
    }
}
