/*
 * City list screen that builds its CityManager from the loaded city list and the saved city IDs.
 * It can open the 3D cities section straight away when its intent carries the ecm_3d_force_select
 * flag. The 3D list is loaded by resetting the content loader, sending request 90001 with a
 * City3dListCallback and showing progress.
 */
package com.jalnetec.app.atlasbook.preference;

import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.AppSettings;
import com.jalnetec.nb.contentmgr.EnhancedDataCityInformation;
import com.vznavigator.Tablet.R;

public class CityActivity extends BaseCityActivity {

    private boolean force3dSelect = false;

    @Override
    protected void applyCityList(EnhancedDataCityInformation[] cityList) {
        cityManager = CityManager.create(cityList, AppSettings.getInstance(this).getSavedCityIds());
        
        force3dSelect = getIntent().getBooleanExtra(
                "ecm_3d_force_select", false);
    }

    @Override
    protected void onCitiesReady(EnhancedDataCityInformation[] citylst) {
        super.onCitiesReady(citylst);
        
        //jump to 3D cities screen if flag set
        if (force3dSelect) {
            // The flag and the extra are both cleared, so the jump happens once and not on later
            // city loads.
            findViewById(R.id.text_3d_cities_parent).performClick();
            force3dSelect = false;
            getIntent().removeExtra("ecm_3d_force_select");
        }
    }

    @Override
    protected void show3dCitiesLoader() {
        City3dListCallback callback = new City3dListCallback(this);

        AppContext.getInstance().getContentLoader().reset();
        AppContext.getInstance().sendRequest(90001, null,
                callback);
        showProgress(1);

    }

}
