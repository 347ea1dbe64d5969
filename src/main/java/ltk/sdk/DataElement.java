package ltk.sdk;

/** One saved-data element: its bytes and, once the server stored it, its id. */
public class DataElement {
    private byte[] data;
    private String id;

    public DataElement(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
