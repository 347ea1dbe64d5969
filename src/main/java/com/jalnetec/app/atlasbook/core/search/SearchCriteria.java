package com.jalnetec.app.atlasbook.core.search;

public class SearchCriteria {
}
