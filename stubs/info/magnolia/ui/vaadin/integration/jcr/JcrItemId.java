// Stand-in for the host API.
package info.magnolia.ui.vaadin.integration.jcr;

public record JcrItemId(String uuid, String workspace) {
}
