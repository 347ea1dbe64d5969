package ltk.sdk;

/** The outcome of an operation, as the bytes it produced (SecureOutput.toResult). */
public class ResultData {
    private final byte[] data;

    public ResultData(byte[] data) {
        this.data = data;
    }

    /** The bytes a native stream (the QA log's file) holds. */
    ResultData(NativeStream source) throws java.io.IOException {
        this(source.toByteArray());
    }
}
