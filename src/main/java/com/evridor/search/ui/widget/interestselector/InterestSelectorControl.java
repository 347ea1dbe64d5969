/*
 * Stores the user's chosen interests as JSON in private shared preferences and turns that JSON
 * into list items for the selector. Reads go through getUserSelectedInterests: the saved
 * attached-categories entry is parsed if one exists; otherwise the defaults come from the
 * "user_categories" entry, which is copied from a bundled asset on first use. Saves turn interests
 * back into the same JSON shape on one background thread that every instance shares. Added
 * interests and select-all requests go to an InterestSink, and picked interests go to the change
 * listener only when the array holds at least one.
 */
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

public class InterestSelectorControl
{
  private Context mContext;
  private InterestSelectorControl.InterestSink interestSink;
  private InterestSelectorControl.OnInterestChangedListener changedListener;
  SharedPreferences preferences;
  /**
   * Names taken from string resources in the constructor; parseInterests marks any entry with a
   * matching name, ignoring case, as not removable.
   */
  private String[] nonRemovableNames;
  /**
   * Static, so saves from every instance run one at a time in the order they were submitted.
   */
  private static final ExecutorService SAVE_EXECUTOR = Executors.newSingleThreadExecutor();
  
  InterestSelectorControl(Context context, LTKContext ltkContext, LocationProvider locationProvider)
  {
    this.mContext = context;
    this.nonRemovableNames = new String[] {this.mContext.getString(R.string.ltk_suk_bookmarks), this.mContext.getString(R.string.ltk_suk_things_todo) };
  }
  
  void setSearchCallback(SearchCallback callback)
  {
  }
  
  void setInterestSink(InterestSelectorControl.InterestSink sink)
  {
    this.interestSink = sink;
  }
  
  public void addInterest(Interest[] interests)
  {
    // With no sink set, the added interests are dropped without any error.
    if (this.interestSink != null)
      this.interestSink.accept(interests);
  }
  
  InterestListItem[] getUserSelectedInterests()
  {
    SharedPreferences sharedPreferences = getPreferences();
    // A null result means nothing was ever saved under this key, so the defaults are used instead;
    // a saved but empty list is still parsed and does not fall back.
    String json = sharedPreferences.getString("user_attached_categories", null);
    return json == null ? getDefaultInterests() : parseInterests(json);
  }
  
  InterestListItem[] getDefaultInterests()
  {
    // Called only to fill the cached preferences field, which the next line reads directly.
    getPreferences();
    String json = this.preferences.getString("user_categories", "");
    // On first use, with nothing stored or an empty string, the asset is copied into preferences
    // so later calls skip the asset read; a missing asset surfaces as a RuntimeException from
    // readAssetFile.
    if (json.equals(""))
    {
      json = readAssetFile("default_categories_brands.json");
      SharedPreferences.Editor editor = this.preferences.edit();
      editor.putString("user_categories", json);
      editor.apply();
    }
    return parseInterests(json);
  }
  
  private SharedPreferences getPreferences()
  {
    // Opened once in private mode and cached for all later reads and writes.
    if (this.preferences == null)
      this.preferences = this.mContext.getSharedPreferences("com.hurricane.preference.category", Context.MODE_PRIVATE);
    return this.preferences;
  }
  
  void notifyInterestSelected(Interest[] interests)
  {
    if (canNotify(interests))
      this.changedListener.onInterestSelected(interests);
  }
  
  private boolean canNotify(Interest[] interests)
  {
    // Null or empty arrays are never delivered to the listener.
    return (this.changedListener != null) && (interests != null) && (interests.length != 0);
  }
  
  void saveUserCategories(Interest[] interests)
  {
    saveInterests("user_categories", interests);
  }
  
  void saveAttachedCategories(Interest[] interests)
  {
    saveInterests("user_attached_categories", interests);
  }
  
  private void saveInterests(String key, Interest[] interests)
  {
    // The write runs on a background thread, in the order the saves were made, so a read made
    // right after a save may still see the old value.
    SAVE_EXECUTOR.execute(new InterestSaveTask(this, interests, key));
  }
  
  /**
   * Reads the whole asset into one string using the platform default charset; any failure is
   * rethrown unchecked, and both streams are closed in the finally block either way.
   */
  String readAssetFile(String fileName)
  {
    InputStream input = null;
    InputStreamReader reader = null;
    try
    {
      input = this.mContext.getAssets().open(fileName);
      reader = new InputStreamReader(input);
      StringBuilder builder = new StringBuilder();
      char[] buffer = new char[4096];
      int i;
      // read returns -1 at the end of the stream, and only the count of characters actually read
      // is appended each time.
      while ((i = reader.read(buffer)) != -1)
        builder.append(buffer, 0, i);
      return builder.toString();
    }
    catch (Exception e)
    {
      throw new RuntimeException(e);
    }
    finally
    {
      FileUtils.close(input);
      FileUtils.close(reader);
    }
  }
  
  public Interest[] getAllSelectedInterests()
  {
    InterestListItem[] items = getUserSelectedInterests();
    List interests = new ArrayList();
    for (InterestListItem item : items)
      interests.add(item.getInterest());
    return (Interest[])interests.toArray(new Interest[interests.size()]);
  }
  
  /**
   * Expects an object whose "interests" array holds entries with at least "name" and "type";
   * malformed JSON or a missing key throws a RuntimeException wrapping the JSONException.
   */
  InterestListItem[] parseInterests(String json)
  {
    try
    {
      JSONObject root = new JSONObject(json);
      JSONArray entries = root.getJSONArray("interests");
      List items = new ArrayList();
      for (int i = 0; i < entries.length(); i++)
      {
        JSONObject entry = entries.getJSONObject(i);
        InterestListItem item = new InterestListItem(this.mContext);
        item.setInterest(new Interest());
        String type = entry.getString("type");
        item.getInterest().setName(entry.getString("name"));
        // Only "categorie" entries must carry "code" and "icon"; "bookmark" keeps just its name,
        // and every other type becomes "brand".
        if (type.equals("categorie"))
        {
          item.getInterest().setType("categorie");
          item.getInterest().setCode(entry.getString("code"));
          item.getInterest().setIcon(entry.getString("icon"));
        }
        else if (type.equals("bookmark"))
        {
          item.getInterest().setType("bookmark");
        }
        else
        {
          item.getInterest().setType("brand");
        }
        // Names that match the list get setRemovable(false); all others keep whatever Interest
        // starts with.
        if (this.nonRemovableNames != null)
        {
          int j = this.nonRemovableNames.length;
          for (int k = 0; k < j; k++)
          {
            String name = this.nonRemovableNames[k];
            if (item.getInterest().getName().equalsIgnoreCase(name))
              item.getInterest().setRemovable(false);
          }
        }
        items.add(item);
      }
      return (InterestListItem[])items.toArray(new InterestListItem[items.size()]);
    }
    catch (JSONException e)
    {
      throw new RuntimeException(e);
    }
  }
  
  public void selectAllInterests()
  {
    // A sink must be set before this is called, since it is used here without a null check.
    this.interestSink.selectAll();
  }
  
  public void setOnInterestChangedListener(InterestSelectorControl.OnInterestChangedListener listener)
  {
    this.changedListener = listener;
  }

    /**
     * Receives the interests passed to addInterest and the requests made through
     * selectAllInterests.
     */
    abstract interface InterestSink
    {
      public abstract void accept(Interest[] interests);

      public abstract void selectAll();
    }

  /** Told the interests that the user picked. */
  public interface OnInterestChangedListener
  {
    void onInterestSelected(Interest[] interests);
  }

  /**
   * Builds the saved JSON in the same shape that parseInterests reads back: an "interests" array
   * of name, code, icon and type objects.
   */
  static class InterestSaveTask
    implements Runnable
  {
    final InterestSelectorControl control;
    final Interest[] interests;
    final String key;

    InterestSaveTask(InterestSelectorControl control, Interest[] interests, String key)
    {
      this.control = control;
      this.interests = interests;
      this.key = key;
    }
  
    @Override
    public void run()
    {
      JSONArray entries = new JSONArray();
      try
      {
        int i = this.interests.length;
        for (int j = 0; j < i; j++)
        {
          Interest interest = this.interests[j];
          JSONObject entry = new JSONObject();
          entry.put("name", interest.getName());
          entry.put("code", interest.getCode());
          entry.put("icon", interest.getIcon());
          entry.put("type", interest.getType());
          entries.put(entry);
        }
        // Uses the control's cached preferences field directly, so a read through getPreferences
        // must have run before the first save.
        SharedPreferences.Editor editor = this.control.preferences.edit();
        JSONObject root = new JSONObject();
        root.putOpt("interests", entries);
        editor.putString(this.key, root.toString());
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
      }
      catch (JSONException e)
      {
        throw new RuntimeException(e);
      }
    }
  }
}
