package com.evridor.search.ui.internal.utils;

import android.content.Context;

import com.evridor.common.data.EventContent;
import com.evridor.search.ui.R;

/**
 * INTERNAL CLASS : DO NOT USE
 *
 * Formats the texts of the detail view: a movie's rating and running time, today's hours.
 */
public class StringFormatter {

	/** Pair of the movie's running time in minutes. */
	private static final String PAIR_KEY_RUNTIME = "runtime";

	private StringFormatter() {
	}

	/**
	 * "PG-13, 2 hr 5 min": the rating and the running time the movie has, either may be missing.
	 */
	public static String formatMPAARatingAndDuration(EventContent movie, Context context) {
		StringBuilder text = new StringBuilder();
		String rating = movie.getMPAARating();
		if (!StringUtils.isEmpty(rating)) {
			text.append(rating);
		}
		String runtime = movie.getPairValue(PAIR_KEY_RUNTIME);
		if (!StringUtils.isEmpty(runtime)) {
			try {
				int minutes = Integer.parseInt(runtime.trim());
				if (minutes > 0) {
					if (text.length() > 0) {
						text.append(", ");
					}
					if (minutes >= 60) {
						text.append(minutes / 60).append(' ').append(context.getString(R.string.ltk_suk_hr));
						if (minutes % 60 > 0) {
							text.append(' ');
						}
					}
					if (minutes % 60 > 0) {
						text.append(minutes % 60).append(' ').append(context.getString(R.string.ltk_suk_min));
					}
				}
			}
			catch (NumberFormatException e) {
				// a running time that is no number is left out
			}
		}
		return text.toString();
	}

	/**
	 * Today's hours as the place gives them, trimmed; empty when it gives none.
	 */
	public static String formatTodayOperatingHours(String todayHours, Context context) {
		return todayHours == null ? "" : todayHours.trim();
	}
}
