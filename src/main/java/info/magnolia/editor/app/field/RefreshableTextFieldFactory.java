package info.magnolia.editor.app.field;

import com.vaadin.v7.data.Item;
import com.vaadin.v7.data.Property;
import com.vaadin.v7.ui.Field;

import info.magnolia.event.EventBus;
import info.magnolia.event.HandlerRegistration;
import info.magnolia.ui.api.context.UiContext;
import info.magnolia.ui.api.event.ContentChangedEvent;
import info.magnolia.ui.api.i18n.I18NAuthoringSupport;
import info.magnolia.ui.form.field.factory.TextFieldFactory;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Factory for a refreshable text field.
 */
public class RefreshableTextFieldFactory extends TextFieldFactory {

    private final Item relatedFieldItem;

    private final EventBus eventBus;

    private HandlerRegistration contentChangedRegistration;

    @Inject
    public RefreshableTextFieldFactory(RefreshableTextFieldDefinition definition, Item relatedFieldItem,
                                       UiContext uiContext, I18NAuthoringSupport i18nAuthoringSupport,
                                       @Named("admincentral") EventBus eventBus) {
        super(definition, relatedFieldItem, uiContext, i18nAuthoringSupport);
        this.relatedFieldItem = relatedFieldItem;
        this.eventBus = eventBus;
    }

    @Override
    protected Field<String> createFieldComponent() {
        Field<String> field = super.createFieldComponent();

        // Every ContentChangedEvent rebinds the field to the related item's current property of
        // the same name, so it shows values changed elsewhere. The handler leaves the
        // application-wide bus when the field is detached, so a closed form is released, and is
        // added again if the field is attached again.
        final ContentChangedEvent.Handler contentChangedHandler = event -> {
            Property property = relatedFieldItem.getItemProperty(definition.getName());
            field.setPropertyDataSource(property);
        };
        this.contentChangedRegistration = this.eventBus.addHandler(ContentChangedEvent.class, contentChangedHandler);
        field.addDetachListener(event -> {
            contentChangedRegistration.removeHandler();
            contentChangedRegistration = null;
        });
        field.addAttachListener(event -> {
            if (contentChangedRegistration == null) {
                contentChangedRegistration = eventBus.addHandler(ContentChangedEvent.class, contentChangedHandler);
            }
        });
        return field;
    }
}
