package com.evridor.common.data;

import com.evridor.common.LTKObject;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;
import com.jalnetec.nb.data.EventContainer;
import com.jalnetec.nb.data.SearchResult2;
import com.jalnetec.nb.search.PoiDetails;
import com.jalnetec.nb.search.ProximitySearchTarget;
import com.jalnetec.nb.search.SearchResultItem;
import com.jalnetec.nb.search.VendorSearchInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The POI class represents a search result point of interest. A POI 
 * is constructed as a result of search operations.
 */
public class POI implements LTKObject {
    /**
     * Every getter reads through this wrapped result. Only the premium getters and isUnMappable
     * check it for null; the others throw NullPointerException when it is null.
     */
    private SearchResult2 internalPoi;
    
    /**
     * This filter is created lazily and then reused, so every call to getSearchFilter returns and
     * updates the same instance.
     */
    private SearchFilter searchFilter;
    
    /**
     * Throws IllegalArgumentException for a null place. The place's internal object must be an
     * EventContainer, or the cast throws ClassCastException.
     */
    public POI(Place place, double distance) {
        if(place == null) {
            throw new IllegalArgumentException("place is null");
        }
        internalPoi = new SearchResult2((EventContainer) place.getInternalObject(), distance);
    }
    
    /**
     * Anything other than a SearchResult2 throws ClassCastException. A null is accepted and leaves
     * internalPoi null.
     */
    public POI(Object internalPoiObject) {
        internalPoi = (SearchResult2) internalPoiObject;
    }
    
    /**
     * Get POI's direct distance from current location
     *  
     * @return distance
     */
    public double getDistance() {
        return internalPoi.getDistance();
    }
    
    /**
     * Returns null when the result has no primary location, instead of an empty ExtendedPlaceData.
     */
    public com.evridor.common.data.ExtendedPlaceData getExtendedPlaceData() {
        PoiDetails poiDetails = internalPoi.getPrimaryLocation();
        if (poiDetails == null) {
            return null;
        } else {
            return new com.evridor.common.data.ExtendedPlaceData(poiDetails);
        }
    }
    
    /** Get the hours of operation for a POI
     */
    public HoursOfOperation getHoursOfOperation() {
        ProximitySearchTarget psTarget = internalPoi.getDetails();
        HoursOfOperation retHours;
        if (psTarget != null) {
            retHours = new HoursOfOperation(psTarget);
        } else {
            retHours = null;
        }
        return retHours;
    }
    
    /**
     * Get POI's image URL
     *  
     * @return image URL, as a string
     */        
    public String getImageUrl(){
        String url = null;
        SearchResultItem place = internalPoi.getPrimaryPlace();
        if(place != null) {
            // Only the plain "photo-url" attribute is returned here. getPhotoUrls collects every
            // feature whose name starts with that prefix.
            url = place.getAttribute("photo-url");
        }
        return url;
    }
    
    @Override
    public Object getInternalObject() {
        return internalPoi;
    }
    /**
     * List of urls to photos of the poi
     * @return	empty list if no url is available.
     */
    public List getPhotoUrls(){
        SearchResultItem place = internalPoi.getPrimaryPlace();
        ArrayList al = (place == null ? null : place.getFeatureList());
        List urls = new ArrayList();
        if (al != null && !al.isEmpty()) {
            for (int i = 0; i < al.size(); i++) {
                Object item = al.get(i);
                // Null and non-String entries in the feature list are skipped rather than
                // rejected.
                if(item != null && item instanceof String) {
                    String feature = (String) item;
                    // Prefix match, so "photo-url" itself and any longer name beginning with it
                    // are both collected, in feature-list order.
                    if (feature.startsWith("photo-url")) {
                        String url = place.getAttribute(feature);
                        urls.add(url);
                    }
                }
            }
        }
        return urls;
    }
    
    /**
     * Get POI's place
     *  
     * @return place
     */
    public Place getPlace() {
        // A new Place wrapper is built on every call.
        return new Place(internalPoi.getRoute());
    }
    
    public String getPremiumAttribution() {
        String retAttribution;
        // The premium getters return null, or false, when the wrapped result or its primary
        // location is missing, rather than throwing.
        if (internalPoi != null && internalPoi.getPrimaryLocation() != null) {
            retAttribution = internalPoi.getPrimaryLocation().getDataValue("attribution");
        } else {
            retAttribution = null;
        }
        return retAttribution;
    }

    public Float getPremiumAverageRating() {
        Float retRating;
        if (internalPoi != null && internalPoi.getPrimaryLocation() != null) {
            retRating = internalPoi.getPrimaryLocation().getRatingValue();
        } else {
            retRating = null;
        }
        return retRating;
    }

    public byte[] getPremiumIcon() {
        byte[] retIcon;
        if (internalPoi != null && internalPoi.getPrimaryLocation() != null) {
            retIcon = internalPoi.getPrimaryLocation().getPremiumIcon();
        } else {
            retIcon = null;
        }
        return retIcon;
    }

    public String getPremiumProviderId() {
        String retId;
        // The secondary extra is optional even when a primary location exists, so it is checked
        // separately.
        if (internalPoi != null && 
                internalPoi.getPrimaryLocation() != null && 
                internalPoi.getPrimaryLocation().getSecondaryExtra() != null ) {
            retId = internalPoi.getPrimaryLocation().getSecondaryExtra().getTag();
        } else {
            retId = null;
        }
        return retId;
    }

    public Integer getPremiumRatingCount() {
        Integer retCount;
        if (internalPoi != null && 
                internalPoi.getPrimaryLocation() != null) {
            retCount = internalPoi.getPrimaryLocation().getReviewCount();
        } else {
            retCount = null;
        }
        return retCount;
    }

    public String getPremiumTagline() {
        String retTagline;
        if (internalPoi != null && 
                internalPoi.getPrimaryLocation() != null) {
            retTagline = internalPoi.getPrimaryLocation().getTagline();
        } else {
            retTagline = null;
        }
        return retTagline;
    }
    
    
    /*package*/ void setPlace(com.evridor.common.data.Place place) {
        // The place must be non-null and must wrap an EventContainer, otherwise this throws.
        internalPoi.setRoute((EventContainer)place.getInternalObject());
    }
    public String getPremiumURL() {
        String retURL;
        if (internalPoi != null && 
                internalPoi.getPrimaryLocation() != null && 
                internalPoi.getPrimaryLocation().getSecondaryExtra() != null && 
                internalPoi.getPrimaryLocation().getSecondaryExtra().getPayload() != null ) {
            // Returns a new String instance, not the one held by the secondary extra.
            retURL = new String(internalPoi.getPrimaryLocation().getSecondaryExtra().getPayload());
        } else {
            retURL = null;
        }
        return retURL;
    }
    
    /**
     * This method fetches the relatedSearch corresponding to the index in the array of related searches.
     * @param index The index to look at in the array of RelatedSearches. 
     * @return Fetches a RelatedSearch object at the index.
     */
    public com.evridor.common.data.RelatedSearch getRelatedSearch(int index) {
        // API logging brackets the call, with byte 0 plus the index on entry and byte 1 on exit.
        if (NbiConfig.flagSG)
            NbiLogger.logNbiApiCall((byte) 0, "POI.getRelatedSearch()", "" + index);
        
        com.evridor.common.data.RelatedSearch relatedSearch = new com.evridor.common.data.RelatedSearch(internalPoi.getRelatedSearch(index));
        
        if (NbiConfig.flagSG)
            NbiLogger.logNbiApiCall((byte) 1, "POI.getRelatedSearch()", "");
        
        return relatedSearch;
    }
    
    /**
     * This method returns the count of the number of RelatedSearches.
     * @return Fetches the size of the array of relatedSearches.
     */
    public int getRelatedSearchCount() {
        return internalPoi.getRelatedSearchCount();
    }
    
    /**
     * Get POI search filter
     *  
     * @return search filter
     */
    public SearchFilter getSearchFilter() {
        com.jalnetec.nb.search.SearchFilter filter = internalPoi.getSearchFilter();
        // The cached filter is returned even when the result has no filter, so the caller never
        // gets null.
        if (searchFilter == null) {
            searchFilter = new SearchFilter();
        }        
        if (filter == null) {
            return searchFilter;        
        }
        
        // Pairs are applied onto the shared cached filter on each call. Callers holding an earlier
        // return see these updates.
        for (int i = 0; i < filter.getFilterCount(); i++) {
            com.jalnetec.nb.data.Pair filterPair = filter.getFilter(i);
            searchFilter.updateSearchPair(filterPair.getKey(), filterPair.getValue());            
        }  
        // The result style is overwritten with the internal filter's style on every call.
        searchFilter.setResultStyle(filter.getResultStyle());
        return searchFilter;
    }

    public Object getSearchInfo(){
    	return internalPoi.getSearchInfo();
    }
    
    /**
     * Get POI's thumbnail image URL
     *  
     * @return thumbnail image URL, as a string
     */
    public String getThumbnailImageUrl(){
        PoiDetails poiDetais = internalPoi.getPrimaryLocation();
        return poiDetais != null ? poiDetais.getDataValue("thumbnail-photo-url") : null;
    }
    
    /**
     * This method is to process the VendorSearchInfo and create VendorContent object.
     * @return list of vendor contents
     */
    public java.util.List getVendorContents() {
        // One VendorContent per extra, in iteration order. An empty extras collection gives an
        // empty list.
        java.util.List contents = new java.util.ArrayList();
        Iterator iVendorSearchInfo = internalPoi.getExtras().iterator();
        while (iVendorSearchInfo.hasNext()) {
            contents.add(new com.evridor.common.data.VendorContent(iVendorSearchInfo.next()));
        }
        return contents;
    }
    
    /**
     * Get vendor entertainment data.
     * @return vendor entertainment data.
     */
    public com.evridor.common.data.VendorEntertainment getVendorEntertainment() {
        
        java.util.Vector extras = internalPoi.getExtras();
        com.evridor.common.data.VendorEntertainment res = null;
        
        // There is no break, so when several extras carry the entertainment vendor name, the last
        // one wins. Every extra must be a VendorSearchInfo or the cast throws.
        for (java.util.Iterator it = extras.iterator(); it.hasNext();) {//assign values to res if the vendor name is the entertainment vendor name
            VendorSearchInfo vendorSearchInfo = (VendorSearchInfo)it.next();
            res = com.evridor.common.data.VendorEntertainment.VANDER_NAME_ENT.equals(vendorSearchInfo.getVendorName()) ? new com.evridor.common.data.VendorEntertainment(vendorSearchInfo) : res;
        }
        
        return res;
    }
    
    /**
     * Get vendor trip advisor data.
     * @return vendor trip advisor data.
     */
    public com.evridor.common.data.VendorTripAdvisor getVendorTripAdvisor() {
        
        java.util.Vector extras = internalPoi.getExtras();
        com.evridor.common.data.VendorTripAdvisor res = null;
        
        // There is no break, so the last extra with the trip advisor vendor name wins. Every extra
        // must be a VendorSearchInfo or the cast throws.
        for (java.util.Iterator it = extras.iterator(); it.hasNext();) {//assign values to res if the vendor name is the trip advisor vendor name
            VendorSearchInfo vendorSearchInfo = (VendorSearchInfo)it.next();
            res = com.evridor.common.data.VendorTripAdvisor.VANDER_NAME_TA.equals(vendorSearchInfo.getVendorName()) ? new com.evridor.common.data.VendorTripAdvisor(vendorSearchInfo) : res;
        }
        
        return res;
    }

    /**
     * This method indicated if this is a premium POI
     * @return boolean
     */
    public boolean isPremiumPOI(){
        boolean isPremium;
        if (internalPoi != null && internalPoi.getPrimaryLocation() != null) { 
            isPremium = internalPoi.getPrimaryLocation().isPremiumPOI();
        } else {
            isPremium = false;
        }
        return isPremium;
    }
    
    /**
     * This method indicates if this is a unmappable POI
     * @return whether the POI is unmappable
     */
    public boolean isUnMappable() {
    	return internalPoi!=null?internalPoi.isUnMappable():false;
    }
    
    /**
	 * Set the POI direct distance from current location.
	 * @param distance
	 */
	public void setDistance(double distance) {
		// Throws NullPointerException if this POI was built from a null internal object.
		this.internalPoi.setDistance(distance);
	}
}
