/*
 * An expandable list of maneuvers with a fixed, non-selectable header and a ManeuverListAdapter
 * attached at construction. updateManeuvers rebuilds the group list from a ManeuverList and a
 * destination place. The adapter and the info classes read that list, the place and the
 * preferences through package-level fields. updateDistance refreshes the distance of the first
 * maneuver or destination group. Group clicks are consumed, so expanding and collapsing happen
 * only through the arrows the adapter binds.
 */
package com.evridor.navigation.widget.view.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.evridor.common.data.Maneuver;
import com.evridor.common.data.Maneuver.ManeuverCode;
import com.evridor.common.data.ManeuverList;
import com.evridor.common.data.Place;
import com.evridor.navigation.Preferences;
import com.evridor.navigation.ui.R;

import java.util.ArrayList;
import java.util.List;

public class ManeuverListView2 extends ScrollExpandableListView {

    static final String TAG = ManeuverListView2.class.getSimpleName();
    /**
     * The destination that ManeuverInfo reads for destination rows; it is stored before the groups
     * are rebuilt.
     */
    Place place;
    /**
     * Null until the first updateManeuvers call; the adapter treats null as zero groups.
     */
    List<ManeuverGroup> maneuverGroups;

    protected TextView headerText;
    protected TextView headerRoadText;

    /**
     * May be null, in which case ManeuverInfo stores no distance text.
     */
    Preferences preferences;

    @SuppressWarnings("unused")
    public ManeuverListView2(Context context) {
        super(context);
        initView();
    }

    @SuppressWarnings("unused")
    public ManeuverListView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public ManeuverListView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {

        // Removes the default expand indicator; traffic rows draw their own arrows instead.
        setGroupIndicator(null);

        View header = LayoutInflater.from(getContext()).inflate(
                R.layout.com_evridor_navui_widget_maneuver_list_header_1, null);

        headerText = (TextView) header
                .findViewById(R.id.com_evridor_navui_widget_maneuver_list_headertext);
        headerRoadText = (TextView) header
                .findViewById(R.id.com_evridor_navui_widget_maneuver_list_header_roadname);

        // Null data and false make the header non-selectable.
        addHeaderView(header, null, false);

        setOnGroupClickListener(new OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the click, so tapping a group never toggles it.
                return true;
            }
        });

        ManeuverListAdapter adapter = new ManeuverListAdapter(this, getContext());
        setAdapter(adapter);
    }

    /**
     * Traffic groups carry no ManeuverInfo, so this returns null for them.
     */
    public Maneuver getManeuverByGroupPosition(int groupPosition) {
        ManeuverListAdapter mAdapter = (ManeuverListAdapter) getExpandableListAdapter();
        ManeuverGroup group = mAdapter.getGroup(groupPosition);
        if (group.getInfo() != null) {
            return group.getInfo().getManeuver();
        }
        return null;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Reapply the horizontal padding for the new configuration.
        int padding = getResources().getDimensionPixelSize(R.dimen.com_evridor_navui_maneuver_list_padding);
        setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
    }

    public void setPreference(Preferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Only the first maneuver or destination group gets the new distance. Traffic groups before it
     * are skipped, and later maneuvers keep their values.
     */
    public void updateDistance(double distance) {
        if (maneuverGroups == null || maneuverGroups.isEmpty()) {
            return;
        }
        for (ManeuverGroup group : maneuverGroups) {
            if (group.getType() == 0 || group.getType() == 2) {
                group.getInfo().updateDistance(distance);
                break;
            }
        }
        ((ManeuverListAdapter) getExpandableListAdapter()).notifyDataSetChanged();
    }

    /**
     * Rebuilds every group. Each maneuver first yields a traffic group when it has events, then a
     * maneuver or destination group. For example, a turn with two events followed by a
     * destination-on-the-right maneuver gives traffic, maneuver, destination. The place is stored
     * before the loop because destination groups read it while being built.
     */
    public void updateManeuvers(ManeuverList maneuvers, Place place) {
        this.place = place;
        maneuverGroups = new ArrayList<ManeuverGroup>();

        if (maneuvers != null) {
            for (int i = 0; i < maneuvers.getNumberOfManeuvers(); i++) {
                Maneuver maneuver = maneuvers.getManeuver(i);

                if (maneuver.getTrafficEvents() != null
                        && !maneuver.getTrafficEvents().isEmpty()) {
                    ManeuverGroup trafficGroup = new ManeuverGroup(this,
                            (byte) 1, maneuver);
                    maneuverGroups.add(trafficGroup);
                }

                ManeuverCode maneuverCode = maneuver.getManeuverCode();
                if (maneuverCode == ManeuverCode.DESTINATION_LEFT
                        || maneuverCode == ManeuverCode.DESTINATION_RIGHT
                        || maneuverCode == ManeuverCode.DESTINATION_STRAIGHT_AHEAD) {
                    ManeuverGroup destinationGroup = new ManeuverGroup(this,
                            (byte) 2, maneuver);
                    maneuverGroups.add(destinationGroup);
                } else {
                    ManeuverGroup maneuverGroup = new ManeuverGroup(this,
                            (byte) 0, maneuver);
                    maneuverGroups.add(maneuverGroup);
                }
            }
        }

        ((ManeuverListAdapter) getExpandableListAdapter()).notifyDataSetChanged();
    }

}
