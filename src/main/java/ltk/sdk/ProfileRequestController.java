/*
 * Runs one profile request at a time and relays its outcome to a ProfileListener. startRequest
 * builds a ProfileRequest with this controller as its RequestListener, sets inProgress and starts
 * it. The request's callbacks then clear the flag and pass cancel, progress, result, error or
 * timeout on to the listener. A second start while inProgress is set throws IllegalStateException.
 */
package ltk.sdk;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.nb.NBContext;
import com.jalnetec.nb.NBException;

public class ProfileRequestController
  extends ProfileHandlerBase
  implements RequestListener
{
  private boolean inProgress;
  private ProfileRequest currentRequest;
  private ProfileListener listener;
  
  public ProfileRequestController(ProfileListener listener, NBContext context)
  {
    // The context is checked for null and validity but never stored.
    if ((listener == null) || (context == null) || (!context.isValid())) {
      throw new IllegalArgumentException("Input parameter is invalid");
    }
    this.listener = listener;
  }
  
  @Override
  public void startRequest(ProfileParameters parameters)
  {
    if (inProgress) {
      throw new IllegalStateException("Another request is in progress");
    }
    if (parameters == null) {
      throw new IllegalArgumentException("Invalid input parameter");
    }
    currentRequest = new ProfileRequest(parameters, this);
    // The flag is set before onRequestStart and start, so a listener that calls startRequest from
    // onRequestStart gets IllegalStateException.
    inProgress = true;
    listener.onRequestStart(this);
    currentRequest.start();
  }
  
  @Override
  public void onCancel(ServerRequest request)
  {
    inProgress = false;
    listener.onRequestCancelled(this);
  }
  
  @Override
  public void onProgress(ServerRequest request, int progress)
  {
    listener.onRequestProgress(progress, this);
  }
  
  @Override
  public void onProfile(ServerRequest request, XmlNode reply)
  {
    try
    {
      // The flag is cleared before the listener calls, so if getProfile or a listener throws, it
      // stays false and the failure is reported through onRequestError as an internal error.
      inProgress = false;
      listener.onProfile(currentRequest.getProfile(), this);
      listener.onRequestComplete(this);
    }
    catch (Exception e)
    {
      Logger.log("Internal exception on Profile handling", 1073741824L, Logger.LEVEL_WARNING);
      Logger.log(e, 1073741824L, Logger.LEVEL_WARNING);
      listener.onRequestError(new NBException(NBException.INTERNAL_ERROR, e), this);
    }
  }
  
  @Override
  public void onError(ServerRequest request, NBException error)
  {
    inProgress = false;
    listener.onRequestError(error, this);
  }
  
  @Override
  public void onTimeout(ServerRequest request)
  {
    inProgress = false;
    listener.onRequestTimedOut(this);
  }
  
  @Override
  public void cancelRequest()
  {
    // Does nothing when no request is running; otherwise it clears the flag before asking the
    // request to cancel.
    if (inProgress)
    {
      inProgress = false;
      currentRequest.cancel();
    }
  }
  
  @Override
  public boolean isRequestInProgress()
  {
    return inProgress;
  }
}
