package com.evridor.search.ui.widget.detail;

import com.evridor.search.ui.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evridor.search.external.LyftRequest;
import com.evridor.search.external.LyftResponse;

import java.util.List;

// Referenced classes of package com.evridor.search.ui.widget.detail:
//            LyftSegment

class LyftSegment$2
    extends LyftRequest.LyftRequestListener
{

    /**
     * Runs once per request. Each call copies only the parts its own response carries into the
     * shared response.
     */
    @Override
    public void onLyftResponse(LyftResponse lyftresponse)
    {
        if (lyftresponse.getCosts() != null)
        {
            response.setCosts(lyftresponse.getCosts());
        }
        if (lyftresponse.getETAs() != null)
        {
            response.setETAs(lyftresponse.getETAs());
        }
        if (lyftresponse.getRideTypes() != null)
        {
            response.setRideTypes(lyftresponse.getRideTypes());
        }
        // The requests may finish in any order; build the views once all three results are in
        if (response.getCosts() != null && response.getETAs() != null && response.getRideTypes() != null)
        {
            // The container is looked up only here, so lyftContainer stays null until all three
            // results are in.
            segment.lyftContainer = (ViewGroup)segment.root.findViewById(R.id.ltk_suk_lyft_container);
            // Inflating with a parent attaches the module to it and returns that parent, so
            // taxiModule is the container itself.
            ViewGroup taxiModule = (ViewGroup)LayoutInflater.from(LyftSegment.context).inflate(R.layout.ltk_suk_taxi_module, segment.lyftContainer);
            taxiModule.setVisibility(0);
            segment.lyftContainer.setVisibility(0);
            ViewGroup itemContainer = (ViewGroup)taxiModule.findViewById(R.id.ltk_suk_uber_item_container);
            View moreIndicator = taxiModule.findViewById(R.id.ltk_suk_more_indicator);
            List rideTypes = response.getRideTypes();
            int count = rideTypes.size();
            for (int i = 0; i < count; i++)
            {
                // Each row gets its own array of the four coordinates, in the order
                // performLyftItemClick reads them.
                View rideView = segment.buildLyftView((LyftResponse.RideType)rideTypes.get(i), response, new double[] {
                    pickupLatitude, pickupLongitude, destinationLatitude, destinationLongitude
                }, segment.detailInfo.getDetailViewlEventsListener());
                // Only the first three rows start visible. With five ride types, rows 3 and 4 stay
                // hidden until the indicator is tapped.
                if (i >= 3)
                {
                    rideView.setVisibility(8);
                }
                itemContainer.addView(rideView);
            }

            // With three or fewer ride types nothing is hidden, so the indicator is removed.
            if (rideTypes.size() <= 3)
            {
                moreIndicator.setVisibility(8);
            } else
            {
                moreIndicator.setOnClickListener(new LyftSegment$2$1(this, itemContainer, moreIndicator));
                return;
            }
        }
    }

    final LyftSegment segment;
    final double destinationLatitude;
    final double destinationLongitude;
    final LyftResponse response;
    final double pickupLatitude;
    final double pickupLongitude;

    LyftSegment$2(LyftSegment lyftsegment, LyftResponse lyftresponse, double sourceLatitude, double sourceLongitude, double targetLatitude, double targetLongitude)
    {
        super();
        segment = lyftsegment;
        response = lyftresponse;
        pickupLatitude = sourceLatitude;
        pickupLongitude = sourceLongitude;
        destinationLatitude = targetLatitude;
        destinationLongitude = targetLongitude;
    }
}
