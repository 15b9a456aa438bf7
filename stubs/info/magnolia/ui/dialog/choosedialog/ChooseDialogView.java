// Stand-in for the host API.
package info.magnolia.ui.dialog.choosedialog;

import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import info.magnolia.ui.api.view.View;

public class ChooseDialogView implements View {

    private final VerticalLayout layout = new VerticalLayout();
    private final HorizontalLayout footer = new HorizontalLayout();

    public ChooseDialogView(String caption, Component field) {
        layout.setCaption(caption);
        layout.addComponents(field, footer);
    }

    public void addAction(String label, Button.ClickListener listener) {
        footer.addComponent(new Button(label, listener));
    }

    @Override
    public Component asVaadinComponent() {
        return layout;
    }
}
