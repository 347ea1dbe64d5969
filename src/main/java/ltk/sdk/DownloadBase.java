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

    protected DownloadBase(int level) {
        this.level = level;
    }

    void setContentLength(int contentLength) {
        this.contentLength = contentLength;
    }

    /** Where the download starts in the content: items are fetched whole, from 0. */
    int getOffset() {
        return 0;
    }
}
