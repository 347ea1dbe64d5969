/*
 * Shows the maneuvers still ahead on a route as an expandable list, with a traffic group inserted
 * before each maneuver that carries traffic events. updateManeuvers turns a ManeuverList into
 * ManeuverGroup objects held in maneuverGroups. The nested ManeuverListAdapter reads that shared
 * list to build group rows for maneuvers, destinations and traffic, and child rows for the extra
 * events of an expanded traffic group. The presenter must be attached first, because it supplies
 * the preference and destination that ManeuverDetails reads while groups are built. It also
 * receives item clicks and top-edge scroll changes.
 */
package com.evridor.navigation.widget.view.navigationlist2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evridor.common.data.Maneuver;
import com.evridor.common.data.Maneuver.ManeuverCode;
import com.evridor.common.data.ManeuverList;
import com.evridor.common.data.Place;
import com.evridor.common.data.TrafficEvent;
import com.evridor.billing.util.Nimlog;
import com.evridor.common.util.StringUtil;
import com.evridor.navigation.Preferences;
import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.utils.ManeuverListView2;
import com.evridor.navigation.widget.view.utils.ScrollExpandableListView;
import com.evridor.navigation.widget.view.utils.TurnView;
import com.evridor.navigation.widget.view.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

/**
 * <code>NavigationListWidget2</code> is the default implementation of the
 * {@link NavigationListPresenter2.NavigationListView} interface using {@link ManeuverListView2} as a base component.
 */
public class NavigationListWidget2 extends ManeuverListView2 implements NavigationListView {
    static final String TAG = NavigationListWidget2.class.getSimpleName();

    public NavigationListWidget2(Context context) {
        super(context);
        initView();
    }

    public NavigationListWidget2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NavigationListWidget2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }
    
    /**
     * Installs the adapter that the rest of the class retrieves by casting
     * getExpandableListAdapter(). It also hides the three header views of the base list view.
     */
    private void initView() {
        ManeuverListAdapter adapter = new ManeuverListAdapter(this, getContext());
        setAdapter(adapter);
        
        findViewById(R.id.com_evridor_navui_widget_maneuver_list_header_flipperview).setVisibility(View.GONE);
        findViewById(R.id.com_evridor_navui_widget_maneuver_list_header_content).setVisibility(View.GONE);
        findViewById(R.id.com_evridor_navui_widget_maneuver_list_header_divider).setVisibility(View.GONE);
    }

    /**
     * Destination names whose length reaches this value are replaced by a generic label in
     * ManeuverDetails.getDestinationLabel.
     */
    static final int DESTINATION_NAME_MAX_LENGTH = 26;
    
    /**
     * Set from onCurrentRoadNameUpdated. When true, updateManeuvers keeps a maneuver group at
     * index 0 that it would otherwise skip.
     */
    private boolean currentRoadNameFlag = false;
    
    /**
     * The holder classes add no behaviour. getGroupView stores an instance under FIRST_TYPE,
     * SECOND_TYPE or THIRD_TYPE to mark which layout variant a row was inflated with. It checks
     * for that tag before reusing a recycled row.
     */
    public static class ManeuverHolderView1 extends HolderView {
        public ManeuverHolderView1(NavigationListWidget2 widget) {
            super(widget);
        }
    }
    
    public static class ManeuverHolderView2 extends HolderView {
        public ManeuverHolderView2(NavigationListWidget2 widget) {
            super(widget);
        }
    }
    
    public static class ManeuverHolderView3 extends HolderView {
        public ManeuverHolderView3(NavigationListWidget2 widget) {
            super(widget);
        }
    }
    
    public static class DestinationHolderView1 extends HolderView {
        public DestinationHolderView1(NavigationListWidget2 widget) {
            super(widget);
        }
    }
    
    public static class DestinationHolderView2 extends HolderView {
        public DestinationHolderView2(NavigationListWidget2 widget) {
            super(widget);
        }
    }
    
    public static class DestinationHolderView3 extends HolderView {
        public DestinationHolderView3(NavigationListWidget2 widget) {
            super(widget);
        }
    }
    
    /**
     * Shared base for the six marker holders; the constructor sets only the widget reference.
     */
    public static class HolderView {
        final NavigationListWidget2 widget;
        TextView distanceText;
        TurnView turnView;
        TextView firstNameText;
        TextView secondNameText;
        View exitNumberLayout;
        TextView exitNumberText;
        
        public HolderView(NavigationListWidget2 widget) {
            this.widget = widget;
        }
    }
    
    public static class TrafficHolderView {
        final NavigationListWidget2 widget;
        ImageView icon;
        TextView text;
        View delayContainer;
        TextView delayTitle;
        TextView delayTime;
        View container;
        ImageView dropdown;
        
        public TrafficHolderView(NavigationListWidget2 widget) {
            this.widget = widget;
        }
        
    }
    
    /**
     * Reads widget.maneuverGroups on every call rather than keeping its own copy. A rebuilt list
     * therefore takes effect once notifyDataSetChanged runs.
     */
    public static class ManeuverListAdapter extends BaseExpandableListAdapter {
        
        /**
         * These mirror ManeuverGroup's type constants. getGroupType returns the group's byte
         * directly and getGroupView switches on these values, so the two sets must stay equal.
         */
        private static final byte TYPE_MANEUVER = 0;
        private static final byte TYPE_TRAFFIC = 1;
        private final LayoutInflater inflater;
        private static final int TYPE_COUNT = 3;
        private static final byte TYPE_DESTINATION = 2;
        final NavigationListWidget2 widget;

        public ManeuverListAdapter(NavigationListWidget2 widget, Context context) {
            this.widget = widget;
            inflater = LayoutInflater.from(context);
        }

        /**
         * Example: with three events, children 0 and 1 map to events 1 and 2. Position -1, used
         * when binding the group row, maps to event 0.
         */
        @Override
        public TrafficDetails getChild(int groupPosition, int childPosition) {
            ManeuverGroup maneuverGroup = widget.maneuverGroups.get(groupPosition);
            // The first traffic event is shown in the group row itself.
            return maneuverGroup.getTrafficDetails(childPosition + 1);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Matches the one-position shift in getChild, so the id equals the event's index in
            // the traffic list.
            return childPosition + 1;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                View convertView, ViewGroup parent) {
            
            View result = convertView;
            
            if (result == null) {
                // Every child uses the traffic layout, and a recycled view is bound again below
                // either way.
                result = newChildView(isLastChild, parent);
            }
            
            bindTrafficChild(result, groupPosition, childPosition , isLastChild, false);
            return result;
        }
        
        /**
         * Fills one traffic row. childPosition -1 binds the group row itself from the first event.
         * isSummary replaces the event with an event count and total delay, and shows a dropdown
         * that expands the group.
         */
        private void bindTrafficChild(View parent, final int groupPosition, int childPosition, boolean isLastChild, boolean isSummary) {
            
            TrafficDetails trafficDetails = getChild(groupPosition, childPosition);
            
            if (trafficDetails == null) {
                Nimlog.e(TAG, "TrafficEvent is null!");
                return;
            }
            
            View trafficItem = parent.findViewById(R.id.com_evridor_navui_maneuver_list_traffic_item);
            ImageView icon = (ImageView)parent.findViewById(R.id.com_evridor_navui_widget_maneuver_list_traffic_icon);
            TextView text = (TextView)parent.findViewById(R.id.com_evridor_navui_widget_maneuver_list_traffic_text);
            View delayContainer = parent.findViewById(R.id.com_evridor_navui_widget_maneuver_list_traffic_delayinfo_container);
            TextView delayTitle = (TextView)parent.findViewById(R.id.com_evridor_navui_widget_maneuver_list_traffic_delay_title);
            TextView delayTime = (TextView)parent.findViewById(R.id.com_evridor_navui_widget_maneuver_list_traffic_delay_time);
            ImageView dropdown = (ImageView)parent.findViewById(R.id.com_evridor_navui_widget_maneuver_list_traffic_dropdown);
            
            // The icon is the only view checked before use. The other views are used directly, so
            // they must exist in any layout that has the icon.
            if (icon == null) {
                Nimlog.e(TAG, "Invalid parent view!");
                return;
            }
            
            boolean isParentGroup = false;
            if (childPosition == -1) {
                isParentGroup = true;
            }
            
            dropdown.setVisibility(View.GONE);
            // The dropdown and background are reset first because rows are recycled and may still
            // show state from an earlier bind.
            trafficItem.setBackgroundResource(R.color.com_evridor_navui_traffic_list_color);
            final boolean finalIsParent = isParentGroup;
            
            if (isSummary) {
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(getTrafficIconResource(groupPosition));
                dropdown.setVisibility(View.VISIBLE);
                dropdown.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        widget.expandGroup(groupPosition);
                    }
                });
                // getChildrenCount is one less than the event count, so adding one gives the
                // total. Example: three events give 2 + 1 = 3, shown before the incidents-reported
                // text.
                text.setText(getChildrenCount(groupPosition) + 1 + " " + widget.getResources().getString(R.string.com_evridor_navui_incidents_reported));
                
                // The delay line is hidden when all delays sum to zero.
                long totalDelay = getTotalDelay(groupPosition);
                if (totalDelay != 0) {
                    delayContainer.setVisibility(View.VISIBLE);
                    delayTitle.setText(R.string.com_evridor_navui_total_delay_colon);
                    delayTime.setText(" " + Utilities.getTimeIntervalFromSecond(widget.getContext(), totalDelay));
                } else {
                    delayContainer.setVisibility(View.GONE);
                }
                
                
                
            } else {
                delayTitle.setText(R.string.com_evridor_navui_delay_colon);
                delayContainer.setVisibility(View.GONE);
                icon.setVisibility(View.VISIBLE);
                byte type = (Byte) trafficDetails.getValue(TrafficDetails.TYPE_KEY);
                int severity = (Integer) trafficDetails.getValue(TrafficDetails.SEVERITY_KEY);
                // Congestion icons: severity 0 is yellow, 1 is orange, and anything else is red.
                // The row also shows that event's own delay.
                if (type == TrafficEvent.TYPE_CONGESTION) {
                    switch (severity) {
                    case 0:
                        icon.setImageResource(R.drawable.com_evridor_navui_icon_trafficlist_yellow);
                        break;
                    case 1:
                        icon.setImageResource(R.drawable.com_evridor_navui_icon_trafficlist_orange);
                        break;
                    default:
                        icon.setImageResource(R.drawable.com_evridor_navui_icon_trafficlist_red);
                    }
                    delayContainer.setVisibility(View.VISIBLE);
                    // longValue drops the fraction of the stored Double before formatting, e.g.
                    // 90.7 becomes 90.
                    delayTime.setText(" " + Utilities.getTimeIntervalFromSecond(widget.getContext(), ((Double)trafficDetails.getValue(TrafficDetails.DELAY_KEY)).longValue()));
                    
                    text.setText(R.string.com_evridor_navui_traffic_congestion_reported);
                } else {
                    // Incident icons: severity 1 is orange, 2 or 3 is yellow, and anything else,
                    // including 0, is red. The row shows the event's description and no delay.
                    switch (severity) {
                    case 1:
                        icon.setImageResource(R.drawable.com_evridor_navui_icon_incident_orange);
                        break;
                    case 2: case 3:
                        icon.setImageResource(R.drawable.com_evridor_navui_icon_incident_yellow);
                        break;
                    default:
                        icon.setImageResource(R.drawable.com_evridor_navui_icon_incident_red);
                    }
                    delayContainer.setVisibility(View.GONE);
                    text.setText((String)trafficDetails.getValue(TrafficDetails.DESCRIPTION_KEY));
                }
                
                // Only the last child row of an expanded group gets the up arrow that collapses
                // it. The group row never does, even when it holds the only event.
                if (!finalIsParent && isLastChild) {
                    dropdown.setImageResource(R.drawable.com_evridor_navui_traffic_dropdown_arrow_up);
                    dropdown.setVisibility(View.VISIBLE);
                    dropdown.setOnClickListener(new View.OnClickListener() {
                        
                        @Override
                        public void onClick(View v) {
                            widget.collapseGroup(groupPosition);
                        }
                    });
                } else {
                    dropdown.setVisibility(View.GONE);
                }
                
            }
            
        }


        @Override
        public int getChildrenCount(int groupPosition) {
            ManeuverGroup maneuverGroup = widget.maneuverGroups.get(groupPosition);
            List<TrafficDetails> parentList = maneuverGroup.getTrafficList();

            // The first event lives in the group row, so only the remaining events count as
            // children. Example: a group with one event has no children to expand.
            return parentList == null ? 0 : parentList.size() - 1;
        }

        /**
         * Sums getChildrenCount over every group position.
         */
        public int getTotalChildCount() {
            int count = 0;
            int groupCount = getGroupCount();
            for (int i = 0; i < groupCount; i++) {
                count += getChildrenCount(i);
            }

            return count;
        }

        @Override
        public ManeuverGroup getGroup(int groupPosition) {
            return widget.maneuverGroups.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            // maneuverGroups stays null until updateManeuvers first runs, so the list reports no
            // groups before that.
            return widget.maneuverGroups != null ? widget.maneuverGroups.size() : 0;
        }

        @Override
        public int getGroupType(int groupPosition) {
            // Positions beyond the list fall back to the base adapter's type.
            if (widget.maneuverGroups != null && groupPosition < widget.maneuverGroups.size()) {
                ManeuverGroup group = widget.maneuverGroups.get(groupPosition);
                return group.getType();
            } else {
                return super.getGroupType(groupPosition);
            }
        }

        @Override
        public int getGroupTypeCount() {
            // Must cover every value getGroupType can return, which are 0 to 2.
            return TYPE_COUNT;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                ViewGroup parent) {

            // Picks one of three maneuver layout variants by position. Example: a maneuver at
            // group 0 gets variant 0. If group 0 is traffic, group 1 gets variant 0. A maneuver at
            // group 1 after a non-traffic group 0 gets variant 1, and every later maneuver gets
            // variant 2. Variants 0 and 1 inflate item_2, and variant 2 inflates item_1.
            int holderViewType = 0;
            
            if (groupPosition == 0 
                    && widget.maneuverGroups.get(groupPosition).getType() == TYPE_MANEUVER
                    
                    || 
                    
                    (groupPosition == 1 
                    && widget.maneuverGroups.get(0).getType() == TYPE_TRAFFIC)) {
                holderViewType = 0;
            } else if (groupPosition == 1 
                    && widget.maneuverGroups.get(groupPosition).getType() == TYPE_MANEUVER) {
                holderViewType = 1;
            } else {
                holderViewType = 2;
            }
            
            View result = convertView;

            // The list view hands back recycled views per group type as reported by getGroupType,
            // so each case handles only its own layouts.
            switch (getGroupType(groupPosition)) {
            case TYPE_MANEUVER:
                if (result == null) {
                    
                    switch (holderViewType) {
                    
                    case 0:
                    {
                        ManeuverHolderView1 holderView = new ManeuverHolderView1(this.widget);
                        result = inflater.inflate(R.layout.com_evridor_navui_widget_maneuver_list_item_2, parent, false);
                        View infoItem = result.findViewById(R.id.com_evridor_navui_widget_maneuver_list_info_item);
                        result.setTag(R.id.FIRST_TYPE, holderView);
                        bindManeuverInfo(infoItem, groupPosition);
                    }
                        break;
                    case 1:
                    {
                        ManeuverHolderView2 holderView = new ManeuverHolderView2(this.widget);
                        
                        result = inflater.inflate(R.layout.com_evridor_navui_widget_maneuver_list_item_2, parent, false);
                        View infoItem = result.findViewById(R.id.com_evridor_navui_widget_maneuver_list_info_item);
                        result.setTag(R.id.SECOND_TYPE, holderView);
                        bindManeuverInfo(infoItem, groupPosition);
                    }
                        break;
                    case 2:
                    {
                        ManeuverHolderView3 holderView = new ManeuverHolderView3(this.widget);
                        
                        result = inflater.inflate(R.layout.com_evridor_navui_widget_maneuver_list_item_1, parent, false);
                        View infoItem = result.findViewById(R.id.com_evridor_navui_widget_maneuver_list_info_item);
                        result.setTag(R.id.THIRD_TYPE, holderView);
                        bindManeuverInfo(infoItem, groupPosition);
                    }
                        break;
                    }
                    
                    } else {

                        switch (holderViewType) {
                        
                        case 0:
                        {
                            // A recycled row is rebound only if it carries the tag of the same
                            // variant. Otherwise a fresh view of the right layout replaces it,
                            // because the variants use different layouts.
                            if (result.getTag(R.id.FIRST_TYPE) != null) {
                                ManeuverHolderView1 tag = (ManeuverHolderView1) result
                                        .getTag(R.id.FIRST_TYPE);
        
                                View infoItem = result.findViewById(R.id.com_evridor_navui_widget_maneuver_list_info_item);
                                bindManeuverInfo(infoItem, groupPosition);
                            } else {
                                ManeuverHolderView1 holderView = new ManeuverHolderView1(this.widget);
                            
                                result = inflater.inflate(R.layout.com_evridor_navui_widget_maneuver_list_item_2, parent, false);
                                View infoItem = result.findViewById(R.id.com_evridor_navui_widget_maneuver_list_info_item);
                                result.setTag(R.id.FIRST_TYPE, holderView);
                                bindManeuverInfo(infoItem, groupPosition);
                            }
                        }
                            break;
                        case 1:
                        {
                            if (result.getTag(R.id.SECOND_TYPE) != null) {
                                ManeuverHolderView2 tag = (ManeuverHolderView2) result
                                        .getTag(R.id.SECOND_TYPE);
                                View infoItem = result.findViewById(R.id.com_evridor_navui_widget_maneuver_list_info_item);
                                bindManeuverInfo(infoItem, groupPosition);
                            } else {
                                ManeuverHolderView2 holderView = new ManeuverHolderView2(this.widget);
                                
                                result = inflater.inflate(R.layout.com_evridor_navui_widget_maneuver_list_item_2, parent, false);
                                View infoItem = result.findViewById(R.id.com_evridor_navui_widget_maneuver_list_info_item);
                                result.setTag(R.id.SECOND_TYPE, holderView);
                                bindManeuverInfo(infoItem, groupPosition);
                            }
                        }
                            
                            break;
                        case 2:
                        {
                            if (result.getTag(R.id.THIRD_TYPE) != null) {
                                ManeuverHolderView3 tag = (ManeuverHolderView3) result
                                        .getTag(R.id.THIRD_TYPE);
                                View infoItem = result.findViewById(R.id.com_evridor_navui_widget_maneuver_list_info_item);
                                bindManeuverInfo(infoItem, groupPosition);
                            } else {
                                ManeuverHolderView3 holderView = new ManeuverHolderView3(this.widget);
                                
                                result = inflater.inflate(R.layout.com_evridor_navui_widget_maneuver_list_item_1, parent, false);
                                View infoItem = result.findViewById(R.id.com_evridor_navui_widget_maneuver_list_info_item);
                                result.setTag(R.id.THIRD_TYPE, holderView);
                                bindManeuverInfo(infoItem, groupPosition);
                            }
                        }
                            break;
                        }
                    }

                    break;
            case TYPE_DESTINATION:
                
                // The destination layout depends on the total group count, not on position. With
                // one or two groups destination_2 is used; with more, destination_1.
                int groupCount = getGroupCount();
                
                if (result == null) {
                    
                    if (groupCount == 1) {
                        DestinationHolderView1 holderView = new DestinationHolderView1(this.widget);
                        
                        result = inflater.inflate(R.layout.com_evridor_navui_widget_maneuver_list_item_destination_2, parent, false);
                        View infoItem = result.findViewById(R.id.com_evridor_navui_widget_maneuver_list_info_item);
                        result.setTag(R.id.FIRST_TYPE, holderView);
                        bindManeuverInfo(infoItem, groupPosition);
                    } else if (groupCount == 2) {
                        DestinationHolderView2 holderView = new DestinationHolderView2(this.widget);
                        
                        result = inflater.inflate(R.layout.com_evridor_navui_widget_maneuver_list_item_destination_2, parent, false);
                        View infoItem = result.findViewById(R.id.com_evridor_navui_widget_maneuver_list_info_item);
                        result.setTag(R.id.SECOND_TYPE, holderView);
                        bindManeuverInfo(infoItem, groupPosition);
                    } else {
                        DestinationHolderView3 holderView = new DestinationHolderView3(this.widget);
                        
                        result = inflater.inflate(R.layout.com_evridor_navui_widget_maneuver_list_item_destination_1, parent, false);
                        View infoItem = result.findViewById(R.id.com_evridor_navui_widget_maneuver_list_info_item);
                        result.setTag(R.id.THIRD_TYPE, holderView);
                        bindManeuverInfo(infoItem, groupPosition);
                    }
                    
                } else {
                    // Same tag check as for maneuver rows, with the variant chosen by group count.
                    if (groupCount == 1) {
                        if (result.getTag(R.id.FIRST_TYPE) != null) {
                            DestinationHolderView1 tag = (DestinationHolderView1)result.getTag(R.id.FIRST_TYPE);
                            View infoItem = result.findViewById(R.id.com_evridor_navui_widget_maneuver_list_info_item);
                            bindManeuverInfo(infoItem, groupPosition);
                        } else {
                            DestinationHolderView1 holderView = new DestinationHolderView1(this.widget);
                            
                            result = inflater.inflate(R.layout.com_evridor_navui_widget_maneuver_list_item_destination_2, parent, false);
                            View infoItem = result.findViewById(R.id.com_evridor_navui_widget_maneuver_list_info_item);
                            result.setTag(R.id.FIRST_TYPE, holderView);
                            
                            bindManeuverInfo(infoItem, groupPosition);
                        }
                        
                    } else if (groupCount == 2) {
                        if (result.getTag(R.id.SECOND_TYPE) != null) {
                            DestinationHolderView2 tag = (DestinationHolderView2)result.getTag(R.id.SECOND_TYPE);
                            View infoItem = result.findViewById(R.id.com_evridor_navui_widget_maneuver_list_info_item);
                            bindManeuverInfo(infoItem, groupPosition);
                        } else {
                            DestinationHolderView2 holderView = new DestinationHolderView2(this.widget);
                            
                            result = inflater.inflate(R.layout.com_evridor_navui_widget_maneuver_list_item_destination_2, parent, false);
                            View infoItem = result.findViewById(R.id.com_evridor_navui_widget_maneuver_list_info_item);
                            result.setTag(R.id.SECOND_TYPE, holderView);
                            bindManeuverInfo(infoItem, groupPosition);
                        }
                        
                    } else {
                        if (result.getTag(R.id.THIRD_TYPE) != null) {
                            DestinationHolderView3 tag = (DestinationHolderView3)result.getTag(R.id.THIRD_TYPE);
                            View infoItem = result.findViewById(R.id.com_evridor_navui_widget_maneuver_list_info_item);
                            bindManeuverInfo(infoItem, groupPosition);
                        } else {
                            DestinationHolderView3 holderView = new DestinationHolderView3(this.widget);
                            
                            result = inflater.inflate(R.layout.com_evridor_navui_widget_maneuver_list_item_destination_1, parent, false);
                            View infoItem = result.findViewById(R.id.com_evridor_navui_widget_maneuver_list_info_item);
                            result.setTag(R.id.THIRD_TYPE, holderView);
                            bindManeuverInfo(infoItem, groupPosition);
                        }
                        
                    }
                }
                
                break;
            case TYPE_TRAFFIC:
                if (result == null) {
                    // All traffic rows share one layout, so any recycled traffic view is reused
                    // without a tag check.
                    result = inflater
                            .inflate(R.layout.com_evridor_navui_widget_maneuver_list_item_traffic, parent, false);
                }

                View trafficItem = result.findViewById(R.id.com_evridor_navui_maneuver_list_traffic_item);
                bindTrafficGroup(trafficItem, groupPosition);
                
                break;
            }
            
            return result;
        }
        
        /**
         * Binds one maneuver or destination row from its ManeuverDetails. An empty first name is
         * made INVISIBLE, so its space in the layout is kept. An empty second name or exit number
         * is removed with GONE.
         */
        private  void bindManeuverInfo(View parent, int groupPosition) {
            
            ManeuverGroup maneuverGroup = getGroup(groupPosition);
            // Traffic groups have no details, so they are rejected here.
            if (maneuverGroup == null || !(maneuverGroup.getType() == TYPE_MANEUVER 
                    || maneuverGroup.getType() == TYPE_DESTINATION)) {
                Nimlog.e(TAG, "Maneuver is null!");
                return;
            }
            ManeuverDetails maneuverDetails = maneuverGroup.getManeuverDetails();

            final TextView distanceText = (TextView)parent.findViewById(R.id.com_evridor_navui_widget_maneuver_list_distance);
            TurnView turnView = (TurnView)parent.findViewById(R.id.com_evridor_navui_widget_maneuver_list_nextturn);
            final TextView firstNameText = (TextView)parent.findViewById(R.id.com_evridor_navui_widget_maneuver_list_firstname);
            final TextView secondNameText = (TextView)parent.findViewById(R.id.com_evridor_navui_widget_maneuver_list_secondname);
            final View exitNumberLayout = parent.findViewById(R.id.com_evridor_navui_widget_maneuver_list_exitnumber_layout);
            final TextView exitNumberText = (TextView)parent.findViewById(R.id.com_evridor_navui_widget_maneuver_list_exitnumber);

            if (distanceText == null) {
                Nimlog.e(TAG, "Invalid parent view!");
                return;
            }
            
            distanceText.setText((String)maneuverDetails.getValue(ManeuverDetails.DISTANCE_KEY));
            turnView.setNextTurn((String)maneuverDetails.getValue(ManeuverDetails.ROUTING_TTF_KEY));
            
            String firstName = (String)maneuverDetails.getValue(ManeuverDetails.PRIMARY_STREET_KEY);
            if (StringUtil.stringEmpty(firstName)) {
                firstNameText.setVisibility(View.INVISIBLE);
            } else {
                firstNameText.setVisibility(View.VISIBLE);
                firstNameText.setText(firstName);
            }
            
            String secondName = (String)maneuverDetails.getValue(ManeuverDetails.SECONDARY_STREET_KEY);
            if (StringUtil.stringEmpty(secondName)) {
                secondNameText.setVisibility(View.GONE);
            } else {
                secondNameText.setVisibility(View.VISIBLE);
                secondNameText.setText(secondName);
            }
            
            String exitNumber = (String)maneuverDetails.getValue(ManeuverDetails.EXIT_NUMBER_KEY);
            if (!StringUtil.stringEmpty(exitNumber)) {
                exitNumberLayout.setVisibility(View.VISIBLE);
                exitNumberText.setText(" " + exitNumber);
            } else {
                exitNumberLayout.setVisibility(View.GONE);
            }
        }

        /**
         * Chooses the summary icon for a collapsed traffic group by scanning all its events. A
         * severity 2 congestion or a severity 0 incident returns red at once. Otherwise the last
         * severity 1 event seen sets orange, and the default is the yellow congestion icon.
         * Example: incident severity 3, then congestion severity 1, gives the orange congestion
         * icon.
         */
        private int getTrafficIconResource(int groupPosition) {
            
            int resourceID = R.drawable.com_evridor_navui_icon_trafficlist_yellow;
            
            ManeuverGroup maneuverGroup = getGroup(groupPosition);
            
            if (maneuverGroup == null || maneuverGroup.getType() != TYPE_TRAFFIC) {
                return resourceID;
            }
            
            List<TrafficDetails> trafficList = maneuverGroup.getTrafficList();
            
            if (trafficList == null) {
                return resourceID;
            }
            
            for (TrafficDetails trafficDetails : trafficList) {
                byte type = (Byte)trafficDetails.getValue(TrafficDetails.TYPE_KEY);
                int severity = (Integer)trafficDetails.getValue(TrafficDetails.SEVERITY_KEY);
                if (type == TrafficEvent.TYPE_CONGESTION) {
                    if (severity == 2) {
                        return R.drawable.com_evridor_navui_icon_trafficlist_red;
                    } else if (severity == 1) {
                        resourceID = R.drawable.com_evridor_navui_icon_trafficlist_orange;
                    }
                } else {
                    if (severity == 0) {
                        return R.drawable.com_evridor_navui_icon_incident_red;
                    } else if (severity == 1) {
                        resourceID = R.drawable.com_evridor_navui_icon_incident_orange;
                    }
                }
            }
            
            return resourceID;
        }
        
        /**
         * Adds every event's delay and converts the running sum to long after each addition, so
         * fractions are dropped step by step. Example: delays 1.6 and 1.6 give 1, then 2.
         */
        private long getTotalDelay(int groupPosition) {
            long totalDelay = 0;
            ManeuverGroup maneuverGroup = getGroup(groupPosition);
            
            if (maneuverGroup == null || maneuverGroup.getType() != TYPE_TRAFFIC) {
                return totalDelay;
            }
            
            List<TrafficDetails> trafficList = maneuverGroup.getTrafficList();
            
            if (trafficList == null) {
                return totalDelay;
            }
            
            for (TrafficDetails trafficDetails : trafficList) {
                totalDelay = (long) ((Double) trafficDetails.getValue(TrafficDetails.DELAY_KEY) + totalDelay);
            }
            
            return totalDelay;
        }
        
        /**
         * Binds a traffic group row from its first event. With more than one event, a collapsed
         * group shows the summary and an expanded group shows the first event. With one event the
         * row is bound as the last row of its group, yet it still shows no collapse arrow because
         * it is the group row.
         */
        private void bindTrafficGroup(View parent, int groupPosition) {
            
            ManeuverGroup maneuverGroup = getGroup(groupPosition);
            if (maneuverGroup == null || maneuverGroup.getType() != TYPE_TRAFFIC) {
                Nimlog.e(TAG, "Traffic is null!");
                return;
            }
            
            View trafficItem = parent.findViewById(R.id.com_evridor_navui_maneuver_list_traffic_item);
            if (trafficItem == null) {
                Nimlog.e(TAG, "Invalid parent view!");
                return;
            }
            
            List<TrafficDetails> trafficList = maneuverGroup.getTrafficList();
            
            if (trafficList == null || trafficList.isEmpty()) {
                return;
            }
            
            if (trafficList.size() > 1) {
                bindTrafficChild(trafficItem, groupPosition , -1, false, !widget.isGroupExpanded(groupPosition));
            } else {
                bindTrafficChild(trafficItem, groupPosition , -1, true, false);
            }

        }
        
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Rows are not selectable; group taps are handled by the listener set in
            // onManeuverListUpdated.
            return false;
        }

        /**
         * isLastChild does not affect the layout; every child uses the traffic item layout.
         */
        public View newChildView(boolean isLastChild, ViewGroup parent) {
            View result = inflater
                    .inflate(R.layout.com_evridor_navui_widget_maneuver_list_item_traffic, parent, false);

            return result;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are positions, which change whenever the groups are rebuilt.
            return false;
        }
    }
    
    /**
     * Rebuilds every group from the maneuvers after currentManeuverIndex. destination is assigned
     * first because ManeuverDetails reads it while the groups are constructed.
     */
    public void updateManeuvers(ManeuverList maneuverList, Place destination, int currentManeuverIndex) {
        this.destination = destination;
        
        maneuverGroups = new ArrayList<ManeuverGroup>();
        if (maneuverList != null) {
            for (int i = currentManeuverIndex + 1; i < maneuverList.getNumberOfManeuvers(); i++) {
                Maneuver maneuver = maneuverList.getManeuver(i);
                
                // A maneuver with traffic events gets a traffic group placed directly before its
                // own group.
                if (maneuver.getTrafficEvents() != null 
                        && !maneuver.getTrafficEvents().isEmpty()) {
                    ManeuverGroup trafficGroup = new ManeuverGroup(this, ManeuverGroup.TYPE_TRAFFIC, maneuver);
                    maneuverGroups.add(trafficGroup);
                }

                ManeuverGroup maneuverGroup;
                // i is 0 only when currentManeuverIndex is -1. That first maneuver's group is
                // skipped unless currentRoadNameFlag is set, though its traffic group was still
                // added above.
                boolean currentManeuver = (i == 0);
                if (currentRoadNameFlag || !currentManeuver) {
                    byte groupType = ManeuverGroup.TYPE_MANEUVER;
                    ManeuverCode code = maneuver.getManeuverCode();
                    // These three codes get the destination group type. ManeuverDetails checks the
                    // same codes to swap in destination text.
                    if (code == ManeuverCode.DESTINATION_LEFT
                            || code == ManeuverCode.DESTINATION_RIGHT
                            || code == ManeuverCode.DESTINATION_STRAIGHT_AHEAD) {
                        groupType = ManeuverGroup.TYPE_DESTINATION;
                    }
                    maneuverGroup = new ManeuverGroup(this, groupType, maneuver);
                    maneuverGroups.add(maneuverGroup);
                }
            }
            // A null list clears the groups but leaves currentManeuverList unchanged.
            this.currentManeuverList = maneuverList;
        }
        
        // The cast relies on the adapter installed in initView still being in place.
        ManeuverListAdapter expandableListAdapter = (ManeuverListAdapter) getExpandableListAdapter();
        expandableListAdapter.notifyDataSetChanged();
    }
    
    NavigationListPresenter2 presenter;
    Preferences preference;
    private ManeuverList currentManeuverList;

    boolean scrolledToTop;
    /**
     * Null until updateManeuvers runs. The adapter indexes this list directly, so it is replaced
     * as a whole rather than edited while shown.
     */
    List<ManeuverGroup> maneuverGroups;
    Place destination;
    
    /** {@inheritDoc} */
    @Override
    public void setNavigationListPresenter(NavigationListPresenter2 presenter) {
        // The preference comes from the presenter's context here, so distances are formatted only
        // after a presenter is attached.
        this.presenter = presenter;
        setPreference(presenter.getNavuiContext().getPreference());
        setOnScrollChangedListener(new ScrollExpandableListView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int source, int top) {
                // Only changes between at-top and not-at-top reach the presenter. scrolledToTop
                // starts false, so the first report with top 0 sends true.
                boolean isScrolledToTop = top == 0;
                if (scrolledToTop != isScrolledToTop) {
                    scrolledToTop = isScrolledToTop;
                    if (scrolledToTop) {
                        NavigationListWidget2.this.presenter.notifyScrolledToTopEdge(true);
                    } else {
                        NavigationListWidget2.this.presenter.notifyScrolledToTopEdge(false);
                    }
                }
            }
        });
    }

    /** {@inheritDoc} */
    @Override
    public void show() {
        // Do nothing.
    }

    /** {@inheritDoc} */
    @Override
    public void hide() {
        // Do nothing.
    }

    /** {@inheritDoc} */
    @Override
    public void onManeuverListUpdated(ManeuverList maneuverList, int currentManeuverIndex) {
        // Returning true consumes the tap, so tapping a group row never expands it, and traffic
        // groups expand only through their dropdown arrows. Taps on traffic groups find no
        // maneuver and send nothing to the presenter.
        setOnGroupClickListener(new OnGroupClickListener() {
            
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                    int groupPosition, long id) {
                
                Maneuver maneuver = getManeuverByGroupPosition(groupPosition);
                if (maneuver != null) {
                    int maneuverID = maneuver.getManeuverID();
                    
                    presenter.itemClick(maneuverID);
                }
                
                return true;
            }
        });
        
        // The destination is taken from the presenter's context on every update.
        updateManeuvers(maneuverList, presenter.getNavuiContext().getDestination(), currentManeuverIndex);
    }

    /** {@inheritDoc} */
    @Override
    public void onCurrentRoadNameUpdated(String primaryName, String secondaryName, boolean isSpoken) {
        // isSpoken takes effect only at the next updateManeuvers; the names themselves are not
        // used.
        currentRoadNameFlag = isSpoken;
    }

    /** {@inheritDoc} */
    @Override
    public void onManeuverRemainingDistanceUpdated(double newDistance) {
    }

    /** {@inheritDoc} */
    @Override
    public void updateDistance(double distance) {
        // Only the first maneuver or destination group receives the new distance; later groups
        // keep their own.
        if (maneuverGroups == null || maneuverGroups.isEmpty()) {
            return;
        }
        
        for (ManeuverGroup group : maneuverGroups) {
            byte groupType = group.getType();
            if (groupType == ManeuverGroup.TYPE_MANEUVER || groupType == ManeuverGroup.TYPE_DESTINATION) {
                ManeuverDetails maneuverDetails = group.getManeuverDetails();
                maneuverDetails.updateDistance(distance);
                break;
            }
        }
        
        ManeuverListAdapter expandableListAdapter = (ManeuverListAdapter) getExpandableListAdapter();
        expandableListAdapter.notifyDataSetChanged();
    }

    /** {@inheritDoc} */
    @Override
    public Maneuver getManeuverByGroupPosition(int groupPosition) {
        ManeuverListAdapter expandableListAdapter = (ManeuverListAdapter) getExpandableListAdapter();
        ManeuverGroup group = expandableListAdapter.getGroup(groupPosition);
        // Traffic groups have no details, so this returns null for them.
        return group.getManeuverDetails() != null ? group.getManeuverDetails().getManeuver() : null;
    }

    /** {@inheritDoc} */
    @Override
    public ManeuverList getCurrentManeuverList() {
        return currentManeuverList;
    }

    /** {@inheritDoc} */
    @Override
    public void updateNextRoadName(String primaryName, String secondaryName) {
    }

    /** {@inheritDoc} */
    @Override
    public void updatePedestrianOffRoute() {
        // Do nothing.
    }

    /** {@inheritDoc} */
    @Override
    public void setPreference(Preferences preference) {
        this.preference = preference;
    }

}
