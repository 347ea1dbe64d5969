package com.jalnetec.app.atlasbook.core.query;

public class SearchCriteria {
}
