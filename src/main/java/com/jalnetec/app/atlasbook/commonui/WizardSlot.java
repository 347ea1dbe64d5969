package com.jalnetec.app.atlasbook.commonui;

import com.jalnetec.nb.data.Place;

/**
 * What a location wizard chose for one slot (search, place, route start or end...): the item
 * picked, its icon and text, the place with its coordinates, and the slot's own content text.
 */
public class WizardSlot {

    int selection = -1;
    int icon;
    String text = "";
    Place place;
    double latitude;
    double longitude;
    int step;
    int mode;
    int headerIcon;
    String headerText;
    int listItemType;
    int contentType;
    String content = "";
    private SlotChangeListener contentListener;

    /** The wizard item chosen (-1: none). */
    public int getSelectionType() {
        return selection;
    }

    public Place getPlace() {
        return place;
    }

    public String getText() {
        return text;
    }

    public void setContentListener(SlotChangeListener listener) {
        contentListener = listener;
    }

    void changed() {
        if (contentListener != null) {
            contentListener.onSlotChanged(this);
        }
    }
}
