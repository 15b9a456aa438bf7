// Stand-in for the host API.
package info.magnolia.ui.api.app;

import com.vaadin.ui.Notification;
import com.vaadin.ui.UI;
import com.vaadin.ui.Window;

import info.magnolia.ui.api.context.UiContext;
import info.magnolia.ui.api.location.Location;
import info.magnolia.ui.api.overlay.OverlayLayer;
import info.magnolia.ui.api.view.View;
import info.magnolia.ui.vaadin.overlay.MessageStyleTypeEnum;

public class SubAppContext implements UiContext {

    private final SubAppDescriptor subAppDescriptor;
    private final AppContext appContext;
    private Location location;
    private View view;
    private String lastNotification;
    private View lastOverlay;

    public SubAppContext(SubAppDescriptor subAppDescriptor, Location location, AppContext appContext) {
        this.subAppDescriptor = subAppDescriptor;
        this.location = location;
        this.appContext = appContext;
    }

    public SubAppDescriptor getSubAppDescriptor() {
        return subAppDescriptor;
    }

    public Location getLocation() {
        return location;
    }

    void setLocation(Location location) {
        this.location = location;
    }

    public AppContext getAppContext() {
        return appContext;
    }

    public View getView() {
        return view;
    }

    void setView(View view) {
        this.view = view;
    }

    public String getLastNotification() {
        return lastNotification;
    }

    public View getLastOverlay() {
        return lastOverlay;
    }

    /**
     * The type and doesTimeout arguments are ignored: every message shows as a Vaadin error
     * notification, and only while a UI is current, whereas Magnolia styles the message by the
     * given type.
     */
    @Override
    public void openNotification(MessageStyleTypeEnum type, boolean doesTimeout, String message) {
        lastNotification = message;
        if (UI.getCurrent() != null) {
            Notification.show(message, Notification.Type.ERROR_MESSAGE);
        }
    }

    @Override
    public Runnable openOverlay(View overlay, OverlayLayer.ModalityLevel modalityLevel) {
        lastOverlay = overlay;
        Window window = new Window(overlay.asVaadinComponent().getCaption(), overlay.asVaadinComponent());
        window.setWidth("50%");
        window.setHeight("50%");
        window.setModal(modalityLevel == OverlayLayer.ModalityLevel.STRONG);
        if (UI.getCurrent() != null) {
            UI.getCurrent().addWindow(window);
        }
        return () -> {
            window.close();
            lastOverlay = null;
        };
    }
}
