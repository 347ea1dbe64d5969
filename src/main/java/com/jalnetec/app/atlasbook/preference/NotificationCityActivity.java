/*
 * A city screen that handles the int extra "ecm_notification_fail". When it is 1, the screen marks
 * the notification failure on its city manager and clicks the 3D cities header once, after the
 * next city change. loadCityData feeds the current cities straight into onCitiesChanged.
 */
package com.jalnetec.app.atlasbook.preference;

import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.AppSettings;
import com.jalnetec.nb.contentmgr.EnhancedDataCityInformation;
import com.vznavigator.Tablet.R;

public class NotificationCityActivity extends BaseCityActivity {
    /**
     * Set in onCitiesLoaded and cleared after the first onCitiesChanged that sees it, so the click
     * happens only once.
     */
    private boolean pendingThreeDScroll = false;

    @Override
    protected void onCitiesLoaded(EnhancedDataCityInformation[] cities) {
        cityManager = CityManager.create(cities, AppSettings.getInstance(this).getSavedCityIds());
        if (getIntent().getIntExtra("ecm_notification_fail", 0) == 1) {
            pendingThreeDScroll = true;
            cityManager.markNotificationFailed();
        }
    }

    @Override
    protected void onCitiesChanged(EnhancedDataCityInformation[] cities) {
        super.onCitiesChanged(cities);
        if (pendingThreeDScroll) {
            findViewById(R.id.text_3d_cities_parent).performClick();
            pendingThreeDScroll = false;
        }
    }

    @Override
    protected void loadCityData() {
        onCitiesChanged(AppContext.getInstance(this).getCityContentManager().getCities());
    }

}
