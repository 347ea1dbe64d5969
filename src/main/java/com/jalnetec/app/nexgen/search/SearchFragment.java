/*
 * Search fragment that is kept across configuration changes because onCreate asks for a retained
 * instance. Its instance state, including the recent and favorite list proxies built at
 * construction, therefore survives a rotation instead of being rebuilt. The class-level preview
 * sizes are converted from dp to pixels once, when the class loads, using the application context.
 */
package com.jalnetec.app.nexgen.search;

import android.app.Fragment;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import com.evridor.search.place.DataFactory;
import com.evridor.search.place.FavoriteList;
import com.evridor.search.place.PlaceList;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.detail.DetailView;
import com.jalnetec.app.nexgen.NexgenApplication;
import com.jalnetec.app.nexgen.logging.ScreenUtil;

import java.util.WeakHashMap;

public class SearchFragment extends Fragment {
	/**
	 * Static, so a single selected card is shared by every instance and outlives any one fragment.
	 */
	public static Card selectedCard;
    //ui
    private ViewGroup container;
    protected boolean retained;
    //popup window
    private boolean menuShown = false;
    private PopupMenu popupMenu = null;
    /**
     * Weak keys let an entry be dropped once its key is no longer referenced elsewhere; the
     * initial capacity is 2.
     */
    private WeakHashMap viewHolders = new WeakHashMap(2);
    private DetailView detailView, compareDetailView;

    private static final int MIN_RESULTS = 58;
    private static final int MAX_RESULTS = 200;

    /*
     * Preview size: 140 x 90 scaled by the screen density.
     */
    private static final int PREVIEW_WIDTH_PX = ScreenUtil.dpToPx(NexgenApplication
                    .getInstance().getApplicationContext(), 140.0F);

    /**
     * Scaled like the width, so at a density of 2.0 the 90 dp height is about 180 px.
     */
    private static final int PREVIEW_HEIGHT_PX = ScreenUtil.dpToPx(NexgenApplication
                    .getInstance().getApplicationContext(), 90.0F);

    private static final String TRAFFIC_NOTE = "Currently, the quickest route is "
                                                       + "via the I-405 with an estimated travel time of 29 "
                                                       + "minutes, including a 7 minute traffic delay.";

    private PlaceList recentList = DataFactory.instance().createRecentListProxy();

    private FavoriteList favoriteList = DataFactory.instance().createFavoriteListProxy();

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained fragment does not get onCreate again after a configuration change, so fields
        // set at construction and here carry over.
        setRetainInstance(true);
    }
}
