/*
 * Declares what an area agent offers. Callers can look up AreaInfo, AreaData and bounds by
 * RequestKey or by cell id string, list, select, lock, remove and clear keys, and read display
 * texts and an AgentConfig. No implementation appears here, so the result for an unknown key or
 * cell id depends on the implementer.
 */
package ltk.sdk;

import com.jalnetec.nb.data.AreaData;
import com.jalnetec.nb.data.BoundingBox2;

public interface Agent {

  /**
   * Interface fields are implicitly public, static and final, so every implementer shares this one
   * constant.
   */
  public final String PREFIX = "[MM] ";

  public AreaInfo findArea(RequestKey key);

  public AreaInfo findArea(String cellId);

  public boolean isReady();

  public RequestKey[] findKeys(byte type, String value);

  public long getLastUpdated(String cellId);

  public boolean removeKey(RequestKey key);

  public AreaData getInfo(String cellId);

  public String getName(RequestKey key);

  public BoundingBox2 getBounds(String cellId);

  public BoundingBox2[] getBoundsList(String cellId);

  public String getLabel(RequestKey key);

  public String getDescription(RequestKey key);

  public RequestKey[] getKeys();

  public AreaInfo[] getAreas();

  public RequestKey getCurrentKey();

  /**
   * Returns an int position for the key; what an absent key yields depends on the implementation.
   */
  public int indexOf(RequestKey key);

  public String getTitle();

  public String getHeader();

  public String getSubtitle();

  public String getFooter();

  public String getNote();

  public String getDefaultName();

  public AgentConfig getConfig();

  public boolean isSelected(RequestKey key);

  public RequestKey[] getSelectedKeys();

  public boolean isLocked(RequestKey key);
  public RequestKey[] getLockedKeys();

  public boolean isEmpty();

  public boolean contains(RequestKey key);

  public void clear();

  public boolean isActive(RequestKey key);
}
