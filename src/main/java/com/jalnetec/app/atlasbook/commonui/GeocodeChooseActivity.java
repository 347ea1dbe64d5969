/*
 * Shows a "did you mean" picker for an ambiguous geocode. The launching intent carries a cache
 * key, and -999 marks that none was sent. With no key, the pending geocode is cancelled and the
 * activity closes at once. With a key, dialog 0 lists the formatted address of each location
 * cached under that key, and the choice, cancel and negative-button listeners each get a reference
 * to this activity.
 */
package com.jalnetec.app.atlasbook.commonui;

import android.app.Dialog;
import android.os.Bundle;

import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.CacheEntry;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.DialogFactory;
import com.jalnetec.nb.data.Location;
import com.vznavigator.Tablet.R;

import java.util.Hashtable;

public class GeocodeChooseActivity extends BaseActivity
{
    private int cacheKey;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A missing extra yields -999, the same sentinel the lookup code uses for "no cache
        // entry".
        cacheKey = getIntent().getIntExtra("geocode_cachekey", -999);
        if (cacheKey == -999) {
            AppContext.getInstance().getGeocodeController().cancelGeocode();
            finish();
        }
        else {
            showDialog(0);
        }
    }

    protected Dialog onCreateDialog(int id) {
        Dialog dlg;
        switch (id) {
        case 0:
            dlg = DialogFactory.createBuilder(this,true).setSingleChoiceItems(loadLocationLabels(cacheKey), 0, new SingleChoiceListener(this))
                .setOnCancelListener(new CancelListener(this))
                .setTitle(getString(R.string.IDS_DID_YOU_MEAN))
                .setNegativeButton(R.string.IDS_CANCEL, new NegativeButtonListener(this))
                .create();
            break;
            default:
                dlg = super.onCreateDialog(id);
        }
        return dlg;
    }

    private CharSequence[] loadLocationLabels(final int cacheKey)
    {
        CacheEntry ce = AppContext.getInstance().getCacheManager().getEntry(cacheKey);
        Hashtable locations = ce.getLocations();
        // Labels are read with autoboxed Integer keys 0..size-1, so the table is expected to be
        // keyed by list position; label i matches location i.
        CharSequence[] list =  new CharSequence[ce.getLocations().size()];
        for(int i = 0 ; i < list.length ; i++) {
            list[i] = CommonUtils.formatAddress((Location) locations.get(i));
        }
        return list;
    }
}
