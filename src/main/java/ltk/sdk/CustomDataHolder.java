package ltk.sdk;

/**
 * This interface defines a set of simple data containers that are use as return types
 * on some of the Service requests.
 */
public interface CustomDataHolder {

	/**
	 * If the service supports the storing of arbitrary data with a request, this data will be returned with the results
	 * using this method.
	 * If no data has been stored, null will be returned.
	 *
	 * @return an application specific data object.
	 */
	public Object getCustomData();
	/**
	 * Stores arbitrary application data with this object.
	 *
	 * @param data an application specific data object.
	 */
	public void setCustomData(Object data);

	/**
	 * If the service supports the storing of 2 arbitrary byte arrays with a request, this data will be returned with
	 * the results using this method.  Usage of these byte arrays are entirely up to domain objects.
	 *
	 * @return an application specific data object.
	 */
	public byte[] getDataA();

	/**
	 * If the service supports the storing of 2 arbitrary byte arrays with a request, this data will be returned with
	 * the results using this method.  Usage of these byte arrays are entirely up to domain objects.
	 *
	 * @return an application specific data object.
	 */
	public byte[] getDataB();

	/**
	 * If the service supports the storing of 4 arbitrary text strings with a request, this data will be returned with
	 * the results using this method.  Usage of these strings is entirely up to domain objects.
	 *
	 * @return an application specific String
	 */
	public String getTextA();

	/**
	 * If the service supports the storing of 4 arbitrary text strings with a request, this data will be returned with
	 * the results using this method.  Usage of these strings is entirely up to domain objects.
	 *
	 * @return an application specific String
	 */
	public String getTextB();

	/**
	 * If the service supports the storing of 4 arbitrary text strings with a request, this data will be returned with
	 * the results using this method.  Usage of these strings is entirely up to domain objects.
	 *
	 * @return an application specific String
	 */
	public String getTextC();

	/**
	 * If the service supports the storing of 4 arbitrary text strings with a request, this data will be returned with
	 * the results using this method.  Usage of these strings is entirely up to domain objects.
	 *
	 * @return an application specific String
	 */
	public String getTextD();

	/**
	 * When reusing instances of the result object, you should be sure to call this method prior to
	 * being (re-)populated with the new results.
	 */
	public void reset();

}
