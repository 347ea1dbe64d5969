package ltk.sdk;

/** An SDK failure described by a message. */
public class SdkException extends Exception {
    public SdkException(String message) {
        super(message);
    }
}
