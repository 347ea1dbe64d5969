package ltk.sdk;

import com.jalnetec.nb.LaneInformation2;
import com.jalnetec.nb.NBListener;

/**
 * Hears a recognition of spoken fields: its result, and the request's progress and end.
 */
public interface RecognitionCallback extends NBListener {

    void onResult(WordResult result, LaneInformation2 session);
}
