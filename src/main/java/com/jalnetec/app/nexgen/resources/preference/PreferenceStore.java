/*
 * A typed key-value store for the engine's start-up values: each getter takes a fallback value,
 * each put writes one key, and separate accessors hold two first-boot flags, a GUID as bytes, a
 * wifi-collection switch and navigation ints. clearAll empties the store.
 */
package com.jalnetec.app.nexgen.resources.preference;

/**
 * The store the engine keeps its start-up values in: first-boot flags, the client GUID, wifi
 * collection and the navigation preferences.
 */
public interface PreferenceStore {
    int getInt2(String key, int defValue);
    long getLong2(String key, long defValue);
    String getString2(String key, String defValue);
    void clearAll();
    void setFirstBoot(boolean isFirstBoot);
    /**
     * The GUID goes in and comes out as a raw byte array through loadGuid; no string form is
     * involved.
     */
    void saveGuid(byte[] guid);
    boolean contains2(String key);
    boolean getBoolean2(String key, boolean defValue);
    void putInt(String key, int value);
    void putLong(String key, long value);
    void putString(String key, String value);
    void putBoolean2(String key, boolean value);
    void setFirstBootV10(boolean isFirstBoot);
    byte[] loadGuid();
    int getNavInt(String key, int defValue);
    void setWifiCollect(boolean enable);
    boolean isFirstBoot();
    /**
     * Comes in two write forms, this one and putNavIntApply, both keyed like getNavInt.
     */
    void putNavIntCommit(String key, int value);
    boolean isFirstBootV10();
    int getNavIntAlt(String key, int defValue);
    boolean isWifiCollectEnabled();
    void putNavIntApply(String key, int value);
}
