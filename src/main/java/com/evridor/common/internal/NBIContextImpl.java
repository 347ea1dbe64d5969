/*
 * Builds and tears down the SDK runtime for one Android context. The constructor stores the
 * identity values and calls start, which splits the credential into API key, host and port,
 * encodes an identity packet with the templates from an asset, builds a ClientContext and connects
 * a new NBContext to its connection events and to a network monitor. switchCredential runs start
 * again, releasing the old monitor and invalidating the old NBContext. The native context and the
 * worker thread are made on first request. destroy notifies lifecycle callbacks first, then shuts
 * down the executor, monitor, native context, thread, NBContext, client and platform.
 */
package com.evridor.common.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.evridor.common.LTKContext.OnDistanceUnitChangeListener;
import com.evridor.common.LTKContextListener;
import com.evridor.common.LTKException;
import com.evridor.common.LTKLooper;
import com.evridor.common.LTKNetworkListener;
import com.evridor.common.LocaleUtil;
import com.evridor.common.jni.NativeNBContext;
import com.evridor.common.jni.NetworkOptions;
import com.jalnetec.nb.NBContext;
import com.jalnetec.pal.core.DeviceInfo;
import com.jalnetec.nb.NbSession;
import com.jalnetec.nb.RequestExecutor;
import com.jalnetec.tps.TpsDocumentParser;
import com.jalnetec.xml.PacketEncoder;
import com.jalnetec.xml.XmlNode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;

import ltk.sdk.AndroidNetwork;
import ltk.sdk.AndroidPlatform;
import ltk.sdk.ClientContext;
import ltk.sdk.CompressionFactory;
import ltk.sdk.NetworkStatusMonitor;
import ltk.sdk.PlatformAccess;

/**
 * The internal side of an LTKContext: it starts the SDK runtime (the client context that reaches
 * the server, built from the credential "token.host[:port]") and keeps the locale, looper and
 * listeners.
 */
public class NBIContextImpl {

    public enum ResSource { navres, mapres }

    /** Port of the server when the credential names none. */
    static final int DEFAULT_PORT = 8128;

    /** The SDK version the native context is created for (LTKContext.API_VERSION). */
    private static final float LTK_VERSION = 4.0f;

    LTKContextListener errorListener;
    LTKException pendingError;

    private final Context context;
    private final float dpi;
    private String credential;
    private final String carrier;
    private final String pushGuid;
    private final String deviceUniqueId;
    private String locale;
    private String[] locales;
    private LTKLooper looper;
    private android.os.Handler workHandler;
    private LTKNetworkListener networkListener;
    /**
     * Holds no duplicates; onDistanceUnitChange notifies from a copy.
     */
    private final ArrayList<OnDistanceUnitChangeListener> distanceListeners = new ArrayList<OnDistanceUnitChangeListener>();
    private NBContext nbContext;
    private final NbSession session = new NbSession();
    private final RequestExecutor requestExecutor = new RequestExecutor();
    /**
     * Read and written only under this object's lock, through addLifecycleCallback and
     * callbacks().
     */
    private final ArrayList<CacheLifecycleCallback> lifecycleCallbacks = new ArrayList<CacheLifecycleCallback>();
    private String apiKey;
    private String host;
    private int port;
    /**
     * Null until getNativeContext succeeds, and null again after destroy.
     */
    private NativeNBContext nativeContext;
    private NetworkStatusMonitor networkMonitor;
    private PlatformAccess platformAccess;

    public NBIContextImpl(Context context, float dpi, String credential, String carrier, String pushGuid,
            String deviceUniqueId, String locale) {
        this.context = context;
        this.dpi = dpi;
        this.credential = credential;
        this.carrier = carrier;
        this.pushGuid = pushGuid;
        this.deviceUniqueId = deviceUniqueId;
        this.locale = locale;
        // Runs last because start reads every field assigned above.
        start();
    }

    /** Builds the runtime for the current credential. */
    private void start() {
        // On a restart the previous monitor is released before a new one is made, so the old
        // NBContext stops getting network status.
        if (networkMonitor != null) {
            networkMonitor.release();
            networkMonitor = null;
        }
        // A null credential is parsed as an empty string.
        UrlHostParser parser = new UrlHostParser(credential == null ? "" : credential);
        parser.parseServerName();
        apiKey = parser.name();
        host = parser.getHost();
        port = DEFAULT_PORT;
        // Only a colon after the first character splits off a port: "srv:9000" gives host "srv"
        // and port 9000, while "srv" keeps DEFAULT_PORT. Text after the colon that isn't a number
        // throws NumberFormatException out of the constructor or switchCredential.
        int colon = host.lastIndexOf(':');
        if (colon > 0) {
            port = Integer.parseInt(host.substring(colon + 1));
            host = host.substring(0, colon);
        }
        // The same templates encode the identity packet and go to the ClientContext.
        String[] templates = TpsDocumentParser.parseTemplates(readAsset("tpslib/n2"));

        ClientContext.Configuration config = new ClientContext.Configuration();
        config.setValue("req_timeout", "30");
        config.setCompressionEnabled(true);
        config.setClientGuid(getClientGuid());

        // Null device, carrier or locale values go into the identity as empty strings.
        XmlNode iden = new XmlNode("iden");
        iden.setString("credential", apiKey);
        iden.setString("device", deviceUniqueId == null ? "" : deviceUniqueId);
        iden.setString("carrier", carrier == null ? "" : carrier);
        iden.setString("language", locale == null ? "" : locale);
        iden.setString("product", NbiConfig.PRODUCT);
        iden.setString("version", NbiConfig.VERSION);
        PacketEncoder enc = new PacketEncoder(new PacketEncoder.Settings(templates, false));
        enc.add(iden);
        byte[] identity = enc.toByteArray();

        ClientContext client = new ClientContext(config, URI.create("http://" + host + ":" + port + "/"),
                templates, identity);
        // Made only once and kept across credential switches; only destroy clears it.
        if (platformAccess == null) {
            platformAccess = new AndroidPlatform(context);
        }
        final AndroidNetwork network = AndroidNetwork.getInstance(context);
        // setLocale and destroy later reach the runtime through CompressionFactory.getInstance()
        // rather than through this local.
        CompressionFactory runtime = CompressionFactory.create(client, platformAccess);
        // Marks the context of the previous credential invalid before it is replaced.
        if (nbContext != null) {
            nbContext.invalidate();
        }
        // The connectivity check is a method reference, so it asks the network each time it is
        // called, not once here.
        nbContext = new NBContext(network::isConnected);
        client.addConnectionListener(nbContext);
        networkMonitor = new NetworkStatusMonitor(network);
        networkMonitor.addListener(nbContext);
        // Runs after nbContext is replaced, so the runtime gets the new context.
        publishLocale(runtime);
    }

    /** Tells the runtime the context, locale and device it serves. */
    private void publishLocale(CompressionFactory runtime) {
        // The language code is derived only when a locale is set; otherwise null is passed.
        runtime.setContext(nbContext, locale, locale == null ? null : LocaleUtil.getLanguageCode(locale),
                new DeviceInfo(NbiConfig.OS_NAME, carrier));
    }

    /**
     * Reads the whole asset in 4096-byte chunks until read returns -1; the stream is closed in
     * finally, and an IOException gives null instead of bytes.
     */
    private byte[] readAsset(String name) {
        try {
            InputStream in = context.getAssets().open(name);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                return out.toByteArray();
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    /** The platform services (caches, thread pool, clock…) this context runs on. */
    public PlatformAccess getPlatformAccess() {
        return platformAccess;
    }

    public NBContext getNBContext() {
        return nbContext;
    }

    /** The session that search requests of this context share. */
    public NbSession getNbSession() {
        return session;
    }

    public RequestExecutor getRequestExecutor() {
        return requestExecutor;
    }

    /** The Android context that SDK databases are opened with. */
    public Context getGenericStorage() {
        return context;
    }

    /** Registers a part to be told when the cache is cleared or the context destroyed. */
    public synchronized void addLifecycleCallback(CacheLifecycleCallback callback) {
        // Adding the same callback again has no effect.
        if (!lifecycleCallbacks.contains(callback)) {
            lifecycleCallbacks.add(callback);
        }
    }

    /**
     * The copy lets callbacks run without holding the lock and lets the list change during
     * notification.
     */
    private synchronized ArrayList<CacheLifecycleCallback> callbacks() {
        return new ArrayList<CacheLifecycleCallback>(lifecycleCallbacks);
    }

    public Context getAndroidContext() {
        return context;
    }

    public String getLocale() {
        return locale;
    }

    /**
     * Unlike setLocales, which only stores the list, a new locale is published to the running
     * runtime at once.
     */
    public void setLocale(String locale) {
        this.locale = locale;
        publishLocale(CompressionFactory.getInstance());
    }

    public void setLocales(String[] locales) {
        this.locales = locales;
    }

    public String[] getAvailableLocales() {
        return locales;
    }

    /** The Android context the SDK keeps its files and databases in. */
    public Context getStorageContext() {
        return context;
    }

    /** The context's own worker thread, for SDK work that must not run on the caller's thread. */
    public synchronized android.os.Handler getHandler() {
        // One HandlerThread is created under the lock and reused; destroy quits its looper, and a
        // later call starts a new one.
        if (workHandler == null) {
            android.os.HandlerThread thread = new android.os.HandlerThread("ltk-context");
            thread.start();
            workHandler = new android.os.Handler(thread.getLooper());
        }
        return workHandler;
    }

    public LTKLooper getLooper() {
        return looper;
    }

    public void setLooper(LTKLooper looper) {
        this.looper = looper;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getCarrier() {
        return carrier;
    }

    public byte[] getClientGuid() {
        // Uses the platform's default charset; a null push id gives null, and start passes that on
        // as the client GUID.
        return pushGuid == null ? null : pushGuid.getBytes();
    }

    /**
     * The handle of the native SDK context, created on first use; 0 when the native libraries
     * can't be loaded.
     */
    public synchronized int getNativeContext() {
        // A failed load is not remembered: every call tries again and returns 0 until creation
        // succeeds.
        if (nativeContext == null) {
            try {
                NativeNBContext n = new NativeNBContext();
                n.create(new NetworkOptions(host, port, apiKey), LTK_VERSION, context.getFilesDir().getAbsolutePath());
                nativeContext = n;
            } catch (UnsatisfiedLinkError | ExceptionInInitializerError | NoClassDefFoundError e) {
                return 0;
            }
        }
        return nativeContext.getNativeContext();
    }

    public String getServiceApplicationInstallLink() {
        return "";
    }

    public boolean launchURL(String url, boolean external, Activity activity) {
        // Returns false only for a null url or activity; otherwise it starts a VIEW intent and
        // returns true, and an ActivityNotFoundException from startActivity propagates.
        if (url == null || activity == null) {
            return false;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return true;
    }

    public void setContextListener(LTKContextListener listener) {
        this.errorListener = listener;
    }

    public void setNetworkListener(LTKNetworkListener listener) {
        this.networkListener = listener;
    }

    /** Restarts the runtime against the server the new credential names. */
    public void switchCredential(String newCredential) {
        this.credential = newCredential;
        start();
    }

    public void addOnDistanceUnitChangeListener(OnDistanceUnitChangeListener listener) {
        // Adding the same listener again has no effect.
        if (!distanceListeners.contains(listener)) {
            distanceListeners.add(listener);
        }
    }

    public void removeOnDistanceUnitChangeListener(OnDistanceUnitChangeListener listener) {
        distanceListeners.remove(listener);
    }

    public void onDistanceUnitChange() {
        // Iterates over a copy, so a listener may remove itself while being notified.
        for (OnDistanceUnitChangeListener l : new ArrayList<OnDistanceUnitChangeListener>(distanceListeners)) {
            l.onDistanceUnitChanged();
        }
    }

    public void clearCache() {
        for (CacheLifecycleCallback c : callbacks()) {
            c.onClearCache();
        }
    }

    public void destroy() {
        // Callbacks run first, while the executor, native context and runtime they may use are
        // still alive.
        for (CacheLifecycleCallback c : callbacks()) {
            c.onContextDestroy();
        }
        requestExecutor.shutdown();
        if (networkMonitor != null) {
            networkMonitor.release();
            networkMonitor = null;
        }
        // Same lock as getNativeContext and getHandler, so neither can create an object while it
        // is being destroyed here.
        synchronized (this) {
            if (nativeContext != null) {
                nativeContext.destroy();
                nativeContext = null;
            }
            if (workHandler != null) {
                workHandler.getLooper().quit();
                workHandler = null;
            }
        }
        if (nbContext != null) {
            nbContext.invalidate();
        }
        // Shuts down the client held by the runtime singleton, which is the one the latest start
        // created through CompressionFactory.
        CompressionFactory.getInstance().getClientContext().shutdown();
        // The platform is shut down last because the parts released above run on it.
        if (platformAccess != null) {
            platformAccess.shutdown();
            platformAccess = null;
        }
    }
}
