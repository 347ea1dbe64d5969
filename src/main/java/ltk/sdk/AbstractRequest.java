/*
 * Base for XML network requests: a subclass supplies getType and addQueryParams, and this class
 * wraps the resulting query in a query root, encodes it behind a two-byte header of flags and
 * request id, and hands it to a TransactionOutput. Timing fields let isTimedOut measure from the
 * send time, from the last reply or progress report, or from a caller's reference time. Replies
 * and failures arrive through onResponse, onConnectionError and onTimeout. These log statistics
 * when enabled, call the listener hooks a subclass overrides and notify the global ErrorHandler. A
 * request id must be set before bytes are built, and markSent refuses a request that is already
 * pending.
 */
package ltk.sdk;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.jni.NativeRequest;
import com.jalnetec.nb.ErrorHandler;
import com.jalnetec.nb.NBException;
import com.jalnetec.net.io.TransportException;
import com.jalnetec.xml.PacketEncoder;

import java.util.Hashtable;
import java.util.Vector;

/**
 * <code>AbstractRequest</code> does the generic part of the networking work for requests:
 * it builds the query packet, tracks the request timing and dispatches replies and errors.
 */

public abstract class AbstractRequest implements RequestListener, NetworkRequest {

    /**
     * The same logger category value is checked in buildQueryPacket and handleReply before
     * anything is logged.
     */
    protected Logger2 debug  = Logger.getLogger(1152921504606846976L);
    protected boolean          customQuery = false;

    /**
     * Zero means not pending; markSent sets it, and handleReply and resetTimes clear it.
     */
    private long               sentTime    = 0;
    /**
     * Refreshed on each response and progress report, and preferred over sentTime by isTimedOut
     * once set.
     */
    private long               lastReplyTime = 0;
    /**
     * -1 marks that no id is assigned; getRequestId throws and matchesRequestId answers false
     * until setRequestId is called.
     */
    private int                requestId   = -1;

    private NativeRequest      nativeRequest;
    private InvocationContext2 config;
    private Vector             queue;
    private boolean            active      = true;
    private ClientContext      context;
    /**
     * Highest progress dispatched so far; start resets it to 0 so onProgressChanged forwards only
     * strict increases.
     */
    private float              lastProgress;
    /**
     * Sent as the first byte of every request packet; bit 0 is set when the configuration enables
     * compression and is toggled by enableFlag and disableFlag.
     */
    private byte               flags;
    /**
     * Output the request was last sent through, kept so a timeout or connection error can cancel
     * it; cleared when a response arrives.
     */
    private TransactionOutput transport;
 
    public AbstractRequest() {
        // Uses the client context of the shared CompressionFactory instance.
        this(CompressionFactory.getInstance().getClientContext());
    }
    
    public AbstractRequest(ClientContext context) {
        this.context = context;
        this.transport = null;
        if (context.getConfiguration().isCompressionEnabled()) {
            enableFlag();
        }
    }
    
    /**
     * Wraps the type-specific query in a query root; printing the whole tree needs both the global
     * debug switch and the logger category enabled.
     */
    private XmlNode buildQueryPacket() {
        XmlNode queryElem = new XmlNode("query");

        queryElem.addChild(buildQuery());
        if (Config3.debugEnabled) {
            if (Logger.isEnabled(1152921504606846976L)) {
                debug.info(queryElem.toString());
            }
        }
        return queryElem;
    }
    
    @Override
    public void onTimeout() {
        // The output is cancelled and released before listeners are told, so onFinished and the
        // error handler see a request with no transport.
        if (transport != null) {
            transport.cancel();
        }
        transport = null;
        if (Config3.debugEnabled) {
            debug.info(this + ".onTimedout");
        }
        onFinished(this);
        if (Config3.statsEnabled) {
            // Statistics record this failure with code 2002, the same code the global handler
            // receives below.
            Log2.logFailure(getTarget(), requestId, 4, 2002);
        }

        ErrorHandler errorListener = CompressionFactory.getInstance().getErrorHandler();
        if (errorListener != null) {
            errorListener.onError(new NBException(2002));
        }
    }
   
    @Override
    public boolean isActive() {
        return active;
    }
 
    @Override
    public NativeRequest getNativeRequest() {
        return nativeRequest;
    }
   
    @Override
    public Vector getQueue() {
        return queue;
    }
 
    @Override
    public void enableFlag() {
        flags = (byte) (flags | 1);
    }
 
    @Override
    public void disableFlag() {
        flags = (byte) (flags & (~1));
    }
    
    @Override
    public int getTimeoutMillis() {
        // The configured value is in seconds, e.g. "30" gives 30000 ms; a missing or non-numeric
        // value makes parseInt throw NumberFormatException.
        String time = context.getConfiguration().getValue("req_timeout");
        return Integer.parseInt(time) * 1000;
    }

    @Override
    public XmlNode buildQuery() {
        XmlNode query = null;
        // The element name comes from the type, e.g. type "search" gives a "search-query" element
        // that addQueryParams fills; with customQuery set, buildCustomQuery supplies the element
        // instead.
        if (!customQuery) {
            String queryType = getType() + "-query";
            query = new XmlNode(queryType);
            addQueryParams(query);
        } else {
            query = buildCustomQuery();
        }

        return query;
    }

    protected XmlNode buildCustomQuery() {
        // The default returns null; it is only called when customQuery is true.
        return null;
    }

    @Override
    public XmlNode getOrCreateConfig() {
        // Lazily creates a context whose input source, invocation method, screen id and source
        // module are all "default", and keeps it for later calls; setConfig replaces it.
        if (config != null) {
            return config.toElement();
        } else {
            config = new InvocationContext2();
            config.setInputSource("default");
            config.setInvocationMethod("default");
            config.setScreenId("default");
            config.setSourceModule("default");
            return config.toElement();
        }
    }


    @Override
    public byte getRequestId() {
        if (requestId == -1) {
            throw new IllegalStateException("ID required before being set");
        }
        // Narrowing loses nothing because setRequestId only ever stores byte values.
        return (byte) requestId;
    }
    
    @Override
    public void resetTimes() {
        sentTime = 0;
        lastReplyTime = 0;
    }

    @Override
    public void markSent() {
        // Guards against sending twice: sentTime stays above zero until handleReply or resetTimes
        // clears it.
        if (isPending()) {
            throw new IllegalStateException("request already pending");
        }
        sentTime = System.currentTimeMillis();
    }

    protected byte[] buildRequestBytes() {

        // When memory checking is on and fewer than 512000 bytes are free, a collection is
        // requested before encoding allocates the packet.
        if (Config3.memoryCheckEnabled) {
            if (Runtime.getRuntime().freeMemory() < 512000L) {
                System.gc();
            }
        }

        PacketEncoder as = new PacketEncoder(context.getEncoderSettings());
        try {
            as.add(buildQueryPacket());
            // Two extra bytes carry the header: data[0] is the flag byte, data[1] the request id,
            // and the encoded query starts at offset 2; getRequestId throws here if no id was set.
            byte[] data = new byte[as.getSize() + 2];
            data[0] = getFlags();
            data[1] = getRequestId();
            as.writeTo(data, 2);
            return data;
        } finally {
            // The encoder is closed even when encoding or getRequestId throws.
            as.close();
        }
    }

    protected byte getFlags() {
        return flags;
    }

    @Override
    public void setQueue(Vector newQueue) {
        queue = newQueue;
    }
 
    @Override
    public boolean isPending() {
        return sentTime > 0;
    }
    
    @Override
    public boolean isTimedOut(long referenceTime) {
        // A request that was never sent, or whose reply was already handled, never times out.
        if (!isPending()) {
            return false;
        } else {
            long now = System.currentTimeMillis();
            long timeout = getTimeoutMillis();
            // The start point is chosen in order: a positive referenceTime, else the last reply or
            // progress time, else the send time. For example, with a 30000 ms timeout, a request
            // sent at t with no reply times out only once now exceeds t + 30000.
            if (referenceTime > 0) {
                return (now - referenceTime > timeout);
            } else if (lastReplyTime > 0) {
                return (now - lastReplyTime > timeout);                
            } else {
                return (now - sentTime > timeout);                
            }
        }
    }

    public abstract void addQueryParams(XmlNode query);

    @Override
    public void setNativeRequest(NativeRequest nativeRequest) {
        this.nativeRequest = nativeRequest;
    }

    @Override
    public void send(TransactionOutput repeater) throws TransportException {
        // Kept so onTimeout and onConnectionError can cancel this transmission.
        this.transport = repeater;
        int status = repeater.send(getTarget(), buildRequestBytes());
        if (Config3.statsEnabled) {
            Log2.logSent(getTarget(), requestId, status, 0);
        }
    }
    
    @Override
    public void onSent(NetworkRequest req) {
        // Do nothing by default
    }

    @Override
    public void onProgress(NetworkRequest req, int progress) {
        // Do nothing by default
    }

    @Override
    public void onFailed(NetworkRequest req, NBException e) {
        // Do nothing by default
    }

    @Override
    public void onFinished(NetworkRequest req) {
        // Do nothing by default
    }
 
    @Override
    public void setRequestId(byte id) {
        this.requestId = id;
    }

    @Override
    public boolean matchesRequestId(byte id) {
        // Compares only the low byte, and an unset id (-1) never matches.
        return requestId != -1 && (byte) requestId == id;
    }

    public void setConfig(InvocationContext2 config) {
        this.config = config;
    }

    protected void handleReply(XmlNode rootElem) {
        if (Config3.debugEnabled) {
            if (Logger.isEnabled(1152921504606846976L)) {
                debug.info(this + ".onReply");
                debug.info(rootElem.toString());
            }
        }
        // Clearing sentTime ends the pending state, so markSent accepts the request again and
        // isTimedOut returns false.
        this.sentTime = 0;
        onResponse(this, rootElem);
    }

    public InvocationContext2 getConfig() {
        return config;
    }

    @Override
    public void onProgressChanged(OperationResult result) {
        // Only strict increases are forwarded: after 0.5, a later report of 0.5 or 0.4 is dropped.
        if (result.getProgress() > lastProgress) {
            lastProgress = result.getProgress();
            CompressionFactory.dispatch(new ResultTask(this, result,
                                                       2), this);
        }
    }

    public boolean cancel() {
        // The request leaves the shared queue whether or not the context cancelled it; onCancel
        // runs only when it did.
        boolean cancelled = context.cancelRequest(this);
        CompressionFactory.getInstance().getRequestQueue().remove(this);
        if (cancelled) {
            onCancel();
        }
        return cancelled;
    }

    protected abstract String getType();

    @Override
    public void onResult(OperationResult result) {
        if (Config3.statsEnabled) {
            Log2.logResult(getTarget(), requestId, result.getCode(), 1);
        }
        CompressionFactory.dispatch(new ResultTask(this, result,
                                                   1), this);

    }

    @Override
    public void onResponse(OperationResult result) {
        transport = null;
        // Any result counts as activity for isTimedOut.
        lastReplyTime = System.currentTimeMillis();
        try {
            // An incomplete result carries a reply tree for handleReply. A complete one is routed
            // to at most one error handler, chosen by the first flag that holds, and to none if no
            // flag holds.
            if (!result.isComplete()) {
                XmlNode rootElem = result.getResult();
                handleReply(rootElem);
                // With memory checking on, the reply tree is disposed after handling and a
                // collection is requested below 512000 free bytes.
                if (Config3.memoryCheckEnabled) {
                    rootElem.dispose();
                    if (Runtime.getRuntime().freeMemory() < 512000L) {
                        System.gc();
                    }
                }
            } else {
                if (result.isCancelled()) {
                    onTimeout();
                } else if (result.isTimedOut()) {
                    onInternalError(result.getError());
                } else if (result.isSuccessful()) {
                    onStreamError(result.getWarning());
                } else if (result.hasWarnings()) {
                    onServerError(result.getFailure());
                }
            }
        } catch (Exception e) {
            // Exceptions from reply handling and from the error hooks are swallowed here and only
            // logged when debugging is enabled.
            if (Config3.debugEnabled) {
                Logger.logException(e, 1152921504606846976L, Logger.LEVEL_ERROR);
            }
        }
    }

    @Override
    public String getTarget() {
        String type = getType();
        // A missing map or a missing entry falls back to the type itself, e.g. type "search" with
        // no mapping targets "search".
        Hashtable<String, String> mapping = context.getConfiguration().getTargetMap();
        if (mapping != null) {
            String target = mapping.get(type);
            if (target == null) {
                target = type;
            }
            return target;
        } else {
            return type;
        }
    }


    @Override
    public void reportProgress(float progress) {
        // Progress refreshes lastReplyTime so an active but slow request does not time out; a
        // fraction such as 0.425 is truncated to 42 percent.
        lastReplyTime = System.currentTimeMillis();
        onProgress(this, (int) (progress * 100));
    }

    @Override
    public void onConnectionError(NBException e) {
        Logger.log(e);
        if (e != null) {
            // Error data is tagged with the query element name, e.g. "search-query", so the
            // handler can tell which query failed.
            if (e.getCustomData()!=null && 
            		e.getCustomData() instanceof ErrorData) {
            ((ErrorData)e.getCustomData()).setQueryName(
               this.getType() + "-query");
            }
        }
        if (Config3.debugEnabled) {
            debug.info(this + ".onConnectionError");
        }
        if (e != null) {
            switch (e.getErrorCode()) {
            // For this code the open transmission is cancelled and released, as onTimeout does.
            case 2002: {
                if (transport != null) {
                    transport.cancel();
                    transport = null;
                }
              
            }
            }
        }
        onFailed(this, e);
        if (Config3.statsEnabled) {
            // A null exception is logged with code 0.
            int code = (e != null) ? e.getErrorCode() : 0;
            Log2.logFailure(getTarget(), requestId, 3, code);
        }
        ErrorHandler errorListener = CompressionFactory.getInstance().getErrorHandler();
        if (errorListener != null) {
            errorListener.onError(e);
        }
    }

    @Override
    public void onInternalError(NBException e) {
        if (Config3.debugEnabled) {
            if (e != null) {
                e.printStackTrace();
               
            }
        }
        if (e != null) {
            // Tags error data with the query name, as onConnectionError does.
            if (e.getCustomData()!=null && 
            		e.getCustomData() instanceof ErrorData) {
            ((ErrorData)e.getCustomData()).setQueryName(
                    this.getType() + "-query");
            }
        }

        if (Config3.debugEnabled) {
            debug.info(this + ".onInternalError");
            if (Config3.debugEnabled) {
                Logger.logException(e, 1152921504606846976L, Logger.LEVEL_ERROR);
            }
        }
        onFailed(this, e);
        if (Config3.statsEnabled) {
            int code = (e != null) ? e.getErrorCode() : 0;
            Log2.logFailure(getTarget(), requestId, 5, code);
        }
        ErrorHandler errorListener = CompressionFactory.getInstance().getErrorHandler();
        if (errorListener != null) {
            errorListener.onError(e);
        }
    }

    /**
     * Unlike the other error paths, this one does not call onFailed; it only logs statistics and
     * notifies the global handler.
     */
    protected void onStreamError(NBException e) {
        if (Config3.debugEnabled) {
            debug.info(this + ".onStreamError");
        }
        if (Config3.statsEnabled) {
            int code = (e != null) ? e.getErrorCode() : 0;
            Log2.logFailure(getTarget(), requestId, 3, code);
        }
        ErrorHandler errorListener = CompressionFactory.getInstance().getErrorHandler();
        if (errorListener != null) {
            errorListener.onError(e);
        }
    }

    protected void onServerError(NBException exception) {
        if (Config3.debugEnabled) {
            debug.error(String.valueOf(exception));
        }
        if (Config3.debugEnabled) {
            debug.info(this + ".onServerError");
        }
        onFailed(this, exception);
        if (Config3.statsEnabled) {
            int code = (exception != null) ? exception.getErrorCode() : 0;
            Log2.logFailure(getTarget(), requestId, 5, code);
        }
        ErrorHandler errorListener = CompressionFactory.getInstance().getErrorHandler();
        if (errorListener != null) {
            errorListener.onError(exception);
        }
    }

    @Override
    public void onCancel() {
        onSent(this);
    }

    public void start() {
        lastProgress = 0;
        // lastProgress is reset before submitting so progress left over from an earlier run cannot
        // suppress new reports.
        context.submitRequest(this);
        CompressionFactory.getInstance().notifyRequestStarted(getType());
    }

}
