package com.jalnetec.app.util;

import android.content.Context;

import com.jalnetec.app.atlasbook.core.AppContext;

import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/** Fills the country lists of the settings: names and codes in the same order. */
public final class CountryUtils {

    private CountryUtils() {
    }

    public static void loadCountries(Context context, Vector names, Vector codes) {
        Map countries = AppContext.getInstance(context).getDataManager().getCountries();
        for (Iterator it = countries.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            codes.addElement(entry.getKey());
            names.addElement(entry.getValue());
        }
    }
}
