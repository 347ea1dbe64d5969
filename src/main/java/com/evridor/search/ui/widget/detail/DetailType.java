/*
 * Page kinds the detail pager adapters pass to DetailViewBuilder.
 */
package com.evridor.search.ui.widget.detail;

enum DetailType
{
    Card, Movie, SingleMovie, SingleTheater, TrafficIncident
}
