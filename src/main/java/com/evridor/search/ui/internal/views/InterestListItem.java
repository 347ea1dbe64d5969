/*
 * Wraps a list row view around one Interest, whose name can be copied into a text field of that
 * row.
 */
package com.evridor.search.ui.internal.views;

import android.content.Context;

import com.evridor.search.ui.model.Interest;

public class InterestListItem
    extends ListItem {
    private Interest interest;

    public InterestListItem(Context context) {
        super(context);
    }

    // The string argument is not used.
    public InterestListItem(Context context, String contentView) {
        super(context);
    }

    public Interest getInterest() {
        return interest;
    }

    public void setInterest(Interest interest) {
        this.interest = interest;
    }

    /**
     * setInterest must be called first; the interest's name goes into the TextView with this id,
     * and the row view is inflated on first use.
     */
    public void setTextViewId(int resourceId) {
        setText(resourceId, interest.getName());
    }
}
