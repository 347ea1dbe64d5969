/*
 * Checks how LocaleUtil builds and splits locale strings of the form language-COUNTRY. A bare
 * language is paired with a country the code supports. Case is normalised to a lowercase language
 * and an uppercase country. An unknown language gives null, and support is tested without regard
 * to case.
 */
package com.evridor.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The locale rules an LTKContext is built on. */
public class LocaleUtilTest
{
    @Test
    public void languageAloneTakesItsFirstSupportedCountry()
    {
        assertEquals( "en-US", LocaleUtil.buildDefaultLocale() );
        assertEquals( "es-US", LocaleUtil.buildLocale( "es" ) );
        assertEquals( "fr-FR", LocaleUtil.buildLocale( "FR" ) );
        // An unknown language gives null rather than a locale, so a caller has to handle a missing
        // result.
        assertNull( LocaleUtil.buildLocale( "xx" ) );
        assertEquals( "en-GB", LocaleUtil.buildLocale( "EN", "gb" ) );
    }

    @Test
    public void localeSplitsAndIsCheckedAgainstSupportedCountries()
    {
        assertEquals( "es", LocaleUtil.getLanguageCode( "es-MX" ) );
        assertEquals( "MX", LocaleUtil.getCountryCode( "es-MX" ) );
        assertEquals( "USA", LocaleUtil.getISO3CountryCode( "en-US" ) );
        // A locale with no country part gives a null country code, not an empty string.
        assertNull( LocaleUtil.getCountryCode( "en" ) );
        assertTrue( LocaleUtil.isSupportedLocale( "EN-us" ) );
        assertFalse( LocaleUtil.isSupportedLocale( "de-AT" ) );
    }
}
