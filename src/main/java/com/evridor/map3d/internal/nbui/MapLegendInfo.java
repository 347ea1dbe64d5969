/*
 * Holds an ordered list of named color bars, each with an ordered list of packed int colors;
 * callers fill it by index, and DopplerToolBar reads it to draw its legend.
 */
package com.evridor.map3d.internal.nbui;

import java.util.ArrayList;
import java.util.Iterator;

public class MapLegendInfo {
  private ArrayList colorBars;

  public class ColorBar {
    private ArrayList colors;
    private String name;

    public ColorBar(String name) {
      this.colors = new ArrayList();
      this.name = name;
    }

    void addColor(int color) {
      this.colors.add(Integer.valueOf(color));
    }

    public ArrayList getColors() {
      return this.colors;
    }

    public String getName() {
      return this.name;
    }
  }

  public MapLegendInfo() {
    this.colorBars = new ArrayList();
  }

  public ColorBar GetColorBar(int index) {
    // An index past the end returns null; a negative index reaches ArrayList.get and throws.
    if (index < this.colorBars.size()) {
      return (ColorBar)this.colorBars.get(index);
    }
    return null;
  }

  public int GetTotalColorBars() {
    return this.colorBars.size(); }

  public int GetTotalColors() {
    int colors = 0;
    for (Iterator iterator = this.colorBars.iterator(); iterator.hasNext(); ) { ColorBar colorBar = (ColorBar)iterator.next();
      colors += colorBar.getColors().size(); }
    return colors;
  }

  public void addColor(int index, int color) {
    // An index with no bar is ignored without any error.
    if (this.colorBars.size() <= index) {
      return;
    }

    ((ColorBar)this.colorBars.get(index)).addColor(color);
  }

  public int addColorBar(String name) {
    ColorBar colorBar = new ColorBar(name);
    this.colorBars.add(colorBar);
    // Returns the new bar's position, which is the index addColor expects; duplicate names create
    // separate bars.
    return this.colorBars.size() - 1;
  }
}
