/*
 * Shows a table of alternative routes, one tappable row per route, with the destination name and a
 * text describing the chosen route. loadRoutes stores the routes, and buildTable inflates and
 * binds one row per route, tagging each row with its position. Lifting a finger on a row calls
 * setSelected, which recolors the rows through refreshView, notifies the select listener, fills in
 * the destination and rebuilds the description text. The selection is not kept in a field;
 * getSelected reads it back from the rows' selected flags. setForDetour and setTransportationMode
 * take effect on the next build or refresh, because buildTable reads both.
 */
package com.evridor.navigation.widget.view.routeselectheader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evridor.common.data.MapLocation;
import com.evridor.common.route.RouteInformation;
import com.evridor.common.route.RouteInformation.RouteProperty;
import com.evridor.navigation.Preferences;
import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.utils.AnimatorHelper;
import com.evridor.navigation.widget.view.utils.TripUtils;

import java.util.Set;

public class RouteSelectionTableView extends FrameLayout {

    /**
     * In detour mode rows are bound through the current-route check, and the description labels
     * read detour or current instead of fastest.
     */
    private boolean                         forDetour                   = false;
    /**
     * Null until loadRoutes gets a non-empty array; row i of the table always shows routes[i].
     */
    private RouteInformation[]              routes                      = null;
    /**
     * In detour mode, the row at this position is bound as the current route and its current label
     * is shown.
     */
    private int                             currentRouteIndex;
    private OnSelectChangeListener          selectChangeListener;
    /**
     * Mode 3 puts the plain empty circle in place of the traffic-delay icon on each time text; the
     * mode also picks the route-option button icon.
     */
    private int                             transportationMode          = 0;
    private Boolean                         cachedFlag;
    /**
     * Indexed by a row's tag, so with three entries the rows must lie in positions 0 to 2; green
     * icons mark the selected row and gray ones the others.
     */
    private static final int[]              routIconOnIndex             = {
            R.drawable.com_evridor_navui_rs_map_a_green, R.drawable.com_evridor_navui_rs_map_b_green, R.drawable.com_evridor_navui_rs_map_c_green };
    private static final int[]              routIconOffIndex            = {
            R.drawable.com_evridor_navui_rs_map_a_gray, R.drawable.com_evridor_navui_rs_map_b_gray, R.drawable.com_evridor_navui_rs_map_c_gray };
    /**
     * Last bottom edge sent to the height listener, in pixels; buildTable resets it to 0 so that
     * the first pre-draw after a rebuild always reports.
     */
    int                                     visibleHeight;
    OnViewVisibleHeightChangedListener      visibleHeightListener;

    protected RelativeLayout                contentView;

    protected View                          tableContainer;
    protected LinearLayout                  table;
    protected ImageView                     routeOptionBtn;
    protected TextView                      destination;
    protected TextView                      additionalInfo;
    protected View                          cancelBtn;

    /**
     * All three constructors run init, so the child view fields are set before any other method
     * can use them.
     */
    public RouteSelectionTableView(Context context) {
        super(context);
        init();
    }

    public RouteSelectionTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RouteSelectionTableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void buildTable(int index, Preferences prefences) {

        // Converts the integer resource from dp to pixels; for example, 48 on a screen of density
        // 2.0 gives a row height of 96 px.
        int deltaHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                getResources().getInteger(R.integer.com_evridor_navui_routeselectiontable_height),
                getResources().getDisplayMetrics());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, deltaHeight);

        params.weight = 1;
        updateTransportationIcon();
        visibleHeight = 0;
        // Old rows are removed before new ones are added, so row positions start again at 0 and
        // match the route positions.
        clearViews();
        View view;

        int detourIdx = 0;
        for (int i = 0; i < routes.length; i++) {
            RouteInformation route = routes[i];
            // A lone route uses its own one-item layout; any larger count uses the shared item
            // layout for every row.
            if (routes.length == 1) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.com_evridor_navui_widget_routeselectheader_table_one_item, null);
            } else {
                view = LayoutInflater.from(getContext()).inflate(R.layout.com_evridor_navui_widget_routeselectheader_table_item, null);
            }
            // The tag must be set before binding, because bindRouteItemState reads it to choose
            // the row's icon, and the touch handler and refreshView read it later.
            view.setTag(Integer.valueOf(i));

            if (forDetour) {
                if (i != currentRouteIndex) {
                    // Counts the non-current rows seen so far, so the first detour row after or
                    // before the current one gets 1.
                    detourIdx++;
                }
                bindDetourItem(route, view, prefences, i == currentRouteIndex, detourIdx);
            } else
                bindRouteItem(route, view, prefences);

            view.setClickable(true);
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            // The listener consumes every touch event by returning true, and only ACTION_UP turns
            // into a selection, which notifies the select listener.
            view.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        Integer index = (Integer) v.getTag();
                        setSelected(index);
                    }
                    return true;
                }
            });
            table.addView(view, params);

        } // end of for

        requestLayout();
        // Builds the description for the given index, or does nothing if it is negative; no row is
        // selected here, which callers do through setSelected.
        updateAdditionalInfo(index);

    }

    /**
     * Registers a one-shot pre-draw listener, so the bottom edge is read after layout has placed
     * the new text; the listener removes itself first, so it runs a single time.
     */
    private void observeVisibleHeight(final View targetView) {
        if (targetView == null) {
            return;
        }
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);
                int newheight = targetView.getBottom();
                // The listener is told only when the bottom edge moves; an unchanged height sends
                // nothing.
                if (newheight != visibleHeight) {
                    visibleHeight = newheight;
                    if (visibleHeightListener != null) {
                        visibleHeightListener.onVisibleHeightChanged(visibleHeight);
                    }

                }
                return false; // Return false so this onPreDraw will be canceled
            }
        });
    }

    /**
     * Plain routes go through the detour path with isCurrent false, so their current label is
     * always hidden.
     */
    private void bindRouteItem(RouteInformation route, View view, Preferences prefences) {
        bindDetourItem(route, view, prefences, false, 0);
        return;
    }

    private void bindRouteItemState(RouteInformation route, View view, Preferences prefences, boolean isDetour) {
        TextView timeText = (TextView) view.findViewById(R.id.com_evridor_navui_widget_rtsheader_route_time);
        String str_time = TripUtils.getTimeText(getContext(), route, isDetour);
        timeText.setText(str_time);
        int res_id = TripUtils.getTrafficDelayResId(getContext(), route);

        // setCompoundDrawables draws with each drawable's own bounds, so the bounds are set to the
        // intrinsic size first; without this the icons would have empty bounds.
        Drawable trafficdic = getResources().getDrawable(res_id);
        trafficdic.setBounds(0, 0, trafficdic.getIntrinsicWidth(), trafficdic.getIntrinsicHeight());
        Drawable drawable = getResources().getDrawable(R.drawable.com_evridor_navui_traffic_circle_empty);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        TextView tvDistance = (TextView) view.findViewById(R.id.com_evridor_navui_widget_rtsheader_distance);

        String mDistanceText = TripUtils.getDistanceText(getContext(), prefences, route, isDetour);
        tvDistance.setText(mDistanceText);

        // Transportation mode 3 shows no traffic delay indicator
        if (3 != transportationMode)
            timeText.setCompoundDrawables(trafficdic, null, null, null);
        else
            timeText.setCompoundDrawables(drawable, null, null, null);

        tvDistance.setCompoundDrawables(drawable, null, null, null);

        // The label is looked up with a null check, so a row layout without it is simply skipped.
        TextView current = (TextView) view.findViewById(R.id.com_evridor_navui_widget_rtsheader_current);
        if (current != null) {
            if (isDetour)
                current.setVisibility(VISIBLE);
            else
                current.setVisibility(GONE);
            current.setCompoundDrawables(drawable, null, null, null);
        }

        ImageView iconV = (ImageView) view.findViewById(R.id.com_evridor_navui_widget_rtsheader_rout_index);

        // While buildTable runs, the table holds only fresh, unselected rows, so getSelected
        // returns -1 and every new row gets the gray icon until setSelected runs.
        Integer index = (Integer) view.getTag();

        if (getSelected() != index.intValue())
            iconV.setBackgroundResource(routIconOffIndex[index.intValue()]);
        else
            iconV.setBackgroundResource(routIconOnIndex[index.intValue()]);

    }

    /**
     * The isCurrent flag is passed on as isDetour, which switches the time and distance texts and
     * shows the current label on that row alone.
     */
    private void bindDetourItem(RouteInformation route, View view, Preferences prefences, boolean isCurrent, int index) {
        bindRouteItemState(route, view, prefences, isCurrent);
    }

    private void updateTransportationIcon() {
        Drawable drawable =  getResources().getDrawable(TripUtils
                .getTransportationIconResId(transportationMode));
        routeOptionBtn.setBackgroundDrawable(drawable);
    }

    private void clearViews() {
        table.removeAllViews();
    }

    /**
     * Builds a text of the form " label via description", a line break, then "includes" with the
     * route's properties; a negative index leaves the old text in place.
     */
    private void updateAdditionalInfo(int routeIndex) {
        if (routeIndex >= 0) {
            Boolean hasProperty = false;
            RouteInformation route = routes[routeIndex];
            StringBuffer buffer = new StringBuffer();

            String descrip = route.getRouteDescription();
            // Commas get a following space only when none already has one: "A,B" becomes "A, B",
            // but "A, B,C" is left as it is.
            if (descrip.indexOf(",") >= 0 && descrip.indexOf(", ") < 0) {
                descrip = descrip.replaceAll(",", ", ");
            }

            if (!forDetour) {
                if (routeIndex == 0) {
                    buffer.append(" ");
                    buffer.append(getResources().getString(R.string.com_evridor_navui_fastest));
                }
            } else {

                if (routeIndex == 0) {
                    buffer.append(" ");
                    buffer.append(getResources().getString(R.string.com_evridor_navui_detour));
                } else {
                    buffer.append(" ");
                    buffer.append(getResources().getString(R.string.com_evridor_navui_current));
                    // The number is added only when the table has more than two rows; for example,
                    // three rows and index 2 give " current 2", while two rows give just "
                    // current".
                    if (table.getChildCount() > 2) { // if only has one route other than detour, this means index
                                                     // not necessary
                        buffer.append(" ");
                        buffer.append(String.valueOf(routeIndex));
                    }
                }

            }

            buffer.append(" ");
            buffer.append(getResources().getString(R.string.com_evridor_navui_via));
            buffer.append(" ");
            buffer.append(descrip);
            buffer.append(System.getProperty("line.separator"));

            buffer.append(getResources().getString(R.string.com_evridor_navui_includes));
            buffer.append(" ");

            Set<RouteProperty> properties = route.getRouteProperties();
            // Each known property adds " name,"; the order follows the set's iteration order, and
            // unknown values add nothing.
            for (RouteProperty property : properties) {
                switch (property) {
                    case TOLL_ROAD:
                        hasProperty = true;
                        buffer.append(" ");
                        buffer.append(getResources().getString(R.string.com_evridor_navui_toll_roads));
                        buffer.append(",");
                        break;
                    case HIGHWAY:
                        hasProperty = true;
                        buffer.append(" ");
                        buffer.append(getResources().getString(R.string.com_evridor_navui_highways));
                        buffer.append(",");
                        break;
                    case HOV:
                        hasProperty = true;
                        buffer.append(" ");
                        buffer.append(getResources().getString(R.string.com_evridor_navui_HOVs));
                        buffer.append(",");
                        break;
                    case FERRY:
                        hasProperty = true;
                        buffer.append(" ");
                        buffer.append(getResources().getString(R.string.com_evridor_navui_ferries));
                        buffer.append(",");
                        break;
                    case UNPAVED_ROAD:
                        hasProperty = true;
                        buffer.append(" ");
                        buffer.append(getResources().getString(R.string.com_evridor_navui_unpaved_roads));
                        buffer.append(",");
                        break;
                    default:
                        break;
                }
            }

            int len = buffer.length();
            // The delete runs from the last line break up to len - 1, so the trailing space after
            // "includes" stays; "… via Main St\nincludes " becomes "… via Main St ".
            if (!hasProperty) {
                // No properties: drop the "includes" line
                int lastlinepos = buffer.lastIndexOf(System.getProperty("line.separator"));
                if (lastlinepos > 0) {
                    len--;
                    buffer.delete(lastlinepos, len);
                }
            } else {
                // Removes only the last comma, so toll roads then highways give "includes  toll
                // roads, highways".
                if (buffer.charAt(len - 1) == ',') {
                    len--;
                    buffer.deleteCharAt(len);
                }
            }
            final String additionInfo = buffer.toString();
            if (additionInfo != null && additionInfo.length() > 0) {
                additionalInfo.setText(additionInfo);
                // Fades the text in only when it is not already visible, then measures again so
                // the height listener learns the new bottom edge.
                if (additionalInfo.getVisibility() != VISIBLE)
                    setAdditionalInfoVisible(true);

                observeVisibleHeight(RouteSelectionTableView.this);
            } else {
                if (additionalInfo.getVisibility() == VISIBLE)
                    setAdditionalInfoVisible(false);
            }

        }
    }

    private void init() {

        // The layout is inflated without a parent and then added with explicit MATCH_PARENT by
        // WRAP_CONTENT parameters, since inflating with a null parent leaves the root without
        // layout parameters.
        contentView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.com_evridor_navui_widget_routeselectheader_table_content, null);

        addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        tableContainer = contentView.findViewById(R.id.com_evridor_navui_widget_rtsheader_table_container);
        routeOptionBtn = (ImageView) contentView.findViewById(R.id.com_evridor_navui_widget_rtsheader_routeoption_btn);
        cancelBtn = contentView.findViewById(R.id.com_evridor_navui_widget_rtsheader_cancel_rts);
        destination = (TextView) contentView.findViewById(R.id.com_evridor_navui_widget_rtsheader_routeoption_destination);
        table = (LinearLayout) contentView.findViewById(R.id.com_evridor_navui_widget_rtsheader_routeoption_table);
        additionalInfo = (TextView) contentView.findViewById(R.id.com_evridor_navui_widget_rtsheader_additionalinfo);

    }

    private void setAdditionalInfoVisible(boolean visible) {
        if (visible) {
            AnimatorHelper.show(additionalInfo, R.animator.com_evridor_navui_widget_fade_in);
        } else {
            // Hiding fades the text out and leaves it GONE, so it takes up no space afterwards.
            AnimatorHelper.hide(additionalInfo, R.animator.com_evridor_navui_widget_fade_out, View.GONE);
        }
    }

    public View getCancelButton() {
        return cancelBtn;
    }

    public View getRouteOptionsButton() {
        return routeOptionBtn;
    }

    /**
     * The first row with its selected flag set is the selection; an empty table or no selected row
     * gives -1.
     */
    public int getSelected() {
        for (int i = 0; i < table.getChildCount(); i++) {
            View child = table.getChildAt(i);
            if (child.isSelected()) {
                return i;
            }
        }
        return -1;
    }

    public int getTransportationMode() {
        return this.transportationMode;
    }

    public boolean isForDetour() {
        return forDetour;
    }

    /**
     * A null or empty array is ignored and the previous routes stay; index picks the route whose
     * description is shown, and currentIndex marks the current route for detour mode.
     */
    public void loadRoutes(RouteInformation[] routes, int index, int currentIndex, Preferences prefences, long timeout) {
        if (routes != null && routes.length > 0) {
            this.routes = routes;
            this.currentRouteIndex = currentIndex;
            buildTable(index, prefences);
        }
    }

    /**
     * Inflates and adds a new content view and repoints every child field at it; the new table
     * holds no rows until routes are loaded or reloaded.
     */
    public void orientationChanged() {
        contentView.removeAllViews();
        init();

    }

    /**
     * Rebinds the existing rows in place without inflating; isDetour is false here, so every
     * current label is hidden, and positions with no row are skipped.
     */
    public void refreshRoutes(Preferences prefences) {
        updateTransportationIcon();

        if (routes != null) {
            for (int i = 0; i < routes.length; i++) {
                RouteInformation route = routes[i];
                View child = table.getChildAt(i);
                if (child != null) {
                    bindRouteItemState(route, child, prefences, false);
                }
            }
        }
    }

    /**
     * All underlines are first reset to the unselected color, so only the matching row ends up
     * with the selected color; an index past the last row leaves every row unselected.
     */
    protected void refreshView(Integer index) {
        for (int i = 0; i < table.getChildCount(); i++) {
            View child = table.getChildAt(i);
            ImageView image = (ImageView) child.findViewById(R.id.com_evridor_navui_widget_rtsheader_rout_index);
            ImageView underline = (ImageView) child.findViewById(R.id.com_evridor_navui_widget_rtsheader_underline);
            if (underline != null)
                underline.setBackgroundColor(getResources().getColor(R.color.com_evridor_navui_rtsheader_table_item_unselected));
            if (i == index) {
                child.setSelected(true);
                // The row's position and its tag are equal because buildTable tags each row with
                // its position, so either can index the icon arrays.
                image.setBackgroundResource(routIconOnIndex[index.intValue()]);
                if (underline != null)
                    underline.setBackgroundColor(getResources().getColor(R.color.com_evridor_navui_rtsheader_table_item_selected));
            } else {
                Integer curIdx = (Integer) child.getTag();
                image.setBackgroundResource(routIconOffIndex[curIdx.intValue()]);
                child.setSelected(false);
            }

        }

    }

    public void reloadRoutes(Preferences prefences, int routeIdx) {
        if (routes != null && routes.length > 0) {
            // getSelected is read before buildTable clears the rows, so the rebuilt description
            // matches the old selection. The new selection is then applied with isUserDriven
            // false, so the select listener is not called.
            buildTable(getSelected(), prefences);
            setSelected(routeIdx, true, false);
        }
    }

    public void setForDetour(boolean forDetour) {
        this.forDetour = forDetour;
    }

    public void setOnSelectChangeListener(OnSelectChangeListener l) {
        selectChangeListener = l;
    }

    public void setOnVisibleHeightChangedListener(OnViewVisibleHeightChangedListener l) {
        visibleHeightListener = l;
    }

    public void setSelectable(boolean selectable) {
    }

    /**
     * Used by the row touch handler; this leads to the three-argument form with both flags true,
     * so the select listener is called.
     */
    public void setSelected(int index) {
        setSelected(index, true);
    }

    public void setSelected(int index, boolean notify) {
        setSelected(index, true, true);
    }

    public void setSelected(int index, boolean notify, boolean isUserDriven) {
        // A negative index changes nothing; any other index must be a valid position in routes,
        // since routes[index] is read directly.
        if (index >= 0) {
            refreshView(Integer.valueOf(index));

            View child = table.getChildAt(index);
            if (child != null) {
                if (selectChangeListener != null && isUserDriven) {
                    // The listener receives the row's tag, which equals the row's position.
                    selectChangeListener.onSelectChanged((Integer) child.getTag());
                }
            }

            String des = routes[index].getDestination().getName();

            // A missing or empty name falls back to the first compact address, then to the second
            // if the first is empty; for example, "" with addresses "" and "12 Elm St" shows "12
            // Elm St".
            if (des == null || des.equals("")) {
                MapLocation local = routes[index].getDestination().getLocation();
                if (local != null) {
                    int count = local.getCompactAddressCount();
                    if (count > 0) {
                        des = local.getCompactAddress(0);
                        if ((des == null || des.equals("")) && count > 1)
                            des = local.getCompactAddress(1);
                    }
                }
            }
            destination.setText(des);

            updateAdditionalInfo(index);
        }

    }

    public void setTransportationMode(int mode) {
        this.transportationMode = mode;
    }

    /**
     * An interface to be notified when a route is selected in the table.
     */
    public interface OnSelectChangeListener {
        /**
         * This method will be called when a route in the table is selected.
         * @param selectedIndex The index of the selected route.
         */
        void onSelectChanged(int selectedIndex);
    }
    
    /**
     * Receives this view's bottom edge in pixels, read during pre-draw after the description text
     * changes, and only when it differs from the last value reported.
     */
    public interface OnViewVisibleHeightChangedListener {
        /**
         * This method will be called when the view height is changed.
         * @param newheight The new visible height.
         */
        void onVisibleHeightChanged(int newheight);
    }

}
