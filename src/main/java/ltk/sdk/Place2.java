/*
 * Describes a place with an optional id, a name, a location, and lists of categories and phone
 * numbers, and converts it to and from a place XmlNode. fromElement reads repeated category and
 * phone children through CategoryParser and PhoneNumber.parse, an id attribute, a location child
 * through LocationData, and a name. toElement writes the same parts back and skips a null id,
 * location or name. toXmlString builds text in a different order (id, name, categories, location,
 * phones). It escapes the name through Address2.escapeXml and writes an empty name element when
 * the name is null.
 */
package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;
import com.jalnetec.nb.data.Category;
import com.jalnetec.nb.data.NavLocation;
import com.jalnetec.nb.internal.data.CategoryParser;
import com.jalnetec.nb.internal.data.LocationData;

import java.util.Enumeration;
import java.util.Vector;

public class Place2 {
    private static final int MAGIC_A = 0x47;
    private static final int MAGIC_B = 0x3;
    private Integer id;
    private NavLocation location;
    private String name;
    private Vector categories = new Vector<>();
    private Vector phones = new Vector<>();

    public Place2() {
    }

    /**
     * Null input gives null. A node with no matching children yields a place with empty lists and
     * null id, location and name.
     */
    public static Place2 fromElement(XmlNode node) {
        if(node == null) {
            return null;
        }
        Place2 place = new Place2();
        Enumeration iterator = node.getChildren("category");
        while(iterator.hasMoreElements()) {
            place.addCategory(CategoryParser.parseCategory((XmlNode) iterator.nextElement()));
        }
        // The id is read only when the attribute is present, so a missing one stays null rather
        // than becoming 0.
        if(node.hasAttribute("id")) {
            place.setId(new Integer(ElementUtil.getInt(node, "id")));
        }
        // A missing location child leaves location null; otherwise LocationData converts the node
        // to a NavLocation.
        XmlNode location = ElementUtil.getChild(node, "location");
        if(location != null) {
            place.setLocation(new LocationData(location).toLocation());
        }
        place.setName(ElementUtil.getString(node, "name"));
        // Each phone child is parsed in document order and appended, so two phone children give a
        // two-element phones vector.
        Enumeration enumeration = node.getChildren("phone");
        while(enumeration.hasMoreElements()) {
            place.addPhone(PhoneNumber.parse((XmlNode) enumeration.nextElement()));
        }
        return place;
    }

    /**
     * Returns the live vector, not a copy; getPhones does the same.
     */
    public Vector getCategories() {
        return categories;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void addCategory(Category category) {
        categories.addElement(category);
    }

    public void setLocation(NavLocation location) {
        this.location = location;
    }

    public void addPhone(PhoneNumber phone) {
        phones.addElement(phone);
    }

    public Integer getId() {
        return id;
    }

    public NavLocation getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public Vector getPhones() {
        return phones;
    }

    /**
     * Children are added in this order: every category, then id, location and name, then every
     * phone.
     */
    public XmlNode toElement() {
        XmlNode element = new XmlNode("place");
        for(int i = 0; i < categories.size(); ++i) {
            element.addChild(CategoryParser.toXml((Category) categories.elementAt(i)));
        }
        if(id != null) {
            ElementUtil.setInt(element, "id", id.intValue());
        }
        if(location != null) {
            element.addChild(LocationData.buildLocation(location));
        }
        if(name != null) {
            ElementUtil.setString(element, "name", name);
        }

        for(int i = 0; i < phones.size(); ++i) {
            element.addChild(((PhoneNumber) phones.elementAt(i)).toElement());
        }
        return element;
    }

    public String toXmlString() {
        StringBuffer buffer;
        (buffer = new StringBuffer()).append("<place").append(" attribute=\"false\">");
        // The id is written as int32 text: 42 gives <id attribute="true" type="int32">42</id>. A
        // null id omits the element.
        if(id != null) {
            buffer.append("<id").append(" attribute=\"true\"").append(" type=\"int32\"")
                    .append(">").append(id.intValue()).append("</id>");
        }

        if(name != null) {
            buffer.append("<name").append(" attribute=\"true\"").append(" type=\"string\"")
                    .append(">").append(Address2.escapeXml(name)).append("</name>");
        } else {
            buffer.append("<name").append(" attribute=\"true\"").append(" type=\"string\"")
                    .append(">").append("").append("</name>");
        }

        // Categories and the location go through the same builders as in toElement and are
        // rendered with toXml.
        for(int i = 0; i < categories.size(); ++i) {
            buffer.append(CategoryParser.toXml((Category) categories.elementAt(i)).toXml());
        }

        if(location != null) {
            buffer.append(LocationData.buildLocation(location).toXml());
        }

        for(int i = 0; i < phones.size(); ++i) {
            buffer.append(((PhoneNumber) phones.elementAt(i)).toXml());
        }
        buffer.append("</place>");
        return buffer.toString();
    }
}
