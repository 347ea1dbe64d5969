/*
 * Builds a place picker that switches between a recents list and a live suggestion list as the
 * user types into a suggestion box. Nothing is laid out until initialize runs. It creates the
 * PlaceSelectorControl, inflates the layout, sets up the recents list with a my-location and
 * dropped-pin header, and then wires the suggestion list and the box. Typing decides which list is
 * visible, and a search start shows the loading text. Each suggestion update filters results into
 * the adapter and forwards the unfiltered array to the SearchListener. Taps on recents, header
 * entries or suggestions all end in a call on the control.
 */
package com.evridor.search.ui.widget.place;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.evridor.common.LTKContext;
import com.evridor.common.data.Place;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.common.SearchListenerAdapter;
import com.evridor.search.ui.internal.utils.WindowUtils;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.Suggestion;
import com.evridor.search.ui.widget.recent2.RecentsControl.OnRecentSelectedListener;
import com.evridor.search.ui.widget.recent.RecentsView;
import com.evridor.search.ui.widget.suggestionbox.SuggestionBoxControl;
import com.evridor.search.ui.widget.suggestionbox.SuggestionBoxView;

import java.util.ArrayList;
import java.util.List;

public class PlaceSelectorView extends FrameLayout implements
                PlaceSelectorWidget {

    /**
     * Set from getContext in init; the adapter and the no-result toast use it.
     */
    Context mContext;

    /**
     * Null until initialize runs, so getControl returns null before that.
     */
    PlaceSelectorControl control;

    private View myLocationView;
    private View dropedPinView;

    Card myLocationCard;
    Card dropedPinCard;

    RecentsView recentsWidget = null;

    ListView suggestionList = null;
    TextView loadingIndicator = null;

    private SuggestionBoxView suggestionBoxWidget = null;

    LTKContext ltkContext;

    View suggestionsContainer = null;

    SuggestionAdapter suggestionAdapter;
    SearchListener searchListener;

    /**
     * Raw list handed to SuggestionAdapter as its item store; the adapter's getView also reads
     * rows from it by position, so clear and addAll on the adapter keep both views of the data in
     * step.
     */
    List suggestions = new ArrayList();

    public PlaceSelectorView(Context context) {
        super(context);
        init();
    }

    public PlaceSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlaceSelectorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void setupSuggestionList(LTKContext ltkSearchContext, LocationProvider locationProvider,
                    View parent) {
        suggestionList = (ListView)parent.findViewById(R.id.ltk_suk_suggestion_list);
        suggestionList.setVerticalScrollBarEnabled(false);
        // Looked up on this view rather than on parent, which works because initialize has already
        // attached the inflated layout with addView before calling this method.
        loadingIndicator = (TextView)findViewById(R.id.ltk_suk_loading_indicator);
        loadingIndicator.setText(getContext().getString(R.string.ltk_suk_loading));
        loadingIndicator.setVisibility(View.GONE);
        suggestionAdapter = new SuggestionAdapter(this, mContext, suggestions);
        suggestionList.setAdapter(suggestionAdapter);
        suggestionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Hides the keyboard before handing the tapped suggestion to the control.
                WindowUtils.hideKeyboard(getContext(), getWindowToken());
                Suggestion suggestion = (Suggestion) suggestionAdapter.getItem(position);
                control.onSuggestionSelected(suggestion);
            }
        });
        suggestionList.setOnScrollListener(new AbsListView.OnScrollListener() {
            
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fires on every scroll state change, including the start of a drag, so any scroll
                // of the list dismisses the keyboard.
                WindowUtils.hideKeyboard(getContext(), suggestionList.getWindowToken());
            }
            
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                            int visibleItemCount, int totalItemCount) {
            }
        });
    }

    private void setupSuggestionBox(LTKContext ltkSearchContext, final LocationProvider locationProvider,
                                   View parent) {
        suggestionBoxWidget = (SuggestionBoxView)parent.findViewById(R.id.ltk_suk_search_box_view);
        // Both integers are dp values that dip2px turns into pixels for the query field, e.g. 200
        // dp at density 2.0 gives 400 px.
        int suggestionBoxWidth = getContext().getResources().getInteger(R.integer.ltk_suk_suggestion_box_width);
        int suggestionBoxtextHeight =getContext().getResources().getInteger(R.integer.ltk_suk_suggestion_box_text_height);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
            WindowUtils.dip2px(getContext(),  suggestionBoxWidth),WindowUtils.dip2px(getContext(), suggestionBoxtextHeight));
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        suggestionBoxWidget.getQueryTextView().setLayoutParams(layoutParams);
        suggestionBoxWidget.initialize(ltkSearchContext, locationProvider);
        control.setSuggestionBox(suggestionBoxWidget.getControl());
        suggestionBoxWidget.hideSearchIcon();
        suggestionBoxWidget.hideSearchPlate();
        // don't show suggestions in the suggestion box itself.
        suggestionBoxWidget.setSuggestionDisplayEnabled(false);
        suggestionBoxWidget.getQueryTextView().setTextAppearance(getContext(), R.style.ltk_suk_add_interest_suggestion_box_text);
        suggestionBoxWidget.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String path) {
                // A whitespace-only query such as "  " trims to "" and counts as empty, so the
                // recents list comes back.
                if(path == null || path.trim().equals("")) {
                    recentsWidget.setVisibility(View.VISIBLE);
                    suggestionsContainer.setVisibility(View.GONE);
                } else {
                    recentsWidget.setVisibility(View.GONE);
                    suggestionsContainer.setVisibility(View.VISIBLE);
                }
                // Returning true marks the text change as handled here.
                return true;
            }
            
            @Override
            public boolean onQueryTextSubmit(String path) {
                // Returning false leaves submit handling to SearchView's default behaviour.
                return false;
            }
        });

        suggestionBoxWidget.setOnCloseListener(new SearchView.OnCloseListener() {
                            
                            @Override
                            public boolean onClose() {
                                // Closing the box restores the same state as an empty query.
                                recentsWidget.setVisibility(View.VISIBLE);
                                suggestionsContainer.setVisibility(View.GONE);
                                return false;
                            }
                        });
        suggestionBoxWidget.getControl().setOnSuggestionsUpdatedListener(new SuggestionBoxControl.OnSuggestionsUpdatedListener() {
            
            @Override
            public void onSuggestionsUpdated(Suggestion[] sl) {
                // The listener gets the whole array before filtering; searchListener is used
                // without a null check, so setSearchListener has to be called before the first
                // search.
                searchListener.onSuggestionsResult(sl);
                suggestionAdapter.clear();
                
                List sugs = new ArrayList();
                for (Suggestion suggestion : sl) {
                    // A suggestion with no match info gets -1 and is always kept.
                    int matchType = suggestion.getSuggestMatch() == null ? -1 : suggestion.getSuggestMatch().getMatchType();
                    // leave out suggestions of match types 5, 12 and 6
                    if(matchType != 5
                                    && matchType != 12
                                    && matchType != 6) {
                        sugs.add(suggestion);
                    }
                }
                suggestionAdapter.addAll(sugs);
                
                suggestionAdapter.notifyDataSetChanged();
                loadingIndicator.setVisibility(View.GONE);
                suggestionList.setVisibility(View.VISIBLE);
                // The toast depends on the filtered list, e.g. three results that are all of
                // excluded match types still produce the no-result message.
                if (sugs != null) {
                    if (sugs.size() <= 0) {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.ltk_suk_no_result),
                            Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        
        suggestionBoxWidget.getControl().setSearchListener(new SearchListenerAdapter() {
            @Override
            public void onSuggestionSearchStart() {
                super.onSuggestionSearchStart();
                // Clears old rows and swaps the list for the loading text; onSuggestionsUpdated
                // reverses this when results arrive.
                searchListener.onSuggestionSearchStart();
                suggestionAdapter.clear();
                suggestionAdapter.notifyDataSetChanged();
                loadingIndicator.setVisibility(View.VISIBLE);
                suggestionList.setVisibility(View.GONE);
            }
        });
    }

    private void init() {
        mContext = getContext();
    }

    @Override
    public PlaceSelectorControl getControl() {
        return control;
    }

    @Override
    public RecentsView getRecentsWidget() {
        return recentsWidget;
    }

    @Override
    public SuggestionBoxView getSuggestionBoxWidget() {
        return suggestionBoxWidget;
    }

    @Override
    public void initialize(LTKContext ltkSearchContext, LocationProvider locationProvider) {
        this.ltkContext = ltkSearchContext;
        // Created first because setupSuggestionBox registers the box's control with it, and every
        // selection callback calls it.
        this.control = new PlaceSelectorControl(getContext(), ltkSearchContext, locationProvider);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.ltk_suk_place_selector, null);
        addView(view);

        recentsWidget = (RecentsView)view.findViewById(R.id.ltk_suk_recents_view);
        // The recents list is used here only for picking: default item, editing, swipe actions and
        // detail search are all turned off.
        recentsWidget.setDefaultItemEnable(false);
        View recentHeader = inflater.inflate(R.layout.ltk_suk_place_selector_header, null);
        recentsWidget.addHeaderView(recentHeader);
        recentsWidget.initialize(ltkSearchContext, locationProvider);
        recentsWidget.setEditable(false);
        recentsWidget.setSwipToDeleteEnabled(false);
        recentsWidget.setSwipToGoEnabled(false);
        recentsWidget.getControl().setDetailSearchEnabled(false);
        recentsWidget.getControl().setOnRecentSelectedListener(new OnRecentSelectedListener() {
            
            @Override
            public void onRecentSelected(Card card) {
                // A single recent is wrapped in a one-element array to match the control's
                // multi-card entry point.
                control.notifyCardsSelected(new Card[]{card});
            }
        });

        // Both setup steps look up views in the freshly inflated layout, so they must run after
        // inflation and addView.
        setupSuggestionList(ltkSearchContext, locationProvider, view);
        setupSuggestionBox(ltkSearchContext, locationProvider, view);

        myLocationView = recentHeader.findViewById(R.id.ltk_suk_my_location);
        ((TextView)myLocationView.findViewById(R.id.ltk_suk_title)).setText(getContext().getResources().getString(R.string.ltk_suk_my_location));

        dropedPinView = recentHeader.findViewById(R.id.ltk_suk_droped_pin);
        ((TextView)dropedPinView.findViewById(R.id.ltk_suk_title)).setText(getContext().getResources().getString(R.string.ltk_suk_droped_pin));

        // Assigned last; it is read only inside the query and close callbacks, which fire after
        // initialize has returned.
        suggestionsContainer = view.findViewById(R.id.ltk_suk_suggestions_container);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Assumes initialize has already run, since suggestionBoxWidget is null until then.
        TextView queryView = suggestionBoxWidget.getQueryTextView();
        ViewGroup.LayoutParams layoutParams = queryView.getLayoutParams();
        // Uses the last measured width minus the fixed side margin, e.g. 1080 px minus 96 px gives
        // a 984 px query field.
        int width = getMeasuredWidth() - (int)getContext().getResources().getDimension(R.dimen.ltk_suk_suggestion_box_text_left_right_margin);
        layoutParams.width = width;
        queryView.setLayoutParams(layoutParams);
    }

    @Override
    public void setDropedPin(Place place) {
        // A null place only hides the entry; the previous card and click listener stay attached
        // but cannot be reached while hidden.
        if(place == null) {
            dropedPinView.setVisibility(View.GONE);
        } else {
            dropedPinCard = new Card(place);
            TextView dropedPinText = (TextView)dropedPinView.findViewById(R.id.ltk_suk_address);
            dropedPinText.setText(dropedPinCard.getAddress());
            dropedPinView.setVisibility(View.VISIBLE);
            dropedPinView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Reads the field at click time, so a later setDropedPin call changes what
                    // this listener delivers.
                    control.notifyCardsSelected(new Card[]{dropedPinCard});
                }
            });
        }
    }

    @Override
    public void setMyLocation(Place place) {
        if(place == null) {
            myLocationView.setVisibility(View.GONE);
        } else {
            myLocationCard = new Card(place);
            TextView myLocationText = (TextView)myLocationView.findViewById(R.id.ltk_suk_address);
            myLocationView.setVisibility(View.VISIBLE);
            myLocationText.setText(myLocationCard.getAddress());
            // location type used for the my-location header entry
            myLocationCard.getLocation().setType(5);
            myLocationView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Unlike the dropped-pin entry, this one hides the keyboard before notifying
                    // the control.
                    WindowUtils.hideKeyboard(getContext(), getWindowToken());
                    control.notifyCardsSelected(new Card[]{myLocationCard});
                }
            });
        }
    }

    @Override
    public void setOnLeftArrowClickListener(OnClickListener listener) {
        // Searches this view's hierarchy, so it only finds the arrow after initialize has inflated
        // the layout; the same holds for setShowHeader and setTitle.
        View leftArrow = findViewById(R.id.ltk_suk_left_arrow);
        leftArrow.setOnClickListener(listener);
    }

    /**
     * Needed before any suggestion search starts, because both box callbacks call this listener
     * directly.
     */
    public void setSearchListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }

    @Override
    public void setShowHeader(boolean isShown) {
        int visibility = isShown ? View.VISIBLE : View.GONE;
        View header = findViewById(R.id.ltk_suk_header);
        header.setVisibility(visibility);
    }

    @Override
    public void setTitle(String title) {
        TextView titleText = (TextView)findViewById(R.id.ltk_suk_title);
        titleText.setText(title);
    }

}
