// Stand-in for the host API.
package info.magnolia.ui.vaadin.integration.contentconnector;

public class ConfiguredContentConnectorDefinition {

    private Class<? extends AbstractContentConnector> implementationClass;

    public Class<? extends AbstractContentConnector> getImplementationClass() {
        return implementationClass;
    }

    public void setImplementationClass(Class<? extends AbstractContentConnector> implementationClass) {
        this.implementationClass = implementationClass;
    }
}
