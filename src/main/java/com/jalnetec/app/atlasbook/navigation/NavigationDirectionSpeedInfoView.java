/*
 * Displays the current speed, its unit and a heading text for the active trip, refreshed on each
 * trip update through the TripListener callback. Child views are looked up lazily on the first
 * update, which also attaches a click listener built with that first trip.
 */
package com.jalnetec.app.atlasbook.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.FormattedSpeed;
import com.jalnetec.nb.navigation.ITrip;
import com.jalnetec.nb.navigation.NavigationState;
import com.vznavigator.Tablet.R;

public class NavigationDirectionSpeedInfoView extends LinearLayout implements TripListener {

    private TextView speedValueView;
    private TextView speedUnitView;
    private TextView directionInfoView;

    Context context;

    public NavigationDirectionSpeedInfoView(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
    }

    public NavigationDirectionSpeedInfoView(Context context) {
        super(context);
        this.context = context;
    }


    private void bindViews(final ITrip trip) {
        speedValueView = (TextView) findViewById(R.id.navigation_speed_value);
        speedUnitView = (TextView) findViewById(R.id.navigation_speed_unit);
        directionInfoView = (TextView) findViewById(R.id.navigation_direction_info);

        this.setOnClickListener(new SpeedInfoClickListener(this, trip));
    }

    /**
     * Expects a non-null trip with a non-null navigation state. The speed is formatted in the
     * trip's unit type, and the same speed also feeds the heading text.
     */
    private void refreshSpeedInfo(final ITrip trip) {

        // speedValueView stays null until the first bind, so binding happens once. If that view is
        // missing from the layout, binding and the click listener are redone on every update.
        if (speedValueView == null) {
            bindViews(trip);
        }

        NavigationState state = trip.getNavigationState();
        FormattedSpeed speed = CommonUtils.formatSpeed(context, state.getSpeed(),
                0, NavHelper.getUnitType(trip));

        // Each view is checked separately because findViewById returns null for ids absent from
        // the inflated layout.
        if (speedValueView != null)
            speedValueView.setText(speed.text.value);
        if (speedUnitView != null)
            speedUnitView.setText(speed.text.unit);

        if (directionInfoView != null)
            directionInfoView.setText(CommonUtils.formatHeading(context, state.getHeading(),
                    state.getSpeed(), NavHelper.getUnitType(trip), false));

    }

    @Override
    public void onTripUpdate(ITrip aTrip) {

        refreshSpeedInfo(aTrip);
    }
}
