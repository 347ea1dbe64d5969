package ltk.sdk;

import com.jalnetec.nb.NBException;

import java.io.InputStream;

/** Told of each download of a DownloadManager; the level is the item's type. */
public interface DownloadListener {
    String onBuildDownloadItemUrl(DownloadBase item);

    /** Reads the response; true when the item was handled. The stream is closed on return. */
    boolean onDownloadItemStreamAvailable(int level, DownloadBase item, InputStream stream);

    void onDownloadItemError(int level, DownloadBase item, NBException error);

    /** The item is done: 0 handled, 1 failed, 2 removed before it was downloaded. */
    void onDownloadItemProcessed(int level, DownloadBase item, int status);
}
