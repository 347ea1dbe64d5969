package ltk.sdk;

public class CharArrayPair {
	private char[] first;
	private char[] second;
	
	/**
	 * toCharArray builds new arrays, and a null argument throws NullPointerException; the char[]
	 * constructor keeps the caller's arrays.
	 */
	public CharArrayPair(String first, String second) {
		super();
		this.first = first.toCharArray();
		this.second = second.toCharArray();
	}
	
	public CharArrayPair(char[] first, char[] second) {
		super();
		this.first = first;
		this.second = second;
	}
	
	/*
	 * @return the first value of this pair.
	 */
	public char[] getFirst() {
		return first;
	}
	
	/*
	 * @return the second value of this pair.
	 */
	public char[] getSecond() {
		return second;
	}
}
