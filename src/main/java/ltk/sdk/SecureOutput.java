/*
 * Wraps a KeyedOutputStream around one of two sinks: an in-memory ByteArrayOutputStream from
 * create(), or a NativeStream opened at a path from create(path, log). Callers write through
 * getStream() and then call toResult() to collect the data. pause, resume, reset, flush, close and
 * size act on whichever sink was chosen. Exactly one of buffer and source is set by each
 * constructor, and the methods branch on that.
 */
package ltk.sdk;

import com.jalnetec.io.stream.KeyedOutputStream;
import com.jalnetec.jni.NativeQALog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class SecureOutput {
	private static Logger2 LOGGER = Logger.getLogger(1048576L);

	private static byte[] DEFAULT_KEY = { 0x00 };

	private OutputStream stream;

	private ByteArrayOutputStream buffer;

	private NativeStream source;

	private SecureOutput(OutputStream stream, ByteArrayOutputStream buffer) {
		this.stream = stream;
		this.buffer = buffer;
	}

	private SecureOutput(OutputStream stream, NativeStream source) {
		this.stream = stream;
		this.source = source;
	}

	public static SecureOutput create() {
		ByteArrayOutputStream base = new ByteArrayOutputStream();
		KeyedOutputStream stream = new KeyedOutputStream(base, DEFAULT_KEY);
		return new SecureOutput(stream, base);
	}

	public static SecureOutput create(String path, NativeQALog log) {
		NativeStream base = new NativeStream(path, log);
		// continue the key from the data already held by the stream
		KeyedOutputStream stream = new KeyedOutputStream(base, DEFAULT_KEY, base.length() % DEFAULT_KEY.length);
		return new SecureOutput(stream, base);
	}

	public OutputStream getStream() {
		return this.stream;
	}

	/**
	 * In the native case a failing flush is only logged, so the method returns null; the buffer
	 * case still returns the collected bytes even when its own flush fails.
	 */
	public ResultData toResult() {
		ResultData result = null;
		if (this.buffer != null) {
			try {
				this.buffer.flush();
			} catch (IOException e) {
				LOGGER.error(e);
			}
			result = new ResultData(this.buffer.toByteArray());
		} else {
			try {
				this.stream.flush();
				result = new ResultData(this.source);
			} catch (Exception e) {
				LOGGER.error(e);
			}
		}
		return result;
	}

	/**
	 * Has an effect only for a native sink; with the in-memory buffer it does nothing, and resume
	 * behaves the same way.
	 */
	void pause() {
		if (this.source != null) {
			this.source.pause();
		}
	}

	void resume() {
		if (this.source != null) {
			this.source.resume();
		}
	}

	/**
	 * The cast holds for every instance because both factories wrap the sink in a
	 * KeyedOutputStream; the sink is cleared first and the keyed stream is restarted afterwards.
	 */
	void reset() {
		if (this.buffer != null) {
			this.buffer.reset();
		} else {
			this.source.reset();
		}
		((KeyedOutputStream) this.stream).restart();
	}

	void flush() {
		try {
			this.stream.flush();
		} catch (IOException e) {
			LOGGER.error(e);
		}
	}

	/**
	 * Closes only the sink, not the wrapping stream, and discards any error.
	 */
	void close() {
		try {
			if (this.buffer != null) {
				this.buffer.close();
			} else {
				this.source.close();
			}
		} catch (Exception e) {
			// ignore
		}
	}

	int size() {
		return this.source != null ? this.source.length() : this.buffer.size();
	}
}
