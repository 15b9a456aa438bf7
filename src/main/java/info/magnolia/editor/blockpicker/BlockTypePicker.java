/*
 * Opens the block picker in this sub-app's UI context and passes the chosen block definition to a
 * consumer. Cancelling does nothing.
 */
package info.magnolia.editor.blockpicker;

import info.magnolia.block.BlockDefinition;
import info.magnolia.ui.api.app.ChooseDialogCallback;
import info.magnolia.ui.api.context.UiContext;
import info.magnolia.ui.api.ioc.SubAppScoped;

import java.util.function.Consumer;

import javax.inject.Inject;

/**
 *
 * Wrapper around the {@link BlockPickerHelper} that passes the chosen block definition to a consumer.
 */
@SubAppScoped
public class BlockTypePicker {
    
    private final BlockPickerHelper helper;
    private final UiContext uiContext;
    
    @Inject
    public BlockTypePicker(BlockPickerHelper helper, UiContext uiContext) {
        this.helper = helper;
        this.uiContext = uiContext;
    }
    
    public void pickBlockType(Consumer<BlockDefinition> consumer) {
        helper.openBlockPicker(uiContext, new ChooseDialogCallback() {
            @Override
            public void onCancel() {
                
            }
            
            @Override
            public void onItemChosen(String actionName, Object itemId) {
                // The cast relies on the dialog's connector using BlockDefinition objects as item
                // ids.
                consumer.accept((BlockDefinition) itemId);
            }
        });
    }
}
