package ltk.sdk;

/**
 * A predicate interface that returns true if an item is accepted, false if the
 * item is rejected.
 * 
 * 
 * {@hide}
 */
public interface ItemPredicate {
	/**
	 * Returns true if the candidate item is acceptable.
	 * 
	 * @param candidate
	 *            the candidate
	 * @return true of the candidate item is acceptable
	 */
	public boolean accepts(SmsMessage candidate);
}
