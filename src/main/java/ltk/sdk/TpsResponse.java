/*
 * Represents one TPS reply. handleEvent reads a header of a length int, a flags byte and a status
 * byte, then either keeps the raw payload when the status is 255 or decodes the body and parses it
 * into an XML document. A parse failure is stored as an NBException in error. The state methods
 * then classify the outcome, and the result, error, warning and failure getters throw
 * IllegalStateException when called in the wrong state. A second constructor builds an instance
 * that carries only an error.
 */
package ltk.sdk;
import com.jalnetec.tps.TpsDocumentParser;
import com.jalnetec.tps.CompressionSupport;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.nb.NBException;

import java.util.Enumeration;

/** 
 * A class that wraps around a TPS reply as an {@link OperationResult}.
 * {@hide}
 */ 
public class TpsResponse extends OperationResult {
	private NetworkRequest listener;
	private NBException error;
	/**
	 * Supplies the decoding templates and receives progress notifications.
	 */
	private final TpsSession session;
	/**
	 * Returned by getData and used to choose the decoding template.
	 */
	private final byte[] requestBody;

	private boolean isCompressed() {
		// Bit 0 of the flags marks a compressed body: flags 0x03 means compressed, 0x02 does not.
		return (flags & 1) != 0;
	}
	
	/**
	 * Layers stack as TPS decoding, then the notifier, then optional decompression, so progress
	 * fires on bytes that are decoded but still compressed.
	 */
	private com.jalnetec.io.stream.ByteSource wrapStream(com.jalnetec.io.stream.ByteSource stream) {
		// first, wrap everything in a TPS parser
		com.jalnetec.io.stream.TpsDecodingSource tps = new com.jalnetec.io.stream.TpsDecodingSource(
				stream,
				session.getTemplate(new String(requestBody)));
		// then, wrap it in a notification stream
		final com.jalnetec.io.stream.FilterByteSource step2;
		final com.jalnetec.io.stream.FilterByteSource second = new NotifyingInputStream(this, tps);
		if (isCompressed()) {
			// compressed payload
			CompressionSupport.prepare(second);
			step2 = new com.jalnetec.io.stream.DecompressingSource(second);
		} else {
			step2 = second;
		}
		return step2;
	}

	final void onBytesRead() {
		// Called by NotifyingInputStream after each read.
		session.notifyProgress(this);
	}

	private com.jalnetec.xml.XmlNode document;
	private boolean isIdenReceipt() {
		return document.getName().equals("iden-receipt");
	}
	
	@Override
	public com.jalnetec.xml.XmlNode getResult() {
		if (isComplete()) {
			throw new IllegalStateException("no TPS document on error");
		}
		final com.jalnetec.xml.XmlNode result;
		// An iden-receipt root is returned whole; any other reply gives back its first child.
		if (isIdenReceipt()) {
			result = document;
		} else {
			final Enumeration children = document.getChildren();
			if (children.hasMoreElements()) {
				result = (com.jalnetec.xml.XmlNode)children.nextElement();
			} else {
				throw new IllegalStateException("TPS reply document has no child");
			}
		}
		return result;
	}
	
	private com.jalnetec.io.stream.MessageStream stream;
	@Override
	protected void handleEvent(com.jalnetec.io.stream.MessageStream m) {
		// The stream field works as a busy marker: it is set while handleEvent runs and cleared in
		// finally, so an overlapping call fails and getProgress returns 1.0 once reading ends.
		if (stream != null) {
			throw new IllegalStateException("realize called in parallel");
		}
		try {
			this.stream = m;
			streamLength = m.readInt();
			flags = m.readByte();
			streamType = m.readByte();
			// Masking compares the unsigned value; a signed byte on its own could never equal 255.
			if ((streamType & 0xFF) == 255) {
				// first, read the error stream
				rawPayload = m.readRemaining();
			} else {
				com.jalnetec.io.stream.ByteSource s = wrapStream((com.jalnetec.io.stream.ByteSource)m);
				// parse the TPS document
				try {
					document = TpsDocumentParser.parse(session.getTemplates(), s);
				} catch (com.jalnetec.tps.TpsFormatException ex) { 
					// Format errors map to code 14 and read errors to code 2, and either one
					// leaves document unset.
					error = new NBException(14); 
				} catch (com.jalnetec.tps.TpsReadException ex) { 
					error = new NBException(2); } 
			}
		} finally {
			this.stream = null;
		}
	}
	
	@Override
	public void setRequest(NetworkRequest request) {
		listener = request;
	}

	@Override
	public float getProgress() {
		// Full progress is reported whenever no stream is being read, including before handleEvent
		// has run.
		return stream != null ? stream.getProgress() : 1.0F;
	}

	@Override
	public NetworkRequest getRequest() {
		return listener;
	}

	@Override
	public byte[] getData() {
		return requestBody;
	}

	@Override
	public boolean isComplete() {
		return isTimedOut() || isSuccessful() || hasWarnings();
	}

	@Override
	public boolean isCancelled() {
		// Code 2002 counts as cancelled; any other stored error still counts as timed out.
		return error != null && error.getErrorCode() == 2002;
	}
	
	@Override
	public boolean isTimedOut() {
		return error != null;
	}

	@Override
	public boolean isSuccessful() {
		// Status 255 is the raw-payload case from handleEvent, and getWarning wraps that payload.
		return (getStatus() & 0xFF) == 255;
	}

	@Override
	public boolean hasWarnings() {
		// True for any document root other than iden-receipt or reply.
		return !(isIdenReceipt() || document.getName().equals("reply"));
	}
	
	@Override
	public NBException getError() {
		if (!isTimedOut()) {
			throw new IllegalStateException("not an internal error");
		}
		return error;
	}

	@Override
	public NBException getWarning() {
		if (!isSuccessful()) {
			throw new IllegalStateException("not a stream error");
		}
		return new NBException(2, rawPayload);
	}

	@Override
	public NBException getFailure() {
		if (!hasWarnings()) {
			throw new IllegalStateException("not a server error");
		}
		// the error document goes with the code: a refusal may carry data (a licence refusal's offers)
		return new NBException(NBException.getReplyErrorCode(document), (Object) document);
	}

	private byte streamType;
	@Override
	public byte getStatus() { return streamType; }
	
	// the integer read first from the stream
	private int streamLength;
	/**
	 * getCode returns the leading header int that handleEvent read into streamLength.
	 */
	@Override
	public int getCode() { return streamLength; }
	
	// raw payload of an error stream
	private byte[] rawPayload;

	// TPS flags 
	private byte flags;
	
	/**
	 * Error-only instance with no session, body or listener; isTimedOut is true because error is
	 * set.
	 */
	public TpsResponse(NBException error) {
		this.session = null;
		this.listener = null;
		this.requestBody = null;
		this.error = error;
	}
	
	/**
	 * The listener is attached later through setRequest, and the document through handleEvent.
	 */
	public TpsResponse(TpsSession session, byte[] data) {
		this.session = session;
		this.listener = null;
		this.requestBody = data;
		this.error = null;
	}
	
}
