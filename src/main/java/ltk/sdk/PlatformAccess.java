/*
 * Declares the platform services reached through one object: storage, file system, network, HTTP,
 * sensors, clock, timers, thread pool, logging, caches, settings and preferences, plus session and
 * handler factories, a stream wrapper, and the lifecycle calls isReady, setOffline and shutdown.
 * Because it extends Platform, an implementation must also supply those methods.
 */
package ltk.sdk;

import java.io.InputStream;

public abstract interface PlatformAccess extends com.jalnetec.pal.platform.Platform
{
  public abstract com.jalnetec.pal.data.Storage getStorage();
  
  public abstract InputStream wrapStream(InputStream stream, boolean autoRelease);
  
  public abstract com.jalnetec.pal.core.IConnectionHandler createHandler(HandlerConfig config);
  
  public abstract Session createSession(SessionConfig config);
  
  public abstract void setOffline(boolean offline);
  
  public abstract com.jalnetec.pal.services.NetworkService getNetwork();
  
  public abstract com.jalnetec.pal.file.PalFileSystem getFileSystem();
  
  public abstract boolean isReady();
  
  public abstract Settings getSettings();
  
  public abstract LogWriter getLogger();
  
  /**
   * getCache and getFactory both return CacheStore, and getTimer and getScheduler both return
   * TimerService; the interface does not say whether each pair returns the same object.
   */
  public abstract CacheStore getCache();
  
  public abstract Preferences getPreferences();
  
  public abstract com.jalnetec.pal.services.SensorService getSensor();
  
  public abstract TimerService getTimer();
  
  public abstract CacheStore getFactory();
  
  public abstract com.jalnetec.pal.core.DeviceInfo getDevice();
  
  public abstract void shutdown();
  
  public abstract ThreadPool getThreadPool();
  
  public abstract com.jalnetec.pal.time.Clock getClock();
  
  public abstract com.jalnetec.pal.audio.AudioRecorder getAudioRecorder();
  
  public abstract TimerService getScheduler();
  
  public abstract MediaUtil getDisplay();
  
  public abstract HttpConnector getHttpClient();
}
