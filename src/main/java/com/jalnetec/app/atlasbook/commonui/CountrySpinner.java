/*
 * Spinner of country names whose positions map to country codes through
 * ActivityStack.countryCodeMap, which the constructor rebuilds each time a spinner is built. It
 * preselects the entry for initCountry, falling back to the saved country code, and forwards
 * selections via CountryItemSelectedListener; setOnCountrySelectedListener stores a
 * CountrySelectionListener in countryListener.
 */
package com.jalnetec.app.atlasbook.commonui;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.jalnetec.app.atlasbook.ActivityStack;
import com.jalnetec.app.atlasbook.core.AppSettings;
import com.jalnetec.app.util.CountryUtils;
import com.vznavigator.Tablet.R;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

/**
 * Country Spinner class
 * 
 * A spinner listing the available countries. Selection changes are reported
 * through the listener set with setOnCountrySelectedListener.
 */
public class CountrySpinner extends Spinner{
	private String[] countryNames;
	CountrySelectionListener countryListener;
	
	public CountrySpinner(Context context, String initCountry){
		super(context);
		Vector countryNameV = new Vector();
		Vector countryCodeV = new Vector();
		
		// Get country names and codes
		CountryUtils.loadCountries(context, countryNameV, countryCodeV);
		if(initCountry == null){
			AppSettings oSettings = AppSettings.getInstance(context);
			initCountry = oSettings.getCountryCode();
		}
		
		
		countryNames = new String[countryNameV.size()];
		countryNameV.toArray(countryNames);

		int i = 0;
		// The map is static and replaced here, so the spinner built last decides which code each
		// position means.
		ActivityStack.countryCodeMap = new HashMap();
    	for(Enumeration e= countryCodeV.elements(); e.hasMoreElements();){
    		String code = (String)e.nextElement();
    		// E.g. codes [A, B, C] with initCountry B give positions 0 to 2 mapped to A, B, C and
    		// selectedCountryIndex 1; with no match the static index keeps its previous value.
    		if(initCountry.equals(code)){
    			ActivityStack.selectedCountryIndex = i;
    		}
    		ActivityStack.countryCodeMap.put(i++, code);
    		
    	}

    	this.setPrompt(context.getString(R.string.IDS_COUNTRY));

    	ArrayAdapter aa = new CountryAdapter(this,
                context, android.R.layout.simple_spinner_item, countryNames);
    	aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    	this.setAdapter(aa);
    	this.setSelection(ActivityStack.selectedCountryIndex);
    	this.setOnItemSelectedListener(new CountryItemSelectedListener(this));
		
	}
	public void setOnCountrySelectedListener(CountrySelectionListener paraListener){
		this.countryListener = paraListener;
	}

}
