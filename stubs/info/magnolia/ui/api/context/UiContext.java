// Stand-in for the host API.
package info.magnolia.ui.api.context;

import info.magnolia.ui.api.overlay.OverlayLayer;
import info.magnolia.ui.api.view.View;
import info.magnolia.ui.vaadin.overlay.MessageStyleTypeEnum;

public interface UiContext {

    void openNotification(MessageStyleTypeEnum type, boolean doesTimeout, String message);

    /**
     * Magnolia returns an OverlayCloser here, not a Runnable.
     */
    Runnable openOverlay(View view, OverlayLayer.ModalityLevel modalityLevel);
}
