package com.jalnetec.nb.data;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;


/**
 * <p>
 * Class MapArea contains information about a map area, or an area in Map
 * context
 * </p>
 */

public class MapArea {

  /** Value for type field */
  public final static int TYPE_NONE = 0;
  public final static int TYPE_UNKNOWN = -1;
  public final static int TYPE_BUILDING = 1;
  public final static int TYPE_INTERIOR = 2;
  public final static int TYPE_WATER = 4;
  public final static int TYPE_CAMPUS = 8;
  public final static int TYPE_PARKS = 16;
  public final static int TYPE_GEOPOLITICAL = 32;

  /** Area type */
  public int type;

  /** Label to be displayed */
  public String label;

  /**
   * The priority of this area.
   */
  public int priority;

  /** Coordinates of boundary */
  public ZOrderIndex boundary;


  /**
   * Creates a MapArea from DOM object
   * 
   * @param element
   *          Object of type XmlNode
   */
  public MapArea(XmlNode element) {
    // The type comes from the element's tag name. An unrecognised name gives TYPE_NONE, and
    // TYPE_UNKNOWN is never assigned here.
    String ty_string = element.getName();

    if (ty_string.equals("area-building")) {
      type = TYPE_BUILDING;
    }
    else if (ty_string.equals("area-interior")) {
      type = TYPE_INTERIOR;
    }
    else if (ty_string.equals("area-water")) {
      type = TYPE_WATER;
    }
    else if (ty_string.equals("area-campus")) {
      type = TYPE_CAMPUS;
    }
    else if (ty_string.equals("area-parks")) {
      type = TYPE_PARKS;
    }
    else if (ty_string.equals("area-geopolitical")) {
      type = TYPE_GEOPOLITICAL;
    }
    else {
      type = TYPE_NONE;
    }

    label = ElementUtil.getString(element, "label", null);

    priority = ElementUtil.getInt(element, "priority");

    XmlNode pl = ElementUtil.getChild(element, "polyline-pack");

    // The boundary is decoded from the "value" attribute of the polyline-pack child.
    boundary = new ZOrderIndex(pl.getAttribute("value"));
  }


  /**
   * Removes reference to boudnary data
   */
  public void clear() {
    // Call at most once, because boundary is null afterwards and a second call throws
    // NullPointerException.
    boundary.xs = null;
    boundary.ys = null;
    boundary = null;
  }

}
