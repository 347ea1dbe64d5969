package com.jalnetec.nb.data;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;


import java.util.Enumeration;

/**
 * A bounding box that represents the area intended by the SearchFilter. The bounding box is the smallest
 * rectangle for which the latitude and longitude are parallel to the axes and includes the position points.
 */

public class BoundingBox2
{

	private String	name;

	private GpsPoint	corner1;

	private GpsPoint	corner2;

	public BoundingBox2()
	{
		// -999 lies outside every valid latitude and longitude, which marks the box as unset. Both
		// corners refer to the same GpsPoint instance.
		GpsPoint point = new GpsPoint(-999.0,-999.0);

		this.setCorner1(point);

		this.setCorner2(point);

	}

	public BoundingBox2(XmlNode point)
	{
		// Only the first two "point" children are read and any further ones are ignored. With
		// fewer than two, nextElement() throws NoSuchElementException.
		Enumeration pe = point.getChildren("point");

		XmlNode ce = (XmlNode) pe.nextElement();

		this.setCorner1(new GpsPoint(ElementUtil.getDouble(ce,"lat"),ElementUtil.getDouble(ce,"lon")));

		ce = (XmlNode) pe.nextElement();

		this.setCorner2(new GpsPoint(ElementUtil.getDouble(ce,"lat"),ElementUtil.getDouble(ce,"lon")));

	}

	public BoundingBox2(BoundingBox2 initialBox)
	{
		// The corners are copied into new GpsPoints, so the two boxes do not share them. The name
		// is not copied and stays null.
		this.corner1 = new GpsPoint(initialBox.getCorner1());

		this.corner2 = new GpsPoint(initialBox.getCorner2());

	}

	/**
	 *
	 * @param corner1
	 *            GpsPoint, corner 1
	 * @param corner2
	 *            GpsPoint , corner 2
	 */
	public BoundingBox2(GpsPoint corner1, GpsPoint corner2)
	{
		this.setCorner1(corner1);

		this.setCorner2(corner2);
	}

	/**
	 *
	 * @param corner
	 *            GpsPoint, corner 1
	 */
	public void setCorner1(GpsPoint corner)
	{
		this.corner1 = corner;
	}

	/**
	 *
	 * @param corner
	 *            GpsPoint, corner 2
	 */
	public void setCorner2(GpsPoint corner)
	{
		this.corner2 = corner;
	}

	/**
	 *
	 * @return String, coordinates name
	 */
	public String getName()
	{
		return this.name;
	}

	/**
	 * Set the value of corner 1 from the latitude and longitude coordinates of its corner point.
	 *
	 * @param lat
	 *            double, latitude
	 * @param lon
	 *            double, longitude
	 */
	public void setCorner1Coordinates(double lat,double lon)
	{
		this.corner1 = new GpsPoint(lat,lon);
	}

	/**
	 * Set the value of corner 2 from the latitude and longitude coordinates of its corner point.
	 *
	 * @param lat
	 *            double, latitude
	 * @param lon
	 *            double, longitude
	 */
	public void setCorner2Coordinates(double lat,double lon)
	{
		this.corner2 = new GpsPoint(lat,lon);
	}

	/**
	 * Get the value of corner 1.
	 *
	 * @return GpsPoint, corner 1
	 */
	public GpsPoint getCorner1()
	{
		return this.corner1;
	}

	/**
	 * Get the value of corner 2.
	 *
	 * @return GpsPoint, corner 2
	 */
	public GpsPoint getCorner2()
	{
		return this.corner2;
	}

	/**
	 *
	 * @return double,minimum latitude
	 */
	public double getMinLatitude()
	{
		// The corners may be in any order, and the min and max getters sort them out. For example,
		// corners (10, 5) and (2, 8) give latitude 2..10 and longitude 5..8.
		return Math.min(this.corner1.getLatitude(),this.corner2.getLatitude());
	}

	/**
	 *
	 * @return double,maximum latitude
	 */
	public double getMaxLatitude()
	{
		return Math.max(this.corner1.getLatitude(),this.corner2.getLatitude());
	}

	/**
	 *
	 * @return double,minimum longitude
	 */
	public double getMinLongitude()
	{
		return Math.min(this.corner1.getLongitude(),this.corner2.getLongitude());
	}

	/**
	 *
	 * @return double,maximum longitude
	 */
	public double getMaxLongitude()
	{
		return Math.max(this.corner1.getLongitude(),this.corner2.getLongitude());
	}

	/**
	 *
	 * @param name
	 *            String, coordinates name
	 */
	public void setName(String name)
	{
		this.name = name;
	}

	@Override
	public String toString()
	{
		// Throws NullPointerException if a corner was set to null.
		return new StringBuffer().append("box (").append(this.corner1.toString()).append(", ").append(
				this.corner2.toString()).append(")").toString();
	}


}
