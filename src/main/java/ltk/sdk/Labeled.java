package ltk.sdk;

/**
 * Interface for label and description retrieval of data elements.
 */
public interface Labeled extends DataObject {
    /**
     * The label shown for a data element.
     */
    public String getLabel();
    public String getDescription();
}
