package ltk.sdk;

/**
 * A plain key and value, as sent in the content of a place search.
 */
public class KeyValueItem {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
