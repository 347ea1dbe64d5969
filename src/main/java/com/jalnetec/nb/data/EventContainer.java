package com.jalnetec.nb.data;

import com.jalnetec.nb.search.SearchFilter;
import com.jalnetec.nb.search.singlesearch.SingleSearchFilter;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import ltk.sdk.BinaryIo;

/**
 * A place as the lower layer holds it: a name and a location, with phone numbers, categories,
 * detail pairs and the search filter that finds it again. Events are kept by subclasses that
 * list them ({@link SimpleEventContainer}); this class lists none.
 */
public class EventContainer {

    private static final int VERSION = 1;

    private String name = "";
    private NavLocation location = new NavLocation();
    private Vector phoneNumbers = new Vector();
    private Vector categories = new Vector();
    private Vector details = new Vector();
    private SearchFilter searchFilter;
    private Vector attachments = new Vector();

    public EventContainer() {
    }

    public EventContainer(String name, NavLocation location) {
        setName(name);
        setLocation(location);
    }

    /**
     * Copies every field; the location, phone numbers, categories and pairs are copied, not
     * shared. The search filter is shared.
     */
    public void copyFrom(EventContainer other) {
        name = other.name;
        location = other.location.copy();
        phoneNumbers = new Vector();
        for (int i = 0; i < other.phoneNumbers.size(); i++) {
            phoneNumbers.addElement(((PhoneNumber) other.phoneNumbers.elementAt(i)).copy());
        }
        categories = new Vector();
        for (int i = 0; i < other.categories.size(); i++) {
            categories.addElement(((Category) other.categories.elementAt(i)).copy());
        }
        details = new Vector();
        for (int i = 0; i < other.details.size(); i++) {
            details.addElement(((Pair) other.details.elementAt(i)).copy());
        }
        searchFilter = other.searchFilter;
    }

    public String getName() {
        return name;
    }

    /**
     * A null name is kept as the empty string.
     */
    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public NavLocation getLocation() {
        return location;
    }

    /**
     * A null location is kept as an empty one.
     */
    public void setLocation(NavLocation location) {
        this.location = location == null ? new NavLocation() : location;
    }

    public int getPhoneNumberCount() {
        return phoneNumbers.size();
    }

    public PhoneNumber getPhoneNumber(int index) {
        return (PhoneNumber) phoneNumbers.elementAt(index);
    }

    public void addPhoneNumber(PhoneNumber phoneNumber) {
        phoneNumbers.addElement(phoneNumber);
    }

    public int getCategoryCount() {
        return categories.size();
    }

    public Category getCategory(int index) {
        return (Category) categories.elementAt(index);
    }

    public void clearCategories() {
        categories.removeAllElements();
    }

    public void addCategory(Category category) {
        categories.addElement(category);
    }

    public int getDetailCount() {
        return details.size();
    }

    public Pair getDetail(int index) {
        return (Pair) details.elementAt(index);
    }

    /**
     * Replaces the value of a detail with the same key, or adds the pair.
     */
    public void putDetail(Pair detail) {
        for (int i = 0; i < details.size(); i++) {
            if (((Pair) details.elementAt(i)).getKey().equals(detail.getKey())) {
                details.setElementAt(detail, i);
                return;
            }
        }
        details.addElement(detail);
    }

    /**
     * @return the value of the first detail with this key, or null
     */
    public String getDetailValue(String key) {
        for (int i = 0; i < details.size(); i++) {
            Pair p = (Pair) details.elementAt(i);
            if (p.getKey().equals(key)) {
                return p.getValue();
            }
        }
        return null;
    }

    /** Adds the pairs of an extapp-content element the server sent with the place. */
    public void addAttachment(NamedList attachment) {
        attachments.addElement(attachment);
    }

    public SearchFilter getSearchFilter() {
        return searchFilter;
    }

    public void setSearchFilter(SearchFilter searchFilter) {
        this.searchFilter = searchFilter;
    }

    /** A plain place lists no events. */
    public int getEventsCount() {
        return 0;
    }

    /** A plain place lists no events; any index is out of range. */
    public EventListing getEvent(int index) {
        throw new ArrayIndexOutOfBoundsException(index);
    }

    /** A plain place can't list events; use a {@link SimpleEventContainer}. */
    public void addEvent(EventListing event) {
        throw new UnsupportedOperationException("this place lists no events");
    }

    public void serialize(DataOutputStream out) throws IOException {
        out.writeInt(VERSION);
        out.writeUTF(name);
        location.serialize(out);
        out.writeInt(phoneNumbers.size());
        for (int i = 0; i < phoneNumbers.size(); i++) {
            ((PhoneNumber) phoneNumbers.elementAt(i)).serialize(out);
        }
        out.writeInt(categories.size());
        for (int i = 0; i < categories.size(); i++) {
            Category c = (Category) categories.elementAt(i);
            BinaryIo.writeString(out, c.getCode());
            BinaryIo.writeString(out, c.getName());
        }
        BinaryIo.writeVector(out, details);
        out.writeBoolean(searchFilter != null);
        if (searchFilter != null) {
            searchFilter.serialize(out);
        }
    }

    /**
     * Reads what {@link #serialize} wrote, replacing every field.
     */
    public void deserialize(DataInputStream in) throws IOException {
        int version = in.readInt();
        if (version != VERSION) {
            throw new IOException("Unsupported place data version " + version);
        }
        name = in.readUTF();
        location = new NavLocation();
        location.deserialize(in);
        phoneNumbers = new Vector();
        for (int n = in.readInt(); n > 0; n--) {
            phoneNumbers.addElement(PhoneNumber.read(in));
        }
        categories = new Vector();
        for (int n = in.readInt(); n > 0; n--) {
            categories.addElement(new Category(BinaryIo.readString(in), BinaryIo.readString(in)));
        }
        details = BinaryIo.readVector(in);
        searchFilter = null;
        if (in.readBoolean()) {
            searchFilter = new SingleSearchFilter("");
            searchFilter.deserialize(in);
        }
    }

    public String toString() {
        return name + " " + location;
    }
}
