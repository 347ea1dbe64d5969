package ltk.sdk;

/**
 * Another name of the SDK log: every call goes to {@link Logger}.
 */
public class Log3 extends Logger {
}
