/*
 * Shows alternative routes one page at a time in a ViewAnimator, with a row of indicator dots, a
 * transportation-mode icon and a line listing what the selected route includes. loadRoutes stores
 * the routes and calls populateViews, which inflates and binds one cell per route, adds a dot for
 * each, and then displays the selected index. Horizontal flings on the flipper reach showNext or
 * showPrevious through the GestureDetector. Every change of the shown cell ends in
 * refreshSelection, which recolors the dots, rebuilds the info line and schedules a height
 * measurement for the height listener. Detour mode and transportation mode are read while cells
 * are bound, so set them before loadRoutes or reloadRoutes.
 */
package com.evridor.navigation.widget.view.routeselectheader;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.evridor.common.route.RouteInformation;
import com.evridor.common.route.RouteInformation.RouteProperty;
import com.evridor.navigation.Preferences;
import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.utils.AnimatorHelper;
import com.evridor.navigation.widget.view.utils.TripUtils;

import java.util.Set;

public class RouteSelectionFlipperView extends FrameLayout {

    /**
     * Callback for selections made by flinging; receives the index the flipper now shows.
     */
    public interface OnSelectChangeListener {

        void onSelectChanged(int selected);
    }

    /**
     * Receives the bottom edge, in pixels, of the part of the header in use; called only when that
     * value differs from the last one reported.
     */
    public interface OnViewVisibleHeightChangedListener {

        void onVisibleHeightChanged(int height);
    }

    /**
     * Fed every touch on the flipper; only its fling callback changes the selection.
     */
    protected GestureDetector detector;
    /**
     * Holds one inflated cell per route in route order, so its displayed child index is also the
     * selected route index.
     */
    protected ViewAnimator flipper;
    /**
     * One dot per flipper child at the same index; the dot at the displayed index uses the "on"
     * drawable.
     */
    protected LinearLayout indicator;
    protected View flipperContainer;
    protected ImageView routeOptionBtn;
    protected View cancelBtn;

    private TextView additionalInfo;
    
    OnViewVisibleHeightChangedListener visibleHeightListener;
    /**
     * Last height passed to visibleHeightListener; compared against each new measurement so
     * unchanged heights are not reported.
     */
    int visibleHeight;
    /**
     * Index of the route currently in use; only read in detour mode, to label that route as
     * current and to leave it out of detour numbering.
     */
    private int activeRouteIndex;
    /**
     * Null until the first non-empty loadRoutes; updateAdditionalInfo indexes it with the
     * flipper's displayed child, so its length must match the flipper's child count.
     */
    private RouteInformation[] routes = null;
    private boolean isSelectable = true;
    private OnSelectChangeListener selectChangeListener;
    private boolean forDetour = false;
    /**
     * Trip start time handed to the ETA text; stays -1 until loadRoutes supplies one.
     */
    private long startTime = -1;
    /**
     * Picks the icon on the route-option button, and the value 3 hides the traffic indicator in
     * each bound cell.
     */
    private int transportationMode = 0;

    public RouteSelectionFlipperView(Context context) {
        super(context);
        init();
    }

    public RouteSelectionFlipperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RouteSelectionFlipperView(
            Context context,
            AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Keeps the dots and the info line in step with the child the flipper now shows; called after
     * every change of the displayed child.
     */
    private void refreshSelection() {
        updateIndicatorStates();
        updateAdditionalInfo(flipper.getDisplayedChild());
    }

    /**
     * Rebuilds every cell from routes, so routes must be non-null. Detour numbering counts only
     * non-active routes: with three routes and activeRouteIndex 1, cell 0 is labeled detour 1,
     * cell 1 current, and cell 2 detour 2.
     */
    private void populateViews(int selected, Preferences preferences) {
        updateTransportationIcon();
        // Resetting to 0 makes the next measured height differ, so the listener hears the height
        // of the rebuilt header even if it equals the old one.
        visibleHeight = 0;
        clearViews();
        int detourRoute = 0;
        for (int i = 0; i < routes.length; i++) {
            RouteInformation route = routes[i];
            View cell = LayoutInflater.from(getContext()).inflate(
                    R.layout.com_evridor_navui_widget_routeselectheader_item,
                    null);
            if (forDetour) {
                // Incremented before binding, so the first non-active route is numbered 1.
                if (i != activeRouteIndex)
                    detourRoute++;
                bindRoadName(
                        route, 
                        cell,
                        preferences,
                        i == activeRouteIndex
                        ,
                        detourRoute);
            } else {
                //showing route vias
                bindRoute(route, cell, preferences);
            }
            // The dot is added before the cell, so addIndicator still sees the old child count and
            // marks only the very first dot as on.
            addIndicator();
            flipper.addView(cell);
        }
        // ViewAnimator maps an index past the end to 0 and a negative one to the last child, so an
        // out-of-range selected value still shows a route.
        setDisplayedRoute(selected, false);
    }

    /**
     * Shows the given index and refreshes the selection state, but never calls
     * selectChangeListener, so selections set from code are not reported back.
     */
    private void setDisplayedRoute(int index, boolean animate) {

        if (animate) {
            // Moving to a lower index slides the new cell in from the left and the old one out to
            // the right; an equal or higher index uses the opposite pair. Example: going from 2 to
            // 0 picks slide_in_left.
            if (flipper.getDisplayedChild() > index) {
                flipper
                        .setInAnimation(
                                getContext(),
                                R.anim.com_evridor_navui_widget_rtsheader_slide_in_left);
                flipper
                        .setOutAnimation(
                                getContext(),
                                R.anim.com_evridor_navui_widget_rtsheader_slide_out_right);
            } else {
                flipper
                        .setInAnimation(
                                getContext(),
                                R.anim.com_evridor_navui_widget_rtsheader_slide_in_right);
                flipper
                        .setOutAnimation(
                                getContext(),
                                R.anim.com_evridor_navui_widget_rtsheader_slide_out_left);
            }
        }

        // When animate is false the in and out animations set earlier are left in place; only the
        // first-view flag is turned off.
        flipper.setAnimateFirstView(animate);
        flipper.setDisplayedChild(index);

        refreshSelection();
    }

    /**
     * Registers a one-shot pre-draw listener that reports the bottom of watchedView once layout
     * has placed it; each call adds its own listener.
     */
    private void scheduleHeightUpdate(final View watchedView) {
        if (watchedView != null) {
            this.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {

                        @Override
                        public boolean onPreDraw() {
                            // Removing itself first keeps the listener from running on every later
                            // frame.
                            RouteSelectionFlipperView.this.getViewTreeObserver()
                                    .removeOnPreDrawListener(this);
                            // getBottom is in the coordinates of the watched view's parent.
                            int height = watchedView.getBottom();

                            if (height != visibleHeight) {
                                visibleHeight = height;
                                if (visibleHeightListener != null) {
                                    visibleHeightListener
                                            .onVisibleHeightChanged(visibleHeight);
                                }
                            }

                            // Returning false cancels this drawing pass, so the frame is drawn
                            // again after listeners have reacted to the new height.
                            return false;
                        }
                    });
        }
    }
    
    /**
     * Non-detour binding: the prefix is just the via string and the detour number is unused.
     */
    private void bindRoute(RouteInformation route, View cell, Preferences preferences){
        bindRoadName(route, cell, preferences, false, 0);
    }

    /**
     * Builds "prefix description" text for the cell, where the prefix is the via string, preceded
     * in detour mode by the current label or the detour label with its number, then binds the
     * stats; getRouteDescription must not return null, since indexOf is called on it.
     */
    private void bindRoadName(RouteInformation route, View cell, Preferences preferences, boolean isActiveRoute, int detourRoute) {
        TextView roadNameTextView = (TextView)cell.findViewById(R.id.com_evridor_navui_widget_rtsheader_roadname);
        String prefix="";
        if (forDetour) {
            if (isActiveRoute)
                prefix = getResources().getString(
                        R.string.com_evridor_navui_current)
                        + " - "
                        + getResources().getString(
                                R.string.com_evridor_navui_via);
            else
                prefix = getResources().getString(
                        R.string.com_evridor_navui_detour)
                        + " "
                        + detourRoute
                        + " - "
                        + getResources().getString(
                                R.string.com_evridor_navui_via);
        } else {
            prefix = getResources().getString(
                    R.string.com_evridor_navui_via);
        };
        String roadDescription = route.getRouteDescription();
        // Adds a space after commas only when the description has none yet: "A,B" becomes "A, B",
        // but "A, B,C" stays as is because it already contains ", ".
        if (roadDescription.indexOf(",") >= 0 && roadDescription.indexOf(", ") < 0) {
            roadDescription = roadDescription.replaceAll(",", ", ");
        }
        String displayedRoadNameText = prefix + " " + roadDescription;
        SpannableString spanString = new SpannableString(displayedRoadNameText);
        // The prefix and the rest get separate absolute pixel sizes; the space after the prefix
        // falls inside the second span.
        spanString.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(
                        R.dimen.com_evridor_navui_fontsize_rtsheader_roadname_prefix)),
                           0, prefix.length(),
                           Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new AbsoluteSizeSpan(
                        getResources().getDimensionPixelSize(
                        R.dimen.com_evridor_navui_fontsize_rtsheader_roadname)),
                           prefix.length(),
                           displayedRoadNameText.length(),
                           Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new StyleSpan(Typeface.NORMAL), 0,
                           prefix.length(),
                           Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new StyleSpan(Typeface.NORMAL),
                           prefix.length(),
                           displayedRoadNameText.length(),
                           Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        roadNameTextView.setText(spanString);
        bindRouteStats(route, cell, preferences);
    }

    private void updateTransportationIcon() {
        // The icon depends only on transportationMode, so it changes only when a load or refresh
        // calls this.
        routeOptionBtn.setImageResource(TripUtils.getTransportationIconResId(transportationMode));
    }

    /**
     * Adds a dot for the cell about to be added; the flipper still holds the old count, so only
     * the first dot starts as on, and setDisplayedRoute later corrects the whole row.
     */
    private void addIndicator() {
        if (indicator != null) {
            int total = flipper.getChildCount();
            ImageView indicatorItem = (ImageView)LayoutInflater.from(getContext()).inflate(
                    R.layout.com_evridor_navui_widget_routeselectheader_carousel,
                    null);
            if (total == 0) {
                indicatorItem.setImageResource(R.drawable.com_evridor_navui_rtsheader_carousel_on);
            } else {
                indicatorItem.setImageResource(R.drawable.com_evridor_navui_rtsheader_carousel_off);
            }
            indicator.addView(indicatorItem);
            updateIndicatorStates();
        }
    }

    /**
     * Turns on the dot whose index equals the displayed child and turns off all others; the null
     * check skips flipper indexes that have no dot yet, such as a dot still being added.
     */
    private void updateIndicatorStates() {
        if (indicator != null) {
            int total = flipper.getChildCount();
            int selected = flipper.getDisplayedChild();
            for (int i = 0; i < total; i++) {
                ImageView item = (ImageView) indicator.getChildAt(i);
                if (item != null) {
                    if (i == selected) {
                        item.setImageResource(R.drawable.com_evridor_navui_rtsheader_carousel_on);
                    } else {
                        item.setImageResource(R.drawable.com_evridor_navui_rtsheader_carousel_off);
                    }
                }
            }
        }
    }

    /**
     * Fills the time, distance, ETA and traffic views of one cell; refreshRoutes reuses it to
     * update stats without rebuilding cells.
     */
    private void bindRouteStats(RouteInformation route, View cell, Preferences preferences) {
        TextView timeTextView = (TextView)cell.findViewById(R.id.com_evridor_navui_widget_rtsheader_route_time);
        String timeText = TripUtils.getTimeText(getContext(), route);
        timeTextView.setText(timeText);
        TextView distanceTextView = (TextView)cell.findViewById(R.id.com_evridor_navui_widget_rtsheader_distance);
        String distanceText = TripUtils.getDistanceText(getContext(), preferences, route);
        distanceTextView.setText(distanceText);
        View etaContainerView = cell.findViewById(R.id.com_evridor_navui_widget_rtsheader_eta_container);
        // Long trips hide the whole ETA container, so no ETA text is computed for them.
        if (TripUtils.isLongTrip(route)) {
            etaContainerView.setVisibility(View.GONE);
        } else {
            etaContainerView.setVisibility(View.VISIBLE);
            TextView etaTextView = (TextView)cell.findViewById(R.id.com_evridor_navui_widget_rtsheader_eta);
            String etaText = TripUtils.getETAText(getContext(), startTime, route);
            etaTextView.setText(etaText);
        }
        ImageView trafficIndicator = (ImageView)cell.findViewById(R.id.com_evridor_navui_widget_rtsheader_traffic_indicator);
        // The traffic image is set in every mode; mode 3 only hides the view.
        trafficIndicator.setImageResource(TripUtils.getTrafficDelayResId(getContext(), route));
        if (3 == transportationMode) {
            trafficIndicator.setVisibility(View.GONE);
        } else {
            trafficIndicator.setVisibility(View.VISIBLE);
        }
    }

    private void clearViews() {
        // Cells and dots are cleared together so their indexes stay aligned.
        flipper.removeAllViews();
        indicator.removeAllViews();
    }

    /**
     * Builds a sentence from the selected route's properties, shows or hides the info line, and
     * schedules a height report. Properties outside the switch add nothing, and the order follows
     * the set's iteration order. Example: TOLL_ROAD then FERRY give " tolls, ferries," which
     * becomes includes-prefix plus " tolls and ferries" plus the period string; one property gives
     * no "and", three give "a, b and c".
     */
    private void updateAdditionalInfo(int selected) {
        RouteInformation route = routes[selected];
        StringBuffer additionalInfoTextSB = new StringBuffer();
        Set<RouteProperty> routeProperties = route.getRouteProperties();
        for (RouteProperty property : routeProperties) {
            switch (property) {
                case TOLL_ROAD: {
                    additionalInfoTextSB.append(" ");
                    additionalInfoTextSB.append(getResources().getString(R.string.com_evridor_navui_toll_roads));
                    additionalInfoTextSB.append(",");
                    break;
                }
                case HIGHWAY: {
                    additionalInfoTextSB.append(" ");
                    additionalInfoTextSB.append(getResources().getString(R.string.com_evridor_navui_highways));
                    additionalInfoTextSB.append(",");
                    break;
                }
                case FERRY: {
                    additionalInfoTextSB.append(" ");
                    additionalInfoTextSB.append(getResources().getString(R.string.com_evridor_navui_ferries));
                    additionalInfoTextSB.append(",");
                    break;
                }
                case HOV: {
                    additionalInfoTextSB.append(" ");
                    additionalInfoTextSB.append(getResources().getString(R.string.com_evridor_navui_HOVs));
                    additionalInfoTextSB.append(",");
                    break;
                }
                case UNPAVED_ROAD: {
                    additionalInfoTextSB.append(" ");
                    additionalInfoTextSB.append(getResources().getString(R.string.com_evridor_navui_unpaved_roads));
                    additionalInfoTextSB.append(",");
                    break;
                }
                default:
            }
        }
        boolean isAdditionalInfoVisible = false;
        if (additionalInfoTextSB.length() > 0) {
            isAdditionalInfoVisible = true;
            additionalInfoTextSB.insert(0, getResources().getString(R.string.com_evridor_navui_this_route_includes));

            // Every case ends with a comma, so this removes exactly the trailing one.
            additionalInfoTextSB.delete(additionalInfoTextSB.lastIndexOf(",") ,additionalInfoTextSB.length());

            int index = additionalInfoTextSB.lastIndexOf(",");

            if (index >= 0) {
                // The last remaining comma separates the final two items, so it is swapped for a
                // space and the "and" string.
                additionalInfoTextSB.replace(index, index + ",".length(), " " + getResources().getString(R.string.com_evridor_navui_and));
            }
            additionalInfoTextSB.append(getResources().getString(R.string.com_evridor_navui_period));
        }
        if (isAdditionalInfoVisible) {
            additionalInfo.setText(additionalInfoTextSB.toString());
            // Visibility changes only on a real change, so the fade does not restart on each
            // selection.
            if (additionalInfo.getVisibility() != View.VISIBLE) {
                setAdditionalInfoVisible(true);
            }
            // With info shown, the bottom of the whole view is reported; without it, only the
            // flipper container's, so the info area is not counted even while it fades out.
            scheduleHeightUpdate(RouteSelectionFlipperView.this);
        } else {
            if (additionalInfo.getVisibility() == View.VISIBLE) {
                setAdditionalInfoVisible(false);
            }
            scheduleHeightUpdate(flipperContainer);
        }
    }

    /**
     * Inflates the content layout and looks up every child view; all other methods rely on these
     * fields, which is why each constructor calls this first. The layout is inflated without a
     * parent and then added at full width and wrap-content height.
     */
    private void init() {
        View container = LayoutInflater.from(getContext()).inflate(
                R.layout.com_evridor_navui_widget_routeselectheader_content,
                null);
        addView(
                container,
                new FrameLayout.LayoutParams(
                                             FrameLayout.LayoutParams.FILL_PARENT,
                                             FrameLayout.LayoutParams.WRAP_CONTENT));

        detector = new GestureDetector(getContext(), new GestureDetector.OnGestureListener() {

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                    float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Flings act only with more than one route. deltaX is start minus end x, so a
                // leftward swipe shows the next route and a rightward one the previous; a fling
                // with deltaX exactly 0 does nothing.
                boolean result = false;

                if (flipper.getChildCount() > 1) {
                    float deltaX = e1.getX() - e2.getX();
                    if (deltaX > 0) {
                        showNext();
                        result = true;
                    } else if (deltaX < 0) {
                        showPrevious();
                        result = true;
                    }
                }
                return result;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }
        });

        flipperContainer = container.findViewById(R.id.com_evridor_navui_widget_rtsheader_flipper_container);

        flipper = (ViewAnimator)container.findViewById(R.id.com_evridor_navui_widget_rtsheader_flipper_view);
        // onDown returns false, so the touch listener does not consume the down event; a
        // long-clickable view consumes it in its own onTouchEvent, which keeps the rest of the
        // gesture arriving so flings can be detected.
        flipper.setLongClickable(true);
        flipper.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });

        indicator = (LinearLayout)container.findViewById(R.id.com_evridor_navui_widget_rtsheader_indicator_container);
        routeOptionBtn = (ImageView)container.findViewById(R.id.com_evridor_navui_widget_rtsheader_routeoption_btn);
        cancelBtn = container.findViewById(R.id.com_evridor_navui_widget_rtsheader_cancel_rts);
        additionalInfo = (TextView) container
                .findViewById(R.id.com_evridor_navui_widget_rtsheader_additionalinfo);
    }
    
    /**
     * Hiding ends in GONE, so the line takes no space once the fade finishes.
     */
    private void setAdditionalInfoVisible(boolean visible) {
        if (visible) {
            AnimatorHelper.show(additionalInfo, R.animator.com_evridor_navui_widget_fade_in);
        } else {
            AnimatorHelper.hide(additionalInfo, R.animator.com_evridor_navui_widget_fade_out, View.GONE);
        }
    }

    /**
     * Animates only when the visibility actually changes.
     */
    private void setIndicatorVisible(boolean visible) {
        if (visible) {
            if (indicator.getVisibility() != View.VISIBLE) {
                AnimatorHelper.show(indicator, R.animator.com_evridor_navui_widget_fade_in);
            }
        } else {
            if (indicator.getVisibility() == View.VISIBLE) {
                AnimatorHelper.hide(indicator, R.animator.com_evridor_navui_widget_fade_out);
            }
        }
    }

    /**
     * Ignored while not selectable. ViewAnimator wraps around, so with three routes showing index
     * 2 this moves to 0; the listener then gets the new index after the dots and info are
     * refreshed.
     */
    final void showNext() {

        if (isSelectable) {
            flipper
                    .setInAnimation(
                            getContext(),
                            R.anim.com_evridor_navui_widget_rtsheader_slide_in_right);
            flipper
                    .setOutAnimation(
                            getContext(),
                            R.anim.com_evridor_navui_widget_rtsheader_slide_out_left);
            flipper.showNext();

            refreshSelection();

            if (selectChangeListener != null) {
                selectChangeListener.onSelectChanged(flipper.getDisplayedChild());
            }

        }
    }

    /**
     * Mirror of showNext; with three routes showing index 0, this wraps to index 2.
     */
    final void showPrevious() {

        if (isSelectable) {
            flipper
                    .setInAnimation(
                            getContext(),
                            R.anim.com_evridor_navui_widget_rtsheader_slide_in_left);
            flipper
                    .setOutAnimation(
                            getContext(),
                            R.anim.com_evridor_navui_widget_rtsheader_slide_out_right);
            flipper.showPrevious();

            refreshSelection();

            if (selectChangeListener != null) {
                selectChangeListener.onSelectChanged(flipper.getDisplayedChild());
            }
        }
    }

    public View getCancelButton() {
        return cancelBtn;
    }

    public View getFlipper() {
        return flipper;
    }

    public View getFlipperContainer() {
        return flipperContainer;
    }


    public View getRouteOptionsButton() {
        return routeOptionBtn;
    }

    /**
     * Equals the index into routes of the shown cell, because cells are added in route order.
     */
    public int getSelected() {
        return flipper.getDisplayedChild();
    }

    /**
     * Get the current transportation mode
     *
     * @return transportation mode
     */
    public int getTransportationMode() {
        return transportationMode;
    }

    /**
     * Check if for detour routes
     *
     * @return true is for detour routes otherwise false
     */
    public boolean isForDetour() {
        return forDetour;
    }


    /**
     * Null or empty routes are ignored, leaving the previous routes and cells in place; selected
     * and activeRouteIndex are indexes into routes.
     */
    public void loadRoutes(
            RouteInformation[] routes,
            int selected,
            int activeRouteIndex,
            Preferences preferences,
            long startTime) {

        if (routes == null || routes.length <= 0) {
            return;
        }

        this.routes = routes;
        this.startTime = startTime;
        this.activeRouteIndex = activeRouteIndex;
        populateViews(selected, preferences);
    }
    
    /**
     * Rebinds only the stats and the transportation icon in existing cells; road names, dots and
     * the info line stay as they were, and indexes without a cell are skipped.
     */
    public void refreshRoutes(Preferences preferences) {

        updateTransportationIcon();
        
        if (this.routes != null) {

            for (int i = 0; i < this.routes.length; i++) {
                RouteInformation route = this.routes[i];
                View cell = this.flipper.getChildAt(i);
                if (cell != null)
                bindRouteStats(route, cell, preferences);
            }
        }
    }

    /**
     * Reload the current set of routes
     *
     * @param preferences route preference
     */
    public void reloadRoutes(Preferences preferences) {

        if (routes == null || routes.length <= 0) {
            return;
        }
        // Rebuilds all cells while keeping the displayed index, so changes to detour mode or
        // transportation mode reach the names and traffic indicators.
        populateViews(getSelected(), preferences);
    }

    /**
     * Set if for detour routes
     *
     * @param flag true if for detour routes
     */
    public void setForDetour(boolean flag) {

        // Read only while cells are bound, so existing cells keep their labels until the next
        // loadRoutes or reloadRoutes.
        forDetour = flag;
    }

    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        this.selectChangeListener = listener;
    }

    public void setOnVisibleHeightChangedListener(
            OnViewVisibleHeightChangedListener listener) {
        this.visibleHeightListener = listener;
    }

    public void setSelectable(boolean selectable) {
        isSelectable = selectable;
        // Also fades the dots in or out; while false, flings change nothing.
        setIndicatorVisible(isSelectable);
    }

    public void setSelected(int selected) {
        // Animates by default.
        setSelected(selected, true);
    }

    public void setSelected(int selected, boolean anim) {
        int current = flipper.getDisplayedChild();
        // Reselecting the shown index does nothing; in neither case is the selection listener
        // called.
        if (selected == current) {
            return;
        }
        setDisplayedRoute(selected, anim);
    }

    /**
     * Set current transportation mode
     *
     * @param mode transportation mode
     */
    public void setTransportationMode(int mode) {
        // Only stored; the icon and traffic visibility follow on the next loadRoutes,
        // refreshRoutes or reloadRoutes.
        transportationMode = mode;
    }
}
