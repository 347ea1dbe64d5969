package com.jalnetec.nb.data;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import com.jalnetec.nb.search.ExtraInfo;

import ltk.sdk.BinaryIo;

/**
 * A key and a value, as used in search filters and place details. Search filters are kept in
 * serialized shortcut lists, so a pair is serializable. A pair may carry one extra:
 * a data type (1 category description, 2 brand description) and its text.
 */
public class Pair implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String key;
    private String value;
    private int dataType;
    private String data;
    private String section;
    private String type;
    private transient ExtraInfo poiAttributeCookie;

    public Pair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public static Pair read(DataInputStream in) throws IOException {
        Pair pair = new Pair(BinaryIo.readString(in), BinaryIo.readString(in));
        pair.dataType = in.readInt();
        pair.data = BinaryIo.readString(in);
        return pair;
    }

    public void serialize(DataOutputStream out) throws IOException {
        BinaryIo.writeString(out, key);
        BinaryIo.writeString(out, value);
        out.writeInt(dataType);
        BinaryIo.writeString(out, data);
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * @param dataType the kind of the extra text: 1 category description, 2 brand description
     * @param data the extra text
     */
    public void setExtra(int dataType, String data) {
        this.dataType = dataType;
        this.data = data;
    }

    /**
     * @return the kind of the extra text, 0 for a plain pair
     */
    public int getDataType() {
        return dataType;
    }

    public String getData() {
        return data;
    }

    /** @param section the section of a place's details this pair is shown in */
    public void setSection(String section) {
        this.section = section;
    }

    /** @param type the kind of value, as the server names it */
    public void setType(String type) {
        this.type = type;
    }

    /** @param cookie the provider cookie the server attached to this value */
    public void setPoiAttributeCookie(ExtraInfo cookie) {
        this.poiAttributeCookie = cookie;
    }

    /**
     * A copy with the same key, value, extra, section, type and cookie. Only key, value and
     * extra are stored ({@link #serialize}).
     */
    public Pair copy() {
        Pair pair = new Pair(key, value);
        pair.setExtra(dataType, data);
        pair.section = section;
        pair.type = type;
        pair.poiAttributeCookie = poiAttributeCookie;
        return pair;
    }

    public String toString() {
        return key + "=" + value;
    }
}
