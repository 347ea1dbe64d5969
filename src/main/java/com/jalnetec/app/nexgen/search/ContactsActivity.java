/*
 * Lists contacts and offers a text filter over them on the same screen. After the permission
 * check, onCreate looks up the suggestion box, the contact list, the search container and the
 * buttons, and attaches their listeners. enterSearchMode shows the search bar and sends typed text
 * to ContactsQueryListener. It runs at creation when the intent extra "backFromDetails" is true,
 * and then replays the saved query. The saved query, the search mode and returnedFromDetails are
 * static fields, so every instance shares them and they outlive a single screen. The cancel text
 * leaves search mode, clears the query and rebuilds the list.
 */
package com.jalnetec.app.nexgen.search;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evridor.search.ui.widget.contact.ContactsView;
import com.evridor.search.ui.widget.suggestionbox.SuggestionBoxView;
import com.jalnetec.app.nexgen.BaseActivity;
import com.jalnetec.app.nexgen.listener.BaseSearchListener;
import com.jalnetec.app.nexgen.permission.PermissionChecker;
import com.jalnetec.app.nexgen.resources.AppContext;
import com.vznavigator.Tablet.R;

import java.util.List;

public class ContactsActivity extends BaseActivity
        implements View.OnClickListener {
    /**
     * Shared by all instances. It is written through setSavedQuery and set to "" on cancel.
     * enterSearchMode reapplies it only when openSearchOnStart is true.
     */
    private static String savedQuery;
    private static boolean searchMode;
    /**
     * onCreate resets it to false, so a return from details is reported only until the next screen
     * is created.
     */
    static boolean returnedFromDetails = false;
    public static String backFromDetailsExtra = "backFromDetails";
    protected List contacts;
    ContactsView contactsView;
    private TextView cancelText;
    private ImageView searchButton = null;
    private RelativeLayout searchContainer;
    private SuggestionBoxView suggestionBox;
    /**
     * Copied from the backFromDetails extra in onCreate. It decides whether search mode opens at
     * once and whether the saved query is replayed.
     */
    private boolean openSearchOnStart;
    TextView queryTextView;

    public static void setReturnedFromDetails(boolean returned) {
        returnedFromDetails = returned;
    }

    static void setSavedQuery(String query) {
        savedQuery = query;
    }

    private static void setSearchMode(boolean enabled) {
        searchMode = enabled;
    }

    public static boolean getReturnedFromDetails() {
        return returnedFromDetails;
    }

    public static boolean getSearchMode() {
        return searchMode;
    }

    /**
     * Needs searchContainer, searchButton, suggestionBox and contactsView, all of which onCreate
     * finds first.
     */
    final void enterSearchMode() {
        this.searchContainer.setVisibility(View.VISIBLE);
        this.searchButton.setVisibility(View.GONE);
        setSearchMode(true);
        this.suggestionBox.setQueryHint(getApplicationContext().getResources().getString(R.string.IDS_SEARCH_CONTACTS));
        this.suggestionBox.hideSearchIcon();
        this.suggestionBox.hideSearchPlate();
        // Suggestion display is turned off, so the box acts only as a filter field. Its text
        // reaches the list through ContactsQueryListener.
        this.suggestionBox.setSuggestionDisplayEnabled(false);
        // queryTextView is assigned only here, and the cancel branch of onClick reads it. Cancel
        // therefore expects search mode to have been entered first.
        this.queryTextView = this.suggestionBox.getQueryTextView();
        this.queryTextView.setTextAppearance(getApplicationContext(), R.style.ltk_suk_add_interest_suggestion_box_text);
        // Pixels, since getDimension() already returns pixels.
        this.suggestionBox.getQueryTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.ssb_text_height));
        this.suggestionBox.setFocus();
        this.suggestionBox.setOnQueryTextListener(new ContactsQueryListener(this));
        this.suggestionBox.setOnCloseListener(new ContactsCloseListener(this));
        // Example: the extra is true and savedQuery is "ann". The field then shows "ann" and the
        // list is filtered by it. A null or empty query is skipped, leaving the list unfiltered.
        if (this.openSearchOnStart && savedQuery != null && !savedQuery.isEmpty()) {
            this.queryTextView.setText(getSavedQuery());
            this.contactsView.onQueryTextChange(getSavedQuery());
        }
    }

    private static String getSavedQuery() {
        return savedQuery;
    }

    @Override
    public void onBackPressed() {
        // interruptUpdate returning true means the press only stopped an update in progress, so
        // the screen stays.
        if (this.contactsView == null || !this.contactsView.interruptUpdate()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // Search mode is cleared before leaving, so getSearchMode reports false
                // afterwards.
                setSearchMode(false);
                onBackPressed();
                return;
            case R.id.text_cancel:
                // INVISIBLE, so the search area keeps its layout space. The query is
                // cleared on screen and in the shared copy, then the list is repopulated.
                this.searchContainer.setVisibility(View.INVISIBLE);
                this.searchButton.setVisibility(View.VISIBLE);
                this.queryTextView.setText("");
                setSavedQuery("");
                setSearchMode(false);
                // Rebuilds the list without a filter, matching the now empty query.
                this.contactsView.populateList(true);
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (new PermissionChecker(this).hasLocationPhonePermissions()) {
            setContentView(R.layout.contacts_list);
            // Defaults to false when the extra is absent.
            this.openSearchOnStart = getIntent().getBooleanExtra(backFromDetailsExtra, false);
            returnedFromDetails = false;
            this.suggestionBox = (SuggestionBoxView) findViewById(R.id.ltk_suk_search_box_view);
            this.searchButton = (ImageView) findViewById(R.id.btn_search);
            this.searchButton.setOnClickListener(new ContactsClickListener(this));
            this.suggestionBox.initialize(AppContext.getInstance().getLtkContext(), AppContext.getInstance().getLocationProvider());
            this.contactsView = (ContactsView) findViewById(R.id.contacts_list);
            this.contactsView.initialize(AppContext.getInstance().getLtkContext(), AppContext.getInstance().getLocationProvider());
            this.searchContainer = (RelativeLayout) findViewById(R.id.search_container);
            this.cancelText = (TextView) findViewById(R.id.text_cancel);
            this.cancelText.setOnClickListener(this);
            BaseSearchListener baseSearchListener = new BaseSearchListener(this);
            this.contactsView.getControl().setOnContactSelectedListener(new ContactSelectListener(this));
            this.contactsView.getControl().setOnViewEventListener(new ContactSwipeListener(this));
            this.contactsView.getControl().setSearchListener(baseSearchListener);
            findViewById(R.id.btn_back).setOnClickListener(this);
            // Runs last because enterSearchMode uses every view looked up above.
            if (this.openSearchOnStart) {
                enterSearchMode();
            }
        }
    }
}
