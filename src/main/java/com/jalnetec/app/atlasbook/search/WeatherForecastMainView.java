/*
 * Builds one detail page: it inflates the detail layout, places the given WeatherMainView in its
 * main container, and fills the sunrise, sunset, visibility, wind, humidity and precipitation
 * fields from the strings passed in. The precipitation heading is chosen by reading back the date
 * text of the embedded main view. Touches on the page's scroll view go to a ForecastTouchListener
 * that receives both this page and the activity.
 */
package com.jalnetec.app.atlasbook.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vznavigator.Tablet.R;

public class WeatherForecastMainView extends RelativeLayout {

	float scrollOffset;
	boolean isScrolling = false;
	
	private TextView sunriseText;
	
	private TextView visibilityText;
	
	private TextView windText;
	
	private TextView humidityText;
	
    
	
	public WeatherForecastMainView(Context context, WeatherMainView weatherMainView, String sunrise, 
							 String sunset, String wind, String humidity, String visibility, String chanceOfRain, WeatherDetailActivity wact) {
		super(context);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		//add detail layout
		addView(LayoutInflater.from(context).inflate(R.layout.weather_detailview, null),params );
		//add weather main view
		LinearLayout weatherMainLayout = (LinearLayout) findViewById(R.id.weather_main_container);
		weatherMainLayout.addView(weatherMainView,new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		
        TextView sunriseTitleText=(TextView)findViewById(R.id.vis_sunrise_text);
        sunriseTitleText.setText(R.string.IDS_SUNRISE);
        
        sunriseText=(TextView)findViewById(R.id.vis_sunrise_content_text);
        sunriseText.setText(sunrise);

        TextView sunsetTitleText=(TextView)findViewById(R.id.update_sunset_text);
        sunsetTitleText.setText(context.getString(R.string.IDS_SUNSET));
        
        TextView sunsetContentText=(TextView)findViewById(R.id.update_sunset_content_text);
        sunsetContentText.setText(sunset);
        
        TextView visibilityTitile = (TextView) findViewById(R.id.visibility_title);
        visibilityTitile.setText(R.string.IDS_VISIBILITY);
        visibilityText=(TextView)findViewById(R.id.visibility_text);
        // Null or empty visibility shows "--"; the other fields are set exactly as given, null
        // included.
        String visibilityStr = (visibility == null || visibility.length() <= 0) ? new String("--") : visibility;
        visibilityText.setText(visibilityStr);
        
		windText=(TextView)findViewById(R.id.wind_content_text);
		windText.setText(wind);
		
		humidityText=(TextView)findViewById(R.id.humidity_content_text);
		humidityText.setText(humidity);
		
		TextView pertTitle =(TextView)findViewById(R.id.precipitation_title);
		// Read from the main view's text even though WeatherDetailActivity builds it with the date
		// hidden; hiding the view does not clear its text.
		String dateText = ((TextView)weatherMainView.findViewById(R.id.weekend_text)).getText().toString();
		// A page dated with the today or tonight label is headed precipitation, and any other date
		// gets the chance-of-rain heading; chanceOfRain is shown under either heading.
		if (dateText.equals(context.getResources().getString(R.string.IDS_TONIGHT)) || dateText.equals(context.getResources().getString(R.string.IDS_TODAY)))
			pertTitle.setText(R.string.IDS_PRECIPITATION);
		else
			pertTitle.setText(R.string.IDS_CHANCE_OF_RAIN);
		
		TextView precTextView = (TextView) findViewById(R.id.precipitation_text);
		precTextView.setText(chanceOfRain);
		//List Scroll view
		ScrollView sView = (ScrollView)findViewById(R.id.weather_scroll_view);
		sView.setOnTouchListener(new ForecastTouchListener(this, wact));
	}
}
