package ltk.sdk;

/** The outcome of an operation, as the bytes it produced (SecureOutput.toResult). */
public class ResultData {
    private final byte[] data;

    public ResultData(byte[] data) {
        this.data = data;
    }
}
