/*
 * Holds where one stored item sits inside a concatenated file, as a byte offset and a byte size.
 * serialize and deserialize turn it into and out of a fixed 12-byte record, which DataItemStore
 * keeps in its hash store under the item id.
 */
package ltk.sdk;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class FileMetadata {
	private final long offset;
	private final int size;
	
	public FileMetadata(long offset, int size) {
		this.offset = offset;
		this.size = size;
	}
	
	/**
	 * Returns null when data is null, and also when it has fewer than 12 bytes, because the short
	 * read throws an EOFException (an IOException), which is logged. The fields are read in the
	 * same order serialize writes them, long offset first and then int size; any bytes past the
	 * twelfth are ignored.
	 */
	public static FileMetadata deserialize(byte[] data) {
		FileMetadata metadata = null;
		if (data != null) {
			DataInputStream dataIn = null;
			ByteArrayInputStream byteIn = null;
			try {
				byteIn = new ByteArrayInputStream(data);
				dataIn = new DataInputStream(byteIn);
				
				metadata = new FileMetadata(dataIn.readLong(),
						dataIn.readInt());
			} catch (IOException e) {
				Logger.error ("Can't deserialize FileMetedata");
				Logger.error (e);
				metadata = null;
			} finally {
				if (byteIn != null)
					try {
						byteIn.close();
					} catch (IOException e) {
						Logger.error("Can't close stream for FileMatadata deserialize. Ignore it.");
					}
				if (dataIn != null)
					try {
						dataIn.close();
					} catch (IOException e) {
						Logger.error("Can't close stream for FileMatadata deserialize. Ignore it.");
					}
				
			}
		}
		
		return metadata;
	}
	
	/**
	 * DataOutputStream writes big-endian, so the result is always 12 bytes: 8 for the offset, then
	 * 4 for the size. For example, offset 1000 and size 250 give 00 00 00 00 00 00 03 E8 00 00 00
	 * FA. Returns null only if writing to the in-memory stream fails.
	 */
	public byte[] serialize() {
		byte[] returnData = null;
		ByteArrayOutputStream byteOut = null;
		DataOutputStream dataOut = null;
		
		try {
			byteOut = new ByteArrayOutputStream();
			dataOut = new DataOutputStream(byteOut);
			dataOut.writeLong(offset);
			dataOut.writeInt(size);
			dataOut.flush();
			returnData = byteOut.toByteArray();
		} catch (IOException e) {
			Logger.error ("Can't serialize FileMetedata");
			Logger.error (e);
		} finally {
			if (dataOut != null)
				try {
					dataOut.close();
				} catch (IOException e) {
					Logger.error("Can't close stream for FileMatadata deserialize. Ignore it.");
				}
		}
		
		return returnData;
	}
	
	public long getOffset() {
		return offset;
	}

	public int getSize() {
		return size;
	}
	
	@Override
	public String toString() {
		return (new StringBuffer("offset=").append(offset).append("; size=").append(size)).toString();
	}
}
