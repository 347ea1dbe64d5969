/*
 * Context type that combines BaseContext with NameSource and adds no members.
 */
package ltk.sdk;

public class DefaultContext extends BaseContext implements NameSource {
}
