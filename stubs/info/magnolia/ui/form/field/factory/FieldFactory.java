// Stand-in for the host API.
package info.magnolia.ui.form.field.factory;

import com.vaadin.v7.ui.Field;

import info.magnolia.objectfactory.ComponentProvider;

public interface FieldFactory {

    Field<?> createField();

    void setComponentProvider(ComponentProvider componentProvider);
}
