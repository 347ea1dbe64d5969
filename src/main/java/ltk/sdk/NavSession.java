/*
 * Gates position fixes for a NavEngine. NavEngine.setSession calls attach, and updatePosition then
 * hands each non-null fix to the engine's onPosition only while the session is started and not
 * paused. stop and pauseSession both block fixes, shutdown also drops the engine, and start clears
 * any pause.
 */
package ltk.sdk;

/**
 * A navigation session: it takes the position fixes and, while running and not paused, hands them
 * to its engine, which guides along the active route.
 */
public class NavSession {

    private final NavSessionParameters parameters;
    /**
     * Null until attached and again after shutdown; a fix arriving then is ignored.
     */
    private NavEngine engine;
    private boolean running;
    private boolean paused;

    private NavSession(NavSessionParameters parameters) {
        this.parameters = parameters;
    }

    public static NavSession create(NavSessionParameters parameters) {
        return new NavSession(parameters);
    }

    public NavSessionParameters getParameters() {
        return parameters;
    }

    void attach(NavEngine engine) {
        this.engine = engine;
    }

    public synchronized void start() {
        running = true;
        paused = false;
    }

    public synchronized void stop() {
        running = false;
    }

    public synchronized void shutdown() {
        running = false;
        engine = null;
    }

    public synchronized void pauseSession() {
        paused = true;
    }

    public synchronized void resumeSession() {
        paused = false;
    }

    public synchronized boolean isRunning() {
        return running;
    }

    public void updatePosition(GpsFix fix) {
        NavEngine e;
        synchronized (this) {
            if (!running || paused || fix == null) {
                return;
            }
            e = engine;
        }
        // The engine is read under the session's lock but called outside it, so the session's lock
        // is not held during guidance.
        if (e != null) {
            e.onPosition(fix);
        }
    }
}
