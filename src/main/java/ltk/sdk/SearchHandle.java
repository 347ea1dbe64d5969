package ltk.sdk;

import com.jalnetec.nb.LaneInformation2;

/** The handle of a search result listener: the search can be cancelled through it. */
public interface SearchHandle extends LaneInformation2 {
}
