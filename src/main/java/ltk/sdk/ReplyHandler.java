package ltk.sdk;

import com.jalnetec.nb.LaneInformation2;

/**
 * A clipping handler: attachRequest sends a clipping request for the given filter and name.
 */
public interface ReplyHandler extends LaneInformation2
{
  void attachRequest(RequestWrapper request);
}
