package ltk.sdk;

import com.jalnetec.nb.data.EventContainer;

/** A place sent with a signature, an optional banner and an optional text. */
public class PlaceMessage implements Message {
    private final String signature;
    private final EventContainer place;
    private final String bannerId;
    private final String text;

    public PlaceMessage(String signature, EventContainer place, String bannerId, String text) {
        this.signature = signature;
        this.place = place;
        this.bannerId = bannerId;
        this.text = text;
    }

    public String getSignature() {
        return signature;
    }

    public EventContainer getPlace() {
        return place;
    }

    /** The banner's id, or null for none. */
    public String getBannerId() {
        return bannerId;
    }

    @Override
    public String getText() {
        return text;
    }
}
