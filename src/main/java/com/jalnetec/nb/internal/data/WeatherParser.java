/*
 * Reads three kinds of weather node into general data holders: current conditions into a
 * LocationSample, detailed conditions into a SensorSample, and a forecast day into a TrackSummary.
 * Each value is copied only when the node contains its key, so absent keys leave the holder's
 * defaults in place. Each key goes to one fixed field whose name does not describe the weather
 * value, so code reading the results must use the same field mapping as these methods.
 */
package com.jalnetec.nb.internal.data;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.nb.data.LocationSample;
import com.jalnetec.nb.data.SensorSample;
import com.jalnetec.nb.data.TrackSummary;

public class WeatherParser {
	/**
	 * Mapping: temperature goes to confidence, condition to label, condition-code to timestamp,
	 * max-temp-24hr to accuracy, min-temp-24hr to speed, and utc-offset to count.
	 */
	public static LocationSample parseCurrentConditions(XmlNode node) {
		LocationSample current = new LocationSample();
		if (node.contains("temperature")) {
			current.confidence = ElementUtil.getFloat(node, "temperature");
		}
		if (node.contains("condition")) {
			current.label = ElementUtil.getString(node, "condition");
		}
		if (node.contains("condition-code")) {
			current.timestamp = ElementUtil.getLong(node, "condition-code");
		}
		if (node.contains("max-temp-24hr")) {
			current.accuracy = ElementUtil.getFloat(node, "max-temp-24hr");
		}
		if (node.contains("min-temp-24hr")) {
			current.speed = ElementUtil.getFloat(node, "min-temp-24hr");
		}
		// The offset is trimmed and parsed as a whole number, so " -5 " becomes -5. A null string
		// counts as 0. Text that is not an integer makes Integer.parseInt throw
		// NumberFormatException.
		if (node.contains("utc-offset")) {
			String rawOffset = ElementUtil.getString(node, "utc-offset");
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
	 * Whole-number values are read as long: humidity, wind direction, condition code, visibility
	 * and update time. Other numbers are read as float, and condition and sky are kept as text.
	 */
	public static SensorSample parseDetailedConditions(XmlNode node) {
		SensorSample detailed = new SensorSample();
		// The first part of the mapping: temperature goes to bearing, dew-point to pitch,
		// rel-humidity to sequence, wind-speed to accuracy, wind-direction to timestamp, wind-gust
		// to roll, and pressure to pressure.
		if (node.contains("temperature")) {
			detailed.bearing = ElementUtil.getFloat(node, "temperature");
		}
		if (node.contains("dew-point")) {
			detailed.pitch = ElementUtil.getFloat(node, "dew-point");
		}
		if (node.contains("rel-humidity")) {
			detailed.sequence = ElementUtil.getLong(node, "rel-humidity");
		}
		if (node.contains("wind-speed")) {
			detailed.accuracy = ElementUtil.getFloat(node, "wind-speed");
		}
		if (node.contains("wind-direction")) {
			detailed.timestamp = ElementUtil.getLong(node, "wind-direction");
		}
		if (node.contains("wind-gust")) {
			detailed.roll = ElementUtil.getFloat(node, "wind-gust");
		}
		if (node.contains("pressure")) {
			detailed.pressure = ElementUtil.getFloat(node, "pressure");
		}
		// Text fields follow: condition goes to source and sky to label. The numeric
		// condition-code goes to duration.
		if (node.contains("condition")) {
			detailed.source = ElementUtil.getString(node, "condition");
		}
		if (node.contains("condition-code")) {
			detailed.duration = ElementUtil.getLong(node, "condition-code");
		}
		if (node.contains("sky")) {
			detailed.label = ElementUtil.getString(node, "sky");
		}
		if (node.contains("ceiling")) {
			detailed.headingAccuracy = ElementUtil.getFloat(node, "ceiling");
		}
		if (node.contains("visibility")) {
			detailed.startTime = ElementUtil.getLong(node, "visibility");
		}
		// Heat-index, wind-chill and snow-depth fill gravityX, gravityY and gravityZ. The 6- and
		// 24-hour temperature extremes fill accelX, accelY, accelZ and magnetic in that order.
		if (node.contains("heat-index")) {
			detailed.gravityX = ElementUtil.getFloat(node, "heat-index");
		}
		if (node.contains("wind-chill")) {
			detailed.gravityY = ElementUtil.getFloat(node, "wind-chill");
		}
		if (node.contains("snow-depth")) {
			detailed.gravityZ = ElementUtil.getFloat(node, "snow-depth");
		}
		if (node.contains("max-temp-6hr")) {
			detailed.accelX = ElementUtil.getFloat(node, "max-temp-6hr");
		}
		if (node.contains("max-temp-24hr")) {
			detailed.accelY = ElementUtil.getFloat(node, "max-temp-24hr");
		}
		if (node.contains("min-temp-6hr")) {
			detailed.accelZ = ElementUtil.getFloat(node, "min-temp-6hr");
		}
		if (node.contains("min-temp-24hr")) {
			detailed.magnetic = ElementUtil.getFloat(node, "min-temp-24hr");
		}
		// Precipitation for 3, 6 and 24 hours fills speedAccuracy, verticalAccuracy and
		// pressureAccuracy.
		if (node.contains("precipitation-3hr")) {
			detailed.speedAccuracy = ElementUtil.getFloat(node, "precipitation-3hr");
		}
		if (node.contains("precipitation-6hr")) {
			detailed.verticalAccuracy = ElementUtil.getFloat(node, "precipitation-6hr");
		}
		if (node.contains("precipitation-24hr")) {
			detailed.pressureAccuracy = ElementUtil.getFloat(node, "precipitation-24hr");
		}
		if (node.contains("update-time")) {
			detailed.revision = ElementUtil.getLong(node, "update-time");
		}
		// This uses the same offset parsing as current conditions, stored in sampleCount.
		if (node.contains("utc-offset")) {
			String rawOffset = ElementUtil.getString(node, "utc-offset");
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
	 * Date, humidity, wind direction, precipitation probability, condition code, UV index, moon
	 * phase and update time are read as long. High and low temperature and wind speed are read as
	 * float. UV description, sunrise, sunset, moonrise and moonset are stored as raw strings
	 * without any parsing.
	 */
	public static TrackSummary parseForecastDay(XmlNode node) {
		TrackSummary forecast = new TrackSummary();
		if (node.contains("date")) {
			forecast.elapsedTime = ElementUtil.getLong(node, "date");
		}
		// High temperature goes to averageSpeed, low temperature to maxSpeed, relative-humidity to
		// totalCount, wind-speed to altitudeGain, and wind-direction to distance.
		if (node.contains("high-temperature")) {
			forecast.averageSpeed = ElementUtil.getFloat(node, "high-temperature");
		}
		if (node.contains("low-temperature")) {
			forecast.maxSpeed = ElementUtil.getFloat(node, "low-temperature");
		}
		if (node.contains("relative-humidity")) {
			forecast.totalCount = ElementUtil.getLong(node, "relative-humidity");
		}
		if (node.contains("wind-speed")) {
			forecast.altitudeGain = ElementUtil.getFloat(node, "wind-speed");
		}
		if (node.contains("wind-direction")) {
			forecast.distance = ElementUtil.getLong(node, "wind-direction");
		}
		// Precipitation probability goes to identifier, condition to label, condition-code to
		// startTime, and uv-index to endTime.
		if (node.contains("precipitation-probability")) {
			forecast.identifier = ElementUtil.getLong(node, "precipitation-probability");
		}
		if (node.contains("condition")) {
			forecast.label = ElementUtil.getString(node, "condition");
		}
		if (node.contains("condition-code")) {
			forecast.startTime = ElementUtil.getLong(node, "condition-code");
		}
		if (node.contains("uv-index")) {
			forecast.endTime = ElementUtil.getLong(node, "uv-index");
		}
		// UV description goes to displayName, sunrise to shortName, sunset to description,
		// moonrise to iconUrl, and moonset to category.
		if (node.contains("uv-description")) {
			forecast.displayName = ElementUtil.getString(node, "uv-description");
		}
		if (node.contains("sunrise")) {
			forecast.shortName = ElementUtil.getString(node, "sunrise");
		}
		if (node.contains("sunset")) {
			forecast.description = ElementUtil.getString(node, "sunset");
		}
		if (node.contains("moonrise")) {
			forecast.iconUrl = ElementUtil.getString(node, "moonrise");
		}
		if (node.contains("moonset")) {
			forecast.category = ElementUtil.getString(node, "moonset");
		}
		// Moon phase goes to sequence and update time to revision.
		if (node.contains("moon-phase")) {
			forecast.sequence = ElementUtil.getLong(node, "moon-phase");
		}
		if (node.contains("update-time")) {
			forecast.revision = ElementUtil.getLong(node, "update-time");
		}
		return forecast;
	}
}
