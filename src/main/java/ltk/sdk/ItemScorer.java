package ltk.sdk;

import com.jalnetec.nb.data.RoadSegment;

/**
 * This class is a helper class to segregate the logic that determines the relative weight of an item based
 * on certain criteria that may be enforced by the module that is requesting the scores.
 *
 */
public interface ItemScorer
{

	/**
	 * Assigns a weight to an item.
	 * 
	 * @param item the RoadSegment instance to evaluate
	 * @return the weight of the item
	 */
	public int score(RoadSegment item);
	
}
