package ltk.sdk;

import com.jalnetec.net.io.TransportException;
import com.jalnetec.protocol.stream.EncodeException;

/** Where a request writes its encoded field. */
public interface TransactionOutput {
    /** Writes one field named target; returns the bytes it took. */
    int writeField(String target, byte[] data) throws EncodeException;

    /** Hands the request's bytes to the transport under its target name. */
    default int send(String target, byte[] data) throws TransportException {
        try {
            return writeField(target, data);
        } catch (EncodeException e) {
            throw new TransportException("encode failed", e);
        }
    }

    /** Drops the replies still due for this output. */
    void cancel();
}
