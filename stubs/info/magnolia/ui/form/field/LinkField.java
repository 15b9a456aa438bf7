// Stand-in for the host API.
package info.magnolia.ui.form.field;

import com.vaadin.ui.Component;
import com.vaadin.v7.data.Property;
import com.vaadin.v7.ui.CustomField;
import com.vaadin.v7.ui.TextField;

public class LinkField extends CustomField<String> {

    private final TextField textField = new TextField();

    public LinkField() {
        textField.setNullRepresentation("");
    }

    public TextField getTextField() {
        return textField;
    }

    /**
     * Only a text field here; Magnolia's LinkField also has a select button that opens a choose
     * dialog.
     */
    @Override
    protected Component initContent() {
        return textField;
    }

    @Override
    public void setPropertyDataSource(Property newDataSource) {
        textField.setPropertyDataSource(newDataSource);
    }

    @Override
    protected String getInternalValue() {
        return textField.getValue();
    }

    @Override
    public Class<String> getType() {
        return String.class;
    }
}
