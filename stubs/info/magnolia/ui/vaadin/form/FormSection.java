// Stand-in for the host API.
package info.magnolia.ui.vaadin.form;

import com.vaadin.ui.AbstractComponent;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;

public class FormSection extends CssLayout {

    public void setValidationVisible(boolean validationVisible) {
        setStyleName("validation-visible", validationVisible);
    }

    public void setComponentHelpDescription(Component component, String description) {
        ((AbstractComponent) component).setDescription(description);
    }
}
