/*
 * Runs a screen for finding a place by typed or spoken name and by category, scoped by a location
 * drop-down. onCreate builds the text box with a cursor-backed suggestion drop-down, the location
 * button and a CategoryBoard, then hands listener objects a reference to this activity. Those
 * listeners can reach the package-level methods updateSuggestions, saveCategorySearch, searchLocal
 * and startFind. searchLocal runs a feature check for the chosen country, and startFind packs the
 * location and text into a SearchCriteria for a NavigationLauncher. The back key first cancels a
 * pending request through dialogHelper, then steps back through category levels, and only then
 * leaves the screen.
 */
package com.jalnetec.app.atlasbook.search;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.jalnetec.app.atlasbook.category.CategoryNode;
import com.jalnetec.app.atlasbook.commonui.BaseActivity;
import com.jalnetec.app.atlasbook.commonui.LocWizardDropDownBtn;
import com.jalnetec.app.atlasbook.commonui.SearchAutoCompleteTextView;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.CacheEntry;
import com.jalnetec.app.atlasbook.core.query.SearchCriteria;
import com.jalnetec.app.atlasbook.core.query.SearchRequest;
import com.jalnetec.app.atlasbook.core.store.SuggestionStore;
import com.jalnetec.app.atlasbook.feature.FeatureManager;
import com.jalnetec.app.atlasbook.feature.FeatureState;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.DialogUtil;
import com.jalnetec.app.util.HomeNavigator;
import com.jalnetec.app.util.LocationLookupException;
import com.jalnetec.app.util.log.Logger;
import com.jalnetec.nb.data.Location;
import com.jalnetec.nb.data.Place;
import com.vznavigator.Tablet.R;

public class FindBusinessView extends BaseActivity {

    public static final int MAX_WIDTH_DP = 200;
    public static final int MAX_HEIGHT_DP = 175;
    String savedText;
    Context appContext;
    LocWizardDropDownBtn locationDropDown;
    CategoryBoard categoryBoard;
    SearchAutoCompleteTextView searchText;
    private ImageView asrImageView;
    private ImageButton asrButton;
    private ImageView moreButton;
    private String sessionKey;
    public static final int REQUEST_PICK_PLACE = 1;
    public static final int REQUEST_PICK_CATEGORY = 2;
    // -999 marks that no request is pending
    int pendingRequest = -999;
    Handler handler = new Handler();
    SimpleCursorAdapter cursorAdapter;
    private SimpleCursorAdapter suggestionAdapter;
    CategoryNode selectedCategory;
    boolean fromMap;
    SuggestionStore suggestionStore;
    boolean pendingClear = false;
    View.OnClickListener moreClickListener = new FindClickListener(this);
    FindBusinessDialogHelper dialogHelper = new FindBusinessDialogHelper(this);

    /**
     * Wraps a cursor in an adapter that shows its POI_NAME column in each drop-down row. The
     * filter provider re-queries as the user types, and the converter turns a picked row back into
     * text for the box. The adapter holds the cursor from then on, so the cursor is released by
     * calling changeCursor on the adapter, as updateSuggestions and onDestroy do.
     */
    private SimpleCursorAdapter createAdapter(Cursor cursor)
    {
        SimpleCursorAdapter adapter = new SimpleCursorAdapter(this,
                R.layout.simple_dropdown_list_item, cursor, new String[] {
                    "POI_NAME"
                }, new int[] {
                    R.id.dropdown_text
                });
        adapter.setFilterQueryProvider(new SuggestionFilterProvider(this));

        adapter.setCursorToStringConverter(new SuggestionStringConverter(this));
        return adapter;
    }

    /**
     * Records the current non-empty text as a recent search of type 0, then re-queries the store
     * with it and installs a fresh adapter. The old suggestion adapter's cursor is released only
     * after the new adapter is set, so the text box never points at a closed cursor. Empty text or
     * a null cursor leaves the adapter as it was, and a LocationLookupException is only logged.
     */
    final void updateSuggestions()
    {
        try {
            String name = searchText.getText().toString();
            if (name != null && name.length() > 0) {
                CommonUtils.saveRecentSearch(this, 0, name);
                Cursor cursor = suggestionStore.query(name);
                if (cursor != null) {
                    SimpleCursorAdapter adapter = createAdapter(cursor);
                    searchText.setAdapter(adapter);
                    if (suggestionAdapter != null)
                        suggestionAdapter.changeCursor(null);
                    suggestionAdapter = adapter;
                }
            }
        } catch (LocationLookupException e) {
            Logger.e(this, e.toString());
        }
    }

    /**
     * Records the text like updateSuggestions, but passes the category board's selected name
     * instead of the fixed 0 and does not refresh the suggestions.
     */
    final void saveCategorySearch()
    {
        try {
            String name = searchText.getText().toString();
            if (name != null && name.length() > 0) {
                CommonUtils.saveRecentSearch(this, categoryBoard.getSelectedName(), name);
            }
        } catch (LocationLookupException e) {
            Logger.e(this, e.toString());
        }
    }

    /**
     * Sends a request of query type 6 through sendCommand with dialogHelper as the receiver, then
     * writes a single space into the text box. onKeyDown calls this on back while dialogHelper
     * reports a request pending.
     */
    private void cancelPending()
    {
        SearchRequest request = new SearchRequest();
        request.setQueryType(6);
        AppContext.getInstance(this).sendCommand(8043,
                new Object[] {
                    request
                }, dialogHelper);
        searchText.setText(" ");
    }

    /**
     * Returns the text, the location drop-down and the category board to their start state. In the
     * shown code it is reached only from the clear-all menu item, which onCreateOptionsMenu hides.
     */
    private void clearAll()
    {
        searchText.setText("");
        locationDropDown.resetToDefault();
        locationDropDown.onWizardClosed();
        locationDropDown.refresh();
        categoryBoard.reset();
    }

    /**
     * Only with type code 2 does the drop-down supply a saved Place, and only then is its country
     * passed to the LOCSRCH feature check. A place without a location, or any other type code,
     * leaves the country as the empty string. The search itself continues in
     * LocalSearchFeatureCallback.
     */
    final void searchLocal()
    {
        String country = "";

        if (locationDropDown.getTypeCode() == 2) {
            Place place = locationDropDown.getPlaceAndSave();
            Location location = place.getLocation();
            if (location == null)
                country = "";
            else
                country = location.getCountry();
        }

        FeatureState.prepare("LOCSRCH", country);
        FeatureManager.getInstance().checkFeature("LOCSRCH", new LocalSearchFeatureCallback(this), new String[] {
            country
        });

    }

    /**
     * A successful, non-empty result replaces the text, moves the cursor to its end, turns off
     * keyboard input and clicks the find button so the search starts at once. A failed or empty
     * result puts savedText back instead.
     */
    @Override
    protected void onSpeechRecognized(int resultType, String speech)
    {
        if (resultType == Activity.RESULT_OK) {
            if (speech != null && speech.length() > 0) {
                searchText.setText(speech);
                searchText.setSelection(speech.length());
                searchText.setInputType(InputType.TYPE_NULL);
                moreButton.performClick();
            } else {
                searchText.setText(savedText);
                searchText.setSelection(savedText.length());
            }

        } else {
            searchText.setText(savedText);
            searchText.setSelection(savedText.length());
        }

    }

    /**
     * With type code 2 the search is centred on the picked place's latitude and longitude with
     * spatial mode 2; any other type code is used directly as the spatial mode. name becomes the
     * criteria's category and is also passed to the launcher, while the box text becomes the
     * search text.
     */
    protected void startFind(String name)
    {
        SearchCriteria criteria = new SearchCriteria();
        if (locationDropDown.getTypeCode() == 2) {
            criteria.setSpatialMode(2);
            Place place = locationDropDown.getPlaceAndSave();
            Location location = place.getLocation();
            criteria.setLatitude(location.getLatitude());
            criteria.setLongitude(location.getLongitude());
        } else {
            criteria.setSpatialMode(locationDropDown.getTypeCode());
        }

        criteria.setCategory(name);
        criteria.setSearchText(searchText.getText().toString());

        new NavigationLauncher(this, "FIND_BUS", name, criteria).start();
    }

    /**
     * Layout mode 1 gets a two-line wrapping text box and the long button images; any other mode
     * gets a single horizontally scrolling line and the normal images. Both onCreate and
     * onConfigurationChanged call this, so it must run only after moreButton and asrImageView are
     * looked up.
     */
    protected void updateLayoutForWidth()
    {
        if (CommonUtils.getLayoutMode(appContext) == 1) {
            searchText.setLines(2);
            searchText.setHorizontallyScrolling(false);
            searchText.setMaxLines(2);
            moreButton.setBackgroundResource(R.drawable.find_button_long);
            asrImageView.setBackgroundResource(R.drawable.asr_button_long);
        } else {
            searchText.setLines(1);
            searchText.setHorizontallyScrolling(true);
            moreButton.setBackgroundResource(R.drawable.find_button);
            asrImageView.setBackgroundResource(R.drawable.asr_button);

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        updateLayoutForWidth();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The store is fetched first because createAdapter, further down, queries it for the
        // initial suggestions.
        suggestionStore = AppContext.getInstance(this).getDataManager().getSuggestionStore();
        CommonUtils.applyScreenSettings(this);
        setContentView(R.layout.find_business_view);
        DialogUtil.setupLayout(this, R.id.find_business_parent);

        appContext = getApplicationContext();

        ((TextView) findViewById(R.id.fb_name)).setText(R.string.IDS_FIND_A_PLACE);
        searchText = (SearchAutoCompleteTextView) findViewById(R.id.fb_text);
        searchText.setHintRes(R.string.IDS_ENTER_PLACE_NAME);

        // prefill the search text passed by the caller
        String searchtext = getIntent().getStringExtra("search_what");

        if (searchtext != null) {
            searchText.setText(searchtext);
        }

        // The first adapter lists every stored suggestion and stays in cursorAdapter until
        // onDestroy, while later queries only replace suggestionAdapter.
        cursorAdapter = createAdapter(suggestionStore.queryAll());
        cursorAdapter.registerDataSetObserver(new SuggestionDataObserver(this));
        // -2 is the value of WRAP_CONTENT, so the drop-down takes the width of its rows.
        searchText.setDropDownWidth(-2);
        searchText.setAdapter(cursorAdapter);
        searchText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        searchText.setOnLongClickListener(new SearchTextLongClickListener(this));
        searchText.setOnClickListener(new SearchTextClickListener(this));
        searchText.setKeyListener(this, new SearchTextKeyListener(this));
        searchText.setOnEditorActionListener(new SearchTextEditorActionListener(this));

        asrButton = (ImageButton) findViewById(R.id.asr_btn);
        asrButton.setOnClickListener(new AsrClickListener(this));
        moreButton = (ImageView) findViewById(R.id.fb_text_more);

        if (CommonUtils.isBingEnabled(appContext)) {
            ((ImageView) findViewById(R.id.fb_bing_logo)).setVisibility(View.VISIBLE);
        }
        moreButton.setOnClickListener(moreClickListener);
        // asrImageView is the same asr_btn view as asrButton, kept as an ImageView so
        // updateLayoutForWidth can change its background.
        asrImageView = (ImageView) findViewById(R.id.asr_btn);
        // Must follow the lookups of moreButton and asrImageView, which this call restyles.
        updateLayoutForWidth();

        LinearLayout spinnerContainer = (LinearLayout) findViewById(R.id.fb_spinner_container);
        locationDropDown = new LocWizardDropDownBtn(this);
        locationDropDown.setType((byte) 1);
        locationDropDown.setOnContentChangedListener(new LocationChangedListener(this));
        spinnerContainer.addView(locationDropDown, new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT));

        fromMap = getIntent().getBooleanExtra("from_map", false);

        LinearLayout listParent = (LinearLayout) findViewById(R.id.fb_list_parent);
        // On a fresh activity categoryBoard is still null; otherwise the older board is removed
        // before a new one is added.
        if (categoryBoard != null) {
            listParent.removeView(categoryBoard);
        }
        categoryBoard = new CategoryBoard(this);
        categoryBoard.setTrigger(new CategoryTrigger(this));
        if (selectedCategory != null) {
            categoryBoard.restoreSelection(selectedCategory.getSelection());
        } else {
            categoryBoard.restoreSelection(null);
        }
        listParent.addView(categoryBoard,
                new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                        LayoutParams.WRAP_CONTENT, 1.0f));

        // A category code from the intent preselects that category once. Afterwards the extra is
        // overwritten with its own key name, which this check treats as already used, so
        // recreating the screen with the same intent does not apply it again.
        if (getIntent().getStringExtra("searchCatCode") != null
                && !getIntent().getStringExtra("searchCatCode").equalsIgnoreCase(
                        "searchCatCode")) {
            selectedCategory = AppContext.current().getCategoryManager().findByCode(
                    getIntent().getStringExtra("searchCatCode"));
            categoryBoard.restoreSelection(selectedCategory);
            // mark the passed category code as consumed
            getIntent().putExtra("searchCatCode", "searchCatCode");
        }
        categoryBoard.setOnCategorySelectedListener(new CategorySelectedListener(this));

        // Set after any prefill: plain text with auto-complete and multi-line IME input.
        searchText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE
                | InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE);
        // The category board, not the text box, starts with focus.
        categoryBoard.requestFocus();
    }

    /**
     * Maps the ids given to showDialog to their builders. The three request-error dialogs come
     * from dialogHelper, the exit dialog comes from DialogUtil, and an unknown id yields null.
     */
    @Override
    protected Dialog onCreateDialog(int id)
    {
        switch (id) {
            case 3927453:
                return dialogHelper.createRequestFailedDialog();
            case 3927451:
                return dialogHelper.createRequestTimeoutDialog();
            case 3927452:
                return dialogHelper.createNetworkFailedDialog();
            case 3927450:
                return DialogUtil.createExitDialog(this);
        }
        return null;

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.option_menu_with_clear, menu);
        // The clear-all item is inflated but hidden on this screen.
        menu.findItem(R.id.menu_clear_all).setVisible(false);
        return true;
    }

    /**
     * Back is handled in order: cancel a pending request, else step the category board back a
     * level and reset it, else let the superclass leave the screen. Except for that last case,
     * this returns false without calling the superclass, which also applies to every other key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (dialogHelper.isRequestPending()) {
                    cancelPending();
                } else {
                    if (categoryBoard.hasPreviousLevel()) {
                        categoryBoard.goBack();
                        categoryBoard.reset();
                    } else {
                        return super.onKeyDown(keyCode, event);
                    }
                }
                break;
        }
        return false;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.menu_home:
                HomeNavigator.goHome(this);
                break;
            case R.id.menu_exit:
                showDialog(3927450);
                break;
            case R.id.menu_clear_all:
                clearAll();
                break;
            default:
                result = false;
        }
        return result;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog d)
    {
        if (id == 3927453)
            d = dialogHelper.createRequestFailedDialog();
        else if (id == 3927452)
            d = dialogHelper.createNetworkFailedDialog();
        super.onPrepareDialog(id, d);
    }

    /**
     * pendingRequest is reset to -999 on every resume, so a request id is looked up in the request
     * cache at most once.
     */
    @Override
    protected void onResume()
    {
        super.onResume();

        if (pendingRequest != -999) {
            CacheEntry entry = AppContext.getInstance(this).getRequestCache().getEntry(pendingRequest);
            if (entry != null && entry.getResults().size() == 0) {
            }
        }

        pendingRequest = -999;

    }

    /**
     * changeCursor(null) closes each adapter's current cursor before the activity is torn down.
     * Either adapter may still be null.
     */
    @Override
    protected void onDestroy()
    {
        if (suggestionAdapter != null)
            suggestionAdapter.changeCursor(null);
        if (cursorAdapter != null)
            cursorAdapter.changeCursor(null);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params)
    {
        super.onWindowAttributesChanged(params);
    }
}
