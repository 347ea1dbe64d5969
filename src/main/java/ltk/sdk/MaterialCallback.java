package ltk.sdk;

import com.jalnetec.nb.NBException;

/** Told when a requested map material has been downloaded (the callback of a DownloadItem). */
public interface MaterialCallback {
    /** The material is on file; the value is its path. */
    void onMaterialReady(TextValue path);

    void onError(NBException error);
}
