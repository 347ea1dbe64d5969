/*
 * Package-private class with no members; nothing in it runs.
 */
package ltk.sdk;

class EmptyPlaceholder
{
}
