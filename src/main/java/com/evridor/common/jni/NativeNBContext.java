/*
 * Owns a native context handle and relays QA log upload events to a registered listener. Native
 * libraries load in the listed order when the class is first initialised, and a library that
 * cannot be found throws UnsatisfiedLinkError then. create obtains the handle only when none is
 * held, and destroy releases it and resets it to zero. Each event method does nothing until a
 * listener is registered, and otherwise forwards the event with a null request argument.
 */
package com.evridor.common.jni;

import com.evridor.common.LTKException;
import com.evridor.common.qa.QALogUploadListener;
import com.jalnetec.nb.NBException;

public class NativeNBContext
{
  /**
   * Zero means no native context is held.
   */
  private int nativeContextHandle = 0;
  private QALogUploadListener qaLogUpdListener = null;
  
  static
  {
    System.loadLibrary("stlport_shared");
    System.loadLibrary("nbpal");
    System.loadLibrary("abpal");
    System.loadLibrary("nbgm");
    System.loadLibrary("coreservices");
    System.loadLibrary("nbservices");
    System.loadLibrary("abservices");
    System.loadLibrary("ltkcommon");
    System.loadLibrary("network");
  }
  
  private native int createNativeContext(Object networkOptions, float version, String appDir);
  
  public native void setQaLogConfiguration(long paramLong1, int paramInt1, int paramInt2, int paramInt3, int paramInt4, long paramLong2, String paramString1, int paramInt5, String paramString2);
  
  public native void createQalog(long paramLong, Object paramObject);
  
  public native void startLogging(long paramLong, boolean paramBoolean);
  
  public native void uploadLogFile(long paramLong);
  
  public native void cancelUpload(long paramLong);
  
  private native void destroyNativeContext(int handle);
  
  public native void updateToken(long paramLong, Object paramObject);
  
  public boolean create(NetworkOptions nwOption, float version, String appDir)
  {
    boolean ret = false;
    // Fails for null options or when a handle is already held; a native result of zero also counts
    // as failure.
    if ((nwOption != null) && (this.nativeContextHandle == 0))
    {
      this.nativeContextHandle = createNativeContext(nwOption, version, appDir);
      if (this.nativeContextHandle != 0) {
        ret = true;
      }
    }
    return ret;
  }
  
  public void destroy()
  {
    // The handle is reset to zero after destruction, so a later create on this instance may
    // succeed.
    if (this.nativeContextHandle != 0) {
      destroyNativeContext(this.nativeContextHandle);
      this.nativeContextHandle = 0;
    }
  }
  
  public int getNativeContext()
  {
    return this.nativeContextHandle;
  }
  
  public void onRequestCancelled()
  {
    if (this.qaLogUpdListener != null) {
      this.qaLogUpdListener.onRequestCancelled(null);
    }
  }
  
  public void onRequestError(int error)
  {
    if (this.qaLogUpdListener != null)
    {
      // The raw native error code is wrapped in an NBException and then in an LTKException before
      // it reaches the listener.
      LTKException e = new LTKException(new NBException(error));
      this.qaLogUpdListener.onRequestError(e, null);
    }
  }
  
  public void onRequestProgress(int percentComplete)
  {
    if (this.qaLogUpdListener != null) {
      this.qaLogUpdListener.onRequestProgress(percentComplete, null);
    }
  }
  
  public void onRequestStart()
  {
    if (this.qaLogUpdListener != null) {
      this.qaLogUpdListener.onRequestStart(null);
    }
  }
  
  public void onRequestTimeOut()
  {
    if (this.qaLogUpdListener != null) {
      this.qaLogUpdListener.onRequestTimeOut(null);
    }
  }
  
  public void onUploadComplete(String fileName)
  {
    if (this.qaLogUpdListener != null) {
      // The file name is passed on with a fixed second argument of 0.
      this.qaLogUpdListener.uploadComplete(fileName, 0);
    }
  }
  
  public void registerQALogUploadListner(QALogUploadListener listener)
  {
    // Replaces any earlier listener; passing null stops all forwarding.
    this.qaLogUpdListener = listener;
  }
}
