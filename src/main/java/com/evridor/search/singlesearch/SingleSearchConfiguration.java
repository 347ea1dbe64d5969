package com.evridor.search.singlesearch;

import com.evridor.common.InvocationContext;

/**
 * This class provides a configuration that can be set to search method. It contains parameters related to displayed
 * information and some misc features.
 * 
 */
public class SingleSearchConfiguration {

    /**
     * Default number of results per slice.
     */
    private static final int     SLICE_RESULTS_DEFAULT = 10;

    /**
     * Invocation context for the request.
     */
    private InvocationContext    invocationContext;

    /**
     * False by default.
     */
    private boolean              wantStructuredHoursOfOperation;

    /** false by default. */
    private boolean wantIconId;

    /**
     * Signals whether search will return address specific result. Set to false by default.
     */
    private boolean              searchAddressOnly;

    /** the default value set to false. */
    private boolean              wantContentWeather;

    /**
     * Set this flag to true when request POI result cookies. <code>wantPoiCookies</code> is set to true by default.
     */
    private boolean              wantPoiCookies         = true;

    /** the default value set to false. */
    private boolean              wantContentCoupon;

    /**
     * Whether premium search results are wanted. The default is set to false.
     */
    private boolean              wantPremium;

    /**
     * Whether the description of results is wanted. The default value is set to false.
     */
    private boolean              wantResultDescription;

    /**
     * Whether related search results are wanted. The default value is set to false.
     */
    private boolean              wantRelatedSearch;

    /**
     * False by default.
     */
    private boolean              wantSearchResultId;

    /**
     * Whether the distance of a suggest match from the given region/location is wanted. The default value is set to
     * false.
     */
    private boolean              wantSuggestDistance;

    /**
     * Indicates that compact version of the address should be received in search results. Set to true be default.
     */
    private boolean              wantCompactAddress     = true;

    /**
     * Indicates that a search results should contain address details. Set to true be default.
     */
    private boolean              wantExtendedAddress    = true;

    /**
     * The number of search results that should be included in a slice. The default value is set
     * SLICE_RESULTS_DEFAULT.
     */
    private int                  sliceSize              = SLICE_RESULTS_DEFAULT;

    /** extended configuration. The default value is set to 0. */
    private int                  extendedConfiguration  = 0;

    /**
     * Get extended configuration values.
     * 
     * @return int extended configuration bit array.
     */
    public int getExtendedConfiguration() {
        // Movie requests set this to 10 when the slice size is -1, so the value read here may
        // differ from what the caller set.
        return extendedConfiguration;
    }

    /**
     * Get the invocation context for request.
     * 
     * @return invocation context for request.
     */
    public InvocationContext getInvocationContext() {
        // Null until set. The setter accepts null.
        return invocationContext;
    }

    /**
     * Get slice size for this search configuration.
     * 
     * @return int The number of search results that should be included in a slice.
     */
    public int getSliceSize() {
        // No range check is done on this value. A value of -1 makes movie requests overwrite the
        // extended configuration of this object.
        return sliceSize;
    }

    /**
     * Get searchAddressOnly option.<br>
     * 
     * <code>searchAddressOnly</code> set to true signals to search that it must return only address specific matches.
     * 
     * @return boolean searchAddressOnly option.
     */
    public boolean isSearchAddressOnly() {
        return searchAddressOnly;
    }

    /**
     * Get wantCompactAddress option. <code>wantCompactAddress</code> indicates that compact version of the address
     * should be received in search results.
     * 
     * @return true if compact version of the address should be received in search results.
     */
    public boolean isWantCompactAddress() {
        return wantCompactAddress;
    }

    /**
     * @see #setWantContentCoupon(boolean)
     * @return <code>true</code> if Results should have promotional coupon, otherwise <code>false</code>.
     */
    public boolean isWantContentCoupon() {
        return wantContentCoupon;
    }

    /**
     * @see #setWantContentWeather(boolean)
     * @return <code>true</code> if Search should return Weather information as part of search result, otherwise
     *         <code>false</code>.
     */
    public boolean isWantContentWeather() {
        return wantContentWeather;
    }

    /**
     * @see #setWantExtendedAddress(boolean)
     * @return <code>true</code> if search results should contain address details, otherwise <code>false</code>.
     */
    public boolean isWantExtendedAddress() {
        return wantExtendedAddress;
    }
    
    /**
     * @see #setWantIconId(boolean)
     * @return <code>true</code> if icon ids are wanted, otherwise <code>false</code>.
     */
    public boolean isWantIconId() {
        return wantIconId;
    }

    /**
     * @see #setWantPoiCookies(boolean)
     * @return <code>true</code> if POI result cookies are wanted, otherwise <code>false</code>.
     */
    public boolean isWantPoiCookies() {
        return wantPoiCookies;
    }

    /**
     * @see #setWantPremium(boolean)
     * @return <code>true</code> if premium search results are wanted, otherwise <code>false</code>.
     */
    public boolean isWantPremium() {
        return wantPremium;
    }

    /**
     * @see #setWantRelatedSearch(boolean)
     * @return <code>true</code> if the result set may contain related search results for the search region that was
     *         invoked, otherwise <code>false</code>.
     */
    public boolean isWantRelatedSearch() {
        return wantRelatedSearch;
    }

    /**
     * @see #setWantResultDescription(boolean)
     * @return <code>true</code> if the result set should contain the description of POI, otherwise
     *         <code>false</code>.
     */
    public boolean isWantResultDescription() {
        return wantResultDescription;
    }

    /**
     * @see #setWantSearchResultId(boolean)
     * @return <code>true</code> if search should return the search result Id for the result returned, otherwise
     *         <code>false</code>.
     */
    public boolean isWantSearchResultId() {
        return wantSearchResultId;
    }

    /**
     * False unless set through setWantStructuredHoursOfOperation.
     */
    public boolean isWantStructuredHoursOfOperation() {
        return wantStructuredHoursOfOperation;
    }

    /**
     * @see #setWantSuggestDistance(boolean)
     * @return <code>true</code> if the result set should have suggest distance available, otherwise
     *         <code>false</code>.
     */
    public boolean isWantSuggestDistance() {
        return wantSuggestDistance;
    }

    /**
     * Set extended configuration.
     * 
     * @param extConfig
     *            int extended configuration bit array.
     */
    public void setExtendedConfiguration(int extConfig) {
        // Replaces the whole value; no bits are merged. To keep existing bits, combine them with
        // the result of getExtendedConfiguration before calling.
        extendedConfiguration = extConfig;
    }

    /**
     * Set the invocation context for request.
     * 
     * @param invocationContext
     *            invocation context for request.
     */
    public void setInvocationContext(InvocationContext invocationContext) {
        // Stored as given, with no null check.
        this.invocationContext = invocationContext;
    }

    /**
     * Returns address specific match results.<br>
     * 
     * Default is false. <code>searchAddressOnly</code> set to true signals to search that it must return only address
     * specific matches.
     * 
     * @param searchAddressOnly
     *            true to perform address only search.
     */
    public void setSearchAddressOnly(boolean searchAddressOnly) {
        this.searchAddressOnly = searchAddressOnly;
    }

    /**
     * The number of search results that should be included in a slice. Default value is set to
     * SLICE_RESULTS_DEFAULT.
     * 
     * @param sliceSize
     */
    public void setSliceSize(int sliceSize) {
        // Any int is accepted, including zero and negatives. -1 has the effect on movie requests
        // noted at getSliceSize.
        this.sliceSize = sliceSize;
    }

    /**
     * Flag to indicate that compact version of the address should be received in search results.
     * 
     * @param wantCompactAddress
     *            Set this true for compact address.
     */
    public void setWantCompactAddress(boolean wantCompactAddress) {
        this.wantCompactAddress = wantCompactAddress;
    }

    /**
     * Set/Reset flag to enable/disable receiving promotional coupon for the POI.
     * 
     * @param code
     *            <code>true</code> to enable, otherwise <code>false</code> to disable.
     */
    public void setWantContentCoupon(boolean code) {
        wantContentCoupon = code;
    }

    /**
     * Set/Reset flag to include weather information as part of search result.
     * 
     * @param code
     *            <code>true</code> to enable, otherwise <code>false</code> to disable.
     */
    public void setWantContentWeather(boolean code) {
        wantContentWeather = code;
    }

    /**
     * Flag to indicate that address details should be received in search results. The setting is set to true by
     * default.
     * 
     * @param wantExtendedAddress
     *            true for address details.
     */
    public void setWantExtendedAddress(boolean wantExtendedAddress) {
        this.wantExtendedAddress = wantExtendedAddress;
    }

    /**
     * Set flag to request icon ids. The default is set to false.
     * 
     * @param wantIconId
     */
    public void setWantIconId(boolean wantIconId) {
        this.wantIconId = wantIconId;
    }

    /**
     * Request POI result cookies<br>
     * <code>wantPoiCookies</code> is set to true by default.
     * 
     * @param wantPoiCookies
     *            true if search result should be provided along with cookies.
     */
    public void setWantPoiCookies(boolean wantPoiCookies) {
        this.wantPoiCookies = wantPoiCookies;
    }

    /**
     * Whether premium search results are wanted. The default is set to false.
     * 
     * @param premium
     */
    public void setWantPremium(boolean premium) {
        wantPremium = premium;
    }

    /**
     * Set this to true to get the result set contain related search results for the search region that was invoked.
     * 
     * @param wantRelatedSearch
     *            <code>true</code> if the result set may contain related search results for the search region that was
     *            invoked, otherwise <code>false</code>.
     */
    public void setWantRelatedSearch(boolean wantRelatedSearch) {
        this.wantRelatedSearch = wantRelatedSearch;
    }

    /**
     * Set flag to request the description of the POI.
     * 
     * @param wantResultDescription
     *            <code>true</code> if the result set should contain the description of POI, otherwise
     *            <code>false</code>. The default value is set to false
     */
    public void setWantResultDescription(boolean wantResultDescription) {
        this.wantResultDescription = wantResultDescription;
    }

    /**
     * Set flag to request the search result Id.
     * 
     * @param wantSearchResultId
     *            <code>true</code> if search should return the search result Id for the result returned, otherwise
     *            <code>false</code>.
     */
    public void setWantSearchResultId(boolean wantSearchResultId) {
        this.wantSearchResultId = wantSearchResultId;
    }

    /**
     * Set flag to <code>true</code> to have structured computer readable hours of operation returned in the result set
     * if available.
     * 
     * @param code
     *            - <code>true</code> if structured computer readable hours of operation should be returned, otherwise
     *            <code>false</code>.
     */
    public void setWantStructuredHoursOfOperation(boolean code) {
        // Only records the flag.
        wantStructuredHoursOfOperation = code;
    }

    /**
     * If set, distance of a suggest match from given region/location will be included. The default value is set to
     * false.
     * 
     * @param wantSuggestDistance
     */
    public void setWantSuggestDistance(boolean wantSuggestDistance) {
        this.wantSuggestDistance = wantSuggestDistance;
    }
}
