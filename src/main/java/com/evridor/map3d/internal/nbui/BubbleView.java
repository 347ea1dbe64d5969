/*
 * Holds a bubble's title and subtitle and creates the on-screen BubbleViewImpl lazily on the first
 * show, passing it that text once. Before any show, hide, update and remove do nothing because
 * impl is still null.
 */
package com.evridor.map3d.internal.nbui;

import com.evridor.map3d.model.Bubble;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class BubbleView implements Bubble
{
    private BubbleViewImpl impl = null;

    private String title = "TITLE";
    private String subTitle = "SUBTITLE";

    
    
    public BubbleView(double latitude, double longitude){
        title = "Location";
        // Two decimals with US symbols, so the decimal mark is always a dot: latitude 37.77493 and
        // longitude -122.41942 give the subtitle "37.77, -122.42".
        DecimalFormat fmt = new DecimalFormat("##0.00", DecimalFormatSymbols.getInstance(Locale.US));
        subTitle = fmt.format(latitude) + ", " + fmt.format(longitude);
    }
    
    public BubbleView(String title, String subTitle){
        this.title = title;
        this.subTitle = subTitle;
    }
    
    
    /**
     * Creates the impl at most once per BubbleView; text is copied in only here, and no setter
     * exists to change title or subtitle afterwards.
     */
    private void ensureBubbleViewImpl()
    {
        if(impl==null)
        {
            impl = new BubbleViewImpl(BubbleViewMgr.getBubbleViewMgrContext());
            impl.setData(title, subTitle);
        }
    }
    
    
    /**
     * Returns an instance of {@link BubbleView} which shows LocationName and Position
     * (latitude, longitude).
     */
    
    public static BubbleView getBubble(double latitude, double longitude){
    	return new BubbleView(latitude, longitude);
    }
    
    
    /**
     * Returns an instance of {@link BubbleView} which shows supplied title and description.
     */
    public static BubbleView getStaticPoiBubble(String title, String subTitle)
    {
    	

    	return new BubbleView(title, subTitle);
    }
    
	public static BubbleView getTrafficIncidentBubble( int type,
            int severity,
            long startTimeTS,
            long endTimeTS,
            long updateTimeTS,
            java.lang.String description,
            java.lang.String roadName,
            double longitude,
            double latitude)
    {
    	// Only roadName and description reach the bubble, as title and subtitle.
    	return new BubbleView(roadName,description);
    }
    
    public void show(float width, float height, int duration)
    {
        ensureBubbleViewImpl();
        if(impl!=null)
            impl.showPinBubble(width, height, duration);
    }

    public void hide()
    {
        if(impl!=null)
            impl.hidePinBubble();
    }
    
    public void update(float layoutX, float layoutY, int animationTimeMS)
    {
        if(impl!=null)
            impl.updatePinBubble(layoutX, layoutY, animationTimeMS);
    }

    /**
     * Leaves impl set, so a later show reuses the same impl instead of creating another.
     */
    public void remove()
    {
        if(impl!=null)
            impl.removePinBubble();
    }
    
}
