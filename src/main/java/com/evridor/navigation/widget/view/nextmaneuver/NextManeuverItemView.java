/*
 * A single pager page that inflates a header layout and shows one maneuver's turn icon, distance,
 * exit number and street or destination names. The maneuver data lives in fields (turn text,
 * distance, exit number, streets, maneuver code, off-route flag). The public update methods store
 * a value there and then redraw only the matching views, so freshly inflated views can be refilled
 * from the fields. A look-ahead item uses look-ahead colors and fills itself from the widget's
 * maneuver list at its index whenever it inflates. A non-look-ahead item gets its data from the
 * widget's update calls and owns the mute toggle. Destination text depends on the measured width,
 * so it is set from a pre-draw listener.
 */
package com.evridor.navigation.widget.view.nextmaneuver;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evridor.common.data.Maneuver;
import com.evridor.common.data.Maneuver.ManeuverCode;
import com.evridor.common.data.ManeuverList;
import com.evridor.common.data.Place;
import com.evridor.common.util.LocationUtils;
import com.evridor.common.util.StringUtil;
import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.utils.TurnView;
import com.evridor.navigation.widget.view.utils.Utilities;

class NextManeuverItemView extends FrameLayout {

    /**
     * Package-visible so the mute listeners can change its image and visibility.
     */
    ImageView audioToggle;

    /**
     * Its width is read by DestinationPreDrawListener to decide between the full and the generic
     * destination line.
     */
    TextView destinationNameView;

    String primaryStreet;

    String secondaryStreet;

    /**
     * Written by both updateNextRoadName and updateNextTurn, so the latest of the two wins; it
     * picks the destination or origin turn color and the destination layout.
     */
    ManeuverCode maneuverCode;

    /**
     * Index into the widget's maneuver list, used by header taps and by look-ahead filling.
     */
    int index;

    /**
     * Gives access to the presenter and the maneuver list; many updates dereference
     * widget.presenter, so they need it set.
     */
    final NextManeuverWidget2 widget;

    private String nextTurnText;

    private double distance;

    private TextView routeNameView;

    private TextView exitNumberView;

    private String exitNumber;

    private TextView distanceView;

    private TurnView turnView;

    private TextView firstNameView;

    private TextView secondNameView;

    /**
     * Chooses both the styling and the data source during inflation.
     */
    private boolean lookAhead;

    private Maneuver maneuver;

    /**
     * Changed only through updateNextRoadName; the widget reads it through isOffRoute to decide
     * whether the first look-ahead item mirrors distance and exit updates.
     */
    private boolean offRoute;

    private View exitLayout;

    private LinearLayout normalLayout;

    private LinearLayout destinationLayout;

    /**
     * Inflates immediately with reloadInfo false, so no stored data is pushed yet, though a
     * look-ahead item still fills itself from the list.
     */
    public NextManeuverItemView(NextManeuverWidget2 widget, Context context, int index, boolean lookAhead) {
        super(context);
        this.widget = widget;
        this.index = index;
        this.lookAhead = lookAhead;
        inflateLayout(false);
    }

    /**
     * Sets a public field of the view's layout params by reflection; any failure, such as a
     * missing field, a wrong type or null params, is swallowed and leaves the params unchanged.
     */
    private void setLayoutField(View view, int dimension, String fieldName) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        try {
            params.getClass().getField(fieldName).set(params, dimension);
        } catch (Exception e) {
            // Ignore
        }
    }

    /**
     * Each call adds a new one-shot listener, so several calls before a draw each apply their own
     * line in registration order.
     */
    private void updateDestinationLine(Place destination, ManeuverCode maneuverCode) {
        // In order to get width of destinationName TextView, we put code in OnPreDrawListener
        getViewTreeObserver().addOnPreDrawListener(new DestinationPreDrawListener(this, destination, maneuverCode));
    }

    /**
     * Text is cleared before hiding so that a later VISIBLE cannot reveal stale text.
     */
    void setTextOrHide(String text, TextView textView) {
        if (StringUtil.stringEmpty(text)) {
            textView.setText("");
            textView.setVisibility(View.GONE);
        }
        else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replays every stored field onto freshly inflated views; updateRoadNameView may register a
     * pre-draw listener, and updateDistanceView needs the presenter.
     */
    private void refreshAll() {
        updateExitNumberView();
        updateRoadNameView();
        updateDistanceView();
        updateTurnView();
    }

    private void updateExitNumberView() {
        if (StringUtil.stringEmpty(exitNumber)) {
            exitLayout.setVisibility(GONE);
        }
        else {
            exitLayout.setVisibility(VISIBLE);
            // The leading space separates the number from the adjacent exit label.
            exitNumberView.setText(" " + exitNumber);
        }
    }

    /**
     * The color priority is look-ahead, then the three destination codes, then origin, then the
     * default; for example, a look-ahead item whose code is DESTINATION_LEFT still gets the
     * look-ahead color.
     */
    private void updateTurnView() {
        if (lookAhead) {
            turnView.setNextTurnColor(getResources().getColor(
                    R.color.com_evridor_navui_fontcolor_look_ahead));
        }
        else if (maneuverCode == ManeuverCode.DESTINATION_STRAIGHT_AHEAD ||
                maneuverCode == ManeuverCode.DESTINATION_RIGHT ||
                maneuverCode == ManeuverCode.DESTINATION_LEFT) {
            turnView.setNextTurnColor(getResources().getColor(
                    R.color.com_evridor_navuii_widget_maneuver_destination));
        }
        else if (maneuverCode == ManeuverCode.ORIGIN) {
            turnView.setNextTurnColor(getResources().getColor(
                    R.color.com_evridor_navui_widget_maneuver_origin));
        }
        else {
            turnView.setNextTurnColor(getResources().getColor(R.color.com_evridor_navui_maneuver_nextturn));
        }
        turnView.setNextTurn(nextTurnText);
    }

    private void updateDistanceView() {
        // Formats with the unit preference from the presenter's context, so widget.presenter must
        // be set.
        distanceView.setText(Utilities.getDistanceByPreference(getContext(),
                widget.presenter.getNavuiContext().getPreference(), distance));
    }

    /**
     * Destination codes take priority over off-route; only the remaining case uses the normal
     * two-street layout.
     */
    private void updateRoadNameView() {
        if (maneuverCode == ManeuverCode.DESTINATION_STRAIGHT_AHEAD
                || maneuverCode == ManeuverCode.DESTINATION_RIGHT
                || maneuverCode == ManeuverCode.DESTINATION_LEFT) {
            normalLayout.setVisibility(GONE);
            destinationLayout.setVisibility(VISIBLE);

            Place destination = widget.presenter.getNavuiContext().getDestination();
            // The destination name is filled later, on the next pre-draw, once the name view has a
            // width.
            updateDestinationLine(destination, this.maneuverCode);

            // Without a location, routeNameView keeps whatever text and visibility it had before.
            if (destination.getLocation() != null) {
                setTextOrHide(LocationUtils.formatLocationStreetInfo(destination.getLocation()),
                        routeNameView);
            }

        } else if (offRoute) {
            normalLayout.setVisibility(GONE);
            destinationLayout.setVisibility(VISIBLE);

            // Off-route reuses the destination layout with a fixed heading text, and the primary
            // street is shown beneath it.
            destinationNameView.setText(getResources().getString(R.string.com_evridor_navui_head_toward));
            setTextOrHide(this.primaryStreet, routeNameView);

        } else {
            destinationLayout.setVisibility(GONE);
            normalLayout.setVisibility(VISIBLE);

            setTextOrHide(this.primaryStreet, firstNameView);
            setTextOrHide(this.secondaryStreet, secondNameView);

        }
    }

    /**
     * A null maneuver leaves the item untouched. The maneuver code is looked up from the command
     * through Maneuver.maneuverMap, and the current offRoute value is passed through unchanged.
     */
    private void updateFromManeuver(Maneuver maneuver) {
        if (maneuver != null) {
            updateManeuverExitNumber(maneuver.getExitNumber());
            updateNextTurn(maneuver.getRoutingTTF(), Maneuver.maneuverMap.get(maneuver.getCommand()));
            updateNextTurnDis(maneuver.getDistance());
            updateNextRoadName(maneuver.getPrimaryStreet(), maneuver.getSecondaryStreet(),
                    Maneuver.maneuverMap.get(maneuver.getCommand()),
                    offRoute);
        }
    }

    /**
     * Rebuilds the whole child tree and reassigns every view field, so earlier view references
     * become stale. reloadInfo asks a non-look-ahead item to replay its stored fields.
     */
    private void inflateLayout(boolean reloadInfo) {
        // Clearing first makes re-inflation replace the old header rather than stack a second one.
        removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.com_evridor_navui_widget_nextmaneuver_1, null);
        addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        int exitPadding = (int) getContext().getResources().getDimension(
                R.dimen.com_evridor_navui_nextmaneuver_padding);

        normalLayout = (LinearLayout) findViewById(
                R.id.com_evridor_navui_widget_nextmaneuver_normal);
        destinationLayout = (LinearLayout) findViewById(
                R.id.com_evridor_navui_widget_nextmaneuver_destination);

        destinationNameView = (TextView) findViewById(
                R.id.com_evridor_navui_destination_header_destination_name);

        routeNameView = (TextView) findViewById(
                R.id.com_evridor_navui_offroute_header_routename);

        distanceView = (TextView) findViewById(
                R.id.com_evridor_navui_widget_nextmaneuver_nextturn_distance);

        turnView = (TurnView) findViewById(
                R.id.com_evridor_navui_widget_nextmaneuver_nextturn);

        firstNameView = (TextView) findViewById(
                R.id.com_evridor_navui_widget_nextmaneuver_firstname);

        secondNameView = (TextView) findViewById(
                R.id.com_evridor_navui_widget_nextmaneuver_secondname);

        exitNumberView = (TextView) findViewById(
                R.id.com_evridor_navui_widget_nextmaneuver_exitnumber);
        exitLayout = findViewById(R.id.com_evridor_navui_widget_nextmaneuver_exitnumber_layout);

        audioToggle = (ImageView) findViewById(
                R.id.com_evridor_navui_widget_nextmaneuver_audio_toggle);
        // The toggle starts hidden; MuteIconPreDrawListener decides its state right before
        // drawing.
        audioToggle.setVisibility(INVISIBLE);

        view.setBackgroundColor(getResources().getColor(
                R.color.com_evridor_navui_fontcolor_maneuver_background));
        view.setSoundEffectsEnabled(false);
        // The whole header reacts to taps, without the click sound.
        view.setOnClickListener(new HeaderClickListener(this));

        // Each inflation of a non-look-ahead item registers one more MuteIconPreDrawListener on
        // the view tree observer.
        if (!lookAhead) {
            audioToggle.setSoundEffectsEnabled(false);
            audioToggle.setOnClickListener(new MuteToggleClickListener(this));

            // Decide the mute icon right before drawing
            getViewTreeObserver().addOnPreDrawListener(new MuteIconPreDrawListener(this));

            // reloadInfo is true only from onConfigurationChanged; the presenter check guards
            // updateDistanceView, which dereferences it.
            if (reloadInfo && widget.presenter != null) {
                refreshAll();
            }
        } else {
            audioToggle.setVisibility(INVISIBLE);

            // Look-ahead style: dark background and look-ahead text colors
            view.setBackgroundColor(Color.parseColor("#595A5D"));
            destinationNameView.setTextColor(getResources().getColor(
                    R.color.com_evridor_navui_fontcolor_look_ahead));
            routeNameView.setTextColor(getResources().getColor(
                    R.color.com_evridor_navui_fontcolor_look_ahead));
            distanceView.setTextColor(getResources().getColor(
                    R.color.com_evridor_navui_fontcolor_look_ahead));
            firstNameView.setTextColor(getResources().getColor(
                    R.color.com_evridor_navui_fontcolor_look_ahead));
            secondNameView.setTextColor(getResources().getColor(
                    R.color.com_evridor_navui_fontcolor_look_ahead));
            exitNumberView.setTextColor(getResources().getColor(
                    R.color.com_evridor_navui_fontcolor_look_ahead));
            TextView exit = (TextView) view.findViewById(R.id.com_evridor_navui_widget_nextmaneuver_exit);
            // findViewById returns null when the inflated layout has no view with that id, so the
            // label is optional.
            if (exit != null) {
                exit.setTextColor(getResources().getColor(
                        R.color.com_evridor_navui_fontcolor_look_ahead));
            }

            ManeuverList maneuverList = widget.getManeuverList();

            if (maneuverList != null) {
                // Look-ahead items take their content straight from the list at their own index
                // instead of from stored fields.
                updateFromManeuver(maneuverList.getManeuver(index));
            }
        }
    }

    public boolean isOffRoute() {
        return offRoute;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-inflates so the new configuration's resources apply, replaying stored data where
        // reloadInfo allows.
        inflateLayout(true);
        // The height is reset from the dimension resource only when the item already has layout
        // params, that is, once it has been added to a parent.
        if (getLayoutParams() != null) {
            getLayoutParams().height = getResources().getDimensionPixelSize(
                    R.dimen.com_evridor_navui_nextmaneuver_nextturn_layout_height);
        }
    }

    /**
     * Resets the turn color, clears the exit number, shows a zero distance and hides the three
     * name views. Turn text, street fields and the layout choice are left as they are.
     */
    public void reset() {
        turnView.setNextTurnColor(getResources()
                .getColor(R.color.com_evridor_navui_maneuver_nextturn));

        updateManeuverExitNumber(null);
        updateNextTurnDis(0.0d);
        routeNameView.setVisibility(GONE);
        firstNameView.setVisibility(GONE);
        secondNameView.setVisibility(GONE);
    }

    public void updateManeuverExitNumber(String exitNumber) {
        this.exitNumber = exitNumber;
        updateExitNumberView();
    }

    /**
     * Stores all four values before redrawing the names. The new maneuver code also affects turn
     * color, but the turn view is not redrawn here.
     */
    public void updateNextRoadName(String primaryStreet, String secondaryStreet,
            ManeuverCode maneuverCode, boolean isOffRoute) {

        this.primaryStreet = primaryStreet;
        this.secondaryStreet = secondaryStreet;
        this.maneuverCode = maneuverCode;
        this.offRoute = isOffRoute;

        updateRoadNameView();
    }

    /**
     * Also overwrites maneuverCode, which updateRoadNameView uses the next time it runs.
     */
    public void updateNextTurn(String nextTurn, ManeuverCode maneuverCode) {
        nextTurnText = nextTurn;
        this.maneuverCode = maneuverCode;
        updateTurnView();
    }

    public void updateNextTurnDis(double distance) {
        this.distance = distance;
        updateDistanceView();
    }

    /**
     * Writes the views directly without touching the stored fields, so a later refreshAll redraws
     * the names from the fields.
     */
    public void updatePedestrianOffRoute() {
        normalLayout.setVisibility(View.GONE);
        destinationLayout.setVisibility(View.VISIBLE);
        destinationNameView.setText(getResources().getString(
                R.string.com_evridor_navui_head_toward));
        setTextOrHide(getResources().getString(
                R.string.com_evridor_navui_highlighted_route), routeNameView);
    }

}
