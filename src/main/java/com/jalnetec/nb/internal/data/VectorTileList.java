/*
 * Collects GeoBlock tiles from a node's vector-tile children, skipping the first start of them and
 * then taking at most end tiles, so end acts as a count, not an end index.
 */
package com.jalnetec.nb.internal.data;

import com.jalnetec.nb.data.GeoBlock;
import com.jalnetec.xml.XmlNode;

import java.util.Enumeration;
import java.util.Vector;

public class VectorTileList
{
    public Vector tiles;


    public VectorTileList(XmlNode parent, int start, int end)
    {
        tiles = new Vector();
        int index = 0;
        int tileCount = 0;
        for (Enumeration items = parent.getChildren("vector-tile"); items.hasMoreElements();) 
        {
            if (index < start) 
            {
                // skip tiles before the start index
                items.nextElement();
                index++;
                continue;
            }

            // With start 2 and end 3 over ten tiles, the tiles at positions 2, 3 and 4 are kept;
            // end 0 keeps none.
            if (tileCount >= end) 
            {
                break;
            }
            
            XmlNode node = (XmlNode)items.nextElement();
            tiles.addElement(new GeoBlock(node));
            index++;
            tileCount++;
        }
    }
}
