package com.jalnetec.nb.data;

import com.jalnetec.nb.search.PoiDetails;
import com.jalnetec.nb.search.ProximitySearchTarget;
import com.jalnetec.nb.search.SearchFilter;
import com.jalnetec.nb.search.SearchResultItem;
import com.jalnetec.nb.search.VendorSearchInfo;
import com.jalnetec.nb.search.singlesearch.SingleSearchContext;

import java.util.Vector;

import ltk.sdk.PoiContent;

/**
 * 
 * Contains a single search result.
 */
public class SearchResult2 {

  /**
   * Stays 0 until setAccuracy is called.
   */
  protected int accuracy;
  protected double distance;
  /**
   * The events, relatedSearches and extras vectors start empty and are never null. Their getters
   * return the live vectors, so callers' changes affect this result.
   */
  protected Vector events = new Vector();

  // related searches
  protected ProximitySearchTarget details;
  protected Vector relatedSearches = new Vector();
  protected PoiDetails primaryLocation;
  protected SearchResultItem primaryPlace;

  protected boolean unMappable;
  protected SearchFilter searchFilter;
  protected Vector extras = new Vector();
  protected EventContainer route;
  /**
   * Untyped, so callers of getSearchInfo must cast it to whatever type they passed to
   * setSearchInfo.
   */
  private Object searchInfo;


  /**
   * Creates instance of this object.
   * 
   * @param theRoute
   *          the corresponding route this search relates to
   * @param theStartOffset
   *          the offset in the route in meters, indicating where the results
   *          are found
   */
  public SearchResult2(EventContainer theRoute, double theStartOffset) {
    route = theRoute;
    // The distance starts as the route offset in meters, and setDistance later replaces it.
    distance = theStartOffset;
  }


  /** An event of the result is one of its place's events (a theater's movie, a venue's show). */
  public void addEvent(EventListing theEvent) {
    events.addElement(theEvent);
    route.addEvent(theEvent);
  }


  public void setDetails(ProximitySearchTarget theDetails) {
    details = theDetails;
  }


  /**
   * Only SingleSearchContext objects go into this vector, which is what allows getRelatedSearch to
   * cast without checking.
   */
  public void addRelatedSearch(SingleSearchContext thePnr) {
    relatedSearches.addElement(thePnr);
  }


  public void setPrimaryLocation(PoiDetails pl) {
    primaryLocation = pl;
  }


  public void setPrimaryPlace(SearchResultItem place) {
    primaryPlace = place;
  }


  /**
   * extras holds only VendorSearchInfo objects added here.
   */
  public void addExtra(VendorSearchInfo theSearch) {
    extras.addElement(theSearch);
  }


  /** The place's content pairs (photo urls among them) are its primary place. */
  public void setPoiContent(PoiContent poiContent) {
    primaryPlace = poiContent;
  }


  public void setUnMappable(boolean unMappable) {
    this.unMappable = unMappable;
  }


  public void setSearchFilter(SearchFilter searchFilter) {
    this.searchFilter = searchFilter;
  }


  public void setRoute(EventContainer route) {
    this.route = route;
  }


  /**
   * Gets the related search specified by the index.
   * 
   * @param idx
   *          the zero based index of the related search
   * @return the related search context
   */
  public SingleSearchContext getRelatedSearch(int idx) {
    // idx must be from 0 to getRelatedSearchCount() - 1. Otherwise the Vector throws
    // ArrayIndexOutOfBoundsException.
    return (SingleSearchContext) relatedSearches.elementAt(idx);
  }


  /**
   * Gets the route this search result is found from.
   * 
   * @return the route this search result is found from
   */
  public EventContainer getRoute() {
    return route;
  }


  /**
   * Gets the accuracy of this search result.
   * 
   * @return the accuracy value
   */
  public int getAccuracy() {
    return accuracy;
  }


  /**
   * Gets the distance of this search result from the start of the route.
   * 
   * @return the distance of this search result from the start of the route
   */
  public double getDistance() {
    return distance;
  }


  /**
   * Gets the number of related searches of this search result.
   * 
   * @return the number of related searches
   */
  public int getRelatedSearchCount() {
    return relatedSearches.size();
  }


  /**
   * Gets the search info object associated with this search result.
   * 
   * @return the search info object associated with this search result, which is
   *         set by setSearchInfo()
   */
  public Object getSearchInfo() {
    return searchInfo;
  }


  /**
   * Find out whether this POI is unmappable.
   * 
   * @return true if this POI cannot be mapped, otherwise false.
   */
  public boolean isUnMappable() {
    return unMappable;
  }


  /**
   * Sets the search info object to be associated with this search result.
   * 
   * @param object
   *          the object to be associated with this search result
   */
  public void setSearchInfo(Object object) {
    searchInfo = object;
  }


  /**
   * Retrieves the filter associated with this search.
   * 
   * @return Search Filter
   */
  public SearchFilter getSearchFilter() {
    return searchFilter;
  }


  /**
   * Sets the accuracy of this search result.
   * 
   * @param accuracy
   */
  public void setAccuracy(int accuracy) {
    this.accuracy = accuracy;
  }


  public void setDistance(double distance) {
    this.distance = distance;
  }


  /**
   * Gets the event listing objects
   * 
   * @return The events field
   */
  public Vector getEvents() {
    return events;
  }


  /**
   * Get the details
   * 
   * @return The details field
   */
  public ProximitySearchTarget getDetails() {
    return details;
  }


  /**
   * Get the primary poi
   * 
   * @return The primaryLocation field
   */
  public PoiDetails getPrimaryLocation() {
    return primaryLocation;
  }


  /**
   * Get the primary place
   * 
   * @return The primaryPlace field
   */
  public SearchResultItem getPrimaryPlace() {
    return primaryPlace;
  }


  /**
   * Get the extras Vector
   * 
   * @return The extras field
   */
  public Vector getExtras() {
    return extras;
  }
}
