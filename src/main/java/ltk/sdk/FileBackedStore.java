/*
 * Implements RecordStore by keeping each record as a single file, named by its key, inside an
 * app-private directory obtained from Context.getDir. The BaseFileStore superclass supplies the
 * directory path and the isOpen flag, and every read, write and delete throws StoreException when
 * the store is not open. A write replaces the whole file and a read returns the whole file. Both
 * limit setters throw UnsupportedOperationException.
 */
package ltk.sdk;

import android.content.Context;

import com.jalnetec.pal.storage.RecordStore;
import com.jalnetec.pal.store.StoreException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileBackedStore extends BaseFileStore implements RecordStore {

	FileBackedStore(Context context, String directoryName, boolean isClean) throws IOException {
		// The directory path is passed with a trailing slash.
		super(context.getDir(directoryName, Context.MODE_APPEND).getAbsolutePath().concat("/"), directoryName, isClean);
	}

	@Override
	public void writeRecord(String key, byte[] value) {
		if (!isOpen)
			throw new StoreException("Store is closed");
		else {
			try {
				File f = new File(directory, key);
				// Deleting and recreating the file means the record holds only the new value.
				if (f.exists()) {
					f.delete();
				}
				f.createNewFile();
				DataOutputStream dout = new DataOutputStream(new FileOutputStream(f));
				try {
					dout.write(value);
					dout.flush();
				} finally {
					dout.close();
				}
			} catch (Exception e) {
				// Any failure, including an I/O error, is rethrown as a StoreException that
				// carries the original message.
				throw new StoreException(e.getMessage());
			}
		}

	}

	@Override
	public byte[] readRecord(String key) {
		if (!isOpen)
			throw new StoreException("Store Closed");
		else {
			try {
				File f = new File(directory, key);
				DataInputStream din = new DataInputStream(new FileInputStream(f));
				try {
					// The buffer is sized to the file's length, and readFully fills it completely.
					// A missing key fails when the stream is opened and surfaces as a
					// StoreException.
					byte[] buffer = new byte[(int) f.length()];
					din.readFully(buffer);
					return buffer;
				} finally {
					din.close();
				}
			} catch (IOException e) {
				throw new StoreException(e.getMessage());
			}
		}
	}

	@Override
	public void setRecordLimit(int limit) {
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public boolean deleteRecord(String key) {
		if (!isOpen)
			throw new StoreException("Store Closed");
		else {
			// The result of File.delete is ignored, so the flag turns false only if delete throws;
			// deleting a key that does not exist returns true.
			boolean flag = true;
			try {
				File s = new File(directory, key);
				s.delete();
			} catch (Exception ex) {
				flag = false;
			}
			return flag;
		}
	}

	@Override
	public void setSizeLimit(int limit) {
		throw new UnsupportedOperationException("Method not implemented");
	}

}
