package ltk.sdk;

import com.jalnetec.nb.data.EventContainer;

/** Shared content: an optional place and an optional text. */
public class ShareMessage implements Message {
    private final EventContainer place;
    private final String text;

    public ShareMessage(EventContainer place, String text) {
        this.place = place;
        this.text = text;
    }

    /** The place shared, or null for none. */
    public EventContainer getPlace() {
        return place;
    }

    @Override
    public String getText() {
        return text;
    }
}
