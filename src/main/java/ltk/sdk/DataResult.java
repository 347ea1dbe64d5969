package ltk.sdk;

/** The outcome of a datastore request: the elements stored or retrieved, or the keys deleted. */
public class DataResult {
    private final DataElement[] elements;
    private final String[] keys;

    public DataResult(DataElement[] elements) {
        this.elements = elements;
        this.keys = null;
    }

    public DataResult(String[] keys) {
        this.elements = null;
        this.keys = keys;
    }

    public DataElement[] getElements() {
        return elements;
    }

    public String[] getKeys() {
        return keys;
    }
}
