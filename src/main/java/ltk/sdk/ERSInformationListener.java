/*
 * Listener contract, extending BaseListener, whose single callback delivers an Address3 together
 * with a LaneInformation2.
 */
package ltk.sdk;

import com.jalnetec.nb.BaseListener;
import com.jalnetec.nb.LaneInformation2;

public interface ERSInformationListener extends BaseListener {

	public void onERSInformation(Address3 address, LaneInformation2 laneInfo);
}
