package com.jalnetec.nb;

/**
 * The error that the lower layer reports to its listeners. It carries a numeric error code and
 * may carry custom data (for example the connection details of a network failure).
 *
 * Code ranges used by the callers: 2 decode, 14 format, 66 internal failure, 2001..2009 network
 * and server, 3000..3014 route, 4xxx tile sources, 5000 + HTTP status for downloads, 6500 + file
 * operation code for file storage, 95xx tile store.
 */
public class NBException extends Exception {

    private static final long serialVersionUID = 1L;

    /** Any failure inside the client while a request or reply is handled. */
    public static final int INTERNAL_ERROR = 66;

    /** First code of the block that download errors take: 5000 + the HTTP status. */
    private static final int HTTP_STATUS_BASE = 5000;

    /** First code of the block that file operation errors take: 6500 + the file error code. */
    private static final int FILE_OPERATION_BASE = 6500;

    /** The error handed on when a reply can't be processed. */
    public static final NBException InternalError = new NBException(INTERNAL_ERROR);

    private final int errorCode;

    private Object customData;

    public NBException(int errorCode) {
        super("error " + errorCode);
        this.errorCode = errorCode;
    }

    public NBException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public NBException(int errorCode, Throwable cause) {
        super(cause == null ? "error " + errorCode : cause.toString(), cause);
        this.errorCode = errorCode;
    }

    public NBException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    /**
     * @param customData data the handler of the error can read, for example the raw error
     *        payload of a reply
     */
    public NBException(int errorCode, Object customData) {
        this(errorCode);
        this.customData = customData;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Object getCustomData() {
        return customData;
    }

    public void setCustomData(Object customData) {
        this.customData = customData;
    }

    /**
     * @param status an HTTP status code
     * @return the error code for a download that ended with that status
     */
    public static int translateHttpStatusErrorCode(int status) {
        return HTTP_STATUS_BASE + status;
    }

    /**
     * @param fileError a file operation error code
     * @return the error code for a file operation that failed with that code
     */
    public static int translateFileOperationErrorCode(int fileError) {
        return FILE_OPERATION_BASE + fileError;
    }

    /**
     * The error code of a server's error reply: its root's "code" attribute, or 2001 (server
     * error) when the root has none.
     */
    public static int getReplyErrorCode(com.jalnetec.xml.XmlNode reply) {
        if (reply != null && reply.hasAttribute("code")) {
            return reply.getInt("code");
        }
        return 2001;
    }

    public String toString() {
        return "NBException: code " + errorCode + (getMessage() == null ? "" : ", " + getMessage());
    }

    /** An error with its message and the data its handler reads (for example the map tile that failed). */
    public NBException(int errorCode, String message, Object customData) {
        this(errorCode, message);
        this.customData = customData;
    }
}
