/*
 * Loads a fixed list of interests from a bundled JSON asset, and turns live keyword-search
 * suggestions into brand interests for the add-interest screen. readAssetFile feeds loadInterests,
 * and getInterestItems wraps its result into list items. searchSuggestions runs a search whose
 * callback passes the mapped results to resultListener. Picks from the grids or the suggestion
 * popup come back through onInterestSelected and go to the outside listener. resultListener must
 * be set before a search completes; the selection listener is optional.
 */
package com.evridor.search.ui.widget.addinterest;

import android.content.Context;

import com.evridor.common.LTKContext;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.common.OnInterestSelectedListener;
import com.evridor.search.ui.internal.search.SearchCallback;
import com.evridor.search.ui.internal.search.SearchHelper;
import com.evridor.search.ui.internal.search.SearchResult;
import com.evridor.search.ui.internal.search.params.KeywordSearchParams;
import com.evridor.search.ui.internal.utils.FileUtils;
import com.evridor.search.ui.internal.views.InterestListItem;
import com.evridor.search.ui.model.Interest;
import com.evridor.search.ui.model.Suggestion;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddInterestControl 
{	
	private Context mContext;
	private LocationProvider locationProvider;
	private LTKContext ltkContext;
	private OnInterestSelectedListener interestListener;
	/**
	 * Sized to 20 here only so that the constructor can use this length for its copy.
	 */
	private Interest[] interests  = new Interest[20];
	InterestsCallback resultListener;
	
	AddInterestControl(Context context, LTKContext ltkContext, LocationProvider locationProvider)
	{
		this.locationProvider = locationProvider;
		this.ltkContext = ltkContext;
		this.mContext = context;
		// copyOfRange keeps the first 20 parsed interests; with fewer, say 12, entries 12 to 19
		// are null. A missing or malformed asset makes the constructor throw.
		this.interests = Arrays.copyOfRange(loadInterests(), 0, interests.length);
	}
	
	/**
	 * Reads the "interests" array, where each entry needs "type" and "name", and "categorie"
	 * entries also need "code" and "icon". A missing key raises JSONException, which is rethrown
	 * unchecked. Types other than "categorie" and "bookmark" become brands.
	 */
	private Interest[] loadInterests()
	{
		String content = null;
		Interest interest = null;
		List<Interest> interests = new ArrayList<Interest>();
			
		try 
		{
			content = readAssetFile("all_categories_brands.json");
			
			JSONObject jsonObject = new JSONObject(content);
			JSONArray interestsJSON = jsonObject.getJSONArray("interests");
			for(int i=0; i<interestsJSON.length(); i++)
			{
				JSONObject interestJSON = interestsJSON.getJSONObject(i);
				interest = new Interest();
				
				String type = interestJSON.getString("type");
				interest.setName(interestJSON.getString("name"));

				// The literal equals AddInterestView.CATEGORY, which the view compares against
				// when it splits items into grids.
				if(type.equals("categorie"))
				{
					interest.setType(AddInterestView.CATEGORY);
					interest.setCode(interestJSON.getString("code"));
					interest.setIcon(interestJSON.getString("icon"));
				}
				else if(type.equals("bookmark"))
				{
					interest.setType(AddInterestView.BOOKMARK);
				}
				else
				{
					interest.setType(AddInterestView.BRAND);
				}
				interests.add(interest);
			}
			return interests.toArray(new Interest[0]);
		} 
		catch (JSONException e) 
		{
			throw new RuntimeException(e);
		}
	}

	private String readAssetFile(String filename) 
	{
		InputStream inputStream = null;
		InputStreamReader reader = null;
		
		try {
			inputStream = mContext.getAssets().open(filename);
			reader = new InputStreamReader(inputStream);
			
			// available() only sizes the buffer, and the loop reads until the end of the stream.
			// The floor of 1 keeps the buffer nonempty when available() reports 0, so read can
			// still make progress.
			char[] inputBuffer= new char[Math.max(inputStream.available(), 1)];
			StringBuilder content = new StringBuilder();
			int count;
			while ((count = reader.read(inputBuffer)) != -1) {
				content.append(inputBuffer, 0, count);
			}

			return content.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		finally {
			FileUtils.close(inputStream);
			FileUtils.close(reader);
		}
	}
	
	void setResultListener(InterestsCallback callback)
	{
		this.resultListener = callback;
	}
	
	InterestListItem[] getInterestItems()
	{
		// Parses the asset again on every call, so each call returns new item views.
		Interest[] interests = loadInterests();
		InterestListItem item = null;
		List<InterestListItem> interestItems = new ArrayList<InterestListItem>();
		
		for(Interest i: interests)
		{
			item = new InterestListItem(mContext.getApplicationContext());
			item.setInterest(i);
			interestItems.add(item);
		}
		return interestItems.toArray(new InterestListItem[interests.length]);
	}
	
	/**
	 * Searches for suggestions match the passed query text
	 * 
	 * @param query
	 *            Query text to search for
	 */
	void searchSuggestions(String query)
	{
		// The callback runs when the search finishes. Each suggestion's first line becomes the
		// name of a new brand interest, with no code or icon.
		KeywordSearchParams searchParams = new KeywordSearchParams(new SearchCallback()
        {
            public void onSearchResult(SearchResult searchResult) 
            {
                super.onSearchResult(searchResult);
                
                Suggestion[] suggestions = searchResult.getSuggestions();
                
                List<Interest> interests = new ArrayList<Interest>();
                for(Suggestion suggestion: suggestions)
                {
                	Interest interest = new Interest();
                	interest.setName(suggestion.getLine1());
                	interest.setType(AddInterestView.BRAND);
                	interests.add(interest);
                }
                // Throws if setResultListener was never called.
                resultListener.onInterestsFound(interests.toArray(new Interest[0]));
            }
        });
		searchParams.setKeyword(query);
		SearchHelper.searchInterestSuggestions(ltkContext, locationProvider, searchParams);
	}
	
	/**
	 * The selection is silently dropped when no listener is set.
	 */
	void onInterestSelected(Interest... interest)
	{
		if(interestListener != null)
		{
			interestListener.onInterestSelected(interest);
		}
	}
	
    public void setOnInterestSelectedListener(OnInterestSelectedListener listener) 
    {
		interestListener = listener;
	}
}
