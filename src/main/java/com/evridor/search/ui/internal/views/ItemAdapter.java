/*
 * An array-backed adapter that leaves row creation and view types to the owning DragableListView.
 * The owner's touch listener is attached only to rows whose Card has a place with a location. When
 * the owner names a touchable child id, the listener goes on that child, and the child-to-row link
 * is recorded for the owner's swipe code. Each returned view has its translations cleared so a
 * recycled row does not keep an earlier swipe offset.
 */
package com.evridor.search.ui.internal.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.evridor.search.ui.model.Card;

import java.util.Collection;
import java.util.List;

class ItemAdapter extends ArrayAdapter {

    final DragableListView owner;

    View.OnTouchListener touchListener;

    public ItemAdapter(DragableListView owner, Context context, int textViewResourceId, List objects,
            View.OnTouchListener touchListener) {
        super(context, textViewResourceId, objects);
        this.owner = owner;
        this.touchListener = touchListener;
    }

    public void add(Object object) {
        super.add(object);
    }

    public void addAll(Collection collection) {
        super.addAll(collection);
    }

    public void addAll(Object... items) {
        super.addAll(items);
    }

    public int getCount() {
        return super.getCount();
    }

    /**
     * Ids are simply positions, and -1 is returned outside the range 0 to count - 1. For that
     * reason hasStableIds reports false.
     */
    public long getItemId(int position) {
        if (position < 0 || position >= getCount()) {
            return -1;
        }
        return position;
    }

    public int getItemViewType(int position) {
        return owner.onGetItemViewType(position);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast means every item must be a Card or null.
        View listItemView = owner.onGetItemView(position, (Card) getItem(position), convertView, parent);
        Card card = getItem(position) instanceof Card ? (Card)getItem(position): null;

        // True only when the item is a Card, its place is non-null and that place's location is
        // non-null.
        boolean hasLoc = card == null ? false : (card.getPlace() == null ? false : (card.getPlace().getLocation()==null?false:true));
        if (owner.touchableViewId != -1) {
            // Every row view must contain a view with this id, because the result is used without
            // a null check.
            View v = listItemView.findViewById(owner.touchableViewId);
            if (hasLoc) {
                v.setOnTouchListener(touchListener);
                owner.touchableToItemView.put(v, listItemView);
            } else {
                // Clearing the listener keeps a recycled view from keeping the touch listener it
                // had for an item with a location.
                v.setOnTouchListener(null);
            }
        } else {
            if (hasLoc) {
                listItemView.setOnTouchListener(touchListener);
            } else {
                listItemView.setOnTouchListener(null);
            }
        }

        if (owner.touchableViewId != -1) {
            // The offsets are reset on the same view that received the touch listener, because
            // swipeView translates that view.
            listItemView.findViewById(owner.touchableViewId).setTranslationX(0);
            listItemView.findViewById(owner.touchableViewId).setTranslationY(0);
        } else {
            listItemView.setTranslationX(0);
            listItemView.setTranslationY(0);
        }
        return listItemView;
    }

    public int getViewTypeCount() {
        return owner.onGetViewTypeCount();
    }

    public boolean hasStableIds() {
        return false;
    }

}
