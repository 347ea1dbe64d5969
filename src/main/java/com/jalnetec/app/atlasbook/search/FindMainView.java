/*
 * Builds and drives the Find start screen, a list of search entry points such as address, places,
 * favorites, recents, home, work, movies, events and contacts. Each time the activity resumes,
 * onResume reads the launching intent's flags, optionally resets the shared navigation status and
 * search cache, and rebuilds the list through populateList. Row taps and selections go to listener
 * objects that call back into the open* methods, and each of those starts another screen, passing
 * the fromMap flag along. The options menu offers home, exit (through a numbered dialog), saved
 * searches and roadside assistance.
 */
package com.jalnetec.app.atlasbook.search;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ListView;

import com.jalnetec.app.atlasbook.commonui.BaseActivity;
import com.jalnetec.app.atlasbook.commonui.CommonDownloadObserver;
import com.jalnetec.app.atlasbook.commonui.LocWizardChooseListActivity;
import com.jalnetec.app.atlasbook.commonui.LocWizardDropDownBtn;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.AppSettings;
import com.jalnetec.app.atlasbook.core.CityInfoCache;
import com.jalnetec.app.atlasbook.core.data.CurrentLocation;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.DialogUtil;
import com.jalnetec.app.nexgen.roadside.RoadsideAssistanceActivity;
import com.jalnetec.app.util.HomeNavigator;
import com.vznavigator.Tablet.R;

import java.util.ArrayList;
import java.util.Hashtable;

public class FindMainView extends BaseActivity {

    /**
     * KEY_ICON and KEY_TEXT are bound to row views by the adapter; KEY_ACTION is package-visible
     * and never bound, so it only carries the row's action code in the row's map.
     */
    private static final String KEY_ICON = "r1";
    private static final String KEY_TEXT = "r2";
    static final String KEY_ACTION = "r3";

    /**
     * Action codes put under KEY_ACTION; a row's meaning must be read from its code, not its
     * position, because the optional near-me row shifts every later row by one.
     */
    static final int ACTION_NEAR_ME = 1000;
    static final int ACTION_ADDRESS = 1001;
    static final int ACTION_FAVORITES = 1002;
    static final int ACTION_RECENTS = 1003;
    static final int ACTION_HOME = 1004;
    static final int ACTION_WORK = 1005;
    static final int ACTION_MOVIES = 1006;
    static final int ACTION_EVENTS = 1007;
    static final int ACTION_CONTACTS = 1008;

    private ListView listView;
    /**
     * Set in onResume to the opposite of the FROM_NAV flag.
     */
    private boolean listVisible;
    /**
     * Read from the launching intent's from_map extra in onResume and copied into every intent
     * this screen starts.
     */
    private boolean fromMap;


    /**
     * Builds one map per row (icon, label, action code) and installs a fresh adapter, giving 9
     * rows with near-me or 8 without, in the order address, near-me, favorites, recents, home,
     * work, movies, events, contacts.
     */
    private void populateList(boolean withNearMe) {
        Hashtable <String , Object> nearMeItem = new Hashtable <String , Object> ();
        nearMeItem.put(KEY_ICON, R.drawable.nearme_icon);
        // The near-me row's label depends on whether CommonUtils reports find-a-place mode.
        if (CommonUtils.isFindAPlaceMode(getApplicationContext())) {
            nearMeItem.put(KEY_TEXT, getString(R.string.IDS_FIND_A_PLACE));
        } else {
        nearMeItem.put(KEY_TEXT, getString(R.string.IDS_PLACES));
        }
        nearMeItem.put(KEY_ACTION, ACTION_NEAR_ME);

        Hashtable <String , Object> homeItem = new Hashtable <String , Object> ();
        homeItem.put(KEY_ICON, R.drawable.myhome);
        // With no saved home the row offers setup; openHome makes the same null check, so the
        // label and the action agree.
        if(CommonUtils.getHomeLocation(getApplicationContext()) == null) {
            homeItem.put(KEY_TEXT, getString(R.string.IDS_SET_UP_HOME));
        } else {
            homeItem.put(KEY_TEXT, getString(R.string.IDS_MY_HOME));
        }
        homeItem.put(KEY_ACTION, ACTION_HOME);

        Hashtable <String , Object> workItem = new Hashtable <String , Object> ();
        workItem.put(KEY_ICON, R.drawable.mywork);
        if(CommonUtils.getWorkLocation(getApplicationContext()) == null) {
            workItem.put(KEY_TEXT, getString(R.string.IDS_SET_UP_WORK));
        } else {
            workItem.put(KEY_TEXT, getString(R.string.IDS_MY_WORK));
        }
        workItem.put(KEY_ACTION, ACTION_WORK);

        Hashtable <String , Object> addressItem = new Hashtable <String , Object> ();
        addressItem.put(KEY_ICON, R.drawable.mainview_address);
        addressItem.put(KEY_TEXT, getString(R.string.IDS_ENTER_AN_ADDRESS));
        addressItem.put(KEY_ACTION, ACTION_ADDRESS);

        Hashtable <String , Object> favoritesItem = new Hashtable <String , Object> ();
        favoritesItem.put(KEY_ICON, R.drawable.favorites);
        favoritesItem.put(KEY_TEXT, getString(R.string.IDS_FAVORITES));
        favoritesItem.put(KEY_ACTION, ACTION_FAVORITES);

        Hashtable <String , Object> recentsItem = new Hashtable <String , Object> ();
        recentsItem.put(KEY_ICON, R.drawable.recents);
        recentsItem.put(KEY_TEXT, getString(R.string.IDS_RECENTS_PLACES));
        recentsItem.put(KEY_ACTION, ACTION_RECENTS);


        Hashtable <String , Object> moviesItem = new Hashtable <String , Object> ();
        moviesItem.put(KEY_ICON, R.drawable.movies_icon);
        moviesItem.put(KEY_TEXT, getString(R.string.IDS_MOVIES));
        moviesItem.put(KEY_ACTION, ACTION_MOVIES);

        Hashtable <String , Object> eventsItem = new Hashtable <String , Object> ();
        eventsItem.put(KEY_ICON, R.drawable.events_icon);
        eventsItem.put(KEY_TEXT, getString(R.string.IDS_EVENTS));
        eventsItem.put(KEY_ACTION, ACTION_EVENTS);

        Hashtable <String , Object> contactsItem = new Hashtable <String , Object> ();
        contactsItem.put(KEY_ICON, R.drawable.contacts);
        contactsItem.put(KEY_TEXT, getString(R.string.IDS_CONTACTS));
        contactsItem.put(KEY_ACTION, ACTION_CONTACTS);

        ArrayList <Hashtable <String , Object>> data = new ArrayList <Hashtable <String , Object>> ();
        data.add(addressItem);
        // Example: with withNearMe false, favorites moves from position 2 to position 1.
        if (withNearMe)
            data.add(nearMeItem);
        data.add(favoritesItem);
        data.add(recentsItem);

        data.add(homeItem);
        data.add(workItem);

        data.add(moviesItem);
        data.add(eventsItem);
        data.add(contactsItem);

        // Only the icon and text keys are mapped to the fl_icon and fl_text views; this activity
        // is passed twice to the adapter.
        FindListAdapter adapter = new FindListAdapter(
                this,
                this,
                data,
                R.layout.find_list_item,
                new String [] {KEY_ICON, KEY_TEXT},
                new int [] {R.id.fl_icon, R.id.fl_text});
        listView.setAdapter(adapter);
    }

    /**
     * Opens the location wizard list at picker position 2 in add-favorite mode; the position
     * values differ for each open* method that uses this wizard.
     */
    final void openAddFavorite() {
        Intent intent = new Intent(this, LocWizardChooseListActivity.class);
        intent.putExtra("SEARCH_ADDRESS_PLACE_MODE", true);
        intent.putExtra("LOC_WIZARD_SELECTED_POSITION", 2);
        intent.putExtra("IS_ADD_NEW_FAVORITE", true);
        intent.putExtra("from_map", fromMap);
        startActivity(intent);
    }

    final void openRecentPicker() {
        Intent intent = new Intent(this, LocWizardChooseListActivity.class);
        intent.putExtra("SEARCH_ADDRESS_PLACE_MODE", true);
        intent.putExtra("LOC_WIZARD_SELECTED_POSITION", 3);
        intent.putExtra("from_map", fromMap);
        startActivity(intent);
    }

    /**
     * Opens the wizard at position 7, preselecting the stored country only when the code is
     * non-null and non-empty.
     */
    final void openCountryPicker() {
        String countryCode = AppSettings.getInstance(this).getCountryCode();
        Intent intent = new Intent(this, LocWizardChooseListActivity.class);
        intent.putExtra("SEARCH_ADDRESS_PLACE_MODE", true);
        intent.putExtra("LOC_WIZARD_SELECTED_POSITION", 7);
        intent.putExtra("from_map", fromMap);
        if (countryCode != null && countryCode.length() > 0)
            intent.putExtra("country_code", countryCode);
        startActivity(intent);
    }


    protected void openBusiness() {
        Intent intent = new Intent(this, FindBusinessView.class);
        intent.putExtra("from_map", fromMap);
        startActivity(intent);
    }

    protected void openAddress() {
        Intent intent = new Intent(this, FindAddressView.class);
        intent.putExtra("from_map", fromMap);
        startActivity(intent);
    }

    protected void openEvents() {
        Intent intent = new Intent(this, FindEventsView.class);
        intent.putExtra("from_map", fromMap);
        startActivity(intent);
    }

    protected void openMovies() {
        Intent intent = new Intent(this, FindMoviesView.class);
        intent.putExtra("from_map", fromMap);
        startActivity(intent);
    }

    /**
     * With no saved work location, starts work setup instead of showing anything.
     */
    protected void openWork() {
        CurrentLocation workCl = CommonUtils.getWorkLocation(this);
        if(workCl == null) {
            HomeNavigator.setUpWork(this);
        } else {
            // The map branch wraps the location in a one-entry result set, stores it in the shared
            // search cache and selects index 0, so the map can look the entry up by the returned
            // search ID.
            if (fromMap) {
                if (fromMap) {
                    Hashtable places = new Hashtable();
                    places.put(0, workCl); // should contain only 1 entry
                    CityInfoCache mPOICache = AppContext.getInstance().getSearchCache();

                    int searchID = mPOICache.addResults((byte) 9,  places, (short) 1);
                    mPOICache.getResult(searchID).setSelectedIndex(0);

                    // The cache ID and display flags are added to this activity's own intent,
                    // which is then handed to showOnMap with the location.
                    Intent intent = getIntent();
                    intent.putExtra("KEY_OF_CACHE", searchID);
                    intent.putExtra("SEARCH_DETAIL_TYPE", 9);
                    intent.putExtra("map_showpoi_single", true);

                    HomeNavigator.showOnMap(this, intent, workCl);
                } else {
                    CommonUtils.showLocation(workCl);
                }
            } else {
                CommonUtils.showLocation(workCl);
            }
        }
    }

    /**
     * Mirrors openWork for the home location: setup when none is saved, otherwise the map path or
     * showLocation.
     */
    protected void openHome() {
        CurrentLocation homeCl = CommonUtils.getHomeLocation(this);
        if(homeCl == null) {
            HomeNavigator.setUpHome(this);
        } else {
            if (fromMap) {
                if (fromMap) {
                    Hashtable places = new Hashtable();
                    places.put(0, homeCl); // should contain only 1 entry
                    CityInfoCache mPOICache = AppContext.getInstance().getSearchCache();

                    int searchID = mPOICache.addResults((byte) 9,  places, (short) 1);
                    mPOICache.getResult(searchID).setSelectedIndex(0);

                    Intent intent = getIntent();
                    intent.putExtra("KEY_OF_CACHE", searchID);
                    intent.putExtra("SEARCH_DETAIL_TYPE", 9);
                    intent.putExtra("map_showpoi_single", true);

                    HomeNavigator.showOnMap(this, intent, homeCl);
                } else {
                    CommonUtils.showLocation(homeCl);
                }
            } else {
                CommonUtils.showLocation(homeCl);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CommonUtils.initWindow(this);
        setContentView(R.layout.find_mainview);
        DialogUtil.setDialogParent(this, R.id.find_main_layout);

        listView = (ListView) findViewById(R.id.find_chose_list);
        listView.setCacheColorHint(Color.TRANSPARENT);

        listView.setOnItemSelectedListener(new FindMainItemSelectedListener(this));
        listView.setOnItemClickListener(new FindMainItemClickListener(this));
    }

    /**
     * Id 3927450 is the one shown by the exit menu item; any other id falls back to the
     * superclass.
     */
    protected Dialog onCreateDialog(int id) {
        if (id == 3927450)
            return DialogUtil.createExitDialog(this);
        return super.onCreateDialog(id);
    }

    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.findmain_option_menu, menu);
        return true;
    }

    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        boolean ret = true;
        // Returns false for unknown items so the framework can keep handling them.
        switch (item.getItemId()) {
            case R.id.menu_home:
               HomeNavigator.goHome(this);
                break;
            case R.id.menu_exit:
                showDialog(3927450);
                break;

            case R.id.menu_mysearch:
                HomeNavigator.openMySearches(this);
                break;
            case R.id.menu_roadside:
                Intent mainMenuIntent = new Intent(this, RoadsideAssistanceActivity.class);
                startActivity(mainMenuIntent);
                break;

            default:
                ret = false;
                break;
        }
        return ret;
    }


    @Override
    protected void onResume() {
        super.onResume();
        Bundle bundle = getIntent().getExtras();
        // Read on every resume, so a new from_map value in the intent takes effect without
        // recreating the activity.
        fromMap = getIntent().getBooleanExtra("from_map", false);
        boolean withNearMe = false;
        boolean fromNavigation = false;
        // With no extras both flags stay false, so the reset below runs.
        if (bundle != null) {
            fromNavigation = bundle.getBoolean("FROM_NAV");
            withNearMe = getIntent().getBooleanExtra("FROM_NEARBY", false);
        }
        // The reset (navigation status to 0, download observer update, search-cache clear) runs
        // only on a plain launch; FROM_NAV or FROM_NEARBY keeps the cached results.
        if (!fromNavigation && !withNearMe) {
            LocWizardDropDownBtn.setNavigationStatus((byte) 0);
            CommonDownloadObserver.getInstance(this, (byte) 1).notifyUpdate(0, null);

            AppContext.getInstance(this).getSearchCache().clear();
        }

        // The near-me row depends on FROM_NAV alone; FROM_NEARBY only skips the reset. Example:
        // FROM_NEARBY true, FROM_NAV false gives no reset and 9 rows.
        populateList(!fromNavigation);

        listVisible = !fromNavigation;
        // When pendingRequestCode is not -1 the rebuilt list scrolls to that position.
        if (pendingRequestCode != -1)
            listView.setSelection(pendingRequestCode);
    }

}
