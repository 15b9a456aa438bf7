/*
 * Builds the parent factory's link field and marks it with the "unselected-value" style while its
 * text holds no value. A listener on the inner text field updates the style on each value change,
 * so the style shows whether a link is currently chosen.
 */
package info.magnolia.editor.app.field;

import com.vaadin.v7.data.Item;
import com.vaadin.v7.data.Property;
import com.vaadin.v7.ui.Field;

import info.magnolia.objectfactory.ComponentProvider;
import info.magnolia.ui.api.app.AppController;
import info.magnolia.ui.api.context.UiContext;
import info.magnolia.ui.api.i18n.I18NAuthoringSupport;
import info.magnolia.ui.form.field.LinkField;
import info.magnolia.ui.form.field.factory.LinkFieldFactory;

import java.io.Serializable;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

/**
 * Factory for creating link field that expands.
 */
public class ExpandingLinkFieldFactory extends LinkFieldFactory<ExpandingLinkFieldDefinition> {

    private static final String UNSELECTED_STYLE = "unselected-value";

    @Inject
    public ExpandingLinkFieldFactory(ExpandingLinkFieldDefinition definition, Item relatedFieldItem,
                                     UiContext uiContext, I18NAuthoringSupport i18nAuthoringSupport,
                                     AppController appController,
                                     ComponentProvider componentProvider) {
        super(definition, relatedFieldItem, uiContext, i18nAuthoringSupport, appController, componentProvider);
    }

    @Override
    protected Field<String> createFieldComponent() {
        LinkField linkField = (LinkField) super.createFieldComponent();
        // The style is added whatever the starting value is, and only the listener below removes
        // it.
        linkField.addStyleName(UNSELECTED_STYLE);
        // Each change sets the style from the new value: a null or empty value turns it on, and
        // any non-empty text turns it off.
        linkField.getTextField().addValueChangeListener((Property.ValueChangeListener & Serializable)
                e -> linkField.setStyleName(UNSELECTED_STYLE,
                        e.getProperty().getValue() == null || StringUtils.isEmpty(e.getProperty().getValue().toString())));
        return linkField;
    }

}
