/*
 * Builds the Android implementations of the PlatformAccess services and hands them out through its
 * getters. The constructor rejects a null Context and substitutes a default PlatformConfig for a
 * null one. It then creates or looks up each service with the application context and finishes by
 * initializing PalDisplay. Most getters return the instance made at construction. getTimer,
 * getAudioRecorder and getHttpClient build a new object on each call, and getCache, getPreferences
 * and getFactory look up a shared instance by context on each call. shutdown closes or releases
 * several services and clears their fields, so the getters backed by those fields return null
 * afterwards.
 */
package ltk.sdk;

import android.content.Context;

import com.jalnetec.pal.android.ndk.PalDisplay;
import com.jalnetec.pal.audio.AudioRecorder;
import com.jalnetec.pal.core.DeviceInfo;
import com.jalnetec.pal.data.DeviceResources;
import com.jalnetec.pal.data.Storage;
import com.jalnetec.pal.core.IConnectionHandler;
import com.jalnetec.pal.services.NetworkService;
import com.jalnetec.pal.services.SensorService;
import com.jalnetec.pal.time.Clock;

import java.io.InputStream;

/**
 * NavBuilder SDK Android Platform API implementation.
 */
public class AndroidPlatform implements PlatformAccess {

    /**
     * Application context, not the caller's. It is passed to every service made in the
     * constructor, returned by getContext, and used again by the getters that look up shared
     * instances.
     */
    Context context;
    AndroidNetwork dataProvider;
    /**
     * Never null after construction, because a default PlatformConfig replaces a null argument. It
     * is handed to the settings-access and clock lookups and to getPreferences.
     */
    PlatformConfig config;
    AndroidNavigationState persistence;
    AndroidConnectionHandler connection;

    Settings sessionProvider;
    AndroidDeviceResources resources;
    LogWriter threadManager;
    AndroidSensor platformInfo;
    ThreadPool security;
    AndroidFileSystem deviceInfo;
    AndroidSettingsAccess logger;
    Storage storage;
    Clock settings;
    MediaUtil localeProvider;

    /**
     * Creates a new {@link AndroidPlatform} that is configured with default settings.
     * 
     * @param context
     *            {@link Context} using this NB SDK
     */
    public AndroidPlatform(Context context) {
        // Passes a null config on, which the two-argument constructor replaces with a default
        // PlatformConfig.
        this(context, null);
    }

    /**
     * Creates a new {@link AndroidPlatform} that is configured with the given {@link PlatformConfig}.
     * 
     * @param context
     *            {@link Context} using this NB SDK
     * @param config
     *            {@link PlatformConfig} provide configurable data for {@link AndroidPlatform}
     */
    public AndroidPlatform(Context context, PlatformConfig config) {

        // Fails before any service is created, so no partly built platform is left behind.
        if (context == null) {
            throw new IllegalArgumentException();
        }

        if (config == null) {
            config = new PlatformConfig();
        }

        // Storing getApplicationContext means every getInstance lookup below receives the
        // application context rather than whatever Context the caller supplied.
        this.context = context.getApplicationContext();
        this.config = config;

        this.storage = new AndroidStorage(this.context);
        this.dataProvider = AndroidNetwork.getInstance(this.context);

        this.connection = new AndroidConnectionHandler(this.context);
        this.sessionProvider = new AndroidSessionSettings();
        this.threadManager = new AndroidThreadManager();

        // These two lookups take the config as well as the context, so the PlatformConfig settled
        // above reaches them.
        this.logger = AndroidSettingsAccess.getInstance(this.context, config);
        this.settings = AndroidClock.getInstance(this.context, config);
        this.persistence = AndroidNavigationState.getInstance(this.context);

        this.resources = AndroidDeviceResources.getInstance(this.context);
        this.platformInfo = new AndroidSensor(this.context);
        this.security = new AndroidThreadPool(this.context);
        this.deviceInfo = AndroidFileSystem.getInstance(this.context);
        this.localeProvider = AndroidMediaUtil.getInstance(this.context);

        // Runs last, after every service field has been assigned.
        PalDisplay.init(this.context);

    }

    @Override
    public Storage getStorage() {
        return storage;
    }

    @Override
    public InputStream wrapStream(InputStream stream, boolean autoRelease) {
        // Each call wraps the stream in a new AutoReleaseInputStream and passes the autoRelease
        // flag through unchanged.
        return new AutoReleaseInputStream(stream, autoRelease);
    }

    @Override
    public IConnectionHandler createHandler(HandlerConfig connectionEventListener) {

        // One AndroidConnectionHandler is shared by all callers, and each call replaces its
        // listener, so only the most recent listener is attached. After shutdown the field is null
        // and both paths return null.
        if (connection != null) {
            connection.setListener(connectionEventListener);
            return connection;
        }
        return connection;

    }

    @Override
    public Session createSession(SessionConfig sessionOptions) {
        return null;
    }

    @Override
    public void setOffline(boolean flag) {
        throw new UnsupportedOperationException();
    }

    @Override
    public NetworkService getNetwork() {
        return dataProvider;
    }

    @Override
    public AndroidFileSystem getFileSystem() {
        return deviceInfo;
    }

    @Override
    public boolean isReady() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Settings getSettings() {
        return sessionProvider;
    }

    @Override
    public LogWriter getLogger() {
        return threadManager;
    }

    @Override
    public CacheStore getCache() {
        // Looks the instance up by context on every call instead of reading the persistence field,
        // so shutdown clearing that field does not change what this returns.
        return AndroidNavigationState.getInstance(context);
    }

    @Override
    public Preferences getPreferences() {
        return AndroidSettingsAccess.getInstance(context, config);
    }

    @Override
    public SensorService getSensor() {
        return platformInfo;
    }

    @Override
    public TimerService getTimer() {
        // A new AndroidTimer on every call, so callers do not share timer state through this
        // method.
        return new AndroidTimer();
    }

    @Override
    public CacheStore getFactory() {
        // Looks up a location cache by the fixed name "LocCache" with the application context on
        // every call.
        return AndroidLocationCache.getInstance(context, "LocCache");
    }

    @Override
    public DeviceInfo getDevice() {
        return resources;
    }

    @Override
    public void shutdown() {
        // Closes and releases services before dropping the references. deviceInfo is reset through
        // resetInstance and keeps its reference, while the other listed fields become null.
        storage.close();
        persistence.close();
        logger.close();
        resources.release();
        dataProvider.release();
        deviceInfo.resetInstance();

        storage = null;
        dataProvider = null;
        connection = null;
        sessionProvider = null;
        platformInfo = null;
        persistence = null;
        logger = null;
        resources = null;
        localeProvider = null;
    }

    @Override
    public ThreadPool getThreadPool() {
        return security;
    }

    @Override
    public Clock getClock() {
        return settings;
    }

    @Override
    public AudioRecorder getAudioRecorder() {
        return new AudioRecorderImpl();
    }

    @Override
    public TimerService getScheduler() {
        return null;
    }

    @Override
    public MediaUtil getDisplay() {
        return localeProvider;
    }

	@Override
	public HttpConnector getHttpClient() {
		// A new AndroidHttpClient on every call.
		return new AndroidHttpClient();
	}

	@Override
	public com.jalnetec.pal.network.NetworkInfo getNetworkInfo() {
		// The same AndroidNetwork object that getNetwork returns also serves as the NetworkInfo.
		return dataProvider;
	}

	public Context getContext() {
		return context;
	}
}
