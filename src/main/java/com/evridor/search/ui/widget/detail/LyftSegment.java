/*
 * Shows ride options from the Lyft service on a place's detail card and opens the Lyft app when a
 * row is chosen. commit checks the enabled flag, the feature flag and the trip distance, stores
 * the card and root view, and then starts three requests (cost, pickup time and ride types). These
 * requests share one RideResponseListener and one LyftResponse. Once all three parts have arrived,
 * the listener inflates the module and builds one row per ride type with buildLyftView. A click on
 * a row is passed to the listener set through setOnLyftItemClickListener. performLyftItemClick
 * only works after some segment has set the static context.
 */
package com.evridor.search.ui.widget.detail;

import com.evridor.search.ui.R;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evridor.common.FeatureManager;
import com.evridor.common.LTKContext;
import com.evridor.common.data.Location;
import com.evridor.common.data.MapLocation;
import com.evridor.search.external.LyftRequestBuilder;
import com.evridor.search.external.LyftResponse;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.internal.utils.DistanceUtils;
import com.evridor.search.ui.internal.utils.image.ImageLoader;
import com.evridor.search.external.LyftRequest;
import java.util.List;

public class LyftSegment extends DetailSegment {

	ViewGroup lyftContainer;
	/**
	 * This is static so the static click helper can reach it. Each new segment sets it to the
	 * application context.
	 */
	static Context context;
	LyftSegment.OnLyftItemClickListener onItemClickListener;

	/**
	 * Opens the given ride in the installed Lyft app, or opens its store page if the app is not
	 * installed. rideCoordinates must hold four values in this order: pickup latitude, pickup
	 * longitude, destination latitude, destination longitude, matching the array that
	 * RideResponseListener builds.
	 */
	public static void performLyftItemClick(LyftResponse.RideType rideType,
			LyftResponse response, double[] rideCoordinates) {

		String identifier = "lyft://ridetype?id=" + rideType + "&pickup[latitude]="
				+ rideCoordinates[0] + "&pickup[longitude]=" + rideCoordinates[1] + "&destination[latitude]="
				+ rideCoordinates[2] + "&destination[longitude]=" + rideCoordinates[3];

		// The static context is null until a LyftSegment has been constructed.
		PackageManager packageManager = context.getPackageManager();
		try {
			// This call is used only as an installed-app check: if the package is missing it
			// throws NameNotFoundException, and control moves to the store fallback.
			packageManager.getPackageInfo("me.lyft.android",
					PackageManager.GET_ACTIVITIES);

			ComponentName cn = new ComponentName("me.lyft.android",
					"me.lyft.android.ui.MainActivity");
			Intent intent = new Intent();
			intent.setData(Uri.parse(identifier));
			// The context here is the application context, not an Activity, so the new-task flag
			// is needed to start an activity from it; the same applies to the fallback below.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setComponent(cn);
			intent.setAction(Intent.ACTION_VIEW);

			context.startActivity(intent);
		} catch (PackageManager.NameNotFoundException e) {

			// Start lyft market
			Intent i = new Intent(Intent.ACTION_VIEW);

			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.setData(Uri.parse("market://details?id=me.lyft.android"));

			context.startActivity(i);
		}
	}

	public LyftSegment(LTKContext ltkContext,
			LocationProvider locationProvider, Context context) {
		super(ltkContext, locationProvider, context);
		// Keeps the application context rather than the caller's context, so the static field does
		// not hold on to an Activity.
		LyftSegment.context = context.getApplicationContext();
	}

	private void loadLyftData() {

		// The pickup point is the device's last known location and the destination is the card's
		// location; the cost request uses both points, while the pickup-time and ride-type
		// requests use only the pickup point.
		final Location location = locationProvider.requestLastLocation();
		MapLocation mapLocation = detailInfo.getCard().getLocation();

		final double sourceLatitude = location.getLatitude();
		final double sourceLongitude = location.getLongitude();

		final double destinationLatitude = mapLocation.getLatitude();
		final double destinationLongitude = mapLocation.getLongitude();

		// This response starts empty; the listener fills it in as each request finishes, whatever
		// the order.
		final LyftResponse response = new LyftResponse();

		// One listener collects the results of all three requests
		RideResponseListener listener = new RideResponseListener(this, response,
				sourceLatitude, sourceLongitude, destinationLatitude,
				destinationLongitude);

		LyftRequestBuilder
				.buildCostRequest(
						sourceLatitude,
						sourceLongitude,
						destinationLatitude,
						destinationLongitude,
						listener).startRequest();

		LyftRequestBuilder.buildETARequest(sourceLatitude, sourceLongitude,
				listener).startRequest();

		LyftRequestBuilder.buildRideTypesRequest(sourceLatitude,
				sourceLongitude, listener).startRequest();

	}

	public void setOnLyftItemClickListener(
			LyftSegment.OnLyftItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	/**
	 * Builds one ride row: the name, an icon loaded asynchronously, the cost estimate and the
	 * pickup time, all looked up in the merged response by the ride's type. The click handler
	 * forwards the row's data to the segment's item listener.
	 */
	public View buildLyftView(final LyftResponse.RideType lyftRide,
			final LyftResponse response, final double[] rideCoordinates,
			final DetailViewlEventsListener listener) {
		View suk_taxi_item = LayoutInflater.from(super.context).inflate(
				R.layout.ltk_suk_taxi_item, null);
		final TextView serviceName = (TextView) suk_taxi_item
				.findViewById(R.id.ltk_suk_service_name);
		final TextView price = (TextView) suk_taxi_item
				.findViewById(R.id.ltk_suk_price_estimate);
		final TextView timeEstimate = (TextView) suk_taxi_item
				.findViewById(R.id.ltk_suk_time_estimate);
		final ImageView icon = (ImageView) suk_taxi_item
				.findViewById(R.id.ltk_suk_icon);

		serviceName.setText(lyftRide.getDisplayName());

		ImageLoader.Config config = new ImageLoader.Config(
				lyftRide.getImageUrl(), icon);
		ImageLoader.instance(suk_taxi_item.getContext()).loadImage(config);

		price.setText(response.getCostByRideType(lyftRide.getRideType())
				.getEstimatedCost());

		// With no pickup estimate for this ride type, the word "unknown" is formatted into the
		// pickup string. Otherwise the seconds are split into whole minutes and leftover seconds,
		// so 185 seconds gives 3 and 5.
		LyftResponse.ETA eta = response.getETAByRideType(lyftRide.getRideType());
		if (eta == null) {
			timeEstimate.setText(context.getString(R.string.ltk_suk_pickup_in,
					"unknown"));
		} else {
			long etaSeconds = eta.getEstimatedPickupETASeconds();
			timeEstimate.setText(context.getString(R.string.ltk_suk_pickup_in,
					etaSeconds / 60 + "min " + etaSeconds % 60 + "nd"));
		}

		suk_taxi_item.setOnClickListener(new RideRowClickListener(this, lyftRide,
				response, rideCoordinates));

		return suk_taxi_item;
	}

	@Override
	public void commit(DetailInfo detailInfo, ViewGroup root) {
		// Steps are checked in order and any failing check returns before anything is stored or
		// requested: first the enabled flag, then the feature flag, then the distance.
		if (!isEnabled) {
			return;
		}

		FeatureManager featureManager = FeatureManager
				.getFeatureManager(ltkContext);
		if (!featureManager
				.isSupported(FeatureManager.FeatureCode.FEATURE_CODE_LYFT_DISPLAY)) {
			return;
		}

		// metres to miles
		double distance = DistanceUtils.getDistance(detailInfo.getCard(),
				ltkContext, locationProvider) / 1609.343994140625;

		// Trips of 100 miles or more are skipped. For example, 8046.72 m divided by 1609.344 gives
		// 5 miles, which is shown, while 160934.4 m gives 100 miles, which is not.
		if (distance >= 100) {
			return;
		}

		// Both values must be set before loadLyftData, because the response listener later reads
		// the segment's detailInfo and root.
		setDetailInfo(detailInfo);
		setRoot(root);
		loadLyftData();
	}

	@Override
	public void destroy() {
		// The container is set only after all three responses have arrived, so it is still null if
		// commit returned early or the data never completed.
		if (lyftContainer != null) {
			lyftContainer.removeAllViews();
		}
	}

    public interface OnLyftItemClickListener
    {

        public abstract void onLyftItemClick(LyftResponse.RideType rideType, LyftResponse response, double rideCoordinates[]);
    }

    static class RideRowClickListener
        implements android.view.View.OnClickListener
    {

        @Override
        public void onClick(View view)
        {
            // The segment's listener is read when the click happens, not when the row is built, so
            // a listener set after the rows exist still gets the click; with no listener set, the
            // click does nothing.
            if (segment.onItemClickListener != null)
            {
                segment.onItemClickListener.onLyftItemClick(rideType, response, rideCoordinates);
            }
        }

        final LyftSegment segment;
        final LyftResponse.RideType rideType;
        final LyftResponse response;
        final double rideCoordinates[];

        RideRowClickListener(LyftSegment lyftSegment, LyftResponse.RideType type, LyftResponse lyftResponse, double coordinates[])
        {
            super();
            segment = lyftSegment;
            rideType = type;
            response = lyftResponse;
            rideCoordinates = coordinates;
        }
    }

    /**
     * Merges each partial response into the shared response and builds the ride rows once costs,
     * pickup times and ride types are all present.
     */
    static class RideResponseListener
        extends LyftRequest.LyftRequestListener
    {

        @Override
        public void onLyftResponse(LyftResponse partial)
        {
            // Each partial response carries only the part its request fetched, so only the
            // non-null parts overwrite the shared fields.
            if (partial.getCosts() != null)
            {
                response.setCosts(partial.getCosts());
            }
            if (partial.getETAs() != null)
            {
                response.setETAs(partial.getETAs());
            }
            if (partial.getRideTypes() != null)
            {
                response.setRideTypes(partial.getRideTypes());
            }
            // The requests may finish in any order; build the views once all three results are in
            if (response.getCosts() != null && response.getETAs() != null && response.getRideTypes() != null)
            {
                segment.lyftContainer = (ViewGroup)segment.root.findViewById(R.id.ltk_suk_lyft_container);
                // Because a root is passed, inflate attaches the module to the container and
                // returns the container itself; the lookups below therefore search the whole
                // container.
                ViewGroup taxiModule = (ViewGroup)LayoutInflater.from(LyftSegment.context).inflate(R.layout.ltk_suk_taxi_module, segment.lyftContainer);
                taxiModule.setVisibility(View.VISIBLE);
                segment.lyftContainer.setVisibility(View.VISIBLE);
                ViewGroup itemContainer = (ViewGroup)taxiModule.findViewById(R.id.ltk_suk_uber_item_container);
                View moreIndicator = taxiModule.findViewById(R.id.ltk_suk_more_indicator);
                List rideTypes = response.getRideTypes();
                int count = rideTypes.size();
                for (int i = 0; i < count; i++)
                {
                    View rideView = segment.buildLyftView((LyftResponse.RideType)rideTypes.get(i), response, new double[] {
                        pickupLatitude, pickupLongitude, destinationLatitude, destinationLongitude
                    }, segment.detailInfo.getDetailViewlEventsListener());
                    // Only the first three rows are shown at first. With five ride types, rows 3
                    // and 4 are hidden until the more indicator is clicked.
                    if (i >= 3)
                    {
                        rideView.setVisibility(View.GONE);
                    }
                    itemContainer.addView(rideView);
                }

                if (rideTypes.size() <= 3)
                {
                    moreIndicator.setVisibility(View.GONE);
                } else
                {
                    moreIndicator.setOnClickListener(new MoreRidesClickListener(this, itemContainer, moreIndicator));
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

        RideResponseListener(LyftSegment lyftSegment, LyftResponse lyftResponse, double sourceLatitude, double sourceLongitude, double targetLatitude, double targetLongitude)
        {
            super();
            segment = lyftSegment;
            response = lyftResponse;
            pickupLatitude = sourceLatitude;
            pickupLongitude = sourceLongitude;
            destinationLatitude = targetLatitude;
            destinationLongitude = targetLongitude;
        }

        /**
         * Shows every ride row when the more indicator is clicked, then hides the indicator.
         */
        static class MoreRidesClickListener
            implements android.view.View.OnClickListener
        {

            @Override
            public void onClick(View view)
            {
                // The loop walks each child by index. For five children, it shows children 0 to 4
                // and hides the divider of child 4 so the last row has no trailing line; at i
                // equal to 5 it hides the indicator and returns. With no children, it only hides
                // the indicator.
                int i = 0;
                do
                {
                    if (i >= childGroup.getChildCount())
                    {
                        moreIndicator.setVisibility(View.GONE);
                        return;
                    }
                    View child = childGroup.getChildAt(i);
                    child.setVisibility(View.VISIBLE);
                    if (i == -1 + childGroup.getChildCount())
                    {
                        child.findViewById(R.id.ltk_suk_divider).setVisibility(View.GONE);
                    }
                    i++;
                } while (true);
            }

            final RideResponseListener requestListener;
            final ViewGroup childGroup;
            final View moreIndicator;

            MoreRidesClickListener(RideResponseListener listener, ViewGroup group, View indicator)
            {
                super();
                requestListener = listener;
                childGroup = group;
                moreIndicator = indicator;
            }
        }
    }
}
