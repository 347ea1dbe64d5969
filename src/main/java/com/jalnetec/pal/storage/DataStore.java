package com.jalnetec.pal.storage;

/**
 * A store of numbered records (byte arrays), as the platform keeps it. Record ids start at 1. The
 * flag of the writing calls says whether a failure throws a DataStoreException (true) or is only
 * reported by the result (-1, or nothing).
 */
public interface DataStore {
    /** Adds a record and returns its id; -1 when it could not be written and throwOnError is false. */
    int addRecord(byte[] data, int offset, int length, boolean throwOnError);

    void setRecord(int id, byte[] data, int offset, int length, boolean throwOnError);

    /** The record, or null when there is none with this id. */
    byte[] getRecord(int id);

    void deleteRecord(int id, boolean throwOnError);

    /** The ids of the records the filter accepts (all of them when it is null), in id order. */
    RecordIterator enumerateRecords(RecordMatcher filter);

    int getNumRecords();

    /** Bytes the records take. */
    int getSize();

    /** Writes what is pending. */
    void commit();

    /** Lets go of what the store holds in memory; it stays usable. */
    void release();

    void close();
}
