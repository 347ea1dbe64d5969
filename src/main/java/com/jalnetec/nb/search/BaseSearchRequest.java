package com.jalnetec.nb.search;

import com.jalnetec.nb.data.Pair;
import com.jalnetec.nb.data.SearchPosition;

import java.util.Vector;

import ltk.sdk.ExtendedListener;
import ltk.sdk.GpsFix;
import ltk.sdk.InvocationContext2;
import ltk.sdk.SearchEntity;

/**
 * Defines the start parameters for a POI search. It can be used to define one
 * of three search styles: default, proximity and along a route.
 */
public abstract class BaseSearchRequest {

    /**
     * A constant indicating a default search.
     * 
     * @see #setSearchStyle(byte, SearchResultsPage)
     */
    public static final byte STYLE_DEFAULT = 1;
    /**
     * A constant indicating a proximity search.
     * 
     * @see #setSearchStyle(byte, SearchResultsPage)
     */
    public static final byte STYLE_PROXIMITY = 2;
    /**
     * A constant indicating a search along a route.
     * 
     * @see #setSearchStyle(byte, SearchResultsPage)
     */
    public static final byte STYLE_ALONG_ROUTE = 3;

    
    /**
     * Used to indicate that this search was initiated by a user.
     * 
     * @see #setSourceType(byte)
     */
    public static final byte SOURCE_USER = 0;

    /**
     * Used to indicate that this search was initiated by the user selecting an
     * item from a category carousel.
     * 
     * @see #setSourceType(byte)
     */
    public static final byte SOURCE_CAROUSEL = 1;

    /**
     * Used to indicate that this search was initiated from a navigation UI.
     * 
     * @see #setSourceType(byte)
     */
    public static final byte SOURCE_NAVIGATION = 2;

    /**
     * The string constants below are view-style values for setViewStyle, separate from the byte
     * source types above.
     */
    public static final String SOURCE_CAROUSEL_LITE = "carousel-lite";

    /**
     * Set as the view style by setFromSuggestion.
     */
    public static final String SOURCE_SUGGESTION = "suggestion";
    /**
     * Set as the view style when setSearchStyle switches to a proximity or along-route search.
     */
    public static final String SOURCE_MORE = "more";
    
    /**
     * Default view style assigned by the constructor.
     */
    public static final String SOURCE_SCREEN = "screen";
    public static final String SOURCE_VOICE = "voice";
    /**
     * Holds "sort", while setSortBy writes its value under the "sort-by" key.
     */
    public static final String SORT_KEY = "sort";
    /**
     * Indicates to sort the search results by distance from origin
     * 
     * @see #setSortBy(String)
     */
    
    public static final String SORT_DISTANCE = "d";
    /**
     * Indicates to sort the search results by relevance
     * 
     * @see #setSortBy(String)
     */
    public static final String SORT_RELEVANCE = "r";
    
    /**
     * Used when setMaxResults is never called.
     */
    private static final int DEFAULT_MAX_RESULTS = 10;
    /**
     * Shared zero-length array that marks "no paging state". The constructor, the default style
     * and setFromSuggestion all assign this same instance.
     */
    private static final Object EMPTY_STATE = new byte[0];
    
    protected int height;
    protected int width;
    
    protected boolean wantAdvancedResults;

    /**
     * A flag controlling whether or not to include extended address information with each result.
     */
    protected boolean wantExtendedAddress;

    /**
     * A flag controlling whether or not to include POI brand search information from the server.
     */
    private boolean wantBrandSearch;
    
    /**
     * A flag controlling whether or not to include POI nearby category information from the server.
     */
    private boolean wantNearby;
   
    /**
     * A flag controlling whether or not to include POI structured hours of operation information from the server.
     */
    protected boolean wantStructuredHours;
    /**
     * A flag controlling whether or not to include POI icon Id information from the server.
     */
    private boolean wantIconId;
    /**
     * A flag controlling whether or not to request compact addresses.
     */
    protected boolean wantCompactAddress;
    /**
     * The source of the current request
     */
    protected byte sourceType = SOURCE_USER;
    /**
     * Controls max number of requested results per single request
     */
    protected int maxResults = DEFAULT_MAX_RESULTS;
    /**
     * Set either alone through setWantPremium or together with addresses and maps through
     * setWantFlags.
     */
    protected boolean wantPremium;
    /**
     * Controls if addresses are requested for the search result
     */
    protected boolean wantAddresses;
    /**
     * Controls if maps are requested for the search result
     */
    protected boolean wantMaps;
    /**
     * Response data offset
     */
    protected int resultOffset;

    /**
     * Extra parameters of the request
     */
    protected Vector extraParams;

    /**
     * The position the search is made around
     */
    protected SearchEntity position;
    protected boolean wantContinuation;

    protected boolean wantPhotos;

    protected boolean wantSponsored;

    private boolean wantOffers;
    private boolean wantContentWeather;
    private boolean wantContentCoupon;
    private String customText;

    private String viewStyle;
    protected String format;
    protected int imageWidth;

    /**
     * Default language until setLanguage is called.
     */
    protected String language = "en-US";
    /**
     * This class never assigns it. setName, setCategory, setBrand, setSortBy, addFilters and the
     * clear methods all call through it, so it must be set before any of them runs.
     */
    protected SearchFilter searchFilter;
    /**
     * The maneuver number to search along route with.
     */
    protected int maneuverNumber = -1;
    /**
     * The route to search along with.
     */
    private InvocationContext2 route;
    /**
     * The route to search along with.
     */
    protected byte[] routeId;

    protected boolean wantSearchResultId;
    protected boolean wantRelatedSearch;
    protected boolean wantResultDescription;
    protected boolean wantSuggestDistance;
    /**
     * The SearchEntity to search from.
     */
    protected SearchEntity geoPosition;

    /**
     * The search style to search POIs with.
     */
    protected byte searchStyle = STYLE_DEFAULT;

    /**
     * The fromPosition and toPosition for a search along a route.
     */
    protected ExtendedListener fromPosition = null;
    protected ExtendedListener toPosition = null;

    /**
     * The scheme for a search along a route.
     */
    protected String scheme;
    private boolean poiCookiesFlag;
    /**
     * This class never leaves it null: the constructor, setSearchStyle and setFromSuggestion fall
     * back to EMPTY_STATE.
     */
    protected Object state;
    private ExtraInfo extraInfo;
    private boolean wantOpenNow;
    private boolean wantDirections;
    protected boolean wantReviewInfo;
    /**
     * Public and true by default; this class itself never reads it.
     */
    public boolean enabled = true;
    
    /**
     * The position must be a GpsFix or an ExtendedListener. Null or any other type throws
     * IllegalArgumentException. The view style starts as "screen" and the custom text as empty.
     */
    protected BaseSearchRequest(SearchEntity position) {
        super();
        this.state = EMPTY_STATE;
        this.position = position;
        if (position == null || (!(position instanceof GpsFix)&&!(position instanceof ExtendedListener))) {
            throw new IllegalArgumentException("Unknown position type");
        }
        this.viewStyle = SOURCE_SCREEN;
        this.customText = "";
    }
   public int getMaxResults(){
    	return maxResults;
    }
    
   public boolean isWantBrandSearch() {
		return wantBrandSearch;
	}
   
   public boolean isWantNearby(){
	   return wantNearby;
   }
	
	public boolean isWantOpenNow() {
		return wantOpenNow;
	}
	
	public boolean isWantDirections() {
		return wantDirections;
	}
	
	public boolean isWantAdvancedResults() {
		return wantAdvancedResults;
	}
	
	public boolean isWantContentWeather() {
		return wantContentWeather;
	}
	
	public boolean isWantContentCoupon() {
		return wantContentCoupon;
	}
	public boolean isWantIconId() {
		return wantIconId;
	}
	
	public Object getState() {
		return state;
	}
	
   public ExtendedListener getFromPosition() {
        return fromPosition;
    }
    
    public ExtendedListener getToPosition() {
    	return toPosition;
    }

    public boolean isWantPremium() {
		return wantPremium;
	}

	public boolean isWantAddresses() {
		return wantAddresses;
	}

	public boolean isWantMaps() {
		return wantMaps;
	}

	public int getResultOffset() {
		return resultOffset;
	}

	public byte getSourceType() {
		return sourceType;
	}

	/**
	 * Stays null until the first addExtraParam call.
	 */
	public Vector getExtraParams() {
		return extraParams;
	}

	public boolean isWantContinuation() {
		return wantContinuation;
	}
	
	public boolean isWantReviewInfo() {
		return wantReviewInfo;
	}

	public boolean isWantPhotos() {
		return wantPhotos;
	}

	public boolean isWantSponsored() {
		return wantSponsored;
	}

	public boolean isWantRelatedSearch() {
		return wantRelatedSearch;
	}

	public boolean isWantResultDescription() {
		return wantResultDescription;
	}

	public boolean isWantSearchResultId() {
		return wantSearchResultId;
	}

	public boolean isWantSuggestDistance() {
		return wantSuggestDistance;
	}

	public boolean isWantStructuredHours() {
		return wantStructuredHours;
	}

	/**
     * Returns the geographical position that was used for the search in the format it was originally stored.
     * @return The geographical position.
     */
    public SearchEntity getGeoPosition() {
        return geoPosition;
    }

    public boolean isWantOffers() {
		return wantOffers;
	}

	public boolean isWantExtendedAddress() {
		return wantExtendedAddress;
	}

	public boolean isWantCompactAddress() {
		return wantCompactAddress;
	}
    /**
     * Sets the route ID associated with this search. The POIs
     * returned from the search will be based on this route.
     *
     * @param routeID the route ID to search along.
     */
    public void setRouteID(byte[] routeID){
        this.routeId = routeID;
    }

    /**
     * Defines the search style for this search. For more information see
     * {@link #STYLE_DEFAULT}, {@link #STYLE_PROXIMITY} and
     * {@link #STYLE_ALONG_ROUTE}. <br>
     * <br>
     * 
     * @param searchStyle
     *            The style of search to be performed
     * @param prevSearch
     *            The previous search used to retrieve the entry.
     * 
     * 
     * @throws IllegalArgumentException
     *             If SearchType is not of a supported type.
     * @throws IllegalArgumentException
     *             If prevSearch is equal to null when a proximity or along
     *             route search is to be done.
     */
    public void setSearchStyle(byte searchStyle, SearchResultsPage prevSearch) {
        // Only 1, 2 and 3 are accepted; the style field is left unchanged when this throws.
        if (searchStyle != STYLE_DEFAULT && searchStyle != STYLE_ALONG_ROUTE && searchStyle != STYLE_PROXIMITY) {
            throw new IllegalArgumentException("Unknown search style");
        }
        this.searchStyle = searchStyle;
        // Paging styles carry the previous page's state forward so the server can continue from
        // it, and they switch the view style to "more".
        if (searchStyle == STYLE_ALONG_ROUTE || searchStyle == STYLE_PROXIMITY) {
            if (prevSearch == null) {
                throw new IllegalArgumentException("ProxPOIInformation cannot be null.");
            }
            state = prevSearch.getState();
            // A page without state still yields a non-null state.
            if(state == null){
            	state = EMPTY_STATE;
            }
            viewStyle = SOURCE_MORE;
        } else {
            // A default search drops any carried state and starts from the first page.
            state = EMPTY_STATE;
        }
    }

    /**
     * prevSearch and its filter view must be non-null. The search goes back to the default style
     * with fresh state, and it reuses the previous page's name as the query.
     */
    public void setFromSuggestion(SearchResultsPage prevSearch){
    	searchStyle =  STYLE_DEFAULT;
    	state = EMPTY_STATE;
    	// Goes through putFilter, so the previous name is replaced rather than duplicated.
    	this.setName(prevSearch.getFilterView().getName());
    	this.setViewStyle(SOURCE_SUGGESTION);
    	
    }

    /**
     * Argument order is format, image width, height. The plain width field is separate and is set
     * only by setWidth.
     */
    public void setFormatWithSize(String format, int imageWidth, int height) {
        this.format = format;
        this.height = height;
        this.imageWidth = imageWidth;
    }

    /**
     * Sets the position for the search.
     * 
     * @param loc
     *        The location around which the search is conducted.
     */
    public void setPosition(SearchEntity loc){
        // Unlike the constructor, this performs no type or null check.
        this.position = loc;
    }

    /**
     * Sets the route used for the search.
     * 
     * @param ic2
     *        The route to search along.
     */
    public void setRoute(InvocationContext2 ic2){
    	this.route = ic2;
    }

    /**
     * Sets the fromPosition and toPosition to be used in an along a route search.
     * 
     * @param fromPosition
     *        The position to search from.
     * @param toPosition
     *        The position to search to.
     * @see #setSearchStyle(byte, SearchResultsPage)
     */
    public void setPositions(ExtendedListener fromPosition, ExtendedListener toPosition) {
        this.fromPosition = fromPosition;
        this.toPosition = toPosition;
    }

    /**
     * Sets the name to search for. A previously set name is replaced.
     * 
     * @param name
     *        the name to search for.
     */
    public void setName(String name){
        getSearchFilter().setName(name);
    }

    /**
     * Adds a POI category for a POI category search.
     * 
     * @param category
     *            The POI category to search for.
     */
    public void setCategory(String category){
        // Appends to any categories already set; call clearCategory first to replace them.
        getSearchFilter().setCategory(category);
    }

    /**
     * Adds a brand for a brand POI search.
     * 
     * @param brand
     *            The brand to search for.
     */
    public void setBrand(String brand){
        // Appends like setCategory; clearBrand removes every brand entry.
        getSearchFilter().setBrand(brand);
    }

    /**
     * Sets the maneuver number to search along the route with.
     * 
     * @param maneuverNum
     *        The maneuver number to search along route with.
     * @see #setRoute(InvocationContext2)
     */
    public void setManeuverNumber(int maneuverNum){
    	// Stays -1 when never set.
    	maneuverNumber = maneuverNum;
    }

    /**
     * Returns the route associated with this request.
     * 
     * @return The route associated with this request.
     */
    public InvocationContext2 getRoute() {
        return route;
    }

    public void setExtraInfo(ExtraInfo extraInfo){
    	this.extraInfo = extraInfo;
    }
    
    /**
     * Adds a category with its description for a POI category search.
     * 
     * @param category
     *            The POI category code to search for
     * @param detail
     *            The natural language description for the category.
     * @see #setCategory(String)
     */
    public void setCategoryDetail(String category, String detail){
        getSearchFilter().setCategoryDetail(category, detail);
    }

    /**
     * Overwrites all three flags at once, including wantPremium from setWantPremium.
     */
    public void setWantFlags(boolean wantPremium, boolean wantAddresses, boolean wantMaps) {
        this.wantPremium = wantPremium; 
        this.wantAddresses = wantAddresses;
        this.wantMaps = wantMaps;
    }

    
    /**
     * Returns the geographic position set as starting position for the search.
     * 
     * @return The geographic position used for the search.
     */
    public SearchEntity getPosition() {
        return position;
    }

    public void setWantContinuation(boolean wantContinuation) {
		this.wantContinuation = wantContinuation;
	}
    
    public void setWantPhotos(boolean wantPhotos) {
		this.wantPhotos = wantPhotos;
	}
    
    public void setWantSponsored(boolean wantSponsored) {
		this.wantSponsored = wantSponsored;
	}
    
    public void setWantOffers(boolean wantOffers) {
		this.wantOffers = wantOffers;
	}
  
    /**
	 * to indicate if client wants brand search information
	 */
    public void setWantBrandSearch(boolean wantBrandSearch){
    	this.wantBrandSearch = wantBrandSearch;
    }
        
	/**
	 * to indicate if client wants nearby category types information
	 */
    public void setWantNearby(boolean wantNearby){
    	this.wantNearby = wantNearby;
    }
    
	/**
	 * to indicate if client wants opened POIs only
	 */
    public void setWantOpenNow(boolean wantOpenNow){
    	this.wantOpenNow = wantOpenNow;
    }
        
	/**
	 * to indicate if client wants driving directions information
	 */
    public void setWantDirections(boolean wantDirections){
    	this.wantDirections = wantDirections;
    }
    
    public void setWantAdvancedResults(boolean wantAdvancedResults){
    	this.wantAdvancedResults = wantAdvancedResults;
    }
    
    /**
     * Adds a brand with its description for a brand POI search.
     * 
     * @param brand
     *            The POI brand code to search for
     * @param name
     *            The natural language description for the brand.
     * @see #setBrand(String)
     */
    
    public void setBrandDetail(String brand, String name){
    	getSearchFilter().setBrandDetail(brand, name);
    }

    /**
     * Applies a geographic position to the search.
     * @see #setSearchStyle(byte, SearchResultsPage)
     * @see #setPosition(SearchEntity)
     * @param geoPosition The position to search around.
     * @throws IllegalArgumentException If the position is null or of an unknown type.
     */
    public void setGeoPosition(SearchEntity geoPosition) {
    	this.geoPosition = geoPosition;
        // Only SearchPosition is accepted; null or any other type throws IllegalArgumentException.
        if (geoPosition == null || !(geoPosition instanceof SearchPosition)) {
            throw new IllegalArgumentException("Unknown geographic position type");
        }
    }

    /**
     * Sets the source type for the search request.
     * 
     * @param type
     *        the source type.
     * @see #SOURCE_USER
     * @see #SOURCE_CAROUSEL
     * @see #SOURCE_NAVIGATION
     */
    public void setSourceType(byte type) {
        // Not validated, so any byte is stored as given.
        sourceType = type;
    }

    /**
     * Sets the maximum number of results requested for response data If it is
     * not set, the default value is 10.
     * 
     * @param maxResultRequested
     *            Maximum number of results requested
     */
    public void setMaxResults(int maxResultRequested) {
        // Not range-checked; zero or negative values are stored as given.
        this.maxResults = maxResultRequested;
    }

	/**
	 * Sets custom text to the server
	 * 
	 * @param customText
	 * 
	 */
	public void setCustomText(String customText) {
		this.customText = customText;
	}

	/**
	 * @param viewStyle
	 *            View style
	 */
	public void setViewStyle(String viewStyle) {
		this.viewStyle = viewStyle;
	}

    /**
     * Sort result by some field.
     * 
     * @param field
     *            field we want to sort on
     */
    public void setSortBy(String field) {
        // Writes under "sort-by" and replaces any earlier sort, so only one sort field is kept.
        // SORT_DISTANCE and SORT_RELEVANCE are the documented values.
        getSearchFilter().putFilter(new Pair("sort-by", field));
    }

    /**
     * Adds additional search filters
     * 
     * @param filter
     *            Must not be null
     */
    public void addFilters(SearchFilter filter) {
        // Entries are appended, and keys already present are not merged.
        getSearchFilter().addFilters(filter);
    }

    /**
     * Sets a result offset.
     * 
     * @param recordToStartFrom
     *            Offset in the data set
     */
    public void setResultOffset(int recordToStartFrom) {
        this.resultOffset = recordToStartFrom;
    }

    public int getHeight() {
    	return height;
    }

    public int getImageWidth() {
    	return imageWidth;
    }

    public String getFormat() {
    	return format;
    }
    
    public String getLanguage() {
        return language;
    }

    /**
     * Returns the maneuver number to search along with route
     * 
     * @return int The maneuver number to search along route with.
     */
    public int getManeuverNumber() {
        return maneuverNumber;
    }

    /**
     * Returns the route ID associated with this search. The POIs
     * returned from the search will be based on this route.
     *
     * @return the route ID to search along.
     */
    public byte[] getRouteID(){
      return routeId;
    }

    public String getScheme() {
        return scheme;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Removes all categories from the search filter.
     */
    public void clearCategory() {
        getSearchFilter().clearCategory();
    }

    /**
     * Removes all brands from the search filter.
     */
    public void clearBrand() {
        getSearchFilter().clearBrand();
    }

    /**
     * Check if server should send cookies
     * @return wantPoiCookies True if POI cookies are needed
     */
    public boolean isWantPoiCookies() {
        return poiCookiesFlag;
    }

    /**
     * Returns the search filter of this request
     * 
     * @return SearchFilter
     */
    public SearchFilter getSearchFilter() {
        return searchFilter;
    }

    public void addExtraParam(Pair pair) {
        // The vector is created on first use, so getExtraParams returns null before any parameter
        // is added.
        if (extraParams == null)
            extraParams= new Vector();
        extraParams.addElement(pair);
    }
    public ExtraInfo getExtraInfo(){
    	return extraInfo;
    }
    /**
     * Sets language of search requests and results
     * @param l Language code
     */
    public void setLanguage(String l) {
        language = l;
    }
	
	public void setWantCompactAddress(boolean wantCompactAddress) {
		this.wantCompactAddress = wantCompactAddress;
	}
	
	public void setWantContentCoupon(boolean wantContentCoupon) {
		this.wantContentCoupon = wantContentCoupon;
	}
	
	public void setWantContentWeather(boolean wantContentWeather) {
		this.wantContentWeather = wantContentWeather;
	}
	
	public void setWantExtendedAddress(boolean wantExtendedAddress) {
		this.wantExtendedAddress = wantExtendedAddress;
	}
		
    /**
	 * to indicate if client wants icon id information
	 */
    public void setWantIconId(boolean wantIconId){
    	this.wantIconId = wantIconId;
    }
        
    /**
     * Set flag indicating if search needs cookies POI to be received
     * @param on True if want cookies, false otherwise
     */
    public void setWantPoiCookies(boolean on) {
        // Backs isWantPoiCookies.
        poiCookiesFlag = on; 
    }

    public void setWantPremium(boolean wantPremium) {
        this.wantPremium = wantPremium;
    }
	public void setWantRelatedSearch(boolean wantRelatedSearch) {
		this.wantRelatedSearch = wantRelatedSearch;
	}
	public void setWantResultDescription(boolean wantResultDescription) {
		this.wantResultDescription = wantResultDescription;
	}
	public void setWantSearchResultId(boolean wantSearchResultId) {
		this.wantSearchResultId = wantSearchResultId;
	}
	/**
	 * Method name differs from its getter, isWantStructuredHours.
	 */
	public void setWantStructuredHoursOfOperation(boolean wantStructuredHours) {
		this.wantStructuredHours = wantStructuredHours;
	}
	public void setWantSuggestDistance(boolean wantSuggestDistance) {
		this.wantSuggestDistance = wantSuggestDistance;
	}

    public void setWidth(int w) {
        width = w;
    }
	
	public String getCustomText() {
		return customText;
	}
	
	public String getViewStyle() {
		return viewStyle;
	}
    public byte getSearchStyle() {
        return searchStyle;
    }
}
