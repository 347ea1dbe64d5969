package com.evridor.search.ui.widget.interestselector;

import android.content.SharedPreferences;

import com.evridor.search.ui.model.Interest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Background job that writes the interests under the given key as {"interests":[...]}, the same
 * shape parseInterests reads.
 */
class InterestSelectorControl$1
  implements Runnable
{
  final InterestSelectorControl control;
  final Interest[] interests;
  final String key;

  InterestSelectorControl$1(InterestSelectorControl paramInterestSelectorControl, Interest[] paramArrayOfInterest, String paramString)
  {
    this.control = paramInterestSelectorControl;
    this.interests = paramArrayOfInterest;
    this.key = paramString;
  }
  
  @Override
  public void run()
  {
    JSONArray localJSONArray = new JSONArray();
    try
    {
      Interest[] arrayOfInterest = this.interests;
      int i = arrayOfInterest.length;
      for (int j = 0; j < i; j++)
      {
        Interest localInterest = arrayOfInterest[j];
        JSONObject localJSONObject1 = new JSONObject();
        localJSONObject1.put("name", localInterest.getName());
        localJSONObject1.put("code", localInterest.getCode());
        localJSONObject1.put("icon", localInterest.getIcon());
        localJSONObject1.put("type", localInterest.getType());
        localJSONArray.put(localJSONObject1);
      }
      // Uses the control's preferences field directly, so getPreferences must have run before any
      // save.
      SharedPreferences.Editor localEditor = this.control.preferences.edit();
      JSONObject localJSONObject2 = new JSONObject();
      localJSONObject2.putOpt("interests", localJSONArray);
      localEditor.putString(this.key, localJSONObject2.toString());
      // apply() updates the in-memory values at once and writes to disk in the background.
      localEditor.apply();
    }
    catch (JSONException localJSONException)
    {
      throw new RuntimeException(localJSONException);
    }
  }
}
