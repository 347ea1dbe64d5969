/*
 * Turns the arguments of a SingleSearchRequest constructor into one SDK SingleSearchRequest2. Each
 * step fills only what its input provides. The focus and box come from the first region, the name
 * from a non-empty keyword, and the flags from the configuration. A null regions array, keyword or
 * configuration therefore leaves the matching parts unset.
 */
package com.evridor.search.singlesearch;

import com.evridor.common.LTKContext;
import com.evridor.common.data.SearchRegion;
import com.evridor.common.internal.NBIContextImpl;
import com.jalnetec.nb.data.GpsPoint;
import com.jalnetec.nb.search.SearchFilter;
import com.jalnetec.nb.search.singlesearch.SingleSearchRequest2;

import ltk.sdk.SearchHelper;

/**
 * Builds the parameters of a single search: the center of the first region as the focus, the
 * keyword as the name searched for, the given filter or a filter of the given result style, the
 * context's language and what the configuration asks for.
 */
class SingleSearchParameterFactory {
    private SingleSearchParameterFactory() {
    }

    static SingleSearchRequest2 createSingleSearchParameters(LTKContext context, String keyword, SearchRegion[] regions,
            int resultStyle, SearchFilter filter, SingleSearchConfiguration configuration) {
        // Stays null unless the first region and its center exist. For a center of 40.0, -74.0 the
        // focus is GpsPoint(40.0, -74.0); a null or empty regions array leaves it null.
        GpsPoint focus = null;
        if (regions != null && regions.length > 0 && regions[0] != null && regions[0].getCenter() != null) {
            focus = new GpsPoint(regions[0].getCenter().getLatitude(), regions[0].getCenter().getLongitude());
        }

        // A given filter wins and resultStyle is then ignored, which is why the callers that pass
        // a filter give 0 as the style.
        SingleSearchRequest2 parameters = filter != null ? new SingleSearchRequest2(focus, keyword, filter)
                : new SingleSearchRequest2(focus, keyword, resultStyle);
        // A null or empty keyword is not set as the name, though it was still handed to the
        // constructor above.
        if (keyword != null && keyword.length() > 0) {
            parameters.setName(keyword);
        }
        parameters.setLanguage(((NBIContextImpl) context.getInternalObject()).getLocale());

        // the box of the first region, when both corners are given: point1 bottom-left, point2 top-right
        if (focus != null && regions[0].getBoundingBox() != null && regions[0].getBoundingBox().getPoint1() != null
                && regions[0].getBoundingBox().getPoint2() != null) {
            // A non-null focus already proves that regions is non-empty and regions[0] is
            // non-null, so the check above does not test the array again. The box is skipped when
            // either corner is missing.
            parameters.setPositions(
                    new GpsPoint(regions[0].getBoundingBox().getPoint1().getLatitude(),
                            regions[0].getBoundingBox().getPoint1().getLongitude()),
                    new GpsPoint(regions[0].getBoundingBox().getPoint2().getLatitude(),
                            regions[0].getBoundingBox().getPoint2().getLongitude()));
        }

        if (configuration != null) {
            // The configuration's slice size is sent as the maximum result count of the request.
            parameters.setMaxResults(configuration.getSliceSize());
            parameters.setWantPremium(configuration.isWantPremium());
            parameters.setWantRelatedSearch(configuration.isWantRelatedSearch());
            parameters.setWantResultDescription(configuration.isWantResultDescription());
            parameters.setWantSearchResultId(configuration.isWantSearchResultId());
            parameters.setWantSuggestDistance(configuration.isWantSuggestDistance());
            parameters.setWantStructuredHoursOfOperation(configuration.isWantStructuredHoursOfOperation());
            parameters.setWantIconId(configuration.isWantIconId());
            parameters.setWantExtendedAddress(configuration.isWantExtendedAddress());
            parameters.setWantCompactAddress(configuration.isWantCompactAddress());
            parameters.setWantContentWeather(configuration.isWantContentWeather());
            parameters.setWantContentCoupon(configuration.isWantContentCoupon());
            parameters.setWantPoiCookies(configuration.isWantPoiCookies());
            // Address-only is applied after construction, so it overrides whatever result style
            // the filter or resultStyle gave.
            if (configuration.isSearchAddressOnly()) {
                parameters.getSearchFilter().setResultStyle(
                        com.jalnetec.nb.search.singlesearch.SingleSearchFilter.STYLE_ADDRESS_ONLY);
            }
            if (configuration.getInvocationContext() != null) {
                // The invocation context is converted by SearchHelper and sent as the route.
                parameters.setRoute(SearchHelper.toConfig(configuration.getInvocationContext()));
            }
        }
        return parameters;
    }
}
