package ltk.sdk;

import java.util.Vector;

/** One data set of the content manifest: its id, name, type, version and the content it holds. */
public class ManifestEntry {
    String name;
    String datasetId;
    private byte type;
    private String version;
    Vector contentDetails = new Vector();

    public String getDatasetId() {
        return datasetId;
    }

    public void setDatasetId(String datasetId) {
        this.datasetId = datasetId;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Vector getContentDetails() {
        return contentDetails;
    }

    public void addContentDetail(ContentDetail detail) {
        contentDetails.addElement(detail);
    }

    /** Takes the other entry's version and content: details of the same name are replaced, new ones added. */
    public void merge(ManifestEntry other) {
        if (other.version != null) {
            version = other.version;
        }
        for (int i = 0; i < other.contentDetails.size(); i++) {
            ContentDetail detail = (ContentDetail) other.contentDetails.elementAt(i);
            int at = indexOf(detail.getName());
            if (at >= 0) {
                contentDetails.setElementAt(detail, at);
            } else {
                contentDetails.addElement(detail);
            }
        }
    }

    /**
     * Merges the other entry in and returns the keys of its content that must be downloaded: the
     * details this entry lacked or held in another version.
     */
    public RequestKey[] mergePending(ManifestEntry other) {
        Vector pending = new Vector();
        for (int i = 0; i < other.contentDetails.size(); i++) {
            ContentDetail detail = (ContentDetail) other.contentDetails.elementAt(i);
            int at = indexOf(detail.getName());
            ContentDetail known = at >= 0 ? (ContentDetail) contentDetails.elementAt(at) : null;
            if (known == null || known.getVersion() == null || !known.getVersion().equals(detail.getVersion())) {
                detail.markChanged();
                pending.addElement(RequestKey.createForContent(type, datasetId, detail.getName()));
            }
        }
        merge(other);
        RequestKey[] keys = new RequestKey[pending.size()];
        pending.copyInto(keys);
        return keys;
    }

    private int indexOf(String detailName) {
        for (int i = 0; i < contentDetails.size(); i++) {
            String name = ((ContentDetail) contentDetails.elementAt(i)).getName();
            if (name != null && name.equalsIgnoreCase(detailName)) {
                return i;
            }
        }
        return -1;
    }
}
