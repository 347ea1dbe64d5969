package com.jalnetec.app.atlasbook.navigation;

import android.view.View;

import com.jalnetec.nb.navigation.ITrip;

/** A tap on the overhead sign: the header is done with it and shows the turn again. */
class SarClickListener implements View.OnClickListener {

    private final NavigatorHeaderView header;
    private final ITrip trip;

    SarClickListener(NavigatorHeaderView header, ITrip trip) {
        this.header = header;
        this.trip = trip;
    }

    public void onClick(View v) {
        HeaderState.setSignState(0);
        header.fillDynamicHeader(trip);
    }
}
