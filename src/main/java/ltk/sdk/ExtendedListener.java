/*
 * Interface that adds nothing to SearchEntity, so implementing it means implementing only
 * SearchEntity.
 */
package ltk.sdk;

public interface ExtendedListener extends SearchEntity
{
}
