/*
 * Stores the user's kept places of one kind in a SQLite table, one row per place. Each row holds
 * the whole serialized place in a blob, plus copies of its name, country, coordinates, favorite
 * type, phone, note and change time in plain columns so SQL can sort and filter. Writes go through
 * values(), and reads rebuild the place through read(). The lookups by name, location or type load
 * the whole list with query() and scan it in Java. The cursor finders search the Favorites and
 * Recents tables together.
 */
package com.jalnetec.app.atlasbook.core.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalnetec.nb.data.Location;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The places of one kind the user keeps (favorites or recents), as {@link CurrentLocation}
 * records. Home and work are favorites of type 1 and 2; a plain favorite is type 0.
 */
public class PlaceStore {

    public static final int FAVORITES = 0;
    public static final int RECENTS = 1;

    private final UserDatabase database;
    private final int kind;
    private final String table;

    public PlaceStore(UserDatabase database, int kind) {
        this.database = database;
        this.kind = kind;
        // Only FAVORITES picks the Favorites table; any other kind goes to Recents.
        this.table = kind == FAVORITES ? UserDatabase.FAVORITES : UserDatabase.RECENTS;
    }

    private static byte[] toBytes(CurrentLocation place) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            place.serialize(new DataOutputStream(bytes));
            return bytes.toByteArray();
        } catch (IOException e) {
            // A failed serialization is rethrown unchecked, so add and update fail instead of
            // storing a partial blob.
            throw new IllegalStateException(e);
        }
    }

    private static CurrentLocation read(Cursor cursor) {
        CurrentLocation place = new CurrentLocation();
        try {
            place.deserialize(new DataInputStream(new ByteArrayInputStream(
                    cursor.getBlob(cursor.getColumnIndexOrThrow("data")))));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // These columns are applied after the blob is read, so the row's id, type, phone, note and
        // time always override whatever the blob carried.
        place.setStoreId(cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
        place.setFavoriteType((byte) cursor.getInt(cursor.getColumnIndexOrThrow("favtype")));
        place.setPhone(cursor.getString(cursor.getColumnIndexOrThrow("phone")));
        place.setExtraInfo(cursor.getString(cursor.getColumnIndexOrThrow("extra")));
        place.setClientModTime(cursor.getLong(cursor.getColumnIndexOrThrow("clientModTime")));
        return place;
    }

    private ContentValues values(CurrentLocation place) {
        ContentValues values = new ContentValues();
        values.put("kind", Integer.valueOf(kind));
        values.put("favtype", Integer.valueOf(place.getFavoriteType()));
        values.put("favname", place.getName());
        // The country and coordinates are stored as columns for findByCountry and findNearby. The
        // location must be set before a place is saved.
        values.put("country", place.getLocation().getCountry());
        values.put("lat", Double.valueOf(place.getLocation().getLatitude()));
        values.put("lon", Double.valueOf(place.getLocation().getLongitude()));
        values.put("phone", place.getPhone());
        values.put("extra", place.getExtraInfo());
        values.put("clientModTime", Long.valueOf(place.getClientModTime()));
        values.put("data", toBytes(place));
        return values;
    }

    /** Adds the place and returns the id of its record. */
    public long add(CurrentLocation place) {
        // SQLite's insert returns -1 on failure, and that -1 is then kept as the place's store id.
        long id = database.getWritableDatabase().insert(table, null, values(place));
        place.setStoreId((int) id);
        return id;
    }

    public void update(CurrentLocation place, int storeId) {
        database.getWritableDatabase().update(table, values(place), "_id=?",
                new String[] { String.valueOf(storeId) });
    }

    public void delete(int storeId) {
        database.getWritableDatabase().delete(table, "_id=?", new String[] { String.valueOf(storeId) });
    }

    public void deleteAll() {
        // Deletes only rows of this store's kind, and only in this store's table.
        database.getWritableDatabase().delete(table, "kind=?", new String[] { String.valueOf(kind) });
    }

    /** Every place of this kind, sorted by the column (favname, clientModTime...). */
    public ArrayList query(String column, boolean ascending) {
        // ORDER BY cannot take a bound argument, so the column name is joined into the SQL. Only
        // names made of letters and underscores get through; for example, "favname" passes and
        // "favname DESC" throws.
        if (!column.matches("[A-Za-z_]+")) {
            throw new IllegalArgumentException(column);
        }
        Cursor cursor = database.getReadableDatabase().query(table, null, "kind=?",
                new String[] { String.valueOf(kind) }, null, null, column + (ascending ? " ASC" : " DESC"));
        ArrayList places = new ArrayList();
        try {
            while (cursor.moveToNext()) {
                places.add(read(cursor));
            }
        } finally {
            cursor.close();
        }
        return places;
    }

    public ArrayList getAllSorted(String column, boolean ascending) {
        return query(column, ascending);
    }

    /** The record of the place with this name at this location, or -1. */
    public int findStoreId(String name, Location location) {
        // Newest first, so when two rows share a name and location, the most recently changed
        // one's id wins.
        ArrayList places = query("clientModTime", false);
        for (int i = 0; i < places.size(); i++) {
            CurrentLocation place = (CurrentLocation) places.get(i);
            if (place.getName().equals(name) && place.getLocation().equals(location)) {
                return place.getStoreId();
            }
        }
        return -1;
    }

    /** The place's row among the places sorted by name, or -1. */
    public int indexOf(String name, Location location) {
        // The index matches the rows of a list sorted by name ascending. It is stale once places
        // are added or removed.
        ArrayList places = query("favname", true);
        for (int i = 0; i < places.size(); i++) {
            CurrentLocation place = (CurrentLocation) places.get(i);
            if (place.getName().equals(name) && place.getLocation().equals(location)) {
                return i;
            }
        }
        return -1;
    }

    /** The kept place at this location, or null. */
    public CurrentLocation findPlace(Location location) {
        ArrayList places = query("clientModTime", false);
        for (int i = 0; i < places.size(); i++) {
            CurrentLocation place = (CurrentLocation) places.get(i);
            if (place.getLocation().equals(location)) {
                return place;
            }
        }
        return null;
    }

    /** The home (1) or work (2) favorite, or null. */
    public CurrentLocation getByType(int type) {
        ArrayList places = query("clientModTime", false);
        for (int i = 0; i < places.size(); i++) {
            CurrentLocation place = (CurrentLocation) places.get(i);
            if (place.getFavoriteType() == type) {
                return place;
            }
        }
        return null;
    }

    /** Keeps the place as the home (1) or work (2) favorite, replacing the one before. */
    public int saveAs(CurrentLocation place, byte type) {
        place.setFavoriteType(type);
        // If several rows share this type, only the newest one is overwritten. The new place takes
        // over that row's id.
        CurrentLocation old = getByType(type);
        if (old != null) {
            place.setStoreId(old.getStoreId());
            update(place, old.getStoreId());
            return old.getStoreId();
        }
        return (int) add(place);
    }

    /** Every kept place nearest the location first, at most limit rows (a cursor over the records). */
    public Cursor findNearby(int limit, Location location) {
        SQLiteDatabase db = database.getReadableDatabase();
        // A null location searches around the point 0,0.
        String lat = String.valueOf(location == null ? 0 : location.getLatitude());
        String lon = String.valueOf(location == null ? 0 : location.getLongitude());
        // Ranks by squared difference in degrees, not true distance, across both tables. For
        // example, from 10,20 a place at 11,22 scores 1 + 4 = 5.
        return db.rawQuery("SELECT * FROM " + UserDatabase.ALL_PLACES + " ORDER BY (lat - ?) * (lat - ?) + (lon - ?) * (lon - ?) LIMIT ?",
                new String[] { lat, lat, lon, lon, String.valueOf(limit) });
    }

    public Cursor findByCountry(String country) {
        // Searches both tables and sorts the results by name.
        return database.getReadableDatabase().query(UserDatabase.ALL_PLACES, null, "country=?",
                new String[] { country }, null, null, "favname ASC");
    }

    /** Every kept place whose name starts with the text, by name. */
    public Cursor findByName(String text) {
        // Backslash is escaped first, so the escapes added for % and _ are not doubled. For
        // example, "50%" becomes the pattern "50\%%", which matches names starting with "50%".
        // SQLite's LIKE ignores ASCII case.
        return database.getReadableDatabase().query(UserDatabase.ALL_PLACES, null, "favname LIKE ? ESCAPE '\\'",
                new String[] { text.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%" },
                null, null, "favname ASC");
    }

    /** The place of a record the cursor is on. */
    public static CurrentLocation fromCursor(Cursor cursor) {
        // The cursor must hold every column read() looks up; getColumnIndexOrThrow throws if one
        // is missing.
        return read(cursor);
    }
}
