/*
 * An immutable record of a device's model, carrier and screen. The constructor sets all five final
 * fields once, and each getter returns its field unchanged.
 */
package ltk.sdk;

/** What a device tells of itself: its model, its carrier and its screen. */
public class DeviceData {

    private final String model;
    private final String carrier;
    private final int screenWidth;
    private final int screenHeight;
    private final int screenDpi;

    /**
     * Nothing is checked: null strings and zero or negative sizes are stored as given.
     */
    public DeviceData(String model, String carrier, int screenWidth, int screenHeight, int screenDpi) {
        this.model = model;
        this.carrier = carrier;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.screenDpi = screenDpi;
    }

    public String getModel() {
        return model;
    }

    public String getCarrier() {
        return carrier;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenDpi() {
        return screenDpi;
    }
}
