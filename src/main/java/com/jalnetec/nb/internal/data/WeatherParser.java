package com.jalnetec.nb.internal.data;

import com.jalnetec.protocol.util.StringValues;
import com.jalnetec.protocol.util.LongValues;
import com.jalnetec.protocol.util.DecimalValues;
import com.jalnetec.protocol.ReplyElement;
import com.jalnetec.nb.data.LocationSample;
import com.jalnetec.nb.data.SensorSample;
import com.jalnetec.nb.data.TrackSummary;

/**
 * Copies weather reply elements into general-purpose sample and summary objects. Each field is set
 * only when its element is present, so a missing element leaves that field at the new object's
 * default.
 */
public class WeatherParser {
	/**
	 * Mapping: temperature goes to confidence, condition to label, condition-code to timestamp,
	 * 24-hour max to accuracy, 24-hour min to speed, and the UTC offset to count. Callers must
	 * read those fields by this mapping.
	 */
	public static LocationSample parseCurrentConditions(ReplyElement node) {
		LocationSample current = new LocationSample();
		if (node.contains("temperature")) {
			current.confidence = DecimalValues.get(node, "temperature");
		}
		if (node.contains("condition")) {
			current.label = StringValues.get(node, "condition");
		}
		if (node.contains("condition-code")) {
			current.timestamp = LongValues.get(node, "condition-code");
		}
		if (node.contains("max-temp-24hr")) {
			current.accuracy = DecimalValues.get(node, "max-temp-24hr");
		}
		if (node.contains("min-temp-24hr")) {
			current.speed = DecimalValues.get(node, "min-temp-24hr");
		}
		// The offset is trimmed because Integer.parseInt rejects surrounding spaces, so " -5 "
		// becomes -5. A null string counts as 0. Text such as "5:30" throws NumberFormatException
		// out of this method.
		if (node.contains("utc-offset")) {
			String rawOffset = StringValues.get(node, "utc-offset");
			String trim;
			if (rawOffset != null) {
				trim = rawOffset.trim();
			} else {
				trim = "0";
			}
			current.count = Integer.parseInt(trim);
		}
		return current;
	}

	/**
	 * Same presence rule as for current conditions, over more elements. Both dew point and wind
	 * gust land in orientation-named fields (pitch, roll), so the element name is the only guide
	 * to meaning.
	 */
	public static SensorSample parseDetailedConditions(ReplyElement node) {
		SensorSample detailed = new SensorSample();
		if (node.contains("temperature")) {
			detailed.bearing = DecimalValues.get(node, "temperature");
		}
		if (node.contains("dew-point")) {
			detailed.pitch = DecimalValues.get(node, "dew-point");
		}
		if (node.contains("rel-humidity")) {
			detailed.sequence = LongValues.get(node, "rel-humidity");
		}
		if (node.contains("wind-speed")) {
			detailed.accuracy = DecimalValues.get(node, "wind-speed");
		}
		if (node.contains("wind-direction")) {
			detailed.timestamp = LongValues.get(node, "wind-direction");
		}
		if (node.contains("wind-gust")) {
			detailed.roll = DecimalValues.get(node, "wind-gust");
		}
		if (node.contains("pressure")) {
			detailed.pressure = DecimalValues.get(node, "pressure");
		}
		if (node.contains("condition")) {
			detailed.source = StringValues.get(node, "condition");
		}
		if (node.contains("condition-code")) {
			detailed.duration = LongValues.get(node, "condition-code");
		}
		if (node.contains("sky")) {
			detailed.label = StringValues.get(node, "sky");
		}
		if (node.contains("ceiling")) {
			detailed.headingAccuracy = DecimalValues.get(node, "ceiling");
		}
		if (node.contains("visibility")) {
			detailed.startTime = LongValues.get(node, "visibility");
		}
		if (node.contains("heat-index")) {
			detailed.gravityX = DecimalValues.get(node, "heat-index");
		}
		if (node.contains("wind-chill")) {
			detailed.gravityY = DecimalValues.get(node, "wind-chill");
		}
		if (node.contains("snow-depth")) {
			detailed.gravityZ = DecimalValues.get(node, "snow-depth");
		}
		if (node.contains("max-temp-6hr")) {
			detailed.accelX = DecimalValues.get(node, "max-temp-6hr");
		}
		if (node.contains("max-temp-24hr")) {
			detailed.accelY = DecimalValues.get(node, "max-temp-24hr");
		}
		if (node.contains("min-temp-6hr")) {
			detailed.accelZ = DecimalValues.get(node, "min-temp-6hr");
		}
		if (node.contains("min-temp-24hr")) {
			detailed.magnetic = DecimalValues.get(node, "min-temp-24hr");
		}
		if (node.contains("precipitation-3hr")) {
			detailed.speedAccuracy = DecimalValues.get(node, "precipitation-3hr");
		}
		if (node.contains("precipitation-6hr")) {
			detailed.verticalAccuracy = DecimalValues.get(node, "precipitation-6hr");
		}
		if (node.contains("precipitation-24hr")) {
			detailed.pressureAccuracy = DecimalValues.get(node, "precipitation-24hr");
		}
		if (node.contains("update-time")) {
			detailed.revision = LongValues.get(node, "update-time");
		}
		// Same offset handling as in parseCurrentConditions. The result goes to sampleCount.
		if (node.contains("utc-offset")) {
			String rawOffset = StringValues.get(node, "utc-offset");
			String trim;
			if (rawOffset != null) {
				trim = rawOffset.trim();
			} else {
				trim = "0";
			}
			detailed.sampleCount = Integer.parseInt(trim);
		}
		return detailed;
	}

	/**
	 * Sunrise, sunset, moonrise and moonset are kept as the reply's raw strings, with no time
	 * parsing.
	 */
	public static TrackSummary parseForecastDay(ReplyElement node) {
		TrackSummary forecast = new TrackSummary();
		if (node.contains("date")) {
			forecast.elapsedTime = LongValues.get(node, "date");
		}
		if (node.contains("high-temperature")) {
			forecast.averageSpeed = DecimalValues.get(node, "high-temperature");
		}
		if (node.contains("low-temperature")) {
			forecast.maxSpeed = DecimalValues.get(node, "low-temperature");
		}
		if (node.contains("relative-humidity")) {
			forecast.totalCount = LongValues.get(node, "relative-humidity");
		}
		if (node.contains("wind-speed")) {
			forecast.altitudeGain = DecimalValues.get(node, "wind-speed");
		}
		if (node.contains("wind-direction")) {
			forecast.distance = LongValues.get(node, "wind-direction");
		}
		if (node.contains("precipitation-probability")) {
			forecast.identifier = LongValues.get(node, "precipitation-probability");
		}
		if (node.contains("condition")) {
			forecast.label = StringValues.get(node, "condition");
		}
		if (node.contains("condition-code")) {
			forecast.startTime = LongValues.get(node, "condition-code");
		}
		if (node.contains("uv-index")) {
			forecast.endTime = LongValues.get(node, "uv-index");
		}
		if (node.contains("uv-description")) {
			forecast.displayName = StringValues.get(node, "uv-description");
		}
		if (node.contains("sunrise")) {
			forecast.shortName = StringValues.get(node, "sunrise");
		}
		if (node.contains("sunset")) {
			forecast.description = StringValues.get(node, "sunset");
		}
		if (node.contains("moonrise")) {
			forecast.iconUrl = StringValues.get(node, "moonrise");
		}
		if (node.contains("moonset")) {
			forecast.category = StringValues.get(node, "moonset");
		}
		if (node.contains("moon-phase")) {
			forecast.sequence = LongValues.get(node, "moon-phase");
		}
		if (node.contains("update-time")) {
			forecast.revision = LongValues.get(node, "update-time");
		}
		return forecast;
	}
}
