package com.jalnetec.asr;

import java.util.Vector;

/**
 * Outstanding chunk requests plus a flag set once the last chunk has been queued.
 */
final class RequestQueue extends Vector
{
  private boolean ended;
  
  synchronized public void reset()
  {
    super.removeAllElements();
    ended = false;
  }

  
  /**
   * After a request with isLast true, further requests are ignored until reset.
   */
  synchronized public void addRequest(Object request, boolean isLast)
  {
    if (!ended)
    {
      super.addElement(request);
      ended = isLast;
    }
  }

  /** Empty only once the last request was queued and every request was removed. */
  @Override
  synchronized public boolean isEmpty()
  {
    return ended && elementCount == 0;
  }
}
