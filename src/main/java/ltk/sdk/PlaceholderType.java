/*
 * Declares an empty public class with no fields or methods.
 */
package ltk.sdk;

public class PlaceholderType {
}
