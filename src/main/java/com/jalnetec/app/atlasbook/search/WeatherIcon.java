/*
 * A small tile showing a day label, an icon and a high-and-low temperature line, with both texts
 * white and centred. Only the five-argument constructor inflates the layout and finds the views;
 * the other two leave them null, so setImageAlpha works only on tiles built with that constructor.
 */
package com.jalnetec.app.atlasbook.search;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnetec.app.util.CommonUtils;
import com.vznavigator.Tablet.R;

public class WeatherIcon extends LinearLayout
{
	private TextView dayText;
    private ImageView iconView;
    private TextView temperatureText;
    
    private Context context = null;
    
    public WeatherIcon(Context context)
    {
        super(context);
        this.context = context;    
    }

    public WeatherIcon(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
    }
    
    public WeatherIcon(Context context, Bitmap icon, String day, float high, float low)
    {
        super(context);
        this.context = context;
        addView(LayoutInflater.from(context).inflate(R.layout.weather_icon, null));
        
        dayText = (TextView) findViewById(R.id.weekend_view);
        dayText.setTextColor(Color.WHITE);
		dayText.setText(day);
        dayText.setGravity(Gravity.CENTER_HORIZONTAL);
        
        iconView = (ImageView) findViewById(R.id.img_view);
        iconView.setImageBitmap(icon);
        
		// High comes first, then low, joined by " / "; each value goes through formatTemperature
		// with "--" as the fallback text.
		String temperatureStr = CommonUtils.formatTemperature(high, this.context, "--") 
								+ " / " 
								+ CommonUtils.formatTemperature(low, this.context, "--");
		
		temperatureText = (TextView)findViewById(R.id.high_low_temperature);
		temperatureText.setTextColor(Color.WHITE);
		temperatureText.setText(temperatureStr);
		temperatureText.setGravity(Gravity.CENTER_HORIZONTAL);
    }
    
    /**
     * true draws the icon at 127 of 255, about half opacity; false restores full opacity.
     */
    public void setImageAlpha(boolean _set){
    	    
    		if (_set)
    			iconView.setAlpha(127);
    		else
    			iconView.setAlpha(255);
    }
}
