/*
 * Buffers one encoded request, posts it on a background task, then reads back the expected
 * replies. The constructor encodes the identity into an in-memory buffer. writeField appends
 * further fields, counting one reply for each, and run sends the whole buffer at once through
 * runPost and doPost. The ready flag splits the life cycle: fields may be written only before
 * posting starts, and posting may start only once. Failures end in transactionError, which
 * notifies the transaction under its lock.
 */
package ltk.sdk;

import com.jalnetec.nb.BackgroundTask;
import com.jalnetec.nb.NBException;
import com.jalnetec.pal.network.Connection;
import com.jalnetec.pal.network.ConnectionFactory;
import com.jalnetec.pal.network.NetworkInfo;
import com.jalnetec.io.stream.StreamException;
import com.jalnetec.net.io.PacketInputStream;
import com.jalnetec.protocol.stream.EncodeException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class HttpPostTransaction extends BackgroundTask implements
		TransactionOutput {

	private Transaction transaction;

	private ByteWriter encoder;

	/**
	 * Collects all encoded bytes until doPost copies and resets it. run sets it to null once
	 * posting ends.
	 */
	private ByteArrayOutputStream buffer;

	/**
	 * The number of replies doPost will read: one per writeField call, plus one more when
	 * replyCountAdded is set.
	 */
	private int replyCount;

	/**
	 * Set by writeAuthentication when a compression acknowledgment reply is expected. doPost adds
	 * it to replyCount once and then clears it.
	 */
	private boolean replyCountAdded = false;

	private boolean ready;

	private long time;

	HttpPostTransaction(Transaction transaction, int option) {
		this.transaction = transaction;
		initByteArrayOutputStream();
		// If encoding the identity fails, the error is reported to the transaction at once. The
		// object is still created and can still be run.
		try {
			writeAuthentication();
		} catch (StreamException e) {
			transactionError(new NBException(98, e));
		}
		ready = false;
		time = System.currentTimeMillis();
	}

	private void initByteArrayOutputStream() {
		buffer = new ByteArrayOutputStream();
		encoder = new ByteWriter(buffer);
	}

	/**
	 * Implementation for posting one transaction
	 */
	private void runPost() {
		if (ready) {
			throw new IllegalStateException("can't post ready txn");
		}

		// Set before posting rather than after. This means writeField is refused even while the
		// send is in progress, and the same object can never post twice.
		ready = true;

		NBException e = null;

		try {
			doPost();
		} catch (NBException nbe) {
			e = nbe;
		}

		// NBExceptions from doPost are reported through the transaction instead of being thrown.
		// Any other throwable propagates to run.
		if (e != null) {
			transactionError(e);
		}

	}

	/**
	 * Write the buffered request in the send stream to the output stream, and
	 * processes the reply.
	 */
	private void doPost() throws NBException {
		InputStream is = null;
		OutputStream os = null;
		Connection con = null;

		// Copying and resetting before the connection opens fixes the bytes to send as a snapshot
		// of what has been written.
		byte[] cache = buffer.toByteArray();
		buffer.reset();

		try {
			try {
				ConnectionFactory connectionFactory = transaction.getConnectionFactory();

				// Add one more count if not in uncompressed mode, since
				// a client compression acknowledgment is expected as a reply
				if (replyCountAdded) {
					// For example, after two writeField calls in compressed mode, replyCount goes
					// from 2 to 3 and "3" is sent as replies_count.
					++replyCount;
					replyCountAdded = false;
				}
				// Write replies count
				transaction.getRequestProperties().setProperty(
						"replies_count",
						String.valueOf(replyCount));

				// Open connection
				con = connectionFactory.openConnection(transaction.getServerAddress());
			} catch (IOException e) {
				if (Config3.PROFILING_ENABLED) { 
					e.printStackTrace(); 
				}
				
				if (Config3.DEBUG_PROFILE_ENABLED) {
					if (e != null) {
						Log2.trace(time + " " + StringUtil2.toSafeString(e.toString())+ " " + StringUtil2.toSafeString(e.getMessage()), "post", "HTTPNetwork.java", 615);    
					} else {
						Log2.trace(time + " " + "No Message", "post", "HTTPNetwork.java", 615);
					}
				}

				// Each stage maps its IOException to its own NBException code and attaches host,
				// port, connection details and direction. The transaction is told the server was
				// lost before the exception is thrown.
				transaction.serverLost();
				NBException exception = new NBException(2003, e);
				NetworkInfo ni = CompressionFactory.getInstance().getPlatform().getNetworkInfo();
				exception.setCustomData(new ErrorData(transaction.getServerAddress().getHost(), String
						.valueOf(transaction.getServerAddress().getPort()), ni.getDetails(), "send"));
				throw exception;
			}

			try {
				// Send data to the server
				os = con.openOutputStream();
				os.write(cache);
			} catch (IOException e) {
				transaction.serverLost();
				NBException exception = new NBException(2005, e);
				exception.setCustomData(new ErrorData(transaction.getServerAddress().getHost(), String
						.valueOf(transaction.getServerAddress().getPort()), (con == null) ? null
						: con.getDetails(), "send"));
				throw exception;
			}

			try {
				// Read the server replies
				is = con.openInputStream();
				transaction.serverReached();

				PacketInputStream tinStream = new PacketInputStream(
						is);

				PacketReceiver receiver = new PacketReceiver(
						transaction, tinStream);

				// Exactly replyCount replies are read in order and each is passed to the
				// transaction. A decode failure abandons the remaining replies.
				for (int i = 0; i < replyCount; i++) {
					OperationResult operationResult = null;

					try {
						operationResult = receiver.receive();
					} catch (StreamException e) {
						transaction.log
								.error("Transaction.do_post(): StreamException caught.");
						throw (new NBException(2, e));
					}

					transaction.handleReply(operationResult);
				}
			} catch (IOException e) {
				transaction.serverLost();
				NBException exception = new NBException(2006, e);
				exception.setCustomData(new ErrorData(transaction.getServerAddress().getHost(),
						String.valueOf(transaction.getServerAddress().getPort()), (con != null) ? con.getDetails()
								: null, "receive"));
				throw exception;
			}
		} finally {
			// Resources are closed in reverse order of opening. Close failures are ignored so they
			// cannot replace an exception already being thrown.
			if (is != null) {
				try {
					is.close();
				} catch (Throwable ignore) {
				}
			}
			if (os != null) {
				try {
					os.close();
				} catch (Throwable ignore) {
				}
			}
			if (con != null) {
				try {
					con.close();
				} catch (Throwable ignore) {
				}
			}
		}
	}

	private void writeAuthentication() throws EncodeException {
		encoder.encode("iden!", transaction.getIdentity());

		// no compression acknowledgment is expected in uncompress mode.
		if (!CompressionFactory.getInstance().isUncompressed()) {
			replyCountAdded = true;
		}
	}

	private void transactionError(NBException e) {

		if (Config3.DEBUG_PROFILE_ENABLED) {
			if (e != null) {
				Log2.trace(StringUtil2.toSafeString(e.toString())+ " " + StringUtil2.toSafeString(e.getMessage()), "post", "HTTPNetwork.java", 615);    
			} else {
				Log2.trace("No Message", "post", "HTTPNetwork.java", 615);
			}
		}
		
		// Notifies the transaction while holding its lock, so this call cannot interleave with
		// other code that synchronizes on the same transaction.
		synchronized (transaction) {
			transaction.notifyError(e);
		}
	}

	/** Implementation for TransactionOutput */
	@Override
	public int writeField(String ident, byte[] data) throws EncodeException {
		if (ready) {
			throw new IllegalStateException("can't output on ready txn");
		}

		int encodeField = encoder.encode(ident, data);

		replyCount++;
		return encodeField;
	}

	/** Drops the replies still due; they are read and discarded. */
	@Override
	public void cancel() {
		transaction.cancel();
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onFinish() {
	}

	/**
	 * Posts this transaction and releases the buffers afterwards.
	 */
	@Override
	public void run() {
		// Any throwable goes to the global error handler instead of escaping the background task.
		// This includes the IllegalStateException from a second run.
		try {
			runPost();
		} catch (Throwable e) {
			CompressionFactory.getInstance().handleError(e);
		} finally {
			if (encoder != null) {
				try {
					encoder.close();
				} catch (Throwable ignore) {
				}
			}
			// After this point runPost has always set ready, so a later writeField is refused
			// before it can reach the null encoder.
			buffer = null;
			encoder = null;
		}
	}
}
