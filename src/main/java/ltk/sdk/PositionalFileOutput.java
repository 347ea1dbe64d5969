/*
 * Adapts a FileOutputStream to PositionalOutputStream. Writes, flush and close go straight to the
 * stream, while the write offset is read and moved through the stream's FileChannel. The
 * constructor opens the file for writing, which truncates an existing file.
 */
package ltk.sdk;

import com.jalnetec.pal.storage.FileException;
import com.jalnetec.pal.storage.PositionalOutputStream;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PositionalFileOutput extends PositionalOutputStream {
	private FileOutputStream fos;

	public PositionalFileOutput(File file) {
		try {
			this.fos = new FileOutputStream(file);
			return;
		} catch (Exception e) {
			// Any failure to open is rethrown as FileException code 10 with the file's URI and the
			// cause.
			throw new FileException(10, "Can't open FileOuputStream" + file.toURI(), e);
		}
	}

	@Override
	public long getPosition() throws IOException {
		return fos.getChannel().position();
	}

	@Override
	public void setPosition(long position) throws IOException {
		// Moving the offset back and writing again overwrites bytes in place instead of appending.
		fos.getChannel().position(position);
	}

	@Override
	public void close() throws IOException {
		fos.close();
	}

	@Override
	public void flush() throws IOException {
		fos.flush();
	}

	@Override
	public void write(int value) throws IOException {
		fos.write(value);
	}

	@Override
	public void write(byte[] data) throws IOException {
		fos.write(data);
	}

	@Override
	public void write(byte[] data, int offset, int length) throws IOException {
		fos.write(data, offset, length);
	}
}
