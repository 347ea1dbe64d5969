package ltk.sdk;

import com.jalnetec.nb.LaneInformation2;

/** Uploads a log in parts and is told the id the server gave it. */
public interface LogUploader extends LaneInformation2 {
    void onLogIdReceived(String logId);
}
