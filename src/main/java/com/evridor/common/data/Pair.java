/*
 * Wraps a search-library key/value pair, passing every read, package-private write and string
 * conversion straight to it; getInternalObject exposes that wrapped pair.
 */
package com.evridor.common.data;

import com.evridor.common.LTKObject;

public class Pair implements LTKObject {

    private com.jalnetec.nb.data.Pair internalPair;

    public Pair(Object internalPairObject) {
        // The cast throws ClassCastException for any other type.
        internalPair = (com.jalnetec.nb.data.Pair) internalPairObject;
    }

    public Pair(String key, String value) {
        this.internalPair = new com.jalnetec.nb.data.Pair(key, value);
    }

    public Object getInternalObject() {
        return internalPair;
    }

    public String getKey() {
        return internalPair.getKey();
    }

    public String getValue() {
        return internalPair.getValue();
    }
    
    /*package*/ void setKey(String newkey) {
        // This writes to the wrapped pair itself, so holders of getInternalObject see the new key.
        this.internalPair.setKey(newkey);
    }

    /*package*/ void setValue(String newvalue) {
        this.internalPair.setValue(newvalue);
    }

    public String toString() {
        return internalPair.toString();
    }

}
