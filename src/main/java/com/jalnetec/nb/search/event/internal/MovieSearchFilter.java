/*
 * Filter for movie searches. The constructor sets fixed defaults for showing, sort-by and genre,
 * and sets source to 0. Setting a start or end time removes the showing entries.
 */
package com.jalnetec.nb.search.event.internal;

import com.jalnetec.nb.data.Pair;

public class MovieSearchFilter extends EventFilter {

	public MovieSearchFilter() {
		setShowing("NowInTheater");
		setSortBy("MostPopular");
		setGenre("All");
		setSource((byte) 0);
	}
	
	public void setGenre(String genre) {
		// Drops the default All genre so it does not stay beside the chosen one.
		removeFilter(new Pair("genre", "All"));
		addFilter(new Pair("genre", genre));
	}
	
	public void setSortBy(String order) {
		putFilter(new Pair("sort-by", order));
	}
	
	public void setShowing(String item) {
		putFilter(new Pair("showing", item));
	}
	
	@Override
	public void setEndTime(long endTime) {
		clearShowing();
		// Stored before setStartTime may be called, so that call finds an end time and does not
		// call back here.
		super.setEndTime(endTime);
		if (indexOf("start-time") == -1)//no start time defined yet
		{
			setStartTime(endTime);
		}
	}

	@Override
	protected String getIdKey() {
		return "movie-id";
	}

	public void clearGenre() {
		while (removeFilterByKey("genre"))
			;
	}

	public void clearShowing() {
		while (removeFilterByKey("showing"))
			;
	}
	
	@Override
	public void setStartTime(long startTime) {
		clearShowing();
		super.setStartTime(startTime);
		if (indexOf("end-time") == -1)//no end time defined yet
		{
			setEndTime(startTime);
		}
	}
}
