/*
 * Defines callbacks for route work: route data, notices, errors and messages for a given
 * RequestKey, events, and lists of waypoint areas added or removed. Receivers also copy or remove
 * a route by key.
 */
package ltk.sdk;

import com.jalnetec.nb.NBException;
import ltk.sdk.RouteData;

public interface NavigationListener {

    void onRouteData(RouteData route);

    void onNotice(ManifestStore manifeststore, String s);

    void onRouteError(RequestKey readonlykey, NBException nbexception);

    void onRouteMessage(RequestKey readonlykey, String s);

    void onEvent(MetadataStore metadatastore);

    void onWaypoints(AreaInfo anavteqareainfo[]);

    void onRemovedWaypoints(AreaInfo anavteqareainfo[]);

    RequestKey copyRoute(RequestKey readonlykey);

    void removeRoute(RequestKey readonlykey);
}
