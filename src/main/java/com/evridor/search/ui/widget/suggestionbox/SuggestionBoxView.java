package com.evridor.search.ui.widget.suggestionbox;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ListView;

import com.evridor.common.LTKContext;
import com.evridor.common.data.ProxMatchContent;
import com.evridor.billing.util.Nimlog;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.internal.utils.DistanceUtils;
import com.evridor.search.ui.internal.utils.StringUtils;
import com.evridor.search.ui.internal.utils.WindowUtils;
import com.evridor.search.ui.internal.views.BaseSearchBoxView;
import com.evridor.search.ui.internal.views.ListItem;
import com.evridor.search.ui.internal.views.ListViewAdapter;
import com.evridor.search.ui.internal.views.popup.ListPopupMenu;
import com.evridor.search.ui.model.ResultDescription;
import com.evridor.search.ui.model.Suggestion;

/**
 * SuggestionBoxView provides auto suggestions. It is the extension of BaseSearchBoxView.
 * It implements SuggestionBoxWidget to get  connections with SuggestionBoxControl.
 *  
 * it also override the following method to provide customized behaviors for this search box
 * @see BaseSearchBoxView#getSuggestionPopup()
 * @see BaseSearchBoxView#onAttachedToWindow()
 * @see BaseSearchBoxView#onConfigurationChanged(android.content.res.Configuration)
 * @see BaseSearchBoxView#onQuerySubmit(String)
 * @see BaseSearchBoxView#onQueryTextChange(String)
 */
public class SuggestionBoxView extends BaseSearchBoxView implements SuggestionBoxWidget {
    
    //The height of each item in the popup 
    private static final int ITEM_HEIGHT_DP = 96; 

    /**
     * Cached from getContext() in init(); used for resources and handed to the control in
     * initialize().
     */
    private Context context;
    
    /**
     * Set only by initialize(); getControl() throws until then.
     */
    private boolean initialized = false;
    /**
     * Package-private so the listener classes here can submit queries and forward clicks. It stays
     * null until initialize(), so onQuerySubmit, onQueryTextChange and setQuery fail before that.
     */
    SuggestionBoxControl control;
    private LTKContext ltkContext;
    
    /**
     * Built lazily by getSuggestionPopup(). SuggestionTapListener reads it directly, and it only
     * runs once the popup exists.
     */
    ListPopupMenu mSuggestionPopup;
    
    // Suggestion show up listeners implemented by external classes
    private OnBeforeSuggestionShowUpListener beforeShowUpListener;
    /**
     * Only stored here. The popup itself always gets popupShowUpListener.
     */
    OnSuggestionShowUpListener showUpListener;
    
    // Listener set on the popup itself
    private OnSuggestionShowUpListener popupShowUpListener = new PopupShowUpListener(this);
    
    // ScrollListener for SuggestionBoxWidget
    AbsListView.OnScrollListener scrollListener;
    
    // Reference to the bottom space of the screen. 
    // This is used to calculate how long should the suggestion list be.
    int bottomSpace;
    
    /**
     * Used as the analytics screen id when the search box is touched; null falls back to "map".
     */
    String screenId;
    
    /**
     * Normal after a suggestion list, MovieTip after a description item. It stays None until one
     * of them is built.
     */
    private SuggestType lastSuggestType = SuggestType.None;
    
    /**
     * SuggestionTapListener turns this off while it writes the chosen text, so that the text
     * change does not start a new request.
     */
    boolean suggestionRequestEnabled = true;
    private boolean suggestionDisplayEnabled = true;
    
    // Popup width in pixels, -1 to use the width of this view
    private int listWidth = -1;
    private int offsetX = 0;
    private int offsetY = 0;
    
    // Number of items used to compute the popup height
    int suggestionCount = 0;
    
    /**
     * When false, setViewBg does nothing and the background set in init() stays.
     */
    private boolean useDefaultBackground = false;
    
    // Set when a back key only hid the keyboard, so the following event is consumed too
    private boolean hideKeyboardOnBack = false;
    
    /**
     * Indicate the suggestions of what type is shown last
     */
    public static enum SuggestType {
        Normal,
        MovieTip,
        None
    }
    
    /**
     * Indicate what type of suggestions are being displayed
     * @return the SuggestType of the last displayed suggestions
     */
    public SuggestType getLastShownSuggestType() {
        return lastSuggestType;
    }
    
    /**
     * {@inheritDoc}
     * @param context the context where this widget is created
     */
    public SuggestionBoxView(Context context) {
        super(context);
        init();
        
    }
    /**
     * {@inheritDoc}
     * @param context the context where this widget is created
     * @param attrs the {@link AttributeSet} passed from xml. 
     */
    public SuggestionBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    private void checkInitialized() {
        if (!initialized){
            throw new RuntimeException("widget is not isinitialized, please call initialize() first.");
        }
    }
    
    private void init() {
        context = getContext();
        // setViewBg replaces this only when useDefaultBackground is true.
        setBackgroundResource(R.drawable.ltk_suk_ssb_bg_no_shadow);
        
    }
    
    /**
     * Update the Popup size to make sure it won't exceed the bottom of the screen.
     * @param suggestionCount the number of item to be shown in the Popup
     */
    final void updatePopupSize(int suggestionCount) {
        int popupHeight = 0;  
        
        // Example: with 96 dp rows at density 2.0 and 5 items, this gives 960 px. If bottomSpace
        // is 700 px, the popup is capped at 700 px and the list scrolls.
        int totalHeight = WindowUtils.dip2px(getContext(), ITEM_HEIGHT_DP) * suggestionCount; 
        
        // bottomSpace comes from GlobalLayoutListener and is 0 before the first layout pass, which
        // gives a zero height.
        if (totalHeight > bottomSpace) {
            popupHeight = bottomSpace;
        } else {
            popupHeight = totalHeight;
        }
        // -1 means the popup follows this view's measured width.
        int poupWidth = listWidth == -1 ? getMeasuredWidth() : listWidth;
        try {
            // A failed update is only logged and the popup keeps its previous size.
            getSuggestionPopup().update(this, offsetX, offsetY, poupWidth, popupHeight);
        } catch (IllegalStateException illegalException) {
            Nimlog.e(this.getClass().getSimpleName(), "updatePopupSize failed: " + illegalException.toString());
        }
    }
    
    @Override
    public void clearFocus() {
        getQueryTextView().clearFocus();
    }
    
    /**
     * Dismiss the progress wheel in the search box.
     */
    @Override
    public void dismissProgressWheel() {
        getQueryTextView().setCompoundDrawables(null, null, null, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void dismissSuggestionList() {
        dismissSuggestionList(true);
    }
    
    /**
     * {@inheritDoc}
     * @param animate indicating the Popup will be animated in the process of dismissing
     */
    @Override
    public void dismissSuggestionList(boolean animate) {
        ListPopupMenu popup = getSuggestionPopup();
        if (!animate) {
            popup.dismiss();
            return;
        }
        ListView listView = popup.getListView();
        // Slides the list up by a full screen height over 500 ms. PopupDismissAnimatorListener
        // dismisses the popup when the animation ends, so isShowing() stays true until then.
        ViewPropertyAnimator propertyAnimator = listView.animate();
        propertyAnimator.setDuration(500);
        PopupDismissAnimatorListener popupDismissAnimatorListener = new PopupDismissAnimatorListener(
                this, popup);
        propertyAnimator.setListener(popupDismissAnimatorListener);
        propertyAnimator.translationY(-WindowUtils.getScreenHeight(getContext()));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // A back press that hides the keyboard is consumed and sets hideKeyboardOnBack. The next
        // event that does not hide the keyboard is swallowed once and clears the flag, so the rest
        // of that back press neither clears focus nor reaches super. A back press with no keyboard
        // to hide clears focus and is passed on.
        boolean result = true;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK &&
                WindowUtils.hideKeyboard(getContext(), getQueryTextView().getWindowToken())) {
            hideKeyboardOnBack = true;
            result = true;
        } else {
            if (hideKeyboardOnBack) {
                hideKeyboardOnBack = false;
            } else {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    clearFocus();
                }
                result = super.dispatchKeyEventPreIme(event);
            }
        }
        return result;
    }

    /**
     * Get the corresponding controller from this widget
     * 
     * @return the controller of this widget if initialize has been called.
     * @throws RuntimeException if the instance has not been initialized.
     */
    @Override
    public SuggestionBoxControl getControl() {
        checkInitialized();
        return control;
    }
    
    @Override
    protected ListPopupMenu getSuggestionPopup() {
        ListPopupMenu result;
        // Built once. Later calls return the same instance, so listeners and widths set on it
        // persist.
        if (mSuggestionPopup != null) {
            result = mSuggestionPopup;
        } else {
            ListViewAdapter adapter = new SuggestionAdapter(this, getContext(),
                    R.layout.ltk_suk_searchview_suggestion_item, R.id.ltk_suk_line1);
            mSuggestionPopup = new ListPopupMenu(getContext(), adapter);
            mSuggestionPopup.setFocusable(false);
            
            // Disables the window animation of the popup.
            mSuggestionPopup.setAnimationStyle(0);
            
            ListView listView = mSuggestionPopup.getListView();
            listView.setOnScrollListener(new PopupScrollListener(this));
            listView.setDuplicateParentStateEnabled(true);
            
            // Selection goes through a GestureDetector, so only a confirmed single tap submits a
            // row; scrolls and flings do not.
            SuggestionTapListener listener = new SuggestionTapListener(this, listView);
            final GestureDetector gestureDetector = new GestureDetector(this.getContext(), listener);
            listView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return gestureDetector.onTouchEvent(event);
                }
            });
            result = mSuggestionPopup;
        }
        return result;
    }
    
    /**
     * Initializes the widget and the SuggestionBoxControl it depends on.
     * @param ltkContext {@link LTKContext}
     * @param locationProvider provide current user location
     * @throws IllegalArgumentException if the context or location provided is null
     */
    @Override
    public void initialize(LTKContext ltkContext, LocationProvider locationProvider) {
        // Both arguments are checked before anything is assigned, so a failed call leaves the view
        // uninitialized.
        if (ltkContext == null || locationProvider == null) {
            throw new IllegalArgumentException("LTKContext and LocationProvider cannot be null.");
        }
        control = new SuggestionBoxControl(context, ltkContext, locationProvider, this);
        
        this.ltkContext = ltkContext;
        initialized = true;
        
        // Handle touches on the search box
        OnTouchListener queryTouchListener = new QueryBoxTouchListener(this);
        getQueryTextView().setOnTouchListener(queryTouchListener);
        
        // The field starts with the keyboard hidden; QueryBoxFocusListener shows it when the field
        // gains focus.
        WindowUtils.hideKeyboard(this.getContext(), getWindowToken());
        
        // Show or hide the keyboard and highlight the search box when its focus changes.
        View.OnFocusChangeListener onFocusChangeListener = new QueryBoxFocusListener(this);
        getQueryTextView().setOnFocusChangeListener(onFocusChangeListener);
        
        // Recompute the space below the search box on each layout and
        // resize the popup if it is showing.
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener =
                new GlobalLayoutListener(this);
        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener);
        // Applies the unfocused background if setUseDefaultBackground(true) was called before
        // initialize().
        setViewBg(false);
    }
    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter filter = new IntentFilter();
        
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
    }
    
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Called when the query is submitted. 
     * @param query
     *            the query text that is to be submitted.
     * @see BaseSearchBoxView#onQuerySubmit(String)
     */
    @Override
    protected void onQuerySubmit(String query) {
        // Needs initialize() first, because control is null before that.
        control.submitQuery(query);
        dismissSuggestionList();
    }

    /**
     * Called when the query text is changed.
     * @param queryText
     *            the new content of the query text field.
     * @see BaseSearchBoxView#onQueryTextChange(String)
     */
    @Override
    protected void onQueryTextChange(String queryText) {
        // Skipped while requests are off, such as while a tapped suggestion's text is written, or
        // while the base view is closing.
        if (suggestionRequestEnabled && !mIsCloseInProgress) {
            control.updateSuggestions(queryText);
        }
    }
    
    /**
     * Clears and requests the focus of the query text field.
     */
    public void setFocus() {
        getQueryTextView().clearFocus();
        getQueryTextView().requestFocus();
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void setOnBeforeSuggestionShowUpListener(OnBeforeSuggestionShowUpListener listener) {
        beforeShowUpListener = listener;
    }
    
    /**
     * Set the Focus Change listener for query text field. The given listener is wrapped so that
     * the search box background is also updated when the focus changes.
     * @param listener Focus Change listner to be added.
     */
    public void setOnQueryTextFocusChangedListener(OnFocusChangeListener listener) {
        // A null listener is ignored. The wrapper replaces QueryBoxFocusListener from
        // initialize(), so focus changes no longer show or hide the keyboard.
        if (listener != null) {
            OnFocusChangeListener focusChangeListener =
                    new QueryFocusChangeListener(this, listener);
            getQueryTextView().setOnFocusChangeListener(focusChangeListener);
        }
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void setOnSuggestionDismissListener(OnSuggestionDismissListener aListener) {
        // Calling this builds the popup if it does not exist yet.
        getSuggestionPopup().setOnDismissListener(aListener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setOnSuggestionScrollListener(AbsListView.OnScrollListener listener) {
        scrollListener = listener;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setOnSuggestionShowUpListener(OnSuggestionShowUpListener aListener) {
        showUpListener = aListener;
        // The popup always receives the internal popupShowUpListener, even when the given listener
        // is null.
        getSuggestionPopup().setOnShowUpListener(popupShowUpListener);
    }
    
    /**
     * Sets the query string in the text field and optionally submits the query as well.
     * 
     * @param query
     *            the query string. This replaces the current content of the text field.
     * @param submit
     *            whether to submit the query right now or only update the contents of text field.
     * @param isVoice whether the input is from voice.
     */
    public void setQuery(String query, boolean submit, boolean isVoice) {
        // The voice flag is set before setQuery, so a submit that setQuery triggers sees it. Needs
        // initialize().
        control.setVoiceInput(isVoice);
        setQuery(query, submit);
    }
    
    /**
     * Indicate what screen/menu page we are now
     * @param screenId screenId
     */
    public void setScreenId(String screenId) {
        this.screenId = screenId;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void setSuggestionDisplayEnabled(boolean enableDisplay) {
        suggestionDisplayEnabled = enableDisplay;
    }

    /**
     * Set the position where the suggestion popup should tobe displayed relative to specified anchor
     * @param xOffset The left offset in pixel of popup
     * @param yOffset The top offset in pixel of popup 
     */
    @Override
    public void setSuggestionListPositionOffset(int xOffset, int yOffset) {
        offsetX = xOffset;
        offsetY = yOffset;
    }

    /**
     * Set the display width of the suggestion popup
     * @param width width in pixel of the popup 
     */
    @Override
    public void setSuggestionListWidth(int width) {
        listWidth = width;
        ListPopupMenu listPopup = getSuggestionPopup();
        listPopup.setWidth(listWidth);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void setSuggestionRequestEnabled(boolean enableRequest) {
        suggestionRequestEnabled = enableRequest;
    }
    
    /**
     * Indicate whether to use default background, background changed with focus changed
     * @param useDefaultBg true for indicating using default background, default value it false
     */
    @Override
    public void setUseDefaultBackground(boolean useDefaultBg) {
        useDefaultBackground = useDefaultBg;
    }
    
    protected void setViewBg(boolean isFocused) {
        if (useDefaultBackground) {
            if (isFocused) {
                setBackgroundResource(R.drawable.ltk_suk_search_box_selected);
            } else {
                setBackgroundResource(R.drawable.ltk_suk_search_box);
            }
        }
    }
    
    /**
     * Show the progress wheel in the search box.
     */
    @Override
    public void showProgressWheel() {
        // The resource must be an AnimationDrawable or the cast fails. Bounds are set by hand
        // because setCompoundDrawables uses the drawable's own bounds.
        AnimationDrawable ad = (AnimationDrawable) context.getResources().getDrawable(
                R.anim.ltk_suk_progress_wheel);
        ad.setBounds(0, 0, ad.getMinimumWidth(), ad.getMinimumHeight());
        getQueryTextView().setCompoundDrawables(null, null, ad, null);
        
        ad.start();
    }
    
    /**
     * Show recents suggestions.
     */
    public void showRecentsSuggestionList() {
        // An empty query asks the control for recents. updateSuggestionList accepts the reply
        // because an empty request text passes its text check.
        control.updateSuggestions("");
    }
    
    @Override
    public void showSuggestionList() {
        ListPopupMenu suggestionPopup = getSuggestionPopup();
        // A popup that is already showing is left as it is; it is not animated again or resized
        // here.
        if (suggestionPopup.isShowing()) {
            return;
        }
        // Nothing is shown for an empty adapter.
        if (suggestionPopup.getAdapter().getCount() <= 0) {
            return;
        }
        
        // The first row's tag tells the content kind: the MovieTip overload sets
        // ProxMatchContent[], and the list overload sets Suggestion.
        Object tagObj = suggestionPopup.getAdapter().getItem(0).getView().getTag();
        // For MovieTip content, detach the show-up listener while the popup is shown.
        if (tagObj instanceof ProxMatchContent[]) {
            // It is reattached at the end of this method, so the detachment covers only
            // showAsDropDown and the first resize.
            suggestionPopup.setOnShowUpListener(null);
        }
        
        // Set the animation for popup animate in
        ListView listView = suggestionPopup.getListView();
        // The list starts half a screen above its place and slides to 0. PopupShowAnimatorListener
        // disables this view while it moves.
        listView.setTranslationY(-WindowUtils.getScreenHeight(getContext()) / 2);
        ViewPropertyAnimator propertyAnimator = listView.animate();
        PopupShowAnimatorListener popupShowAnimatorListener = new PopupShowAnimatorListener(this);
        propertyAnimator.setListener(popupShowAnimatorListener);
        propertyAnimator.translationY(0);
        
        suggestionPopup.getListView().setSelection(0);
        
        // The size is applied after showing, from the suggestionCount that the caller set.
        suggestionPopup.showAsDropDown(this, offsetX, offsetY);
        updatePopupSize(suggestionCount);
        suggestionPopup.setOnShowUpListener(popupShowUpListener);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void updateSuggestionList(ResultDescription query, final ProxMatchContent[] contents) {
        // Null or empty input is ignored and the current rows are kept.
        if (query == null || contents == null || contents.length == 0) {
            return;
        }
        lastSuggestType = SuggestType.MovieTip;
        ListPopupMenu listPopup = getSuggestionPopup();
        // Outside touches are enabled only for MovieTip content; the suggestion list turns them
        // off.
        listPopup.setOutsideTouchable(true);
        ListViewAdapter adapter = listPopup.getAdapter();
        adapter.removeAll();
        
        ListItem item = new ListItem(getContext(),
                R.layout.ltk_suk_searchview_desc_item);
        
        adapter.add(item);
        
        item.setText(R.id.ltk_suk_item_text, query.getLine1());
        // showSuggestionList checks this tag, and a tap passes it unchanged to
        // control.submitQuery.
        item.getView().setTag(contents);
        
        // A listener returning false vetoes the display. The adapter has already been refilled,
        // but the popup is not shown.
        if(beforeShowUpListener == null || beforeShowUpListener.onBeforeMovieTipShowUp(query, contents)) {
            // A single row is used for the height.
            suggestionCount = 1;
            listPopup.getListView().setBackgroundResource(R.color.ltk_suk_transparent);
            showSuggestionList();
        }
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized void updateSuggestionList(Suggestion[] listToDisplay, String mQueryText) {
        if (!suggestionDisplayEnabled || mIsQuerySubmitted ||
                listToDisplay == null || listToDisplay.length == 0 || getWindowToken() == null) {
            // Nothing to show, or display is disabled, the query was already
            // submitted or the view is not attached to a window.
            dismissSuggestionList();
            return;
        }
        
        // Show suggestions only if the text field is not empty or the request was for an empty query.
        if (!StringUtils.isEmpty(getQueryTextView().getText().toString())
                || StringUtils.isEmpty(mQueryText)) {
            lastSuggestType = SuggestType.Normal;
            ListPopupMenu listPopup = getSuggestionPopup();
            listPopup.setOutsideTouchable(false);
            ListViewAdapter adapter = listPopup.getAdapter();
            adapter.removeAll();
            // Rows are capped by the ltk_suk_suggestion_display_size resource. For example, a cap
            // of 5 with 8 results builds 5 rows.
            int responseCount = context.getResources()
                    .getInteger(R.integer.ltk_suk_suggestion_display_size);
            for (int i = 0; i < responseCount && i < listToDisplay.length; i++) {
                Suggestion suggestion = listToDisplay[i];
                ListItem item = new ListItem(getContext());
                adapter.add(item);
                // With an empty line1, line2 goes into the first line slot and the second slot is
                // left unset.
                if (StringUtils.isEmpty(suggestion.getLine1())) {
                    item.setText(R.id.ltk_suk_line1, suggestion.getLine2(), View.GONE);
                } else {
                    item.setText(R.id.ltk_suk_line1, suggestion.getLine1(), View.GONE);
                    item.setText(R.id.ltk_suk_line2, suggestion.getLine2(), View.GONE);
                }
                // A distance of 0 leaves the distance line unset. Formatting uses the measurement
                // from the LTKContext given to initialize().
                if (suggestion.getDistance() != 0) {
                    String distanceStr = DistanceUtils.getFormatDistance(context,
                        suggestion.getDistance(), ltkContext.getMeasurement());
                    item.setText(R.id.ltk_suk_line3, distanceStr, View.GONE);
                }
                item.setBitmap(R.id.ltk_suk_image, suggestion.getTypeImageRes());
                
                item.getView().setTag(suggestion);
                // Suggestions of type 9 show the bookmark icon
                if (suggestion.getType() == 9) {
                    item.getView().findViewById(R.id.ltk_suk_item_bookmark)
                            .setVisibility(View.VISIBLE);
                }
            }
            // A listener returning false keeps the popup hidden, though the adapter already holds
            // the new rows.
            if(beforeShowUpListener == null || beforeShowUpListener.onBeforeSuggestionShowUp(listToDisplay)) {
                suggestionCount = Math.min(responseCount, listToDisplay.length);
                listPopup.getListView().setBackgroundResource(R.drawable.ltk_suk_list_bubble);
                showSuggestionList();
            }
        }
    }
}
