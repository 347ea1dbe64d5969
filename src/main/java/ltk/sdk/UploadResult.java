package ltk.sdk;

public interface UploadResult {
}
