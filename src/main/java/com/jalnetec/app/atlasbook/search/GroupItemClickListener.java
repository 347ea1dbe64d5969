package com.jalnetec.app.atlasbook.search;

import android.view.View;
import android.widget.AdapterView;

import com.jalnetec.nb.data.EventSummary;

import java.util.Hashtable;

/**
 * A tap on an event type under a date: that summary's events are asked for. Row 0 of each list is
 * the date header, so row n is the group's summary n - 1.
 */
class GroupItemClickListener implements AdapterView.OnItemClickListener {
    private final EventSummaryResultList list;
    private final int group;

    GroupItemClickListener(EventSummaryResultList list, int group) {
        this.list = list;
        this.group = group;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Hashtable children = (Hashtable) list.groupedEvents.get(Integer.valueOf(group));
        EventSummary summary = (EventSummary) children.get(Integer.valueOf(position - 1));
        if (summary == null) {
            return;
        }
        list.summary = summary;
        list.label = String.valueOf(parent.getItemAtPosition(position));
        list.requestContent();
    }
}
