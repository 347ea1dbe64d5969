package ltk.sdk;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * All methods lock on this instance, so adds, removals and the weight sum do not interleave.
 */
public class UsageTracker {

	/** Purpose of this class is to cache the access weights
	 *
	 */
	public UsageTracker() {
		this.weights = new Hashtable();
        this.exclusions = new Hashtable();
	}

	private Hashtable weights;

    private Hashtable exclusions;

	/**
	 * Honest attempt to make this thread safe.
	 * @return total weight of all items in collections
	 */
	public synchronized long totalWeight() {
		long total = 0;
        Enumeration vals = weights.elements();
        while (vals.hasMoreElements()) {
            total += ((Long)vals.nextElement()).longValue();
        }
		return total;
	}

	/**
	 * Honest attempt to make this thread safe.
	 * @param ck 
	 */
	public synchronized void remove(RequestKey ck) {
        weights.remove(ck);
	}
	
	/**
	 * 
	 * @param ck
	 * @param value 
	 */
	public synchronized void add(RequestKey ck, long value) {
        /**
         * If our object is similar to an item in excluded list
         * don't add it to the watched list
         */
        if(!exclusions.containsKey(StringUtil2.normalize(ck.getType()))){
            // Adding a key again replaces its previous weight.
            weights.put(ck, new Long(value));
        }
	}

    /**
     * Remove any existing matching elements and prepare to maintain a copy of new request types.
     * @param requestTypes
     */
    public synchronized void setExclusions(String[] requestTypes) {

            // Replaces the whole exclusion set; weights already recorded are left in place.
            exclusions.clear();
            for (int i = 0; i < requestTypes.length; i++) {
                exclusions.put(StringUtil2.normalize(requestTypes[i]), "");
            }            
    }

    /**
     * Honest attempt to make this thread safe.
     * @param requestTypes
     */
    public synchronized void removeExcluded(String[] requestTypes) {
        if (requestTypes == null || requestTypes.length == 0)
            return;

            Enumeration weight_keys = weights.keys();
            while(weight_keys.hasMoreElements())
            {
                RequestKey _key = (RequestKey)weight_keys.nextElement();
                String _type = StringUtil2.normalize(_key.getType());
                boolean found=false;
                for(int i=0;i<requestTypes.length;i++){
                    // Both the given types and each key's type are normalized before they are
                    // compared.
                    if(StringUtil2.normalize(requestTypes[i]).equals(_type))
                    {                    
                        found=true;
                        break;
                    }
                }
                
                if(found)
                    weights.remove(_key);
            }
            
    }
}
