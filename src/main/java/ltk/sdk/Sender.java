package ltk.sdk;

/** Who sends a message: the address, the name shown with it and an optional code. */
public class Sender {
    private final String address;
    private final String name;
    private final String code;

    public Sender(String address, String name, String code) {
        this.address = address;
        this.name = name;
        this.code = code;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    /** The sender's code, or null for none. */
    public String getCode() {
        return code;
    }
}
