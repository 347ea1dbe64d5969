package com.jalnetec.app.atlasbook.search;

import com.evridor.common.LTKContext;
import com.evridor.common.data.SearchRegion;
import com.evridor.search.singlesearch.SingleSearchConfiguration;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.singlesearch.SingleSearchListener;
import com.evridor.search.singlesearch.SingleSearchRequest;
import com.jalnetec.app.atlasbook.core.query.SearchCriteria;
import com.jalnetec.nb.data.EventContainer;
import com.jalnetec.nb.data.POI;
import com.jalnetec.nb.data.Place;

import java.util.Hashtable;

/**
 * A place search of the older screens, run through the SDK's single search: the criteria's text and
 * category code, one page of results. The places found become the older screens' POIs in a new cache
 * entry (type 0, places).
 */
class BusinessSearch extends SdkSearch implements SingleSearchListener {
    static final int PAGE = 10;

    BusinessSearch(SearchCriteria criteria, Object callback) {
        super(criteria, callback, 8043);
    }

    @Override
    protected void start(LTKContext ltk, SearchRegion region) {
        String text = criteria.getSearchText() == null ? "" : criteria.getSearchText().trim();
        String category = criteria.getCategory();
        String[] codes = category == null || category.length() == 0 ? null : new String[] { category };
        SingleSearchConfiguration config = new SingleSearchConfiguration();
        config.setSliceSize(PAGE);
        new SingleSearchRequest(ltk, text, new SearchRegion[] { region }, codes, codes, null, null, this, config)
                .startRequest();
    }

    @Override
    public void onSingleSearch(SingleSearchInformation information, SingleSearchRequest request) {
        Hashtable results = new Hashtable();
        for (int i = 0; i < information.getResultCount(); i++) {
            com.evridor.common.data.POI found = information.getPOI(i);
            Place place = new Place();
            place.copyFrom((EventContainer) found.getPlace().getInternalObject());
            results.put(Integer.valueOf(i), new POI(place, found.getDistance()));
        }
        found((byte) 0, results, information.hasMoreResults(), null);
    }
}
