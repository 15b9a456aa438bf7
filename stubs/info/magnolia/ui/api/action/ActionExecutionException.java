// Stand-in for the host API.
package info.magnolia.ui.api.action;

public class ActionExecutionException extends Exception {

    public ActionExecutionException(String message, Throwable cause) {
        super(message, cause);
    }
}
