/*
 * Plain holder of the drawing attributes for one route category: a zoom range, line width,
 * priority, category and color, all public and set once by the constructor.
 */
package com.jalnetec.nb.data;

public class RouteStyle
{
	public final static int PRIORITY_MIN = 1;

	public final static int PRIORITY_MAX = 7;


	/**
	 * FLAG_FIRST to FLAG_SIXTH are distinct single bits (1 to 32), so they can be combined with
	 * OR; FLAG_ANY is -1, which has every bit set.
	 */
	public final static int FLAG_NONE = 0;

	public final static int FLAG_ANY = -1;

	public final static int FLAG_FIRST = 1;

	public final static int FLAG_SECOND = 2;

	public final static int FLAG_THIRD = 4;

	public final static int FLAG_FOURTH = 8;

	public final static int FLAG_FIFTH = 16;

	public final static int FLAG_SIXTH = 32;



	public int minZoom;

	public int maxZoom;

	public int width;

	public int priority;

	public int category;

	public int color;


	public RouteStyle(int minZoom, int maxZoom, int width, int priority, int category, int color)
	{
		this.minZoom = minZoom;

		this.maxZoom = maxZoom;

		this.width = width;

		this.priority = priority;

		this.category = category;

		this.color = color;
	}

}
