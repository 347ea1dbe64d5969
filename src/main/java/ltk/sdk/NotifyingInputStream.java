/*
 * Wraps a byte source so that each read first delegates and then tells the owning TpsResponse that
 * bytes arrived, which lets it report progress.
 */
package ltk.sdk;

/**
 * An adapter that notifies a TpsResponse upon data arrival.
 */
class NotifyingInputStream extends com.jalnetec.io.stream.FilterByteSource {
	final TpsResponse owner;
	NotifyingInputStream(TpsResponse owner, com.jalnetec.io.stream.ByteSource in) {
		super(in);
		this.owner = owner;
	}
	@Override
	protected int read(byte[] output, int offset, int length)
	throws com.jalnetec.io.stream.StreamException, com.jalnetec.io.stream.StreamDataException {
		int result = super.read(output, offset, length);
		// The owner is notified after every read, including one that returns no bytes.
		owner.onBytesRead();
		return result;
	}
}
