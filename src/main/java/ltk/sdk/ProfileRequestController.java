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
  
  /**
   * Rejects a null listener or a null or invalid context; the context is not stored.
   */
  public ProfileRequestController(ProfileListener paramProfileListener, NBContext paramNBContext)
  {
    if ((paramProfileListener == null) || (paramNBContext == null) || (!paramNBContext.isValid())) {
      throw new IllegalArgumentException("Input parameter is invalid");
    }
    listener = paramProfileListener;
  }
  
  @Override
  public void startRequest(ProfileParameters paramProfileParameters)
  {
    // Only one request at a time; a second start before a callback clears the flag throws.
    if (inProgress) {
      throw new IllegalStateException("Another request is in progress");
    }
    if (paramProfileParameters == null) {
      throw new IllegalArgumentException("Invalid input parameter");
    }
    currentRequest = new ProfileRequest(paramProfileParameters, this);
    // Set before start, so a start attempted from onRequestStart also throws.
    inProgress = true;
    listener.onRequestStart(this);
    currentRequest.start();
  }
  
  @Override
  public void onCancel(ServerRequest paramServerRequest)
  {
    inProgress = false;
    listener.onRequestCancelled(this);
  }
  
  @Override
  public void onProgress(ServerRequest paramServerRequest, int paramInt)
  {
    listener.onRequestProgress(paramInt, this);
  }
  
  @Override
  public void onProfile(ServerRequest paramServerRequest, XmlNode paramReply)
  {
    try
    {
      // Cleared before the listener calls, so the listener can start a new request from onProfile
      // or onRequestComplete.
      inProgress = false;
      listener.onProfile(currentRequest.getProfile(), this);
      listener.onRequestComplete(this);
    }
    catch (Exception localException)
    {
      Logger.log("Internal exception on Profile handling", 1073741824L, (byte)2);
      Logger.log(localException, 1073741824L, (byte)2);
      // Exceptions from getProfile or either listener call land here, so the listener may see
      // onProfile followed by an error.
      listener.onRequestError(new NBException(66, localException), this);
    }
  }
  
  @Override
  public void onError(ServerRequest paramServerRequest, NBException paramNBException)
  {
    inProgress = false;
    listener.onRequestError(paramNBException, this);
  }
  
  @Override
  public void onTimeout(ServerRequest paramServerRequest)
  {
    inProgress = false;
    listener.onRequestTimedOut(this);
  }
  
  @Override
  public void cancelRequest()
  {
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
