// Stand-in for the host API.
package info.magnolia.ui.dialog.choosedialog;

import com.vaadin.v7.data.util.PropertysetItem;
import com.vaadin.v7.ui.Field;

import info.magnolia.objectfactory.ComponentProvider;
import info.magnolia.ui.api.app.ChooseDialogCallback;
import info.magnolia.ui.api.context.UiContext;
import info.magnolia.ui.dialog.definition.ConfiguredChooseDialogDefinition;
import info.magnolia.ui.form.field.factory.FieldFactory;
import info.magnolia.ui.form.field.factory.FieldFactoryFactory;

import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;

public class ChooseDialogPresenterImpl {

    private final ComponentProvider componentProvider;

    @Inject
    public ChooseDialogPresenterImpl(ComponentProvider componentProvider) {
        this.componentProvider = componentProvider;
    }

    public ChooseDialogView start(ChooseDialogCallback callback, ConfiguredChooseDialogDefinition definition, UiContext uiContext, Object selectedItemId) {
        FieldFactory fieldFactory = componentProvider.newInstance(FieldFactoryFactory.class).createFieldFactory(definition.getField(), new PropertysetItem());
        fieldFactory.setComponentProvider(componentProvider);
        Field<?> field = fieldFactory.createField();
        ChooseDialogView view = new ChooseDialogView(definition.getLabel(), field);
        AtomicReference<Runnable> closer = new AtomicReference<>();
        definition.getActions().forEach((name, action) -> view.addAction(action.getLabel(), event -> {
            closer.get().run();
            if ("commit".equals(name)) {
                callback.onItemChosen(name, field.getValue());
            } else {
                callback.onCancel();
            }
        }));
        closer.set(uiContext.openOverlay(view, definition.getModalityLevel()));
        return view;
    }
}
