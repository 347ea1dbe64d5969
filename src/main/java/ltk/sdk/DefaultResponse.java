/*
 * Declares no members of its own; it only joins BaseContext with Labeled.
 */
package ltk.sdk;

public class DefaultResponse extends BaseContext implements Labeled{
}
