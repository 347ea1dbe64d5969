/*
 * Holds one coupon's attributes and converts them between three forms: another CouponSource, a
 * "coupon-data" XmlNode property bag, and a versioned binary stream. The private constructor
 * creates the two rule vectors, and fromPropertyBag and read both start from it, so their
 * instances always have non-null vectors; the public copy constructor does not go through it.
 * Reading a property bag also fills redeemable, the rule texts and the image set. Both
 * toPropertyBag methods and the binary format carry only the thirteen scalar attributes, so those
 * extras do not survive either round trip.
 */
package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;


import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public class Coupon2 implements CouponSource {

    /**
     * First int of every binary record; readFields rejects a record whose first int differs from
     * this value.
     */
    private static final int VERSION = 1;

    //Coupon attributes
    String title;
    String description;
    String conditions;
    String currency;
    String id;
    long expirationDate;
    long startDate;
    int discountType;
    double buyValue;
    double discountValue;
    double listValue;
    String couponCode;
    String dealUrl;
    // times the offer can still be redeemed after this coupon
    long redeemable;

    //Availability texts
    Vector availabilityRules;

    //Acquisition texts
    Vector acquisitionRules;

    //ImageSet Elements
    ImageSet imageUrls;

    //Copies the attributes of another coupon; the text lists and images are not copied.
    public Coupon2(CouponSource coupon) {
        // Only the scalar attributes are copied. availabilityRules, acquisitionRules and imageUrls
        // stay null here and redeemable stays 0, because this constructor does not go through the
        // private one that creates the vectors.
        this.title = coupon.getTitle();
        this.description = coupon.getDescription();
        this.conditions = coupon.getConditions();
        this.id = coupon.getId();
        this.expirationDate = coupon.getExpirationDate();
        this.startDate = coupon.getStartDate();
        this.discountType = coupon.getDiscountType();
        this.buyValue = coupon.getBuyValue();
        this.discountValue = coupon.getDiscountValue();
        this.listValue = coupon.getListValue();
        this.couponCode = coupon.getCouponCode();
        this.currency = coupon.getCurrency();
        this.dealUrl = coupon.getDealUrl();
    }

    //Builds a "coupon-data" property bag from a CouponSource object.
    public static XmlNode toPropertyBagFromSource(CouponSource coupon)
    {
        // Writes the thirteen scalar attributes as child values: dates and discount type through
        // setUint, the three amounts through setDouble, the rest as strings. Redeemable, the rule
        // lists and the images are not part of the bag.
        XmlNode couponData = new XmlNode("coupon-data");

        ElementUtil.setString(couponData, "title", coupon.getTitle());

        ElementUtil.setString(couponData, "description", coupon.getDescription());

        ElementUtil.setString(couponData, "conditions", coupon.getConditions());

        ElementUtil.setString(couponData, "id", coupon.getId());

        ElementUtil.setUint(couponData, "expiration-date", coupon.getExpirationDate());

        ElementUtil.setUint(couponData, "start-date", coupon.getStartDate());

        ElementUtil.setString(couponData, "currency", coupon.getCurrency());

        ElementUtil.setUint(couponData, "discount-type", coupon.getDiscountType());

        ElementUtil.setDouble(couponData, "buy-value", coupon.getBuyValue());

        ElementUtil.setDouble(couponData, "discount-value", coupon.getDiscountValue());

        ElementUtil.setDouble(couponData, "list-value", coupon.getListValue());

        ElementUtil.setString(couponData, "coupon-code", coupon.getCouponCode());

        ElementUtil.setString(couponData, "deal-url", coupon.getDealUrl());

        return couponData;
    }

    private Coupon2() {
        acquisitionRules = new Vector();
        availabilityRules = new Vector();
    }

    //Builds a "coupon-data" property bag from a CouponSource object.
    public static XmlNode toPropertyBagFromCoupon(CouponSource coupon)
    {
        // Produces the same thirteen entries under the same keys as toPropertyBagFromSource, so
        // either result can be read back by fromPropertyBag.
        XmlNode couponData = new XmlNode("coupon-data");

        ElementUtil.setString(couponData, "title", coupon.getTitle());

        ElementUtil.setString(couponData, "description", coupon.getDescription());

        ElementUtil.setString(couponData, "conditions", coupon.getConditions());

        ElementUtil.setString(couponData, "id", coupon.getId());

        ElementUtil.setUint(couponData, "expiration-date", coupon.getExpirationDate());

        ElementUtil.setUint(couponData, "start-date", coupon.getStartDate());

        ElementUtil.setString(couponData, "currency", coupon.getCurrency());

        ElementUtil.setUint(couponData, "discount-type", coupon.getDiscountType());

        ElementUtil.setDouble(couponData, "buy-value", coupon.getBuyValue());

        ElementUtil.setDouble(couponData, "discount-value", coupon.getDiscountValue());

        ElementUtil.setDouble(couponData, "list-value", coupon.getListValue());

        ElementUtil.setString(couponData, "coupon-code", coupon.getCouponCode());

        ElementUtil.setString(couponData, "deal-url", coupon.getDealUrl());

        return couponData;
    }

    public static Coupon2 fromPropertyBag(XmlNode couponData) {
        // The private constructor is needed here because readElementTexts below receives
        // availabilityRules and acquisitionRules, which only that constructor creates.
        Coupon2 coupon = new Coupon2();

        coupon.title = ElementUtil.getString(couponData, "title");
        coupon.description = ElementUtil.getString(couponData, "description");
        coupon.conditions = ElementUtil.getString(couponData, "conditions");
        coupon.id = ElementUtil.getString(couponData, "id");
        coupon.startDate = ElementUtil.getUint(couponData, "start-date");
        coupon.expirationDate = ElementUtil.getUint(couponData, "expiration-date");
        coupon.currency = ElementUtil.getString(couponData, "currency");
        // discount-type is read as an unsigned value and narrowed to int by parseDiscountType,
        // mirroring setUint on the write side.
        coupon.discountType = parseDiscountType(couponData);
        coupon.buyValue = ElementUtil.getDouble(couponData, "buy-value");
        coupon.discountValue = ElementUtil.getDouble(couponData, "discount-value");
        coupon.listValue = ElementUtil.getDouble(couponData, "list-value");
        coupon.couponCode = ElementUtil.getString(couponData, "coupon-code");
        coupon.dealUrl = ElementUtil.getString(couponData, "deal-url");
        // redeemable is the only key read with an explicit default, 0 when absent; the
        // toPropertyBag methods never write it, so a bag they produced yields 0.
        coupon.redeemable = ElementUtil.getUint(couponData, "redeemable", 0);


        //Availability List Elements
        RequestSerializer.readElementTexts(couponData, coupon.availabilityRules, "coupon-availability", "availability-text");

        //Acquisition List Elements
        RequestSerializer.readElementTexts(couponData, coupon.acquisitionRules, "coupon-acquisition", "acquisition-text");

        //ImageSet Elements
        XmlNode imageSet = ElementUtil.getChild(couponData, "image-urls");
        // imageUrls stays null when the bag has no image-urls child, so callers of getImageUrls
        // must allow null.
        if (imageSet != null) {
            coupon.imageUrls = ImageSet.fromElement(imageSet);
        }

        return coupon;
    }

    public static Coupon2 read(DataInputStream in) throws IOException {
        // Uses the same private constructor as fromPropertyBag, so the rule vectors exist but stay
        // empty, and imageUrls and redeemable keep their defaults because the stream carries none
        // of them.
        Coupon2 coupon = new Coupon2();
        coupon.readFields(in);
        return coupon;
    }

    private static int parseDiscountType(XmlNode couponData) {
        return (int) ElementUtil.getUint(couponData, "discount-type");
    }

    public static Coupon2 copyOf(CouponSource coupon) {
        return new Coupon2(coupon);
    }

    private void readFields(DataInputStream in) throws IOException {

        // The version check comes first, so a record in another format fails with IOException
        // before any field is misread.
        int version = in.readInt();
        if (version != Coupon2.VERSION) {
            throw new IOException("Unsupported data format version.  DataCoupon only supports version " + Coupon2.VERSION + ".");
        }
        this.title = in.readUTF();
        this.description = in.readUTF();
        this.conditions = in.readUTF();
        this.id = in.readUTF();
        this.expirationDate = in.readLong();
        this.startDate = in.readLong();
        this.discountType = in.readInt();
        this.buyValue = in.readDouble();
        // listValue is read before discountValue, matching write; the stream has no field names,
        // so the order here must stay identical to write.
        this.listValue = in.readDouble();
        this.discountValue = in.readDouble();
        this.currency = in.readUTF();
        this.couponCode = in.readUTF();
        this.dealUrl = in.readUTF();

    }

    private static String parseType(XmlNode couponData) {
        String typeStr = ElementUtil.getString(couponData, "type");
        String type = "Displayable";
        // Matches case-insensitively: "clippable" gives "Clippable", "ALL" gives "All", and any
        // other text gives the default "Displayable".
        if (typeStr.equalsIgnoreCase("Clippable")) {
            type = "Clippable";
        } else if (typeStr.equalsIgnoreCase("All")) {
            type = "All";
        } else {
            type = "Displayable";
        }

        return type;

    }

    @Override
    public String getTitle() {
        return title;
    }

    public void write(DataOutputStream out) throws IOException {

        // Layout: version int, four strings, expiration and start longs, discount type int, then
        // buy, list and discount doubles, then currency, coupon code and deal URL strings;
        // readFields consumes exactly this order.
        out.writeInt(VERSION);
        RequestSerializer.writeString(out, title);
        RequestSerializer.writeString(out, description);
        RequestSerializer.writeString(out, conditions);
        RequestSerializer.writeString(out, id);
        out.writeLong(expirationDate);
        out.writeLong(startDate);
        out.writeInt(discountType);
        out.writeDouble(buyValue);
        out.writeDouble(listValue);
        out.writeDouble(discountValue);
        RequestSerializer.writeString(out, currency);
        RequestSerializer.writeString(out, couponCode);
        RequestSerializer.writeString(out, dealUrl);
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public long getExpirationDate() {
        return expirationDate;
    }

    @Override
    public int getDiscountType() {
        return discountType;
    }

    @Override
    public double getDiscountValue() {
        return discountValue;
    }

    @Override
    public String getCouponCode() {
        return couponCode;
    }

    @Override
    public String getDealUrl() {
        return dealUrl;
    }

    @Override
    public long getStartDate() {
        return startDate;
    }

    @Override
    public double getBuyValue() {
        return buyValue;
    }

    @Override
    public double getListValue() {
        return listValue;
    }

    @Override
    public Vector getAvailabilityRules() {
        return availabilityRules;
    }

    @Override
    public Vector getAcquisitionRules() {
        return acquisitionRules;
    }

    @Override
    public ImageSet getImageUrls() {
        return imageUrls;
    }

    /**
     * Not part of CouponSource. It is set only by fromPropertyBag and is 0 for coupons built by
     * the copy constructor, copyOf or read.
     */
    public long getRedeemable() {
        return redeemable;
    }

    @Override
    public String getConditions() {
        return conditions;
    }

    @Override
    public String getCurrency() {
        return currency;
    }
}
