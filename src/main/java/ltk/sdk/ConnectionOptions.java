package ltk.sdk;

/**
 * Connection options.
 */

public class ConnectionOptions extends OptionsBase {
    /**
     * mode of the connection
     */
    byte mode = MODE_A;

    /**
     * payload of the connection
     */
    byte[] payload = EMPTY_BYTES;

    /**
     * timeout of the connection
     */
    int timeout = DEFAULT_TIMEST;

    /**
     * enabled flag of the connection
     */
    boolean enabled = true;

    /**
     * Mode values start at 1, so 0 is none of them. setMode does not check the range.
     */
    public final static byte MODE_A = 0x01;
    public final static byte MODE_B = 0x02;
    public final static byte MODE_C = 0x03;

    /**
     * The default payload is one shared empty array, so getPayload returns null only after
     * setPayload(null).
     */
    private final static byte[] EMPTY_BYTES = new byte[0];

    /**
     * Default for timeout. This class gives no unit for it.
     */
    public final static int DEFAULT_TIMEST= 10;

    /**
     * @return mode, one of MODE_A, MODE_B or MODE_C
     */
    public byte getMode() {
        return this.mode;
    }

    public void setMode(byte mode) {
        this.mode = mode;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }

    public int getTimeout() {
        return timeout;
    }

    public boolean isEnabled() {
        return enabled;
    }

}
