package ltk.sdk;

/** The upload session a part of an upload belongs to. */
public interface UploadSession {
}
