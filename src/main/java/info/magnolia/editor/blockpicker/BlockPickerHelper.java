/*
 * Builds a choose-dialog definition whose field is the block picker and whose content connector is
 * the block registry connector, and opens that dialog on request. The definition is built once per
 * instance and reused. Each opening uses a fresh component provider bound to its own UI context.
 * The caller's callback is combined with a runnable that releases that context's bean store.
 */
package info.magnolia.editor.blockpicker;

import info.magnolia.i18nsystem.SimpleTranslator;
import info.magnolia.objectfactory.ComponentProvider;
import info.magnolia.ui.api.action.ConfiguredActionDefinition;
import info.magnolia.ui.api.app.ChooseDialogCallback;
import info.magnolia.ui.api.context.UiContext;
import info.magnolia.ui.api.ioc.SubAppScoped;
import info.magnolia.ui.api.overlay.OverlayLayer;
import info.magnolia.ui.contentapp.choosedialog.ChooseDialogComponentProviderUtil;
import info.magnolia.ui.dialog.choosedialog.ChooseDialogPresenterImpl;
import info.magnolia.ui.dialog.choosedialog.ChooseDialogView;
import info.magnolia.ui.dialog.definition.ConfiguredChooseDialogDefinition;
import info.magnolia.ui.framework.ioc.SessionStore;
import info.magnolia.ui.framework.ioc.UiContextBoundComponentProvider;

import javax.inject.Inject;

/**
 *
 * Helper to open the blockpicker.
 * Builds a choose definition for the blocks.
 */
@SubAppScoped
public class BlockPickerHelper {

    private final ConfiguredChooseDialogDefinition chooseDialogDefinition;
    private ComponentProvider parentProvider;
    private SimpleTranslator translator;

    @Inject
    public BlockPickerHelper(ComponentProvider parentProvider, SimpleTranslator translator) {
        this.parentProvider = parentProvider;
        this.translator = translator;
        // This must run after translator is assigned, because createBlockPickerDefinition uses it.
        this.chooseDialogDefinition = createBlockPickerDefinition();
    }

    public void openBlockPicker(UiContext uiContext, ChooseDialogCallback callback) {
        // A new provider per call gives each open dialog its own bean store, which the destruction
        // callback releases later.
        final UiContextBoundComponentProvider chooseDialogProvider = createChooseDialogComponentProvider();
        // This runnable will be called when we are done and hidden the dialog.
        Runnable destructionCallback = () -> SessionStore.access().releaseBeanStore(chooseDialogProvider.getUiContextReference());
        final ChooseDialogCallback composedCallback = ChooseDialogCallback.composeWith(destructionCallback, callback);

        // The presenter comes from the dialog's own provider, so its dependencies, such as the
        // content connector, are resolved in that dialog's context.
        final ChooseDialogPresenterImpl presenter = chooseDialogProvider.newInstance(ChooseDialogPresenterImpl.class);
        final ChooseDialogView view = presenter.start(composedCallback, chooseDialogDefinition, uiContext, null);

        // The height can only be set after start, because that is what returns the view.
        view.asVaadinComponent().setHeight("100%");
    }

    protected UiContextBoundComponentProvider createChooseDialogComponentProvider() {
        return ChooseDialogComponentProviderUtil.createChooseDialogComponentProvider(chooseDialogDefinition, parentProvider);
    }

    protected ConfiguredChooseDialogDefinition createBlockPickerDefinition() {
        ConfiguredChooseDialogDefinition result = new ConfiguredChooseDialogDefinition();
        ((ConfiguredActionDefinition) result.getActions().get("commit")).setLabel("choose");
        result.setField(new BlockPickerFieldDefinition());
        result.setContentConnector(new BlockRegistryContentConnectorDefinition());
        result.setModalityLevel(OverlayLayer.ModalityLevel.LIGHT);
        result.setLabel(translator.translate("choose"));
        return result;
    }
}
