package com.evridor.search.external;

public class LyftRequestBuilder {
}
