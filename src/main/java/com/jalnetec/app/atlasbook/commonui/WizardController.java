/*
 * Maps a wizard type to the slot it reads and writes. Slots of the shared types live in static
 * fields of AppGlobals and the rest live in a static map keyed by type, so every controller of one
 * type, or of types sharing a slot, sees and changes the same data. Each factory call builds a new
 * controller. Writers create the slot on first use through getSlot, while readers go through
 * current and fall back to defaults without creating one. The content setters notify the slot's
 * listener; the step, mode, header and list-item setters do not.
 */
package com.jalnetec.app.atlasbook.commonui;

import android.content.Context;

import com.jalnetec.app.atlasbook.AppGlobals;
import com.jalnetec.app.atlasbook.core.data.CurrentLocation;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.nb.data.Place;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads and fills the {@link WizardSlot} of a wizard type. Types 1, 7, 8 and 9 share the search
 * slot, 2 and 5 the place slot, 3 is the route start and 4 the route end ({@link AppGlobals});
 * other types keep a slot of their own. The setters return the controller, so calls chain.
 */
public class WizardController {

    /**
     * Holds the slots of the types not routed to AppGlobals, keyed by the boxed type; the map is
     * static, so entries last while the class stays loaded.
     */
    private static final Map OTHER_SLOTS = new HashMap();

    private final byte type;
    private WizardSlot fresh;

    private WizardController(byte type, WizardSlot fresh) {
        this.type = type;
        this.fresh = fresh;
    }

    /**
     * Because slots are found by type, two controllers built here for the same type share one
     * slot.
     */
    public static WizardController getInstance(Context context, byte type) {
        return new WizardController(type, null);
    }

    public static WizardController forSlot(Context context, byte type) {
        return getInstance(context, type);
    }

    public static WizardController forType(Context context, byte type) {
        return getInstance(context, type);
    }

    /** A controller that fills a new slot for the type. */
    public static WizardController create(Context context, byte type) {
        // Unlike getInstance, this replaces the type's shared slot with an empty one: create(ctx,
        // 7) empties AppGlobals.searchSlot, which types 1, 8 and 9 read too.
        WizardController controller = new WizardController(type, null);
        controller.setSlot(new WizardSlot());
        return controller;
    }

    public WizardController getSlotHolder() {
        return this;
    }

    /** The slot of this type; made when the type has none yet. */
    public synchronized WizardSlot getSlot() {
        WizardSlot slot = current();
        // A missing slot is made and stored, so each setter can write fields without its own null
        // check.
        if (slot == null) {
            slot = new WizardSlot();
            setSlot(slot);
        }
        return slot;
    }

    private WizardSlot current() {
        if (fresh != null) {
            return fresh;
        }
        switch (type) {
        case 1:
        case 7:
        case 8:
        case 9:
            return AppGlobals.searchSlot;
        case 2:
        case 5:
            return AppGlobals.placeSlot;
        case 3:
            return AppGlobals.routeStartSlot;
        case 4:
            return AppGlobals.routeEndSlot;
        default:
            // Type 6, 0 or any other byte outside the cases reads from OTHER_SLOTS, which gives
            // null until something is set for that type.
            return (WizardSlot) OTHER_SLOTS.get(Byte.valueOf(type));
        }
    }

    /**
     * Stores the slot where current looks for this type, which replaces what every controller of
     * the same slot group sees; passing null clears it, and the next getSlot then makes an empty
     * one.
     */
    public void setSlot(WizardSlot slot) {
        switch (type) {
        case 1:
        case 7:
        case 8:
        case 9:
            AppGlobals.searchSlot = slot;
            break;
        case 2:
        case 5:
            AppGlobals.placeSlot = slot;
            break;
        case 3:
            AppGlobals.routeStartSlot = slot;
            break;
        case 4:
            AppGlobals.routeEndSlot = slot;
            break;
        default:
            OTHER_SLOTS.put(Byte.valueOf(type), slot);
        }
        fresh = null;
    }

    /**
     * Notifies the slot's listener, if any, after a content change; getSlot makes the slot first
     * when it is missing.
     */
    private WizardController changed() {
        getSlot().changed();
        return this;
    }

    public WizardController select(int item) {
        getSlot().selection = item;
        return changed();
    }

    public WizardController setSelectedItem(int item) {
        return select(item);
    }

    public int getSelection(int defaultItem) {
        // Reads through current rather than getSlot, so asking never creates a slot: with none,
        // getSelection(3) returns 3.
        WizardSlot slot = current();
        return slot == null ? defaultItem : slot.selection;
    }

    public WizardController setDisplay(int icon, String text) {
        WizardSlot slot = getSlot();
        slot.icon = icon;
        // A null text is stored as "", so getText returns no null once a slot exists.
        slot.text = text == null ? "" : text;
        return changed();
    }

    public WizardController setLabel(int icon, String text) {
        return setDisplay(icon, text);
    }

    public WizardController setIconAndLabel(int icon, String text) {
        return setDisplay(icon, text);
    }

    public int getIcon(int defaultIcon) {
        WizardSlot slot = current();
        // Icon 0 counts as unset: for a slot whose icon is 0, getIcon(7) returns 7.
        return slot == null || slot.icon == 0 ? defaultIcon : slot.icon;
    }

    public String getText() {
        WizardSlot slot = current();
        return slot == null ? "" : slot.text;
    }

    public WizardController setPlace(Place place) {
        WizardSlot slot = getSlot();
        slot.place = place;
        // A null place clears the place but leaves the earlier coordinates in the slot.
        if (place != null) {
            slot.latitude = place.getLocation().getLatitude();
            slot.longitude = place.getLocation().getLongitude();
        }
        return changed();
    }

    /** The wizard's result: the place of this slot. */
    public WizardController submit(Place place) {
        return setPlace(place);
    }

    public Place getPlace() {
        WizardSlot slot = current();
        return slot == null ? null : slot.place;
    }

    public WizardController setFavorite(CurrentLocation favorite) {
        return setPlace(favorite);
    }

    public WizardController setCurrentLocation(CurrentLocation location) {
        return setPlace(location);
    }

    public WizardController setCoordinates(double latitude, double longitude) {
        WizardSlot slot = getSlot();
        slot.latitude = latitude;
        slot.longitude = longitude;
        return changed();
    }

    /**
     * No change notification is sent here, unlike the display, place, coordinate and content
     * setters.
     */
    public WizardController setStep(int step) {
        getSlot().step = step;
        return this;
    }

    public WizardController setField(int step) {
        return setStep(step);
    }

    public WizardController setMode(int mode) {
        getSlot().mode = mode;
        return this;
    }

    public WizardController setHeader(int icon, String title) {
        WizardSlot slot = getSlot();
        slot.headerIcon = icon;
        slot.headerText = title;
        return this;
    }

    public WizardController setListItemType(int listItemType) {
        getSlot().listItemType = listItemType;
        return this;
    }

    /** Shows the location in the slot: its title as the text, the location as the place. */
    public WizardController show(CurrentLocation location) {
        // The header icon doubles as the display icon; setDisplay and setPlace each notify, so a
        // listener hears this call twice.
        setDisplay(getSlot().headerIcon, CommonUtils.getTitle(location));
        return setPlace(location);
    }

    public WizardController setContent(int contentType, String content) {
        WizardSlot slot = getSlot();
        slot.contentType = contentType;
        // Null content is stored as "", in the same way as the display text.
        slot.content = content == null ? "" : content;
        return changed();
    }

    public WizardController setState(int contentType, String content) {
        return setContent(contentType, content);
    }

    public String getContentText() {
        WizardSlot slot = current();
        return slot == null ? "" : slot.content;
    }

    public String getCurrentState() {
        return getContentText();
    }
}
