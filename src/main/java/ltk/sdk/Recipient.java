package ltk.sdk;

/** One recipient of a message: the address, and the access token the server needs for it (optional). */
public class Recipient {
    private final String address;
    private final String accessToken;

    public Recipient(String address) {
        this(address, null);
    }

    public Recipient(String address, String accessToken) {
        this.address = address;
        this.accessToken = accessToken;
    }

    public String getAddress() {
        return address;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
