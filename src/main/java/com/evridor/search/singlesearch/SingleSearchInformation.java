package com.evridor.search.singlesearch;

import com.evridor.common.LTKObject;
import com.evridor.common.data.EventSummary;
import com.evridor.common.data.POI;
import com.evridor.common.data.ProxMatchContent;
import com.evridor.common.data.ResultDescription;

/**
 * One page of a single search: the places found, the summaries and extra content that came with
 * them, and whether more pages follow.
 */
public interface SingleSearchInformation extends LTKObject {

    int getResultCount();

    POI getPOI(int index);

    int getProxMatchSummaryCount();

    EventSummary getProxMatchSummary(int index);

    int getProxMatchContentCount();

    ProxMatchContent getProxMatchContent(int index);

    ResultDescription getResultDescription();

    boolean hasMoreResults();
}
