/*
 * Renders the definition's outline fields as a form section bound to the edited item and validates
 * them on demand. start must run first: it builds each field through the FormBuilder, strips its
 * extensions, adds help text, and returns a view wrapping the section. isValid then walks that
 * same section to show or clear validation state.
 */
package info.magnolia.editor;

import com.vaadin.server.Extension;
import com.vaadin.ui.Component;
import com.vaadin.v7.data.Item;
import com.vaadin.v7.ui.AbstractField;
import com.vaadin.v7.ui.Field;

import info.magnolia.ui.api.view.View;
import info.magnolia.ui.dialog.formdialog.FormBuilder;
import info.magnolia.ui.form.field.definition.FieldDefinition;
import info.magnolia.ui.vaadin.form.FormSection;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * Outline View showing fields and properties configured for Content Editor application.
 * <p>
 * Maintains a {@link FormSection} to contain the outline fields.
 */
public class ContentOutline {

    private final FormBuilder formBuilder;
    /**
     * Created once per instance; start fills it and isValid inspects it.
     */
    private FormSection formSection = new FormSection();

    public ContentOutline(FormBuilder formBuilder) {
        this.formBuilder = formBuilder;
        formSection.addStyleName("outline-form");
    }

    public final View start(final ContentDefinition contentDefinition, final Item dataSource) {
        // Validation messages stay hidden while the form is first filled in; isValid turns them
        // on.
        formSection.setValidationVisible(false);
        contentDefinition.getOutlineFields().forEach(fieldDefinition -> {
            final Field<?> field = formBuilder.createField(fieldDefinition, dataSource, null);
            // The extensions are copied first because Extension.remove changes the field's own
            // collection, which cannot be iterated while it is modified.
            new ArrayList<>(field.getExtensions()).forEach(Extension::remove);
            formSection.addComponent(field);
            // Null or blank descriptions are skipped, so no empty help text is set.
            if (StringUtils.isNotBlank(fieldDefinition.getDescription())) {
                formSection.setComponentHelpDescription(field, fieldDefinition.getDescription());
            }
        });
        // The intersection cast makes the lambda both a View and Serializable, so it can be stored
        // with the serializable Vaadin session.
        return (View & Serializable)() -> formSection;
    }

    /**
     * Inspect the form.
     *
     * @return true, if all fields are valid.
     */
    public boolean isValid() {
        formSection.setValidationVisible(true);
        boolean isValid = true;
        for (Component c : formSection) {
            // This assumes every component in the section is an AbstractField; any other component
            // type throws ClassCastException here.
            AbstractField field = (AbstractField) c;
            field.setValidationVisible(true);
            // The loop does not stop at the first invalid field, so every field gets validation
            // turned on and shows its own error.
            if (!field.isValid()) {
                isValid = false;
            }
        }

        if (!isValid) {
            formSection.addStyleName("invalid-form");
            return false;
        } else {
            // Messages and the invalid style are removed again once every field passes.
            formSection.setValidationVisible(false);
            formSection.removeStyleName("invalid-form");
            return true;
        }
    }
}
