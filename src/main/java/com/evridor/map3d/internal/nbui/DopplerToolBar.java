/*
 * Shows a Doppler animation panel with a play/pause button, an opacity seek bar, a time label and
 * a legend built from a MapLegendInfo, and sends user actions to a NativeMapController. initViews
 * inflates the layout and wires helper listeners from this package, which read and write the
 * package-private fields playing, paused, opacity, view and legendContainer directly. show builds
 * the legend once, resets the panel to paused and reports VISIBLE to the single visibility
 * listener, while hide reports GONE. updateButtonState and updateTime take native playback
 * callbacks. A configuration change posts a legend rebuild so that the color widths match the new
 * container width. setNativeMapController must be called before show or before any listener fires.
 */
package com.evridor.map3d.internal.nbui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evridor.map3d.internal.jni.NativeMapController;
import com.evridor.map3d.internal.util.DateTimeUtil;
import com.evridor.map3d.internal.util.Utilities;
import com.evridor.mapkit3d.R;

import java.util.ArrayList;

public class DopplerToolBar extends FrameLayout {

  /**
   * Receives View.GONE from hide and View.VISIBLE from show.
   */
  public static interface VisiblityStateListener {
    void onVisiblityStateChanged(int visiblity);
  }

  private static final float legendTextSize = 7.8f;
  private Context context;
  View view;
  /**
   * True while the button shows the pause icon; the click listener and updateButtonState both
   * toggle it.
   */
  boolean playing = false;

  private SeekBar opacitySeekBar;
  private TextView opacityLabel;
  private TextView timeLabel;
  ImageView playPauseButton;
  LinearLayout legendContainer;

  /**
   * Last seek bar progress, kept so that show can apply it again to the native layer; it matches
   * the seek bar's starting progress of 50.
   */
  int opacity = 50;

  private DopplerToolBar.VisiblityStateListener visibilityListener;

  /**
   * Set by the first show, so the legend is built only once; after that only LegendRefreshTask
   * rebuilds it.
   */
  private boolean legendAdded = false;
  NativeMapController nativeMapController;

  /**
   * Set when playback was paused from this toolbar; while it is true, updateButtonState ignores
   * native state updates.
   */
  boolean paused = false;

  MapLegendInfo legendInfo;

  /**
   * Pixel width of one color cell, computed by createLegendView; addColorBarView uses it only when
   * it is positive and otherwise uses the item-width dimension resource.
   */
  private float colorItemWidth = 0;
  /**
   * Pixel margins around each color bar name; createLegendView subtracts left plus right once for
   * each bar when it sizes the color cells.
   */
  private final int legendPaddingLeft = 5;
  private final int legendPaddingTop = 3;
  private final int legendPaddingRight = 3;

  public DopplerToolBar(Context context) {
    super(context);
    initViews(context);
  }

  public DopplerToolBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews(context); 
  }

  public DopplerToolBar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initViews(context);
  }
  
  // add color bar view
  private View addColorBarView(
      MapLegendInfo.ColorBar colorBarInfo, 
      LinearLayout legendView) {
    // add color container including all colors of the color bar
    LinearLayout colorContainer = new LinearLayout(context);
    // Weight 1 lets this container share the legend row's spare width with the other bars.
    LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT,
        1);
    colorContainer.setLayoutParams(layout);
    colorContainer.setOrientation(LinearLayout.HORIZONTAL);
    colorContainer.setGravity(Gravity.CENTER);
    // add one view per color
    for (int color : (ArrayList<Integer>) colorBarInfo.getColors()) {
      View item = new View(this.context);
      LinearLayout.LayoutParams parameter =
        new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            1);
      int itemWidth = (int)context.getResources().getDimension(
          R.dimen.doppler_layer_legend_item_width);
      // The computed width replaces the resource width only when it is positive; for example, a
      // container that has not been laid out has width 0, which gives a negative value, so the
      // resource is used.
      if (colorItemWidth > 0)
        itemWidth = (int)colorItemWidth;
      
      parameter.width = itemWidth;
      parameter.height = (int)context.getResources().getDimension(
          R.dimen.doppler_layer_legend_item_height);
      parameter.gravity = Gravity.CENTER;
      item.setLayoutParams(parameter);
      // The channels come from the upper three bytes and the low byte is dropped: 0x336699FF gives
      // r 0x99, g 0x66, b 0x33.
      int r = (color >> 8) & 0xFF;
      int g = (color >> 16) & 0xFF;
      int b = (color >> 24) & 0xFF;
      item.setBackgroundColor(Color.rgb(r, g, b));
      
      colorContainer.addView(item);
    }
    // add text for color bar name
    TextView colorName = new TextView(this.context);
    LinearLayout.LayoutParams lp =
      new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.WRAP_CONTENT,
          LinearLayout.LayoutParams.WRAP_CONTENT);
    // These are the per-bar name margins that createLegendView subtracts from the container width.
    lp.setMargins(legendPaddingLeft, 
        0, 
        legendPaddingRight, 
        0);
    lp.gravity = Gravity.CENTER;
    colorName.setLayoutParams(lp);
    colorName.setText(colorBarInfo.getName());
    colorName.setTextColor(Color.GRAY);
    colorName.setTextSize(TypedValue.COMPLEX_UNIT_SP, legendTextSize);
    colorName.setGravity(Gravity.CENTER);
    // add color bar to the legend view
    legendView.addView(colorName);
    // Adding the name before this container places each bar's label to the left of its swatches.
    legendView.addView(colorContainer);
    
    // Returns the row that was passed in, not the new container; createLegendView ignores the
    // result.
    return legendView;
  }
  
  // create the legend view with the legend information 
  View createLegendView(MapLegendInfo legendInfo) {
    
    LinearLayout legendView = new LinearLayout(context);
    LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT,
        1);
    legendView.setLayoutParams(layout);
    legendView.setOrientation(LinearLayout.HORIZONTAL);
    legendView.setGravity(Gravity.CENTER);
    
    // A TextView that is never added to the layout, used only for its Paint at the legend text
    // size, so the measured name widths match the labels that addColorBarView creates.
    TextView tmpText = new TextView(context);
    tmpText.setTextSize(TypedValue.COMPLEX_UNIT_SP, legendTextSize);
    
    float totalColorBarNameWidth = 0;
    int totalColors = 0;
    for (int i =0; i < legendInfo.GetTotalColorBars(); i++) {
      MapLegendInfo.ColorBar colorBar = legendInfo.GetColorBar(i);
      tmpText.setText(colorBar.getName());
      totalColorBarNameWidth += tmpText.getPaint().measureText(colorBar.getName());
      totalColors += colorBar.getColors().size();
    }
    float colorBarPadding = Utilities.dipToPix(context, 3);
    if (totalColors > 0) {
      // Spreads the leftover width over all cells: a 600 px container, 100 px of names, 2 bars
      // taking 16 px of margin and a 6 px reserve leave 478 px, and 478 / 20 colors gives 23.9,
      // stored here and cut to 23 when a cell is sized. With no colors, the previous width is
      // kept.
      colorItemWidth = (legendContainer.getWidth() - totalColorBarNameWidth - 
          legendInfo.GetTotalColorBars() * (legendPaddingLeft + legendPaddingRight) - colorBarPadding) / totalColors;
    }
    
    for (int i =0; i < legendInfo.GetTotalColorBars(); i++) {
      addColorBarView(legendInfo.GetColorBar(i), legendView);
    }
    return legendView;
  }
  
  private void initViews(Context context) {
    this.context = context;
    // Inflated without a parent and then added below with addView, so the FrameLayout wraps this
    // single child.
    this.view = LayoutInflater.from(context).inflate(R.layout.doppler_toolbar, null);
    opacitySeekBar = (SeekBar) view.findViewById(R.id.seekbar_def);
    // Progress is set before the change listener is attached, so this call does not reach
    // nativeMapController, which is still null here.
    opacitySeekBar.setProgress(50);
    timeLabel = (TextView) view.findViewById(R.id.doppler_time);
    opacityLabel = (TextView) view.findViewById(R.id.doppler_opacity);
    opacityLabel.setText(context.getResources().getString(R.string.opacity));
    timeLabel.setText("-- : --");
    timeLabel.setTextColor(Color.BLACK);
    timeLabel.setGravity(Gravity.CENTER);
    
    playPauseButton = (ImageView) view.findViewById(R.id.doppler_play_pause);
    playPauseButton.setImageResource(R.drawable.start);
    
    // The click listener flips playing and paused and starts or pauses native playback.
    playPauseButton.setOnClickListener(new DopplerToolBarPlayPauseListener(this));
    legendContainer = (LinearLayout) view.findViewById(R.id.maplegend_bar);
    // set opacity setting listener
    SeekBar.OnSeekBarChangeListener listener = new OpacitySeekBarListener(this);
    opacitySeekBar.setOnSeekBarChangeListener(listener);
    addView(view);
    
    // Consumes touches on the toolbar while its content is shown.
    setOnTouchListener(new VisibilityTouchListener(this));
    
    // Starts hidden; no visibility listener is registered yet, so no listener is notified.
    hide();
  }

  public void addVisiblityStateListener(VisiblityStateListener listener) {
    // Only one listener is kept; a new one replaces the previous one.
    visibilityListener = listener;
  }

  public void hide() {
    // Only the inflated child is hidden; the FrameLayout keeps its own visibility.
    view.setVisibility(View.GONE);
    if (visibilityListener != null) {
      visibilityListener.onVisiblityStateChanged(View.GONE);
    }
  }

  @Override
  protected void onConfigurationChanged(Configuration newConfig) {
    // We need to refresh the legend view because width/height will not be same as before
    if (legendAdded) {
      // Posting moves the rebuild to the message queue instead of running it inside this callback.
      post(new LegendRefreshTask(this));
    }
  }

  public void removerVisiblityStateListener() {
    visibilityListener = null;
  }

  public void setNativeMapController(NativeMapController nativeMapController) {
    this.nativeMapController = nativeMapController;
  }

  public void show(MapLegendInfo legendInfo) {
    // The legend is built from the first MapLegendInfo only and later arguments are ignored;
    // LegendRefreshTask rebuilds it from the stored one.
    if (!legendAdded) {
      this.legendInfo = legendInfo;
      View legendView = createLegendView(legendInfo);
      legendContainer.addView(legendView);
      legendAdded = true;
    }
    // Each show applies the saved opacity again and forces a paused state with the start icon,
    // whatever the previous playback state was.
    nativeMapController.setAnimationLayerOpacity(opacity);
    paused = true;
    playPauseButton.setImageResource(R.drawable.start);
    playing = false;
    nativeMapController.pauseDoppler();
    this.view.setVisibility(View.VISIBLE);
    if (visibilityListener != null) {
      visibilityListener.onVisiblityStateChanged(View.VISIBLE);
    }
  }

  public void updateButtonState(boolean showPause) {
    // While the user has paused, native updates cannot switch the icon; otherwise the icon changes
    // only when the requested state differs from playing.
    if (!paused) {
      if (showPause && !playing) {
        playPauseButton.setImageResource(R.drawable.pause);
        playing = true;
      } else if (!showPause && playing) {
        playPauseButton.setImageResource(R.drawable.start);
        playing = false;
      }
    }
  }

  public void updateTime(int gpsTime) {
    String time = "-- : --";
    // A gpsTime of 0 keeps the dash placeholder instead of converting the time through
    // DateTimeUtil.
    if (gpsTime != 0) {
      long javaTime = DateTimeUtil.getJavaTimeFromGPSTime(gpsTime);
      time = Utilities.getTimeFormatByMillis(javaTime);
    } 
    timeLabel.setText(time);
  }
}
