/*
 * Keeps cell records in an SQLite table as encrypted blobs, one row per record key, with a tile
 * key and write time, behind one shared instance. The constructor makes sure the table exists with
 * the expected columns and derives the cipher key from device build data plus the Android ID. put
 * upserts in one transaction and evicts the oldest tile once the row count reaches the limit. get
 * decrypts rows back into records typed by key prefix, and remove and deleteOlderThan delete by
 * key or age. Each data method throws unless the inherited open flag is set.
 */
package ltk.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.provider.Settings;

import java.util.Vector;

public class TileCacheStore extends BaseStore implements CacheStore {

	protected final String keyColumn = "key";
	protected final String tileKeyColumn = "tile_key";
	protected final String valueColumn = "value";
	protected final String timestampColumn = "timestamp";
	
	/**
	 * Shared by getInstance and cleared by close, so the next getInstance builds a fresh store.
	 */
	private static TileCacheStore instance = null;
	
	/**
	 * Overwritten by buildDeviceKey during construction, so every BlobCipher in put and get uses
	 * the device-derived key.
	 */
	protected String encryptionKey = "ENCRYPTION_KEY_PLACEHOLDER";
	/**
	 * Row count at which put starts evicting before each write.
	 */
	private int maxEntries = 10000;

	protected TileCacheStore(Context context, String tableName) {
		super(context, tableName);
		
		buildDeviceKey(context);

		Cursor cursor = null;
		boolean createTable = false;
		try {
			SQLiteDatabase db = DatabaseHolder.getReadableDatabase();

			// check if table is already defined
			cursor = db.rawQuery(
					"SELECT * FROM " + " 'Sqlite_master'" + " where type="
							+ "'table'" + " and name='" + tableName + "'", null);
			// A missing cursor or zero matching rows in the schema table means the table does not
			// exist yet.
			if (cursor == null || cursor.getCount() <= 0) {
				createTable = true;
			}

			if (cursor != null) {
				cursor.close();
				cursor = null;
			}


			if (createTable == false) {
				tableReady = true;
				// check if table needs to be upgraded
				try {
					// Probes the columns put and get rely on. Any exception means the table has
					// another layout, so it is dropped and rebuilt below.
					String sql = "SELECT key, tile_key, timestamp from '"
							+ tableName + "' LIMIT 1";
					cursor = DatabaseHolder.getReadableDatabase().rawQuery(sql, null);
				} catch (Exception e) {
					createTable = true;
					Logger.log(e, 2251799813685248L, Logger.LEVEL_ERROR);
					// if query fails then delete table & create it again
					DatabaseHolder.getWritableDatabase().execSQL(
							"DROP TABLE IF EXISTS " + " '" + tableName + "'");
				} finally {
					if (cursor != null) {
						cursor.close();
						cursor = null;
					}
				}
			}

			// Reached both for a new table and for one dropped after a failed probe; createTable
			// also recreates the indexes.
			if (createTable == true) {
				createTable();
				tableReady = true;
			}

			if (!tableReady) {
				return;
			}
			databaseVersion = DatabaseHolder.getWritableDatabase().getVersion();
		} catch (com.jalnetec.pal.store.StoreException ne) {
			Logger.log(ne, 2251799813685248L, Logger.LEVEL_ERROR);
			return;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		try {
			// Sets the inherited nextId one past the highest existing id.
			cursor = DatabaseHolder
					.getWritableDatabase()
					.rawQuery("SELECT MAX(id) FROM " + "'" + tableName + "'", null);
			if (cursor != null && cursor.moveToFirst()) {
				nextId = cursor.getInt(0) + 1;
			}
		} catch (Exception e) {
			Logger.log(e, 2251799813685248L, Logger.LEVEL_ERROR);
		} finally {
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
		}

	}

	/**
	 * Context and tableName matter only on the first call or after close; any other call returns
	 * the existing instance, whatever table name it passes.
	 */
	public static TileCacheStore getInstance(Context context, String tableName) {
		if (instance == null) {
			instance = new TileCacheStore(context, tableName);
		}
		return instance;
	}
	
	private void buildDeviceKey(Context context){
		// Each build string's length modulo 10 adds one digit, so the 13 fields give a 13-digit
		// prefix; for example, a 12-character BRAND contributes 2.
		String devInfo = 
		"" +
		Build.BOARD.length() %10+
		Build.BRAND.length() %10+
		Build.CPU_ABI.length() %10+
		Build.DEVICE.length() %10+
		Build.DISPLAY.length() %10+
		Build.HOST.length() %10+
		Build.ID.length() %10+
		Build.MANUFACTURER.length() %10+
		Build.MODEL.length() %10+
		Build.PRODUCT.length() %10+
		Build.TAGS.length() %10+
		Build.TYPE.length() %10+
		Build.USER.length() %10; //13 digits
		
		encryptionKey = devInfo + Settings.Secure.getString(context.getContentResolver(),
		        Settings.Secure.ANDROID_ID);
	}

	/**
	 * IF NOT EXISTS makes repeat calls from open harmless, but each call still rebuilds the
	 * indexes.
	 */
	private void createTable() {
		SQLiteDatabase db = DatabaseHolder.getWritableDatabase();
		db.execSQL("CREATE TABLE IF NOT EXISTS "
				+ " '"
				+ tableName
				+ "'"
				+ " (id INTEGER PRIMARY KEY AUTOINCREMENT, key TEXT, tile_key TEXT, value BLOB, timestamp INTEGER );");

		createIndexes();

	}

	private void createIndexes() {

		SQLiteDatabase db = DatabaseHolder.getWritableDatabase();
		// Dropping first means each index is rebuilt fresh on key, tile_key and timestamp, which
		// the lookups, eviction and age deletes below filter or sort on.
		db.execSQL("DROP INDEX IF EXISTS '" + tableName + "_" + keyColumn
				+ "'" + ";");
		db.execSQL("DROP INDEX IF EXISTS '" + tableName + "_" + tileKeyColumn
				+ "'" + ";");
		db.execSQL("DROP INDEX IF EXISTS '" + tableName + "_"
				+ timestampColumn + "'" + ";");

		db.execSQL("CREATE INDEX IF NOT EXISTS '" + tableName + "_"
				+ keyColumn + "'" + " ON " + "'" + tableName + "'" + "("
				+ keyColumn + ");");
		db.execSQL("CREATE INDEX IF NOT EXISTS '" + tableName + "_"
				+ tileKeyColumn + "'" + " ON " + "'" + tableName + "'"
				+ "(" + tileKeyColumn + ");");
		db.execSQL("CREATE INDEX IF NOT EXISTS '" + tableName + "_"
				+ timestampColumn + "'" + " ON " + "'" + tableName + "'"
				+ "(" + timestampColumn + ");");

	}

	@Override
	public void put(Vector v) {
		// Closed store throws; a null or empty vector writes nothing.
		if (isOpen == false) {
			throw new com.jalnetec.pal.store.StoreException("Store Closed");
		}

		if (v == null || v.size() == 0) {
			return;
		}

		SQLiteDatabase db = DatabaseHolder.getWritableDatabase();
		Cursor cursor = null;

		try {
			db.beginTransaction();
			for (int i = 0; i < v.size(); i++) {
				// Elements must be CellRecord. Null records, null keys and empty ciphertext are
				// skipped without stopping the batch.
				CellRecord cellRecord = (CellRecord) v.elementAt(i);
				if (cellRecord == null) {
					continue;
				}
				String cellKey = cellRecord.getKey();
				if (cellKey == null) {
					continue;
				}

				BlobCipher enc = new BlobCipher();
				enc.setKey(encryptionKey);
				byte[] valueBytes = enc.encrypt(cellRecord.toByteArray());

				if (valueBytes == null || valueBytes.length == 0) {
					continue;
				}

				ContentValues cv = new ContentValues();
				cv.put(valueColumn, valueBytes);
				cv.put(tileKeyColumn, cellRecord.getTileKey());
				// Set on every write, including updates, so eviction and deleteOlderThan work on
				// last write time rather than first insert.
				cv.put(timestampColumn, Long.valueOf(System.currentTimeMillis()));

				// When count() reports at least maxEntries, the oldest row's tile_key is found and
				// every row sharing it is deleted. For example, at 10000 rows with oldest tile
				// "T1" holding three rows, all three go before this write.
				if (count() >= maxEntries) {

					cv.put(keyColumn, cellKey);

					// remove first entry based on time stamp
					String removeSql = "SELECT id, tile_key from "
							+ "'" + tableName + "'" + " order by "
							+ timestampColumn + " asc" + " LIMIT 1";
					cursor = db.rawQuery(removeSql, null);
					if (cursor.moveToFirst()) {
						String tileCellKey = cursor.getString(1);
						cursor.close();
						cursor = null;

						String sql = "delete from " + tableName
								+ " WHERE " + tileKeyColumn + " = ?";
						DatabaseHolder.getWritableDatabase().execSQL(sql,
								new Object[] { tileCellKey });
					}
					if (cursor != null) {
						cursor.close();
						cursor = null;
					}

				}
				{

					// Upsert by key: an existing row keeps its id and gets new value, tile_key and
					// timestamp; otherwise a new row is inserted with the key added.
					String getSql = "SELECT id FROM " + "'" + tableName + "'"
							+ " WHERE " + keyColumn + " = ?";
					cursor = db.rawQuery(getSql, new String[] { cellKey });
					// if cell exists then update it with new values, otherwise insert 
					if (cursor.moveToFirst()) {
						db.update("'" + tableName + "'", cv, keyColumn
								+ " = ?", new String[] { cellKey });
					} else {
						cv.put(keyColumn, cellKey);
						db.insert("'" + tableName + "'", null, cv);
					}
					if (cursor != null) {
						cursor.close();
						cursor = null;
					}
				}
			}
			db.setTransactionSuccessful();
		} catch (SQLiteException e) {
			// SQLite failures surface as the store's own exception; the finally block still closes
			// the cursor.
			throw new com.jalnetec.pal.store.StoreException(e.getMessage());
		} finally {

			
			if (cursor != null) {
				cursor.close();
			}
			
			// Without setTransactionSuccessful having run, endTransaction rolls back the whole
			// batch, including evictions.
			db.endTransaction();
		}
	}

	/**
	 * Returns null for a null input, otherwise a new Vector with one record per key found. Missing
	 * keys, null keys and empty decryptions are skipped, so positions need not match the input.
	 */
	@Override
	public Vector get(Vector v) {

		if (isOpen == false) {
			throw new com.jalnetec.pal.store.StoreException("Store Closed");
		}

		Vector result = null;

		if (v != null) {
			result = new Vector();
			SQLiteDatabase db = DatabaseHolder.getWritableDatabase();
			Cursor cursor = null;
			try {

				db.beginTransaction();
				for (int i = 0; i < v.size(); i++) {
					String key = (String) v.elementAt(i);
					if (key == null) {
						continue;
					}
					// Only the first matching row is read for each key.
					cursor = DatabaseHolder.getWritableDatabase().rawQuery(
							"select key, tile_key, value " 
							 +" from " + "'"+ tableName+"'"
							 + " WHERE " + keyColumn + " = ?", 
							new String[] { key });

					if (cursor != null) {
						if (cursor.moveToFirst()) {
							String k = cursor.getString(0);

							String tileKey = cursor.getString(1);
							byte[] value = cursor.getBlob(2);

							CellRecord cell = null;
							// The key prefix picks the record type that fromByteArray then fills
							// from the decrypted bytes.
							if (k.startsWith("CDMA:")) {
								cell = new CdmaLocation();
							} else if (k.startsWith("GSM:")) {
								cell = new GsmCellRecord();
							} else if(k.startsWith("WIFI:")){
								cell = new WifiCellRecord();
							}

							BlobCipher dec = new BlobCipher();
							dec.setKey(encryptionKey);
							byte[] encValue = dec.decrypt(value);
							if (encValue != null && encValue.length > 0) {
								cell.fromByteArray(encValue);
								result.addElement(cell);
							}
						}
						if (cursor != null) {
							cursor.close();
							cursor = null;
						}
					}
				}
				db.setTransactionSuccessful();
			} catch (SQLiteException e) {
				throw new com.jalnetec.pal.store.StoreException(e.getMessage());
			} finally {
				if (cursor != null) {
					cursor.close();
				}
				db.endTransaction();
			}
		}
		return result;
	}

	/**
	 * Also clears the shared instance, so a later getInstance constructs and checks the table
	 * again.
	 */
	@Override
	public void close() {
		super.close();
		instance = null;
	}

	/**
	 * Deletes every row with each non-null key in one transaction; a SQLite failure rolls back all
	 * of them.
	 */
	@Override
	public void remove(Vector v) {

		if (isOpen == false) {
			throw new com.jalnetec.pal.store.StoreException("Store Closed");
		}

		if (v != null) {

			SQLiteDatabase db = DatabaseHolder.getWritableDatabase();
			try {
				db.beginTransaction();
				for (int i = 0; i < v.size(); i++) {
					String key = (String) v.elementAt(i);
					if (key == null) {
						continue;
					}
					DatabaseHolder
							.getWritableDatabase()
							.execSQL(
									"delete from " + "'"
											+ tableName + "'"
											+ " WHERE " + keyColumn + " = ?",
									new Object[] { key });
				}
				db.setTransactionSuccessful();
			} catch (SQLiteException e) {
				throw new com.jalnetec.pal.store.StoreException(e.getMessage());
			} finally {

				db.endTransaction();
			}
		}
	}

	/**
	 * Does nothing if already open; otherwise opens through the base class and makes sure the
	 * table and indexes exist.
	 */
	@Override
	public void open() {
		if (!isOpen) {
			try {
				super.open();
				createTable();
			} catch (SQLiteException ne) {
				throw new com.jalnetec.pal.store.StoreException(ne.getMessage(), ne);
			}
		}
		
	}

	@Override
	public boolean deleteOlderThan(long time) {
		if (isOpen == false) {
			throw new com.jalnetec.pal.store.StoreException("Store Closed");
		}
		
		boolean b = false;

		if (time >= 0) {
			try {
				String sql = "delete from " + tableName
						+ " WHERE " + timestampColumn + " <= " + "'" + Long.toString(time) + "'";
				
				DatabaseHolder.getWritableDatabase().execSQL(sql);
				b = true;
			} catch (SQLiteException e) {
			} 
		}
		return b;
	}

}
