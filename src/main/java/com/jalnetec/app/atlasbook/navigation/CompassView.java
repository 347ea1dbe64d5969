/*
 * Image view that draws the compass image rotated about its centre by the angle given to setAngle.
 */
package com.jalnetec.app.atlasbook.navigation;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.vznavigator.Tablet.R;

public class CompassView extends ImageView {
	
	private float angle = 0;

    public CompassView(Context context, AttributeSet attrs, int defStyle) {
        super(context,attrs,defStyle);
    }

    public CompassView(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    /**
     * Only this constructor sets the compass image; views inflated from XML go through the other
     * two and keep whatever image their attributes give.
     */
    public CompassView(Context context) {
        super(context);
        init();
    }

    public float getAngle() {
		return angle;
	}

	/**
	 * No invalidate is issued here, so a new angle shows on the next draw.
	 */
	public void setAngle(float angle) {
		this.angle = angle;
	}

	private void init() {
    	setImageResource(R.drawable.gps_compass);
	}
	
    @Override
    protected void onDraw(Canvas canvas) {
    	// The angle is in degrees about the view's centre; for example 90 on a 100 by 100 view
    	// turns the image a quarter turn around (50, 50).
    	canvas.rotate(angle, getWidth()/2, getHeight()/2);
        super.onDraw(canvas);
    }	
	
}
