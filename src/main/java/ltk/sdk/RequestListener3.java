/*
 * A LaneInformation2 listener that also receives a ResultData through onResult.
 */
package ltk.sdk;

import com.jalnetec.nb.LaneInformation2;

public abstract interface RequestListener3
  extends LaneInformation2
{
  public abstract void onResult(ResultData result);
}
