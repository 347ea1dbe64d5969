/*
 * Shows the explore grid once permissions pass. onCreate connects the ExploreView's edit-mode,
 * interest-selection and search callbacks, plus the back and add buttons; add opens
 * CategorySelectorActivity. A tips overlay follows the EXPLORE_SCREEN_TOOLTIP setting and the
 * current orientation, and is checked again on every resume and configuration change. The first
 * touch on the overlay image turns the setting off, so the overlay stays hidden on later visits.
 * setHeaderVisible shows or removes the header.
 */
package com.jalnetec.app.nexgen.search;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.evridor.search.ui.widget.explore2.ExploreView;
import com.evridor.search.ui.widget.mainpanel.MainPanelView;
import com.jalnetec.app.nexgen.BaseActivity;
import com.jalnetec.app.nexgen.permission.PermissionChecker;
import com.jalnetec.app.nexgen.resources.AppContext;
import com.jalnetec.app.nexgen.resources.PreferenceKey;
import com.jalnetec.app.nexgen.location.search.AppSettings;
import com.vznavigator.Tablet.R;

public class ExploreActivity extends BaseActivity
        implements View.OnClickListener, View.OnTouchListener {
    /**
     * Created when the activity object is built and handed to the ExploreView in onCreate.
     */
    MainPanelView.OnEditModeChandeListener editModeListener = new EditModeListener(this);
    String savedText;
    private ImageView tipsImage;
    private View tipsOverlay;

    // The tooltip overlay is shown only in portrait and while the tooltip is still enabled.
    private void updateTooltipVisibility() {
        // A non-null showTips means the overlay shows.
        Object showTips = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 1 : null;
        // A disabled setting also turns showTips into null, so both conditions must hold.
        if (!(AppSettings.getInstance().getBoolean(PreferenceKey.EXPLORE_SCREEN_TOOLTIP) && showTips != null)) {
            showTips = null;
        }
        if (showTips != null) {
            this.tipsOverlay.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the overlay's layout space, whereas FavoritesActivity uses GONE.
            this.tipsOverlay.setVisibility(View.INVISIBLE);
        }
    }

    public void setHeaderVisible(boolean isVisible) {
        // GONE removes the header from the layout, so the rest of the screen takes its space.
        this.findViewById(R.id.header).setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_add:
                // Started without a request for a result, so this screen is not part of the
                // selector's "IS_FINISH" unwinding.
                startActivity(new Intent(this, CategorySelectorActivity.class));
                break;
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
            setContentView(R.layout.explore_grid);
            ExploreView exploreView = (ExploreView) this.findViewById(R.id.explore_view);
            exploreView.initialize(AppContext.getInstance().getLtkContext(), AppContext.getInstance().getLocationProvider());
            exploreView.setOnEditModeChandeListener(this.editModeListener);
            exploreView.getControl().setOnInterestSelectedListener(new QuickSearchListener(this));
            exploreView.getControl().setSearchListner(new ExploreSearchCallback(this, this));
            findViewById(R.id.btn_add).setOnClickListener(this);
            findViewById(R.id.btn_back).setOnClickListener(this);
            tipsImage = (ImageView) findViewById(R.id.tips_overlay_image);
            tipsOverlay = findViewById(R.id.tips_overlay);
            boolean isTooltipEnabled = AppSettings.getInstance().getBoolean(PreferenceKey.EXPLORE_SCREEN_TOOLTIP);
            // When tooltips are suppressed, this initial setting is skipped. onResume, which
            // always follows onCreate, then applies orientation and setting through
            // updateTooltipVisibility, which does not check suppression.
            if (!AppContext.getInstance().getUiState().isTooltipSuppressed()) {
                tipsOverlay.setVisibility(isTooltipEnabled ? View.VISIBLE : View.INVISIBLE);
            }
            tipsImage.setOnTouchListener(this);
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
        // Every event on the tips image is consumed, because true is returned for it, but only
        // ACTION_DOWN changes any state.
        if (v == tipsImage) {
            switch (event.getAction()) {
                // The first touch turns the tooltip off in the
                // stored settings, so it stays hidden on later visits.
                case MotionEvent.ACTION_DOWN:
                    AppSettings.getInstance().setBoolean(PreferenceKey.EXPLORE_SCREEN_TOOLTIP, false);
                    tipsOverlay.setVisibility(View.INVISIBLE);
                    break;
            }
            isProcessed = true;
        }
        return isProcessed;
    }
}
