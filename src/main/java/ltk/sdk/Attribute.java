package ltk.sdk;

import java.util.Vector;

/**
 * A named item of a result list (see NamedEntry): its name, id, description, type and sub
 * items, told apart from the others by its key.
 */
public interface Attribute {

    String getName();

    long getId();

    String getDescription();

    int getType();

    Vector getItems();

    String getKey();
}
