package ltk.sdk;

/** Told when a requested map material has been downloaded (the callback of a DownloadItem). */
public interface MaterialCallback {
}
