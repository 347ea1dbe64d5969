/*
 * Builds a navigation footer that shows remaining distance, remaining time and traffic delay for a
 * trip, and manages separate recalculation and download progress footers that callers place into a
 * container they pass in. The constructor inflates the footer layout unless mode is 4, caches its
 * child views and fills them through updateTripInfo. Later trip changes arrive through
 * onTripUpdate, which repeats that fill whenever shouldShowFooter accepts the mode. In modes 9 and
 * 11 the footer follows one maneuver number and shows whole-trip totals only while that maneuver
 * is current. Delay figures are either replaced with dashes when traffic is disabled for the trip,
 * or left to callbacks handed to the "TRFALT" feature check.
 */
package com.jalnetec.app.atlasbook.navigation;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.jalnetec.app.atlasbook.feature.FeatureManager;
import com.jalnetec.app.atlasbook.search.ButtonBar;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.DistanceText;
import com.jalnetec.app.util.TimeText;
import com.jalnetec.app.util.log.Logger;
import com.jalnetec.nb.navigation.ITrip;
import com.jalnetec.nb.navigation.NavManeuver;
import com.jalnetec.nb.navigation.NavigationState;
import com.vznavigator.Tablet.R;

import java.util.Hashtable;

/**
 * Trip updates reach this view through the TripListener method onTripUpdate; every cached child
 * view stays null until inflateView runs.
 */
public class NavigatorFooterView extends FrameLayout implements TripListener {

    /**
     * Layout style codes; style starts at STYLE_MINIMAL and nothing in this class assigns it
     * again, so every switch on it takes the shared default branch.
     */
    public static final byte STYLE_NORMAL = 0;
    public static final byte STYLE_TRAFFIC = 1;
    public static final byte STYLE_SPLIT = 2;
    public static final byte STYLE_MINIMAL = 3;

    /**
     * Delay in milliseconds, 20 seconds, before the next switcher rotation is requested from
     * refreshHandler.
     */
    private static final int REFRESH_INTERVAL_MS = 20000;
    private static final int MSG_REFRESH = 1;
    /**
     * Both message codes, 1 and 2, are cleared together in releaseRefreshHandler.
     */
    private static final int MSG_ALT_REFRESH = MSG_REFRESH + 1;

    private TextSwitcher textSwitcher;

    private ImageView trafficImage;
    private TextView delayHrText;
    private TextView delayHrUnitText;
    private TextView delayMinText;
    private TextView delayMinUnitText;
    private TextView remainHrText;
    private TextView remainHrUnitText;
    private TextView remainMinText;
    private TextView remainMinUnitText;
    private TextView distanceText;
    private TextView distanceUnitText;

    private View overlayView;
    private TextView bannerText;
    private ImageView bannerIcon;

    private TextView headerText;
    private TextView headerSubText;
    private ImageView headerIcon;
    private TextView statusText;
    private ImageView statusIcon;
    private TextView remainingText;
    private TextView remainingUnitText;
    private TextView extraText;

    /**
     * Tracks which text the switcher shows; rotateSwitcherText flips it, while resetSwitcherText
     * only reads it.
     */
    private boolean showingPrimary = true;

    View rootView;

    Context context;

    /**
     * Mode decides what updateTripInfo shows and whether shouldShowFooter accepts updates: 9 and
     * 11 follow a single maneuver, 1, 2, 3, 10 and 12 always show, and any other value never does.
     */
    short mode;
    private byte style = STYLE_MINIMAL;

    /**
     * Created together with the view; releaseRefreshHandler sets it to null and nothing here
     * recreates it.
     */
    private RefreshHandler refreshHandler = new RefreshHandler(this);

    /**
     * Maneuver index followed in modes 9 and 11; the three-argument constructor passes -1.
     */
    int maneuverNumber;
    ITrip trip;

    // Recalc Footer
    private ProgressBar recalcProgress;
    private View recalcFooter;

    private ProgressBar downloadProgress;
    private View downloadFooter;

    /**
     * Delegates with -1 as the maneuver number.
     */
    NavigatorFooterView(Context context, short mode, ITrip trip) {
        this(context, mode, trip, -1);
    }

    NavigatorFooterView(Context context, short mode, ITrip trip, int maneuvernumber) {
        super(context);
        this.maneuverNumber = maneuvernumber;
        this.context = context;
        this.mode = mode;
        this.trip = trip;
        View view = null;
        // With mode 4 nothing is inflated or added, so the child view fields and rootView stay
        // null.
        if (mode != 4) {
            switch (this.style) {
                case STYLE_NORMAL:
                case STYLE_TRAFFIC:
                case STYLE_SPLIT:
                case STYLE_MINIMAL:
                default:
                    view = inflateView(trip);
            }
        }
        if (view != null) {
            // The footer fills the width and wraps its content height.
            this.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Hours and minutes are handled independently; a null part hides both its value and its unit,
     * so a 45-minute delay with null hours shows only "45" and its minute unit. The traffic icon
     * is chosen by NavHelper from the traffic ratio.
     */
    void updateDelayInfo(double dTrafficRat, TimeText dTimetxt) {
        if (dTimetxt.hours != null) {
            delayHrText.setText(dTimetxt.hours.value);
            delayHrUnitText.setText(dTimetxt.hours.unit);
            delayHrText.setVisibility(View.VISIBLE);
            delayHrUnitText.setVisibility(View.VISIBLE);
        }
        else {
            delayHrText.setVisibility(View.GONE);
            delayHrUnitText.setVisibility(View.GONE);
        }
        if (dTimetxt.minutes != null) {
            delayMinText.setText(dTimetxt.minutes.value);
            delayMinUnitText.setText(dTimetxt.minutes.unit);
            delayMinText.setVisibility(View.VISIBLE);
            delayMinUnitText.setVisibility(View.VISIBLE);
        }
        else {
            delayMinText.setVisibility(View.GONE);
            delayMinUnitText.setVisibility(View.GONE);
        }
        trafficImage.setImageResource(NavHelper.getTrafficIcon(dTrafficRat));
    }

    /**
     * Same pattern as updateDelayInfo for the remaining-time fields, with no traffic icon.
     */
    private void updateRemainInfo(TimeText remainTime) {
        if (remainTime.hours != null) {
            remainHrText.setText(remainTime.hours.value);
            remainHrUnitText.setText(remainTime.hours.unit);
            remainHrText.setVisibility(View.VISIBLE);
            remainHrUnitText.setVisibility(View.VISIBLE);
        }
        else {
            remainHrText.setVisibility(View.GONE);
            remainHrUnitText.setVisibility(View.GONE);
        }
        if (remainTime.minutes != null) {
            remainMinText.setText(remainTime.minutes.value);
            remainMinUnitText.setText(remainTime.minutes.unit);
            remainMinText.setVisibility(View.VISIBLE);
            remainMinUnitText.setVisibility(View.VISIBLE);
        }
        else {
            remainMinText.setVisibility(View.GONE);
            remainMinUnitText.setVisibility(View.GONE);
        }
    }

    /**
     * Views must be cached before padding, traffic toggling and updateTripInfo run, because each
     * of those reads the fields set here.
     */
    private View inflateView(ITrip trip) {
        this.trip = trip;
        rootView = View.inflate(context, R.layout.navigation_footer_v6x, null);
        // //////////////////////// create elements
        trafficImage = (ImageView) rootView.findViewById(R.id.nav_footer_v6x_traffic_img);
        delayHrText = (TextView) rootView.findViewById(R.id.nav_footer_v6x_delay_hr);
        delayHrUnitText = (TextView) rootView.findViewById(R.id.nav_footer_v6x_delay_hr_unit);
        delayMinText = (TextView) rootView.findViewById(R.id.nav_footer_v6x_delay_min);
        delayMinUnitText = (TextView) rootView.findViewById(R.id.nav_footer_v6x_delay_min_unit);
        remainHrText = (TextView) rootView.findViewById(R.id.nav_footer_v6x_remain_time_hr);
        remainHrUnitText = (TextView) rootView.findViewById(R.id.nav_footer_v6x_remain_time_hr_unit);
        remainMinText = (TextView) rootView.findViewById(R.id.nav_footer_v6x_remain_time_min);
        remainMinUnitText = (TextView) rootView.findViewById(R.id.nav_footer_v6x_remain_time_min_unit);
        distanceText = (TextView) rootView.findViewById(R.id.nav_footer_v6x_distance);
        distanceUnitText = (TextView) rootView.findViewById(R.id.nav_footer_v6x_distance_unit);

        // Unit labels get a density-dependent bottom padding, which is recomputed on each call.
        remainHrUnitText.setPadding(0, 0, 0, computeBottomPadding());
        remainMinUnitText.setPadding(0, 0, 0, computeBottomPadding());
        delayHrUnitText.setPadding(0, 0, 0, computeBottomPadding());
        delayMinUnitText.setPadding(0, 0, 0, computeBottomPadding());
        distanceUnitText.setPadding(0, 0, 0, computeBottomPadding());

        // When traffic is disabled the traffic column and title row are hidden, and the distance
        // frame is widened from weight 7 to 9 to take up the space.
        if (NavHelper.isTrafficDisabled(trip)) {
            collapseTrafficSection();
            hideTitleLayout();
        }
        else {
            showTrafficSection();
            showTitleLayout();
        }

        // Asks for a new layout pass after the visibility and weight changes.
        rootView.requestLayout();

        // Fills the values right away so the footer is not blank until the first trip update.
        updateTripInfo(trip);

        return rootView;
    }

    private void updateTripInfo(ITrip trip) {
        try {
            // Per-maneuver modes; the maneuver is fetched first because both the distance branch
            // and the traffic callback use it.
            if ((mode == 9) || (mode == 11)) {
                Logger.debug("ACTION", "FOOTER " + maneuverNumber);
                NavManeuver curManeuver = DetourHelper.getManeuver(trip, maneuverNumber);
                // While the followed maneuver is current, whole-trip remaining distance and time
                // are shown; otherwise the maneuver's own distance and actual trip time are shown.
                if (maneuverNumber == trip.getNavigationState().getCurrManeuverNumber()) {
                    NavigationState ns = trip.getNavigationState();
                    if (distanceText != null) {
                        // in this case the footer will change depending on if we reached
                        // the car trip position.
                        double remainDistance = ns.getTripRemainDistance();
                        DistanceText dis_txt = DistanceText.of(context, remainDistance);

                        Logger.debug("footer", "dis = " + dis_txt.formatted.value + dis_txt.formatted.unit);

                        distanceText.setText(dis_txt.formatted.value);
                        distanceUnitText.setText(dis_txt.formatted.unit);
                        // The cast to long drops any fractional part of the remaining time before
                        // formatting.
                        updateRemainInfo(TimeText.of(context, (long) ns.getTripRemainTime()));
                    }

                } else {
                    if (distanceText != null) {
                        DistanceText dis_txt = DistanceText.of(context, curManeuver.getDistance());

                        Logger.debug("footer", "dis = " + dis_txt.formatted.value + dis_txt.formatted.unit);

                        distanceText.setText(dis_txt.formatted.value);
                        distanceUnitText.setText(dis_txt.formatted.unit);
                        updateRemainInfo(TimeText.of(context, (long) curManeuver.getActualTripTime()));
                    }
                }

                // With traffic disabled the delay shows dashes at once instead of starting the
                // feature check.
                if (NavHelper.isTrafficDisabled(trip)) {
                    showDelayUnavailable();
                }
                else {
                    ManeuverRouteCallback cb = new ManeuverRouteCallback(this, trip, curManeuver);
                    ManeuverRouteErrorCallback eb = new ManeuverRouteErrorCallback(this);
                    // The same error callback is passed for both of the last two arguments.
                    FeatureManager.getInstance().checkFeature("TRFALT", cb, eb, eb);
                }
            }
            else {
                // Other modes show trip totals from NavHelper; the delay handling is skipped as
                // well when distanceText was never inflated.
                if (distanceText != null) {
                    DistanceText dis_txt = NavHelper.getRemainDistanceText(context, trip.getNavigationState());
                    distanceText.setText(dis_txt.formatted.value);
                    distanceUnitText.setText(dis_txt.formatted.unit);
                    updateRemainInfo(NavHelper.getRemainTimeText(context, trip));
                    if (NavHelper.isTrafficDisabled(trip)) {
                        showDelayUnavailable();
                    }
                    else {
                        TripRouteCallback cb = new TripRouteCallback(this, trip);
                        TripRouteErrorCallback eb = new TripRouteErrorCallback(this);
                        FeatureManager.getInstance().checkFeature("TRFALT", cb, eb, eb);
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions are logged and swallowed, so views set before the failure keep their new
            // values and the others keep their old ones.
            Logger.error(this, e.toString());
            Logger.logException(e);
        }
    }

    /**
     * Stops pending switcher refreshes first; the table maps button indices 0 to 3 to drawables,
     * and the labels come from a string array resource.
     */
    private View createButtonBar(ITrip trip) {
        this.trip = trip;

        releaseRefreshHandler();

        Hashtable ht = new Hashtable();
        ht.put(Integer.valueOf(0), Integer.valueOf(R.drawable.ls_map));
        ht.put(Integer.valueOf(1), Integer.valueOf(R.drawable.ls_find));
        ht.put(Integer.valueOf(2), Integer.valueOf(R.drawable.ls_add));
        ht.put(Integer.valueOf(3), Integer.valueOf(R.drawable.ls_share));

        final ButtonBar bar = new ButtonBar(context, ht, context.getResources().getStringArray(
                R.array.navigation_arrive_btn), R.layout.nav_button_bar);

        bar.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.navigation_footer_background));
        bar.setButtonBarEventListener(new ButtonBarListener(this));
        return bar;

    }

    // Utility Methods
    final void collapseTrafficSection() {

        // Hides the separator and traffic column and gives the distance frame weight 9, the
        // counterpart of showTrafficSection's weight 7.
        rootView.findViewById(R.id.nav_footer_v6x_separate).setVisibility(View.GONE);
        rootView.findViewById(R.id.nav_footer_v6x_traffic).setVisibility(View.GONE);
        ((LinearLayout.LayoutParams) rootView.findViewById(R.id.nav_footer_v6x_distance_frame).getLayoutParams()).weight = 9;

    }

    final void showTrafficSection() {

        rootView.findViewById(R.id.nav_footer_v6x_separate).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.nav_footer_v6x_traffic).setVisibility(View.VISIBLE);
        ((LinearLayout.LayoutParams) rootView.findViewById(R.id.nav_footer_v6x_distance_frame).getLayoutParams()).weight = 7;

    }

    private void hideTitleLayout() {
        rootView.findViewById(R.id.nav_footer_v6x_title_layout).setVisibility(View.GONE);
    }

    private void showTitleLayout() {
        rootView.findViewById(R.id.nav_footer_v6x_title_layout).setVisibility(View.VISIBLE);
    }

    final void collapseDelayTitle() {


        // Hiding the delay title pairs with a distance title weight of 9; showDelayTitle restores
        // it to 7.
        rootView.findViewById(R.id.nav_footer_v6x_delay_title).setVisibility(View.GONE);
        ((LinearLayout.LayoutParams) rootView.findViewById(R.id.nav_footer_v6x_distance_title).getLayoutParams()).weight = 9;

    }

    final void showDelayTitle() {

        rootView.findViewById(R.id.nav_footer_v6x_delay_title).setVisibility(View.VISIBLE);
        ((LinearLayout.LayoutParams) rootView.findViewById(R.id.nav_footer_v6x_distance_title).getLayoutParams()).weight = 7;
    }

    /**
     * Returns raw pixels, not scaled units: 5 for high density and 3 for every other density,
     * including values handled by the default branch.
     */
    private int computeBottomPadding() {
        int unitBottomPadding;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        switch (dm.densityDpi) {
            case DisplayMetrics.DENSITY_HIGH:
                unitBottomPadding = 5;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
            case DisplayMetrics.DENSITY_LOW:
                unitBottomPadding = 3;
                break;
            default:
                unitBottomPadding = 3;
                break;
        }

        return unitBottomPadding;
    }

    /**
     * Each call flips showingPrimary and animates to the other text, then schedules the next
     * refresh even when there is no switcher.
     */
    final void rotateSwitcherText() {
        try {
            if (textSwitcher != null) {
                if (showingPrimary) {
                    showingPrimary = false;
                    textSwitcher.setText(NavHelper
                            .getSecondaryText(context, trip.getNavigationState()));
                }
                else {
                    showingPrimary = true;
                    textSwitcher.setText(NavHelper.getPrimaryText(context, trip
                            .getNavigationState()));
                }
            }
            refreshHandler.scheduleRefresh(REFRESH_INTERVAL_MS);
        } catch (Exception e) {
            Logger.error(this, e.toString());
            Logger.logException(e);
        }
    }

    /**
     * Outside split style the hour field shows "--" with a grey traffic icon, and the hour unit
     * and minute fields are hidden; delayTitle is built but not displayed here.
     */
    final void showDelayUnavailable() {
        final String delayTitle = context.getString(R.string.IDS_DELAY)
                + context.getString(R.string.IDS_COLON) + " --";
        if (style != STYLE_SPLIT) {
            delayHrText.setText("--");
            trafficImage.setImageResource(R.drawable.trfc_delay_grey);
            delayHrUnitText.setVisibility(View.GONE);
            delayMinText.setVisibility(View.GONE);
            delayMinUnitText.setVisibility(View.GONE);
        }
    }

    // Recalc Footer Stuff.

    void hideRecalcFooterContents() {
        // INVISIBLE rather than GONE keeps the footer's size while its children are hidden.
        if (recalcFooter != null) {
            ViewGroup vg = (ViewGroup) recalcFooter;
            for (int i = 0; i < vg.getChildCount(); i++) {
                vg.getChildAt(i).setVisibility(View.INVISIBLE);
            }
        }

    }

    void setRecalcProgress(int percent) {
        if (recalcProgress != null) {
            recalcProgress.setProgress(percent);
        }
    }

    /**
     * Restores child visibility before the lazy inflate, resets progress to 0 on each show, and
     * adds the footer only when it is not already a child of this container.
     */
    void showRecalcFooter(FrameLayout containerFL) {
        showRecalcFooterContents();
        if (recalcFooter == null) {
            recalcFooter = View.inflate(context, R.layout.navigation_recalc_footer, null);
            recalcProgress = (ProgressBar) recalcFooter.findViewById(R.id.nav_recalc_progress);
        }
        recalcProgress.setProgress(0);
        if (recalcFooter.getParent() != containerFL) {
            containerFL.addView(recalcFooter, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
                    FrameLayout.LayoutParams.FILL_PARENT));
        }
    }

    /**
     * Only landscape and portrait change the width; any other orientation keeps the current width,
     * and the layout request goes to this view.
     */
    void updateRecalcProgressWidth(FrameLayout containerFL, int orientation) {

        if (recalcFooter != null) {
            if (recalcProgress == null) {
                recalcProgress = (ProgressBar) recalcFooter.findViewById(R.id.nav_recalc_progress);
            }
            ViewGroup.LayoutParams ret = recalcProgress.getLayoutParams();
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {

                ret.width = context.getResources().getDimensionPixelSize(
                        R.dimen.navigation_recalculating_progress_landscape_width);
            }
            else if (orientation == Configuration.ORIENTATION_PORTRAIT) {

                ret.width = context.getResources().getDimensionPixelSize(
                        R.dimen.navigation_recalculating_progress_portrait_width);
            }
            this.requestLayout();
        }
    }

    // Override Methods
    @Override
    public void onTripUpdate(ITrip trip) {

        // Updates from unaccepted modes are ignored entirely, including the stored trip reference.
        if (shouldShowFooter(trip)) {
            Logger.debug("footer", "mStyle = " + style);
            Logger.debug("footer", "mMode = " + mode);
            this.trip = trip;
            switch (style) {
                case STYLE_NORMAL:
                case STYLE_TRAFFIC:
                case STYLE_SPLIT:
                case STYLE_MINIMAL:
                default:
                    updateTripInfo(trip);
                    break;
            }
        }
    }

    void showRecalcFooterContents() {
        if (recalcFooter != null) {
            ViewGroup vg = (ViewGroup) recalcFooter;
            for (int i = 0; i < vg.getChildCount(); i++) {
                vg.getChildAt(i).setVisibility(View.VISIBLE);
            }
        }
    }

    void setDownloadProgress(int percent) {
        if (downloadProgress != null) {
            downloadProgress.setProgress(percent);
        }
    }

    /**
     * Keeps the recalc footer reference so the next showRecalcFooter reuses the same view and
     * progress bar.
     */
    void removeRecalcFooter(FrameLayout containerFL) {
        containerFL.removeView(recalcFooter);
    }

    /**
     * For modes 9 and 11 the answer changes as the trip progresses: true only while the followed
     * maneuver is the current one.
     */
    boolean shouldShowFooter(ITrip trip) {
        boolean shouldShow = false;
        if ((mode == 2)
                || (mode == 3)
                || (mode == 1)
                || (mode == 10)
                || (mode == 12)) {
            shouldShow = true;
        }
        else if ((mode == 9)
                || (mode == 11)) {
            if (maneuverNumber == trip.getNavigationState().getCurrManeuverNumber()) {
                shouldShow = true;
            }
        }
        return shouldShow;
    }

    /**
     * After this call refreshHandler is null, so later calls that schedule refreshes go through a
     * null handler.
     */
    void releaseRefreshHandler() {
        if (refreshHandler != null) {
            refreshHandler.removeMessages(MSG_REFRESH);
            refreshHandler.removeMessages(MSG_ALT_REFRESH);
        }
        refreshHandler = null;
    }

    void showDownloadFooter(FrameLayout containerFL) {
        if (downloadFooter == null) {
            downloadFooter = View.inflate(context, R.layout.navigation_downloading_footer, null);
            // The download layout's progress bar is looked up by the same id the recalc layout
            // uses.
            downloadProgress = (ProgressBar) downloadFooter.findViewById(R.id.nav_recalc_progress);
        }
        downloadProgress.setProgress(0);
        if (downloadFooter.getParent() != containerFL) {
            containerFL.addView(downloadFooter, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
                    FrameLayout.LayoutParams.FILL_PARENT));
        }
    }

    /**
     * Sets the current text without animation and without flipping showingPrimary, for example
     * after the trip state changes between rotations.
     */
    void resetSwitcherText() {
        try {
            if (textSwitcher != null) {
                if (showingPrimary) {
                    textSwitcher.setCurrentText(NavHelper.getPrimaryText(context, trip
                            .getNavigationState()));
                }
                else {
                    textSwitcher.setCurrentText(NavHelper
                            .getSecondaryText(context, trip.getNavigationState()));
                }
            }
        } catch (Exception e) {
            Logger.error(this, e.toString());
            Logger.logException(e);
        }
    }

    /**
     * Clearing both fields makes the next showDownloadFooter inflate a new view, unlike
     * removeRecalcFooter, which keeps its view.
     */
    void removeDownloadFooter(FrameLayout containerFL) {
        containerFL.removeView(downloadFooter);
        downloadFooter = null;
        downloadProgress = null;
    }
}
