package ltk.sdk;

/**
 * A piece of recorded speech in the server's audio format ("wav", "wav16", "amr", "qcp", "spx", "spx16").
 */
public class Utterance {

    private final String encoding;
    private final byte[] data;

    public Utterance(String encoding, byte[] data) {
        this.encoding = encoding;
        this.data = data;
    }

    public String getEncoding() {
        return encoding;
    }

    public byte[] getData() {
        return data;
    }
}
