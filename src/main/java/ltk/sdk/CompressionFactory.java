package ltk.sdk;

import android.os.Handler;
import android.os.Looper;

import com.jalnetec.nb.ErrorHandler;
import com.jalnetec.nb.LifecycleListener;
import com.jalnetec.nb.NBContext;
import com.jalnetec.pal.core.DeviceInfo;

import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The SDK's runtime: the client context that reaches the server, the platform services, the
 * error handler and the request queue. The bootstrap (NBIContextImpl) creates it; requests and
 * handlers find it through getInstance. Results are handed to the callers' thread (the main
 * looper) through dispatch and post.
 */
public class CompressionFactory {
    private static CompressionFactory instance;
    private static Handler handler;

    private final ClientContext clientContext;
    private final PlatformAccess platform;
    private ErrorHandler errorHandler;
    private NBContext context;
    private String language;
    private LocaleInfo localeInfo;
    private DeviceInfo deviceInfo;
    private final CopyOnWriteArrayList<LifecycleListener> lifecycleListeners = new CopyOnWriteArrayList<LifecycleListener>();
    private final CopyOnWriteArrayList<HeartbeatListener> heartbeatListeners = new CopyOnWriteArrayList<HeartbeatListener>();
    private final Worker worker = new Worker();

    /** The runtime's worker thread: tasks run one after another, now or after a delay. */
    public static class Worker {
        private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "ltk-worker");
            t.setDaemon(true);
            return t;
        });

        /** Runs r, handing what it throws to the runtime's error handling instead of losing it. */
        private static Runnable guarded(final Runnable r) {
            return () -> {
                try {
                    r.run();
                } catch (Throwable t) {
                    Logger.log(t);
                }
            };
        }

        public void addTask(Task task) {
            executor.execute(guarded(task));
        }

        public void schedule(Task task, long delayMillis) {
            executor.schedule(guarded(task), delayMillis, TimeUnit.MILLISECONDS);
        }

        void every(Runnable r, long periodMillis) {
            executor.scheduleWithFixedDelay(guarded(r), periodMillis, periodMillis, TimeUnit.MILLISECONDS);
        }

        void shutdown() {
            executor.shutdownNow();
        }
    }

    private CompressionFactory(ClientContext clientContext, PlatformAccess platform) {
        this.clientContext = clientContext;
        this.platform = platform;
        worker.every(() -> {
            for (HeartbeatListener l : heartbeatListeners) {
                l.checkHeartbeats();
            }
        }, 1000);
    }

    /** Makes the runtime that getInstance returns from now on. */
    public static synchronized CompressionFactory create(ClientContext clientContext, PlatformAccess platform) {
        if (instance != null) {
            instance.clientContext.shutdown();
            instance.worker.shutdown();
        }
        instance = new CompressionFactory(clientContext, platform);
        com.jalnetec.pal.data.Storage storage = platform == null ? null : platform.getStorage();
        StoreFacade.init(storage, storage);
        return instance;
    }

    private final TextFormatter textFormatter = new TextFormatter();

    /** @return the formatter that turns the references of a styled text into text */
    public TextFormatter getTextFormatter() {
        return textFormatter;
    }

    public static synchronized CompressionFactory getInstance() {
        if (instance == null) {
            throw new IllegalStateException("SDK runtime not started: build an LTKContext first");
        }
        return instance;
    }

    /** Sets the NB context, locale and device of the context that owns this runtime. */
    public void setContext(NBContext context, String locale, String language, DeviceInfo deviceInfo) {
        this.context = context;
        this.localeInfo = new LocaleInfo(locale);
        this.language = language;
        this.deviceInfo = deviceInfo;
    }

    public LocaleInfo getLocaleInfo() {
        return localeInfo;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public NBContext getContext() {
        return context;
    }

    public String getLanguage() {
        return language;
    }

    public ClientContext.Configuration getConfiguration() {
        return clientContext.getConfiguration();
    }

    public ClientContext.Configuration getConfig() {
        return clientContext.getConfiguration();
    }

    /** The feature switches, kept in the same settings as the numbered values. */
    public ClientContext.Configuration getFeatureConfig() {
        return clientContext.getConfiguration();
    }

    public String getValue(int key) {
        return clientContext.getConfiguration().getValue(key);
    }

    /** A numbered setting as a number; 0 when it is not set. */
    public int getInt(int key) {
        String v = getValue(key);
        return v == null ? 0 : Integer.parseInt(v.trim());
    }

    public int getIntValue(int key) {
        return getInt(key);
    }

    public boolean isEnabled(int feature) {
        return clientContext.getConfiguration().isEnabled(feature);
    }

    public Worker getScheduler() {
        return worker;
    }

    public Worker getTaskPool() {
        return worker;
    }

    public static void schedule(Task task) {
        getInstance().worker.addTask(task);
    }

    public void addHeartbeatListener(HeartbeatListener listener) {
        heartbeatListeners.addIfAbsent(listener);
    }

    /** Registers a part to be told of lifecycle events (for example shutdown). */
    public void register(LifecycleListener listener) {
        lifecycleListeners.addIfAbsent(listener);
    }

    public void addListener(LifecycleListener listener) {
        register(listener);
    }

    public void addLifeCycleListener(LifecycleListener listener) {
        register(listener);
    }

    public void removeListener(LifecycleListener listener) {
        lifecycleListeners.remove(listener);
    }

    /** Tells every registered part of a lifecycle event. */
    public void notifyLifecycle(short code) {
        for (LifecycleListener l : lifecycleListeners) {
            l.onLifecycleEvent(code);
        }
    }

    /** Throws IllegalStateException when no LTKContext has started the runtime yet. */
    public static void ensureInitialized() {
        getInstance();
    }

    public ClientContext getClientContext() {
        return clientContext;
    }

    public PlatformAccess getPlatform() {
        return platform;
    }

    public ErrorHandler getErrorHandler() {
        return errorHandler;
    }

    public void setErrorHandler(ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    /** The requests waiting for their reply (the client context's queue). */
    public Vector getRequestQueue() {
        return clientContext.getRequestQueue();
    }

    /** Binary values in the text form debug output shows them in (Base64). */
    public String encode(byte[] data) {
        return data == null ? null : java.util.Base64.getEncoder().encodeToString(data);
    }

    /** True when replies come uncompressed, so the server sends no compression receipt. */
    public boolean isUncompressed() {
        return !clientContext.getConfiguration().isCompressionEnabled();
    }

    /** An error thrown where no request can be told of it. */
    public void handleError(Throwable t) {
        Logger.log(t);
    }

    public void notifyRequestStarted(String type) {
        if (Config3.statsEnabled) {
            Log2.trace("request started " + type, "notifyRequestStarted", "CompressionFactory.java", 0);
        }
    }

    private static synchronized Handler handler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /** Runs task on the main looper, for the listener owner. */
    public static void dispatch(Runnable task, Object owner) {
        handler().post(task);
    }

    public static void post(Runnable task) {
        handler().post(task);
    }
}
