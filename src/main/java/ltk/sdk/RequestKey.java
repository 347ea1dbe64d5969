package ltk.sdk;

/**
 * Names one stored item: its type (a byte, kept as its decimal text), the data set it belongs to
 * and, for content and sign keys, the item within the set. Equal fields make equal keys.
 */
public class RequestKey {
    private final String type;
    private final String datasetId;
    private final String itemId;
    private String contentName;
    private boolean saveForced;

    private RequestKey(byte type, String datasetId, String itemId) {
        this.type = String.valueOf(type);
        this.datasetId = datasetId;
        this.itemId = itemId;
    }

    public static RequestKey create(byte type, String datasetId) {
        return new RequestKey(type, datasetId, datasetId);
    }

    public static RequestKey create(byte type, String datasetId, String itemId) {
        return new RequestKey(type, datasetId, itemId);
    }

    /** A key for one piece of content of a city's data set. */
    public static RequestKey createForContent(byte type, String cityName, String contentName) {
        RequestKey key = new RequestKey(type, cityName, cityName + "/" + contentName);
        key.contentName = contentName;
        return key;
    }

    /** The file name under which a data set of this type is stored. */
    public static String toFileKey(String type, String datasetId) {
        return type + "_" + datasetId;
    }

    public String getType() {
        return type;
    }

    public String getDatasetId() {
        return datasetId;
    }

    public String getItemId() {
        return itemId;
    }

    /** The content within the data set, for content keys; null otherwise. */
    public String getContentName() {
        return contentName;
    }

    /** Whether finishing this key's download saves the manifest at once. */
    public boolean isSaveForced() {
        return saveForced;
    }

    public void setSaveForced(boolean saveForced) {
        this.saveForced = saveForced;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RequestKey)) {
            return false;
        }
        RequestKey k = (RequestKey) o;
        return type.equals(k.type) && same(datasetId, k.datasetId) && same(itemId, k.itemId);
    }

    @Override
    public int hashCode() {
        return (type + "/" + datasetId + "/" + itemId).hashCode();
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
