/*
 * Builds the editor's Vaadin layout once, in the constructor, and nothing changes it afterwards.
 * The layout is an optional header, a full-size panel holding the outline above the content body,
 * and a footer with one button per action. asVaadinComponent returns the root layout.
 */
package info.magnolia.editor;

import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.Panel;
import com.vaadin.v7.ui.VerticalLayout;

import info.magnolia.editor.body.ContentBody;
import info.magnolia.ui.api.view.View;

import java.util.List;
import java.util.Optional;

/**
 * View implementation for the content editor.
 */
public class ContentEditorView implements View {

    private final VerticalLayout rootLayout = new VerticalLayout();

    /**
     * @deprecated {@link #ContentEditorView(ContentBody, View, List, String)} should be used instead, without {@code null}s.
     */
    @Deprecated
    public ContentEditorView(ContentBody body, View contentOutline,
                             List<DefaultContentEditor.Action> actions) {
        // Passing null as the title means no header is added, because the main constructor wraps
        // the title in an Optional.
        this(body, contentOutline, actions, null);
    }

    public ContentEditorView(ContentBody body, View contentOutline,
                             List<DefaultContentEditor.Action> actions, String headerTitle) {

        rootLayout.setSizeFull();

        rootLayout.setDefaultComponentAlignment(Alignment.MIDDLE_CENTER);
        rootLayout.setSpacing(true);
        rootLayout.addStyleName("content-editor-root-layout");

        // The header is added before the panel and footer, so it sits at the top of the root
        // layout.
        Optional.ofNullable(headerTitle)
                .ifPresent(this::addHeader);

        Panel editorBodyPanel = new Panel();
        editorBodyPanel.setSizeFull();
        // Only the width is set, so this container grows with its content inside the fixed-size
        // panel.
        final VerticalLayout bodyAndOutlineContainer = new VerticalLayout();
        bodyAndOutlineContainer.setDefaultComponentAlignment(Alignment.MIDDLE_CENTER);
        bodyAndOutlineContainer.setWidth("100%");
        editorBodyPanel.setContent(bodyAndOutlineContainer);

        CssLayout footer = new CssLayout();
        footer.addStyleName("footer");
        footer.setWidth(100, Sizeable.Unit.PERCENTAGE);

        body.addStyleName("root-layout");
        bodyAndOutlineContainer.addComponent(body);
        final Component contentOutlineComponent = contentOutline.asVaadinComponent();
        // addComponentAsFirst puts the outline above the body even though the body was added
        // first.
        bodyAndOutlineContainer.addComponentAsFirst(contentOutlineComponent);

        actions.forEach(action -> {
            Button button = new Button(action.getActionDefinition().getLabel(), action.getListener());
            button.addStyleName("action-button");
            // The style name is built from the action name with spaces turned into hyphens, so
            // "save draft" becomes "action_save-draft"; other characters are kept.
            button.addStyleName("action_" + action.getActionDefinition().getName().replaceAll(" ", "-"));
            footer.addComponent(button);
        });

        rootLayout.addComponent(editorBodyPanel);
        rootLayout.addComponent(footer);
        // Only the panel gets an expand ratio, so it takes all spare height while the header and
        // footer keep their natural height.
        rootLayout.setExpandRatio(editorBodyPanel, 1);
    }

    /**
     * Adds a heading, to the given title.
     *
     * @param headerTitle
     *            the title to be displayed
     */
    private void addHeader(String headerTitle) {
        Label title = new Label(headerTitle);
        title.addStyleName("heading-1");
        HorizontalLayout header = new HorizontalLayout();
        header.addStyleName("header");
        header.setMargin(false);
        header.setSpacing(false);
        header.setWidth(100, Sizeable.Unit.PERCENTAGE);
        header.addComponents(title);
        // The title fills the full-width header row.
        header.setExpandRatio(title, 1);
        rootLayout.addComponent(header);
    }

    @Override
    public VerticalLayout asVaadinComponent() {
        return rootLayout;
    }
}
