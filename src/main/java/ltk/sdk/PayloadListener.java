/*
 * Listener type that adds a payload callback to LaneInformation2.
 */
package ltk.sdk;

import com.jalnetec.nb.LaneInformation2;

public interface PayloadListener extends LaneInformation2
{
  void onPayload(ResponseContext context);
}
