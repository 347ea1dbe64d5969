package ltk.sdk;

/** Extra data given with a service request of a NavRequestFactory. */
public interface ServiceParams {
}
