package com.jalnetec.nb.data;

import com.jalnetec.nb.internal.data.SimpleSearchFilter;
import com.jalnetec.nb.search.SearchFilter;

import java.util.Vector;

import com.jalnetec.nb.search.ExtraInfo;

/**
 * Container for a single search result.
 * 
 */
public class SearchResult3 {
	private String url;

	private String name;

	private String type;

	private StarRating rating;

	private Vector pairs;

	private FormattedTextList extra;

	private SearchFilter searchFilter;

	private SourceInfo source;

	private Vector categories;

	private Object searchInfo;
	
	private ExtraInfo detail;

	/**
	 * Create a SearchResult3 instance.
	 */

	public SearchResult3() {
		// pairs and categories start empty. setCategories can later replace categories with null,
		// and getCategoryCount allows for that.
		pairs = new Vector();
		categories = new Vector();
	}

	/**
	 * set the detail object of current SearchResult3.
	 * 
	 * @param detail	
	 * 			  The detail object.
	 */
	public void setDetail(ExtraInfo detail) {
		this.detail  = detail;
	}
	
	/**
	 * get the detail object of current SearchResult3.
	 * 
	 */
	public ExtraInfo getDetail() {
		return this.detail;
	}

	/**
	 * Set a new SearchFilter for current SearchResult3.
	 * 
	 * @param filter
	 *            the new SearchFilter object to be set
	 */

	public void setSearchFilter(SearchFilter filter) {
		this.searchFilter = filter;
	}

	/**
	 * Gets a filterPair at the specific index.
	 * 
	 * @param i
	 *            the index of the filterPair
	 * @return the filter pair
	 */
	public Pair getFilterPair(int i) {
		// searchFilter must have been set or merged first.
		return searchFilter.getFilter(i);
	}

	/**
	 * Gets a pair at the specific index.
	 * 
	 * @param i
	 *            the index of the pair
	 * @return the pair
	 */
	public Pair getPair(int i) {
		return (Pair) pairs.elementAt(i);
	}

	/**
	 * Set the source information.
	 * 
	 * @param source
	 *            the source object to be set
	 */
	public void setSource(SourceInfo source) {
		this.source = source;
	}

	/**
	 * Merge a filter object to the original search filter.
	 * 
	 * @param filter
	 *            the filter object to be merged
	 */
	public void mergeSearchFilter(SearchFilter filter) {
		// With no filter yet, the given object itself is stored, not a copy, and later merges call
		// addFilters on it.
		if (searchFilter == null)
			searchFilter = filter;
		else
			searchFilter.addFilters(filter);
	}

	/**
	 * Add a category object to the list.
	 * 
	 * @param category
	 *            the category object to be added
	 */
	public void addCategory(Category category) {
		categories.addElement(category);
	}

	/**
	 * Gets a category at a specific index
	 * 
	 * @param i
	 *            the index of the category
	 * 
	 * @return Category object
	 */
	public Category getCategory(int i) {
		return (Category) categories.elementAt(i);
	}

	/**
	 * Get the category object vector.
	 * 
	 * @return a vector contains category objects
	 */
	public Vector getCategories() {
		// Returns the live vector, so changes to it change this result.
		return categories;
	}

	/**
	 * Set the category object vector.
	 * 
	 * @param categories
	 *            a vector contains category objects
	 */
	public void setCategories(Vector categories) {
		this.categories = categories;
	}

	/**
	 * Set a FormattedTextList object to the extra field.
	 * 
	 * @param extra
	 *            the FormattedTextList object to be set
	 */
	public void setExtra(FormattedTextList extra) {
		this.extra = extra;
	}

	/**
	 * Set name field.
	 * 
	 * @param name
	 *            the name string to be set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Set url field.
	 * 
	 * @param url
	 *            the url string to be set
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Set rating field.
	 * 
	 * @param rating
	 *            the StarRating value to be set
	 */
	public void setRating(StarRating rating) {

		this.rating = rating;

	}

	/**
	 * Set the search information object.
	 * 
	 * @param info
	 *            the SearchInformation object to be set
	 */
	public void setSearchInfo(Object info) {
		searchInfo = info;
	}

	/**
	 * Set type field.
	 * 
	 * @param type
	 *            the type string to be set
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Tests this SearchResult3 for equality with the given object. Returns <code>true</code> if
	 * the fields and the elements in pairs, categories and SearchFilter objects are equal.
	 * Returns <code>false</code> otherwise.
	 * 
	 * @param o
	 *            object to test for equality with this SearchResult3
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null || !(o.getClass().equals(this.getClass())))
			return false;
		SearchResult3 other = (SearchResult3) o;
		// Each of these fields counts as equal when both are null or equal by equals. searchInfo
		// and detail take no part in equality.
		if (!((url != null) || (other.url == null))
				|| !((url == null) || url.equals(other.url)))
			return false;
		if (!((name != null) || (other.name == null))
				|| !((name == null) || name.equals(other.name)))
			return false;
		if (!((type != null) || (other.type == null))
				|| !((type == null) || type.equals(other.type)))
			return false;
		if (!((rating != null) || (other.rating == null))
				|| !((rating == null) || rating.equals(other.rating)))
			return false;
		if (!((extra != null) || (other.extra == null))
				|| !((extra == null) || extra.equals(other.extra)))
			return false;
		if (!((searchFilter != null) || (other.searchFilter == null)))
			return false;

		if (!((source != null) || (other.source == null))
				|| !((source == null) || source.equals(other.source)))
			return false;

		if ((categories == null) != (other.categories == null))
			return false;

		if (getCategoryCount() != other.getCategoryCount())
			return false;

		if (getFilterCount() != other.getFilterCount()
				|| getPairCount() != other.getPairCount())
			return false;

		// Filters and pairs are compared by position, key and value, so the same entries in
		// another order make the results unequal.
		for (int i = 0; i < getFilterCount(); i++) {
			if (!other.searchFilter.getFilter(i).getKey().equals(searchFilter.getFilter(i).getKey())
					|| !other.searchFilter.getFilter(i).getValue().equals(searchFilter.getFilter(i).getValue())) {

				return false;
			}
		}

		for (int i = 0; i < getPairCount(); i++) {
			if (!(other.getPair(i).getKey().equals(getPair(i).getKey()))
					|| !(other.getPair(i).getValue().equals(getPair(i).getValue()))) {

				return false;
			}
		}

		// Categories are also compared in order, with Category.equals.
		for (int i = 0; i < getCategoryCount(); i++) {

			if (!other.getCategory(i).equals(getCategory(i))) {

				return false;
			}
		}

		return true;

	}

	@Override
	public int hashCode() {
		int h = (url != null) ? url.hashCode() : 0;
		h = 31 * h + ((name != null) ? name.hashCode() : 0);
		return 31 * h + ((type != null) ? type.hashCode() : 0);
	}

	/**
	 * Add a pair object to the pairs vector.
	 * 
	 * @param pair
	 *            the pair to be added
	 */
	public void addPair(Pair pair) {
		pairs.addElement(pair);

	}

	/**
	 * Returns the number of categories.
	 * 
	 * @return number of categories in this SearchResult3 object. Return 0 if no categories.
	 */
	public int getCategoryCount() {
		return this.categories != null ? this.categories.size() : 0;
	}

	/**
	 * Returns the value of searchfilter given the key of the searchfilter.
	 * 
	 * @param key
	 *            the key of searchfilter
	 * @return value for the key, or null if there is no searchfilter
	 */

	public String getFilter(String key) {
		return (this.searchFilter != null) ? this.searchFilter.getValue(key) : null;
	}

	/**
	 * Returns the number of searchfilter.
	 * 
	 * @return number of searchfilter in this SearchResult3 object. Return 0 if searchfilter is null.
	 */

	public int getFilterCount() {
		return this.searchFilter != null ? this.searchFilter.getFilterCount() : 0;
	}

	/**
	 * Returns the value of MPAA rating of the search result.
	 */

	public String getMPAARating() {
		// rating must be non-null; check hasRating first.
		return rating.getComment();
	}

	/**
	 * Returns the name of the search result.
	 */

	public String getName() {
		return this.name;
	}

	/**
	 * Returns the number of pairs.
	 * 
	 * @return number of pairs in this SearchResult3 object. Return 0 if pairs is null or empty.
	 */
	public int getPairCount() {
		return (this.pairs != null) ? pairs.size() : 0;
	}

	/**
	 * Returns the value of pair given the key of the pair.
	 * 
	 * @param key
	 *            the key of pair
	 * @return value of the first pair that matches the key, or null if key is not found
	 */
	public String getPairValue(String key) {
		// Returns the first pair whose key matches. Every stored pair must have a non-null key.
		int numPairs = pairs.size();
		for (int i = 0; i < numPairs; i++) {
			Pair pair = (Pair) (pairs.elementAt(i));
			if (pair.getKey().equals(key)) {
				return pair.getValue();
			}
		}
		return null;
	}

	/**
	 * Returns the star value from rating.
	 * 
	 * @return rating stars
	 */

	public int getRatingStar() {
		// Same precondition as getMPAARating: rating must be non-null.
		return this.rating.getStar();
	}

	/**
	 * Returns SearchInformation object of the search result.
	 */

	public Object getSearchInfo() {
		return this.searchInfo;
	}

	/**
	 * Returns value of type of the search result.
	 */

	public String getType() {
		return this.type;
	}

	/**
	 * Returns value of url of the search result.
	 */

	public String getUrl() {
		return this.url;
	}

	/**
	 * Check if the rating contains a not null object.
	 * 
	 * @return true if the rating contains a not null object
	 */

	public boolean hasRating() {
		return this.rating != null;
	}

	/**
	 * Creates a copy of the SearchResult object.
	 * 
	 * @return newly allocated copy
	 */
	public synchronized SearchResult3 copy() {
		// Pairs, categories, rating, extra and source are copied with their own copy methods.
		// Strings are shared, and searchInfo and detail are not carried over.
		SearchResult3 searchResult = new SearchResult3();
		searchResult.url = this.url;
		searchResult.name = this.name;
		searchResult.type = this.type;
		if (rating != null)
			searchResult.rating = rating.copy();
		if (extra != null)
			searchResult.extra = extra.copy();
		if (searchFilter != null) {
			searchResult.searchFilter = new SimpleSearchFilter(searchFilter.getResultStyle());
			for (int i = 0; i < searchFilter.getFilterCount(); i++) {
				searchResult.searchFilter.addFilter(getFilterPair(i).copy());
			}
		}

		for (int i = 0; i < this.getPairCount(); i++) {
			searchResult.addPair(getPair(i).copy());
		}

		for (int i = 0; i < this.getCategoryCount(); i++) {
			searchResult.addCategory(getCategory(i).copy());
		}

		if (source != null)
			searchResult.source = source.copy();

		return searchResult;
	}

	public SearchFilter getSearchFilter() {
		return searchFilter;
	}

	public SourceInfo getSource() {
		return source;
	}

	public FormattedTextList getExtra() {
		return extra;
	}
}
