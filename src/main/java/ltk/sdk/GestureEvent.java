package ltk.sdk;

/** An input event handed to the map layers, of the kind its type names. */
public class GestureEvent {
    private final int type;

    public GestureEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
