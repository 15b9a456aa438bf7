// Stand-in for the host API.
package info.magnolia.ui.api.app;

import info.magnolia.ui.api.location.Location;
import info.magnolia.ui.api.view.View;

public interface SubApp {

    View start(Location location);
}
