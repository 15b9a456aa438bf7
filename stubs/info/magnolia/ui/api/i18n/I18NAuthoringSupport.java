// Stand-in for the host API.
package info.magnolia.ui.api.i18n;

public class I18NAuthoringSupport {
}
