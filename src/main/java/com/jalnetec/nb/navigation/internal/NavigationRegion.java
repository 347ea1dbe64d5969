/*
 * Builds a road-restriction record from an XML region node and the route it lies on, keeping the
 * parsed fields and deriving where the region starts along the route and how long it is. Every
 * field but the image is fixed in the constructor; the image is set later through setImage.
 * Several interface getters return fields under other names, such as the sign id as the title, the
 * dataset id as the source URL and the start maneuver index as the category code. Equality and
 * hash code rest on the region id alone.
 */
package com.jalnetec.nb.navigation.internal;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.nb.data.RoadRestriction;

import ltk.sdk.RouteData;

public class NavigationRegion implements RoadRestriction{

	private final int regionId;

	private final String type;

	private final String description;

	private final String signId;

	private final String version;

	private final String datasetId;

	// The maneuver on which this region begins.
	private final int startManeuverIndex;

	// The offset from the start of the beginning maneuver to the start of
	// the region.
	private final double startManeuverOffset;

	// The maneuver on which this region ends.
	private final int endManeuverIndex;

	// The offset from the start of the ending maneuver to the end of the
	// region.
	private final double endManeuverOffset;

	private final long nextOccurrenceStartTime;

	private final long nextOccurrenceEndTime;

	// Distance along the route to the start of the region.
	private final double startDistance;

	private final int length;

	private byte[] image;

	/**
	 * The index i becomes the region id that equals and hashCode compare, so two regions built
	 * with the same i count as equal whatever their XML holds.
	 */
	public NavigationRegion(XmlNode nodeDetail, RouteData route, int i) {
		regionId = i;
		type = ElementUtil.getString(nodeDetail, "region-type");
		description = ElementUtil.getString(nodeDetail, "region-description");
		signId = ElementUtil.getString(nodeDetail, "sign-id");
		version = ElementUtil.getString(nodeDetail, "version");
		datasetId = ElementUtil.getString(nodeDetail, "dataset-id");
		startManeuverIndex = (int) ElementUtil.getLong(nodeDetail, "start-maneuver-index");
		startManeuverOffset = ElementUtil.getDouble(nodeDetail, "start-maneuver-offset");
		endManeuverIndex = (int) ElementUtil.getLong(nodeDetail, "end-maneuver-index");
		endManeuverOffset = ElementUtil.getDouble(nodeDetail, "end-maneuver-offset");
		nextOccurrenceStartTime = ElementUtil.getLong(nodeDetail, "next-occurrence-start-time");
		nextOccurrenceEndTime = ElementUtil.getLong(nodeDetail, "next-occurrence-end-time");

		// Adds the start offset to the value the start maneuver reports from getRouteDistance.
		startDistance = route.getManeuver(startManeuverIndex).getRouteDistance() + startManeuverOffset;
		// Compute the total length of the region.
		int totalLength = 0;
		// Example: start maneuver 2 with distance 100 and offset 30, maneuver 3 with distance 200,
		// end maneuver 4 with offset 50 gives 70 + 200 + 50 = 320. If the end index is below the
		// start index the loop never runs and the length stays 0.
		for (int j = startManeuverIndex; j <= endManeuverIndex; j++) {
			if (j == startManeuverIndex || j == endManeuverIndex) {
				if (j == startManeuverIndex && j == endManeuverIndex) {
					// Start and end on one maneuver: the length is just the gap between the two
					// offsets, e.g. 80 - 30 = 50, with the fraction dropped by the compound
					// assignment.
					totalLength += (endManeuverOffset - startManeuverOffset);
				} else if (j == startManeuverIndex) {
					// The start maneuver is always the loop's first pass, so assigning here
					// instead of adding loses nothing.
					totalLength = (int) (route
							.getManeuver(startManeuverIndex)
							.getDistance() - startManeuverOffset);
				} else {
					totalLength += (int) endManeuverOffset;
				}
			} else {
				totalLength += route.getManeuver(j).getDistance();
			}
		}

		length = totalLength;
	}

	@Override
	public String getType() {
		return type;
	}
	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public int getRegionId() {
		return regionId;
	}

	@Override
	public String getTitle() {
		return signId;
	}

	@Override
	public String getVersion() {
		return version;
	}

	@Override
	public String getSourceUrl() {
		return datasetId;
	}

	@Override
	public int getLength() {
		return length;
	}

	@Override
	public double getWeight() {
		return startDistance;
	}

	@Override
	public int getCategoryCode() {
		return startManeuverIndex;
	}

	@Override
	public double getMinValue() {
		return startManeuverOffset;
	}

	@Override
	public int getCount() {
		return endManeuverIndex;
	}

	@Override
	public double getMaxValue() {
		return endManeuverOffset;
	}

	@Override
	public long getValidFrom() {
		return nextOccurrenceStartTime;
	}

	@Override
	public long getValidUntil() {
		return nextOccurrenceEndTime;
	}

	public void setImage(byte[] image) {
		this.image = image;
	}

	@Override
	public byte[] getImage() {
		return image;
	}

	@Override
	public boolean equals(Object object) {
		return this == object || object instanceof NavigationRegion && regionId == ((NavigationRegion) object).regionId;
	}

	@Override
	public int hashCode() {
		// Derived only from the region id, so it agrees with equals.
		return 25 + regionId;
	}
}
