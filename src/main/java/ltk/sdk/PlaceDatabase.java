package ltk.sdk;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * One table of PlaceRecords in the SqlStorage file. Reads give the newest records first.
 */
public class PlaceDatabase {
    private static final String[] COLUMNS = { "_id", "data", "server_id", "device_id", "sync_state", "modified",
            "deleted", "timestamp", "order_number" };

    final SqlStorage storage;
    final String table;

    public PlaceDatabase(SqlStorage storage, String table) {
        this.storage = storage;
        this.table = table;
        db().execSQL("CREATE TABLE IF NOT EXISTS " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, data BLOB,"
                + " server_id INTEGER DEFAULT 0, device_id INTEGER DEFAULT 0, sync_state INTEGER DEFAULT 0,"
                + " modified INTEGER DEFAULT 0, deleted INTEGER DEFAULT 0, timestamp INTEGER DEFAULT 0,"
                + " order_number INTEGER DEFAULT 0)");
    }

    SQLiteDatabase db() {
        return storage.getDatabase();
    }

    /** The order in which queryRecords gives the records. */
    String orderBy() {
        return "timestamp DESC, _id DESC";
    }

    public void beginTransaction() {
        db().beginTransaction();
    }

    public void setTransactionSuccessful() {
        db().setTransactionSuccessful();
    }

    public void endTransaction() {
        db().endTransaction();
    }

    private List query(String where, String[] args, String orderBy) {
        List list = new ArrayList();
        Cursor c = db().query(table, COLUMNS, where, args, null, null, orderBy);
        try {
            while (c.moveToNext()) {
                PlaceRecord r = new PlaceRecord(c.getLong(0), c.getBlob(1));
                r.setServerId(c.getInt(2));
                r.setDeviceId(c.getInt(3));
                r.setSyncState(c.getInt(4));
                r.setModifiedFlag(c.getInt(5));
                r.setDeletedFlag(c.getInt(6));
                r.setTimestamp(c.getLong(7));
                r.setOrderNumber(c.getInt(8));
                list.add(r);
            }
        } finally {
            c.close();
        }
        return list;
    }

    private ContentValues values(PlaceRecord r) {
        ContentValues v = new ContentValues();
        v.put("data", r.getData());
        v.put("server_id", r.getServerId());
        v.put("device_id", r.getDeviceId());
        v.put("sync_state", r.getSyncState());
        v.put("modified", r.getModifiedFlag());
        v.put("deleted", r.getDeletedFlag());
        v.put("timestamp", r.getTimestamp());
        v.put("order_number", r.getOrderNumber());
        return v;
    }

    private int count(String where) {
        Cursor c = db().rawQuery("SELECT COUNT(*) FROM " + table + (where != null ? " WHERE " + where : ""), null);
        try {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    public PlaceRecord getRecord(long rowId) {
        List list = query("_id = ?", new String[] { Long.toString(rowId) }, null);
        return list.isEmpty() ? null : (PlaceRecord) list.get(0);
    }

    /** The record that the server knows under serverId, or null. */
    public PlaceRecord findRecord(int serverId) {
        List list = query("server_id = ?", new String[] { Integer.toString(serverId) }, null);
        return list.isEmpty() ? null : (PlaceRecord) list.get(0);
    }

    public List queryRecords() {
        return query(null, null, orderBy());
    }

    public List getAllRecords() {
        return query(null, null, "_id");
    }

    /** New records without a time get the current time; the new row id is set on the record. */
    public void insertRecord(PlaceRecord record) {
        if (record.getTimestamp() == 0) {
            record.setTimestamp(System.currentTimeMillis());
        }
        record.setRowId(db().insertOrThrow(table, null, values(record)));
    }

    public void updateRecord(PlaceRecord record) {
        db().update(table, values(record), "_id = ?", new String[] { Long.toString(record.getRowId()) });
    }

    public void deleteRecord(long rowId) {
        db().delete(table, "_id = ?", new String[] { Long.toString(rowId) });
    }

    /** Deletes the first count row ids of ids. */
    public void deleteRecords(long[] ids, int count) {
        for (int i = 0; i < count; i++) {
            deleteRecord(ids[i]);
        }
    }

    /** Keeps the first count row ids of ids, flagged deleted, so that a sync can tell the server. */
    public void markRecordsDeleted(long[] ids, int count) {
        long now = System.currentTimeMillis();
        for (int i = 0; i < count; i++) {
            ContentValues v = new ContentValues();
            v.put("deleted", 1);
            v.put("timestamp", now);
            db().update(table, v, "_id = ?", new String[] { Long.toString(ids[i]) });
        }
    }

    public void clear() {
        db().delete(table, null, null);
    }

    /** Records the id that the server gave the place stored in row rowId. */
    public void updateId(int rowId, int serverId) {
        ContentValues v = new ContentValues();
        v.put("server_id", serverId);
        db().update(table, v, "_id = ?", new String[] { Integer.toString(rowId) });
    }

    /** Places in use (not flagged deleted). */
    public int getPlaceCount() {
        return count("deleted = 0");
    }

    /** All rows, deleted flags included. */
    public int getRecordCount() {
        return count(null);
    }

    /** True while a change made on the device has not reached the server. */
    public boolean isDirty() {
        return count("modified = 1 OR deleted = 1 OR server_id = 0") > 0;
    }

    /** The server has the device's changes: rows flagged deleted go and the modified flags clear. */
    public void markSynced() {
        db().delete(table, "deleted = 1", null);
        ContentValues v = new ContentValues();
        v.put("modified", 0);
        db().update(table, v, null, null);
    }

    /** Ends a sync: rows flagged deleted go and the marks of the server reply clear. */
    public void flush() {
        db().delete(table, "deleted = 1", null);
        ContentValues v = new ContentValues();
        v.put("sync_state", 0);
        db().update(table, v, null, null);
    }
}
