package com.evridor.map3d.internal.nbui;

import android.graphics.Bitmap;

/**
 * Holds the data for drawing one bubble. Until set, title and sub-title hold placeholder strings
 * and the offsets hold -1.
 */
public class BubbleInfo 
{
    private String title = "TITLE";
    private String subTitle = "SUBTITLE";
    /**
     * The offsets start at -1 rather than 0.
     */
    private int offsetX    = -1;
    private int offsetY    = -1;
    private int tailOffsetX;
    private int tailOffsetY;
    private Bitmap icon;
    private boolean selected;
    /**
     * These are package-private, so classes in this package may change them without the setters.
     */
    int width;
    int height;
    
    
    public BubbleInfo(boolean selected)
    {
        this.selected = selected;
    }
    /**
     * @return the height
     */
    public int getHeight()
    {
        return this.height;
    }


    /**
     * @return the icon
     */
    public Bitmap getIcon()
    {
        return icon;
    }


    public int getOffsetX()
    {
        return offsetX;
    }


    public int getOffsetY()
    {
        return offsetY;
    }


    public String getSubTitle()
    {
        return subTitle;
    }


    /**
     * @return the horizontal tail offset
     */
    public int getTailOffsetX()
    {
        return this.tailOffsetX;
    }


    public int getTailOffsetY()
    {
        return tailOffsetY;
    }


    public String getTitle()
    {
        return title;
    }
    
    /**
     * @return the width
     */
    public int getWidth()
    {
        return this.width;
    }


    /**
     * @return whether the icon is recycled
     */
    public boolean isRecycled()
    {
        // Needs an icon: with none set this throws NullPointerException. recycle, by contrast,
        // checks for null.
        return this.icon.isRecycled();
    }


    /**
     * @return the selected
     */
    public boolean isSelected()
    {
        return selected;
    }
    
    
    /**
     * Frees the icon's pixels. It may be called repeatedly or with no icon. The bitmap stays
     * referenced, so getIcon afterwards returns a recycled bitmap.
     */
    public void recycle()
    {
        if (icon != null && !icon.isRecycled())
        {
            icon.recycle();
        }
    }


    /**
     * @param height the height to set
     */
    public void setHeight(int height)
    {
        this.height = height;
    }


    /**
     * @param icon Bitmap to be set.
     */
    public void setIcon( Bitmap icon )
    {
        // The previous icon is not recycled here. Call recycle first if it is no longer needed.
        this.icon = icon;
    }

    /**
     * @param x position to be set.
     */
    public void setOffsetX( int x )
    {
        this.offsetX = x;
    }

    /**
     * @param y position to be set.
     */
    public void setOffsetY( int y )
    {
        this.offsetY = y;
    }


    /**
     * @param selected the selected state to set
     */
    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }


    /**
     * @param subTitle the subTitle to set
     */
    public void setSubTitle(String subTitle)
    {
        this.subTitle = subTitle;
    }


    /**
     * @param tailAlign the horizontal tail offset to set
     */
    public void setTailOffsetX(int tailAlign)
    {
        this.tailOffsetX = tailAlign;
    }

    /**
     * @param tailAlign the vertical tail offset to set
     */
    public void setTailOffsetY(int tailAlign)
    {
        this.tailOffsetY = tailAlign;
    }


    /**
     * @param title the title to set
     */
    public void setTitle(String title)
    {
        this.title = title;
    }


    /**
     * @param width the width to set
     */
    public void setWidth(int width)
    {
        this.width = width;
    }

}
