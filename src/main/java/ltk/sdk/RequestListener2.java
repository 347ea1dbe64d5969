package ltk.sdk;

/**
 * Listener of a location fix request: the fix, its status and progress, or an error code.
 */
public interface RequestListener2 {

    void onFix(Fix fix);

    void onStatus(int status);

    void onProgress(int progress);

    void onError(int error);
}
