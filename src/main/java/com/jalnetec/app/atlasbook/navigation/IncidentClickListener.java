/*
 * A tap on an alert's icon copies the navigation screen's cached alert list into the app's data
 * cache and opens TrafficIncidentActivity on that alert's route detail. The screen gets the cache
 * key, and the alert's index points into the copied list.
 */
package com.jalnetec.app.atlasbook.navigation;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.nb.navigation.ITrip;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A tap on a traffic alert's icon: the route's traffic list (the navigation screen's cached list)
 * opens on the alert's detail.
 */
class IncidentClickListener implements View.OnClickListener {

    final View owner;
    final AlertInfo info;

    IncidentClickListener(View owner, AlertInfo info) {
        this.owner = owner;
        this.info = info;
    }

    /**
     * The trip is not kept, so this builds the same listener as the two-argument form.
     */
    IncidentClickListener(View owner, AlertInfo info, ITrip trip) {
        this(owner, info);
    }

    public void onClick(View v) {
        Context context = owner.getContext();
        Vector alerts = ((NavigationMainActivity) context).getCachedList();
        // Each alert is keyed by its position, so info.index, a position in this same cached list,
        // picks the alert. An empty list gives an empty table.
        Hashtable items = new Hashtable();
        for (int i = 0; i < alerts.size(); i++) {
            items.put(Integer.valueOf(i), alerts.get(i));
        }
        int key = AppContext.from(context).getDataCache().store((byte) 0, items, (short) 0);
        Intent intent = new Intent(context, TrafficIncidentActivity.class);
        intent.putExtra("incident_show_mode", TrafficIncidentActivity.MODE_ROUTE_DETAIL);
        // Only a TrafficCongestion counts as congestion; every other alert is sent as a POI.
        intent.putExtra("incident_data_type", info.alert instanceof TrafficCongestion
                ? TrafficIncidentActivity.DATA_TYPE_CONGESTION : TrafficIncidentActivity.DATA_TYPE_POI);
        intent.putExtra("incident_data_index", info.index);
        intent.putExtra("KEY_OF_CACHE", key);
        context.startActivity(intent);
    }
}
