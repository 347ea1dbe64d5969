/*
 * Declares an empty public class that has no fields or methods.
 */
package ltk.sdk;

public class ReservedStub {

}
