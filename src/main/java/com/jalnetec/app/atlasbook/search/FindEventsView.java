/*
 * Runs a screen for searching events by an optional name, by choices from an EventWizardList, and
 * by a location drop-down. searchEventsLocal runs the EVT feature check, with a prompt, for the
 * place's country through EventFeatureCallback. searchEvents builds a SearchCriteria of search
 * type 3 and starts an EventSearchThread. Typed names are kept as history entries of type 1 and
 * shown sorted in an array-backed drop-down. If the screen opens with a
 * SEARCH_CONDITION_SEARCHTEXT extra, it fills the box and clicks the find button at once.
 */
package com.jalnetec.app.atlasbook.search;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnetec.app.atlasbook.commonui.BaseActivity;
import com.jalnetec.app.atlasbook.commonui.LocWizardDropDownBtn;
import com.jalnetec.app.atlasbook.commonui.SearchAutoCompleteTextView;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.query.SearchCriteria;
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

import java.util.Arrays;

public class FindEventsView extends BaseActivity {

    private ArrayAdapter suggestionAdapter;
    private String[] suggestions;
    EventWizardList eventList;
    LocWizardDropDownBtn locationDropDown;
    SearchAutoCompleteTextView searchText;

    boolean fromMap;

    Handler handler = new Handler();
    FindEventsDialogHelper dialogHelper = new FindEventsDialogHelper(this);

    /**
     * Location handling matches FindBusinessView.startFind: type code 2 uses the saved place's
     * coordinates with spatial mode 2, and any other code becomes the spatial mode itself. The
     * event choices come from eventList, and the text may be empty.
     */
    final void searchEvents()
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
        criteria.setSearchParameters(eventList.buildSearchParameters());
        criteria.setSearchText(searchText.getText().toString());
        criteria.setSearchType((byte) 3);

        new EventSearchThread(this, "FIND_EVT_REQ", criteria).start();
    }

    /**
     * Unlike FindBusinessView.searchLocal, this reads the place whatever the type code is. A
     * missing place or location leaves the country empty. The same callback object is passed
     * twice, once before and once after the true flag.
     */
    final void searchEventsLocal()
    {
        String country = "";
        Place place = locationDropDown.getPlaceAndSave();
        if (place != null && place.getLocation() != null)
            country = place.getLocation().getCountry();

        FeatureState.prepare("EVT", country);
        EventFeatureCallback callback = new EventFeatureCallback(this);

        FeatureManager.getInstance().checkFeatureWithPrompt("EVT", callback, true, callback, new String[] {
            country
        });

    }

    /**
     * Only a non-empty name that saveRecentSearch did not reject with -1 is added. The array grows
     * by one and is re-sorted, and a new adapter replaces the old one. For example, ["art",
     * "jazz"] plus "film" becomes ["art", "film", "jazz"]. Nothing here checks whether the name is
     * already in the array.
     */
    protected void addSuggestion()
    {
        try {
            String name = searchText.getText().toString();
            if (name != null && name.length() > 0 && CommonUtils
                    .saveRecentSearch(this, 1, name) != -1L) {
                String[] newSuggestions = new String[suggestions.length + 1];
                System.arraycopy(suggestions, 0, newSuggestions, 0, suggestions.length);
                newSuggestions[newSuggestions.length - 1] = name;
                Arrays.sort(newSuggestions);

                suggestions = newSuggestions;
                suggestionAdapter = new ArrayAdapter<String>(this,
                        android.R.layout.simple_dropdown_item_1line, suggestions);
                searchText.setAdapter(suggestionAdapter);
            }
        } catch (LocationLookupException e) {
            Logger.write("AUTO_COMPLETE", e.toString());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        fromMap = getIntent().getBooleanExtra("from_map", false);
        CommonUtils.applyScreenSettings(this);
        setContentView(R.layout.find_base_view);
        DialogUtil.setupLayout(this, R.id.find_base_parent);

        ((TextView) findViewById(R.id.fb_name)).setText(R.string.IDS_EVENTS);

        searchText = (SearchAutoCompleteTextView) findViewById(R.id.fb_text);
        searchText.setHintRes(R.string.IDS_EVENT_NAME_OPTIONAL);
        // The drop-down starts from history entries of type 1, the same type addSuggestion saves
        // under.
        suggestions = AppContext.getInstance(this).getDataManager().getHistory().getEntries(1);
        suggestionAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_dropdown_item_1line, suggestions);
        searchText.setAdapter(suggestionAdapter);
        searchText.setDropDownWidth(-2);
        searchText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        searchText.setKeyListener(this, new EventTextKeyListener(this));
        searchText.setOnEditorActionListener(new EventTextEditorActionListener(this));

        ImageView moreButton = (ImageView) findViewById(R.id.fb_text_more);
        moreButton.setOnClickListener(new EventFindClickListener(this));

        LinearLayout spinnerContainer = (LinearLayout) findViewById(R.id.fb_spinner_container);
        locationDropDown = new LocWizardDropDownBtn(this);
        locationDropDown.setType((byte) 1);
        locationDropDown.setOnContentChangedListener(new EventLocationChangedListener(this));
        spinnerContainer.addView(locationDropDown, new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT));

        LinearLayout listParent = (LinearLayout) findViewById(R.id.fb_list_parent);
        eventList = new EventWizardList(this);
        setTheme(R.style.Theme_Dialog);
        listParent.addView(eventList,
                new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                        LayoutParams.WRAP_CONTENT, 1.0f));
        // The search runs straight from onCreate only after every view, including eventList, has
        // been built.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String searchTerm = extras.getString("SEARCH_CONDITION_SEARCHTEXT");
            if (searchTerm != null) {
                searchText.setText(searchTerm);
                moreButton.performClick();
            }
        }
    }

    /**
     * Same dialog ids and builders as FindBusinessView, with this screen's dialogHelper supplying
     * the request-error dialogs.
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
        getMenuInflater().inflate(R.menu.basic_option_menu, menu);
        return true;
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
            // Resets the text, the location drop-down and the event list, with the drop-down calls
            // in the same order as FindBusinessView.clearAll.
            case R.id.menu_clear_all:
                searchText.setText("");
                locationDropDown.resetToDefault();
                locationDropDown.onWizardClosed();
                locationDropDown.refresh();
                eventList.reset();
                break;
            default:
                result = false;
        }
        return result;
    }

    @Override
    protected void onResume()
    {
        // On every resume, focus goes back to the event list.
        super.onResume();

        eventList.requestFocus();
    }
}
