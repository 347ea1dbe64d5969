package ltk.sdk;

/** The address details of a location. */
public interface AddressInfo {
}
