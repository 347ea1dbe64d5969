/*
 * Shows one page of fuel station search results read from a cache entry, with the page's lowest
 * and average price and previous/next buttons. displayResults, overriding the cache-reading base
 * class, stores the result table and the more-results flag, then refreshes buttons, rows and price
 * summary in that order. pageStart and pageEnd are 1-based and inclusive, so a page covers table
 * keys pageStart-1 through pageEnd-1. A long press opens a context menu whose choice records
 * selectedIndex and hands that place to the navigator; the call key dials the same selection.
 */
package com.jalnetec.app.atlasbook.search;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnetec.app.atlasbook.core.CacheEntry;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.DialogUtil;
import com.jalnetec.app.util.HomeNavigator;
import com.jalnetec.app.util.log.Logger;
import com.jalnetec.nb.data.FuelPOI;
import com.jalnetec.nb.data.POI;
import com.jalnetec.nb.data.Place;
import com.jalnetec.nb.data.Price;
import com.vznavigator.Tablet.R;

import java.util.ArrayList;
import java.util.Hashtable;

public class GasResultList extends AbsCacheReaderActivity {
    private static final int ACTION_SHOW_ON_MAP = 0;
    private static final int ACTION_NAVIGATE_TO = 1;
    private static final int ACTION_CALL = 2;
    private static final int ACTION_SEND = 3;
    private static final int ACTION_MORE = 4;
    private static final String KEY_NAME = "key_name";
    private static final String KEY_ADDRESS = "key_address";
    private static final String KEY_DISTANCE = "key_distance";
    private static final String KEY_PRICE = "key_price";
    /**
     * Results keyed by 0-based index; get(i) with an int autoboxes to Integer, so the keys must be
     * Integer values.
     */
    Hashtable pois;
    /**
     * Absolute 0-based index of the chosen result, or -1 when none; dialPhone and
     * getHighlightIndex read it.
     */
    int selectedIndex = -1;
    private ListView resultList;
    Handler handler = new Handler();
    private ImageView nextButton;
    private ImageView prevButton;
    private TextView headerInfo;
    /**
     * Lowest price, with average and currency below, of the page last read from the cache; the
     * previous values are kept when the cache entry is null.
     */
    Double lowPrice;
    private Double avgPrice;
    String currency;

    GasResultDialogs dialogs = new GasResultDialogs(this);

    private void updatePriceSummary() {
        CacheEntry cacheReader = getCache();
        if (cacheReader != null) {
            // Summary values are stored per page under keys suffixed with the page's 0-based
            // start, e.g. pageStart 11 reads FULE_SEARCH_LOW10.
            lowPrice = (Double) cacheReader.getValue("FULE_SEARCH_LOW" + (pageStart - 1));
            avgPrice = (Double) cacheReader.getValue("FULE_SEARCH_AVG" + (pageStart - 1));
            currency = (String) cacheReader.getValue("FULE_SEARCH_CURRENCY" + (pageStart - 1));
        }
        String summary = null;
        // If any of the three is missing, both figures show the empty placeholder rather than a
        // partial summary.
        if (lowPrice == null || avgPrice == null || currency == null) {
            summary = getString(R.string.IDS_LOWEST) + ": " + getString(R.string.IDS_EMPTY_DISTANCE_NAV) + ", "
                    + getString(R.string.IDS_AVERAGE) + ": " + getString(R.string.IDS_EMPTY_DISTANCE_NAV);
        } else {
            summary = getString(R.string.IDS_LOWEST) + ": " + currency + CommonUtils.formatPrice(lowPrice.doubleValue())
                    + ", " + getString(R.string.IDS_AVERAGE) + ": " + currency
                    + CommonUtils.formatPrice(avgPrice.doubleValue());
        }
        ((TextView) findViewById(R.id.gas_list_avg_price)).setText(summary);
    }

    private void populateList() {
        ArrayList list = new ArrayList();
        // Walks the current page: pageStart 11 and pageEnd 20 read keys 10 through 19, ten rows.
        for (int i = pageStart - 1; i < pageEnd; i++) {
            FuelPOI poi = (FuelPOI) pois.get(i);
            Logger.debug(this, i + "  " + poi.getFuelPlace().getName());
            Hashtable p = new Hashtable();
            p.put(KEY_NAME, poi.getFuelPlace().getName());
            p.put(KEY_ADDRESS, CommonUtils.formatAddress(poi.getFuelPlace().getLocation()));
            p.put(KEY_DISTANCE, CommonUtils.formatDistance(this, poi.getDistance()));
            String prices;
            // Only the first fuel entry's price is shown, prefixed by its currency symbol; a
            // station with no fuel entries shows the placeholder.
            if (poi.getFuelPlace().getFuelCount() > 0) {
                Price data = poi.getFuelPlace().getFuel(0).getFuelPrice();
                double price = data.getValue();
                prices = CommonUtils.getCurrencySymbol(data.getCurrency()) + CommonUtils.formatPrice(price);
            } else {
                prices = getString(R.string.IDS_EMPTY_DISTANCE_NAV);
            }
            p.put(KEY_PRICE, prices);
            list.add(p);
        }

        GasResultAdapter adapter = new GasResultAdapter(this, this, list, R.layout.gas_search_res_item, new String[] {
                KEY_NAME, KEY_ADDRESS, KEY_DISTANCE, KEY_PRICE }, new int[] { R.id.search_res_item_text,
                R.id.search_res_item_add_text, R.id.search_res_item_length, R.id.search_res_item_price });
        adapter.setViewBinder(new LabelRenderer());
        resultList.setAdapter(adapter);
    }

    private void dialPhone() {
        // Does nothing with no selection or no phone number, and dials the first number otherwise.
        if (selectedIndex >= 0) {
            FuelPOI poi = (FuelPOI) pois.get(selectedIndex);
            if (poi.getFuelPlace().getPhoneNumberCount() > 0) {
                DialogUtil.callNumber(this, poi.getFuelPlace().getPhoneNumber(0).toString());
            }
        }
    }

    @Override
    protected void displayResults(CacheEntry cacheReader) {
        // pois and hasMore are set first because updateButtons and populateList both read them.
        pois = cacheReader.getResults();
        hasMore = cacheReader.hasMoreResults();
        updateButtons();
        populateList();
        updatePriceSummary();
    }

    @Override
    protected void loadMoreResults() {
        // Loading more is queued as a GasRefreshRunnable on the handler created with the activity
        // rather than run inline.
        handler.post(new GasRefreshRunnable(this));
    }

    @Override
    protected int getHighlightIndex() {
        return selectedIndex;
    }

    protected void updateButtons() {
        // Previous is enabled on any page after the first.
        if (pageStart > 1) {
            prevButton.setEnabled(true);
            prevButton.setClickable(true);
        } else {
            prevButton.setEnabled(false);
            prevButton.setClickable(false);
        }

        // Next is enabled while loaded rows remain past this page, or at the last loaded row when
        // the cache reports more results; if pageEnd exceeds the table size neither branch runs
        // and the button keeps its previous state.
        if (pageEnd < pois.size()) {
            nextButton.setEnabled(true);
            nextButton.setClickable(true);
        } else if (pageEnd == pois.size()) {
            if (hasMore) {
                nextButton.setEnabled(true);
                nextButton.setClickable(true);
            } else {
                nextButton.setEnabled(false);
                nextButton.setClickable(false);
            }
        }

        // Header shows the 1-based range, e.g. Results 11 - 20.
        String num = getString(R.string.IDS_RESULTS) + " " + pageStart + " - " + pageEnd;
        headerInfo.setText(num);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        Logger.debug(this, item.getTitle() + " " + info.position);
        // The menu position is relative to the page, so pageStart 11 and position 2 give index 12,
        // the thirteenth result.
        selectedIndex = pageStart + info.position - 1;
        Place place = new Place();
        place.copy(((FuelPOI) pois.get(selectedIndex)).getFuelPlace());
        switch (item.getItemId()) {
            // Show on map passes the cache key along with the place, with the single-POI and
            // premium-ignore flags both off.
            case ACTION_SHOW_ON_MAP:
                Intent intent = new Intent();
                intent.putExtra("SEARCH_DETAIL_TYPE", 1);
                intent.putExtra("KEY_OF_CACHE", cacheKey);
                intent.putExtra("map_showpoi_ignore_premium", false);
                intent.putExtra("map_showpoi_single", false);
                HomeNavigator.showOnMap(this, intent, place);
                break;
            case ACTION_NAVIGATE_TO:
                HomeNavigator.navigateTo(this, place);
                break;
            case ACTION_CALL:
                HomeNavigator.callPlace(this, place);
                break;
            case ACTION_SEND:
                HomeNavigator.sendPlace(this, place);
                break;
            case ACTION_MORE:
                HomeNavigator.showPlaceDetails(this, place);
                break;
            default:
                Logger.debug(this, "Undefined switch case.");
                break;
        }
        // The base class is still called after every action, including unknown ids.
        return super.onContextItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtils.applySettings(this);
        setContentView(R.layout.gas_list_with_header);
        ((TextView) findViewById(R.id.l_r_title_info)).setText(R.string.IDS_FIND_A_PLACE);
        DialogUtil.initPanel(this, R.id.l_r_main_panel);
        headerInfo = (TextView) findViewById(R.id.gas_list_header_info);
        prevButton = (ImageView) findViewById(R.id.nb_left);
        nextButton = (ImageView) findViewById(R.id.nb_right);

        nextButton.setOnClickListener(new NextClickListener(this));
        prevButton.setOnClickListener(new PrevClickListener(this));

        resultList = (ListView) findViewById(R.id.gas_list);
        resultList.setCacheColorHint(android.graphics.Color.TRANSPARENT);
        resultList.setOnItemClickListener(new GasItemClickListener(this));
        resultList.setOnItemSelectedListener(new GasItemSelectedListener(this));
        resultList.setOnCreateContextMenuListener(new GasContextMenuListener(this));
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // 3927450 is the exit dialog, 3927451-3927453 are provided by the dialog helper
        Dialog d = id == 3927453 ? dialogs.createPromptDialog()
                : id == 3927451 ? dialogs.createProgressDialog()
                        : id == 3927452 ? dialogs.createErrorDialog()
                                : id == 3927450 ? DialogUtil.createExitDialog(this) : null;
        if (d != null) {
            return d;
        }
        // Only the helper and exit dialog ids produce a dialog; every other id returns null.
        return null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Id 0 here is the map item handled in onOptionsItemSelected, separate from the context
        // menu's ACTION_SHOW_ON_MAP.
        menu.add(0, 0, 0, R.string.IDS_MAP).setIcon(R.drawable.menu_map);
        inflater.inflate(R.menu.basic_option_menu, menu);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isStarted = false;
        // The call key dials the selected station and returns false; all other keys go to the base
        // class.
        if (keyCode == KeyEvent.KEYCODE_CALL) {
            dialPhone();
            isStarted = false;
        } else {
            isStarted = super.onKeyDown(keyCode, event);
        }
        return isStarted;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean processed = true;
        switch (item.getItemId()) {
            case 0: {
                Intent intent = new Intent();
                intent.putExtra("SEARCH_DETAIL_TYPE", 1);
                intent.putExtra("KEY_OF_CACHE", cacheKey);
                intent.putExtra("map_showpoi_single", false);
                // The map is opened on the result under key 0, whatever page is shown.
                HomeNavigator.showOnMap(this, intent, ((POI) pois.get(0)).getPlace());
                break;
            }
            case R.id.menu_home:
                HomeNavigator.goHome(this);
                break;
            case R.id.menu_exit:
                showDialog(3927450);
                break;
            default:
                processed = false;
                break;
        }
        return processed;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // highlightIndex is inherited; the list selection is restored to it on each resume.
        resultList.setSelection(highlightIndex);
    }
}
