/*
 * Wraps a composite field's generated sub-field content in a vertical layout, beneath a button
 * whose caption is the field label, and each click on that button hides or shows the content.
 * initContent must run first, because it stores the content that toggleCollapse and isValid work
 * on. The content starts hidden when the definition's collapsed flag is set, and a failed
 * validation shows hidden content again.
 */
package info.magnolia.editor.app.field;

import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.v7.data.Item;
import com.vaadin.v7.ui.VerticalLayout;

import info.magnolia.objectfactory.ComponentProvider;
import info.magnolia.ui.api.i18n.I18NAuthoringSupport;
import info.magnolia.ui.form.field.CompositeField;
import info.magnolia.ui.form.field.definition.ConfiguredFieldDefinition;
import info.magnolia.ui.form.field.factory.FieldFactoryFactory;

import java.io.Serializable;

/**
 * Composite field that displays a single label and collapses the content on click.
 */
public class CollapsibleCompositeField extends CompositeField {

    private final CollapsibleCompositeFieldDefinition definition;
    private final VerticalLayout layout;

    /**
     * Stays null until initContent runs; toggleCollapse throws while it is null, and isValid skips
     * its reveal step.
     */
    private Component content;

    public CollapsibleCompositeField(CollapsibleCompositeFieldDefinition definition, FieldFactoryFactory fieldFactoryFactory, ComponentProvider componentProvider, Item relatedFieldItem, I18NAuthoringSupport i18nAuthoringSupport) {
        super(definition, fieldFactoryFactory, componentProvider, relatedFieldItem, i18nAuthoringSupport);
        this.definition = definition;
        this.layout = new VerticalLayout();
    }

    @Override
    protected Component initContent() {
        this.content = super.initContent();
        content.addStyleName("toggle-content");

        // The label gets an asterisk if any sub-field definition is required, so a label "Address"
        // becomes "Address *".
        String label = isSubFieldRequired() ? definition.getLabel() + " *" : definition.getLabel();

        Button toggleButton = new Button(label);
        toggleButton.addStyleName("toggle-button");
        // The intersection cast makes the lambda serializable along with the component.
        toggleButton.addClickListener((Button.ClickListener & Serializable) (e -> toggleCollapse()));
        layout.addComponent(toggleButton);
        layout.addComponent(content);

        // The content is visible when it is added, so one toggle here makes it start hidden.
        if (definition.isCollapsed()) {
            toggleCollapse();
        }
        return layout;
    }

    private void toggleCollapse() {
        if (content == null) {
            throw new IllegalStateException("Content is null - it probably has not been initialized yet");
        }
        content.setVisible(!content.isVisible());
        // The outer layout carries the "collapsed" style exactly while the content is hidden.
        layout.setStyleName("collapsed", !content.isVisible());
    }

    private boolean isSubFieldRequired() {
        for (ConfiguredFieldDefinition field : definition.getFields()) {
            if (field.isRequired()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isValid() {
        boolean isValid = super.isValid();
        // A failed check opens hidden content so that the invalid sub-fields are not left out of
        // sight; a passing check changes nothing.
        if (!isValid && content != null && !content.isVisible()) {
            content.setVisible(true);
            layout.setStyleName("collapsed", false);
        }
        return isValid;
    }
}
