/*
 * Shows the recent places list with an optional in-place search that filters it. onCreate binds
 * the list and wires its listeners. The search button, or starting with the backFromDetails extra,
 * calls openSearch, which reveals the search box and sets the static searchActive flag; cancel or
 * back clears that flag. Static state links instances: selecting a recent sets backFromDetails and
 * stores the typed query in lastQuery before details open. A later instance started with the extra
 * set to true reopens the search with that query restored.
 */
package com.jalnetec.app.nexgen.search;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evridor.search.ui.widget.recent2.RecentsView;
import com.evridor.search.ui.widget.suggestionbox.SuggestionBoxView;
import com.jalnetec.app.nexgen.BaseActivity;
import com.jalnetec.app.nexgen.listener.BaseSearchListener;
import com.jalnetec.app.nexgen.permission.PermissionChecker;
import com.jalnetec.app.nexgen.resources.AppContext;
import com.vznavigator.Tablet.R;

public class RecentsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Package-visible so the listeners in this package can filter and refresh it.
     */
    RecentsView recentsView;
    /**
     * Null until openSearch runs, and RecentsSelectedListener checks for that before reading it.
     */
    TextView queryText;
    /**
     * Copied from the backFromDetails intent extra; decides whether search opens at once and
     * whether lastQuery is restored.
     */
    private boolean openOnStart;
    private RelativeLayout searchContainer;
    private ImageView searchButton = null;
    private TextView cancelText;
    private SuggestionBoxView suggestionBox;
    // set when a recent place was selected and its details were opened
    static boolean backFromDetails = false;
    /**
     * Written by RecentsSelectedListener and read by openSearch; being static, it outlives the
     * activity that stored it.
     */
    private static String lastQuery;
    public static String backFromDetailsKey = "backFromDetails";
    /**
     * True from openSearch until the back button is pressed or the search is cancelled.
     */
    private static boolean searchActive;

    public static void setBackFromDetails(boolean backFrom) {
        backFromDetails = backFrom;
    }

    static void setLastQuery(String query) {
        lastQuery = query;
    }

    private static void setSearchActive(boolean active) {
        RecentsActivity.searchActive = active;
    }

    public static boolean isBackFromDetails() {
        return backFromDetails;
    }

    public static boolean isSearchActive() {
        return searchActive;
    }

    /**
     * Must run after onCreate has found the views, which it uses without null checks.
     */
    final void openSearch() {
        searchContainer.setVisibility(View.VISIBLE);
        searchButton.setVisibility(View.GONE);
        setSearchActive(true);
        suggestionBox.initialize(AppContext.getInstance().getLtkContext(), AppContext.getInstance().getLocationProvider());
        suggestionBox.setQueryHint(getApplicationContext().getResources().getString(R.string.IDS_SEARCH_RECENTS));
        // hide the default search icon of the query text view
        suggestionBox.hideSearchIcon();
        suggestionBox.hideSearchPlate();
        suggestionBox.setSuggestionDisplayEnabled(false);
        queryText = suggestionBox.getQueryTextView();
        queryText.setTextAppearance(getApplicationContext(), R.style.ltk_suk_add_interest_suggestion_box_text);
        suggestionBox.getQueryTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.ssb_text_height));
        suggestionBox.setFocus();
        suggestionBox.setOnQueryTextListener(new RecentsQueryListener(this));
        suggestionBox.setOnCloseListener(new RecentsCloseListener(this));
        // The query is restored only when returning from details with non-empty text. The list is
        // also filtered with it directly.
        if (openOnStart && lastQuery != null && !lastQuery.isEmpty()) {
            queryText.setText(getLastQuery());			
			recentsView.onQueryTextChange(getLastQuery());
		}
	}

	private static String getLastQuery() {
		return lastQuery;
	}

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                setSearchActive(false);
                onBackPressed();
                break;
            case R.id.text_cancel:
                // INVISIBLE hides the search bar but keeps its layout space. Clearing the text and
                // filtering with an empty query shows the full list again before the refresh.
                searchContainer.setVisibility(View.INVISIBLE);
                searchButton.setVisibility(View.VISIBLE);
                queryText.setText("");
                recentsView.onQueryTextChange("");
                recentsView.refresh();
                setSearchActive(false);
                break;
            default:
                break;
        }

    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the required permissions, onCreate returns before any layout or listener is set
        // up.
        if (!new PermissionChecker(this).hasLocationPhonePermissions()) return;
        setContentView(R.layout.recent_list);
        openOnStart = getIntent().getBooleanExtra(backFromDetailsKey, false);
        // Cleared so that the flag is set only by a selection made from this instance.
        backFromDetails = false;
        recentsView = (RecentsView) findViewById(R.id.recent_list);
        recentsView.initialize(AppContext.getInstance().getLtkContext(), AppContext.getInstance().getLocationProvider());
        searchContainer = (RelativeLayout) findViewById(R.id.search_container);
        cancelText = (TextView) findViewById(R.id.text_cancel);
        suggestionBox = (SuggestionBoxView) findViewById(R.id.ltk_suk_search_box_view);
        searchButton = (ImageView) findViewById(R.id.btn_search);
        searchButton.setOnClickListener(new RecentsSearchClickListener(this));

        BaseSearchListener listener = new BaseSearchListener(this);
        // Selection, swipe and search events of the list go to listeners that hold this activity.
        recentsView.getControl().setOnRecentSelectedListener(new RecentsSelectedListener(this));
        recentsView.getControl().setOnViewEventListener(new RecentsSwipeListener(this));
        recentsView.getControl().setSearchListener(listener);
        findViewById(R.id.btn_back).setOnClickListener(this);
        cancelText.setOnClickListener(this);
        if (openOnStart) {
            openSearch();
        }
    }
}
