/*
 * Shows a trip's route steps in a list using one of three adapters: live directions when
 * liveUpdate is set, every step when showAllSteps is set, or a static trip list otherwise. Every
 * constructor runs through the two-argument one, which inflates the layout, and those given a trip
 * then call showTrip, which sets the adapter and records the current maneuver. As a TripListener,
 * onTripUpdate rebuilds only in live mode, and only when the maneuver changes or a partial route
 * becomes complete.
 */
package com.jalnetec.app.atlasbook.navigation;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jalnetec.nb.navigation.ITrip;
import com.vznavigator.Tablet.R;

/**
 * Class to display a list of steps in a route.
 */
public class DirectionListView extends LinearLayout implements TripListener {

    private ListView directionList;
    ITrip trip;

    boolean showTitle;
    boolean hidden = false;
    private boolean wasPartialRoute = false;
     
    /**
     * Whether the list follows the current maneuver of the trip.
     */
    boolean liveUpdate;

    /**
     * Constructor
     * 
     * @param context
     *            , application context
     * @param trip
     *            , route info to display
     */
	public DirectionListView(Context context, ITrip trip, boolean liveUpdate) {
		this(context, liveUpdate);
		showTrip(trip);
	}

	public DirectionListView(Context context, ITrip trip, boolean liveUpdate, boolean showAllSteps) {
		this(context, liveUpdate);
		// Field initializers run inside the two-argument constructor, so the showAllSteps = false
		// initializer cannot overwrite this later assignment.
		this.showAllSteps = showAllSteps;
		if (showAllSteps) {
			this.showTitle = false;
		}
		showTrip(trip);
	}

	public DirectionListView(Context context, boolean liveUpdate) {
        super(context);
        currentManeuver = -1;
        showTitle = true;
        this.context = context;
        this.liveUpdate = liveUpdate;
		View v = View.inflate(context, R.layout.nav_direction_list, null);
		View t = v.findViewById(R.id.nav_direction_title);
		com.jalnetec.app.util.DialogUtil.adjustLayout(this.context, R.id.nav_direction_parent, v);
		// The title view is always hidden here.
		t.setVisibility(View.GONE);
		directionList = (ListView) v.findViewById(R.id.nav_direction_list);
		directionList.setOnItemClickListener(new OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
    	addView(v, LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
    }

	public DirectionListView(Context context, boolean liveUpdate, boolean showTitle) {
		this(context, liveUpdate);
		this.showTitle = showTitle;
	}

    @Override
    protected void onAttachedToWindow() {
        if (directionList != null) {
            directionList.requestFocus();
        }
        super.onAttachedToWindow();
    }
    
    /**
     * Maps liveUpdate to 1 when set, otherwise 0.
     */
    private byte getLiveFlag() {
        byte live;
        if (liveUpdate) {
   			live = 1;
   		} else {
   			live = 0;
   		}
        return live;
    }
    
    private void setTrip(ITrip trip) {
        this.trip = trip;
        refreshDirections(trip);
    }

    /**
     * Set the list adapter according to the display mode.
     * @param trip
     */
    void refreshDirections(ITrip trip) {
    	this.trip = trip;
		// The context must be a NavigationMainActivity or this cast throws; liveUpdate takes
		// precedence over showAllSteps when choosing the adapter.
		NavigationMainActivity ac = (NavigationMainActivity) context;
    	if (liveUpdate) {
    		directionList.setAdapter(NavHelper.createLiveDirectionAdapter(context, trip, ac.getCachedList()));
    	} else if (showAllSteps) {
    		directionList.setAdapter(NavHelper.createDirectionAdapter(context, trip, ac.getCachedList(), 0));
    	} else {
			directionList.setAdapter(NavHelper.createTripDirectionAdapter(context, trip.getRouteInfo(), trip.getTrafficInfo(), trip
					.getTrafficState()));
		}
    }

    private boolean showAllSteps = false;
 
    /**
     * -1 means no maneuver has been recorded yet; onTripUpdate seeds it on the first live update.
     */
    int currentManeuver = -1;
    
    /**
     * Rebuilds the list on a maneuver change or when a partial route becomes complete, if liveUpdate is true
     */
    @Override
    public void onTripUpdate(ITrip trip) {
        // Trace: a first update at maneuver 3 stores 3 and does not rebuild; a later update at
        // maneuver 4 rebuilds, and showTrip stores 4. wasPartialRoute is saved after the check so
        // the next update can see a partial route turn complete.
        boolean needRebuild;
        if (liveUpdate) {
            if (currentManeuver == -1) { // first update
                currentManeuver = trip.getNavigationState().getCurrManeuverNumber(); 
            }
            if (currentManeuver != trip.getNavigationState().getCurrManeuverNumber() || wasPartialRoute && !trip.isPartialRoute()) {
                needRebuild = true;
            } else {
                needRebuild = false;
            }
            if (needRebuild) {
                showTrip(trip);
            }
            wasPartialRoute = trip.isPartialRoute();
        }

    }

    void setHidden(boolean hidden) {
        this.hidden = hidden;        
    }
    
    
    /**
     * The final currentManeuver is the trip's current maneuver in live or all-steps mode, and -1
     * otherwise.
     */
    void showTrip(ITrip trip) {
    	setTrip(trip);
    	if(liveUpdate) {
    		currentManeuver = trip.getNavigationState().getCurrManeuverNumber();
    	}
    	
    	if(liveUpdate || showAllSteps) {
    		currentManeuver = trip.getNavigationState().getCurrManeuverNumber();
    	} else {
    		currentManeuver = -1;
    	}
    }

    Context context;


}
