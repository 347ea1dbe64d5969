/*
 * Hosts the add-favorite screen: a query box, a list of recent places, a "my location" row and a
 * list of suggestions, all inflated and wired up by initialize, which must run before any other
 * method because every view field and the AddFavoriteControl are created there. Typing in the
 * query box switches between the recents/my-location state and the suggestion list through
 * showSearchResults. Tapping a suggestion goes through AddFavoriteControl.selectSuggestion, which
 * first resolves it into a Card. Recents and the my-location row report their Card directly
 * through control.onPlaceSelected. The control calls back into updateMyLocationView whenever its
 * location changes.
 */
package com.evridor.search.ui.widget.favorite2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.SearchView.OnCloseListener;
import android.widget.SearchView.OnQueryTextListener;
import android.widget.TextView;

import com.evridor.common.LTKContext;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.common.SearchListenerAdapter;
import com.evridor.search.ui.internal.utils.DistanceUtils;
import com.evridor.search.ui.internal.utils.StringUtils;
import com.evridor.search.ui.internal.utils.ViewUtils;
import com.evridor.search.ui.internal.utils.WindowUtils;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.Suggestion;
import com.evridor.search.ui.widget.recent2.RecentsControl.OnRecentSelectedListener;
import com.evridor.search.ui.widget.recent2.RecentsView;
import com.evridor.search.ui.widget.suggestionbox.SuggestionBoxControl.OnSuggestionsUpdatedListener;
import com.evridor.search.ui.widget.suggestionbox.SuggestionBoxView;

import java.util.ArrayList;
import java.util.List;

public class AddFavoriteView extends FrameLayout implements AddFavoriteWidget {

    /**
     * The adapter is built over the outer suggestions list, so adapter.clear and addAll change
     * that same list, and getView reads rows from it directly instead of through getItem.
     */
    class SuggestionAdapter extends ArrayAdapter {

        private int itemLayout = R.layout.ltk_suk_searchview_suggestion_item;

        private LayoutInflater inflater;

        public SuggestionAdapter(Context context, List objects) {
            // The resource id is -1 because getView is overridden and inflates itemLayout itself,
            // so the base adapter's own inflation is never used.
            super(context, -1, objects);
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        private void bindView(Suggestion suggestion, View view) {
            String line2 = suggestion.getLine2();
            // When line1 is empty, line2 is moved up into the first text slot and the second slot
            // is blanked, so a single-line suggestion still fills the top line.
            if (StringUtils.isEmpty(suggestion.getLine1())) {
                ViewUtils.setText(R.id.ltk_suk_line1, view, line2, View.GONE);
                ViewUtils.setText(R.id.ltk_suk_line2, view, "", View.GONE);
            } else {
                ViewUtils.setText(R.id.ltk_suk_line1, view,
                        suggestion.getLine1(), View.GONE);
                ViewUtils.setText(R.id.ltk_suk_line2, view, line2, View.GONE);
            }

            // A distance of exactly 0 counts as no distance; any other value is formatted in the
            // unit system taken from ltkContext.getMeasurement().
            if (suggestion.getDistance() != 0) {
                String mDistance = DistanceUtils.getFormatDistance(
                        getContext(), suggestion.getDistance(),
                        ltkContext.getMeasurement());
                ViewUtils.setText(R.id.ltk_suk_line3, view, mDistance,
                        View.GONE);
            } else {
                ViewUtils.setText(R.id.ltk_suk_line3, view, "", View.GONE);
            }

            ViewUtils.setImage(R.id.ltk_suk_image, view,
                    suggestion.getTypeImageRes(), View.GONE);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Recycled rows are reused as they are, so bindView sets every text and image field on
            // each call; otherwise values from an earlier row would show through.
            if (view == null) {
                view = inflater.inflate(itemLayout, null);
            }

            bindView((Suggestion) suggestions.get(position), view);

            View divider = view.findViewById(R.id.ltk_suk_divider);
            // The first row hides its divider so no line is drawn above the top of the list; every
            // other row shows it.
            if (divider != null) {
                divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            }

            return view;
        }

    }

    View suggestionsContainer;
    RecentsView recentsView;
    ListView suggestionList;
    SuggestionAdapter adapter;
    LTKContext ltkContext;
    TextView loadingIndicator;
    /**
     * Shared backing list of the SuggestionAdapter; onSuggestionsUpdated replaces its contents
     * through the adapter.
     */
    List suggestions = new ArrayList();
    AddFavoriteControl control;
    private Context context;

    private SuggestionBoxView suggestionBoxView;
    private LocationProvider locationProvider;
    private View myLocationView;
    private View divider;

    public AddFavoriteView(Context context) {
        super(context);
    }

    public AddFavoriteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddFavoriteView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Reads the context field, so it may only run after initialize has assigned it.
     */
    private void setupSuggestionList() {
        suggestionList = (ListView) findViewById(R.id.ltk_suk_suggestion_list);
        suggestionList.setVerticalScrollBarEnabled(false);

        loadingIndicator = (TextView) findViewById(R.id.ltk_suk_loading_indicator);
        loadingIndicator.setText(getContext().getString(
                R.string.ltk_suk_loading));
        loadingIndicator.setVisibility(View.GONE);

        adapter = new SuggestionAdapter(context, suggestions);
        suggestionList.setAdapter(adapter);
        suggestionList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position,
                    long id) {
                // The keyboard is hidden before the lookup starts; the chosen place arrives later
                // through the control's listener once the card search returns.
                WindowUtils.hideKeyboard(getContext(), getWindowToken());
                Suggestion s = (Suggestion) adapter.getItem(position);
                control.selectSuggestion(s);
            }
        });
        suggestionList.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any scroll-state change, including the start of a drag, hides the keyboard so it
                // does not cover the list.
                WindowUtils.hideKeyboard(getContext(),
                        suggestionList.getWindowToken());
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                    int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**
     * Needs control to exist already, because it hands the suggestion box's control to it; the
     * box's own suggestion display is turned off, since this view shows results in its own list.
     */
    private void setupSearchBox() {
        suggestionBoxView = (SuggestionBoxView) findViewById(R.id.ltk_suk_search_box_view);
        suggestionBoxView.setUseDefaultBackground(false);
        suggestionBoxView.initialize(ltkContext, locationProvider);
        control.setSuggestionBoxControl(suggestionBoxView.getControl());

        suggestionBoxView.hideSearchIcon();
        suggestionBoxView.hideSearchPlate();
        suggestionBoxView.setSuggestionDisplayEnabled(false);

        TextView textView = suggestionBoxView.getQueryTextView();
        textView.setHighlightColor(getResources().getColor(R.color.ltk_suk_hint_text_gray));
        textView.setTextAppearance(context, R.style.ltk_suk_add_favorite_ssb_text);
        textView.setHint(R.string.ltk_suk_add_favorite_suggestion_box);
        suggestionBoxView.setOnQueryTextListener(new OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves the submit action to the default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Non-empty text shows the suggestion list, and clearing the text brings back the
                // recents state.
                showSearchResults(!StringUtils.isEmpty(newText));
                return true;
            }
        });
        suggestionBoxView.setOnCloseListener(new OnCloseListener() {
            @Override
            public boolean onClose() {
                // Only recents and the suggestion container are switched here; myLocationView and
                // divider keep whatever visibility they had before.
                recentsView.setVisibility(View.VISIBLE);
                suggestionsContainer.setVisibility(View.GONE);
                return false;
            }
        });
        suggestionBoxView.getControl().setOnSuggestionsUpdatedListener(
                new OnSuggestionsUpdatedListener() {
                    @Override
                    public void onSuggestionsUpdated(Suggestion[] newSuggestions) {
                        adapter.clear();
                        List displaySuggestion = new ArrayList();
                        for (Suggestion suggestion : newSuggestions) {
                            // A suggestion with no match info gets -1, so it is always kept.
                            int matchType = suggestion.getSuggestMatch() == null ? -1
                                    : suggestion.getSuggestMatch()
                                            .getMatchType();
                            // Suggestions with match type 5, 12 or 6 are left out; for example, an
                            // update of three suggestions with types 5, 1 and no match shows only
                            // the last two.
                            if (matchType == 5 || matchType == 12
                                    || matchType == 6) {
                                continue;
                            }
                            displaySuggestion.add(suggestion);
                        }
                        adapter.addAll(displaySuggestion);
                        adapter.notifyDataSetChanged();
                        // This reverses what onSuggestionSearchStart did: the loading indicator is
                        // hidden and the list is shown again.
                        loadingIndicator.setVisibility(View.GONE);
                        suggestionList.setVisibility(View.VISIBLE);
                        // Scrolls the list back to the top so the newest results start at the
                        // first row.
                        suggestionList.setSelectionAfterHeaderView();
                    }
                });
        suggestionBoxView.getControl().setSearchListener(
                new SearchListenerAdapter() {
                    @Override
                    public void onSuggestionSearchStart() {
                        super.onSuggestionSearchStart();
                        // Old rows are cleared and the list is swapped for the loading indicator
                        // until onSuggestionsUpdated delivers new results.
                        adapter.clear();
                        adapter.notifyDataSetChanged();
                        loadingIndicator.setVisibility(View.VISIBLE);
                        suggestionList.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Swipe gestures, the default item and detail search are turned off, and a tapped recent is
     * reported as-is through control.onPlaceSelected with no further lookup.
     */
    private void setupRecentsView() {
        recentsView = (RecentsView) findViewById(R.id.ltk_suk_recents_view);
        recentsView.initialize(ltkContext, locationProvider);
        recentsView.setSwipToDeleteEnabled(false);
        recentsView.setSwipToGoEnabled(false);
        recentsView.setDefaultItemEnable(false);
        recentsView.getControl().setDetailSearchEnabled(false);
        recentsView.getControl().setOnRecentSelectedListener(new OnRecentSelectedListener() {
            @Override
            public void onRecentSelected(Card card) {
                control.onPlaceSelected(card);
            }
        });
    }

    /**
     * When value is true, only the suggestion container is visible; when it is false, recents and
     * the divider return and the my-location row appears only if the control holds a location. For
     * example, false with no location shows recents and the divider but keeps the my-location row
     * hidden.
     */
    final void showSearchResults(boolean value) {
        recentsView.setVisibility(value ? View.GONE : View.VISIBLE);
        myLocationView.setVisibility(value || control.getMyLocation() == null ? View.GONE
                : View.VISIBLE);
        divider.setVisibility(value ? View.GONE : View.VISIBLE);
        suggestionsContainer.setVisibility(value ? View.VISIBLE : View.GONE);
        suggestionList.setSelectionAfterHeaderView();
    }

    /**
     * Called by AddFavoriteControl.setMyLocation after it stores a new card.
     */
    void updateMyLocationView() {
        Card card = control.getMyLocation();
        TextView myLocation = (TextView) findViewById(R.id.ltk_suk_my_location);
        if (card == null) {
            myLocation.setVisibility(View.GONE);
        } else {
            // The row shows the localized label and, on a second line, the card's address.
            myLocation.setText(context.getResources().getString(R.string.ltk_suk_my_location)
                    + "\n" + card.getAddress());
            // Reapplies visibility from the current query, so the my-location row becomes visible
            // only while the query box is empty.
            showSearchResults(!suggestionBoxView.getQuery().toString().isEmpty());
        }
    }

    @Override
    public AddFavoriteControl getControl() {
        return control;
    }

    @Override
    public RecentsView getRecentsView() {
        return recentsView;
    }

    @Override
    public SuggestionBoxView getSuggestionBoxView() {
        return suggestionBoxView;
    }

    @Override
    public void initialize(LTKContext ltkContext, LocationProvider locationProvider) {
        // context must be set before inflation and before setupSuggestionList, which builds the
        // adapter with it.
        context = getContext();
        LayoutInflater.from(context).inflate(R.layout.ltk_suk_add_favorite,
                this);
        this.ltkContext = ltkContext;
        this.locationProvider = locationProvider;
        // The control is created before setupSearchBox, which hands it the suggestion box control,
        // and before the click listeners that call into it.
        control = new AddFavoriteControl(ltkContext, locationProvider, this);
        suggestionsContainer = findViewById(R.id.ltk_suk_suggestions_container);
        myLocationView = findViewById(R.id.ltk_suk_my_location);
        myLocationView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports whatever card the control holds at the moment of the click.
                control.onPlaceSelected(control.getMyLocation());
            }
        });
        divider = findViewById(R.id.ltk_suk_divider);
        // The search-box listeners use recentsView, adapter and suggestionList only when they
        // fire, so the later setup calls assign those before any callback can use them.
        setupSearchBox();
        setupRecentsView();
        setupSuggestionList();
    }
}
