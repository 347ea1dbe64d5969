/*
 * Shows the device's GPS fix as a marker on a TileMapView. setGPSPosition stores each fix and its
 * map point, takes the GPS heading when the speed is high enough, and picks the icon. setHeading
 * supplies the heading instead while the speed is below that threshold. drawAccuracyCircle turns
 * the accuracy in meters into pixels, and drawAvatar draws a translucent circle and the rotated
 * icon at the projected point. The heading icon is chosen only while the position time is under
 * 10000 past headingTime.
 */
package com.jalnetec.ui.tilemap.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.nexgen.map2.GeoPoint;
import com.jalnetec.pal.gps.GPSPosition;
import com.vznavigator.Tablet.R;

public class GPSAvatarView
  extends ImageView
{
  private static final int STALE_TIME_MS = 10000;
  private double accuracy = 0.0D;
  private double heading;
  /**
   * Starts far in the past, so the plain icon is used until a heading is recorded, for any
   * position time of -89999 or later.
   */
  private long headingTime = -99999L;
  private int mode;
  private TileMapView mapView;
  private int fillColor = Color.rgb(160, 210, 255);
  private GPSPosition position;
  private Point screenPoint = null;
  private GeoPoint geoPoint = null;
  private final float scaleFactor = 0.1F;
  
  public GPSAvatarView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  public GPSAvatarView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }
  
  public GPSAvatarView(Context context, GPSPosition gpsPosition, double accuracyMeters, TileMapView tileMapView, int avatarMode, boolean flag)
  {
    super(context);
    this.mode = avatarMode;
    this.mapView = tileMapView;
    if ((this.mode == 1) && (accuracyMeters > 0.0D)) {
      this.mapView.getRenderer().setOption(16);
    }
    setGPSPosition(gpsPosition, accuracyMeters);
  }
  
  private void drawAvatar(Canvas canvas, int radius)
  {
	  // The map point is projected on every draw so the marker follows pans and zooms. Without a
	  // projection the last screen point is reused, and before the first projection nothing is
	  // drawn.
	  if((this.geoPoint!=null) && (mapView.getProjection()!=null))
	  {
		  screenPoint = this.mapView.getProjection().toPixels(this.geoPoint, null);
	  }
	  if (this.screenPoint == null) {
	      return;
	    }
	    // getPulseScale returns 0, so the circle radius equals the accuracy radius: 40 gives 40.
	    float f = radius + 0.1F * radius * getPulseScale();
	    Paint paint = new Paint();
	    paint.setColor(this.fillColor);
	    paint.setStrokeWidth(3.0F);
	    paint.setAntiAlias(true);
	    paint.setStyle(Paint.Style.FILL_AND_STROKE);
	    paint.setAlpha(127);
	    canvas.drawCircle(this.screenPoint.x, this.screenPoint.y, f, paint);
	    // show the heading icon only while the last heading update is recent
	    int resId = R.drawable.location_heading;
	    // With headingTime 50000, a position time of 59999 keeps the heading icon and 60000 falls
	    // back to the plain one.
	    if (this.position.getTime() >= 10000L + this.headingTime) {
	      resId = R.drawable.gps_location;
	    }
	    Bitmap bitmap = BitmapFactory.decodeResource(AppContext.getInstance().getContext().getResources(), resId);
	    Matrix matrix = new Matrix();
	    matrix.postRotate((float)this.heading);
	    // Rotating can enlarge the bitmap, so the drawBitmap call below centers it using the
	    // rotated width and height.
	    Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	    paint.setAlpha(255);
	    canvas.drawBitmap(rotatedBitmap, this.screenPoint.x - rotatedBitmap.getWidth() / 2, this.screenPoint.y - rotatedBitmap.getHeight() / 2, paint);
  }
  
  private void updateHeading(GPSPosition gpsPosition)
  {
    // GPS heading is trusted only at or above the minimum heading speed. Below it, setHeading
    // applies instead, so each fix has only one source of heading.
    if (gpsPosition.getSpeed() >= AppContext.getInstance().getSettings().getMinHeadingSpeed())
    {
      this.heading = gpsPosition.getHeading();
      this.headingTime = gpsPosition.getTime();
    }
  }
  
  private float getPulseScale()
  {
    return 0.0F;
  }
  
  public void reset()
  {
    this.accuracy = 0.0D;
    setImageDrawable(new ShapeDrawable());
  }
  
  void setHeading(float newHeading)
  {
	  if((this.position!=null) && (this.position.getSpeed() < AppContext.getInstance().getSettings().getMinHeadingSpeed()))
	  {
		  this.heading = (newHeading);
		  this.headingTime = this.position.getTime();
		  // Both the map and this marker view are redrawn, since both draw with the heading.
		  this.mapView.invalidate();
		  invalidate();
	  }
  }
  
  protected void drawAccuracyCircle(Canvas canvas)
  {
    if (this.accuracy > 0.0D)
    {
      // The result is cut to whole pixels: 50 m at 2.5 m per pixel gives 20. Zero or negative
      // accuracy draws nothing.
      int radius = (int)(this.accuracy / this.mapView.getMetersPerPixel());
      drawAvatar(canvas, radius);
    }
  }
  
  public GPSPosition getGPSPosition()
  {
    return this.position;
  }
  
  @Override
  protected void onDraw(Canvas canvas)
  {
    // The heading is truncated to whole degrees and applied about the view's center before the
    // image draws.
    canvas.rotate((int)this.heading, getWidth() / 2, getHeight() / 2);
    super.onDraw(canvas);
  }
  
  public void setGPSPosition(GPSPosition gpsPosition, double accuracyMeters)
  {
    this.position = gpsPosition;
    this.geoPoint = new GeoPoint(gpsPosition.getLatitude(), gpsPosition.getLongitude());
    this.accuracy = accuracyMeters;
    if (accuracyMeters > 0.0D) 
    {
      updateHeading(gpsPosition);
      if (this.mode == 1)
      {
        setImageResource(R.drawable.gps_location);
      }
      else
      {
        // With a known accuracy outside mode 1, the image is cleared and the marker appears only
        // through the accuracy circle.
        setScaleType(ImageView.ScaleType.CENTER);
        setImageDrawable(null);
      }
    }
    else if (this.mode == 1)
    {
      updateHeading(gpsPosition);
      int resId = R.drawable.gps_location;
      if (gpsPosition.getTime() < 10000L + this.headingTime) {
        resId = R.drawable.location_heading;
      }
      setImageResource(resId);
    }
    else
    {
      updateHeading(gpsPosition);
      int resId = R.drawable.gps_location;
      if (gpsPosition.getTime() < 10000L + this.headingTime) 
      {
        resId = R.drawable.location_heading;
      }
      setImageResource(resId);
    }
    setScaleType(ImageView.ScaleType.CENTER);
    // postInvalidate lets this be called off the UI thread.
    postInvalidate();
  }
}
