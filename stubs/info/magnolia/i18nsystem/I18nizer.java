// Stand-in for the host API.
package info.magnolia.i18nsystem;

public class I18nizer {

    public <T> T decorate(T object) {
        return object;
    }
}
