/*
 * Shows one traffic incident's road, description, distance from the current location and start and
 * end times below a computed gap at the top of the screen. onCreateView must run before
 * showIncident because it binds the text views. It also sets the top margin, which
 * onConfigurationChanged recomputes when orientation changes. The instance is retained across
 * configuration changes, and a registered TrafficDetailListener is told when the view is
 * destroyed.
 */
package com.jalnetec.app.nexgen.detail;

import android.app.Fragment;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evridor.common.data.Location;
import com.evridor.common.util.LocationUtils;
import com.evridor.map3d.model.TrafficIncident;
import com.evridor.search.ui.internal.utils.DateTimeUtil;
import com.jalnetec.app.nexgen.logging.NetworkUtils;
import com.jalnetec.app.nexgen.resources.AppContext;
import com.vznavigator.Tablet.R;

public class TrafficDetailFragment extends Fragment {
    /**
     * Offset in milliseconds between the GPS time origin and the Java epoch.
     */
    private static final long GPS_EPOCH_MS = 315964800000L;
    private View contentView;
    private TextView roadView;
    private TextView descriptionView;
    private TextView distanceView;
    private TextView startTimeView;
    private TextView endTimeView;
    private TrafficDetailListener listener;

    // Converts GPS time in seconds to epoch milliseconds.
    private long convertGpsTime(long gpsTime) {
        // For example, a GPS time of 100 s becomes 315964800000 + 100000 = 315964900000 ms.
        gpsTime = (GPS_EPOCH_MS + (gpsTime * 1000));
        return gpsTime;
    }

    /**
     * Assumes the content view sits in a RelativeLayout, because its layout params are cast to
     * that type.
     */
    private void updateContentMargin() {
        ((RelativeLayout.LayoutParams) contentView.getLayoutParams()).setMargins(0, getAvailableHeight(), 0, 0);
    }

    /**
     * Uses the same arithmetic as DetailFragment's plain panel height: for example, 1920 - (600 +
     * 100) = 1220 px in portrait. The current orientation selects the landscape or portrait
     * spacing dimension.
     */
    public int getAvailableHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            height -= getResources().getDimensionPixelSize(R.dimen.detail_space_land) + getResources().getDimensionPixelSize(R.dimen.screen_header_height);
        } else {
            height -= getResources().getDimensionPixelSize(R.dimen.detail_space) + getResources().getDimensionPixelSize(R.dimen.screen_header_height);
        }
        return height;
    }

    public void showIncident(TrafficIncident i) {
        roadView.setText(i.getRoad());
        descriptionView.setText(i.getDescription());

        // Requires a current location; the distance is line-of-sight between it and the incident,
        // then formatted and suffixed with the localized away string.
        Location loc = AppContext.getInstance().getCurrentLocation();
        double distance = LocationUtils.losDistance(loc.getLatitude(), loc.getLongitude(),
                i.getLocation().getLatitude(), i.getLocation().getLongitude(), null);
        distanceView.setText(NetworkUtils.formatDistance(TrafficDetailFragment.this.getActivity(), distance)+getResources().getString(R.string.IDS_AWAY));
        // Incident times are GPS seconds, so they pass through convertGpsTime before formatting.
        startTimeView.setText(DateTimeUtil.getFormattedDate(convertGpsTime(i.getStartTime())));
        endTimeView.setText(DateTimeUtil.getFormattedDate(convertGpsTime(i.getEndTime())));
    }

    public void setListener(TrafficDetailListener trafficDetailListener) {
        this.listener = trafficDetailListener;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // Runs before super so the margin uses the resources of the new configuration, which are
        // already in place when this callback fires.
        updateContentMargin();
        super.onConfigurationChanged(configuration);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated with no parent, so the root gets no layout params from a container; only the
        // inner content view's margin is adjusted.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.traffic_detail, null); 
        view.setOnClickListener(new TrafficDetailClickListener(this));
        contentView = view.findViewById(R.id.content);
        roadView = (TextView) view.findViewById(R.id.road);
        descriptionView = (TextView) view.findViewById(R.id.dec);
        distanceView = (TextView) view.findViewById(R.id.distance);
        startTimeView = (TextView) view.findViewById(R.id.start_time);
        endTimeView = (TextView) view.findViewById(R.id.end_time);

        updateContentMargin();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is optional and is notified after the superclass has torn down the view.
        if (listener != null) {
            listener.onDetailDestroyed();
        }
    }
}
