/*
 * Lets the user pick a country from the data manager's map of codes to names. onCreate copies the
 * map into two parallel arrays and either sets the only country directly or shows dialog 0, a
 * single-choice list with a don't-show-again check box. The choice, cancel and check box events go
 * to separate listener classes.
 */
package com.jalnetec.app.atlasbook.commonui;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.util.DialogFactory;
import com.vznavigator.Tablet.R;

import java.util.Iterator;
import java.util.Map;

public class CountrySelectActivity extends BaseActivity
{

    private Map countryMap;

    private String[] countryNames;

    String[] countryCodes;

    boolean dontShowAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        countryMap = AppContext.getInstance(this).getDataManager().getCountries();
        // Both arrays follow the map's key iteration order, so countryCodes[i] is the code for
        // countryNames[i], the label at list position i.
        countryNames = new String[countryMap.size()];
        countryCodes = new String[countryMap.size()];
        Iterator iterator = countryMap.keySet().iterator();
        int index = 0;
        while (iterator.hasNext())
        {
            countryCodes[index] = (String) iterator.next();
            countryNames[index] = (String) countryMap.get(countryCodes[index]);
            index++;
        }
        // With exactly one country the choice is made without a dialog; an empty map still shows
        // the dialog, with no entries.
        if (countryMap.size() == 1)
        {
            AppContext.getInstance().getCountryHandler().setCountry(countryCodes[0]);
            finish();
        }
        else
            showDialog(0);
    }

    @Override
    protected Dialog onCreateDialog(int id)
    {
        if (id == 0)
        {
            // Set base dialog,pop up SINGLE_CHOICE_ITEMS
            LinearLayout ll = new LinearLayout(this);
            ll.setOrientation(LinearLayout.HORIZONTAL);
            ll.setGravity(Gravity.CENTER_HORIZONTAL);
            // set don't show again check box
            CheckBox dontCb = new CheckBox(this);
            dontCb.setOnCheckedChangeListener(new DontShowAgainListener(this));
            ll.addView(dontCb, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView tv = new TextView(this);
            tv.setText(getString(R.string.IDS_DONT_SHOW_AGAIN));
            tv.setTextColor(Color.WHITE);
            tv.setTextSize(18f);
            ll.addView(tv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Entry 0 is preselected, and the check box row is added as the dialog's custom view.
            return DialogFactory.createBuilder(this, true).setSingleChoiceItems(countryNames, 0, new CountryChoiceListener(this))
                .setTitle(R.string.IDS_COUNTRY).setOnCancelListener(new CountryCancelListener(this)).setView(ll).create();
        }
        return super.onCreateDialog(id);
    }
}
