/*
 * Acts as a fixed-capacity first-in, first-out byte queue that AmrInputStream reads through the
 * InputStream interface. feed appends bytes at the end, and read removes them from the front by
 * copying the remainder into a new array of the same capacity.
 */
package ltk.sdk;

import java.io.InputStream;

class RingBufferInputStream extends InputStream {

	private byte[] singleByte = new byte[1];
	private byte[] buffer;
	private int count;

	public RingBufferInputStream(int size) {
		buffer = new byte[size];
	}

	public void feed(byte[] input, int size) {
		// Input that does not fit in the free space is dropped whole; nothing is partly copied.
		if (size <= buffer.length - count) {
			System.arraycopy(input, 0, buffer, count, size);
			count += size;
		}
	}

	@Override
	public int read() {
		if (read(singleByte, 0, 1) != -1) {
			return singleByte[0] & 0xFF;
		} else {
			return -1;
		}
	}

	@Override
	public int read(byte[] b, int off, int len) {
		// A read succeeds only when at least len bytes are queued, and then returns exactly len.
		// Otherwise it returns -1, with no partial read: with 640 bytes queued, reading 320
		// returns 320 and leaves 320 queued.
		if ((count != 0) && (len <= count)) {
			byte[] copy = new byte[buffer.length];
			System.arraycopy(buffer, 0, b, off, len);
			System.arraycopy(buffer, len, copy, 0, count - len);
			buffer = copy;
			count -= len;
		} else {
			len = -1;
		}
		return len;
	}
}
