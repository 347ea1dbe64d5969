/*
 * Declares a supplier of two separate char arrays, one per getter.
 */
package ltk.sdk;

public interface CharArrayProvider {
	public char[] getFirstArray();
	public char[] getSecondArray();
}
