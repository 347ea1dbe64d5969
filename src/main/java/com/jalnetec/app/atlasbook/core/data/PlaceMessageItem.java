package com.jalnetec.app.atlasbook.core.data;

public class PlaceMessageItem {
}
