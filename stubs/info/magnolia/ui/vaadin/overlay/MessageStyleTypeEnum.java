// Stand-in for the host API.
package info.magnolia.ui.vaadin.overlay;

public enum MessageStyleTypeEnum {
    /**
     * Only ERROR exists here; Magnolia also defines WARNING and INFO.
     */
    ERROR
}
