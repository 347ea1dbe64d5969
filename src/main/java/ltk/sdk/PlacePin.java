package ltk.sdk;

import com.evridor.common.data.Place;
import com.evridor.map.android.Pin;
import com.jalnetec.nb.data.RoutePoint;

public class PlacePin
  extends Pin
{
  RoutePoint place;
  
  public PlacePin(int paramInt, RoutePoint paramRoutePoint)
  {
    super(paramInt, new Place(paramRoutePoint));
    // Keeps the route point itself as well, for getPlace.
    place = paramRoutePoint;
  }
  
  public RoutePoint getPlace()
  {
    return place;
  }
}
