/*
 * Shows a weather search result: the current conditions at the top and a list of forecasts below.
 * onCreate either wraps the intent's cache key in a LookupResult and calls handleResult directly,
 * or posts a SearchRunnable to the handler. handleResult walks the cached result down to its
 * weather condition, fills details, title and forecasts, and reports the outcome only by sending
 * MSG_SUCCESS or MSG_FAILED to the handler. showResultView builds the screen from those fields and
 * runs again on each orientation change. onCreateDialog supplies the refresh, progress and error
 * dialogs.
 */
package com.jalnetec.app.atlasbook.search;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.CacheEntry;
import com.jalnetec.app.atlasbook.core.ErrorMessages;
import com.jalnetec.app.atlasbook.core.lookup.LookupResult;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.DialogFactory;
import com.jalnetec.app.util.DialogUtil;
import com.jalnetec.app.util.ErrorDialog;
import com.jalnetec.nb.NBException;
import com.jalnetec.nb.data.WeatherCondition;
import com.jalnetec.nb.data.WeatherPOI;
import com.jalnetec.nb.data.WeatherPlace;
import com.jalnetec.nb.search.weather.WeatherSearchInformation;
import com.vznavigator.Tablet.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

public class WeatherResultActivity extends WeatherBaseActivity
{
    ProgressDialog progressDialog;
    NBException lastException;
    Handler handler;
    private static final int MSG_SUCCESS = 0;
    /**
     * MSG_FAILED and DIALOG_ERROR share the value 2 but live in different spaces: one is a handler
     * message, the other a dialog id.
     */
    private static final int MSG_FAILED = 2;
    private static final int DIALOG_PROGRESS = 1;
    private static final int DIALOG_ERROR = 2;
    
    /**
     * -999 until handleResult reads a key from a LookupResult; handleResult treats -999 and -1 as
     * no result, and onKeyDown sends whatever value it holds.
     */
    int cacheKey = -999;
    
    /**
     * Expects at least two elements with a LookupResult at index 1; index 0 is never read. Each
     * path sends exactly one message, and MSG_SUCCESS only when the cache entry, results table,
     * result, POI, place and condition are all present.
     */
    void handleResult(Object[] result)
    {
        if(result == null || (result != null && result.length < 2))
        	handler.sendEmptyMessage(MSG_FAILED);
        else if ( result[1] instanceof LookupResult )
        {
    			LookupResult lookupResult = ( LookupResult ) result[1];
            cacheKey = lookupResult.getCacheKey();
            if (cacheKey == -1
            		|| cacheKey == -999)
            {
            		handler.sendEmptyMessage(MSG_FAILED);
            }
            else
            {
            		// get results from the cache manager
                CacheEntry cache = AppContext.getInstance(this).getCacheManager().getEntry(cacheKey);
                
               if (cache == null)
               		handler.sendEmptyMessage(MSG_FAILED);
               else
               {
               		Hashtable results = cache.getResults();
               		if (results == null)
            			handler.sendEmptyMessage(MSG_FAILED);
               		else
                   {
                	       // Hashtable lookup under the Integer key 0, not a list position; an
                	       // empty table yields null and so a failure.
                	       WeatherSearchInformation result_0 = (WeatherSearchInformation) results.get(0);
                 	      if (result_0 == null)
                 	      		handler.sendEmptyMessage(MSG_FAILED);
                 	      else
                 	      {
                    	        WeatherPOI weatherPoi = result_0.getWeatherPOI();
                    	        if (weatherPoi == null)
                 	      			handler.sendEmptyMessage(MSG_FAILED);
                    	        else
                    	        {
                    	           WeatherPlace weatherPlace = weatherPoi.getWeatherPlace();
                    	           if (weatherPlace == null)
                 	      			handler.sendEmptyMessage(MSG_FAILED);
                    	           else
                    	           {
                    	               WeatherCondition weatherCondition = weatherPlace.getWeatherCondition();
                    	              if (weatherCondition == null)
                 	      			handler.sendEmptyMessage(MSG_FAILED);
                    	              else
                    	              {
                    	                   // details holds the current conditions only; unlike the
                    	                   // detail screen it is not added to forecasts, so the
                    	                   // list shows just what fillForecasts puts there.
                    	                   details = new HashMap<String,String>();
                    	                   fillCondition(weatherCondition);
                    	                   title = getIntent().getStringExtra("SEARCH_WEATHER_LOCTEXT");
                    	                   forecasts = new ArrayList<HashMap<String,String>>();
                    	                   fillForecasts(result_0.getWeatherPOI().getWeatherPlace());
                    	                   handler.sendEmptyMessage(MSG_SUCCESS);         	                   
                    	              }
                    	           }
                        	    }
                 	      }
                    }
               }            
       		}
        }
        else
        	handler.sendEmptyMessage(MSG_FAILED);
    }
    
    void showResultView(int column)
    {
        // Clearing the window background leaves the new content view to draw the whole screen.
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.weatherview);
		DialogUtil.initLayout(this, R.id.weather_container_parent);
		
        TextView titleText = (TextView) findViewById(R.id.title_text);
        // Adds one space only when the title lacks it, so rebuilds on rotation do not stack
        // spaces.
        if (title == null || !title.endsWith(" "))
            title += " ";
        titleText.setText(title);
 
        // false keeps the date visible on this panel; the three degree strings must parse as
        // floats.
        WeatherMainView weatherMainView = new WeatherMainView(this, details.get("date"),
        Float.parseFloat(details.get("current_degree")), Float.parseFloat(details.get("high_degree")),
		Float.parseFloat(details.get("low_degree")), loadTimedIcon(details.get("condition_code"), "_big", details.get("update_hour")), details.get("condition"), false);
        //add the WeatherMainView
        LinearLayout weatherMainLayout = (LinearLayout) findViewById(R.id.weather_main_container);
        weatherMainLayout.addView(weatherMainView,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// A click on the today container goes to TodayClickListener, which receives this activity.
		weatherMainLayout.setOnClickListener(new TodayClickListener(this));
        
		//forecast list
		ListView weatherList=(ListView)findViewById(R.id.weather_list);
		weatherList.requestFocus();
		ForecastListAdapter forecastAdapter = new ForecastListAdapter(this,this, forecasts); 
		weatherList.setAdapter( forecastAdapter );
		// A transparent cache colour hint stops the list painting a solid colour behind its rows
		// while it scrolls.
		weatherList.setCacheColorHint(Color.TRANSPARENT);
		weatherList.setOnItemClickListener( new ForecastItemClickListener(this) );
    }
		
    @Override
    public final void onConfigurationChanged(Configuration newConfig)
    {
        // Both orientations rebuild the same view; before handleResult has filled details or
        // forecasts nothing is rebuilt, and super runs after the new layout is in place.
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
        	if (details != null || forecasts != null) {
        		showResultView(0);
        	}
        }
        else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
        	if (details != null || forecasts != null) {
        		showResultView(0);
        	}
        }
        super.onConfigurationChanged(newConfig);
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        CommonUtils.setupActivity(this);
        
        // Created before handleResult can run, since handleResult sends every outcome to it.
        handler = new ResultHandler(this);
		
        if(getIntent().getExtras() != null)
        {
			int key = getIntent().getIntExtra("KEY_OF_CACHE", 0);

			if(key != 0)
			{
				// The Integer 0 fills the unread first slot; returning here skips the search, as
				// the result already sits in the cache.
				handleResult(new Object[]{Integer.valueOf(0), new LookupResult(key)});
				return;
			}
        }
        // Without a usable key, the search is queued on the handler instead of running inside
        // onCreate.
        handler.post(new SearchRunnable(this));
    }

    @Override
    public final Dialog onCreateDialog(int id)
    {
        AlertDialog dialog = null;

        switch (id)
        {
            case 3927450:
            {
                dialog = DialogUtil.createRefreshDialog( this );
                break;
            }
          
            case DIALOG_PROGRESS:
            {
              // The dialog is kept in progressDialog; its dismiss and cancel listeners both
              // receive this activity.
              progressDialog = DialogFactory.createProgressDialog(this, null);
                progressDialog.setMessage(getString(R.string.IDS_DOWNLOADING_RESULTS)
                        + getString(R.string.IDS_ELLIPSIS));
                progressDialog.setIndeterminate(true);
                progressDialog.setOnDismissListener(new ProgressDismissListener(this));
                progressDialog.setOnCancelListener(new ProgressCancelListener(this));
                dialog = progressDialog;
                break;
            }

            case DIALOG_ERROR:
            {
            	    String errMsg = null;
            	    // With no stored exception the message is the plain no-results text; otherwise
            	    // ErrorMessages turns the exception into text.
            	    if (lastException == null)
            	    		errMsg =  getString(R.string.IDS_NO_RESULTS_FOUND);
            	    else
            	    		errMsg = ErrorMessages.getMessage(lastException);
            	    
                dialog = new ErrorDialog(this,
            	    		new ErrorDialogListener(this), errMsg );
                break;
            }
        }

        return dialog;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Enter triggers with any focus, but D-pad centre only while the today view has focus; the
    	// dispatch sends cacheKey, 0 and title, and the key still goes on to the default handling.
    	if (event.getAction() == KeyEvent.ACTION_DOWN
    			&& (keyCode == KeyEvent.KEYCODE_ENTER	
    				|| (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && getCurrentFocus() == findViewById(R.id.weather_main_today_view)))) {
            AppContext.getInstance(this).dispatch(8052, new Object[]{cacheKey,0,title}, null);	            
        }
    	return super.onKeyDown(keyCode, event);
    }
}
