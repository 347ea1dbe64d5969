/*
 * A map pin that wraps a RoutePoint in a Place for the base Pin and keeps the original point,
 * which getPlace returns.
 */
package ltk.sdk;

import com.evridor.common.data.Place;
import com.evridor.map.android.Pin;
import com.jalnetec.nb.data.RoutePoint;

public class PlacePin
  extends Pin
{
  RoutePoint place;
  
  public PlacePin(int type, RoutePoint point)
  {
    super(type, new Place(point));
    place = point;
  }
  
  public RoutePoint getPlace()
  {
    return place;
  }
}
