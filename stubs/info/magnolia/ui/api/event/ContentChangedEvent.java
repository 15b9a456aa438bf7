// Stand-in for the host API.
package info.magnolia.ui.api.event;

import info.magnolia.event.Event;

public class ContentChangedEvent implements Event<ContentChangedEvent.Handler> {

    private final Object itemId;

    public ContentChangedEvent(Object itemId) {
        this.itemId = itemId;
    }

    public Object getItemId() {
        return itemId;
    }

    @Override
    public void dispatch(Handler handler) {
        handler.onContentChanged(this);
    }

    public interface Handler {

        void onContentChanged(ContentChangedEvent event);
    }
}
