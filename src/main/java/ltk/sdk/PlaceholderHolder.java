/*
 * Declares an empty package-private class with no members.
 */
package ltk.sdk;

class PlaceholderHolder {}
