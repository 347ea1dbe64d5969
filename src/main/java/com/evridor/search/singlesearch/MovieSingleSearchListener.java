package com.evridor.search.singlesearch;

import com.evridor.common.LTKListener;

/** Receives the reply of a {@link MovieSingleSearchRequest}. */
public interface MovieSingleSearchListener extends LTKListener {

    void onSingleSearch(SingleSearchInformation information, MovieSingleSearchRequest request);
}
