/*
 * Remembers the last search key, item list and result with the time the result was stored, so
 * callers can ask isChanged whether a new key and item list differ before reusing getCachedResult.
 * One instance is created on demand and registered with CompressionFactory as a lifecycle
 * listener; a lifecycle event of 1 drops it so the next getInstance builds a fresh one.
 */
package ltk.sdk;

import com.jalnetec.nb.UnifiedMapConfigManager;

import java.util.Vector;

public class ResultCache implements UnifiedMapConfigManager, com.jalnetec.nb.LifecycleListener
{
  private static ResultCache instance = null;
  private Vector cachedItems = null;
  private PositionedItem cachedKey = null;
  private Fix cachedResult = null;
  private long timestamp = 0L;
  
  public static ResultCache getInstance()
  {
    if(instance == null)
    {
      instance = new ResultCache();
      CompressionFactory.getInstance().addListener(instance);
    }
    return instance;
  }
  
  // True when both lists are null, or the sizes are equal and each cached item compares equal to the new item at the same index.
  private boolean itemsMatch(Vector items1, Vector items2)
  {
    boolean flag = false;
    if(items1 == null || cachedItems == null)
    {
      flag = items1 == cachedItems;
    }
    else
    {
      if(items1.size() == cachedItems.size())
      {
        flag = true;
        Attribute attr1;
        Attribute attr2;
        
        // Keys are compared with compareTo, so items with equal keys count as equal even if other
        // fields differ.
        for(int i = 0, size = cachedItems.size(); i < size && flag; ++i)
        {
          attr1 = (Attribute)items2.elementAt(i);
          attr2 = (Attribute)items1.elementAt(i);
          if(attr1.getKey().compareTo(attr2.getKey()) == 0)
            flag = true;
          else
            flag = false;
          
        }
        
      }
      else
      {
        flag = false;
      }
    }
    return flag;
  }
  
  /**
   * True when either fix is null or radius, latitude or longitude differ, so a null always counts
   * as a change.
   */
  private boolean positionsDiffer(PositionFix positionfix1, PositionFix positionfix2)
  {
    return positionfix1 == null || 
        positionfix2 == null || 
        positionfix1.getRadius() != positionfix2.getRadius() || 
        positionfix1.getLongitude() != positionfix2.getLongitude() || 
        positionfix1.getLatitude() != positionfix2.getLatitude();
  }
  
  /**
   * Same rule for box fixes, comparing the four corner coordinates.
   */
  private boolean fixesDiffer(Fix2 fix1, Fix2 fix2)
  {
    return fix1 == null || 
           fix2 == null || 
           fix1.getTopLeftLatitude() != fix2.getTopLeftLatitude() || 
           fix1.getBottomRightLongitude() != fix2.getBottomRightLongitude() || 
           fix1.getBottomRightLatitude() != fix2.getBottomRightLatitude() || 
           fix1.getTopLeftLongitude() != fix2.getTopLeftLongitude();
  }
  
  public void setCachedItems(Vector vector)
  {
    cachedItems = vector;
  }
  
  /**
   * The timestamp records when this result was stored and is cleared to 0 by reset.
   */
  public void setCachedResult(Fix fix)
  {
    cachedResult = fix;
    timestamp = System.currentTimeMillis();
  }
  
  public void setCachedKey(PositionedItem positioneditem)
  {
    cachedKey = positioneditem;
  }
  
  @Override
  public void onLifecycleEvent(short s)
  {
    if(s == 1)
      instance = null;
  }
  
  /**
   * A null item list while items are cached clears the cached items and reports a change.
   * Otherwise the three-part condition holds only when both the new and the cached key are
   * non-null, so e.g. a null new key always reports a change. With two keys, geometry is compared
   * by key type, and equal geometry still counts as changed unless the item lists match.
   */
  public boolean isChanged(PositionedItem positioneditem, Vector vector)
  {
    boolean flag = true;
    if(vector == null    && cachedItems != vector)
    {
      cachedItems = vector;
    }
    else
    {
      if((positioneditem != null || cachedKey != positioneditem) && (positioneditem != null || cachedKey == null) && (positioneditem == null || cachedKey != null))
      {
        if(PositionFix.class.isInstance(positioneditem))
          flag = positionsDiffer((PositionFix)positioneditem, (PositionFix)cachedKey);
        else
          flag = fixesDiffer((Fix2)positioneditem, (Fix2)cachedKey);
        if(!flag)
          flag = !itemsMatch(vector, cachedItems);
      }
      else
      {
        flag = true;
      }
    }
    return flag;
  }
  
  public Fix getCachedResult()
  {
    return cachedResult;
  }
  
  public long getTimestamp()
  {
    return timestamp;
  }
  
  public void reset()
  {
    cachedItems = null;
    cachedKey = null;
    cachedResult = null;
    timestamp = 0L;
  }
}
