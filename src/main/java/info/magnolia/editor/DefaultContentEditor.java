/*
 * Assembles a content editor for one JCR node from the sub-app's content definition. It resolves
 * block definitions from the block registry, builds the content body with a block factory and
 * picker, starts the outline form, and wraps both in a ContentEditorView with one footer button
 * per configured action. Each button runs the action executor on the body, outline and node, and
 * shows an error notification on failure. A ContentChangedEvent handler on the admincentral bus
 * keeps the sub-app location's node path in step with the node; it is removed on view detach and
 * added again on attach.
 */
package info.magnolia.editor;

import com.google.common.collect.Lists;
import com.vaadin.ui.Button;

import info.magnolia.block.Block;
import info.magnolia.block.BlockDefinition;
import info.magnolia.block.BlockPicker;
import info.magnolia.config.registry.Registry;
import info.magnolia.editor.app.ContentEditorSubAppDescriptor;
import info.magnolia.editor.block.DefaultBlockFactory;
import info.magnolia.editor.blockpicker.BlockTypePicker;
import info.magnolia.editor.body.ContentBody;
import info.magnolia.editor.body.ContentEditorConfiguration;
import info.magnolia.editor.registry.BlockRegistry;
import info.magnolia.event.EventBus;
import info.magnolia.event.HandlerRegistration;
import info.magnolia.i18nsystem.SimpleTranslator;
import info.magnolia.jcr.RuntimeRepositoryException;
import info.magnolia.objectfactory.ComponentProvider;
import info.magnolia.ui.api.action.ActionDefinition;
import info.magnolia.ui.api.action.ActionExecutionException;
import info.magnolia.ui.api.action.ActionExecutor;
import info.magnolia.ui.api.app.SubAppContext;
import info.magnolia.ui.api.context.UiContext;
import info.magnolia.ui.api.event.ContentChangedEvent;
import info.magnolia.ui.api.view.View;
import info.magnolia.ui.contentapp.detail.DetailLocation;
import info.magnolia.ui.dialog.formdialog.FormBuilder;
import info.magnolia.ui.vaadin.integration.jcr.JcrNodeAdapter;
import info.magnolia.ui.vaadin.overlay.MessageStyleTypeEnum;

import java.io.Serializable;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.inject.Named;
import javax.jcr.RepositoryException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Default implementation of {@link ContentEditor}. Adds a {@link ContentOutline} and a {@link ContentBody} to a root
 * layout.
 */
class DefaultContentEditor implements ContentEditor {

    private static final Logger log = LoggerFactory.getLogger(DefaultContentEditor.class);

    /**
     * Built at the end of the constructor; getView returns this same instance.
     */
    private final ContentEditorView view;

    // Content app definition used to populate this view
    private final ContentDefinition definition;

    private final BlockRegistry blockRegistry;

    /**
     * Null while the view is detached; the attach listener uses this to avoid registering the
     * handler twice.
     */
    private HandlerRegistration contentChangedRegistration;

    @Inject
    DefaultContentEditor(ComponentProvider componentProvider,
                         SubAppContext subAppContext,
                         BlockRegistry blockRegistry,
                         JcrNodeAdapter jcrNodeAdapter,
                         FormBuilder formBuilder,
                         BlockTypePicker blockTypePicker,
                         List<Block> initialBlocks,
                         ActionExecutor actionExecutor,
                         UiContext uiContext,
                         @Named("admincentral") EventBus eventBus,
                         SimpleTranslator i18n) {
        // The sub-app must be declared with a ContentEditorSubAppDescriptor; any other descriptor
        // type throws ClassCastException here.
        final ContentEditorSubAppDescriptor subAppDescriptor = (ContentEditorSubAppDescriptor) subAppContext.getSubAppDescriptor();
        this.definition = subAppDescriptor.getContentDefinition();
        this.blockRegistry = blockRegistry;

        final DefaultBlockFactory blockFactory = new DefaultBlockFactory(componentProvider, blockRegistry, jcrNodeAdapter);
        // Adapts the block type picker to a BlockPicker: once a definition is chosen, the shared
        // factory turns it into a block before the caller's callback gets it.
        final BlockPicker blockPicker = callback -> blockTypePicker.pickBlockType(blockDefinition -> {
            callback.accept(blockFactory.createBlock(blockDefinition));
        });
        // Unlike the available blocks below, a missing initial block is not caught here, so it
        // aborts construction.
        final BlockDefinition initialBlockDefinition = blockRegistry
                .getProvider(definition.getInitialBlock())
                .get();
        // Unknown names are logged and dropped. For example, blocks [text, image, quote] with no
        // 'quote' definition give two available definitions, while withBlocks still receives all
        // three names.
        final List<BlockDefinition> availableBlocks = definition.getBlocks()
                .stream()
                .map(this::getBlockDefinition)
                .filter(Optional::isPresent) // using 'optional' but we handle the fact that a block referenced in the content app may not exist.
                .map(Optional::get)
                .collect(Collectors.toList());
        final ContentEditorConfiguration contentEditorConfiguration = ContentEditorConfiguration
                .contentEditorConfiguration()
                .withBlocks(definition.getBlocks())
                .withAvailableBlockDefinitions(availableBlocks)
                .withInitialBlockDefinition(initialBlockDefinition)
                .withLinkableApps(definition.getLinkableApps())
                .withInlinePickerItemsLimit(definition.getNumInlinePickerItems())
                .build();
        // Built through the component provider, with these four objects passed as explicit
        // constructor arguments.
        final ContentBody body = componentProvider.newInstance(ContentBody.class, blockFactory, blockPicker, initialBlocks, contentEditorConfiguration);
        final ContentOutline contentOutline = new ContentOutline(formBuilder);
        // The outline is bound to the same node adapter as the block factory, so both edit the
        // same item.
        final View outlineView = contentOutline.start(definition, jcrNodeAdapter);

        List<Action> actions = Lists.newArrayList();
        // One Action is created per descriptor action, in the map's iteration order, which becomes
        // the order of the footer buttons.
        subAppContext.getSubAppDescriptor().getActions().forEach((actionName, actionDefinition) -> {
            // The intersection cast makes the listener serializable along with the Vaadin session.
            final Button.ClickListener clickHandler = (Button.ClickListener & Serializable) event ->
                    executeAction(jcrNodeAdapter, actionExecutor, uiContext, body, contentOutline, actionName, actionDefinition);
            actions.add(new Action(clickHandler, actionDefinition));
        });

        final ContentChangedEvent.Handler contentChangedHandler = event -> {
            // Only events for this editor's own item are handled; events for other items on the
            // shared bus are ignored.
            if (jcrNodeAdapter.getItemId().equals(event.getItemId())) {
                try {
                    // reflect updated node name in the location
                    final DetailLocation location = DetailLocation.wrap(subAppContext.getLocation());
                    // The path is read again from the node so that a rename shows up in the
                    // location.
                    location.updateNodePath(jcrNodeAdapter.getJcrItem().getPath());
                    // This will update the browser hash location
                    subAppContext.getAppContext().updateSubAppLocation(subAppContext, location);
                } catch (RepositoryException ex) {
                    // The exception is wrapped because the handler cannot throw the checked
                    // RepositoryException.
                    throw new RuntimeRepositoryException(ex);
                }
            }
        };
        contentChangedRegistration = eventBus.addHandler(ContentChangedEvent.class, contentChangedHandler);

        view = new ContentEditorView(body, outlineView, actions, i18n.translate("header.title"));
        // The handler leaves the application-wide bus when the editor's view is detached, so a
        // closed editor is released, and is added again if the view is attached again.
        view.asVaadinComponent().addDetachListener(event -> {
            contentChangedRegistration.removeHandler();
            contentChangedRegistration = null;
        });
        view.asVaadinComponent().addAttachListener(event -> {
            // Attach also fires the first time the view is shown, while the registration from the
            // constructor still exists; this null check prevents a second registration then.
            if (contentChangedRegistration == null) {
                contentChangedRegistration = eventBus.addHandler(ContentChangedEvent.class, contentChangedHandler);
            }
        });
    }

    /**
     * A block configured for the content editor may have no definition in the block registry.
     *
     * @param blockDefinitionName A name of assumably existing block definition.
     * @return Block definition of given name, if one is found, or an empty {@link Optional} otherwise.
     */
    private Optional<BlockDefinition> getBlockDefinition(String blockDefinitionName) {
        try {
            // Only NoSuchDefinitionException is caught; any other failure from the provider
            // propagates to the constructor.
            return Optional.of(blockRegistry.getProvider(blockDefinitionName).get());
        } catch (Registry.NoSuchDefinitionException nsde) {
            log.error("Could not find configured block '{}' in block registry.", blockDefinitionName, nsde);
            return Optional.empty();
        }
    }

    @Override
    public ContentDefinition getDefinition() {
        return definition;
    }

    @Override
    public View getView() {
        return view;
    }

    private void executeAction(JcrNodeAdapter jcrNodeAdapter,
                               ActionExecutor actionExecutor,
                               UiContext uiContext,
                               ContentBody body,
                               ContentOutline contentOutline,
                               String actionName,
                               ActionDefinition actionDefinition) {
        try {
            // After the name and definition, the executor receives the body, the outline and the
            // node adapter, in that order.
            actionExecutor.execute(actionName, actionDefinition, body, contentOutline, jcrNodeAdapter);
        } catch (ActionExecutionException e) {
            // The user sees only the definition's failure message; the exception details go to the
            // log.
            uiContext.openNotification(MessageStyleTypeEnum.ERROR, true, actionDefinition.getFailureMessage());
            log.error("Failed to execute content editor action", e);
        }
    }

    /**
     * Pairs a footer button's click listener with its action definition, which ContentEditorView
     * reads for the button label and style name.
     */
    static class Action {
        private final Button.ClickListener listener;
        private final ActionDefinition actionDefinition;

        Action(final Button.ClickListener listener, final ActionDefinition actionDefinition) {
            this.listener = listener;
            this.actionDefinition = actionDefinition;
        }

        public Button.ClickListener getListener() {
            return listener;
        }

        ActionDefinition getActionDefinition() {
            return actionDefinition;
        }
    }
}
