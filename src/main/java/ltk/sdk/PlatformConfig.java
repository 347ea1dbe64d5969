package ltk.sdk;

/** Settings an AndroidPlatform is built with; the defaults serve when none are given. */
public class PlatformConfig {
    public PlatformConfig() {
    }
}
