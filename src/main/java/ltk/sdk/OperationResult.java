/*
 * Defines the abstract view of a network operation: its request, XML result or raw data, progress,
 * status flags, errors and codes. fromException is the one concrete entry point and wraps an
 * NBException in an ExceptionResult. Subclasses supply everything else, including how handleEvent
 * consumes a message stream.
 */
package ltk.sdk;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.nb.NBException;

public abstract class OperationResult
{
  public static OperationResult fromException(NBException error)
  {
    return new ExceptionResult(error);
  }
  
  protected abstract void handleEvent(com.jalnetec.io.stream.MessageStream stream);
  
  public abstract com.jalnetec.xml.XmlNode getResult();
  
  public abstract void setRequest(NetworkRequest request);
  
  public abstract float getProgress();
  
  public abstract NetworkRequest getRequest();
  
  public abstract byte[] getData();
  
  public abstract boolean isComplete();
  
  public abstract boolean isCancelled();
  
  public abstract boolean isTimedOut();
  
  public abstract boolean isSuccessful();
  
  public abstract boolean hasWarnings();
  
  public abstract NBException getError();
  
  public abstract NBException getWarning();
  
  public abstract NBException getFailure();
  
  public abstract byte getStatus();
  
  public abstract int getCode();
}
