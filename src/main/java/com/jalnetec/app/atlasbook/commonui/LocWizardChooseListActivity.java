/*
 * Lets the user pick a location for a wizard step from one of several lists chosen by wizardMode:
 * favorites (2), recent places (3), places by country or nearby (6), and contact postal addresses
 * (7). onCreate reads the launch extras and sets up the title, the search field and the list;
 * onResume reloads the list through loadByMode and replays the chosen sort order. A pick either
 * fills a WizardController and finishes with RESULT_OK, or, in search-address-place mode, copies
 * the list into the CityInfoCache and then opens the place on the map or sends a service request.
 * Lookup results come back through handleSearchResult and handleAirportResult, which may open a
 * result-list activity whose RESULT_OK also closes this screen. The fields wizardMode,
 * searchAddressPlaceMode, fromMap, contactId and the loaded lists are shared state that these
 * paths read.
 */
package com.jalnetec.app.atlasbook.commonui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.jalnetec.app.atlasbook.ActivityStack;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.AppSettings;
import com.jalnetec.app.atlasbook.core.CityInfoCache;
import com.jalnetec.app.atlasbook.core.data.CurrentLocation;
import com.jalnetec.app.atlasbook.core.data.PlaceColumns;
import com.jalnetec.app.atlasbook.core.lookup.LookupResult;
import com.jalnetec.app.atlasbook.search.AddressResultList;
import com.jalnetec.app.atlasbook.search.AirportResultList;
import com.jalnetec.app.atlasbook.search.ContactEntry;
import com.jalnetec.app.atlasbook.search.FavoriteDetailActivity;
import com.jalnetec.app.atlasbook.search.LabelRenderer;
import com.jalnetec.app.util.ActivityUtil;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.DialogFactory;
import com.jalnetec.app.util.DialogUtil;
import com.jalnetec.app.util.HomeNavigator;
import com.jalnetec.app.util.log.Logger;
import com.jalnetec.nb.data.Category;
import com.jalnetec.nb.data.Location;
import com.jalnetec.nb.data.Place;
import com.vznavigator.Tablet.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class LocWizardChooseListActivity extends BaseActivity {

    /**
     * Activity component for choose from list screen when setting
     * location/position.<br>
     */

    /*
     * (non-Javadoc)
     * 
     * @see
     * android.app.Activity#onActivityResult(int,
     * int, android.content.Intent)
     */
    @Override
    protected void onActivityResult(int iRequestCode, int iResultCode,
            Intent iData) {
        // A successful return from a result list opened by handleSearchResult or
        // handleAirportResult means the child screen already recorded the choice, so this screen
        // passes RESULT_OK up to its own caller and closes as well.
        if (iRequestCode == REQUEST_CODE_PICK && iResultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
            if(iRequestCode == REQUEST_CODE_RESULT && iResultCode == RESULT_OK){
                setResult(RESULT_OK);
                finish();
            }
        // The superclass still receives every result, including the ones that closed this screen.
        super.onActivityResult(iRequestCode, iResultCode, iData);
    }
    
    private CountrySpinner countrySpinner;

    /**
     * Country used for place lookups. It starts from the settings value, is replaced by the
     * country_code extra when one is given, and isCountryDifferent compares it with the current
     * location's country.
     */
    String countryCode;

    /**
     * Set from the IS_ADD_NEW_FAVORITE extra. The add button is shown, and the automatic empty
     * view is withheld, only when this is true in favorites mode (2).
     */
    private boolean addFavoriteEnabled = false;

    SearchEditTextView searchEditText;

    ListView listView;

    /**
     * In favorites mode with the add button shown, this view is shown and hidden by hand.
     * Otherwise it is attached as the list's empty view in onCreate.
     */
    View emptyView;

    // location wizard mode
    int wizardMode = 0;

    // extra data of intents
    byte wizardType;
    
    // request code of the result lists.
    public static final int REQUEST_CODE_RESULT = 1001;
    /**
     * Request code used when AddressResultList and AirportResultList are launched;
     * onActivityResult closes this screen when either returns RESULT_OK.
     */
    public static final int REQUEST_CODE_PICK = 1001;

    // cache key of the last airport lookup
    private int lastCacheKey = -999;

    /**
     * Cleared in selectListPlace just before each freeform lookup request is sent.
     */
    boolean busy = false;

    /**
     * When true, a chosen item is stored in the city cache and shown as a search detail instead of
     * being returned to the wizard as a step result.
     */
    boolean searchAddressPlaceMode = false;

    /**
     * Shown by onKeyDown when the call key is pressed, but only if it is non-empty.
     */
    String searchKeyword = "";

    /**
     * These ids are both the option-menu item ids for the sort entries and the values stored in
     * sortOrder, so the two uses must stay equal.
     */
    private static final int MENU_SORT_RECENT = 0;

    private static final int MENU_SORT_NAME = 1;

    /**
     * Keys of each row map in the contacts list; FilterAdapter matches typed text against the name
     * and postal keys.
     */
    private static final String CONTACT_NAME_KEY = "CONTACT_NAME";

    private static final String CONTACT_POSTAL_KEY = "CONTACT_POSTAL";

    private static final String CONTACT_TYPE_KEY = "CONTACT_TYPE";

    /**
     * Used as the dialog kinds in createDialog and as the "next row has the same name" flag in
     * loadContacts; TYPE_DEFAULT also serves there as a zero length threshold.
     */
    private static final int TYPE_DEFAULT = 0;

    private static final int TYPE_ONE = 1;

    private static final int TYPE_TWO = 2;

    /**
     * Filled by loadFavorites with CurrentLocation items. Context-menu positions index into this
     * list, so its order must match the displayed rows; the sort methods keep them matched by
     * rendering the list again after sorting.
     */
    ArrayList favoritePlaces;

    /**
     * Recent places in their query order until a sort reorders them in place.
     */
    ArrayList recentPlaces;

    /**
     * Reset to null every time a list is rebuilt.
     */
    Integer[] cachedIndexes;
    
    /**
     * Raw country_code extra; selectListPlace prefers it, when non-empty, over the default
     * country.
     */
    private String countryOverride;

    private static final int MENU_DELETE_RECENT = 3;

    private static final int MENU_DELETE_FAVORITE = 4;

    /**
     * Bottom padding passed to setPadding, in pixels, for the add-favorite button layout in
     * portrait.
     */
    private static final int PADDING_BOTTOM = 10;

    /**
     * Keys of each row map in the favorites and recents lists; KEY_PHONE carries a drawable id,
     * not text.
     */
    private static final String KEY_NAME = "key_name";

    private static final String KEY_ADDRESS = "key_add";

    private static final String KEY_PHONE = "key_phone";
    
    /**
     * -1 means no re-sort. Favorites mode starts in name order; onOptionsItemSelected updates the
     * value, and applySort replays it after each reload in onResume.
     */
    private int sortOrder = -1;

    /**
     * Maximum number of places findNearby returns.
     */
    private static final int QUERY_LIMIT = 300;

    private static final Comparator NAME_COMPARATOR = new NameComparator();

    private static final Comparator RECENT_COMPARATOR = new RecentComparator();

    /**
     * Builder of the most recent selection; each selection path creates a new one for the current
     * wizardType.
     */
    WizardController resultBuilder;

    /**
     * from_map extra; when true, selections in search mode open the place on the map instead of
     * sending a service request.
     */
    boolean fromMap;

    /**
     * Created only once, because loadCountrySearch runs on every onResume and would otherwise add
     * one more watcher each time.
     */
    private SearchTextWatcher searchTextWatcher;

    /**
     * Cursors recorded through startManagingCursor; every access synchronizes on the list itself.
     */
    private ArrayList managedCursors = new ArrayList();

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so that the layout is inflated with it.
        CommonUtils.applyTheme(this);
        setContentView(R.layout.loc_wizard_choose_list_activity);

        // adjust positions of elements in the dialog panel.
        DialogUtil.setupPanel(this, R.id.l_r_main_panel);

        // Starting values taken from the app settings and the current location; the extras below
        // may replace countryCode.
        countryCode = AppContext.getInstance().getSettings().getCountryCode();
        currentLocation = AppContext.getInstance().getCurrentLocation()
                .getLocation();

        // load parameters
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // wizardMode indexes both the loc_wizard_items string array and ITEM_ICONS, so it must
            // be a valid index into each. Without the extra, or without any extras at all, it is
            // 1.
            wizardMode = bundle.getInt(
                    "LOC_WIZARD_SELECTED_POSITION",
                    1);
            searchAddressPlaceMode = bundle
                    .getBoolean("SEARCH_ADDRESS_PLACE_MODE");
            wizardType = bundle
                    .getByte("LOC_WIZARD_TYPE");
            addFavoriteEnabled = bundle.getBoolean("IS_ADD_NEW_FAVORITE",
                    false);
            
            // A missing country_code keeps the settings country; any non-null value, even an empty
            // one, replaces it.
            countryOverride = bundle.getString("country_code");
            countryCode = countryOverride == null ? countryCode
                    : countryOverride;
        } else {
            wizardMode = 1;
            searchAddressPlaceMode = false;
            wizardType = 0;
        }

        // set title bar information
        String label = getResources().getStringArray(R.array.loc_wizard_items)[wizardMode];
        int icon = LocWizardDropDownBtn.ITEM_ICONS[wizardMode];
        TextView textView = (TextView) findViewById(R.id.loc_wizard_list_name);
        ImageView imageView = (ImageView) findViewById(R.id.loc_wizard_list_img);
        textView.setText(label);
        imageView.setImageResource(icon);

        searchEditText = (SearchEditTextView) findViewById(R.id.loc_wizard_list_text);
        searchEditText.setEllipsize(TextUtils.TruncateAt.END);

        // config list view
        listView = (ListView) findViewById(R.id.loc_wizard_list);
        listView.setCacheColorHint(Color.TRANSPARENT);
        
        this.setTheme(R.style.Theme_Dialog);

        Logger.debug(this, "type is " + wizardType);

        // The increment is paired with the decrement in onDestroy.
        ActivityStack.count++;

        // add favorite in favorite mode
        Button button = (Button) findViewById(R.id.btn_add_new_favorite);
        button.setOnClickListener(new AddFavoriteClickListener(this));

        // Favorites open in name order; applySort in onResume reads this value.
        if(wizardMode == 2) {
            sortOrder = MENU_SORT_NAME;
        }
        
        emptyView = findViewById(R.id.loc_wizard_list_empty_text);
        // When the add-favorite button is visible, the list gets no automatic empty view, and
        // loadFavorites shows or hides emptyView itself.
        if (wizardMode == 2
                && addFavoriteEnabled) {
            button.setVisibility(View.VISIBLE);
            // Portrait gets extra bottom padding under the button; onConfigurationChanged sets or
            // clears the same padding when the orientation changes.
            if (CommonUtils.getOrientation(this) == Configuration.ORIENTATION_PORTRAIT) {
                ViewGroup layout = (ViewGroup) findViewById(R.id.btn_add_new_favorite_layout);
                layout.setPadding(0, 0, 0, LocWizardChooseListActivity.PADDING_BOTTOM);
            }
        } else {
            listView.setEmptyView(emptyView);
        }

        // Read again from the intent, so it is set whether or not the other extras were present.
        fromMap = getIntent().getBooleanExtra(
                "from_map", false);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * android.app.Activity#onCreateDialog(int)
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        // The large ids map to ChooseDialogs dialogs or the exit dialog; ids 1 and 2 are the
        // single-delete confirmations shown from onContextItemSelected. Any other id returns null.
        if (id == 3927453) {
            return dialogFactory.createDialogOne();
        }
        if (id == 3927451) {
            return dialogFactory.createDialogTwo();
        }
        if (id == 3927452) {
            return dialogFactory.createDialogThree();
        }
        if (id == 3927450) {
            return DialogUtil.createExitDialog(this);
        }
        if (id == 1) {
            return createDialog(TYPE_ONE);
        }
        if (id == 2) {
            return createDialog(TYPE_TWO);
        }
        return null;
    }

    /**
     * Builds a yes/no confirmation for deleting one favorite (TYPE_ONE) or one recent search
     * (TYPE_TWO); any other type returns null. onContextItemSelected stores the pressed row in
     * pendingRequestCode before showing either dialog.
     */
    private AlertDialog createDialog(int type) {
        AlertDialog dialog = null;
        if (type == TYPE_ONE) {
            dialog = DialogFactory
                    .createBuilder(this, false)
                    .setMessage(getString(R.string.IDS_DELETE_THIS_FAVORITE))
                    .setPositiveButton(R.string.IDS_YES,
                            new ConfirmDeleteFavoriteYes(this))
                    .setNegativeButton(R.string.IDS_NO,
                            new ConfirmDeleteFavoriteNo(this)).create();
        } else if (type == TYPE_TWO) {
            dialog = DialogFactory
                    .createBuilder(this, false)
                    .setMessage(getString(R.string.IDS_DELETE_THIS_RECENT_SEARCH))
                    .setPositiveButton(R.string.IDS_YES,
                            new ConfirmDeleteRecentYes(this))
                    .setNegativeButton(R.string.IDS_NO,
                            new ConfirmDeleteRecentNo(this)).create();
        }
        return dialog;
    }

    /**
     * Has two paths. In wizard use, the place at selectedIndex becomes the step result and the
     * screen closes. In search-address-place mode, the whole list goes into the city cache with
     * the selection as the starting position, so a detail view can page through all the entries.
     */
    protected void onPlaceSelected(ArrayList places, int selectedIndex) {
        if (!searchAddressPlaceMode) {
            Place place = (Place) places.get(selectedIndex);
            // Favorites (mode 2) show formatPlaceName rather than the full formatted place. If
            // that name is empty and the item is a CurrentLocation, its stored name is used
            // instead.
            String label = CommonUtils.formatPlace(place);
            if (wizardMode == 2 && label != null) {
                label = CommonUtils.formatPlaceName(place);
            }
            if (wizardMode == 2 && label != null
                    && label.length() == 0
                    && place instanceof CurrentLocation) {
                label = ((CurrentLocation)place).getName();
            }
            
            // The builder receives step, coordinates, icon and label, and the place before
            // setResult and finish run, so the caller sees RESULT_OK only after the result is
            // filled in.
            resultBuilder = WizardController.create(this, wizardType);
            resultBuilder.setStep(wizardMode).setCoordinates(
                    place.getLocation().getLatitude(),
                    place.getLocation().getLongitude()).setLabel(
                    LocWizardDropDownBtn.ITEM_ICONS[wizardMode], label)
                    .setPlace(place);

            setResult(RESULT_OK);
            finish();
        } else {
            // Keys are the Integer positions 0 to n-1, so the cache entry keeps the list order.
            // For example, three places are stored under keys 0, 1 and 2, and a selectedIndex of 2
            // points at the last one.
            Hashtable paTable = new Hashtable();
            for (int i = 0; i < places.size(); i++) {
                paTable.put(i, places.get(i));
            }
            CityInfoCache cache = AppContext.getInstance().getCityInfoCache();
            int cacheKey = cache.store((byte) 9,
                    paTable, (short) 1);

            // setPosition marks which cached entry is shown first.
            cache.getEntry(cacheKey).setPosition(selectedIndex);
            // The map path reuses this activity's own intent and adds the cache key, a detail type
            // that depends on the mode (9 for mode 2, 10 for mode 3, none otherwise) and the
            // single-POI flags.
            if (fromMap) {
                Place place = (Place) places.get(selectedIndex);
                Intent intent = getIntent();
                intent.putExtra("KEY_OF_CACHE", cacheKey);
                if (wizardMode == 2) {
                    intent.putExtra("SEARCH_DETAIL_TYPE",
                            9);
                } else if (wizardMode == 3) {
                    intent.putExtra("SEARCH_DETAIL_TYPE",
                            10);
                }
                intent.putExtra("map_showpoi_single",
                        true);
                intent.putExtra("map_showpoi_ignore_premium",false);
                HomeNavigator.openPlaceOnMap(this, intent, place);
            } else {
                // Without the map, the service request carries the same detail type and the cache
                // key; modes other than 2 and 3 send no request.
                if (wizardMode == 2) {
                    AppContext.getService(this).sendRequest(
                            8009,
                            new Object[] {
                                    Integer
                                            .valueOf(9),
                                    Integer.valueOf(cacheKey) }, null);
                } else if (wizardMode == 3) {
                    AppContext.getService(this).sendRequest(
                            8009,
                            new Object[] {
                                    Integer
                                            .valueOf(10),
                                    Integer.valueOf(cacheKey) }, null);
                }
            }
        }
    }

    /**
     * Follows the same split as onPlaceSelected, but the list holds Location objects, so a Place
     * carrying an airports category is built around the chosen one.
     */
    protected void onAirportSelected(List airports, int selectedIndex) {

        if (!searchAddressPlaceMode) {
            Location loc = ((Location) airports.get(selectedIndex));
            // The label is the formatted address, because a bare Location has no place name.
            String label = CommonUtils.formatAddress(loc, true);
            Place place = new Place();
            Category category = new Category("XLB", getString(R.string.IDS_AIRPORTS));
            place.addCategory(category);
            place.setLocation(loc);
            
            resultBuilder = WizardController.create(this, wizardType);
            resultBuilder.setStep(wizardMode).setCoordinates(
                    loc.getLatitude(), loc.getLongitude()).setLabel(
                    LocWizardDropDownBtn.ITEM_ICONS[wizardMode], label)
                    .setPlace(place);
            
            setResult(RESULT_OK);
            finish();
        } else {
            // Caches the whole airport list under positional keys, as onPlaceSelected does, with
            // detail type 4 for both the map and the service paths.
            Hashtable paTable = new Hashtable();
            for (int i = 0; i < airports.size(); i++) {
                paTable.put(i, airports.get(i));
            }
            CityInfoCache cache = AppContext.getInstance().getCityInfoCache();
            int cacheKey = cache.store((byte) 8,
                    paTable, (short) 1);
            cache.getEntry(cacheKey).setPosition(selectedIndex);

            if (fromMap) {
                Location loc = ((Location) airports.get(selectedIndex));
                Place place = new Place();
                Category category = new Category("XLB",
                        getString(R.string.IDS_AIRPORTS));
                place.addCategory(category);
                place.setLocation(loc);
                Intent intent = getIntent();
                intent.putExtra("KEY_OF_CACHE", cacheKey);
                intent.putExtra("SEARCH_DETAIL_TYPE",
                        4);
                intent.putExtra("map_showpoi_single", true);
                intent.putExtra("map_showpoi_ignore_premium", false);
                HomeNavigator.openPlaceOnMap(this, intent, place);
            } else {
                AppContext.getService(this).sendRequest(
                        8009,
                        new Object[] { Integer.valueOf(4),
                            Integer.valueOf(cacheKey) }, null);
            }
        }
    }

    /* (non-Javadoc)
     * @see android.content.ContextWrapper#getResources()
     */
    @Override
    public final Resources getResources() {
        // Applies the app locale to the base context on every resource lookup, including the
        // string-array read in onCreate.
        ActivityUtil.applyLocale(getBaseContext());
        return super.getResources();
    }

    /**
     * Shared ChooseDialogs instance. It supplies three of the dialogs in onCreateDialog and is
     * also passed with the lookup request in selectListPlace.
     */
    ChooseDialogs dialogFactory = new ChooseDialogs(this);

    /** the current location. */
    Location currentLocation;

    /**
     * the handler bound to the main thread.
     */
    Handler handler = new Handler();

    /**
     * Joins the postal columns data4, data7, data8, data9, data5 and data10 of the current row in
     * that order with appendPart, so
     * missing parts leave no stray delimiters. The cursor position is not moved.
     */
    private String formatContactAddress(Cursor cursor) {
        // Example: street "1 Main St", city "Springfield", an empty state, zip "12345" and country
        // "US" give "1 Main St, Springfield, 12345 US".
        StringBuffer buffer = new StringBuffer();
        String street = cursor.getString(cursor.getColumnIndex("data4"));
        String city = cursor.getString(cursor.getColumnIndex("data7"));
        String state = cursor.getString(cursor.getColumnIndex("data8"));
        String zip = cursor.getString(cursor.getColumnIndex("data9"));
        String buildingNum = cursor.getString(cursor
                .getColumnIndex("data5"));
        String country = cursor.getString(cursor.getColumnIndex("data10"));
        appendPart(buffer, street, " ");
        appendPart(buffer, city, ", ");
        appendPart(buffer, state, ", ");
        appendPart(buffer, zip, ", ");
        if (buildingNum != null && buildingNum.length() > 0) {
            appendPart(buffer, buildingNum, ", ");
        }
        appendPart(buffer, country, " ");

        return buffer.toString();
    }

    /**
     * Null becomes the localized not-available string; an empty string is returned unchanged.
     */
    private String textOrNotAvailable(String text) {
        if (text == null) {
            return getString(R.string.IDS_NA);
        }
        return text;
    }


    /**
     * Binds a place cursor for the country and nearby lists. The first call creates a
     * SimpleCursorAdapter that maps the display columns to one text view and adds a view binder
     * and a filter provider; later calls swap the new cursor into that adapter.
     */
    private void bindCursor(int limit, Cursor cursor) {
        int count = limit != -1 ? limit : cursor.getCount();
        if (count > cursor.getCount()) {
            count = cursor.getCount();
        }
        // Listeners are set on every bind, because the other list modes install their own on the
        // same ListView.
        listView.setOnItemClickListener(new CacheItemClickListener(this));
        listView.setOnItemSelectedListener(new CacheItemSelectedListener(this));
        if (listView.getAdapter() == null) {
            SimpleCursorAdapter adapter = new SimpleCursorAdapter(this,
                    R.layout.simple_list_item, cursor, PlaceColumns.getDisplayColumns(),
                    new int[] { R.id.list_empty_text });
            adapter.setViewBinder(new CursorViewBinder(this));
            adapter.setFilterQueryProvider(new CursorFilterProvider(this, adapter));
            listView.setAdapter(adapter);
        } else {
            CursorAdapter adapter = (CursorAdapter) listView.getAdapter();
            // CursorAdapter.changeCursor closes the cursor it replaces.
            adapter.changeCursor(cursor);
        }
    }

    /**
     * Routes a geocode result by how many results it has. Key -999, or an empty cache entry, shows
     * a no-results message; exactly one result is used directly; more than one opens
     * AddressResultList for the user to pick from, and its RESULT_OK then closes this screen
     * through onActivityResult.
     */
    void handleSearchResult(LookupResult iLookupResult) {
        int key = iLookupResult.getCacheKey();
        if (key == -999) {
            DialogUtil
                    .showMessage(this, R.string.IDS_NO_RESULTS_FOUND, 0,
                            R.string.IDS_OK);

        } else {
            CityInfoCache cityInfoCache = AppContext.getInstance()
                    .getCityInfoCache();
            Hashtable result = cityInfoCache.getEntry(key).getResults();
            int size = result.size();
            if (size == 0) {
                DialogUtil
                        .showMessage(this, R.string.IDS_NO_RESULTS_FOUND, 0,
                                R.string.IDS_OK);
            } else if (size == 1) {
                // Wizard path. The label is the formatted address, prefixed with the contact label
                // when a contact was chosen and wizardType is not 6. For example, a contact named
                // "Office" gives "Office, " followed by the address.
                if (!searchAddressPlaceMode) {
                    Location loc = (Location) result.elements().nextElement();
                    String label = CommonUtils.formatAddress(loc,
                            true);
                    if (contactId != -1  && wizardType != 6) {
                        label = this.getContactLabel(contactId ) + " " + label;
                    }
                    Place place = new Place();
                    // For these wizard types the place is named after the contact; with no contact
                    // chosen (contactId -1), getContactName returns an empty string.
                    if(wizardType == 6 ||
                            wizardType == 1 ||
                            wizardType == 9 ||
                            wizardType == 7 ||
                            wizardType == 8) {
                        place.setName(getContactName(contactId));
                    }
            
                    place.setLocation(loc);
                    resultBuilder = WizardController.create(this, wizardType);
                    resultBuilder.setStep(wizardMode).setCoordinates(
                            loc.getLatitude(), loc.getLongitude()).setLabel(
                            LocWizardDropDownBtn.ITEM_ICONS[wizardMode], label)
                            .setPlace(place);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // Search path: the single result is position 0 of the lookup's own cache
                    // entry.
                    AppContext
                            .getInstance()
                            .getCityInfoCache()
                            .getEntry(iLookupResult.getCacheKey())
                            .setPosition(0);
                    if (fromMap) {
                        Location loc = (Location) result.elements()
                                .nextElement();
                        Place place = new Place();
                        Category category = new Category("XLB",
                                getString(R.string.IDS_AIRPORTS));
                        place.addCategory(category);
                        place.setLocation(loc);
                        Intent intent = getIntent();
                        intent.putExtra("KEY_OF_CACHE",
                                iLookupResult.getCacheKey());
                        intent.putExtra("SEARCH_DETAIL_TYPE",
                                5);
                        intent.putExtra("map_showpoi_single", true);
                        HomeNavigator.openPlaceOnMap(this, intent, place);
                    } else {
                        // With no contact, the request carries only detail type 5 and the cache
                        // key; with one, the contact id and address type are added.
                        if (contactId == -1) {

                            AppContext.getService(this).sendRequest(
                                8009,
                                new Object[] { Integer.valueOf(5),
                                        Integer.valueOf(iLookupResult.getCacheKey()) }, null);
                        } else {
                            AppContext.getService(this).sendRequest(
                                    8009,
                                    new Object[] { Integer.valueOf(5),
                                            Integer.valueOf(iLookupResult.getCacheKey()),
                                            Integer.valueOf(contactId),
                                            Integer.valueOf(contactAddressType)
                                    }, null);
                            
                        }

                    }
                }
            } else {
                // More than one result: the list activity receives the cache key and the contact
                // details. LOC_WIZARD_TYPE is first set to 5 and is replaced by wizardType outside
                // search mode.
                Intent intent = new Intent(this, AddressResultList.class);
                intent.putExtra("KEY_OF_CACHE",
                        iLookupResult.getCacheKey());
                intent.putExtra("LOC_WIZARD_TYPE",
                        5);
                if (searchAddressPlaceMode) {
                    intent.putExtra("SEARCH_ADDRESS_PLACE_MODE",
                            true);
                } else {
                    intent.putExtra("LOC_WIZARD_TYPE",
                            wizardType);
                    intent.putExtra("SEARCH_ADDRESS_PLACE_MODE",
                            false);
                }
                
                intent.putExtra("contact_person_id", contactId);
                intent.putExtra("contact_person_name", this.getContactLabel(contactId));
                intent.putExtra("contact_address_type", contactAddressType);
                intent.putExtra("location_from_contact", true);
                
                startActivityForResult(intent, REQUEST_CODE_PICK);
            }
        }
    }

    void handleAirportResult(LookupResult iLookupResult) {
        // The key is kept in a field; -999 means that nothing was found.
        lastCacheKey = iLookupResult.getCacheKey();
        if (lastCacheKey == -999) {
            DialogUtil
                    .showMessage(this, R.string.IDS_NO_RESULTS_FOUND, 0,
                            R.string.IDS_OK);
        } else if (fromMap) {
            // On the map path the first element of the result table becomes the airport place
            // shown with detail type 4.
            Location loc = (Location) AppContext.getInstance()
                    .getCityInfoCache()
                    .getEntry(iLookupResult.getCacheKey()).getResults()
                    .elements().nextElement();
            Place place = new Place();
            Category category = new Category("XLB",
                    getString(R.string.IDS_AIRPORTS));
            place.addCategory(category);
            place.setLocation(loc);
            Intent intent = getIntent();
            intent.putExtra("KEY_OF_CACHE", iLookupResult.getCacheKey());
            intent.putExtra("SEARCH_DETAIL_TYPE", 4);
            intent.putExtra("map_showpoi_single", true);
            HomeNavigator.openPlaceOnMap(this, intent, place);
        } else if (searchAddressPlaceMode) {
            // In search mode only the cache key goes to the service; otherwise AirportResultList
            // opens so the user can pick, returning through REQUEST_CODE_PICK.
            AppContext.getService(this).sendRequest(8051,
                    new Object[] { Integer.valueOf(lastCacheKey) }, null);
        } else {
            Intent intent = new Intent(this, AirportResultList.class);
            intent.putExtra("LOC_WIZARD_SELECTED_POSITION", wizardMode);
            intent.putExtra("SEARCH_ADDRESS_PLACE_MODE",
                    searchAddressPlaceMode);
            intent.putExtra("LOC_WIZARD_TYPE", wizardType);
            intent.putExtra("KEY_OF_CACHE", lastCacheKey);
            startActivityForResult(intent, REQUEST_CODE_PICK);
        }
    }

    /**
     * Chosen contact, with -1 meaning none. In handleSearchResult it decides the label prefix, the
     * place name and the extra request arguments.
     */
    int contactId = -1;

    /**
     * Formatted postal strings, kept index-aligned with contactEntries; loadContacts clears both
     * lists together before it fills them.
     */
    ArrayList contactNames = new ArrayList();

    ArrayList contactEntries = new ArrayList();

    /**
     * Address type of the chosen contact, with -1 meaning none; it is sent with the service
     * request and the result-list extras.
     */
    int contactAddressType = -1;

    /**
     * Appends to both parallel lists, so index i of contactNames and contactEntries describes the
     * same row. The entry's address field receives the contact name, and getContactLabel and
     * getContactName read it back from there.
     */
    private void addContactEntry(String address, int nContactId,
            String name, int nType) {

        contactNames.add(address);
        ContactEntry entry = new ContactEntry(this);
        entry.setContactId(nContactId);
        entry.setAddress(name);
        entry.setAddressType(nType);
        contactEntries.add(entry);
    }

    /**
     * Null or empty parts are skipped, and the delimiter goes only between parts, never before the
     * first. For example, "A", "" and "B" joined with ", " give "A, B".
     */
    private void appendPart(StringBuffer buffer, String part,
            String delimiter) {
        if (part != null && part.length() > 0) {
            if (buffer.length() > 0) {
                buffer.append(delimiter);
                buffer.append(part);
            } else {
                buffer.append(part);
            }
        }
    }

    /**
     * Renders an already loaded favorites or recents list. Blank names are replaced in the Place
     * objects themselves with the area name, or with "" when there is none. displayActionBtns
     * picks the favorite context menu and stops the empty view from being shown.
     */
    private void showPlaceList(final ArrayList list,
            final boolean displayActionBtns) {
        ArrayList data = new ArrayList();
        cachedIndexes = null;
        for (Iterator iterator = list.iterator(); iterator.hasNext();) {
            Place place = (Place) iterator.next();
            String name = place.getName();
            if (name == null || name.trim().length() == 0) {
                name = place.getLocation().getAreaName();
                if (name != null) {
                    place.setName(name);
                } else {
                    place.setName("");
                }                               
            }
            String address = CommonUtils.formatAddress(place.getLocation(),
                    true);
            Hashtable item = new Hashtable();
            item.put(KEY_NAME, name);
            item.put(KEY_ADDRESS, address);
            // The phone column holds a blank drawable, so that slot renders empty.
            item.put(KEY_PHONE, R.drawable.blank);
            data.add(item);
        }

        SimpleAdapter adapter = new SimpleAdapter(this, data,
                R.layout.search_result_item_no_info,
                new String[] { KEY_NAME, KEY_ADDRESS, KEY_PHONE },
                new int[] { R.id.search_res_item_text,
                        R.id.search_res_item_add_text, R.id.search_res_phone });

        // Both listeners hold the same list object, so a row position maps directly to the list's
        // current order.
        listView.setOnItemClickListener(new PlaceItemClickListener(this, list));
        listView.setOnItemSelectedListener(new PlaceItemSelectedListener(this,
                list));
        adapter.setViewBinder(new LabelRenderer());
        listView.setAdapter(adapter);
        if (adapter.isEmpty() && !displayActionBtns) {
            emptyView.setVisibility(View.VISIBLE);
        }

        // FilterAdapter narrows data by name and address as text is typed into searchEditText.
        // Text already in the field is applied at once, so a reload or sort keeps the filtered
        // view.
        FilterAdapter filterAdapter = new FilterAdapter(this, searchEditText,
                R.layout.search_result_item_no_info, new String[] { KEY_NAME,
                        KEY_ADDRESS, KEY_PHONE }, new int[] {
                        R.id.search_res_item_text,
                        R.id.search_res_item_add_text, R.id.search_res_phone },
                data, new String[] { KEY_NAME, KEY_ADDRESS });
        filterAdapter.setFilterListener(new FilterResultListener(this));

        if (displayActionBtns) {
            listView
                    .setOnCreateContextMenuListener(new PlaceContextMenuListener(
                            this));
        } else {
            listView.setOnCreateContextMenuListener(new RecentContextMenuListener(this));
        }

        if (searchEditText != null
                && searchEditText.getText().toString().length() > 0) {
            filterAdapter.applyFilter();
        }
    }

    /**
     * Shows or hides the search icon; only mode 6 shows it. A SEARCH_CONDITION_SEARCHTEXT extra is
     * copied into the field and the icon is clicked to run the search, and removing the extra
     * stops later onResume calls from running it again.
     */
    private void setupAirportSearch(boolean show) {
        ImageView searchIcon = (ImageView) findViewById(R.id.air_port_search);

        if (searchIcon != null) {
            if (show) {
                searchIcon.setVisibility(View.VISIBLE);
                searchIcon
                        .setOnClickListener(new AirportSearchClickListener(this));
            } else {
                searchIcon.setVisibility(View.GONE);
                searchIcon.setOnClickListener(null);
            }
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String searchText = bundle
                    .getString("SEARCH_CONDITION_SEARCHTEXT");
            if (searchText != null) {
                searchEditText.setText(searchText);
                searchIcon.performClick();
                getIntent().removeExtra(
                        "SEARCH_CONDITION_SEARCHTEXT");
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onPrepareOptionsMenu(android.view.Menu)
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // For favorites and recents, a missing or empty list disables both sort items and the
        // delete-all item that onCreateOptionsMenu added for that mode.
        switch (this.wizardMode) {
        case 2:
        case 3:
            if (this.listView == null || this.listView.getCount() == 0) {
                menu.findItem(MENU_SORT_RECENT).setEnabled(false);
                menu.findItem(MENU_SORT_NAME).setEnabled(false);

                if (this.wizardMode == 3) {
                    menu.findItem(MENU_DELETE_RECENT).setEnabled(false);
                } else {
                    menu.findItem(MENU_DELETE_FAVORITE).setEnabled(false);
                }
            }
            break;
        default:
            return super.onPrepareOptionsMenu(menu);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * android.app.Activity#onCreateOptionsMenu(android.view.Menu)
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Delete-all and the two sort items appear only in modes 2 and 3, each mode with its own
        // delete id; modes 2, 3, 6 and 7 also inflate the basic menu. Other modes get an empty
        // menu but still return true.
        switch (this.wizardMode) {
        case 2:
            menu.add(0, MENU_DELETE_FAVORITE, 0, R.string.IDS_DELETE_ALL)
                    .setIcon(R.drawable.menu_erase_all);
            menu.add(0, MENU_SORT_RECENT, 0, R.string.IDS_SORT_BY_RECENT)
                    .setIcon(R.drawable.menu_sort_recent);
            menu.add(0, MENU_SORT_NAME, 0, R.string.IDS_SORT_BY_NAME).setIcon(
                    R.drawable.menu_sort_name);
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.basic_option_menu, menu);
            break;
        case 3:
            menu.add(0, MENU_DELETE_RECENT, 0, R.string.IDS_DELETE_ALL)
                    .setIcon(R.drawable.menu_erase_all);
            menu.add(0, MENU_SORT_RECENT, 0, R.string.IDS_SORT_BY_RECENT)
                    .setIcon(R.drawable.menu_sort_recent);
            menu.add(0, MENU_SORT_NAME, 0, R.string.IDS_SORT_BY_NAME).setIcon(
                    R.drawable.menu_sort_name);
            MenuInflater inflater2 = getMenuInflater();
            inflater2.inflate(R.menu.basic_option_menu, menu);
            break;
        case 6:
            MenuInflater inflater3 = getMenuInflater();
            inflater3.inflate(R.menu.basic_option_menu, menu);
            break;
        case 7:
            MenuInflater inflater4 = getMenuInflater();
            inflater4.inflate(R.menu.basic_option_menu, menu);
            break;
        default:
        }
        return true;
    }

    // 2: favorites, 3: recent places, 6: country search, 7: contacts
    final void loadByMode() {

        // Any mode not listed here loads nothing.
        switch (wizardMode) {
        case 2:
            loadFavorites();
            break;
        case 3:
            loadRecentPlaces();
            break;
        case 6:
            loadCountrySearch();
            break;
        case 7:
            loadContacts();
            break;
        }
    }

    /**
     * Queries postal-address rows from the contacts provider, sorted by display name, and builds
     * one list row per distinct name, address and type label. A contact with several addresses
     * gets an address-type label on each of its rows, found by looking at the name on the next
     * row.
     */
    private void loadContacts() {

        searchEditText.setHintRes(R.string.IDS_NAME);
        ArrayList dataList = new ArrayList();
        Cursor cursor = null;
        try {
            String filter = "mimetype=?";
            contactEntries.clear();
            contactNames.clear();
            cursor = managedQuery(ContactsContract.Data.CONTENT_URI, null,
                    filter, new String[] { "vnd.android.cursor.item/postal-address_v2" },
                    "display_name");
            if (cursor.moveToFirst()) {
                // tmp records whether the previous row had the same name, so the last address of a
                // run is labelled too. For example, with rows A, A, B: the first A is labelled
                // because the next name matches (tmp becomes TYPE_ONE), the second A through tmp
                // (it resets because B differs), and B stays unlabelled.
                int tmp = TYPE_DEFAULT;
                do {
                    String contactName = textOrNotAvailable(cursor.getString(cursor
                            .getColumnIndex("display_name")));
                    String postal = formatContactAddress(cursor);
                    int nId = cursor.getInt(cursor.getColumnIndex("contact_id"));
                    int nType = cursor.getInt(cursor
                            .getColumnIndex("data2"));
                    String nextContactName = null;
                    // The look-ahead moves forward and then back, so the loop's own moveToNext
                    // still advances exactly one row.
                    if (cursor.moveToNext()) {
                        nextContactName = textOrNotAvailable(cursor
                                .getString(cursor
                                        .getColumnIndex("display_name")));
                        cursor.moveToPrevious();
                    }
                    if ((nextContactName != null && nextContactName
                            .equals(contactName)) || tmp == TYPE_ONE) {
                        int addressType = nType;
                        String type = getString(CommonUtils
                                .getAddressTypeLabel(addressType))
                                + " - ";
                        tmp = nextContactName != null
                                && nextContactName.equals(contactName) ? TYPE_ONE
                                : TYPE_DEFAULT;
                        Hashtable item = new Hashtable();
                        item.put(CONTACT_NAME_KEY, contactName);
                        item.put(CONTACT_POSTAL_KEY, postal);
                        item.put(CONTACT_TYPE_KEY, type);
                        // A row equal to an earlier one in all three fields is dropped, and its
                        // contact entry is added only along with a new row, which keeps the list
                        // rows and contactEntries aligned.
                        if (!dataList.contains(item)) {
                            dataList.add(item);
                            addContactEntry(postal, nId, contactName, nType);
                            
                        }
                    } else {
                        Hashtable item = new Hashtable();
                        item.put(CONTACT_NAME_KEY, contactName);
                        item.put(CONTACT_POSTAL_KEY, postal);
                        item.put(CONTACT_TYPE_KEY, "");
                        if (!dataList.contains(item)) {
                            dataList.add(item);
                            addContactEntry(postal, nId, contactName, nType);
                        }
                    }
                } while (cursor.moveToNext());
                // The adapter is replaced only when the cursor has at least one row.
                listView.setAdapter(new SimpleAdapter(this, dataList,
                        R.layout.contacts_postal_item, new String[] {
                                CONTACT_NAME_KEY, CONTACT_POSTAL_KEY,
                                CONTACT_TYPE_KEY }, new int[] { R.id.contact_text,
                                R.id.contact_address, R.id.contact_address_type }));
                listView
                        .setOnItemClickListener(new ContactItemClickListener(this));
                listView
                        .setOnItemSelectedListener(new ContactItemSelectedListener(
                                this));
                FilterAdapter adapter = new FilterAdapter(this,
                        searchEditText, R.layout.contacts_postal_item,
                        new String[] { CONTACT_NAME_KEY, CONTACT_POSTAL_KEY },
                        new int[] { R.id.contact_text, R.id.contact_address },
                        dataList, new String[] { CONTACT_NAME_KEY,
                                CONTACT_POSTAL_KEY });
                adapter.setFilterListener(new ContactFilterCallback(this));
                if (searchEditText != null
                        && searchEditText.getText().toString().length() > TYPE_DEFAULT) {
                    adapter.applyFilter();
                }

            }

        } finally {
            // The finally block runs on every exit, including exceptions from the query or the
            // loop.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * True when the current location is missing, has no country, or has a country different from
     * countryCode; loadCountrySearch uses it to choose between the country-wide list and the
     * nearby list.
     */
    final boolean isCountryDifferent() {
        return currentLocation == null
                || currentLocation.getCountry() == null
                || currentLocation.getCountry().length() <= 0
                || !currentLocation.getCountry().equals(countryCode);
    }

    private void loadCountrySearch() {

        searchEditText.setHintRes(R.string.IDS_CODE_OR_NAME_OR_CITY);
        // The editor action listener is replaced on each call, while the text watcher is added
        // only once.
        searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
        if (searchTextWatcher == null) {
            searchTextWatcher = new SearchTextWatcher(this);
            searchEditText.addTextChangedListener(searchTextWatcher);
        }
        LinearLayout spinnerLayout = (LinearLayout) findViewById(R.id.loc_wizard_list_spinner_parent);
        if (isCountryDifferent()) {
            loadPlacesForCountry();
        } else {
            loadNearbyPlaces();
        }
    }

    final void loadNearbyPlaces() {
        // Up to QUERY_LIMIT places near currentLocation, bound through bindCursor with no limit on
        // the rows shown.
        Cursor cursor = AppContext
                .getService(LocWizardChooseListActivity.this).getDatabase().getPlaces()
                .findNearby(QUERY_LIMIT, currentLocation);
        cachedIndexes = null;
        bindCursor(-1, cursor);

    }

    /**
     * Queries the favorites ordered by favname and builds rows as showPlaceList does, but with
     * favorite-specific click, select, filter and context-menu listeners. The empty view follows
     * the count before filtering.
     */
    private void loadFavorites() {
        favoritePlaces = AppContext.getService(
                LocWizardChooseListActivity.this).getDatabase()
                .getFavorites().query("favname", true);
        searchEditText.setHintRes(R.string.IDS_SEARCH_FAVORITES);
        ArrayList data = new ArrayList();
        cachedIndexes = null;
        for (Iterator iterator = favoritePlaces.iterator(); iterator.hasNext();) {
            CurrentLocation favorite = (CurrentLocation) iterator.next();
            String name = favorite.getName();
            if (name == null || name.trim().length() == 0) {
                name = favorite.getLocation().getAreaName();
                if (name != null) {
                    favorite.setName(name);
                } else {
                    favorite.setName("");
                }                               
            }
            String address = CommonUtils.formatAddress(favorite
                    .getLocation(), true);
            Hashtable item = new Hashtable();
            item.put(KEY_NAME, name);
            item.put(KEY_ADDRESS, address);
            item.put(KEY_PHONE, R.drawable.blank);
            data.add(item);
        }

        SimpleAdapter adapter = new SimpleAdapter(this, data,
                R.layout.search_result_item_no_info,
                new String[] { KEY_NAME, KEY_ADDRESS, KEY_PHONE },
                new int[] { R.id.search_res_item_text,
                        R.id.search_res_item_add_text, R.id.search_res_phone });

        listView.setOnItemClickListener(new FavoriteItemClickListener(this));
        listView.setOnItemSelectedListener(new FavoriteItemSelectedListener(this));
        adapter.setViewBinder(new LabelRenderer());
        listView.setAdapter(adapter);

        FilterAdapter filterAdapter = new FilterAdapter(this,
                searchEditText, R.layout.search_result_item_no_info,
                new String[] { KEY_NAME, KEY_ADDRESS, KEY_PHONE },
                new int[] { R.id.search_res_item_text,
                        R.id.search_res_item_add_text, R.id.search_res_phone },
                data, new String[] { KEY_NAME, KEY_ADDRESS });
        filterAdapter.setFilterListener(new FavoriteFilterCallback(this));
        listView.setOnCreateContextMenuListener(new FavoriteContextMenuListener(this));
        if (searchEditText != null
                && searchEditText.getText().toString().length() > 0) {
            filterAdapter.applyFilter();
        }

        if (favoritePlaces.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    private void loadRecentPlaces() {
        // Recents come ordered by clientModTime and are shown without action buttons, so the
        // recent context menu applies and an empty list shows emptyView.
        recentPlaces = AppContext.getService(this).getDatabase()
                .getRecents().query("clientModTime", false);
        searchEditText.setHintRes(R.string.IDS_ENTER_NAME_OR_ADDRESS);
        showPlaceList(recentPlaces, false);
    }
    
    /**
     * Sorts the loaded list in place and renders it again, so the positions used by the listeners
     * and the context menu follow the new order. Modes other than 2 and 3 do nothing.
     */
    private void sortByRecent() {
        switch (wizardMode) {
        case 2:
            Collections.sort(favoritePlaces, RECENT_COMPARATOR);
            showPlaceList(favoritePlaces, true);
            break;
        case 3:
            Collections.sort(recentPlaces, RECENT_COMPARATOR);
            showPlaceList(recentPlaces, false);
            break;
        default:
            break;
        }
    }

    /**
     * Same as sortByRecent, but ordered with NAME_COMPARATOR.
     */
    private void sortByName() {
        switch (wizardMode) {
        case 2:
            Collections.sort(favoritePlaces, NAME_COMPARATOR);
            showPlaceList(favoritePlaces, true);
            break;
        case 3:
            Collections.sort(recentPlaces, NAME_COMPARATOR);
            showPlaceList(recentPlaces, false);
            break;
        default:
            break;
        }
    }

    protected final void loadPlacesForCountry() {
        // All places in countryCode, bound through bindCursor like the nearby list.
        Cursor cursor = AppContext
                .getService(LocWizardChooseListActivity.this).getDatabase().getPlaces()
                .findByCountry(countryCode);
        cachedIndexes = null;
        bindCursor(-1, cursor);
    }

    /**
     * Builds a freeform location from the string at position and sets its country to
     * countryOverride when that is non-empty, otherwise to the default country. The lookup goes to
     * the service with dialogFactory as the third argument.
     */
    protected void selectListPlace(ArrayList data, int position) {
        Location location = new Location();
        location.setType(9);
        location.setFreeform((String) data.get(position));
        if(countryOverride != null && countryOverride.length() > 0) {
            location.setCountry(countryOverride);
        } else {
            location.setCountry(AppSettings.get(this).getDefaultCountry());
        }

        busy = false;
        AppContext.getService(LocWizardChooseListActivity.this)
                .sendRequest(8003,
                        new Object[] { location }, dialogFactory);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The delete-all items ask for confirmation first. The sort items sort now and then store
        // the choice, so onResume applies it again after reloading. Unknown ids are logged and
        // return false.
        switch (item.getItemId()) {
        case MENU_DELETE_FAVORITE:
            DialogUtil.showConfirm(this,
                    R.string.IDS_DELETE_ALL_FAVORITES, R.string.IDS_YES,
                    R.string.IDS_NO, new DeleteAllFavoritesListener(
                            LocWizardChooseListActivity.this), null);
            return true;
        case MENU_DELETE_RECENT:
            DialogUtil.showConfirm(this,
                    R.string.IDS_DELETE_ALL_RECENTS, R.string.IDS_YES,
                    R.string.IDS_NO, new DeleteAllRecentsListener(
                            LocWizardChooseListActivity.this), null);
            return true;
        case MENU_SORT_RECENT:
            sortByRecent();
            sortOrder = MENU_SORT_RECENT;
            return true;
        case MENU_SORT_NAME:
            sortByName();
            sortOrder = MENU_SORT_NAME;
            return true;
        case R.id.menu_home:
            HomeNavigator.goHome(this);
            return true;
        case R.id.menu_exit:
            showDialog(3927450);
            return true;
        default:
            Logger.error("LocWizardChooseListActivity",
                    "Invalid menu item id:" + item.getItemId());
            return false;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * android.app.Activity#onConfigurationChanged(android.content.res
     * .Configuration)
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Repeats onCreate's padding choice when the orientation changes, but only while the
        // add-favorite button is shown.
        if (wizardMode == 2
                && addFavoriteEnabled) {
            ViewGroup layout = (ViewGroup) findViewById(R.id.btn_add_new_favorite_layout);
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                layout.setPadding(0, 0, 0, PADDING_BOTTOM);
            } else {
                layout.setPadding(0, 0, 0, 0);
            }
        }
        super.onConfigurationChanged(newConfig);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onContextItemSelected(android.view.MenuItem)
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item
                .getMenuInfo();
        // The pressed row position is saved so that onResume can select it again and the delete
        // confirmations can refer to it.
        pendingRequestCode = menuInfo.position;
        switch (item.getItemId()) {
        case 0: {
            // Item 0 edits a favorite. The wizard builder is primed at step 3 with that favorite,
            // and FavoriteDetailActivity then opens in edit mode with its store id and phone
            // number.
            CurrentLocation favorite = (CurrentLocation) favoritePlaces
                    .get(menuInfo.position);
            WizardController.create(this, (byte) 1).setStep(3).setLabel(
                    R.drawable.nearme_icon,
                    CommonUtils.formatPlaceName((Place) favorite))
                    .setCoordinates(favorite.getLocation().getLatitude(),
                            favorite.getLocation().getLongitude())
                    .setPlace(favorite);
            Intent intent = new Intent(this, FavoriteDetailActivity.class);
            intent.putExtra("favorite_place_edit", true);
            intent.putExtra("favorite_place_store_id", favorite.getStoreId());
            intent.putExtra("favorite_place_phonenumber",
                    favorite.getPhoneNumber());
            startActivity(intent);
            break;
        }
        case 1:
            showDialog(1);
            break;
        case 2:
            showDialog(2);
            break;
        default:
            Logger.error(this,
                    "onContextItemSelected(MenuItem item):Undefined switch case.");
            break;
        }
        return super.onContextItemSelected(item);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        // Decrements the counter raised in onCreate.
        ActivityStack.count--;
        // Setting a null cursor lets the adapter close its current one.
        if (listView != null && listView.getAdapter() instanceof CursorAdapter) {
            ((CursorAdapter) listView.getAdapter()).changeCursor(null);
        }
        super.onDestroy();
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the call key with a non-empty keyword, the keyword is shown and false is returned
        // instead of passing the key to the superclass.
        if (keyCode == KeyEvent.KEYCODE_CALL && searchKeyword != null
                && searchKeyword.length() > 0) {
            DialogUtil.showText(this, searchKeyword);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * android.app.Activity#onResume()
     */
    @Override
    protected void onResume() {

        // Lists are reloaded on every resume, so changes made in child screens show up, and the
        // stored sort order is applied again. Mode 6 also shows the airport search icon; every
        // other mode hides it.
        super.onResume();
        if (wizardMode == 2
                || wizardMode == 3
                || wizardMode == 7) {
            loadByMode();
            applySort();
        }

        if (wizardMode == 6) {
            loadByMode();
            applySort();
            setupAirportSearch(true);
        } else {
            setupAirportSearch(false);
        }
        
        // Selects again the row whose context menu was last used, unless the value is still -1.
        if (pendingRequestCode != -1) {
            listView.setSelection(pendingRequestCode);
        }
        
        listView.requestFocus();
        
    }

    /**
     * Does nothing while sortOrder is -1.
     */
    final void applySort() {
        if(sortOrder == MENU_SORT_RECENT) {
            sortByRecent(); 
        } else if (sortOrder == MENU_SORT_NAME) {
            sortByName();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#startManagingCursor(android.database.Cursor)
     */
    @Override
    public void startManagingCursor(Cursor cursor) {
        // Records the cursor, at most once, in managedCursors without calling the superclass, so
        // the Activity does not track this cursor itself; managedQuery in loadContacts passes
        // through here.
        synchronized (managedCursors) {
            if (!managedCursors.contains(cursor)) {
                managedCursors.add(cursor);
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#stopManagingCursor(android.database.Cursor)
     */
    @Override
    public void stopManagingCursor(Cursor cursor) {
        synchronized (managedCursors) {
            // Removes the cursor from the record without closing it.
            managedCursors.remove(cursor);
        }
    }

    /**
     * Closes every recorded cursor but leaves it in the list.
     */
    private void closeCursors() {
        synchronized (managedCursors) {
            for (Iterator cursors = managedCursors.iterator(); cursors
                    .hasNext();) {
                Cursor cursor = (Cursor) cursors.next();
                cursor.close();
            }
        }
    }

    /**
     * Returns the stored name of the first entry for id whose name is non-empty, followed by a
     * comma, or "" when there is no such entry. For example, "Office" gives "Office,".
     */
    private String getContactLabel(final int id) {
        String label = "";
        for (Iterator contactEntriesIter = contactEntries.iterator(); contactEntriesIter
            .hasNext();) {
            ContactEntry contactEntry = (ContactEntry) contactEntriesIter.next();
            if (contactEntry.getContactId() == id ) {
                if (contactEntry.getAddress() != null && contactEntry.getAddress().length() > 0) {
                    label = contactEntry.getAddress() + ",";
                    break;
                }
            }
        }
        
        return label;
    }

    /**
     * Same lookup as getContactLabel, but the name is returned without the trailing comma.
     */
    private String getContactName(final int id) {
        String label = "";
        for (Iterator contactEntriesIter = contactEntries.iterator(); contactEntriesIter
            .hasNext();) {
            ContactEntry contactEntry = (ContactEntry) contactEntriesIter.next();
            if (contactEntry.getContactId() == id ) {
                if (contactEntry.getAddress() != null && contactEntry.getAddress().length() > 0) {
                    label = contactEntry.getAddress();
                    break;
                }
            }
        }
        
        return label;
    }

    /**
     * Submits an empty Place, holding a type-0 location, to a favorite-creation builder at step -1
     * with the enter-address label, then opens FavoriteDetailActivity in create mode.
     */
    final void startFavoriteCreate() {
        WizardController resultBuilder = WizardController.create(this,
                (byte) 1);
        Location loc = new Location();
        loc.setType(0);
        Place p = new Place("", loc);
        String label = getString(R.string.IDS_ENTER_ADDRESS);
        int labelIcon = R.drawable.nearme_icon;
        resultBuilder.setStep(-1).setLabel(
                labelIcon, label).submit(p);
        Intent intent = new Intent(this, FavoriteDetailActivity.class);
        intent.putExtra("favorite_place_edit", false);
        startActivity(intent);
    }

}
