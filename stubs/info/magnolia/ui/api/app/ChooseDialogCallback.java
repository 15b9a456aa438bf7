// Stand-in for the host API.
package info.magnolia.ui.api.app;

public interface ChooseDialogCallback {

    void onItemChosen(String actionName, Object chosenValue);

    void onCancel();

    static ChooseDialogCallback composeWith(Runnable runnable, ChooseDialogCallback callback) {
        return new ChooseDialogCallback() {
            @Override
            public void onItemChosen(String actionName, Object chosenValue) {
                callback.onItemChosen(actionName, chosenValue);
                runnable.run();
            }

            @Override
            public void onCancel() {
                callback.onCancel();
                runnable.run();
            }
        };
    }
}
