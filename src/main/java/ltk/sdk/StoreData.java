/*
 * Holds a retailer store record: a place, retailer name and id, coupon count, three category lists
 * and image URLs. It converts the record to and from XML nodes and a versioned binary stream and
 * can copy one from another StoreInfo. The constructor is private, so instances come only from
 * fromElement, read and copyOf. write and readFields handle the binary fields in the same order
 * after the FORMAT_VERSION prefix.
 */
package ltk.sdk;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.nb.data.EventContainer;
import com.jalnetec.nb.internal.data.PlaceParser;
import com.jalnetec.nb.internal.data.PlaceSerializer;
import com.jalnetec.xml.util.ElementUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public class StoreData implements StoreInfo {
	EventContainer place;
	String retailerName;
	String retailerId;
	int couponCount;
	/**
	 * The three category vectors are public and mutable. copyOf stores whatever vectors the
	 * source's getters return, without copying them.
	 */
	public Vector couponBroadCategories = new Vector();
	public Vector couponCategories = new Vector();
	public Vector couponSubCategories = new Vector();
	ImageSet imageUrls;
	
	/**
	 * Written first by write and checked first by readFields; any other value makes read fail with
	 * IOException.
	 */
	private static final int FORMAT_VERSION = 1;
	
	private StoreData()
	{	
	}

	/**
	 * Overload for any StoreInfo: it writes the place, names and coupon count but no category
	 * lists. An argument whose static type is StoreData selects the overload below at compile
	 * time.
	 */
	public static XmlNode toElement(StoreInfo o)
	{
		XmlNode storedata = new XmlNode("store-data");
		// The place child is left out when the place is null.
		if (o.getPlace() != null)
			storedata.addChild(PlaceSerializer.toElement(o.getPlace()));
		ElementUtil.setString(storedata, "retailer-name", o.getRetailerName());
		ElementUtil.setString(storedata, "retailer-id", o.getRetailerId());
		ElementUtil.setInt(storedata, "coupon-count", o.getCouponCount());
		
		return storedata;
	}

	public static XmlNode toElement(StoreData o)
	{
		XmlNode storedata = new XmlNode("store-data");
		if (o.getPlace() != null)
			storedata.addChild(PlaceSerializer.toElement(o.getPlace()));
		ElementUtil.setString(storedata, "retailer-name", o.getRetailerName());
		ElementUtil.setString(storedata, "retailer-id", o.getRetailerId());
		ElementUtil.setInt(storedata, "coupon-count", o.getCouponCount());
		// Only this overload adds the three category lists.
		RequestSerializer.addTextElements(storedata, "coupon-broad-category", "coupon-broad-category-text", o.couponBroadCategories);
		RequestSerializer.addTextElements(storedata, "coupon-category", "coupon-category-text", o.couponCategories);
		RequestSerializer.addTextElements(storedata, "coupon-sub-category", "coupon-sub-category-text", o.couponSubCategories);
		return storedata;
	}

    public static StoreData fromElement(XmlNode element)
    {
    	StoreData storedata = new StoreData();
    	// A missing place or image-urls child leaves that field null, and a missing coupon-count
    	// leaves 0.
    	XmlNode place = ElementUtil.getChild(element, "place");
    	if (place != null)
    		storedata.place = PlaceParser.parseEventContainer(place);
    	storedata.retailerName = ElementUtil.getString(element, "retailer-name");
    	storedata.retailerId = ElementUtil.getString(element, "retailer-id");
    	if(element.has("coupon-count")) {
		    storedata.couponCount = ElementUtil.getInt(element, "coupon-count");
		}
    	// Categories are added to the empty vectors created by the field initializers.
    	RequestSerializer.readElementTexts(element, storedata.couponBroadCategories, "coupon-broad-category", "coupon-broad-category-text");
    	RequestSerializer.readElementTexts(element, storedata.couponCategories, "coupon-category", "coupon-category-text");
    	RequestSerializer.readElementTexts(element, storedata.couponSubCategories, "coupon-sub-category", "coupon-sub-category-text");
    	XmlNode imageurls = ElementUtil.getChild(element, "image-urls");
    	if (imageurls != null)
    		storedata.imageUrls = ImageSet.fromElement(imageurls);
    	
    	return storedata;
    }
    
    public static StoreData read(DataInputStream input) throws IOException
    {
    	StoreData object = new StoreData();
    	object.readFields(input);
    	
		return object;
    }
    
    /**
     * Image URLs are not taken from the source, so the copy's imageUrls is null.
     */
    public static StoreData copyOf(StoreInfo other)
    {
    	StoreData data = new StoreData();
    	data.place = other.getPlace();
    	data.retailerName = other.getRetailerName();
    	data.retailerId = other.getRetailerId();
    	data.couponCount = other.getCouponCount();
    	data.couponBroadCategories = other.getCouponBroadCategories();
    	data.couponCategories = other.getCouponCategories();
    	data.couponSubCategories = other.getCouponSubCategories();
    	return data;
    }
    
	private void readFields(DataInputStream input) throws IOException
	{	
		// The version must be read first. The reads below follow write's order exactly, so the two
		// methods have to change together.
		int version = input.readInt();
    	if (version != FORMAT_VERSION)
    		throw new IOException("Unsupported data format version.  DataStore only supports version " + FORMAT_VERSION + ".");
    	place = RequestSerializer.readEntity(input);
    	retailerName = RequestSerializer.readOptionalString(input);
    	retailerId = RequestSerializer.readOptionalString(input);
    	couponCount = input.readInt();
    	couponBroadCategories = RequestSerializer.readVector(input);
    	couponCategories = RequestSerializer.readVector(input);
    	couponSubCategories = RequestSerializer.readVector(input);
    	
    	imageUrls = RequestSerializer.readPlaceholder(input);
	}
	
	@Override
	public EventContainer getPlace() {
		return place;
	}

	/**
	 * Stream layout: version int, place, two optional strings, coupon count int, three vectors,
	 * image URLs.
	 */
	public void write(DataOutputStream output) throws IOException
	{
		output.writeInt(FORMAT_VERSION);
    	RequestSerializer.writeEntity(output, place);
    	RequestSerializer.writeOptionalString(output, retailerName);
    	RequestSerializer.writeOptionalString(output, retailerId);
    	output.writeInt(couponCount);
    	RequestSerializer.writeVector(output, couponBroadCategories);
    	RequestSerializer.writeVector(output, couponCategories);
    	RequestSerializer.writeVector(output, couponSubCategories);
    	RequestSerializer.writePlaceholder(output, imageUrls);
	}

	@Override
	public String getRetailerName() {
		return retailerName;
	}

	@Override
	public String getRetailerId() {
		return retailerId;
	}

	@Override
	public int getCouponCount() {
		return couponCount;
	}

	@Override
	public Vector getCouponBroadCategories() {
		return couponBroadCategories;
	}

	@Override
	public Vector getCouponCategories() {
		return couponCategories;
	}

	@Override
	public Vector getCouponSubCategories() {
		return couponSubCategories;
	}

	@Override
	public ImageSet getImageUrls() {
		return imageUrls;
	}
}
