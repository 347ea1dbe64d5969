package ltk.sdk;

/**
 * Another name of the SDK log, used for request and navigation events: every call goes to
 * {@link Logger}.
 */
public class Log2 extends Logger {
}
