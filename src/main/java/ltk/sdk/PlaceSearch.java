/*
 * Builds a search request whose filter is a FuelSearchFilter. The constructors set the scheme and
 * an optional category, setFilterText stores a query as the filter's fuel type, and setSourceType
 * keeps the source of the request and of the filter in step.
 */
package ltk.sdk;

import com.jalnetec.nb.search.BaseSearchRequest;
import com.jalnetec.nb.search.fuel.internal.FuelSearchFilter;

public class PlaceSearch extends BaseSearchRequest {

    public static final String KEY_R = "r";
    public static final String KEY_D = "d";
    public static final String KEY_E = "e";
    public static final String KEY_A = "a";
        
    /**
     * Same as the three-argument form with no category.
     */
    public PlaceSearch(SearchEntity entity, String scheme) {
        this(entity, scheme, null);
    }
    
    public PlaceSearch(SearchEntity entity, String scheme, String searchCategory) {
        super(entity);
        this.scheme = scheme;
        searchFilter = new FuelSearchFilter();
        // A null category leaves the filter's category untouched.
        if (searchCategory != null) {
            searchFilter.setCategory(searchCategory);
        }
    }
    
    public void setFilterText(String query) {
        FuelSearchFilter fuelFilter = (FuelSearchFilter)searchFilter;
        fuelFilter.setFuelType(query);
    }
    
    /**
     * Sets the source type on the request and on its search filter.
     */
    @Override
    public void setSourceType(byte sourceType) {
        super.setSourceType(sourceType);
        searchFilter.setSource(sourceType);
    }
}
