// Stand-in for the host API.
package info.magnolia.ui.dialog.definition;

import info.magnolia.ui.api.action.ActionDefinition;
import info.magnolia.ui.api.action.ConfiguredActionDefinition;
import info.magnolia.ui.api.overlay.OverlayLayer;
import info.magnolia.ui.form.field.definition.FieldDefinition;
import info.magnolia.ui.vaadin.integration.contentconnector.ConfiguredContentConnectorDefinition;

import java.util.LinkedHashMap;
import java.util.Map;

public class ConfiguredChooseDialogDefinition {

    private final Map<String, ActionDefinition> actions = new LinkedHashMap<>();
    private String label;
    private FieldDefinition field;
    private ConfiguredContentConnectorDefinition contentConnector;
    private OverlayLayer.ModalityLevel modalityLevel = OverlayLayer.ModalityLevel.STRONG;

    public ConfiguredChooseDialogDefinition() {
        for (String name : new String[]{"commit", "cancel"}) {
            ConfiguredActionDefinition action = new ConfiguredActionDefinition();
            action.setName(name);
            action.setLabel(name);
            actions.put(name, action);
        }
    }

    public Map<String, ActionDefinition> getActions() {
        return actions;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public FieldDefinition getField() {
        return field;
    }

    public void setField(FieldDefinition field) {
        this.field = field;
    }

    public ConfiguredContentConnectorDefinition getContentConnector() {
        return contentConnector;
    }

    public void setContentConnector(ConfiguredContentConnectorDefinition contentConnector) {
        this.contentConnector = contentConnector;
    }

    public OverlayLayer.ModalityLevel getModalityLevel() {
        return modalityLevel;
    }

    public void setModalityLevel(OverlayLayer.ModalityLevel modalityLevel) {
        this.modalityLevel = modalityLevel;
    }
}
