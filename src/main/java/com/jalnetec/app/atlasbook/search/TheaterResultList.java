/*
 * Shows one page of theater results for a movie, read from a cache entry into a paged list.
 * displayResults takes the cached results and tags each place with a single movie-theater
 * category. It then updates the paging buttons and header, and builds the rows. That order
 * matters, because both later steps read the results table and the page bounds. A row's context
 * menu, the call key and the options menu all act on places from the same table, and selectedIndex
 * carries the last absolute position picked.
 */
package com.jalnetec.app.atlasbook.search;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.CacheEntry;
import com.jalnetec.app.util.ActivityUtil;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.DialogUtil;
import com.jalnetec.app.util.HomeNavigator;
import com.jalnetec.app.util.log.Logger;
import com.jalnetec.nb.data.Category;
import com.jalnetec.nb.data.Event;
import com.jalnetec.nb.data.EventListing;
import com.jalnetec.nb.data.EventPOI;
import com.jalnetec.nb.data.EventPerformance;
import com.jalnetec.nb.data.POI;
import com.jalnetec.nb.data.Place;
import com.jalnetec.nb.data.TimeRange;
import com.jalnetec.util.DateTimeUtil;
import com.vznavigator.Tablet.R;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Theater Result List
 *
 */
public class TheaterResultList extends AbsCacheReaderActivity {
    /**
     * Cached results keyed by zero-based absolute position, as the lookups with keys 0 to size-1
     * show. Each displayResults call replaces the whole table.
     */
    Hashtable results;

    private ListView resultList;

    private ImageView previousButton, nextButton;

    private TextView titleView;

    private TextViewWithScroll headerInfo;

    private String movieName;

    /**
     * Row map keys. SimpleAdapter binds them in this order to the name, showtime and distance
     * views of each row.
     */
    private static final String KEY_NAME = "key_name";

    private static final String KEY_TIME = "key_time";

    private static final String KEY_DISTANCE = "key_distance";

    /**
     * Context menu item ids. onContextItemSelected dispatches on these values, so the menu's items
     * must be created with the same ids to reach these actions.
     */
    private static final int ACTION_DETAILS = 0;

    private static final int ACTION_CALL = 1;

    private static final int ACTION_MAP = 2;

    private static final int ACTION_GO = 3;

    private static final int ACTION_SHARE = 4;

    private static final int ACTION_SAVE = 5;

    Handler handler = new Handler();

    /**
     * Absolute zero-based position of the last result picked from a context menu, or -1 until one
     * is picked. dialPhone does nothing while it is negative, and getHighlightIndex reports it.
     */
    int selectedIndex = -1;

    DialogFactory dialogFactory = new DialogFactory(this);;

    /**
     * Converts the current page into row maps. Page bounds are 1-based and inclusive: with
     * pageStart 11 and pageEnd 20 the loop reads keys 10 through 19, which gives ten rows. Each
     * row gets the place name, every performance of every event joined by two spaces, and the
     * formatted distance.
     */
    private void buildResultList() {
        // Reset shared state before the list is rebuilt
        AppContext.getInstance(this).getUiController().reset();

        ArrayList dataList = new ArrayList();
        Hashtable item;
        EventPOI poi;
        Place place;
        int cntEvts;

        for (int i = pageStart - 1; i < pageEnd; i++) {
            poi = (EventPOI)results.get(i);
            Logger.debug(this, i + "  " + poi.getEventPlace().getName());
            item = new Hashtable();
            place = poi.getEventPlace();
            item.put(KEY_NAME, place.getName());
            cntEvts = poi.getEventPlace().getEventsCount();

            if (cntEvts > 0) {
                EventListing evt;
                TimeRange perf;
                int cntPerf;
                long start, localTime, gpsTimeForCompare, currentTime;
                int utcOffset;
                StringBuffer timeText = new StringBuffer();
                String str = null;

                for (int j = 0; j < cntEvts; j++) {
                    evt = poi.getEventPlace().getEvent(j);
                    cntPerf = evt.getEventPerformancesCount();

                    for (int k = 0; k < cntPerf; k++) {
                        perf = evt.getPerformance(k);
                        start = perf.getStartTime();
                        utcOffset = perf.getUtcOffset();
                        // gpsTimeForCompare puts the start on the Java clock and serves only to
                        // decide whether the show has begun. localTime, shifted by the
                        // performance's UTC offset, serves only for display.
                        gpsTimeForCompare = DateTimeUtil.getJavaTimeFromGPSTime(start);
                        localTime = CommonUtils.toLocalTime(start, utcOffset);
                        currentTime = System.currentTimeMillis();
                        str = CommonUtils.formatShowTime(localTime);

                        // Shows that have already started are wrapped in parentheses. Once the
                        // current time passes the start, a formatted time T is written as (T)
                        // followed by two spaces.
                        if (currentTime > gpsTimeForCompare) {
                            timeText.append("(").append(str).append(")  ");
                        } else {
                            timeText.append(str).append("  ");
                        }
                    }
                }

                item.put(KEY_TIME, timeText.toString());
            } else {
                // A place with no events stores Boolean false instead of a string, so the
                // LabelRenderer set below receives a non-String value for that row's time cell.
                item.put(KEY_TIME, false);
            }

            item.put(KEY_DISTANCE, CommonUtils.formatWithUnit(TheaterResultList.this, poi
                    .getDistance()));
            dataList.add(item);
        }

        SimpleAdapter adapter = new SimpleAdapter(TheaterResultList.this,
                dataList, R.layout.search_res_item, new String[] { KEY_NAME,
                        KEY_TIME, KEY_DISTANCE }, new int[] {
                        R.id.search_res_item_text,
                        R.id.search_res_item_add_text,
                        R.id.search_res_item_length });

        // The binder is installed before setAdapter so the first rows drawn already go through it.
        adapter.setViewBinder(new LabelRenderer());
        resultList.setAdapter(adapter);
    }

    /**
     * Handles the call key. It records the selection by posting an app event, then dials the
     * place's first phone number only when the place has at least one.
     */
    private void dialPhone() {
        if (selectedIndex >= 0) {
            EventPOI resultItem = (EventPOI)results.get(selectedIndex);
            AppContext.getInstance().postEvent(50006,
                    new Object[] { Byte.valueOf((byte)5), resultItem, "list" }, null);

            if (resultItem.getEventPlace().getPhoneNumberCount() > 0) {
                DialogUtil.dialNumber(this, resultItem.getEventPlace().getPhoneNumber(0)
                        .toString());
            }
        }
    }

    @Override
    protected void displayResults(CacheEntry cache) {
        // results must be assigned here, before updatePaging and buildResultList, because both
        // read it.
        results = cache.getResults();

        POI poi;
        Place place;

        // Each cached place has its categories cleared and replaced by one movie-theater category
        // with code MOV. Every place handed on from this list therefore carries only that
        // category.
        for (int i = 0; i < results.size(); i++) {
            poi = (POI)results.get(i);
            place = poi.getPlace();
            place.clearCategories();
            place.addCategory(new Category("MOV",
                    getString(R.string.IDS_CATEGORY_MOVIE_THEATERS)));
        }

        hasMore = cache.hasMore();
        updatePaging();
        buildResultList();
    }

    /**
     * Runs on every resource lookup, including each getString in this activity, so the base
     * context's resources are updated each time before the superclass returns them.
     */
    @Override
    public Resources getResources() {
        ActivityUtil.updateResources(this.getBaseContext());
        return super.getResources();
    }

    /**
     * Posts a RefreshTask to the handler instead of running it inline. The handler was created
     * when the activity was constructed, so the task runs later on that thread's queue.
     */
    @Override
    protected void loadMoreResults() {
        handler.post(new RefreshTask(this));
    }

    @Override
    protected int getHighlightIndex() {
        return selectedIndex;
    }

    /**
     * Previous is enabled only after the first page. Next is enabled while cached results lie
     * beyond pageEnd, or at the exact end when hasMore is set. With 20 results and pageEnd 20,
     * hasMore alone decides. If pageEnd exceeds the count, neither branch runs and Next keeps its
     * earlier state.
     */
    protected void updatePaging() {
        if (pageStart > 1) {
            previousButton.setEnabled(true);
            previousButton.setClickable(true);
        } else {
            previousButton.setEnabled(false);
            previousButton.setClickable(false);
        }

        if (pageEnd < results.size()) {
            nextButton.setEnabled(true);
            nextButton.setClickable(true);
        } else if (pageEnd == results.size()) {
            if (hasMore) {
                nextButton.setEnabled(true);
                nextButton.setClickable(true);
            } else {
                nextButton.setEnabled(false);
                nextButton.setClickable(false);
            }
        }

        // Build result header
        StringBuilder builder = new StringBuilder();
        // The header shows the results label followed by the 1-based range, for example 11 - 20.
        builder.append(getString(R.string.IDS_RESULTS)).append(" ").append(
                pageStart).append(" - ").append(pageEnd);
        headerInfo.setText(builder.toString());
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Get the selected item from result list
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)item
                .getMenuInfo();
        // Turns the row position on this page into an absolute key. For example, position 2 on a
        // page starting at 11 gives 2 + 11 - 1 = 12.
        selectedIndex = info.position + pageStart - 1;

        // Get the place object we want to perform actions
        Place place = new Place();
        // The actions below work on a fresh Place filled through copy, not on the cached place
        // object.
        place.copy(((EventPOI)results.get(selectedIndex)).getEventPlace());

        CommonUtils.recordSelection((EventPOI)results.get(Integer.valueOf(selectedIndex)),
                "list");

        switch (item.getItemId()) {
            case ACTION_DETAILS:
                HomeNavigator.showDetails(TheaterResultList.this, place);
                break;

            case ACTION_CALL:
                DialogUtil.dialNumber(TheaterResultList.this, place
                        .getPhoneNumber(0).toString());
                break;

            // Sends the cache key with SEARCH_DETAIL_TYPE 2 and map_showpoi_single false, the same
            // extras the options-menu map item sends.
            case ACTION_MAP:
                Intent intent = new Intent();
                intent.putExtra("SEARCH_DETAIL_TYPE",
                        2);
                intent.putExtra("KEY_OF_CACHE", cacheKey);
                intent.putExtra("map_showpoi_single", false);
                HomeNavigator.showOnMap(TheaterResultList.this, intent,
                        place);
                break;

            case ACTION_GO:
                HomeNavigator.startNavigation(TheaterResultList.this, place);
                break;

            case ACTION_SHARE:
                HomeNavigator.sharePlace(TheaterResultList.this, place);
                break;

            case ACTION_SAVE:
                HomeNavigator.saveToFavorites(TheaterResultList.this, place);
                break;

            default:
                Logger.debug(this, "Undefined switch case.");
        }

        // The superclass is called for every item, after the chosen action has been started.
        return super.onContextItemSelected(item);
    }

    /**
     * Builds the screen. The title shows the movie name stored under MOVIE_NAME in the cache, or
     * the generic movies label when there is no cache entry. The header, paging buttons and list
     * found here are the views that updatePaging and buildResultList later write to.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CommonUtils.prepareActivity(TheaterResultList.this);

        setContentView(R.layout.res_list_with_header);

        DialogUtil.setupMainPanel(this, R.id.l_r_main_panel);

        ((TextView) findViewById(R.id.l_r_title_info)).setText(R.string.IDS_MOVIES);
        headerInfo = (TextViewWithScroll) findViewById(R.id.l_r_header_info);

        CacheEntry cache = getCache();

        if (cache != null) {
            movieName = (String) cache.getValue("MOVIE_NAME");
        } else {
            movieName = getString(R.string.IDS_MOVIES);
        }

        headerInfo.setTypeface(Typeface.DEFAULT_BOLD);

        titleView = (TextView) findViewById(R.id.list_title);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(movieName);

        previousButton = (ImageView) findViewById(R.id.nb_left);
        nextButton = (ImageView) findViewById(R.id.nb_right);

        nextButton.setOnClickListener(new NextClickListener(this));
        previousButton
                .setOnClickListener(new PrevClickListener(this));

        resultList = (ListView) findViewById(R.id.res_wh_list);
        resultList.setCacheColorHint(android.graphics.Color.TRANSPARENT);
        resultList.setOnItemClickListener(new ItemClickListener2(this));
        resultList.setOnItemSelectedListener(new ItemSelectedListener2(this));
        resultList.setOnCreateContextMenuListener(new ContextMenuListener(this));
    }

    /**
     * Returns the wait, error, refresh or exit dialog for its id, and null for any other id. The
     * exit id is the one the menu_exit item shows.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog selDialog = null;

        if (id == 3927453) {
            selDialog = dialogFactory.createWaitDialog();
        } else if (id == 3927451) {
            selDialog = dialogFactory.createErrorDialog();
        } else

        if (id == 3927452) {
            selDialog = dialogFactory.createRefreshDialog();
        } else

        if (id == 3927450) {
            selDialog = DialogUtil.createExitDialog(this);
        }

        return selDialog;
    }

    /**
     * Adds a map item with id 2 ahead of the shared basic menu. onOptionsItemSelected handles that
     * same id.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        menu.add(0, 2, 0, R.string.IDS_MAP)
            .setIcon(R.drawable.menu_map);
        inflater.inflate(R.menu.basic_option_menu, menu);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean processed = false;

        // The call key dials the selected theater. All other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_CALL) {
            // After dialing, processed stays false, so the call key is still reported as not
            // handled.
            dialPhone();
        } else {
            processed = super.onKeyDown(keyCode, event);
        }

        return processed;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        Intent intent;

        switch (item.getItemId()) {
            case 2:
                intent = new Intent();
                intent.putExtra("SEARCH_DETAIL_TYPE",
                        2);
                intent.putExtra("map_showpoi_single", false);
                intent.putExtra("KEY_OF_CACHE", cacheKey);
                // The map opens on the first result's place, when there is one.
                if (results != null && results.get(0) != null) {
                    HomeNavigator.showOnMap(TheaterResultList.this, intent,
                                                        ((POI)(results.get(0)))
                                                                            .getPlace());
                }
                // The map item counts as handled even when no map was opened.
                handled = true;
                break;

            case R.id.menu_home:
                HomeNavigator.goHome(TheaterResultList.this);
                handled = true;
                break;

            case R.id.menu_exit:
                showDialog(3927450);
                handled = true;
                break;
        }

        return handled;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Moves the list back to highlightIndex each time the activity returns to the foreground.
        resultList.setSelection(highlightIndex);
    }
}
