package ltk.sdk;

/** Writes the app-to-app messages to the SDK log when debugging. */
final class App2AppLogger {
    private App2AppLogger() {
    }

    static void log(String message) {
        Logger.log("App2App: " + message);
    }
}
