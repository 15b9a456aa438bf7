/*
 * Makes the field for a CollapsibleCompositeFieldDefinition. It passes the new field the form
 * item, the field factory factory used to build nested fields, and the component provider
 * inherited from AbstractFieldFactory. The injected i18n support goes both to the superclass and
 * to the field.
 */
package info.magnolia.editor.app.field;

import com.vaadin.v7.data.Item;
import com.vaadin.v7.ui.Field;

import info.magnolia.ui.api.context.UiContext;
import info.magnolia.ui.api.i18n.I18NAuthoringSupport;
import info.magnolia.ui.form.field.factory.AbstractFieldFactory;
import info.magnolia.ui.form.field.factory.FieldFactoryFactory;

import javax.inject.Inject;

/**
 * Factory for {@link CollapsibleCompositeField}.
 */
public class CollapsibleCompositeFieldFactory extends AbstractFieldFactory<CollapsibleCompositeFieldDefinition, Object> {

    private final FieldFactoryFactory fieldFactoryFactory;
    private final I18NAuthoringSupport i18nAuthoringSupport;

    @Inject
    public CollapsibleCompositeFieldFactory(CollapsibleCompositeFieldDefinition definition, Item relatedFieldItem, UiContext uiContext,
                                            I18NAuthoringSupport i18nAuthoringSupport, FieldFactoryFactory fieldFactoryFactory) {
        super(definition, relatedFieldItem, uiContext, i18nAuthoringSupport);
        this.fieldFactoryFactory = fieldFactoryFactory;
        // Kept in a field of its own so that createFieldComponent can pass it to the new field.
        this.i18nAuthoringSupport = i18nAuthoringSupport;
    }

    @Override
    protected Field<Object> createFieldComponent() {
        // Builds a new field on each call; definition, item and componentProvider are inherited
        // from AbstractFieldFactory.
        return new CollapsibleCompositeField(definition, fieldFactoryFactory, componentProvider, item, i18nAuthoringSupport);
    }
}
