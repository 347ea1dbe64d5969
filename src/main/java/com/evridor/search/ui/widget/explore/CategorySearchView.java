/*
 * Shows a query box and a list of suggested interests that slides in from above the screen. The
 * constructors inflate nothing. initialize creates the CategorySearchControl, stores the contexts
 * and then builds the layout, so it must run before any other method. Each text change goes to the
 * control, which searches and calls back onSuggestionSearchComplete, showProgressWheel or
 * dismissProgressWheel. Tapping a row in SuggestionAdapter calls selectSuggestion, which stores
 * the interest through the control.
 */
package com.evridor.search.ui.widget.explore;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.evridor.common.LTKContext;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.internal.utils.WindowUtils;
import com.evridor.search.ui.model.QuickSearch;
import com.evridor.search.ui.widget.suggestionbox.SuggestionBoxView;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * Used to search for and select new interests.
 * 
 */
public class CategorySearchView extends FrameLayout implements CategorySearchWidget {

    private LocationProvider locationProvider;
    private LTKContext ltkContext;
    Context context;
    SuggestionAdapter suggestionAdapter;
    SuggestionBoxView suggestionBox;
    ListView suggestionList;

    CategorySearchControl control;

    /**
     * Public constructor.
     *
     * @param context android context
     */
    public CategorySearchView(Context context) {
        super(context);
    }
    /**
     * Public constructor.
     *
     * @param context android context
     * @param attrs android attributes
     */
    public CategorySearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * Public constructor.
     *
     * @param context android context
     * @param attrs android attributes
     * @param defStyle android style
     */
    public CategorySearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Slides the list up by one screen height over 600 ms. The query text is cleared and the list
     * made invisible only when the animation ends.
     */
    private void hideSuggestionList() {
        this.suggestionList
                .animate()
                .setListener(
                        new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                suggestionBox.getQueryTextView().setText("");
                                suggestionList.setVisibility(View.INVISIBLE);
                            };
                        })
                .setDuration(600)
                .translationY(-WindowUtils.getScreenHeight(context));
    }

    /**
     * Hands the interest to the control to be reported and stored, then calls
     * dismissSuggestionList on the suggestion box.
     */
    final void selectSuggestion(QuickSearch newInterest) {
        control.selectQuickSearch(newInterest);
        this.suggestionBox.dismissSuggestionList();
    }

    @Override
    public CategorySearchControl getControl() {
        return control;
    }

    public SuggestionBoxView getSuggestionBoxView() {
        return suggestionBox;
    }

    /**
     * Called only from initialize, after ltkContext and locationProvider are set, because
     * setupSuggestionBox passes them to the suggestion box.
     */
    private void init() {
        context = getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent and added to this frame at the end of init, once the list, box
        // and arrow are wired.
        final View interestsView = inflater.inflate(R.layout.ltk_suk_search_interest, null);

        suggestionList = (ListView) interestsView.findViewById(R.id.ltk_suk_suggestion_list);
        suggestionAdapter = new SuggestionAdapter(this, context);
        suggestionList.setAdapter(suggestionAdapter);

        setupSuggestionBox(interestsView);

        ImageView leftArrow = (ImageView) interestsView.findViewById(R.id.ltk_suk_left_arrow);
        leftArrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                control.onLeftArrowSelected();
            }
        });

        suggestionBox.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning true marks the submit as handled, so the SearchView takes no default
                // action; suggestions come only from text changes.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // A blank query empties the list at once. The control still gets the call so it
                // can stop the wheel timer and hide the list.
                if (newText == null || newText.trim().equals("")) {
                    suggestionAdapter.setItems(null);
                }
                control.searchSuggestions(newText);
                return true;
            }
        });
        this.addView(interestsView);
    }

    private void setupSuggestionBox(View interestsView) {
        suggestionBox = (SuggestionBoxView) interestsView.findViewById(R.id.ltk_suk_search_view);
        suggestionBox.initialize(ltkContext, locationProvider);
        suggestionBox.setScreenId("add-explore");
        suggestionBox.bringToFront();

        // Both sizes are integer resources in dp, turned into pixels with dip2px.
        int queryTextWidth =
                getContext().getResources().getInteger(R.integer.ltk_suk_suggestion_box_width);
        int queryTextHeight =
                getContext().getResources().getInteger(R.integer.ltk_suk_suggestion_box_text_height);

        // The cast requires the query text view to sit in a LinearLayout; any other parent makes
        // it throw ClassCastException.
        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) suggestionBox.getQueryTextView().getLayoutParams();
        params.width = WindowUtils.dip2px(getContext(), queryTextWidth);
        params.height = WindowUtils.dip2px(getContext(), queryTextHeight);
        params.gravity = Gravity.CENTER_VERTICAL;
        suggestionBox.getQueryTextView().setLayoutParams(params);

        suggestionBox.setSuggestionRequestEnabled(false);
        suggestionBox.hideSearchIcon();
        suggestionBox.hideSearchPlate();
        suggestionBox.setFocusable(false);

        TextView queryText = suggestionBox.getQueryTextView();
        queryText.setTextAppearance(getContext(), R.style.ltk_suk_add_interest_suggestion_box_text);

        // reset the cursor drawable through reflection
        try {
            // Writes 0 to TextView's private cursor drawable field. Any failure, such as the field
            // not existing on a platform version, is ignored and the default cursor stays.
            Field mFieldCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mFieldCursorDrawableRes.setAccessible(true);
            mFieldCursorDrawableRes.set(queryText, 0);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void initialize(LTKContext ltkContext, LocationProvider locationProvider) {
        // The control gets the application context rather than this view's context, and uses it
        // when storing interests.
        this.control =
                new CategorySearchControl(getContext().getApplicationContext(), ltkContext,
                        locationProvider, this);
        this.ltkContext = ltkContext;
        this.locationProvider = locationProvider;
        init();
    }

    @Override
    public void dismissProgressWheel() {
        suggestionBox.dismissProgressWheel();
    }

    @Override
    public void onSuggestionSearchComplete(QuickSearch[] suggestionBoxes) {
        if (suggestionBoxes != null && suggestionBoxes.length > 0) {
            // The list starts one screen height above its place and slides down over 1000 ms.
            // setListener(null) removes the hide listener that hideSuggestionList may have left on
            // the view's animator, so this slide does not end by clearing the text and hiding the
            // list.
            suggestionList.setTranslationY(-WindowUtils.getScreenHeight(context));

            suggestionAdapter.setItems(Arrays.asList(suggestionBoxes));

            suggestionList.setVisibility(View.VISIBLE);
            suggestionList.animate().setListener(null).setDuration(1000).translationY(0);
        } else {
            // Null or empty results slide the list away.
            hideSuggestionList();
        }
    }

    public boolean dismissSuggestionList() {
        // Returns true only when a visible list was sent off by the hide animation; an invisible
        // list is left alone and false is returned.
        boolean isAnimationLaunched = false;
        if (suggestionList.getVisibility() == View.VISIBLE) {
            hideSuggestionList();
            isAnimationLaunched = true;
        }
        return isAnimationLaunched;
    }

    @Override
    public void showProgressWheel() {
        suggestionBox.showProgressWheel();
    }

}
