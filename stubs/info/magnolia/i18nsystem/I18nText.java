// Stand-in for the host API.
package info.magnolia.i18nsystem;

public @interface I18nText {
}
