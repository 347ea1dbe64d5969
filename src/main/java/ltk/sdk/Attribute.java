package ltk.sdk;

/**
 * A named item of a result list, told apart from the others by its key.
 */
public interface Attribute {

    String getName();

    String getKey();
}
