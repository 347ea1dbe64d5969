/*
 * Holds one block of map data parsed from an XML node: an integer translation read from the tx, ty
 * and tz attributes, plus road segments and map areas built from the node's children. The
 * constructor fills and sorts the road list, and clear() releases each segment and area and then
 * sets both vectors to null.
 */
package com.jalnetec.nb.data;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;


import java.util.Enumeration;
import java.util.Vector;

import ltk.sdk.HeapSorter;

public class GeoBlock
{
	public int translationX;
	public int translationY;
	public int translationZ;
	public Vector roads;
	public Vector areas;
	
	public long time;
	public boolean enabled;
	public int flags;
	
	public Object userData;
	
	
	public GeoBlock(XmlNode pn)
	{
		translationX = (int) ElementUtil.getLong(pn,"tx");
		translationY = (int) ElementUtil.getLong(pn,"ty");
		translationZ = (int) ElementUtil.getLong(pn,"tz");

		Enumeration childEnumeration = pn.getChildren();
			
		roads = new Vector();
		areas = new Vector();

		while (childEnumeration.hasMoreElements())
		{
			XmlNode pnChild = (XmlNode) childEnumeration.nextElement();

			
			// Children are told apart only by name prefix; any child whose name starts with
			// neither prefix is skipped.
			if (pnChild.getName().startsWith("road-") == true)
			{
				roads.addElement(new RoadSegment(pnChild));
			}
			else if (pnChild.getName().startsWith("area-") == true)
			{
				areas.addElement(new MapArea(pnChild));
			}
					
		}
		
		// Roads are sorted once, after all of them are parsed, with a RoadSegment instance given
		// to HeapSorter as the second argument.
		HeapSorter.sort(roads, new RoadSegment());
		
		flags = 0;
		
	}
	
	public void clear()
	{
		
		int n,in;
		
		n = roads.size();
		
		for (in = 0;in < n;in++)
		{
			((RoadSegment) roads.elementAt(in)).clear();
		}
		roads = null;
			
		n = areas.size();
		for (in = 0;in < n;in++)
		{
			((MapArea) areas.elementAt(in)).clear();
		}
		areas = null;
		
	}
	
	@Override
	public String toString()
	{
		return translationX + "," + translationY + "," + translationZ;
	}
	
	
}
