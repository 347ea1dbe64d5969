package ltk.sdk;

import com.jalnetec.nb.NBListener;

/** Told of the course of a log upload. */
public interface LogUploadListener extends NBListener {
}
