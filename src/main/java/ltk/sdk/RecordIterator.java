/*
 * Enumerates the record ids of a BaseStore table: the constructor reads every row into memory,
 * optionally sorts the rows by their value blobs with the given RecordComparator, and next then
 * hands out ids in that order.
 */
package ltk.sdk;

import android.database.Cursor;

import com.jalnetec.pal.store.RecordComparator;
import com.jalnetec.pal.store.RecordEnumeration;
import com.jalnetec.pal.store.StoreException;

import java.util.Arrays;
import java.util.Comparator;

class RecordIterator implements RecordEnumeration, Comparator {

	RecordIterator(BaseStore ownder, RecordComparator comparator)
	{
		owner = ownder;
		// Sized from getRecordCount before the query runs; loadRecords shrinks it when fewer rows
		// come back.
		records = new Record[owner.getRecordCount()];
		loadRecords();
		if(comparator != null) {
			this.comparator = comparator;
			// This object is passed as the Comparator so that compare can unwrap each Record and
			// compare only the value bytes.
			Arrays.sort(records, this);
		}
		position = 0;
	}

	/**
	 * Fills slots in query order, and a read error is logged; the array is trimmed to the rows actually read.
	 */
	private void loadRecords()
	{
		Cursor cursor;
		int index;
		cursor = null;
		index = 0;
		try {
			cursor = owner.dbHolder.getReadableDatabase().rawQuery((new StringBuilder()).append("SELECT id, value ").append(" FROM '").append(owner.tableName).append("'").toString(), null);
			for (; cursor.moveToNext(); index++) {
				Record record = new Record(owner);
				int id = cursor.getInt(0);
				record.value = cursor.getBlob(1);
				record.id = id;
				records[index] = record;
			}
		}
		catch (Exception exception) {
			Logger.logException(exception, 0x8000000000000L, Logger.LEVEL_ERROR);
		} 
		finally {
			if (cursor != null)
				cursor.close();
		} 
		if (index < records.length)
			records = Arrays.copyOf(records, index);
	}

	@Override
	public int next()
	{
		if(position >= records.length)
		{
			// Calling next past the end throws rather than returning a sentinel id.
			throw new StoreException("No More Records");
		}
		return records[position++].id;
	}

	@Override
	public boolean hasNext()
	{
		return position < records.length ? true : false;
	}

	void reset()
	{
		// Drops the loaded rows and the comparator and rewinds to the start.
		records = null;
		comparator = null;
		position = 0;
	}

	@Override
	public int compare(Object obj1, Object obj2)
	{
		byte value0[] = ((Record)obj1).value;
		byte value1[] = ((Record)obj2).value;
		return comparator.compare(value0, value1);
	}

	final BaseStore owner;
	private int position;
	private RecordComparator comparator;
	private Record records[];
}
