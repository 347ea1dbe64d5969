/*
 * Lists favorites with a filter on the same screen, an add button leading to AddFavoriteActivity,
 * and a tips overlay. The FavoritesView, the saved query, the search mode and returnedFromDetails
 * live in static fields, so all instances share them. enterSearchMode replays savedQuery when the
 * screen opens with the "backFromDetails" extra set to true. onCreate connects the list's
 * favorite-selection, super-favorite, swipe and edit-menu listeners. The overlay follows
 * FAVORITE_SCREEN_TOOLTIP and the orientation, checked again on resume and on configuration
 * change. Cancel leaves search mode and resets the filter to "".
 */
package com.jalnetec.app.nexgen.search;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evridor.search.ui.widget.favorite2.FavoritesView;
import com.evridor.search.ui.widget.suggestionbox.SuggestionBoxView;
import com.jalnetec.app.nexgen.BaseActivity;
import com.jalnetec.app.nexgen.listener.BaseSearchListener;
import com.jalnetec.app.nexgen.permission.PermissionChecker;
import com.jalnetec.app.nexgen.resources.AppContext;
import com.jalnetec.app.nexgen.resources.PreferenceKey;
import com.jalnetec.app.nexgen.location.search.AppSettings;
import com.vznavigator.Tablet.R;

public class FavoritesActivity extends BaseActivity
        implements View.OnClickListener, View.OnTouchListener {
    /**
     * Each onCreate that passes the permission check replaces it, so it points at the list of the
     * most recently created screen. onClick and enterSearchMode use it through this shared field.
     */
    public static FavoritesView favoritesView;
    /**
     * Shared by all instances. It is written through setSavedQuery, set to "" on cancel, and
     * replayed by enterSearchMode only when openSearchOnStart is true.
     */
    private static String savedQuery;
    private static boolean searchMode;
    /**
     * onCreate resets it to false, so a return from details is reported only until the next screen
     * is created.
     */
    static boolean returnedFromDetails = false;
    public static String backFromDetailsExtra = "backFromDetails";
    private ImageView addButton;
    private TextView cancelText;
    private ImageView searchButton = null;
    private RelativeLayout searchContainer;
    private SuggestionBoxView suggestionBox;
    /**
     * Copied from the backFromDetails extra in onCreate, where it decides whether search mode
     * opens at once.
     */
    private boolean openSearchOnStart;
    private ImageView tipsImage;
    private View tipsOverlay;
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
     * Needs searchContainer, searchButton, addButton, suggestionBox and favoritesView, which
     * onCreate sets first. Unlike ContactsActivity, the suggestion box is initialized here, on
     * every entry into search mode, not in onCreate.
     */
    final void enterSearchMode() {
        this.searchContainer.setVisibility(View.VISIBLE);
        this.searchButton.setVisibility(View.GONE);
        // The add button is hidden too, so only the filter and the back button remain in the
        // header while searching.
        this.addButton.setVisibility(View.GONE);
        setSearchMode(true);
        this.suggestionBox.initialize(AppContext.getInstance().getLtkContext(), AppContext.getInstance().getLocationProvider());
        this.suggestionBox.setQueryHint(getApplicationContext().getResources().getString(R.string.IDS_SEARCH_FAVORITES));
        this.suggestionBox.hideSearchIcon();
        this.suggestionBox.hideSearchPlate();
        // Suggestions are turned off, so typed text only filters the list through
        // FavoritesQueryListener.
        this.suggestionBox.setSuggestionDisplayEnabled(false);
        this.queryTextView = this.suggestionBox.getQueryTextView();
        this.queryTextView.setTextAppearance(getApplicationContext(), R.style.ltk_suk_add_interest_suggestion_box_text);
        // Pixels, since getDimension() already returns pixels.
        this.suggestionBox.getQueryTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.ssb_text_height));
        this.suggestionBox.setFocus();
        this.suggestionBox.setOnQueryTextListener(new FavoritesQueryListener(this));
        this.suggestionBox.setOnCloseListener(new FavoritesCloseListener(this));
        // Example: the extra is true and savedQuery is "work". The field then shows "work" and the
        // list is filtered by it. A null or empty query leaves the full list.
        if (this.openSearchOnStart && savedQuery != null && !savedQuery.isEmpty()) {
            this.queryTextView.setText(getSavedQuery());
            favoritesView.onQueryTextChange(getSavedQuery());
        }
    }

    // The tooltip overlay is shown only in portrait and while the tooltip is still enabled.
    private void updateTooltipVisibility() {
        // When hidden, the overlay is GONE and takes no layout space.
        Object showTips = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 1 : null;
        // A disabled setting also turns showTips into null. Example: portrait with the setting
        // false hides the overlay.
        if (!(AppSettings.getInstance().getBoolean(PreferenceKey.FAVORITE_SCREEN_TOOLTIP) && showTips != null)) {
            showTips = null;
        }
        if (showTips != null) {
            this.tipsOverlay.setVisibility(View.VISIBLE);
        } else {
            this.tipsOverlay.setVisibility(View.GONE);
        }
    }

    private static String getSavedQuery() {
        return savedQuery;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                setSearchMode(false);
                onBackPressed();
                return;
            case R.id.text_cancel:
                // The filter is reset by passing "" to onQueryTextChange, not by repopulating the
                // list. queryTextView is set only by enterSearchMode, so cancel expects search
                // mode to have been entered first.
                this.searchContainer.setVisibility(View.INVISIBLE);
                this.searchButton.setVisibility(View.VISIBLE);
                this.addButton.setVisibility(View.VISIBLE);
                this.queryTextView.setText("");
                favoritesView.onQueryTextChange("");
                setSavedQuery("");
                setSearchMode(false);
                return;
            case R.id.btn_add:
                // Started as a plain activity. AddFavoriteActivity then adds the place on its own.
                Intent intent = new Intent(this, AddFavoriteActivity.class);
                startActivity(intent);
                return;
            default:
                return;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateTooltipVisibility();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (new PermissionChecker(this).hasLocationPhonePermissions()) {
            // Read before the layout is set, and false when the extra is absent.
            this.openSearchOnStart = getIntent().getBooleanExtra(backFromDetailsExtra, false);
            returnedFromDetails = false;
            setContentView(R.layout.favorite_list);
            // Published through the static field before any listener is attached.
            favoritesView = (FavoritesView) this.findViewById(R.id.favorite_list);
            favoritesView.initialize(AppContext.getInstance().getLtkContext(), AppContext.getInstance().getLocationProvider());
            BaseSearchListener baseSearchListener = new BaseSearchListener(this);
            favoritesView.getControl().setSearchListener(baseSearchListener);
            this.addButton = (ImageView) this.findViewById(R.id.btn_add);
            this.searchContainer = (RelativeLayout) this.findViewById(R.id.search_container);
            this.cancelText = (TextView) this.findViewById(R.id.text_cancel);
            this.suggestionBox = (SuggestionBoxView) findViewById(R.id.ltk_suk_search_box_view);
            this.searchButton = (ImageView) findViewById(R.id.btn_search);
            this.searchButton.setOnClickListener(new FavoritesClickListener(this));
            favoritesView.getControl().setOnFavoriteSelectedListener(new FavoriteSelectListener(this));
            favoritesView.getControl().setOnSuperFavoriteAddedListener(new SuperFavoriteAddedListener(this));
            favoritesView.setOnViewEventListener(new FavoritesSwipeListener(this));
            favoritesView.setOnEditMenuItemClickListener(new FavoritesEditClickListener(this));
            findViewById(R.id.btn_add).setOnClickListener(this);
            findViewById(R.id.btn_back).setOnClickListener(this);
            this.cancelText.setOnClickListener(this);
            // Runs before the tips views are looked up, because enterSearchMode does not use them,
            // but after every view it does use.
            if (this.openSearchOnStart) {
                enterSearchMode();
            }
            this.tipsImage = (ImageView) findViewById(R.id.tips_overlay_image);
            // Example: a null or zero-length super-favorite array gets the placeholder tips image.
            // Otherwise the layout's own image stays.
            if (favoritesView.getControl().getSuperFavorites() == null
                    || favoritesView.getControl().getSuperFavorites().length == 0) {
                this.tipsImage.setBackgroundResource(R.drawable.tips_favorites_placeholder);
            }
            this.tipsOverlay = findViewById(R.id.tips_overlay);
            boolean isTooltipEnabled = AppSettings.getInstance().getBoolean(PreferenceKey.FAVORITE_SCREEN_TOOLTIP);
            // Skipped while tooltips are suppressed. onResume still applies the setting and the
            // orientation afterwards.
            if (!AppContext.getInstance().getUiState().isTooltipSuppressed()) {
                this.tipsOverlay.setVisibility(isTooltipEnabled ? View.VISIBLE : View.GONE);
            }
            this.tipsImage.setOnTouchListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateTooltipVisibility();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean isProcessed = false;
        // Every event on the tips image is consumed, but only ACTION_DOWN turns the tooltip off.
        if (v == this.tipsImage) {
            switch (event.getAction()) {
                // The first touch turns the tooltip off in the
                // stored settings and hides the overlay.
                case MotionEvent.ACTION_DOWN:
                    AppSettings.getInstance().setBoolean(PreferenceKey.FAVORITE_SCREEN_TOOLTIP, false);
                    this.tipsOverlay.setVisibility(View.GONE);
                    break;
            }
            isProcessed = true;
        }
        return isProcessed;
    }
}
