/*
 * Feeds the maneuver groups of the owning list view into an expandable list. Maneuver and
 * destination groups are single rows filled from ManeuverInfo. A traffic group shows its first
 * event as the group row and the remaining events as children, so child positions are shifted by
 * one against the group's event list. When a traffic group has several events and is collapsed,
 * its row becomes a summary with the event count, the total delay, an icon chosen across all
 * events and a down arrow that expands it. The last child then carries an up arrow that collapses
 * it.
 */
package com.evridor.navigation.widget.view.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evridor.common.data.TrafficEvent;
import com.evridor.billing.util.Nimlog;
import com.evridor.common.util.StringUtil;
import com.evridor.navigation.ui.R;

import java.util.List;

public class ManeuverListAdapter extends BaseExpandableListAdapter {

    private final LayoutInflater inflater;

    final ManeuverListView2 listView;

    public ManeuverListAdapter(final ManeuverListView2 listView, Context context) {
        this.listView = listView;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * With childPosition -1, which the group binders pass, this resolves to event 0, the first
     * event.
     */
    @Override
    public TrafficEventInfo getChild(int groupPosition, int childPosition) {
        // The first traffic event should be shown as group. Therefore, the
        // index of child should plus 1.
        return listView.maneuverGroups.get(groupPosition).getTrafficEvent(childPosition + 1);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids follow the event's index within its group and repeat across groups, which is why
        // hasStableIds reports false.
        return childPosition + 1;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View view, ViewGroup parent) {

        // Every child uses the traffic layout, so any recycled child view can be rebound as it is.
        if (view == null) {
            view = newChildView(isLastChild, parent);
        }
        // Only the last child gets the directional flag, which places the collapse arrow on it.
        bindTrafficEvent(view, groupPosition, childPosition, isLastChild, false);
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<TrafficEventInfo> trafficEventInfos = listView.maneuverGroups.get(groupPosition).getTrafficEvents();
        // Traffic event group will show the first traffic event as group and
        // its children are traffic events which exclude the first one.
        return trafficEventInfos == null ? 0 : trafficEventInfos.size() - 1;
    }

    @Override
    public ManeuverGroup getGroup(int groupPosition) {
        return listView.maneuverGroups.get(groupPosition);

    }

    @Override
    public int getGroupCount() {
        // Zero before the first updateManeuvers call, while the group list is still null.
        return listView.maneuverGroups != null ? listView.maneuverGroups.size() : 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getGroupType(int groupPosition) {
        // The stored type byte 0, 1 or 2 is used directly as the view type. getGroupTypeCount must
        // therefore stay at 3 so that recycling only hands back views of the same layout.
        if(listView.maneuverGroups != null && groupPosition < listView.maneuverGroups.size()) {
            return listView.maneuverGroups.get(groupPosition).getType();
        } else {
            return super.getGroupType(groupPosition);
        }
    }

    @Override
    public int getGroupTypeCount() {
        return 3;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {

        // convertView is inflated only when absent. Because view types match layouts, a reused
        // view already has the child ids expected below.
        int groupType = getGroupType(groupPosition);
        switch (groupType) {
        // Type 0, an ordinary maneuver.
        case 0:
            if (convertView == null) {
                convertView = inflater
                        .inflate(
                                R.layout.com_evridor_navui_widget_maneuver_list_item_1,
                                parent, false);
            }
            bindManeuver(convertView.findViewById(R.id.com_evridor_navui_widget_maneuver_list_info_item),
                    groupPosition);
            break;
        // Type 1, traffic: the row shows either the first event or the multi-event summary.
        case 1:
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.com_evridor_navui_widget_maneuver_list_item_traffic, parent, false);
            }
            bindTraffic(convertView.findViewById(R.id.com_evridor_navui_maneuver_list_traffic_item), groupPosition);
            break;
        // Type 2, destination: bound like a maneuver but with its own layout.
        case 2:
            if (convertView == null) {
                convertView = inflater
                        .inflate(
                                R.layout.com_evridor_navui_widget_maneuver_list_item_destination_1,
                                parent, false);
            }
            bindManeuver(convertView.findViewById(R.id.com_evridor_navui_widget_maneuver_list_info_item),
                    groupPosition);
            break;
        // An unknown type yields no view.
        default:
            convertView = null;
            break;
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are display-only. Their only interaction is the collapse arrow set up in
        // bindTrafficEvent.
        return false;
    }

    private void bindManeuver(View view, int groupPosition) {
        ManeuverGroup maneuverGroup = getGroup(groupPosition);
        // Because && binds tighter than ||, this rejects a null group or any type that is neither
        // 0 nor 2.
        if (maneuverGroup == null || maneuverGroup.getType() != 0
                && maneuverGroup.getType() != 2) {
            Nimlog.e(ManeuverListView2.TAG, "Maneuver is null!");
            return;
        }

        ManeuverInfo maneuverInfo = maneuverGroup.getInfo();

        TextView distanceText = (TextView) view
                .findViewById(R.id.com_evridor_navui_widget_maneuver_list_distance);
        TurnView nextTurn = (TurnView) view
                .findViewById(R.id.com_evridor_navui_widget_maneuver_list_nextturn);
        TextView text1 = (TextView) view
                .findViewById(R.id.com_evridor_navui_widget_maneuver_list_firstname);
        TextView text2 = (TextView) view
                .findViewById(R.id.com_evridor_navui_widget_maneuver_list_secondname);
        View exitLayout = view
                .findViewById(R.id.com_evridor_navui_widget_maneuver_list_exitnumber_layout);
        TextView exitText = (TextView) view
                .findViewById(R.id.com_evridor_navui_widget_maneuver_list_exitnumber);

        // Only the distance view is checked, and the other views are used without a null check, so
        // the layout must supply all of them.
        if (distanceText == null) {
            Nimlog.e(ManeuverListView2.TAG, "Invalid parent view!");
            return;
        }

        String text;

        // Keys 0 to 4 are the ManeuverInfo slots: distance, turn text, primary street, secondary
        // street and exit number.
        distanceText.setText((String) maneuverInfo.get(0));
        nextTurn.setNextTurn((String) maneuverInfo.get(1));

        text = (String) maneuverInfo.get(2);
        if (StringUtil.stringEmpty(text)) {
            // An empty primary street becomes INVISIBLE and keeps its space in the row, while an
            // empty secondary street below becomes GONE and frees its space.
            text1.setVisibility(View.INVISIBLE);
        } else {
            text1.setVisibility(View.VISIBLE);
            text1.setText(text);
        }

        text = (String) maneuverInfo.get(3);
        if (StringUtil.stringEmpty(text)) {
            text2.setVisibility(View.GONE);
        } else {
            text2.setVisibility(View.VISIBLE);
            text2.setText(text);
        }

        text = (String) maneuverInfo.get(4);
        if (!StringUtil.stringEmpty(text)) {
            exitLayout.setVisibility(View.VISIBLE);
            exitText.setText(" " + text);
        } else {
            exitLayout.setVisibility(View.GONE);
        }
    }

    private void bindTraffic(View view, int groupPosition) {
        ManeuverGroup maneuverGroup = getGroup(groupPosition);
        if (maneuverGroup == null || maneuverGroup.getType() != 1) {
            Nimlog.e(ManeuverListView2.TAG, "Traffic is null!");
            return;
        }
        View trafficView = view
                .findViewById(R.id.com_evridor_navui_maneuver_list_traffic_item);
        if (trafficView == null) {
            Nimlog.e(ManeuverListView2.TAG, "Invalid parent view!");
            return;
        }

        List<TrafficEventInfo> trafficEventInfos = maneuverGroup.getTrafficEvents();
        if (trafficEventInfos == null || trafficEventInfos.isEmpty()) {
            return;
        }
        // With several events, the collapsed state shows the summary header. The expanded state
        // shows the first event as a normal row, because the children then list the rest.
        if (trafficEventInfos.size() > 1) {
            // Display traffic list on clicking up arrow.
            if (!listView.isGroupExpanded(groupPosition)) {
                bindTrafficEvent(trafficView, groupPosition, -1, false, true);
            } else {
                bindTrafficEvent(trafficView, groupPosition, -1, false, false);
            }
        } else if (trafficEventInfos.size() == 1) {
            // A single event has no children. directional is set, but since the position is -1 no
            // arrow appears.
            bindTrafficEvent(trafficView, groupPosition, -1, true, false);
        }
    }

    /**
     * Binds one event row or the group summary. childPosition -1 means the group row and maps to
     * event 0; directional asks for the collapse arrow on a child; groupHeader switches to the
     * multi-event summary.
     */
    private void bindTrafficEvent(View view, final int groupPosition,
            final int childPosition, boolean directional, boolean groupHeader) {
        TrafficEventInfo trafficInfo = getChild(groupPosition, childPosition);
        if (trafficInfo == null) {
            Nimlog.e(ManeuverListView2.TAG, "TrafficEvent is null!");
            return;
        }
        View containerLayout = view
                .findViewById(R.id.com_evridor_navui_maneuver_list_traffic_item);
        ImageView trafficIcon = (ImageView) view
                .findViewById(R.id.com_evridor_navui_widget_maneuver_list_traffic_icon);
        TextView description = (TextView) view
                .findViewById(R.id.com_evridor_navui_widget_maneuver_list_traffic_text);
        View infoContainer = view
                .findViewById(R.id.com_evridor_navui_widget_maneuver_list_traffic_delayinfo_container);
        TextView delayText = (TextView) view
                .findViewById(R.id.com_evridor_navui_widget_maneuver_list_traffic_delay_title);
        TextView delayTime = (TextView) view
                .findViewById(R.id.com_evridor_navui_widget_maneuver_list_traffic_delay_time);
        ImageView arrowButton = (ImageView) view
                .findViewById(R.id.com_evridor_navui_widget_maneuver_list_traffic_dropdown);

        if (trafficIcon == null) {
            Nimlog.e(ManeuverListView2.TAG, "Invalid parent view!");
            return;
        }

        // Group rows are bound with -1 as the child position.
        boolean isChild = childPosition != -1;

        // Hidden by default; only the summary and the last child turn it back on.
        arrowButton.setVisibility(View.GONE);

        // For every traffic row background color should be set here
        containerLayout
                .setBackgroundResource(R.color.com_evridor_navui_traffic_list_color);

        if (groupHeader) {
            trafficIcon.setVisibility(View.VISIBLE);
            trafficIcon.setImageResource(getGroupIcon(groupPosition));
            arrowButton.setVisibility(View.VISIBLE);
            arrowButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    listView.expandGroup(groupPosition);
                }
            });
            // The count is the children plus the group row, which equals the full event count:
            // three events give 2 + 1 = 3.
            description
                    .setText(getChildrenCount(groupPosition)
                            + 1
                            + " "
                            + listView.getResources()
                                    .getString(
                                            R.string.com_evridor_navui_incidents_reported));
            // A zero total hides the delay block instead of showing a zero interval.
            long totalDelay = getTotalDelay(groupPosition);
            if (totalDelay != 0) {
                infoContainer.setVisibility(View.VISIBLE);
                delayText
                        .setText(R.string.com_evridor_navui_total_delay_colon);
                delayTime.setText(" "
                        + Utilities.getTimeIntervalFromSecond(
                                listView.getContext(), totalDelay));
            } else {
                infoContainer.setVisibility(View.GONE);
            }
        } else {
            // The title is reset here because a recycled summary row would still carry the
            // total-delay title.
            delayText
                    .setText(R.string.com_evridor_navui_delay_colon);
            infoContainer.setVisibility(View.GONE);
            trafficIcon.setVisibility(View.VISIBLE);

            // These casts require the stored type to be a Byte, the severity an Integer and the
            // delay a Double; otherwise a ClassCastException is thrown.
            if ((Byte) trafficInfo.get(0) == TrafficEvent.TYPE_CONGESTION) {
                // For congestion, severity 0 is yellow, 1 is orange and any other value is red.
                switch ((Integer) trafficInfo.get(3)) {
                case 0:
                    trafficIcon
                            .setImageResource(R.drawable.com_evridor_navui_icon_trafficlist_yellow);
                    break;
                case 1:
                    trafficIcon
                            .setImageResource(R.drawable.com_evridor_navui_icon_trafficlist_orange);
                    break;
                default:
                    trafficIcon
                            .setImageResource(R.drawable.com_evridor_navui_icon_trafficlist_red);
                    break;
                }
                // Congestion rows show the event's own delay, truncated to whole seconds by
                // longValue before formatting.
                infoContainer.setVisibility(View.VISIBLE);
                delayTime.setText(" "
                        + Utilities.getTimeIntervalFromSecond(
                                listView.getContext(),
                                ((Double) trafficInfo.get(2)).longValue()));
                description
                        .setText(R.string.com_evridor_navui_traffic_congestion_reported);
            } else {
                // For incidents, severity 1 is orange, 2 and 3 are yellow, and 0 or any other
                // value is red, an ordering different from congestion.
                switch ((Integer) trafficInfo.get(3)) {
                case 1:
                    trafficIcon
                            .setImageResource(R.drawable.com_evridor_navui_icon_incident_orange);
                    break;
                case 2:
                case 3:
                    trafficIcon
                            .setImageResource(R.drawable.com_evridor_navui_icon_incident_yellow);
                    break;
                default:
                    trafficIcon
                            .setImageResource(R.drawable.com_evridor_navui_icon_incident_red);
                    break;
                }
                infoContainer.setVisibility(View.GONE);
                description.setText((String)trafficInfo.get(1));
            }

            // isChild stops the single-event group row, which is bound with directional true, from
            // getting the arrow.
            if (isChild && directional) {
                arrowButton
                        .setImageResource(R.drawable.com_evridor_navui_traffic_dropdown_arrow_up);
                arrowButton.setVisibility(View.VISIBLE);
                arrowButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        listView.collapseGroup(groupPosition);
                    }
                });
            } else {
                arrowButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sums the delays of every event in a traffic group, truncating to long after each addition.
     * For example, delays 10.7 and 20.6 give (long) 10.7 = 10, then (long) (20.6 + 10) = 30.
     * Non-traffic groups give 0.
     */
    private long getTotalDelay(int groupPosition) {
        long result = 0;
        ManeuverGroup maneuverGroup = getGroup(groupPosition);
        if (maneuverGroup == null || maneuverGroup.getType() != 1) {
            return result;
        }

        List<TrafficEventInfo> trafficEventInfos = maneuverGroup.getTrafficEvents();
        if (trafficEventInfos == null) {
            return result;
        }
        for (TrafficEventInfo trafficEventInfo : trafficEventInfos) {
            result = (long) ((Double) trafficEventInfo.get(2) + result);
        }

        return result;
    }

    /**
     * Picks the summary icon from all events. A congestion with severity 2 or an incident with
     * severity 0 returns a red icon at once. Otherwise the last severity-1 event seen decides
     * between the two orange icons, and with none of these the yellow congestion icon stays. For
     * example, a congestion at 1 followed by an incident at 1 gives the orange incident icon.
     */
    private int getGroupIcon(int groupPosition) {
        int resourceId = R.drawable.com_evridor_navui_icon_trafficlist_yellow;
        ManeuverGroup maneuverGroup = getGroup(groupPosition);
        if (maneuverGroup == null || maneuverGroup.getType() != 1) {
            return resourceId;
        }

        List<TrafficEventInfo> trafficEventInfos = maneuverGroup.getTrafficEvents();
        if (trafficEventInfos == null) {
            return resourceId;
        }
        for (TrafficEventInfo trafficEventInfo : trafficEventInfos) {
            if ((Byte) trafficEventInfo.get(0) == TrafficEvent.TYPE_CONGESTION) {
                if ((Integer) trafficEventInfo.get(3) == 2) {
                    return R.drawable.com_evridor_navui_icon_trafficlist_red;
                } else if ((Integer) trafficEventInfo.get(3) == 1) {
                    resourceId = R.drawable.com_evridor_navui_icon_trafficlist_orange;
                }
            } else {
                if ((Integer) trafficEventInfo.get(3) == 0) {
                    return R.drawable.com_evridor_navui_icon_incident_red;
                } else if ((Integer) trafficEventInfo.get(3) == 1) {
                    resourceId = R.drawable.com_evridor_navui_icon_incident_orange;
                }
            }
        }

        return resourceId;
    }

    /**
     * isLastChild is not used; every child shares the traffic row layout.
     */
    public View newChildView(boolean isLastChild, ViewGroup parent) {
        return inflater.inflate(
                R.layout.com_evridor_navui_widget_maneuver_list_item_traffic, parent,
                false);
    }
}
