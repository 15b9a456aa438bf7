// Stand-in for the host API.
package info.magnolia.config.registry;

import java.util.List;
import java.util.stream.Collectors;

public class DefinitionProvider<T> {

    private final String name;
    private final T definition;
    private final List<ProviderValidator<T>> validators;

    DefinitionProvider(String name, T definition, List<ProviderValidator<T>> validators) {
        this.name = name;
        this.definition = definition;
        this.validators = validators;
    }

    public String getName() {
        return name;
    }

    public T get() {
        return definition;
    }

    public List<String> getProblems() {
        return validators.stream().flatMap(validator -> validator.validate(this).stream()).collect(Collectors.toList());
    }
}
