package ltk.sdk;

/** The result of a finished upload. */
public interface UploadResult {
}
