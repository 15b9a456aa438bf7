// Stand-in for the host API.
package info.magnolia.config.registry;

import java.util.Collection;

public interface Registry<T> {

    DefinitionProvider<T> getProvider(String name);

    Collection<T> getAllDefinitions();

    class NoSuchDefinitionException extends RuntimeException {

        public NoSuchDefinitionException(String name) {
            super("No definition registered with name '" + name + "'");
        }
    }
}
