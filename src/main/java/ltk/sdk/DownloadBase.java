package ltk.sdk;

import java.util.Hashtable;

/**
 * One item for a DownloadManager: its type (handed back to the listener), its own listener when the
 * manager has none, the headers it sends, and what the response told (headers, content length).
 */
public class DownloadBase {
    final int level;
    DownloadListener listener;
    final Hashtable requestHeaders = new Hashtable();
    final Hashtable responseHeaders = new Hashtable();
    private int contentLength;
    private int offset;

    protected DownloadBase(int level) {
        this.level = level;
    }

    void setContentLength(int contentLength) {
        this.contentLength = contentLength;
    }

    public int getContentLength() {
        return contentLength;
    }

    /** Where the download starts in the content; 0 fetches all of it. */
    int getOffset() {
        return offset;
    }
}
