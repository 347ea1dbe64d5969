package ltk.sdk;


/** A set of named items of one kind, with a label and description. */
public interface NamedItemSet {
    NamedItem getItem(int index);

    int getItemCount();

    int getKind();

    String getName();

    String getLabel();

    String getDescription();
}
