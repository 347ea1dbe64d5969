/*
 * Shows a trip's route on a map while the GPS fix is uncertain, with a header that gives the
 * route's total time, distance and delay. The constructor inflates the layout, attaches event and
 * zoom listeners to the tile map, and wires the layers, locate and zoom buttons to onClick. Fixes
 * arrive through applyInitialLocation, which acts only on its first call, and then through
 * onNewLocation. The followGps flag, which the locate button toggles, decides whether each fix
 * recenters the avatar. The layerStates array holds the layer choices: index 0 drives the
 * satellite map and index 1 drives traffic, through refreshSatelliteMap and updateTrafficLayer.
 */
package com.jalnetec.app.atlasbook.navigation;

import android.content.Context;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnetec.app.atlasbook.commonui.BaseActivity;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.DialogFactory;
import com.jalnetec.app.util.DialogUtil;
import com.jalnetec.app.util.log.Logger;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.nb.navigation.ITrip;
import com.jalnetec.nb.navigation.RouteInformation;
import com.jalnetec.pal.android.gps.NimLocation;
import com.jalnetec.ui.tilemap.android.AvatarTileMapView;
import com.jalnetec.ui.tilemap.android.MapZoomListener;
import com.jalnetec.ui.tilemap.android.TileMapView;
import com.vznavigator.Tablet.R;

public class UncertainGPSMapView extends LinearLayout implements View.OnClickListener{
    Context context;
    private View layoutView;
    private AvatarTileMapView avatarMapView;

    TileMapView tileMapView;
    ImageView layersButton;
   TextView locateMeText;
    ImageView locateButton;
    private TextView gpsFailText;
    private MapZoomListener zoomListener;
    ImageView zoomInButton;
    ImageView zoomOutButton;
    /**
     * Set by the first applyInitialLocation call, so any later initial location and route are
     * ignored.
     */
    private boolean initialGpsApplied = false;

    /**
     * These are compile-time constants, which is what lets updateGpsFailView use them as switch
     * case labels.
     */
    private final int modeNone = 0;
    private final int modeFirst = 1;
    private final int modeSecond = 2;
    private final int modeThird = 3;
    /**
     * When true, onNewLocation passes true to setCurrentGPS so the map follows each fix; the
     * locate button flips it.
     */
    boolean followGps = true; //default
    
    /**
     * The last fix received; the locate button reads it when follow mode is turned back on.
     */
    private NimLocation gpsLocation;
    ITrip trip;
    
    public UncertainGPSMapView(Context context, NimLocation _location, ITrip iTrip){
    	super(context);
        
    	this.context = context;

        this.trip = iTrip;

        // The layout is inflated with no parent, so its root layout params are dropped; addView
        // then supplies fill-parent params explicitly.
        layoutView = LayoutInflater.from(this.context).inflate(R.layout.navigation_uncertain_gps, null);

        this.addView(layoutView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
        		LinearLayout.LayoutParams.FILL_PARENT));
        
        
        // Lookups through this.findViewById work only after layoutView has been added as a child,
        // so they must stay after addView.
        avatarMapView = (AvatarTileMapView) this.findViewById(R.id.navigation_route_sum_map);
        avatarMapView.setShowUncertainIcon(true);

        avatarMapView.getTileMap().setMapEventListener(new UncertainMapEventListener(this,_location));
        tileMapView = avatarMapView.getTileMap();
        tileMapView.getRenderer().setRouteVisible(true);
        tileMapView.getSettings().setZoomBar(findViewById(R.id.zoom_level_seek_bar));
        
 
        layersButton = (ImageView) this.findViewById(R.id.btn_layers);
        layersButton.setOnClickListener(this);
        // The button's container, not the button itself, gets the left-edge footer background; the
        // locate button below gets the right-edge one.
        ViewParent vp = layersButton.getParent();
        if (vp instanceof ViewGroup) {
            ((ViewGroup) vp).setBackgroundResource(R.drawable.footerback_button_left);    
        } 
        locateMeText = (TextView) this.findViewById(R.id.locate_me_text);


        //Hide Go To
        findViewById(R.id.btn_goto_label).setVisibility(View.GONE);
        findViewById(R.id.map_button_gray_divider_1).setVisibility(View.GONE);
        
        locateButton = (ImageView) this.findViewById(R.id.btn_locate);
        locateButton.setOnClickListener(this);
        
        locateButton.setImageResource(R.drawable.locate_me_on);        
        vp = locateButton.getParent();
        if (vp instanceof ViewGroup) {
            ((ViewGroup) vp).setBackgroundResource(R.drawable.footerback_button_right);    
        } 
        if(!"Tablet".equals("Tablet")) {
        	locateButton.setBackgroundResource(R.drawable.loc_me_on_selector);
        }
        // layerStates has already been filled by its field initializer before this body runs.
        // Satellite starts off, and the traffic flag is set only when the tile map reports a
        // satellite layer.
        layerStates[0] = false;
        if (tileMapView.hasSatelliteLayer()) {	
        	layerStates[1] = true;
        		       
        }
        // Applies the starting flags to the renderer: traffic first, which may also set a traffic
        // hint, then the satellite map.
        updateTrafficLayer();
        refreshSatelliteMap();  
        
        // show/hide GPS errors as required
        gpsFailText = (TextView) this.findViewById(R.id.map_gps_fail);
        
        // modeNone shows the 100dip "getting GPS" label, so the view opens with that message
        // visible.
        updateGpsFailView(gpsFailText, modeNone);
        
        zoomListener = new UncertainMapZoomListener(this);
        tileMapView.setMapZoomListener(zoomListener);
        
        zoomInButton= (ImageView) layoutView.findViewById(R.id.btn_zoomin);
        zoomInButton.setOnClickListener(this);
        
        zoomOutButton = (ImageView) layoutView.findViewById(R.id.btn_zoomout);
        zoomOutButton.setOnClickListener(this);

        
        // Header reads as time, three spaces, then distance; the subheader shows the localized
        // delay label followed by the formatted trip delay.
        RouteInformation summary = iTrip.getRouteInfo();
        TextView summaryHeader = (TextView) findViewById(R.id.summaryheader);
        String distance = CommonUtils.formatDistance(context, summary.getTotalDistance());
        String time = CommonUtils.formatTime(context, (long) summary.getTotalTime());
        summaryHeader.setText(time+ "   " +distance);
        
        TextView summarySubheader = (TextView) findViewById(R.id.summarysubheader);
        String delay = CommonUtils.formatTime(context, summary.getTotalTripDelay(-3));
        String delayLabel = context.getString(R.string.IDS_DELAY);
        summarySubheader.setText(delayLabel + ": " + delay);

    }
    
   
    /**
     * Acts on the gpsFailText field. modeNone shows the "getting GPS" label at 100dip and
     * modeFirst shows the "no GPS" label at 72dip. modeSecond and modeThird each hide the label
     * only when it currently shows their own message, so one state cannot hide the other's text.
     */
    private void updateGpsFailView(TextView label, int mode)
    {     
        switch(mode) {
        case modeFirst: {
            gpsFailText.setBackgroundDrawable(DialogUtil.getNoGpsBackground(context));
            gpsFailText.getLayoutParams().width = CommonUtils.dipToPixels(context, 72);
            gpsFailText.setText(R.string.IDS_NO_GPS);
            gpsFailText.requestLayout();
            gpsFailText.setVisibility(View.VISIBLE);
        }
        break;

        case modeNone: {
            gpsFailText.setBackgroundDrawable(DialogUtil.getGettingGpsBackground(context));
            gpsFailText.getLayoutParams().width = CommonUtils.dipToPixels(context, 100);
            gpsFailText.setText(getGettingGpsText());
            gpsFailText.requestLayout();
            gpsFailText.setVisibility(View.VISIBLE);
        }
        break;
        case modeThird: {
            // Text is compared with the resource string, so it must have been set from IDS_NO_GPS
            // exactly, as modeFirst does.
            if (gpsFailText.getVisibility() == View.VISIBLE 
                    && gpsFailText.getText().toString().equals(context.getString(R.string.IDS_NO_GPS)))
            {
                gpsFailText.setVisibility(View.GONE);
            }
        }
        break;
        
        // Must compare with getGettingGpsText(), because that is exactly the text modeNone sets.
        case modeSecond:{
            if (gpsFailText.getVisibility() == View.VISIBLE 
                    && gpsFailText.getText().toString().equals(getGettingGpsText()))
            {
                gpsFailText.setVisibility(View.GONE);
            }
        }
        break;
        
        default:
        break;
        }
    }
   
    /**
     * The traffic and GPS hints use separate text views. An empty text means that hint is absent.
     * A traffic hint is made visible only while the GPS hint is empty, so the GPS message wins.
     */
    private void updateTrafficHint(MapHint hintVal) {
        TextView tphintView = (TextView) findViewById(R.id.map_hint_traffic);
        TextView gpshintView = (TextView) findViewById(R.id.map_hint_gps);
        switch(hintVal) {
        case clear_traffic_hint:
            if (!tphintView.getText().equals("")) {
                tphintView.setText("");
                tphintView.setVisibility(View.GONE);
            }
            break;
        case in4traffic:
            tphintView.setText(R.string.IDS_ZOOM_IN_FOR_TRAFFIC);
            // With a GPS hint present, the traffic text is still stored and only its visibility is
            // left unchanged.
            if (gpshintView.getText().equals(""))
                tphintView.setVisibility(View.VISIBLE);
            break;
        case out4traffic:
            tphintView.setText(R.string.IDS_ZOOM_OUT_FOR_TRAFFIC);
            if (gpshintView.getText().equals(""))
                tphintView.setVisibility(View.VISIBLE);
            break;
        // Shown only when no other traffic hint is set and the traffic layer is on, so it never
        // replaces a zoom hint.
        case no_traffic:
            if (tphintView.getText().equals("") 
                    && layerStates[1]) {
                tphintView.setText(R.string.IDS_NO_TRAFFIC_INFO);
                if (gpshintView.getText().equals(""))
                	tphintView.setVisibility(View.VISIBLE);
            }
            break;
        case clear_gps_hint:{
            if (!gpshintView.getText().equals("")) {
                gpshintView.setText("");
                gpshintView.setVisibility(View.GONE);
            }
            if (!tphintView.getText().equals("")) {
            	gpshintView.setVisibility(View.VISIBLE);
            }
        }
        break;
        // A GPS status message hides any traffic hint, though the traffic text itself is kept.
        case getting_gps: {
        	gpshintView.setVisibility(View.VISIBLE);
        	gpshintView.setText(context.getString(R.string.IDS_GETTING_GPS) + context.getString(R.string.IDS_ELLIPSIS));
        	tphintView.setVisibility(View.GONE);
        }
        break;
        }
    }

    /**
     * Only the first call stores the location, places the avatar without following (false) and
     * draws the trip's route; later calls do nothing.
     */
    void applyInitialLocation(NimLocation location, ITrip iTrip) {
        if (!initialGpsApplied) {
            this.gpsLocation = location;
            avatarMapView.setCurrentGPS(CommonUtils.toMapLocation(location), location
                    .getAccuracy(), false);
            avatarMapView.getTileMap().getRenderer().setRoute(iTrip.getRouteInfo());
            initialGpsApplied = true;
        }
    }
    /**
     * Satellite imagery follows layerStates[0].
     */
    final void refreshSatelliteMap() {
        tileMapView.setSatelliteMap(layerStates[0]);
    }
    
    /**
     * With traffic off, the renderer's traffic is turned off, its hint cleared and its data
     * discarded. With traffic on, the current zoom is checked against the configured bounds, which
     * are inclusive: with a range of 8 to 15, zoom 17 gives the zoom-out hint, zoom 5 the zoom-in
     * hint, and both disable traffic, while zoom 15 enables it.
     */
    final void updateTrafficLayer() {
        if(layerStates[1] == false) {
            tileMapView.getRenderer().setTrafficEnabled(false);
            updateTrafficHint(MapHint.clear_traffic_hint);  
            disableTraffic();
        }
        else{
        	Logger.debug(this,"current zoom " + tileMapView.getRenderer().getZoomLevel());
        
            if ((AppContext.getInstance().getConfig().getMaxTrafficZoom()) < tileMapView.getRenderer().getZoomLevel()) {
            	Logger.debug(this, AppContext.getInstance().getConfig().getMaxTrafficZoom() + " <= current zoom  " );
                updateTrafficHint(MapHint.out4traffic);
                tileMapView.getRenderer().setTrafficEnabled(false);
                disableTraffic();
            }
            else if ((AppContext.getInstance().getConfig().getMinTrafficZoom())> tileMapView.getRenderer().getZoomLevel()) {
            	Logger.debug(this,"current zoom <" + AppContext.getInstance().getConfig().getMinTrafficZoom());
                updateTrafficHint(MapHint.in4traffic);
                tileMapView.getRenderer().setTrafficEnabled(false);
                disableTraffic();
            } else {
                // Enables traffic and clears the hint only on the change from disabled, so
                // repeated zoom events inside the range do no extra work.
                if (tileMapView.getRenderer().isTrafficEnabled() == false) {
                    tileMapView.getRenderer().setTrafficEnabled(true);
                    updateTrafficHint(MapHint.clear_traffic_hint);
                }
            }  
        }

    }
    
    private void disableTraffic() {
        tileMapView.getRenderer().clearTraffic();
    }

    /**
     * Always the "getting GPS" string plus a literal "..."; updateGpsFailView matches against this
     * exact value.
     */
    private String getGettingGpsText() {
        return new StringBuilder(context
                .getString(R.string.IDS_GETTING_GPS)).append("...").toString();
    }
    
    /**
     * Index 0 is the satellite map and index 1 is traffic. The layers dialog receives copies, and
     * the layer listeners get the same view back.
     */
    boolean[] layerStates = {false, false};
    
    /**
     * userActivity resets the system's inactivity timer now, and setKeepScreenOn keeps the screen
     * on while the map view is shown.
     */
    public void keepScreenAwake()
    {
        PowerManager power = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
        power.userActivity(SystemClock.uptimeMillis(), false);
        tileMapView.setKeepScreenOn(true);
    }
    
    
    /**
     * Stores the fix for later use by the locate button and moves the avatar, recentering only
     * when followGps is true.
     */
    void onNewLocation(NimLocation aGpsLocation)
    {
         this.gpsLocation = aGpsLocation;
         
         Logger.info("UN","onGetNewLocation");
         
         if (avatarMapView != null)
         {           
             avatarMapView.setCurrentGPS(CommonUtils.toMapLocation(aGpsLocation), aGpsLocation
                     .getAccuracy(), followGps);                     
         }
             
    }

	@Override
	public void onClick(View v) {
		 switch (v.getId())
	        {
	        case R.id.btn_zoomout:
	        {
	        	zoomListener.zoom(false);
	        	
	        }
	        break;
	        case R.id.btn_zoomin:
	        {
	        	zoomListener.zoom(true);
	        }
	        break;
	        case R.id.btn_layers:
	        {
	            // The old snapshot goes to the listeners so a cancel or confirm can compare
	            // against it or restore it. The dialog edits a separate copy rather than
	            // layerStates itself.
	            boolean[] oldLayerStates = layerStates.clone();
	            DialogFactory.createMultiChoiceDialog((BaseActivity) context, 0, R.string.IDS_VIEWS, 
	                    R.array.entry_layers_list, layerStates.clone(), new LayerChoiceListener(this, 
	                            oldLayerStates), new LayerConfirmListener(this, oldLayerStates),
	                            new LayerCancelListener(this))
	                            .create().show();
	        }
	        break;
	        case R.id.btn_locate:
	        {   
	            // Turning follow off only changes the icon and label (to "follow me"). Turning it
	            // on also recenters immediately on the last fix.
	            if (followGps) 
	            {               
	                locateButton.setImageResource(R.drawable.locate_me);
	                followGps = false;
	                locateMeText.setText(context.getString(R.string.IDS_FOLLOW_ME));        
	            } 
	            else 
	            {
	                // Relies on gpsLocation having been set by applyInitialLocation or
	                // onNewLocation before the user re-enables following.
	                avatarMapView.setCurrentGPS(CommonUtils.toMapLocation(gpsLocation),
	                        gpsLocation.getAccuracy(), true);
	                locateButton.setImageResource(R.drawable.locate_me_on);
	                locateMeText.setText(context.getString(R.string.IDS_LOCATE_ME));
	                followGps = true;
	            }
	        }
	        break;
	        default:
	        break;
	        }
		
	}
    
        
}
