// Stand-in for the host API.
package info.magnolia.config.registry;

import java.util.List;

public interface ProviderValidator<T> {

    List<String> validate(DefinitionProvider<T> provider);
}
