// Stand-in for the host API.
package info.magnolia.ui.form.field.factory;

import com.vaadin.v7.data.Item;
import com.vaadin.v7.ui.Field;

import info.magnolia.objectfactory.ComponentProvider;
import info.magnolia.ui.api.app.AppController;
import info.magnolia.ui.api.context.UiContext;
import info.magnolia.ui.api.i18n.I18NAuthoringSupport;
import info.magnolia.ui.form.field.LinkField;
import info.magnolia.ui.form.field.definition.LinkFieldDefinition;

import javax.inject.Inject;

public class LinkFieldFactory<D extends LinkFieldDefinition> extends AbstractFieldFactory<D, String> {

    /**
     * appController and componentProvider are ignored; Magnolia's factory uses them to open the
     * choose dialog.
     */
    @Inject
    public LinkFieldFactory(D definition, Item relatedFieldItem, UiContext uiContext, I18NAuthoringSupport i18nAuthoringSupport,
                            AppController appController, ComponentProvider componentProvider) {
        super(definition, relatedFieldItem, uiContext, i18nAuthoringSupport);
    }

    @Override
    protected Field<String> createFieldComponent() {
        return new LinkField();
    }
}
