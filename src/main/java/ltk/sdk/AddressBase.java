package ltk.sdk;

/** The base of the address records (Address3). */
public class AddressBase {
}
