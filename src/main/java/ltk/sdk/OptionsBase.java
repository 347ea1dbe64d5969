package ltk.sdk;

/**
 * Base of the request option sets (ConnectionOptions); it holds nothing itself.
 */
public class OptionsBase {
}
