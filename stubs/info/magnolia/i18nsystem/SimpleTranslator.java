// Stand-in for the host API.
package info.magnolia.i18nsystem;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.Properties;

public class SimpleTranslator {

    private final Properties messages = new Properties();

    public SimpleTranslator() throws IOException {
        for (URL url : Collections.list(getClass().getClassLoader().getResources("i18n/messages.properties"))) {
            try (InputStream in = url.openStream()) {
                messages.load(in);
            }
        }
    }

    public String translate(String key, Object... args) {
        return MessageFormat.format(messages.getProperty(key, key), args);
    }
}
