package com.evridor.search.ui.internal.search.params;

import com.evridor.search.ui.internal.search.SearchCallback;

/**
 * INTERNAL CLASS : DO NOT USE
 *
 * A movie or theater search: by movie type ("NowInTheater", "OpeningThisWeek", "ComingSoon"), or
 * the showtimes of one movie or theater (its id) from a start time.
 */
public class MovieTheaterSearchParams extends SingleSearchParams {

	private String movieType;
	private String movieTheaterID;
	private String startTime;
	private String name;

	public MovieTheaterSearchParams(SearchCallback searchCallback) {
		super(searchCallback);
	}

	public MovieTheaterSearchParams(SearchCallback searchCallback, String movieTheaterID, String startTime, String name) {
		super(searchCallback);
		this.movieTheaterID = movieTheaterID;
		this.startTime = startTime;
		this.name = name;
	}

	public String getMovieType() {
		return movieType;
	}

	public void setMovieType(String movieType) {
		this.movieType = movieType;
	}

	public String getMovieTheaterID() {
		return movieTheaterID;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getName() {
		return name;
	}
}
