// Stand-in for the host API.
package info.magnolia.ui.api.overlay;

public interface OverlayLayer {

    enum ModalityLevel {
        STRONG, LIGHT
    }
}
