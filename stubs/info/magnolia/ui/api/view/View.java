// Stand-in for the host API.
package info.magnolia.ui.api.view;

import com.vaadin.ui.Component;

public interface View {

    Component asVaadinComponent();
}
