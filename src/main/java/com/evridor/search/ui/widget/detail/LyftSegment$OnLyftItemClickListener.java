package com.evridor.search.ui.widget.detail;

import com.evridor.search.external.LyftResponse;
import com.evridor.search.external.LyftResponse$RideType;

/**
 * Receives the ride type, the shared response and the four ride coordinates of a tapped row.
 */
public interface LyftSegment$OnLyftItemClickListener
{

    public abstract void onLyftItemClick(LyftResponse$RideType ridetype, LyftResponse lyftresponse, double rideCoordinates[]);
}
