/*
 * Groups attribute identifiers into int arrays, and each companion int constant indexes its array;
 * for example, CostomStaggeredGridView_drawSelectorOnTop is 2 and reads the third element,
 * 2130771971.
 */
package com.evridor.search.ui;

public final class R$styleable
{
  public static final int[] CardViewAttrs = { 2130771968 };
  public static final int CardViewAttrs_top = 0;
  public static final int[] CostomStaggeredGridView;
  public static final int CostomStaggeredGridView_columnNumber = 0;
  public static final int CostomStaggeredGridView_drawSelectorOnTop = 2;
  public static final int CostomStaggeredGridView_minColumnWidth = 1;
  public static final int[] SearchUIKit = { 2130771975 };
  public static final int SearchUIKit_editable = 0;

  /**
   * Runs once at class initialisation, before any field can be read.
   */
  static
  {
    int[] attrs = new int[3];
    attrs[0] = 2130771969;
    attrs[1] = 2130771970;
    attrs[2] = 2130771971;
    CostomStaggeredGridView = attrs;
  }
}
