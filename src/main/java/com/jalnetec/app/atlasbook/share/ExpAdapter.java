package com.jalnetec.app.atlasbook.share;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnetec.app.atlasbook.core.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * The message sources of the share screen, in the store's order (a tap opens the source at the same
 * position): each row shows the source's name and its message count.
 */
class ExpAdapter extends BaseAdapter {
    private final Context context;
    private final List<MessageSrcEntry> sources;

    ExpAdapter(Context context, PlaceMsgShareActivity screen) {
        this.context = context;
        this.sources = new ArrayList<MessageSrcEntry>(AppContext.getInstance(screen).getDataManager()
                .getPlaceMessageStore().getMessageSources());
    }

    @Override
    public int getCount() {
        return sources.size();
    }

    @Override
    public Object getItem(int position) {
        return sources.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : View.inflate(context, android.R.layout.simple_list_item_2, null);
        MessageSrcEntry entry = sources.get(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(entry.getName());
        ((TextView) row.findViewById(android.R.id.text2)).setText(String.valueOf(entry.getCount()));
        return row;
    }
}
