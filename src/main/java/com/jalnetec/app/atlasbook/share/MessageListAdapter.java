/*
 * Lists one box's messages for the box screen, two text lines per row, and narrows them by a
 * search text. The full list from the store is kept, and filter builds a new shown list from it
 * each time, so narrowing never loses messages. The count, the items and the row views all read
 * the shown list.
 */
package com.jalnetec.app.atlasbook.share;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.data.PlaceMessageItem;
import com.jalnetec.app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of one box (0 inbox, 1 sent), newest first: each row the place and the text, then
 * who sent it or who it went to. A filter text keeps the messages whose place, text or number holds
 * it.
 */
class MessageListAdapter extends BaseAdapter {
    private final Context context;
    private final int boxType;
    private final List<PlaceMessageItem> all;
    private List<PlaceMessageItem> shown;

    MessageListAdapter(Context context, MsgBoxActivity box, int boxType) {
        this.context = context;
        this.boxType = boxType;
        this.all = AppContext.getInstance(box).getDataManager().getPlaceMessageStore().getMessages(boxType);
        this.shown = all;
    }

    /** Keeps the messages that hold this text (all of them for empty text). */
    void filter(String text) {
        // Null becomes empty, and the text is trimmed and lower-cased, so "  Cafe " matches a row
        // reading "Blue Cafe - meet here".
        String wanted = text == null ? "" : text.trim().toLowerCase();
        List<PlaceMessageItem> kept = new ArrayList<PlaceMessageItem>();
        for (PlaceMessageItem item : all) {
            if (wanted.length() == 0 || describe(item).toLowerCase().contains(wanted)
                    || who(item).toLowerCase().contains(wanted)) {
                kept.add(item);
            }
        }
        shown = kept;
        notifyDataSetChanged();
    }

    private String describe(PlaceMessageItem item) {
        String name = CommonUtils.formatPlaceName(item.getPlaceMessage().getPlace());
        String text = item.getPlaceMessage().getMessage();
        // A null name gives an empty start, and a null or empty text drops the " - " part, so a
        // place alone shows just its name.
        return (name == null ? "" : name) + (text == null || text.length() == 0 ? "" : " - " + text);
    }

    private String who(PlaceMessageItem item) {
        // Box type 1 shows the recipient; every other type is read as received and shows the
        // sender's number.
        return boxType == 1 ? item.getOutgoing().getRecipient() : item.getIncoming().getSenderNumber();
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public Object getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in the shown list, so they change after each filter.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : View.inflate(context, android.R.layout.simple_list_item_2, null);
        PlaceMessageItem item = shown.get(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(describe(item));
        ((TextView) row.findViewById(android.R.id.text2)).setText(who(item));
        return row;
    }
}
