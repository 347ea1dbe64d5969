/*
 * Wraps the platform SearchView to restyle its internal child views and to route its close,
 * query-text and search-click callbacks through inner wrapper classes. Callers' listeners are
 * wrapped, and the wrappers also call the abstract hooks onQuerySubmit and onQueryTextChange that
 * subclasses implement, alongside getSuggestionPopup. Each constructor runs init, which installs
 * the default wrappers, adds a key listener to the text field and then calls customizeLayout.
 * Internal children are found at run time by resolving platform id names such as
 * android:id/search_close_btn. The flags mIsQuerySubmitted and mIsCloseInProgress record whether
 * the current text was submitted and whether a close click is being handled.
 */
package com.evridor.search.ui.internal.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.evridor.common.analytics.Analytics;
import com.evridor.billing.util.Nimlog;
import com.evridor.search.ui.R;
import com.evridor.search.ui.internal.utils.WindowUtils;
import com.evridor.search.ui.internal.views.popup.ListPopupMenu;

import java.lang.reflect.Method;

public abstract class BaseSearchBoxView extends SearchView {

    /**
     * Passed to an InputFilter.LengthFilter on the query field, so typed or pasted text beyond 100
     * characters is cut off.
     */
    private static final int MAX_QUERY_LENGTH = 100;

    static final String TAG = BaseSearchBoxView.class.getSimpleName();

    /**
     * Filled by getQueryTextView on the first lookup that resolves, then reused.
     */
    private TextView queryTextView;
    /**
     * Assigned only in setOnCloseListener, just before the close button's custom click handler
     * that reads it is installed.
     */
    SearchView.OnCloseListener closeListener;
    /**
     * Installed in init with no inner listener, so its onClose returns false and SearchView keeps
     * its own close behavior.
     */
    private SearchView.OnCloseListener defaultCloseListener = new CloseWrapper();
    private OnClickListener searchClickListener = new SearchClickWrapper();
    private OnQueryTextListener queryTextListener = new QueryTextWrapper();
    /**
     * Set by a submit and cleared by any text change or search-icon click, so subclasses can tell
     * whether the shown text is the submitted one.
     */
    protected boolean mIsQuerySubmitted = false;
    /**
     * True only while the custom close-button click handler runs, from before the listener is
     * asked until after the close step.
     */
    protected boolean mIsCloseInProgress = false;
    /**
     * Reflected handle to SearchView's private onCloseClicked; it stays null if the lookup fails,
     * and the click handler then falls back to setIconified(true).
     */
    Method closeMethod;

    public ListPopupMenu mSuggestionPopup;
    /**
     * When false, text changes still reach the caller's listener but not this class's
     * onQueryTextChange hook.
     */
    boolean notifyQueryChange = true;

    public BaseSearchBoxView(Context context) {
        super(context);
        init();
    }

    public BaseSearchBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Each platform child is resolved with getIdentifier(name, null, null) and cast to the layout
     * type it must have, so a missing id gives a null view and a different class gives a
     * ClassCastException. Margins on the bar and edit frame are zeroed, the plate and submit area
     * lose their default backgrounds, and the icons, padding and text field are restyled.
     */
    private void customizeLayout() {
        Resources resource = this.getResources();
        LinearLayout searchBar = (LinearLayout) findViewById(resource.getIdentifier("android:id/search_bar", null, null));
        LinearLayout.LayoutParams searchBarLayoutParams = (LinearLayout.LayoutParams) searchBar.getLayoutParams();
        searchBarLayoutParams.setMargins(0, 0, 0, 0);
        searchBar.setLayoutParams(searchBarLayoutParams);

        LinearLayout edit_frame = (LinearLayout) findViewById(resource.getIdentifier("android:id/search_edit_frame", null, null));
        LinearLayout.LayoutParams editFrameLayoutParams = (LinearLayout.LayoutParams) edit_frame.getLayoutParams();
        editFrameLayoutParams.setMargins(0, 0, 0, 0);
        edit_frame.setLayoutParams(editFrameLayoutParams);

        ImageView searchButton = (ImageView) findViewById(resource.getIdentifier("android:id/search_mag_icon", null, null));
        searchButton.setImageResource(R.drawable.ltk_suk_search_icon);
        LinearLayout.LayoutParams searchImageLayoutParams = (LinearLayout.LayoutParams) searchButton.getLayoutParams();
        searchImageLayoutParams.setMargins(WindowUtils.dip2px(getContext(), 2.0F), 0, 0, 0);
        searchButton.setLayoutParams(searchImageLayoutParams);

        LinearLayout searchFrame = (LinearLayout) findViewById(getContext().getResources().getIdentifier("android:id/search_plate", null, null));
        searchFrame.setBackgroundDrawable(new BitmapDrawable());// no default background
        LinearLayout submitPanel = (LinearLayout) findViewById(getContext().getResources().getIdentifier("android:id/submit_area", null, null));
        submitPanel.setBackgroundDrawable(new BitmapDrawable());// no default background

        int padding = getContext().getResources().getDimensionPixelSize(R.dimen.ltk_suk_searchbox_right_button_padding);

        // Read as a plain integer and treated as dp when it becomes the query field height below.
        int numberTextHeight = getContext().getResources().getInteger(R.integer.ltk_suk_suggestion_box_text_height);

        //Set voice search button
        ImageView voiceButton = getVoiceButton();
        voiceButton.setPadding(padding, 0, padding, 0);
        voiceButton.setImageResource(R.drawable.ltk_suk_voice_icon);
        //replace the SearchView default background of voiceButton
        voiceButton.setBackgroundResource(R.drawable.ltk_suk_item_selector);

        //set the close button layout
        ImageView searchCloseButton = getCloseButton();
        searchCloseButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        searchCloseButton.setImageResource(R.drawable.ltk_suk_delete_text);

        searchCloseButton.setPadding(padding, 0, padding, 0);
        searchCloseButton.setBackgroundResource(R.drawable.ltk_suk_item_selector);

        //Set query text view
        TextView queryTextView = getQueryTextView();
        // setFilters replaces the whole filter array, so any filter set on this field earlier is
        // dropped.
        queryTextView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(MAX_QUERY_LENGTH) });
        //tell the IME not to use its fullscreen extract UI
        queryTextView.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        LinearLayout.LayoutParams queryTextLayoutParams = (LinearLayout.LayoutParams) queryTextView.getLayoutParams();
        queryTextLayoutParams.height = WindowUtils.dip2px(getContext(), numberTextHeight);
        queryTextLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        // Only the start margin changes; the top, right and bottom margins keep their current
        // values.
        queryTextLayoutParams.setMargins(getContext().getResources().getDimensionPixelSize(R.dimen.ltk_suk_searchbox_text_margin_start),
                                         queryTextLayoutParams.topMargin, queryTextLayoutParams.rightMargin, queryTextLayoutParams.bottomMargin);
        queryTextView.setLayoutParams(queryTextLayoutParams);
    }

    /**
     * Uses the super setters so the default wrappers go in directly, not wrapped a second time by
     * this class's overrides. customizeLayout runs last, after the key listener is attached.
     */
    private void init() {
        super.setOnCloseListener(defaultCloseListener);
        super.setOnQueryTextListener(queryTextListener);
        super.setOnSearchClickListener(searchClickListener);

        this.getQueryTextView().setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returns false for every key, so the field still handles each key normally and
                // this listener only adds side effects.
                switch (keyCode) {
                    // Delete is left alone so erasing text neither closes the popup nor collapses
                    // the view.
                    case KeyEvent.KEYCODE_DEL:
                        break;
                    default:
                        // On any key other than delete, dismiss the suggestion popup if it is showing,
                        // otherwise collapse the search view if it is iconified by default.
                        if (getSuggestionPopup().isShowing()) {
                            dismissSuggestionList();
                        }
                        else {
                            if (isIconfiedByDefault() && !isIconified()) {
                                setIconified(true);
                            }
                        }
                        break;
                }
                return false;
            }
        });

        customizeLayout();
    }

    public void dismissSuggestionList() {
        getSuggestionPopup().dismiss();
    }

    /**
     * Looked up on every call, unlike the query field, which is cached.
     */
    public ImageView getCloseButton() {
        Resources resources = getResources();
        return (ImageView) findViewById(resources.getIdentifier("android:id/search_close_btn", null, null));
    }

    /**
     * Returns null when the id name does not resolve (getIdentifier gives 0); init and
     * customizeLayout dereference the result directly, so they need it to resolve.
     */
    public TextView getQueryTextView() {
        if (queryTextView == null) {
            int resId = getResources().getIdentifier("android:id/search_src_text", null, null);
            if (resId == 0) {
                return null;
            }
            queryTextView = (TextView) findViewById(resId);
        }
        return queryTextView;
    }

    protected abstract ListPopupMenu getSuggestionPopup();

    public ImageView getVoiceButton() {
        Resources resources = getResources();
        return (ImageView) findViewById(resources.getIdentifier("android:id/search_voice_btn", null, null));
    }

    /**
     * Sets width and height to 0 on the icon's existing LayoutParams object.
     */
    public void hideSearchIcon() {
        ImageView img = (ImageView) findViewById(getContext().getResources().getIdentifier(
                "android:id/search_mag_icon", null, null));
        ViewGroup.LayoutParams para = img.getLayoutParams();
        para.width = 0;
        para.height = 0;
    }

    public void hideSearchPlate() {
        LinearLayout searchFrame = (LinearLayout) findViewById(getContext().getResources().getIdentifier(
                "android:id/search_plate", null, null));
        searchFrame.setBackgroundDrawable(new BitmapDrawable());// no default
        // background
    }

    /**
     * Returns false when the subclass has no popup yet, so it can be called before one exists.
     */
    public boolean isSuggestionListShowing() {
        ListPopupMenu suggest = getSuggestionPopup();
        if (suggest == null) {
            return false;
        }
        else {
            return suggest.isShowing();
        }
    }

    protected abstract void onQuerySubmit(String query);

    protected abstract void onQueryTextChange(String query);

    /**
     * A null listener is ignored and earlier close handling stays. Otherwise the listener is
     * wrapped and the close button gets a new click handler. If onClose returns true the close
     * counts as handled. If it returns false, the popup is dismissed and SearchView's private
     * onCloseClicked runs by reflection, or setIconified(true) runs when that method was not
     * found. The reflection lookup repeats on each call.
     */
    @Override
    public void setOnCloseListener(final SearchView.OnCloseListener listener) {
        if (listener != null) {
            closeListener = new CloseWrapper(listener);
            // Override the default OnClickListener of the close button: ask the listener first,
            // then fall back to SearchView's onCloseClicked() through reflection.
            final ImageView closeButton = getCloseButton();

            try {
                closeMethod = SearchView.class.getDeclaredMethod("onCloseClicked");
                // Needed because onCloseClicked is private; without it invoke throws
                // IllegalAccessException, which the catch below only logs.
                closeMethod.setAccessible(true);
            }
            catch (Exception e) {
                Nimlog.e(TAG, e.getMessage());
            }

            closeButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    mIsCloseInProgress = true;
                    if (!closeListener.onClose()) {
                        try {
                            // first, dismiss the popup, then invoke the
                            // onCloseClicked() method
                            dismissSuggestionList();
                            if (closeMethod != null) {
                                closeMethod.invoke(BaseSearchBoxView.this);
                            }
                            else {
                                // setIconified(true) runs SearchView's own close step
                                setIconified(true);
                            }
                        }
                        catch (Exception e) {
                            Nimlog.e(TAG, e.getMessage());
                        }
                    }
                    mIsCloseInProgress = false;
                }
            });
        }
    }

    @Override
    public void setOnQueryTextListener(OnQueryTextListener listener) {
        // Wrapping keeps the submit and text-change bookkeeping and the subclass hooks running; a
        // null listener gives a wrapper with no inner listener.
        super.setOnQueryTextListener(new QueryTextWrapper(listener));
    }

    @Override
    public void setOnSearchClickListener(OnClickListener listener) {
        // Wrapped so a search-icon click still clears mIsQuerySubmitted, whatever listener the
        // caller passes.
        super.setOnSearchClickListener(new SearchClickWrapper(listener));
    }

    /**
     * Logs a search-session-cleared analytics action, then forwards to the wrapped listener and
     * returns its result; with no wrapped listener it logs nothing and returns false.
     */
    class CloseWrapper implements SearchView.OnCloseListener {

        private SearchView.OnCloseListener wrappedCloseListener;

        CloseWrapper() {
        }

        CloseWrapper(OnCloseListener listener) {
            wrappedCloseListener = listener;
        }

        @Override
        public boolean onClose() {
            boolean result = false;
            if (wrappedCloseListener != null) {
                Analytics.logUserAction("search-session-cleared", null);
                result = wrappedCloseListener.onClose();
            }
            return result;
        }
    }

    /**
     * Calls the caller's listener first and the subclass hook second; the caller's return value is
     * ignored in both callbacks.
     */
    class QueryTextWrapper implements SearchView.OnQueryTextListener {

        private SearchView.OnQueryTextListener wrappedQueryListener;

        QueryTextWrapper() {
        }

        QueryTextWrapper(OnQueryTextListener listener) {
            wrappedQueryListener = listener;
        }

        @Override
        public boolean onQueryTextChange(String query) {
            // Any edit means the text is no longer the submitted query.
            mIsQuerySubmitted = false;
            if (wrappedQueryListener != null) {
                wrappedQueryListener.onQueryTextChange(query);
            }
            if (notifyQueryChange) {
                BaseSearchBoxView.this.onQueryTextChange(query);
            }
            // always report the event as handled
            return true;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            // Order on submit: hide the keyboard, mark as submitted, dismiss the popup, call the
            // caller's listener, then onQuerySubmit.
            WindowUtils.hideKeyboard(BaseSearchBoxView.this.getContext(), BaseSearchBoxView.this.getWindowToken());
            mIsQuerySubmitted = true;
            dismissSuggestionList();
            if (wrappedQueryListener != null) {
                wrappedQueryListener.onQueryTextSubmit(query);
            }
            onQuerySubmit(query);

            // always consume the search query event
            return true;
        }
    }

    /**
     * Clears mIsQuerySubmitted on a search-icon click before forwarding the click, so a reopened
     * box is not treated as holding a submitted query.
     */
    class SearchClickWrapper implements OnClickListener {

        private OnClickListener wrappedClickListener;

        SearchClickWrapper() {
        }

        SearchClickWrapper(OnClickListener listener) {
            wrappedClickListener = listener;
        }

        @Override
        public void onClick(View v) {
            mIsQuerySubmitted = false;
            if (wrappedClickListener != null) {
                wrappedClickListener.onClick(v);
            }
        }
    }
}
