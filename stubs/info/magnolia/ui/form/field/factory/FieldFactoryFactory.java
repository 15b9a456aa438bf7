// Stand-in for the host API.
package info.magnolia.ui.form.field.factory;

import info.magnolia.objectfactory.ComponentProvider;
import info.magnolia.ui.form.field.definition.FieldDefinition;

import javax.inject.Inject;

import org.apache.commons.lang3.ArrayUtils;

public class FieldFactoryFactory {

    private final ComponentProvider componentProvider;

    @Inject
    public FieldFactoryFactory(ComponentProvider componentProvider) {
        this.componentProvider = componentProvider;
    }

    public FieldFactory createFieldFactory(FieldDefinition definition, Object... params) {
        // Derives the factory from the definition's class name, e.g.
        // info.magnolia.ui.form.field.definition.TextFieldDefinition gives
        // ...definition.TextFieldFactory, then ...factory.TextFieldFactory; Magnolia looks the
        // factory up in its field type registry instead.
        String factoryName = definition.getClass().getName().replaceFirst("Definition$", "Factory");
        Class<?> factoryClass;
        try {
            factoryClass = Class.forName(factoryName);
        } catch (ClassNotFoundException e) {
            try {
                factoryClass = Class.forName(factoryName.replace(".definition.", ".factory."));
            } catch (ClassNotFoundException notFound) {
                throw new IllegalArgumentException("No field factory for " + definition.getClass(), notFound);
            }
        }
        return (FieldFactory) componentProvider.newInstance(factoryClass, ArrayUtils.insert(0, params, definition));
    }
}
