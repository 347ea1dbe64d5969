package com.jalnetec.nb.navigation.internal;

import java.util.Hashtable;
import java.util.Vector;

import ltk.sdk.ElementComparator;
import ltk.sdk.HeapSorter;

/**
 * Combines consecutive phrases whose joined form is found in a lookup table. 
 *
*/
public class PhraseCombiner {

	/**
	 * Lookup table of joined phrases. 
	 */
	private Hashtable phraseTable = null;

	/**
	 * Helper class to hold begin and length of a range. 
	 */
	static class Range {
		
		public Range(int begin, int length) {
			this.begin = begin;
			this.length = length;
		}

		@Override
		public String toString() {
			return "Range [begin=" + begin + ", length=" + length + "]";
		}
		
		/**
		 * begin index of the range. 
		 */
		public int begin;
		
		/**
		 * length of the range. 
		 */
		public int length;
		
	}
	
	
	/**
	 * Returns a range which has longest subsequent match. 
	 * @param phrases array of phrases. 
	 * @param begin begin index. 
	 * @param length length of the searched range. 
	 * @return Range
	 */
	private Range findLongestMatch(String[] phrases, int begin, int length) {

		// Longest window first, and leftmost within each length. So with keys "one+two" and
		// "two+three", the input one,two,three yields one+two then three.
		for (int len = length; len > 0; len--) {

			for (int index = begin; index < begin + length; index++) {
				String key;
				// Skips windows that would run past the range. For example, begin 0, length 5, len
				// 3, index 3: the last token would be 5, so it is skipped.
				if (index + len - 1 >= begin + length) {
					continue;
				}
				key = joinTokens(phrases, index, len);
				if (phraseTable.containsKey(key)) {
					return new Range(index, len);
				}
			}
		}

		// No key matched, so a single token is used. This way every token ends up in some range.
		return new Range(begin, 1);
	}

	/**
	 * Collects the matched ranges, recursing into the parts left before 
	 * and after the longest match. 
	 * @param phrases array of phrases.
	 * @param begin begin index
	 * @param length length. 
	 * @param collector
	 */
	private void collectMatches(String[] phrases, int begin, int length, 
			Vector collector) {
		
		Range currentRange = findLongestMatch(phrases, begin, length);
		collector.addElement(currentRange);

		// The ranges collected here never overlap and together cover [begin, begin + length).
		if (begin < currentRange.begin) {
			collectMatches(phrases, begin, currentRange.begin - begin, collector);
		}

		// There is a remainder after the match. For example, begin 0, length 5, match (1, 2): the
		// left part is (0, 1) and the right part is begin 3, length 2.
		if (currentRange.begin + currentRange.length - 1 < begin + length - 1) {
			collectMatches(phrases, currentRange.begin + currentRange.length, 
					length - (currentRange.begin + currentRange.length - begin), 
					collector);
		}
	}


	/**
	 * Returns one string phrase composed of phrase from begin to end. 
	 * @param phrases array of phrases
	 * @param begin begin index
	 * @param length length to concatenate.
	 * @return String string concated, separated by + 
	 */
	private String joinTokens(String[] phrases, int begin, int length) {

		StringBuffer joinedPhrase = new StringBuffer();

		for (int itSub = 0; itSub < length; itSub++) {
			joinedPhrase.append(phrases[begin + itSub]);
			if (itSub != length - 1) {
				// Keys in the lookup table must use the same '+' separator.
				joinedPhrase.append('+');
			}
		}
		return joinedPhrase.toString();
	}



	/**
	 * Combines subsequent phrases. 
	 * @param phrases vector of phrases (strings)
	 * @param phraseTable hash table keyed by joined phrases. 
	 * For ex:
	 * Given array of one, two, three, four, five, a key 
	 * "one+two" combines the first two phrases. 
	 * @return Vector of combined phrases. 
	 */
	public Vector combinePhrases(Vector phrases, Hashtable phraseTable) {

		this.phraseTable = phraseTable;

		String [] tokens = new String[phrases.size()];

		for (int counter = 0; counter < tokens.length; ++counter) {
			tokens[counter] = (String) phrases.elementAt(counter);
		}

		Vector matches = new Vector();
		if (tokens.length > 0) {
			collectMatches(tokens, 0, tokens.length, matches);
		}

		// sort the list
		HeapSorter.sort(matches, new ElementComparator() {
			@Override
			public int compare(Object object1, Object object2) {
		
				Range range1 = (Range) object1;
				Range range2 = (Range) object2;
		
				if (range1.begin > range2.begin) {
					return 1;
				} else if (range1.begin < range2.begin) {
					return -1;
				}
		
				return 0;
			}
		});

		Vector joinedPhrases = new Vector();

		for (int itPhrase = 0; itPhrase < matches.size(); ++itPhrase) {
			Range joinRange = (Range) matches.elementAt(itPhrase);

			String joinedPhrase = joinTokens(tokens, joinRange.begin, joinRange.length);
			joinedPhrases.addElement(joinedPhrase);

		}

		return joinedPhrases;
	}

}
