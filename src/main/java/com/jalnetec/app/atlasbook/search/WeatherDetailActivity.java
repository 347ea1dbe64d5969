/*
 * Shows one weather record as a row of swipeable pages, one page for each map in forecasts, with
 * page 0 built from the current conditions. onCreate loads the slide animations and layout, reads
 * the cache key and start page from the intent, and has loadCache fill details, title and
 * forecasts from the cached search result, finishing the screen when any link of that result is
 * missing. addPages turns each map into a WeatherForecastMainView in list order, so a flipper
 * child index equals a forecasts index. showNext and showPrevious move one page at a time and keep
 * the date label and arrow buttons in step, and onResume jumps to the chosen start page.
 */
package com.jalnetec.app.atlasbook.search;

import android.app.Dialog;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.CacheEntry;
import com.jalnetec.app.atlasbook.mainmenu.CustomViewFlipper;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.DialogUtil;
import com.jalnetec.app.util.log.Logger;
import com.jalnetec.nb.data.WeatherCondition;
import com.jalnetec.nb.data.WeatherPOI;
import com.jalnetec.nb.data.WeatherPlace;
import com.jalnetec.nb.search.weather.WeatherSearchInformation;
import com.vznavigator.Tablet.R;

import java.util.ArrayList;
import java.util.HashMap;

public class WeatherDetailActivity extends WeatherBaseActivity
{
	private TextView dateText;
	private CustomViewFlipper viewFlipper;
	private Animation nextInAnimation;
	private Animation nextOutAnimation;
	private Animation prevInAnimation;
	private Animation prevOutAnimation;
	/**
	 * Page to show on resume, read from the "WEATHER_INFORMATION" extra; onResume uses it as an
	 * index into both the flipper and forecasts, so it must lie within 0 to forecasts.size() - 1.
	 */
	private int selectedIndex;
	private ImageButton prevButton;
	private ImageButton nextButton;
	/**
	 * Holds -999 until onCreate reads the "KEY_OF_CACHE" extra; a key of 0 means no entry is
	 * loaded.
	 */
	private int cacheKey = -999;
	
    public static final int MAX_FORECAST_DAYS = 50;

	
    
	/**
	 * At either end only the button for the blocked direction is touched. For three pages, index 0
	 * disables prev, index 2 disables next, and index 1 enables both, which turns back on
	 * whichever was disabled earlier. With a single page, index 0 takes the first branch.
	 */
	private void updateButtons(int childIndex)
	{
		final int lastIndex = forecasts.size() - 1;
		if(childIndex == 0)
		{
			prevButton.setEnabled(false);
			prevButton.setClickable(false);
		}
		else if(childIndex + 1 == lastIndex + 1)
		{
			nextButton.setEnabled(false);
			nextButton.setClickable(false);
		}
		else
		{
			prevButton.setEnabled(true);
			prevButton.setClickable(true);
			nextButton.setEnabled(true);
			nextButton.setClickable(true);
		}
	}
    
	
    private void loadCache(int cacheKey){
    		CacheEntry cache = AppContext.getInstance(this).getCacheManager().getEntry(cacheKey);
         // A missing entry, or one with no results, ends the screen before anything is read.
         if (cache == null || cache.getResults().size() == 0)
         {
            finishWithError(cacheKey);
            return;
         }
     	      
         // get(0) looks up the Integer key 0 in the results Hashtable, not a list position; the
         // cast expects that slot to hold a WeatherSearchInformation.
         WeatherSearchInformation result = (WeatherSearchInformation) cache.getResults().get(0);
        if (result == null)
        {
      			finishWithError(cacheKey);
      			return;
        }
        WeatherPOI weatherPoi = result.getWeatherPOI();
        if (weatherPoi == null)
        {
      			finishWithError(cacheKey);
      			return;
        }
        WeatherPlace weatherPlace = weatherPoi.getWeatherPlace();
       if (weatherPlace == null)
       {
      			finishWithError(cacheKey);
      			return;
       }
       WeatherCondition weatherCondition = weatherPlace.getWeatherCondition();
       if (weatherCondition == null)
       {
      			finishWithError(cacheKey);
      			return;
       }
       
       // The fresh map goes to fillCondition and is placed at index 0 of the new list before
       // fillForecasts runs, which is why addPages treats page 0 as the current conditions.
       details = new HashMap<String,String>();
       fillCondition(weatherCondition);
       title = getIntent().getStringExtra("SEARCH_WEATHER_LOCTEXT");
       forecasts = new ArrayList<HashMap<String,String>>();
       forecasts.add(details);
       fillForecasts(result.getWeatherPOI().getWeatherPlace());
    }

    /**
     * finish() only schedules the close and does not stop the caller, so loadCache returns right
     * after this and onCreate checks isFinishing.
     */
    private void finishWithError(int cacheKey)
    {
    	finish();
    	Logger.debug(this, "No cache for key when resume " + cacheKey + ", finish.");
    	
    }
    
	//add one page per forecast entry
	private void addPages(){
		for(int i = 0; i < forecasts.size(); i++){
			// Every map needs numeric "current_degree", "high_degree" and "low_degree" strings,
			// since Float.parseFloat throws on null or non-numbers. Page 0 gets its icon from
			// details and the update hour via loadTimedIcon; later pages use loadIcon with
			// "day_icon_big". Passing true hides each page's own date, which the activity shows in
			// dateText instead.
			WeatherMainView view = new WeatherMainView(this, forecasts.get(i).get("date"),
					Float.parseFloat(forecasts.get(i).get("current_degree")),
					Float.parseFloat(forecasts.get(i).get("high_degree")),
					Float.parseFloat(forecasts.get(i).get("low_degree")),
					i == 0 ? loadTimedIcon(details.get("condition_code"), "_big", details.get("update_hour")) : loadIcon(forecasts.get(i).get("condition_code"), "day_icon_big"),
                    forecasts.get(i).get("condition"), true);
			WeatherForecastMainView rview = new WeatherForecastMainView(this, view, 
					forecasts.get(i).get("sunrise"),
					forecasts.get(i).get("sunset"),
                    forecasts.get(i).get("wind"),
                    forecasts.get(i).get("humidity"),
                    forecasts.get(i).get("visibility"),
                    forecasts.get(i).get("chance_of_rain"),
                    this );
			// Inserting at position i keeps child order equal to list order, which showNext,
			// showPrevious and onResume rely on when they read forecasts by displayed child.
			viewFlipper.addView(rview,i);
		}
	}
	
	/**
	 * Idle when no animations are set yet, before the first flip, or when both set animations have
	 * ended; a flip requested while one is still running is ignored.
	 */
	private boolean isAnimationIdle(){
		return viewFlipper.getInAnimation() == null && viewFlipper.getOutAnimation() == null
		|| viewFlipper.getInAnimation() != null && viewFlipper.getOutAnimation() != null
		&& viewFlipper.getInAnimation().hasEnded()&& viewFlipper.getOutAnimation().hasEnded();
	}
	//show the next view
	public void showNext(){
		if(!isAnimationIdle()){
			return;
		}
		int childIndex = viewFlipper.getDisplayedChild();
		// Moves only from a page before the last; the displayed child is read again after the flip
		// so the date and buttons match the new page.
		if(childIndex < forecasts.size() - 1){
			viewFlipper.setInAnimation(nextInAnimation);
			viewFlipper.setOutAnimation(nextOutAnimation);
			viewFlipper.showNext();
			childIndex = viewFlipper.getDisplayedChild();
			dateText.setText(forecasts.get(childIndex).get("date"));
			updateButtons(childIndex);
		}
	}
	
	public void showPrevious(){
		if(!isAnimationIdle()){
			return;
		}
		int childIndex = viewFlipper.getDisplayedChild();
		if(childIndex > 0){
			viewFlipper.setInAnimation(prevInAnimation);
			viewFlipper.setOutAnimation(prevOutAnimation);
			viewFlipper.showPrevious();
			childIndex = viewFlipper.getDisplayedChild();
			dateText.setText(forecasts.get(childIndex).get("date"));
			updateButtons(childIndex);
		}
	}
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        CommonUtils.setupActivity(this);
        
		// Loaded once and reused for every flip; next and previous use opposite slide directions.
		nextInAnimation = AnimationUtils.loadAnimation(this,R.anim.slide_in_left);
	    nextOutAnimation = AnimationUtils.loadAnimation(this,R.anim.slide_out_left);
	    prevInAnimation = AnimationUtils.loadAnimation(this,R.anim.slide_in_right);
	    prevOutAnimation = AnimationUtils.loadAnimation(this,R.anim.slide_out_right);
        setContentView(R.layout.weatherdetailview);
		DialogUtil.initLayout(this, R.id.weather_detail_parent);
	    
        TextView titleText = (TextView)findViewById(R.id.title_text);
        dateText = (TextView) findViewById(R.id.weekend_detail_text);
        viewFlipper = (CustomViewFlipper)findViewById(R.id.weather_view_switcher);
        viewFlipper.setGestureDetector(new GestureDetector(new DetailGestureListener(this)));
        
        Bundle extra = getIntent().getExtras();
        if(extra != null){
        		// Both extras default to 0 when absent, so the first page is shown and no cache
        		// lookup is made.
        		selectedIndex = getIntent().getIntExtra("WEATHER_INFORMATION", 0);	        
	        cacheKey = getIntent().getIntExtra("KEY_OF_CACHE", 0);
	        if(cacheKey!=0){
	        		loadCache(cacheKey);
	        		// A missing or incomplete entry has finished this screen: nothing is shown.
	        		if (isFinishing())
	        			return;
	        }
        }
        title += " ";
        titleText.setText(title);
        
        // Runs after loadCache so the flipper gets one child per forecasts map.
        addPages();
        
        //nextbutton & prev button
        prevButton = (ImageButton) findViewById(R.id.nb_left);
        // The buttons are found at the end of onCreate; onResume, which runs after it, calls
        // updateButtons and needs both set.
        nextButton = (ImageButton) findViewById(R.id.nb_right);
        nextButton.setOnClickListener(new NextButtonListener(this));
        prevButton.setOnClickListener(new PreviousButtonListener(this));
    }
    @Override
    public final Dialog onCreateDialog(int id)
    {
        Dialog dialog = null;
        
        switch (id)
        {
	        // Only this dialog id is handled; any other id returns null.
	        case 3927450:
	        {
	        	dialog = DialogUtil.createRefreshDialog( this );
	        }
        }

        return dialog;
    }

    @Override
    public final void onResume(){
    	super.onResume();
    	// Runs on every resume, so returning to the screen goes back to selectedIndex and syncs
    	// the date and buttons for it.
    	viewFlipper.setDisplayedChild(selectedIndex);
    	dateText.setText(forecasts.get(selectedIndex).get("date"));
    	updateButtons(selectedIndex);
    }

}
