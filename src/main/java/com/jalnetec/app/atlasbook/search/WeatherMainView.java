/*
 * One weather summary panel: it inflates its layout and fills the icon, current temperature, high
 * and low values, condition and date from the arguments. The boolean decides where the date shows:
 * true hides it here, as on the detail pages whose activity shows the date elsewhere, and false
 * shows it, as on the result screen. The two XML constructors inflate nothing and leave every view
 * field null.
 */
package com.jalnetec.app.atlasbook.search;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnetec.app.util.CommonUtils;
import com.vznavigator.Tablet.R;

public class WeatherMainView extends RelativeLayout
{
	private TextView dateText;
	private TextView conditionText;
	private ImageView iconView;
	private TextView currentDegreeText;			
	private TextView highDegreeText;
	private TextView lowDegreeText;
	
	public WeatherMainView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public WeatherMainView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
    
    public WeatherMainView(Context context, String date, float currentDegree, float highDegree, float lowDegree, Bitmap icon, String condition, boolean dateVisibility)
    {
    	super(context);
        
    	addView(LayoutInflater.from(context).inflate(R.layout.weather_mainview, null));
    	
		//Icon
    	iconView = (ImageView) findViewById(R.id.weather_view);
    	// With a null bitmap the image the layout already holds stays in place.
    	if(icon != null){
    		iconView.setImageBitmap( icon );
    	}


		String currentDegreeStr=CommonUtils.formatTemperature(currentDegree, context, "--");
		// The high text gets a trailing space here and a leading one below, so it ends up with a
		// space on each side, while the low text gets only the leading one.
		String highDegreeStr="" + CommonUtils.formatTemperatureValue(highDegree, context, "--") + " ";
		String lowDegreeStr=CommonUtils.formatTemperatureValue(lowDegree, context, "--");
		currentDegreeText=(TextView)findViewById(R.id.current_degree);
		currentDegreeText.setText(currentDegreeStr);
		// setTextSize with a bare number uses scaled pixels, so 36 follows the user's font scale.
		currentDegreeText.setTextSize(36);
		
		highDegreeText=(TextView)findViewById(R.id.high_degree_txt);
		highDegreeText.setText(" " + highDegreeStr);
		lowDegreeText=(TextView)findViewById(R.id.low_degree_txt);
		lowDegreeText.setText(" " + lowDegreeStr);
		
		conditionText = (TextView) findViewById(R.id.condition_text);
        conditionText.setText(condition);
        
        dateText = (TextView) findViewById(R.id.weekend_text);
        dateText.setText(date);
        if (dateVisibility)
        {
        		dateText.setVisibility(View.GONE);
        		// Only with the date hidden, a current degree of exactly -999 also hides the
        		// current temperature; its text is still formatted and set above.
        		if (currentDegree == -999)
        		{
        			currentDegreeText.setVisibility(View.GONE);
        		}
        }
        else
        	dateText.setVisibility(View.VISIBLE);
    }
}
