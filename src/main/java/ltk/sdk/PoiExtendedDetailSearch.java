package ltk.sdk;

import com.jalnetec.nb.data.Pair;
import com.jalnetec.nb.data.SearchResult2;
import com.jalnetec.nb.search.BaseSearchRequest;
import com.jalnetec.nb.search.poi.internal.POISearchFilter;

/**
 * POI Extended Detail Search returns the extended details of the specified POI.
 */
public class PoiExtendedDetailSearch extends BaseSearchRequest {
	private static final String EXTENDED_DETAIL_STYLE = "extended-detail";

	private SearchResult2 poi;

	/**
	 * Constructor
	 *
	 * @param source
	 *            SearchEntity object passed to the base request
	 * @param id
	 *            scheme of the request
	 */
	public PoiExtendedDetailSearch(SearchEntity source, String id) {
		super(source);
		// The id given here is used as the scheme only until setPoi replaces it with "poi".
		scheme = id;
		searchFilter = new POISearchFilter();
	}

	/**
	 * Set the POI object for this search
	 * @param poi
	 */
	public void setPoi(SearchResult2 poi) {
		// All three checks run before any field is changed, so a rejected poi leaves the previous
		// settings intact.
		if (poi == null)
			throw new IllegalArgumentException("poi can't be null");

		if (poi.getPrimaryLocation() == null)
			throw new IllegalArgumentException(
					"Enhanced POI data is not available for the poi");

		if (!poi.getPrimaryLocation().isEnhancedPOI())
			throw new IllegalArgumentException(
					"Extended Details is not vailable for the poi");

		wantReviewInfo = true;

		this.poi = poi;
		scheme = "poi";
		this.wantAdvancedResults = false;
		maxResults = 1;
		// Filters from an earlier poi are cleared first, leaving only the extended-detail style
		// and this poi's id.
		searchFilter.clearAll();
		searchFilter.setResultStyle(EXTENDED_DETAIL_STYLE);
		searchFilter.addFilter(new Pair("poi-id", poi.getPrimaryLocation()
				.getID()));
	}

	@Override
	public void setSourceType(byte type) {
		super.setSourceType(type);
		// Keeps the filter's source in step with the request's source type.
		searchFilter.setSource(type);
	}

	/**
	 * Returns the POI object associated with this search request.
	 *
	 * @return the POI object associated with this search request.
	 */
	public SearchResult2 getPoi() {
		return poi;
	}

}
