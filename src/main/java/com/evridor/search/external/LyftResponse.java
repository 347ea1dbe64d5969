package com.evridor.search.external;

public class LyftResponse {
}
