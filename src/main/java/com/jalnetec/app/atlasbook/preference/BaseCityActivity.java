package com.jalnetec.app.atlasbook.preference;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.jalnetec.app.atlasbook.commonui.BaseActivity;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.AppSettings;
import com.jalnetec.ab.fileset.FilesetProperty;
import com.jalnetec.nb.contentmgr.EnhancedDataCityInformation;
import com.vznavigator.Tablet.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The 3D city screens: once the offered cities are known (show3dCitiesLoader, then
 * onCitiesReady), the manager holds them with the saved choice; the 3D cities row opens the city
 * list, Done closes the screen. Subclasses say where the cities come from and what a choice means.
 */
public abstract class BaseCityActivity extends BaseActivity {

    static final int PROGRESS_DIALOG = 1;

    protected CityManager cityManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_settings);
        setupViews();
        loadCityData();
    }

    protected void setupViews() {
        findViewById(R.id.text_3d_cities_parent).setOnClickListener(new TextCitiesClickListener(this));
        findViewById(R.id.city_list_done_button).setOnClickListener(new DoneClickListener2(this));
    }

    /** Asks for the offered cities. */
    protected void loadCityData() {
        show3dCitiesLoader();
    }

    /** The cities known on the device are the offered ones. */
    protected void show3dCitiesLoader() {
        onCitiesReady(AppContext.getInstance(this).getCityContentManager().getCities());
    }

    protected void showProgress(int id) {
        showSafeDialog(id);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == PROGRESS_DIALOG) {
            ProgressDialog dialog = new ProgressDialog(this);
            dialog.setMessage(getString(R.string.IDS_PLEASE_WAIT));
            dialog.setIndeterminate(true);
            return dialog;
        }
        return super.onCreateDialog(id);
    }

    /** The offered cities arrived. */
    protected void onCitiesReady(EnhancedDataCityInformation[] cities) {
        removeDialog(PROGRESS_DIALOG);
        AppContext.getInstance(this).getCityContentManager().setCities(cities);
        onCitiesChanged(cities);
    }

    protected void onCitiesChanged(EnhancedDataCityInformation[] cities) {
        applyCityList(cities);
        onCitiesLoaded(cities);
        TextView count = (TextView) findViewById(R.id.text_3d_cities_count);
        if (count != null && cityManager != null) {
            count.setText(cityManager.getSelectedCities().size() + " / " + cityManager.getCities().size());
        }
    }

    /** The manager holds the offered cities with the saved choice. */
    protected void applyCityList(EnhancedDataCityInformation[] cities) {
        cityManager = CityManager.create(cities, AppSettings.getInstance(this).getSavedCityIds());
    }

    /** Told once the manager holds the cities. */
    protected void onCitiesLoaded(EnhancedDataCityInformation[] cities) {
    }

    protected Intent createCityListIntent() {
        return new Intent(this, CityListActivity.class);
    }

    /** The user left without choosing. */
    protected void onCitySelectionSkipped() {
    }

    /** The offered cities could not be had. */
    protected void onCityDownloadFailed() {
        removeDialog(PROGRESS_DIALOG);
    }

    /** Makes the device hold the chosen cities only: the data of every other city is removed. */
    protected void syncFileset(CityManager manager) {
        List others = new ArrayList();
        for (Object o : manager.getCities()) {
            EnhancedDataCityInformation city = (EnhancedDataCityInformation) o;
            if (!manager.isSelected(city)) {
                others.add(new FilesetProperty(city.getCityID()));
            }
        }
        AppContext.getInstance(this).getFilesetController()
                .removeFilesets((FilesetProperty[]) others.toArray(new FilesetProperty[others.size()]));
    }

    @Override
    public void onBackPressed() {
        onCitySelectionSkipped();
        super.onBackPressed();
    }
}
