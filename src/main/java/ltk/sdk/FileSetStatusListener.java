package ltk.sdk;

import com.jalnetec.core.fileset.FileSetDescriptor;
import com.jalnetec.nb.LaneInformation2;

/**
 * Gets the server's status of each file set asked for (its time stamp), then the end of the reply;
 * onAbort ends a request that was cancelled, failed or timed out. It is also the request handle
 * the request listener is told about.
 */
public interface FileSetStatusListener extends LaneInformation2 {
    /** descriptor is null when the server names a file set that was not asked for. */
    void onFileSetStatus(FileSetDescriptor descriptor, String name, long timestamp);

    void onComplete(FileSetDescriptor[] fileSets);

    void onAbort();
}
