/*
 * Shows the user's saved searches as a list, narrows it by the typed text, and reopens a chosen
 * entry as a new search around the place picked in the location drop-down. onCreate builds the
 * views. onResume reloads history from the data store and binds it through populateList, and item
 * clicks go through helper listeners to openLocation, which gates the search on a feature check
 * for the selected region. startFindBus turns a history item plus the drop-down's location type
 * into search criteria and starts the task. Clearing history is confirmed by dialog and sent as a
 * request handled by the shared SearchDialogs helper, which also supplies the progress, prompt and
 * error dialogs.
 */
package com.jalnetec.app.atlasbook.search;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Adapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.jalnetec.app.atlasbook.commonui.BaseActivity;
import com.jalnetec.app.atlasbook.commonui.LocWizardDropDownBtn;
import com.jalnetec.app.atlasbook.commonui.SearchEditTextView;
import com.jalnetec.app.atlasbook.commonui.FilterAdapter;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.data.SearchHistoryItem;
import com.jalnetec.app.atlasbook.core.criteria.AccountCriteria;
import com.jalnetec.app.atlasbook.core.query.SearchCriteria;
import com.jalnetec.app.atlasbook.core.query.SearchRequest;
import com.jalnetec.app.atlasbook.feature.FeatureManager;
import com.jalnetec.app.atlasbook.feature.FeatureState;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.DialogFactory;
import com.jalnetec.app.util.DialogUtil;
import com.jalnetec.app.util.HomeNavigator;
import com.jalnetec.nb.data.Location;
import com.jalnetec.nb.data.Place;
import com.vznavigator.Tablet.R;

import java.util.ArrayList;
import java.util.Hashtable;

public class FindMySearchActivity extends BaseActivity {
    /**
     * Keys of each row map; populateList binds them to the term and category text views and also
     * uses them as the filter fields.
     */
    private static final String KEY_TERM = "key_term";
    private static final String KEY_CATEGORY = "key_category";
    /**
     * Menu.FIRST is 1; onOptionsItemSelected and onPrepareOptionsMenu find the clear item by this
     * id.
     */
    private static final int MENU_CLEAR_ID = Menu.FIRST;
    /**
     * Id passed to showDialog for the delete confirmation; onCreateDialog reaches its switch only
     * when the id matches none of the helper or exit dialog ids.
     */
    private static final int DIALOG_CLEAR_ID = 0;
    private SearchEditTextView searchEditText;
    ListView resultList;
    int cacheKey = -999;
    Handler handler = new Handler();
    LocWizardDropDownBtn locationDropDown;
    /**
     * When non-null, translates a position in the displayed list to an index into the full history
     * list given to openLocation; when null, positions are used unchanged.
     */
    Integer[] positionMap;
    /**
     * Category of the history item last opened; clearSearchHistory reads it to pick the account or
     * the search clear request, and it is null before openLocation first runs.
     */
    private String searchType;

    SearchDialogs dialogs = new SearchDialogs(this);

    /**
     * The item's category serves as both the task label and the criteria category, while its
     * stored term becomes the search text.
     */
    void startFindBus(SearchHistoryItem result) {
        String term = result.getCategory();
        SearchCriteria criteria = new SearchCriteria();
        // location type 2 uses the coordinates of the selected place
        if (locationDropDown.getTypeCode() == 2) {
            criteria.setSpatialMode(2);
            Location location = locationDropDown.getPlace().getLocation();
            criteria.setLatitude(location.getLatitude());
            criteria.setLongitude(location.getLongitude());
        } else {
            // Any other type code is passed through as the spatial mode, with no coordinates set.
            criteria.setSpatialMode(locationDropDown.getTypeCode());
        }
        criteria.setCategory(term);
        criteria.setSearchText(result.getTerm());
        FindBusTask bs = new FindBusTask(this, "FIND_BUS", term, criteria);
        bs.start();
    }

    /**
     * Example: with positionMap {4, 9} a click on position 1 opens results.get(9); with no map it
     * opens results.get(1).
     */
    void openLocation(ArrayList results, int position) {
        int index = position;
        if (positionMap != null) {
            index = positionMap[position];
        }
        SearchHistoryItem result = (SearchHistoryItem) results.get(index);
        searchType = result.getCategory();
        // Region stays empty when the drop-down has no place or the place has no location, and
        // that empty region is still recorded and sent to the feature check.
        String region = "";
        Place nBPlace = locationDropDown.getPlace();
        if (nBPlace != null && nBPlace.getLocation() != null) {
            region = nBPlace.getLocation().getCountry();
        }
        FeatureState.setRegion("LOCSRCH", region);
        FeatureManager fmanager = FeatureManager.getInstance();
        // The search itself continues in LocationSearchCallback, which receives the chosen item;
        // this method only records the region and requests the check.
        fmanager.checkFeature("LOCSRCH", new LocationSearchCallback(this, result), new String[] { region });
    }

    /**
     * Builds one map per history item, in list order, holding the term and a label made of the
     * localized category prefix and the category's display name from the category manager.
     */
    private void populateList(ArrayList r, boolean no) {
        ArrayList data = new ArrayList();
        for (SearchHistoryItem result : (ArrayList<SearchHistoryItem>) r) {
            String type = AppContext.getInstance(this).getCategoryManager().getCategory(result.getCategory()).getName();
            Hashtable m = new Hashtable();
            m.put(KEY_TERM, result.getTerm());
            m.put(KEY_CATEGORY, getString(R.string.IDS_CATEGORY) + " " + type);
            data.add(m);
        }

        SimpleAdapter adapter = new SimpleAdapter(this, data, R.layout.mysearch_result_item_info, new String[] { KEY_TERM,
                KEY_CATEGORY }, new int[] { R.id.search_res_term_text, R.id.search_res_category_text });
        resultList.setAdapter(adapter);
        // The click listener receives the unfiltered list r, so a clicked position is looked up
        // through positionMap in openLocation when that map is set.
        resultList.setOnItemClickListener(new SearchResultClickListener(this, r));
        // The filter adapter is tied to the search text view, gets the same rows, layout and
        // bindings, and matches on both the term and the category label; its listener is attached
        // before apply is called.
        FilterAdapter filterAdapter = new FilterAdapter(this, searchEditText,
                R.layout.mysearch_result_item_info, new String[] { KEY_TERM, KEY_CATEGORY }, new int[] {
                        R.id.search_res_term_text, R.id.search_res_category_text }, data, new String[] { KEY_TERM,
                        KEY_CATEGORY });
        filterAdapter.setFilterListener(new SearchResultFilterListener(this));
        filterAdapter.apply();
    }

    private void loadHistory() {
        // History is read from the data store ordered by its clientModTime field.
        ArrayList<SearchHistoryItem> r = AppContext.getInstance(this).getDataStore().getSearchHistory()
                .query("clientModTime", false);
        populateList(r, false);
    }

    final void refresh() {
        CommonUtils.applySettings(this);
        loadHistory();
    }

    /**
     * Counts as changed when any text is typed or the location drop-down flags a change; the back
     * key uses this to ask before leaving.
     */
    private boolean hasChanges() {
        return searchEditText.getText().length() > 0 || locationDropDown.isChangeFlagged();
    }

    final void clearSearchHistory() {
        // searchType is compared without case, so "acc" also selects the account request; a null
        // searchType falls to the search request.
        if (searchType != null && searchType.equalsIgnoreCase("ACC")) {
            AccountCriteria ctr = new AccountCriteria();
            // Both branches use request or query type 6 and pass dialogs as the callback for the
            // request.
            ctr.setRequestType(6);
            AppContext.getInstance(this).sendRequest(8039, new Object[] { ctr }, dialogs);
        } else {
            SearchRequest sr = new SearchRequest();
            sr.setQueryType(6);
            AppContext.getInstance(this).sendRequest(8043, new Object[] { sr }, dialogs);
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Settings are applied before setContentView; the list is not filled here, since onResume
        // loads it.
        CommonUtils.applySettings(this);
        setContentView(R.layout.find_mysearch_view);
        ((TextView) findViewById(R.id.fb_name)).setText(R.string.IDS_MY_SEARCHES);
        LinearLayout fbSpinnerContainer = (LinearLayout) findViewById(R.id.fb_spinner_container);
        locationDropDown = new LocWizardDropDownBtn(this);
        locationDropDown.setType((byte) 1);
        locationDropDown.setOnContentChangedListener(new LocationDropDownListener(this));
        fbSpinnerContainer.addView(locationDropDown, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        searchEditText = (SearchEditTextView) findViewById(R.id.loc_wizard_list_text);
        searchEditText.setHintRes(R.string.IDS_PLACE_NAME);
        resultList = (ListView) findViewById(R.id.loc_wizard_list);
        resultList.setCacheColorHint(android.graphics.Color.TRANSPARENT);
        resultList.setOnItemSelectedListener(new SearchResultSelectedListener(this));
        // The empty view is shown in place of the list while the adapter has no rows.
        resultList.setEmptyView(findViewById(R.id.loc_wizard_list_empty_text));
    }

    @Override
    protected final Dialog onCreateDialog(int id) {
        // 3927450 is the exit dialog, 3927451-3927453 are provided by the dialog helper
        Dialog d = id == 3927453 ? dialogs.createPromptDialog()
                : id == 3927451 ? dialogs.createProgressDialog()
                        : id == 3927452 ? dialogs.createErrorDialog()
                                : id == 3927450 ? DialogUtil.createExitDialog(this) : null;
        if (d != null) {
            return d;
        }
        // Only ids matching neither a helper dialog nor the exit dialog reach this switch, and any
        // id other than DIALOG_CLEAR_ID returns null.
        switch (id) {
            case DIALOG_CLEAR_ID:
                d = DialogFactory.createBuilder(this, false).setMessage(R.string.IDS_DELETE_MY_SEARCHES).setPositiveButton(
                        R.string.IDS_YES, new DeleteConfirmListener(this)).setNegativeButton(R.string.IDS_NO,
                        new DeleteCancelListener(this)).create();
                break;
        }
        return d;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The title joins the two localized words with a space; the inflated basic menu supplies
        // the home and exit items handled in onOptionsItemSelected.
        String str = getString(R.string.IDS_CLEAR) + " " + getString(R.string.IDS_MY_SEARCHES);
        menu.add(0, MENU_CLEAR_ID, 0, R.string.IDS_CLEAR).setTitle(str).setIcon(R.drawable.menu_erase_all);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.basic_option_menu, menu);
        return true;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isStarted = false;
        // Only the back key is handled; every other key returns false without reaching the base
        // class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While a request is in progress, back calls clearSearchHistory instead of leaving.
            if (dialogs.isRequestInProgress()) {
                clearSearchHistory();
            } else {
                // With unsaved input the user is asked to confirm, and the key is reported as
                // unhandled.
                if (hasChanges()) {
                    DialogUtil.showConfirmDialog(this, R.string.IDS_CHANGES_WILL_BE_LOST_CONTINUE, R.string.IDS_YES,
                            R.string.IDS_NO);
                    isStarted = false;
                } else {
                    isStarted = super.onKeyDown(keyCode, event);
                }
            }
        }
        return isStarted;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        boolean processed = true;
        switch (item.getItemId()) {
            case MENU_CLEAR_ID:
                showDialog(DIALOG_CLEAR_ID);
                break;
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
    protected final void onPrepareDialog(int id, Dialog dialog) {
        if (id == 3927453) {
            dialog = dialogs.createPromptDialog();
        } else if (id == 3927452) {
            dialog = dialogs.createErrorDialog();
        }
        super.onPrepareDialog(id, dialog);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        Adapter adapter = resultList.getAdapter();
        int count = adapter.getCount();
        // The clear item is disabled while the list adapter has no rows.
        if (count == 0) {
            menu.findItem(MENU_CLEAR_ID).setEnabled(false);
        } else {
            menu.findItem(MENU_CLEAR_ID).setEnabled(true);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected final void onResume() {
        super.onResume();
        // History is reloaded on each resume so entries added while away appear.
        loadHistory();
        // pendingRequestCode is inherited; any value other than -1 is used as the list position to
        // select.
        if (pendingRequestCode != -1) {
            resultList.setSelection(pendingRequestCode);
        }
    }
}
