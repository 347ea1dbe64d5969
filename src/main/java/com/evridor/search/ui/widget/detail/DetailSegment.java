package com.evridor.search.ui.widget.detail;

import android.content.Context;
import android.view.ViewGroup;

import com.evridor.common.LTKContext;
import com.evridor.search.ui.common.LocationProvider;

/**
 * A module of the detail page that fills itself from a card (local deals, rides). commit binds it
 * to a card and the page's root view; refresh commits again with the last card and root.
 */
public abstract class DetailSegment {

    protected final LTKContext ltkContext;
    protected final LocationProvider locationProvider;
    protected final Context context;

    protected DetailInfo detailInfo;
    protected ViewGroup root;
    protected boolean isEnabled = true;

    protected DetailSegment(LTKContext ltkContext, LocationProvider locationProvider, Context context) {
        this.ltkContext = ltkContext;
        this.locationProvider = locationProvider;
        this.context = context;
    }

    /**
     * Fills the segment for info's card inside root.
     */
    public abstract void commit(DetailInfo info, ViewGroup root);

    /**
     * Removes what commit added.
     */
    public abstract void destroy();

    /**
     * Commits again with the last card and root; nothing before the first commit.
     */
    public void refresh() {
        if (detailInfo != null && root != null) {
            commit(detailInfo, root);
        }
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean enabled) {
        this.isEnabled = enabled;
    }

    public void setDetailInfo(DetailInfo detailInfo) {
        this.detailInfo = detailInfo;
    }

    public void setRoot(ViewGroup root) {
        this.root = root;
    }
}
