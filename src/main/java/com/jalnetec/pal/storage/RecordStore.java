package com.jalnetec.pal.storage;

/** A store of records by key. */
public interface RecordStore {
    void writeRecord(String key, byte[] value);

    byte[] readRecord(String key);

    /** True unless the record could not be deleted. */
    boolean deleteRecord(String key);

    void setRecordLimit(int limit);

    void setSizeLimit(int limit);
}
