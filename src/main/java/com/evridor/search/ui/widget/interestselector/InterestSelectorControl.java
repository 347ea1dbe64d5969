package com.evridor.search.ui.widget.interestselector;

import com.evridor.search.ui.R;
import android.content.Context;
import android.content.SharedPreferences;

import com.evridor.common.LTKContext;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.internal.search.SearchCallback;
import com.evridor.search.ui.internal.utils.FileUtils;
import com.evridor.search.ui.internal.views.InterestListItem;
import com.evridor.search.ui.model.Interest;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the user's interest lists as JSON in shared preferences and passes interests and
 * selection events on to a sink and a listener.
 */
public class InterestSelectorControl
{
  private Context mContext;
  private InterestSelectorControl.InterestSink interestSink;
  private InterestSelectorControl.OnInterestChangedListener changedListener;
  SharedPreferences preferences;
  private String[] nonRemovableNames;
  private static final ExecutorService SAVE_EXECUTOR = Executors.newSingleThreadExecutor();
  
  InterestSelectorControl(Context paramContext, LTKContext paramLTKContext, LocationProvider paramLocationProvider)
  {
    this.mContext = paramContext;
    // Any parsed interest whose name matches one of these strings, ignoring case, is marked
    // non-removable.
    this.nonRemovableNames = new String[] {this.mContext.getString(R.string.ltk_suk_bookmarks), this.mContext.getString(R.string.ltk_suk_things_todo) };
  }
  
  void setSearchCallback(SearchCallback paramSearchCallback)
  {
  }
  
  void setInterestSink(InterestSelectorControl.InterestSink paramInterestSink)
  {
    this.interestSink = paramInterestSink;
  }
  
  public void addInterest(Interest[] paramArrayOfInterest)
  {
    if (this.interestSink != null)
      this.interestSink.accept(paramArrayOfInterest);
  }
  
  InterestListItem[] getUserSelectedInterests()
  {
    SharedPreferences sharedPreferences = getPreferences();
    String str = sharedPreferences.getString("user_attached_categories", null);
    // Until an attached list has been saved, the default list is returned instead.
    InterestListItem[] arrayOfInterestListItem = str == null ? getDefaultInterests() : parseInterests(str);
    return arrayOfInterestListItem;
  }
  
  InterestListItem[] getDefaultInterests()
  {
    // Called only to initialise the preferences field that the next line reads directly.
    getPreferences();
    String str = this.preferences.getString("user_categories", "");
    // On first use the bundled asset is copied into preferences, so later calls read the stored
    // copy instead of the asset.
    if (str.equals(""))
    {
      str = readAssetFile("default_categories_brands.json");
      SharedPreferences.Editor localEditor = this.preferences.edit();
      localEditor.putString("user_categories", str);
      localEditor.apply();
    }
    return parseInterests(str);
  }
  
  private SharedPreferences getPreferences()
  {
    // Opened once in mode 0 (private) and cached for all later reads and writes.
    if (this.preferences == null)
      this.preferences = this.mContext.getSharedPreferences("com.hurricane.preference.category", 0);
    return this.preferences;
  }
  
  void notifyInterestSelected(Interest[] paramArrayOfInterest)
  {
    // Nothing is sent while no listener is set, or when the array is null or empty.
    if (canNotify(paramArrayOfInterest))
      this.changedListener.onInterestSelected(paramArrayOfInterest);
  }
  
  private boolean canNotify(Interest[] paramArrayOfInterest)
  {
    return (this.changedListener != null) && (paramArrayOfInterest != null) && (paramArrayOfInterest.length != 0);
  }
  
  void saveUserCategories(Interest[] paramArrayOfInterest)
  {
    saveInterests("user_categories", paramArrayOfInterest);
  }
  
  void saveAttachedCategories(Interest[] paramArrayOfInterest)
  {
    saveInterests("user_attached_categories", paramArrayOfInterest);
  }
  
  private void saveInterests(String paramString, Interest[] paramArrayOfInterest)
  {
    // The write runs on a background thread, in the order the saves were made, so a read made
    // right after a save may still see the old value.
    SAVE_EXECUTOR.execute(new InterestSaveTask(this, paramArrayOfInterest, paramString));
  }
  
  String readAssetFile(String paramString)
  {
    InputStream localInputStream = null;
    InputStreamReader localInputStreamReader = null;
    try
    {
      localInputStream = this.mContext.getAssets().open(paramString);
      localInputStreamReader = new InputStreamReader(localInputStream);
      StringBuilder localStringBuilder = new StringBuilder();
      char[] arrayOfChar = new char[4096];
      int i;
      while ((i = localInputStreamReader.read(arrayOfChar)) != -1)
        localStringBuilder.append(arrayOfChar, 0, i);
      String str1 = localStringBuilder.toString();
      return str1;
    }
    catch (Exception localException)
    {
      // Any read failure, including a missing asset, is rethrown unchecked.
      throw new RuntimeException(localException);
    }
    finally
    {
      FileUtils.close(localInputStream);
      FileUtils.close(localInputStreamReader);
    }
  }
  
  public Interest[] getAllSelectedInterests()
  {
    InterestListItem[] arrayOfInterestListItem = getUserSelectedInterests();
    List localList = new ArrayList();
    for (InterestListItem localInterestListItem : arrayOfInterestListItem)
      localList.add(localInterestListItem.getInterest());
    return (Interest[])localList.toArray(new Interest[localList.size()]);
  }
  
  /**
   * Expects {"interests":[{...}]} with "name" and "type" on every entry. "code" and "icon" are
   * read only for type "categorie". Any type other than "categorie" or "bookmark" becomes "brand".
   * Malformed JSON or a missing key is rethrown unchecked.
   */
  InterestListItem[] parseInterests(String paramString)
  {
    try
    {
      JSONObject localJSONObject1 = new JSONObject(paramString);
      JSONArray localJSONArray = localJSONObject1.getJSONArray("interests");
      List localList = new ArrayList();
      for (int i = 0; i < localJSONArray.length(); i++)
      {
        JSONObject localJSONObject2 = localJSONArray.getJSONObject(i);
        InterestListItem localInterestListItem = new InterestListItem(this.mContext);
        localInterestListItem.setInterest(new Interest());
        String str = localJSONObject2.getString("type");
        localInterestListItem.getInterest().setName(localJSONObject2.getString("name"));
        if (str.equals("categorie"))
        {
          localInterestListItem.getInterest().setType("categorie");
          localInterestListItem.getInterest().setCode(localJSONObject2.getString("code"));
          localInterestListItem.getInterest().setIcon(localJSONObject2.getString("icon"));
        }
        else if (str.equals("bookmark"))
        {
          localInterestListItem.getInterest().setType("bookmark");
        }
        else
        {
          localInterestListItem.getInterest().setType("brand");
        }
        if (this.nonRemovableNames != null)
        {
          int j = this.nonRemovableNames.length;
          for (int k = 0; k < j; k++)
          {
            String str2 = this.nonRemovableNames[k];
            if (localInterestListItem.getInterest().getName().equalsIgnoreCase(str2))
              localInterestListItem.getInterest().setRemovable(false);
          }
        }
        localList.add(localInterestListItem);
      }
      return (InterestListItem[])localList.toArray(new InterestListItem[localList.size()]);
    }
    catch (JSONException localJSONException)
    {
      throw new RuntimeException(localJSONException);
    }
  }
  
  public void selectAllInterests()
  {
    // Requires a sink to have been set, whereas addInterest does nothing without one.
    this.interestSink.selectAll();
  }
  
  public void setOnInterestChangedListener(InterestSelectorControl.OnInterestChangedListener paramOnInterestChangedListener)
  {
    this.changedListener = paramOnInterestChangedListener;
  }

    /**
     * Receives interests added through the control, and select-all requests.
     */
    abstract interface InterestSink
    {
      public abstract void accept(Interest[] paramArrayOfInterest);

      public abstract void selectAll();
    }

  /** Told the interests that the user picked. */
  public interface OnInterestChangedListener
  {
    void onInterestSelected(Interest[] interests);
  }

  /**
   * Background job that writes the interests under the given key as {"interests":[...]}, the same
   * shape parseInterests reads.
   */
  static class InterestSaveTask
    implements Runnable
  {
    final InterestSelectorControl control;
    final Interest[] interests;
    final String key;

    InterestSaveTask(InterestSelectorControl paramInterestSelectorControl, Interest[] paramArrayOfInterest, String paramString)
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
}
