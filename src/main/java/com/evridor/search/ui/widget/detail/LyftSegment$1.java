package com.evridor.search.ui.widget.detail;

import android.view.View;

import com.evridor.search.external.LyftResponse;

/**
 * Row click handler that passes the ride type, response and coordinates to the segment's item
 * listener. The listener is read at click time, so one set after the row was built still applies.
 * With none set, a tap does nothing.
 */
class LyftSegment$1
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        if (segment.onItemClickListener != null)
        {
            segment.onItemClickListener.onLyftItemClick(rideType, response, rideCoordinates);
        }
    }

    final LyftSegment segment;
    final LyftResponse.RideType rideType;
    final LyftResponse response;
    final double rideCoordinates[];

    LyftSegment$1(LyftSegment lyftSegment, LyftResponse.RideType type, LyftResponse lyftResponse, double coordinates[])
    {
        super();
        segment = lyftSegment;
        rideType = type;
        response = lyftResponse;
        rideCoordinates = coordinates;
    }
}
