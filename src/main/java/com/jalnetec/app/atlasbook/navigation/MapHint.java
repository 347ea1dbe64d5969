package com.jalnetec.app.atlasbook.navigation;

/** The hints a map shows over itself: traffic needs another zoom or has no data, GPS is being sought. */
enum MapHint {
    clear_traffic_hint, in4traffic, out4traffic, no_traffic, clear_gps_hint, getting_gps
}
