/*
 * Declares a store of int, String and boolean values keyed by Integer, plus shared Boolean
 * constants.
 */
package ltk.sdk;

/** Typed values by integer key. */
public interface ParameterStore {
    Boolean TRUE_VALUE = Boolean.TRUE;
    Boolean FALSE_VALUE = Boolean.FALSE;

    void putInt(Integer key, int value);

    void putString(Integer key, String value);

    void putBoolean(Integer key, boolean value);

    boolean getBoolean(Integer key);

    int getInt(Integer key);

    String getString(Integer key);
}
