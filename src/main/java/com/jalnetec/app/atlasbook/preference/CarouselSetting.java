/*
 * Carousel variant of the map tray settings screen, with six spinners of the CarouselSpinner
 * class. Their choices are read from and written to the carousel items in AppSettings. On each
 * resume the first spinner is locked and detached from the others. The weather option is then
 * taken out of every other spinner before their adapters are rebuilt.
 */
package com.jalnetec.app.atlasbook.preference;

import android.content.res.Resources;
import android.os.Bundle;

import com.jalnetec.app.atlasbook.core.AppSettings;
import com.jalnetec.app.util.ActivityUtil;
import com.vznavigator.Tablet.R;

import java.util.List;

public class CarouselSetting extends MapTraySetting {
    public CarouselSetting() {
        spinnerCount = 6;
        spinnerClassName = "com.jalnetec.app.atlasbook.preference.CarouselSpinner";
    }

    /**
     * Only the first weather match is removed, and the loop then breaks, so the for-each iterator
     * is never used after the list changes.
     */
    @SuppressWarnings("unchecked")
    private void refreshCarouselSpinners() {
        // disable first spinner
        spinners[0].setEnabled(false);
        spinners[0].clearObservers(); // do not need observed by other
        // remove weather option from the following spinners
        for (int i = 1; i < spinners.length; i++) {
            spinners[i].removeItemObserver(spinners[0]); // do not observe first spinner
            // make sure every spinner has no weather
            for (SpinnerItem item : (List<SpinnerItem>) spinners[i].items) {
                if (item.getValue().equals("CAROUSEL_VALUE_WEATHER")) {
                    spinners[i].items.remove(item);
                    break;
                }
            }
            spinners[i].refreshSelection();
        }
    }

    @Override
    protected int getTitleId() {
        return R.string.IDS_CONTENT_CAROUSEL;
    }

    @Override
    protected void saveSelection(String val) {
        String[] values = { val };
        AppSettings.getInstance(this).setCarouselItems(values);
    }

    /**
     * Example with six spinners: nothing saved gives six nulls, and a saved list of two codes
     * gives an array of length two holding them.
     */
    @Override
    protected String[] loadSelection() {
        String[] succ = new String[spinnerCount];
        for (int i = 0; i < spinnerCount; i++)
            succ[i] = null;
        String[] saved = AppSettings.getInstance(this).getCarouselItems();
        if (saved != null) {
            if (saved.length < spinnerCount)
                succ = new String[saved.length];
            for (int i = 0; i < saved.length; i++)
                succ[i] = saved[i];
        }
        return succ;
    }

    @Override
    public Resources getResources() {
        // Resources are updated on the base context each time, before the parent returns them.
        ActivityUtil.updateResources(getBaseContext());
        return super.getResources();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        refreshCarouselSpinners();
    }
}
