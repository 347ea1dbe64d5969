package ltk.sdk;

/** Media the platform can measure: the play time of an audio clip. */
public interface MediaUtil {
    double getMediaDuration(byte[] data);
}
