/*
 * Builds a list of place sources, such as Find a place, Favorites, Recents, Home, Work, Airports,
 * Contacts and My location, and keeps a parallel itemTypes array so that list row n maps to the
 * ITEM_* code in itemTypes[n]. The constructor fills both through populateItems, then attaches a
 * ListItemClickListener built with this view. Which rows appear, and in what order, depends on
 * startMode, on whether home and work locations are stored, and, for the two route rows, on
 * ActivityStack.routeEnabled and noGPS. getItemType turns a row position back into its code.
 */
package com.jalnetec.app.atlasbook.commonui;

import android.content.Context;
import android.graphics.Color;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.jalnetec.app.atlasbook.ActivityStack;
import com.jalnetec.app.util.CommonUtils;
import com.vznavigator.Tablet.R;

import java.util.ArrayList;
import java.util.Hashtable;

public class LocWizardListView extends ListView {
    /**
     * Keys of each row's Hashtable. The adapter binds KEY_NAME and KEY_MORE to the row layout's
     * text and 'more' views; populateItems never puts KEY_ICON into a row.
     */
    static final String KEY_NAME = "key_where_name";

    static final String KEY_ICON = "key_where_icon";

    static final String KEY_MORE = "key_where_more";

    public static final int ITEM_CANCEL_NEG_SIX = -6;

    public static final int ITEM_CANCEL_NEG_FIVE = -5;

    public static final int ITEM_CANCEL_NEG_THREE = -3;

    /**
     * getItemType returns NOT_FOUND for a position outside itemTypes.
     */
    public static final int NOT_FOUND = -1;

    public static final int ITEM_NONE = 0;

    public static final int ITEM_FIND_A_PLACE = 1;

    public static final int ITEM_FAVORITES = 2;

    public static final int ITEM_RECENTS = 3;

    public static final int ITEM_HOME = 4;

    public static final int ITEM_WORK = 5;

    public static final int ITEM_AIRPORTS = 6;

    public static final int ITEM_CONTACTS = 7;

    public static final int ITEM_MY_LOCATION = 8;

    public static final int ITEM_ALONG_ROUTE = 9;

    public static final int ITEM_DESTINATION = 10;

    private Context context;

    WizardHost host;

    /**
     * Holds one code per row, in row order. Its size comes from the loc_wizard_items string array,
     * so that array must be at least as long as the most rows any mode adds. Slots past the last
     * row keep 0, which is ITEM_NONE.
     */
    private int itemTypes[];

    public LocWizardListView(Context context, WizardHost host, boolean noGPS, int startMode) {
        super(context);
        this.context = context;
        this.host = host;
        setCacheColorHint(Color.TRANSPARENT);
        populateItems(noGPS, startMode, context);
        setOnItemClickListener(new ListItemClickListener(this));
    }

    private Hashtable createItem(String name) {
        Hashtable item = new Hashtable();
        item.put(KEY_NAME, name);
        item.put(KEY_MORE, R.drawable.blank);
        return item;
    }

    /**
     * For example, startMode 7 with home and work both stored gives My location, Favorites,
     * Recents, Work, Contacts and Airports, plus Along my route and My destination when the route
     * condition holds.
     */
    private void populateItems(boolean noGPS, int startMode, Context ctx) {
        ArrayList items = new ArrayList();
        // startIdx is both the next row position and the number of rows added so far. Each
        // items.add is paired with a write at itemTypes[startIdx], which keeps the two aligned.
        int startIdx = 0;
        itemTypes = new int[getResources().getStringArray(R.array.loc_wizard_items).length];
        // Modes 6 and 5 put a leading Find a place or None row at position 0.
        if (startMode == 6) {
            itemTypes[startIdx] = LocWizardListView.ITEM_FIND_A_PLACE;
            items.add(createItem(context.getString(R.string.IDS_FIND_A_PLACE)));
            ++startIdx;
        } else if (startMode == 5) {
            itemTypes[startIdx] = LocWizardListView.ITEM_NONE;
            items.add(createItem(context.getString(R.string.IDS_NONE)));
            ++startIdx;
        }
        // Modes 7 and 8 move My location near the top; the later My location block leaves them out
        // so the row is not listed twice.
        if (startMode == 7 || startMode == 8) {
            itemTypes[startIdx] = LocWizardListView.ITEM_MY_LOCATION;
            items.add(createItem(context.getString(R.string.IDS_MY_LOCATION)));
            ++startIdx;
        }
        // Mode 9 drops Favorites here and, further down, Home and Work.
        if (startMode != 9) {
            itemTypes[startIdx] = LocWizardListView.ITEM_FAVORITES;
            items.add(createItem(context.getString(R.string.IDS_FAVORITES)));
            ++startIdx;
        }
        itemTypes[startIdx] = LocWizardListView.ITEM_RECENTS;
        items.add(createItem(context.getString(R.string.IDS_RECENTS_PLACES)));
        ++startIdx;
        // Home is offered only when a home location is stored, and never in modes 7 or 9. Work
        // below follows the same rule, with modes 8 and 9.
        if (CommonUtils.getHomeLocation(ctx) != null) {
            if (startMode != 7 && startMode != 9) {
                itemTypes[startIdx] = LocWizardListView.ITEM_HOME;
                items.add(createItem(context.getString(R.string.IDS_MY_HOME)));
                ++startIdx;
            }
        }
        if (CommonUtils.getWorkLocation(ctx) != null) {
            if (startMode != 8 && startMode != 9) {
                itemTypes[startIdx] = LocWizardListView.ITEM_WORK;
                items.add(createItem(context.getString(R.string.IDS_MY_WORK)));
                ++startIdx;
            }
        }
        // In modes 7 and 8, Airports is placed after Contacts instead, by the block further down.
        if (startMode != 7 && startMode != 8) {
            itemTypes[startIdx] = LocWizardListView.ITEM_AIRPORTS;
            items.add(createItem(context.getString(R.string.IDS_AIRPORTS)));
            ++startIdx;
        }
        itemTypes[startIdx] = LocWizardListView.ITEM_CONTACTS;
        items.add(createItem(context.getString(R.string.IDS_CONTACTS)));
        ++startIdx;
        if (startMode != 6 && startMode != 7 && startMode != 8) {
            itemTypes[startIdx] = LocWizardListView.ITEM_MY_LOCATION;
            items.add(createItem(context.getString(R.string.IDS_MY_LOCATION)));
            ++startIdx;
        }
        if (startMode == 7 || startMode == 8) {
            itemTypes[startIdx] = LocWizardListView.ITEM_AIRPORTS;
            items.add(createItem(context.getString(R.string.IDS_AIRPORTS)));
            ++startIdx;
        }
        // If route is enabled, show "Along my route" and "My destination"
        // item.
        if (ActivityStack.routeEnabled != 0 && (noGPS == false) && (startMode == 1
                || startMode == 9 || startMode == 7 || startMode == 8)) {
            // These two rows appear only in modes 1, 7, 8 and 9, and only when noGPS is false.
            Hashtable item = createItem(context.getString(R.string.IDS_ALONG_MY_ROUTE));
            item.put(KEY_MORE, R.drawable.blank);
            items.add(item);
            itemTypes[startIdx++] = LocWizardListView.ITEM_ALONG_ROUTE;
            item = createItem(context.getString(R.string.IDS_MY_DESTINATION));
            item.put(KEY_MORE, R.drawable.blank);
            items.add(item);
            itemTypes[startIdx++] = LocWizardListView.ITEM_DESTINATION;
        }
        // Only the name and 'more' keys are bound, to spinner_item's text and more views. Adapter
        // positions match itemTypes indices.
        final SimpleAdapter sa = new SimpleAdapter(context, items, R.layout.spinner_item, new String[] {
                KEY_NAME, KEY_MORE
        }, new int[] {
                R.id.spinner_item_text, R.id.spinner_item_more
        });
        setAdapter(sa);
    }

    /**
     * Returns NOT_FOUND for a negative position or one at or past the array length. A position
     * inside the array but past the rows actually added returns 0, which is ITEM_NONE.
     */
    public int getItemType(final int position) {
        if (position >= 0 && position < itemTypes.length) {
            return itemTypes[position];
        }
        return NOT_FOUND;
    }
}
