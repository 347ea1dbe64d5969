/*
 * Wraps the static Logger.log with a fixed category. debug, info and warn each log at their own
 * level, while error, logError and logException all log at the error level.
 */
package ltk.sdk;

/**
 * The SDK log for one category (see {@link Logger#getLogger(long)}).
 */
public class Logger2 {

    private final long category;

    Logger2(long category) {
        this.category = category;
    }

    public void debug(String message) {
        Logger.log(message, category, Logger.LEVEL_DEBUG);
    }

    public void info(String message) {
        Logger.log(message, category, Logger.LEVEL_INFO);
    }

    public void warn(String message) {
        Logger.log(message, category, Logger.LEVEL_WARNING);
    }

    public void error(String message) {
        Logger.log(message, category, Logger.LEVEL_ERROR);
    }

    public void error(Throwable t) {
        Logger.log(t, category, Logger.LEVEL_ERROR);
    }

    /**
     * Makes the same call as error(String). logException likewise matches error(Throwable).
     */
    public void logError(String message) {
        Logger.log(message, category, Logger.LEVEL_ERROR);
    }

    public void logException(Throwable t) {
        Logger.log(t, category, Logger.LEVEL_ERROR);
    }
}
