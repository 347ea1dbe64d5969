package com.evridor.common.data;

import com.evridor.common.LTKObject;
import com.jalnetec.nb.search.singlesearch.SingleSearchFilter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The key/value pairs and result style that a search sends, so that a result can be searched
 * again. It wraps a {@link com.jalnetec.nb.search.SearchFilter}.
 */
public class SearchFilter implements LTKObject {

    private final com.jalnetec.nb.search.SearchFilter internalFilter;

    public SearchFilter() {
        this(new SingleSearchFilter(""));
    }

    /**
     * @param internalFilterObject a navbuilder SearchFilter; anything else throws
     *        ClassCastException
     */
    public SearchFilter(Object internalFilterObject) {
        internalFilter = (com.jalnetec.nb.search.SearchFilter) internalFilterObject;
    }

    public Object getInternalObject() {
        return internalFilter;
    }

    /**
     * Appends a pair; an earlier pair with the same key stays.
     */
    public void addKeyValuePair(String key, String value) {
        internalFilter.addFilter(new com.jalnetec.nb.data.Pair(key, value));
    }

    /**
     * Replaces the value of the first pair with this key, or appends the pair.
     */
    public void updateSearchPair(String key, String value) {
        internalFilter.putFilter(new com.jalnetec.nb.data.Pair(key, value));
    }

    public int getFilterCount() {
        return internalFilter.getFilterCount();
    }

    public Pair getSearchPair(int index) {
        return new Pair(internalFilter.getFilter(index));
    }

    /** @return the value of the first pair with this key, or null */
    public String getValue(String key) {
        return internalFilter.getValue(key);
    }

    public String getResultStyle() {
        return internalFilter.getResultStyle();
    }

    public void setResultStyle(String resultStyle) {
        internalFilter.setResultStyle(resultStyle);
    }

    /**
     * The stored form of the filter: the pair count, each key and value, then the result style
     * (empty when none).
     */
    public byte[] toByteArray() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            int count = getFilterCount();
            out.writeInt(count);
            for (int i = 0; i < count; i++) {
                com.jalnetec.nb.data.Pair pair = internalFilter.getFilter(i);
                out.writeUTF(pair.getKey());
                out.writeUTF(pair.getValue());
            }
            out.writeUTF(getResultStyle() == null ? "" : getResultStyle());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /**
     * Reads what {@link #toByteArray()} wrote.
     *
     * @return the filter, or null for no bytes
     * @throws IllegalArgumentException for bytes that are not a stored filter
     */
    static SearchFilter fromByteArray(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        try {
            SearchFilter filter = new SearchFilter();
            for (int count = in.readInt(); count > 0; count--) {
                filter.addKeyValuePair(in.readUTF(), in.readUTF());
            }
            filter.setResultStyle(in.readUTF());
            return filter;
        } catch (IOException e) {
            throw new IllegalArgumentException("not a stored search filter", e);
        }
    }

    public String toString() {
        return internalFilter.toString();
    }
}
