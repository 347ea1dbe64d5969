package ltk.sdk;

/**
 * Describes information related with the context of a request.
 */
public class RequestContext extends RequestContextBase {
    /**
     * This field is package-private, so classes in ltk.sdk may read or set it without the
     * accessors.
     */
    SearchEntity entity;

    public void setEntity(SearchEntity entity) {
        this.entity = entity;
    }

    /**
     * Gets the entity relative to a search.
     */
    public SearchEntity getEntity() {
        return entity;
    }
}
