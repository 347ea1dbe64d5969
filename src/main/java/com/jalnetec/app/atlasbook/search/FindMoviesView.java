/*
 * Runs the movie search screen, which combines a title box with autocomplete from search history,
 * a location drop-down and a list of movie options. startSearchRequest turns the location type,
 * typed text and list parameters into SearchCriteria and runs a MovieSearchThread;
 * loadCountryMovies asks FeatureManager for the "MOV" feature for the chosen place's country.
 * Listener and dialog helper objects receive this activity and call back into its package-visible
 * fields and methods, and the options menu can reset every input through clearAll.
 */
package com.jalnetec.app.atlasbook.search;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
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

public class FindMoviesView extends BaseActivity {
    LocWizardDropDownBtn locationButton;
    SearchAutoCompleteTextView searchText;
    MovieWizardList movieList;
    private String[] suggestions;
    private ArrayAdapter suggestionAdapter;
    /**
     * Taken from the from_map extra in onCreate; it is not reread when the activity resumes.
     */
    boolean fromMap;
    Handler handler = new Handler();
    MovieDialogs dialogs = new MovieDialogs(this);

    /**
     * Clears the text, then resets the location button through its default, wizard-closed and
     * refresh steps in that order, and finally reloads the movie options.
     */
    private void clearAll() {
        searchText.setText("");
        locationButton.resetToDefault();
        locationButton.onWizardClosed();
        locationButton.refresh();
        movieList.reloadOptions();
    }

    /**
     * The region is recorded before the request; when there is no place or the place has no
     * location, the country is the empty string. The same callback object is passed as both
     * callback arguments.
     */
    final void loadCountryMovies() {
        Place list = locationButton.getPlaceAndSave();
        String country = (list != null && list.getLocation() != null) ? list.getLocation().getCountry() : "";
        FeatureState.setRegion("MOV", country);
        MovieLoadCallback featureCbk = new MovieLoadCallback(this);
        FeatureManager.getInstance().requestFeature("MOV", featureCbk, true, featureCbk, new String[]{country});
    }

    /**
     * Adds the typed text only when it is non-empty and the history store does not return -1L; the
     * array grows by one and is re-sorted, then a new adapter replaces the old one. Example:
     * ["b","d"] plus "c" gives ["b","c","d"].
     */
    protected void addSuggestion() {
        try {
            String newText = searchText.getText().toString();
            if (newText != null && newText.length() > 0 && (CommonUtils.addRecentSearch(this, 2, newText) != -1L)) {
              String [] ns = new String [suggestions.length + 1];
              System.arraycopy(suggestions, 0, ns, 0, suggestions.length);
              ns[ns.length - 1] = newText;
              Arrays.sort(ns);
              suggestions = ns;
              suggestionAdapter = new ArrayAdapter(this,
                      android.R.layout.simple_dropdown_item_1line, suggestions);
              searchText.setAdapter(suggestionAdapter);
            }
        } catch (LocationLookupException e) {
            Logger.log("AUTO_COMPLETE", e.toString());
        }
    }

    protected void startSearchRequest() {
        SearchCriteria sc = new SearchCriteria();
        // Location types 2 and 7 send the saved place's coordinates with a matching spatial mode;
        // every other type uses mode 1 with no coordinates.
        switch (locationButton.getTypeCode()) {
        case 2:
            sc.setSpatialMode(2);
            Location destLoc = locationButton.getPlaceAndSave().getLocation();
            sc.setLatitude(destLoc.getLatitude());
            sc.setLongitude(destLoc.getLongitude());
            break;
        case 7:
        	sc.setSpatialMode(7);
        	Location countryLoc = locationButton.getPlaceAndSave().getLocation();
        	sc.setLatitude(countryLoc.getLatitude());
        	sc.setLongitude(countryLoc.getLongitude());
        	break;
        default:
            sc.setSpatialMode(1);
            break;
        }

        sc.setSearchText(searchText.getText().toString());
        // Movie filters come from the option list's current state at the moment of the request.
        sc.setMovieParameters(movieList.buildSearchParameters());
        sc.setSearchType((byte) 2);
        
        // The search runs on a new thread tagged FIND_MOV_REQ, so this method returns before any
        // results arrive.
        new MovieSearchThread(this, "FIND_MOV_REQ", sc).start();
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // provided parented dialogs here
        final int DIALOG_PARENT_ID = R.id.find_base_parent;
        Intent intent = getIntent();
        fromMap = intent.getBooleanExtra("from_map", false);

        CommonUtils.initWindow(this);
        setContentView(R.layout.find_base_view);
        DialogUtil.setDialogParent(this, DIALOG_PARENT_ID);

        TextView t = (TextView) findViewById(R.id.fb_name);
        t.setText(R.string.IDS_MOVIES);
        
        searchText = (SearchAutoCompleteTextView) findViewById(R.id.fb_text);
        searchText.setHintRes(R.string.IDS_MOVIE_TITLE_OPTIONAL);
        searchText.setEllipsize(TextUtils.TruncateAt.END);

        // Suggestions come from search-history entries of kind 2, the same kind addSuggestion
        // records.
        suggestions = AppContext.getInstance(this).getLocalData().getSearchHistory().getEntries(2);
        suggestionAdapter = new ArrayAdapter(this,
                android.R.layout.simple_dropdown_item_1line, suggestions);
        searchText.setAdapter(suggestionAdapter);
        searchText.setDropDownWidth(LayoutParams.WRAP_CONTENT);
        searchText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        searchText.setKeyListener(this, new MovieSearchKeyListener(this));
        searchText.setOnEditorActionListener(new MovieEditorActionListener(this));
        ImageView advancedControl = (ImageView) findViewById(R.id.fb_text_more);
        advancedControl.setOnClickListener(new MovieMoreClickListener(this));


        LinearLayout parent = (LinearLayout) findViewById(R.id.fb_spinner_container);
        locationButton = new LocWizardDropDownBtn(this);
        // Location type 1 is the starting type; the change listener reacts when the user picks
        // another location.
        locationButton.setType((byte) 1);
        locationButton.setOnContentChangedListener(new MovieLocationChangeListener(this));
        parent.addView(locationButton, new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout listParent = (LinearLayout) findViewById(R.id.fb_list_parent);
        movieList = new MovieWizardList(this);
        setTheme(R.style.Theme_Dialog);
        listParent.addView(movieList, new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1));


        // When a search keyword is passed in, it fills the box and the advanced control is clicked
        // programmatically, so its click listener runs just as it would on a tap.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
        	String keyword = bundle.getString("SEARCH_CONDITION_SEARCHTEXT");
        	if (keyword != null) {
        		searchText.setText(keyword);
			advancedControl.performClick();
        	}
        }
    }

    /**
     * Unknown dialog ids return null, and no dialog is created for them.
     */
    protected Dialog onCreateDialog(int id) {
        switch (id) {
        case 3927450:
            return DialogUtil.createExitDialog(this);
        case 3927451:
            return dialogs.createRatingHelpDialog();
        case 3927452:
            return dialogs.createShowtimeDialog();
        case 3927453:
            return dialogs.createShowtimeDateDialog();
        }
        return null;
    }

    /* Creates the menu items */
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.basic_option_menu, menu);
        return true;
    }

    /* Handles item selections */
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        switch (item.getItemId()) {
        case R.id.menu_home:
            HomeNavigator.goHome(this);
            break;
        case R.id.menu_exit:
            showDialog(3927450);
            break;
        // Clear All resets text, location and options without leaving the screen.
        case R.id.menu_clear_all:
            clearAll();
            break;
        default:
            ret = false;
        }
        return ret;
    }


    protected void onResume() {
        super.onResume();
        // Focus moves to the option list on every resume, not to the text box.
        movieList.requestFocus();
    }

}
