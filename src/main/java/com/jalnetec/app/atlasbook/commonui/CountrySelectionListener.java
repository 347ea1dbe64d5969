package com.jalnetec.app.atlasbook.commonui;

/** Hears the country chosen in a country spinner (its code). */
public interface CountrySelectionListener {
    void onCountrySelected(String countryCode);
}
