package ltk.sdk;

import com.jalnetec.b.a.d;
import com.jalnetec.b.a.e;
import com.jalnetec.b.a.h;
import com.jalnetec.b.a.j;
import com.jalnetec.b.p;
import com.jalnetec.b.v;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * A coupon read from a server property bag or a data stream, or copied from another coupon.
 */
public class Coupon2 implements CouponSource {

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

    //Availability texts
    Vector availabilityRules;

    //Acquisition texts
    Vector acquisitionRules;

    //ImageSet Elements
    ImageSet imageUrls;

    //Copies the attributes of another coupon; the text lists and images are not copied.
    public Coupon2(CouponSource coupon) {
        // This constructor leaves the rule lists and images null, unlike the private one.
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

    //Builds a "coupon-data" property bag from a CouponInput object.
    public static v toPropertyBagFromSource(CouponInput coupon)
    {
        // Writes the same keys as toPropertyBagFromCoupon, and fromPropertyBag reads these keys
        // back, so the key names in all three must stay in step.
        v couponData = new v("coupon-data");

        d.a(couponData, "title", coupon.getTitle());

        d.a(couponData, "description", coupon.getDescription());

        d.a(couponData, "conditions", coupon.getConditions());

        d.a(couponData, "id", coupon.getId());

        j.a(couponData, "expiration-date", coupon.getExpirationDate());

        j.a(couponData, "start-date", coupon.getStartDate());

        d.a(couponData, "currency", coupon.getCurrency());

        j.a(couponData, "discount-type", coupon.getDiscountType());

        e.a(couponData, "buy-value", coupon.getBuyValue());

        e.a(couponData, "discount-value", coupon.getDiscountValue());

        e.a(couponData, "list-value", coupon.getListValue());

        d.a(couponData, "coupon-code", coupon.getCouponCode());

        d.a(couponData, "deal-url", coupon.getDealUrl());

        return couponData;
    }

    private Coupon2() {
        // The lists start empty so readElementTexts can append to them, and so read and
        // fromPropertyBag never return null lists.
        acquisitionRules = new Vector();
        availabilityRules = new Vector();
    }

    //Builds a "coupon-data" property bag from a CouponSource object.
    public static v toPropertyBagFromCoupon(CouponSource coupon)
    {
        v couponData = new v("coupon-data");

        d.a(couponData, "title", coupon.getTitle());

        d.a(couponData, "description", coupon.getDescription());

        d.a(couponData, "conditions", coupon.getConditions());

        d.a(couponData, "id", coupon.getId());

        j.a(couponData, "expiration-date", coupon.getExpirationDate());

        j.a(couponData, "start-date", coupon.getStartDate());

        d.a(couponData, "currency", coupon.getCurrency());

        j.a(couponData, "discount-type", coupon.getDiscountType());

        e.a(couponData, "buy-value", coupon.getBuyValue());

        e.a(couponData, "discount-value", coupon.getDiscountValue());

        e.a(couponData, "list-value", coupon.getListValue());

        d.a(couponData, "coupon-code", coupon.getCouponCode());

        d.a(couponData, "deal-url", coupon.getDealUrl());

        return couponData;
    }

    public static Coupon2 fromPropertyBag(p couponData) {
        Coupon2 coupon = new Coupon2();

        coupon.title = d.b(couponData, "title");
        coupon.description = d.b(couponData, "description");
        coupon.conditions = d.b(couponData, "conditions");
        coupon.id = d.b(couponData, "id");
        coupon.startDate = j.a(couponData, "start-date");
        coupon.expirationDate = j.a(couponData, "expiration-date");
        coupon.currency = d.b(couponData, "currency");
        coupon.discountType = parseDiscountType(couponData);
        coupon.buyValue = e.a(couponData, "buy-value");
        coupon.discountValue = e.a(couponData, "discount-value");
        coupon.listValue = e.a(couponData, "list-value");
        coupon.couponCode = d.b(couponData, "coupon-code");
        coupon.dealUrl = d.b(couponData, "deal-url");


        //Availability List Elements
        RequestSerializer.readElementTexts(couponData, coupon.availabilityRules, "coupon-availability", "availability-text");

        //Acquisition List Elements
        RequestSerializer.readElementTexts(couponData, coupon.acquisitionRules, "coupon-acquisition", "acquisition-text");

        //ImageSet Elements
        p imageSet = h.a(couponData, "image-urls");
        // imageUrls stays null when the reply has no image-urls element.
        if (imageSet != null) {
            coupon.imageUrls = EmptyPayload.parseImageSet(imageSet);
        }

        return coupon;
    }

    public static Coupon2 read(DataInputStream in) throws IOException {
        // Only scalar fields are in the stream, so rule lists come back empty and images null.
        Coupon2 coupon = new Coupon2();
        coupon.readFields(in);
        return coupon;
    }

    private static int parseDiscountType(p couponData) {
        return (int) j.a(couponData, "discount-type");
    }

    /**
     * Goes through the copy constructor, so the copy has no rule lists or images.
     */
    public static Coupon2 copyOf(CouponSource coupon) {
        return new Coupon2(coupon);
    }

    private void readFields(DataInputStream in) throws IOException {

        int version = in.readInt();
        // The version is checked before any field is read, and any other value throws.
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
        // listValue comes before discountValue here and in write, so the two orders must change
        // together.
        this.listValue = in.readDouble();
        this.discountValue = in.readDouble();
        this.currency = in.readUTF();
        this.couponCode = in.readUTF();
        this.dealUrl = in.readUTF();

    }

    private static String parseType(p couponData) {
        String typeStr = d.b(couponData, "type");
        String type = "Displayable";
        // Matching ignores case, and any unrecognized value becomes Displayable.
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

        // Field order must match readFields exactly, and readFields reads the strings back with
        // readUTF.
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

    @Override
    public String getConditions() {
        return conditions;
    }

    @Override
    public String getCurrency() {
        return currency;
    }
}
