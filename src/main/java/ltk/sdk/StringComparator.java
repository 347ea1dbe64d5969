package ltk.sdk;

/**
 * Compare Strings.  
 */

public class StringComparator implements ElementComparator {
	
    /** 
     * Compares Strings.  
     * 
     * @param s1
     * @param s2
     *   
     * @return 0 if they are equal, a negative value if s1 is lexicographically smaller than s2,
     * a positive value if s1 is lexicographically greater than s2.
     */
    private int compareStrings(String s1, String s2) {
        return  s1.compareTo(s2);
    }

    /**
     * {@inheritDoc} 
     */
    @Override
	public int compare(Object o1, Object o2) {
		// Both arguments must be non-null Strings, or this throws. Ordering is by UTF-16 code
		// unit, so case matters: "B" sorts before "a".
		return compareStrings((String)o1, (String)o2);
	}
}
