package com.evridor.common;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Vector;

/**
 * <p>
 * This helper class contains methods to build locale,
 *  verify locale as a supported locale,
 *  and get language code, country code as well from a locale.
 * </p>
 *
 */
public class LocaleUtil
{
    /**
     * LOCALE_LENGTH is 2 + 2 + 1 = 5, as in "en-US". getLanguageCode, getCountryCode and
     * isSupportedLocale reject any other length.
     */
    private static final int LANGUAGE_CODE_LENGTH = 2;

    private static final int COUNTRY_CODE_LENGTH = 2;

    private static final int LOCALE_LENGTH = LANGUAGE_CODE_LENGTH + COUNTRY_CODE_LENGTH + 1;

    private static final String DEFAULT_LANGUAGE = "en";

    /**
     * Maps a lowercase language code to a Vector of uppercase country codes. It is filled only in
     * the static block below. The first country in each Vector is that language's default, so the
     * order of the addElement calls matters.
     */
    private static Hashtable supportedLocales = new Hashtable();    

    /* The supported locales by LocationKit. */
    static {
        // for en
        Vector countries = new Vector() {
                {
                    // US is listed first, so it is the default for "en", and buildDefaultLocale
                    // gives "en-US".
                    addElement( "US" );
                    addElement( "GB" );
                }
            };
        supportedLocales.put( "en", countries );

        // for es
        countries = new Vector() {
                {
                	// US is listed first, so "es" alone resolves to "es-US", not "es-ES".
                	addElement( "US" );
                    addElement( "ES" );
                    addElement( "MX" );
                }
            };
        supportedLocales.put( "es", countries );

        // for de
        countries = new Vector() { { addElement( "DE" ); } };
        supportedLocales.put( "de", countries );

        // for it
        countries = new Vector() { { addElement( "IT" ); } };
        supportedLocales.put( "it", countries );

        // for fr
        countries = new Vector() {
                {
                    // FR is listed first, so "fr" alone resolves to "fr-FR".
                    addElement( "FR" );
                    addElement( "CA" );
                }
            };
        supportedLocales.put( "fr", countries );

        // for nl
        countries = new Vector() { { addElement( "NL" ); } };
        supportedLocales.put( "nl", countries );
    }

    private static String getDefaultLanguage()
    {

        return DEFAULT_LANGUAGE;
    }

    private static String getDefaultCountry()
    {
        return LocaleUtil.getDefaultCountryForLanguage( LocaleUtil.getDefaultLanguage() );
    }

    /**
     * Build a default locale by default language and country.
     * @return default locale, "en-US".
     */
    public static String buildDefaultLocale()
    {
        StringBuffer b = new StringBuffer();
        b.append( LocaleUtil.getDefaultLanguage() );
        b.append( "-" );
        b.append( getDefaultCountry() );
        return b.toString();
    }

    /**
     * Build locale from language code.
     *
     * @param language language code String. A two-letter ISO 639 code.
     * @return locale, the first country of supported locales in this language or null if unsuccessful.
     */
    public static String buildLocale( final String language )
    {
        // A null or unlisted language gives a null country, and buildLocale then returns null.
        return buildLocale(language, getDefaultCountryForLanguage( language ) );
    }

    /**
     * Build locale from language code and country code.
     *
     * @param language language code String. A two-letter ISO 639 code.
     * @param country  country code String. A two-letter ISO 3166 code.
     * @return a locale, locale String contain lowercase language code and uppercase country code, or null if unsuccessful.
     */
    public static String buildLocale( final String language,
                                      final String country )
    {
        String locale = null;
        // Only lengths are checked, not letters. Case is normalised, so ("EN", "gb") gives
        // "en-GB". The result is not checked against supportedLocales.
        if( language != null &&
                country != null &&
                language.length() == LANGUAGE_CODE_LENGTH &&
                country.length() == COUNTRY_CODE_LENGTH )
        {
            StringBuffer b = new StringBuffer();
            b.append( language.toLowerCase() );
            b.append( "-" );
            b.append( country.toUpperCase() );
            locale = b.toString();
        }

        return locale;
    }

    private static boolean hasCountry( final String country, final Vector countries )
    {
        boolean isExist = false;

        for ( int i = 0; i < countries.size(); i++ )
        {
            // Matches case-insensitively. Every element must be a String.
            if( ( (String)countries.elementAt( i ) ).equalsIgnoreCase( country ) )
            {
                isExist = true;
                break;
            }
        }

        return isExist;
    }

    /**
     * Get the default country of the language.
     *
     * @param language language code String. A two-letter ISO 639 code.
     * @return Default country for language, country code, or null if unsuccessful.
     */
    private static String getDefaultCountryForLanguage( final String language )
    {
        String country = null;

        if ( language != null )
        {
            Enumeration languages = supportedLocales.keys();
            String l;

            while( languages.hasMoreElements() )
            {
                l = (String)languages.nextElement();
                // Matches case-insensitively. Keys are unique, so stopping at the first match does
                // not depend on Hashtable iteration order.
                if( l.equalsIgnoreCase( language ) )
                {
                    Vector countries = (Vector)supportedLocales.get( l );
                    country = (String)countries.elementAt( 0 ); // Returns the first country in this language.
                    break;
                }
            }
        }

        return country;
    }

    /**
    * Get country code from a locale.
    *
    * @param locale Locale String. Only contains lowercase language code and uppercase country code seperated by "-".
    * @return country code String, or null if unsuccessful.
    */
    public static String getCountryCode( final String locale )
    {
        String country = null;

        // Only the length is checked, so any character at index 2 is accepted as the separator:
        // "en_US" still yields "US".
        if ( locale != null && locale.length() == LOCALE_LENGTH )
        {
            int countryIndex = LANGUAGE_CODE_LENGTH + 1;
            country = locale.substring( countryIndex );
        }

        return country;
    }

    /**
     * Get country code from a locale.
     *
     * @param locale Locale String. Only contains lowercase language code and uppercase country code seperated by "-".
     * @return Three-letters ISO 3166-1 alpha-3 country code String, uppercase letters, or null if unsuccessful.
     */
    public static String getISO3CountryCode( final String locale )
    {
        String iso3Country = null;

        if( locale != null && locale.length() == LOCALE_LENGTH )
        {
            try
            {
                String language = LocaleUtil.getLanguageCode( locale );
                String country = LocaleUtil.getCountryCode( locale );
                Locale l = new Locale( language, country );

                // getISO3Country throws MissingResourceException when no three-letter code exists,
                // and null is returned in that case. "en-US" gives "USA".
                iso3Country = l.getISO3Country();
            }
            catch( MissingResourceException mre )
            {
            }
        }

        return iso3Country;
    }

    /**
     * Get language code from a locale.
     *
     * @param  locale Locale String. Only contains lowercase language code and uppercase country code seperated by
    *                 "-".
     * @return language code String, or null if unsuccessful.
     */
    public static String getLanguageCode( final String locale )
    {
        String language = null;

        if ( locale != null && locale.length() == LOCALE_LENGTH )
        {
            int countryIndex = LANGUAGE_CODE_LENGTH + 1;
            // This is substring(0, 2), so "es-MX" gives "es".
            language = locale.substring( 0, countryIndex - 1 );
        }

        return language;
    }


    /**
     * Is a supported locale.
     *
     * @param locale Locale String. Only contains lowercase language code and uppercase country code seperated by "-".
     * @return true if supported or false if not.
     */
    public static boolean isSupportedLocale( final String locale )
    {
        boolean isSupportedLocale = false;

        String language, country;
        // Language and country both match case-insensitively, so "EN-us" counts as supported, but
        // "de-AT" does not.
        if(
            locale != null &&
            ( language = LocaleUtil.getLanguageCode( locale ) ) != null &&
            ( country = LocaleUtil.getCountryCode( locale ) ) != null )
        {
            Enumeration languages = supportedLocales.keys();
            String l;

            while( languages.hasMoreElements() )
            {
                l = (String)languages.nextElement();
                if( l.equalsIgnoreCase( language ) )
                {
                    Vector countries = (Vector)supportedLocales.get( l );
                    isSupportedLocale = hasCountry( country, countries );
                    break;
                }
            }
        }

        return isSupportedLocale;
    }

}
