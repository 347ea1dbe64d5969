/*
 * Stores typed values in a Hashtable keyed by Integer. Getters cast the stored object, so reading
 * a key with a getter of a different type throws ClassCastException. A missing key reads as false,
 * Integer.MIN_VALUE or null, depending on the getter.
 */
package ltk.sdk;

import java.util.Hashtable;

public class ParameterMap implements ParameterStore {
	private Hashtable values = new Hashtable();

	@Override
	public void putInt(Integer key, int val) {
		values.put(key, new Integer(val));
	}

	@Override
	public void putString(Integer key, String val) {
		values.put(key, val);
	}

	@Override
	public void putBoolean(Integer key, boolean val) {
		values.put(key, (val == true) ? TRUE_VALUE : FALSE_VALUE);
	}

	@Override
	public boolean getBoolean(Integer key) {
		Boolean val = (Boolean) values.get(key);
		return val == null ? false : val.booleanValue();
	}

	@Override
	public int getInt(Integer key) {
		Integer i = (Integer) values.get(key);
		// Integer.MIN_VALUE marks an absent key, so a stored MIN_VALUE cannot be told apart from a
		// missing one.
		return i == null ? Integer.MIN_VALUE : i.intValue();
	}

	@Override
	public String getString(Integer key) {
		return (String) values.get(key);
	}
}
