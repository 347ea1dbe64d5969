package ltk.sdk;

import java.util.Vector;

/**
 * Callback that receives a single Vector through accept.
 */
public interface ResultListener2
{
  public abstract void accept(Vector vector);
}
