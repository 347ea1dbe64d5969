package ltk.sdk;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * In-memory key/value cache behind GlobalCache. An entry may carry a timeout in milliseconds
 * (0 = never expires) and may be pinned (kept by a clear that spares pinned entries).
 */
final class ObjectCache
{
  private static final class Entry
  {
    final Object value;
    final long expiresAt; // 0 = never
    final boolean pinned;

    Entry(Object value, long timeout, boolean pinned)
    {
      this.value = value;
      this.expiresAt = timeout > 0 ? System.currentTimeMillis() + timeout : 0L;
      this.pinned = pinned;
    }

    boolean expired(long now)
    {
      return expiresAt != 0L && now >= expiresAt;
    }
  }

  private final Map<String, Entry> entries = new HashMap<String, Entry>();

  synchronized void put(String key, Object value, long timeout, boolean pinned)
  {
    entries.put(key, new Entry(value, timeout, pinned));
  }

  /** The value, or null when absent; an expired entry is removed. */
  synchronized Object getEntry(String key)
  {
    Entry e = entries.get(key);
    if (e == null) {
      return null;
    }
    if (e.expired(System.currentTimeMillis())) {
      entries.remove(key);
      return null;
    }
    return e.value;
  }

  /** The value, or null when absent or expired; changes nothing. */
  synchronized Object getValue(String key)
  {
    Entry e = entries.get(key);
    return e == null || e.expired(System.currentTimeMillis()) ? null : e.value;
  }

  /** Removes every entry, or (all == false) every entry that is not pinned. */
  synchronized void clear(boolean all)
  {
    if (all) {
      entries.clear();
      return;
    }
    for (Iterator<Entry> it = entries.values().iterator(); it.hasNext();) {
      if (!it.next().pinned) {
        it.remove();
      }
    }
  }

  /** Removes the expired entries. */
  synchronized void purge()
  {
    long now = System.currentTimeMillis();
    for (Iterator<Entry> it = entries.values().iterator(); it.hasNext();) {
      if (it.next().expired(now)) {
        it.remove();
      }
    }
  }

  /** Nothing to write: the entries live in memory only. */
  void flush()
  {
  }
}
