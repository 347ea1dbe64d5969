package ltk.sdk;

/**
 * Represents a list of {@link DataElement}s together with a set of labels.
 */
public interface ValueSet {
	/**
	 * Returns all the {@link DataElement}s belonging to the value set.
	 * @return an array of the {@link DataElement}s
	 */
	public DataElement[] getEntries();

	/**
	 * Returns all the labels associated with the value set
	 * @return an array of {@link String}s representing the labels
	 */
	public String[] getLabels();

}
