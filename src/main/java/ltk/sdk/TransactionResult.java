package ltk.sdk;

import com.jalnetec.xml.XmlNode;
import com.jalnetec.xml.util.ElementUtil;

/** The server's answer to a transaction: the coupon it gave, or the error that refused it. */
public class TransactionResult {
    private Coupon2 coupon;
    private TransactionError2 error;

    public static TransactionResult parse(XmlNode reply) {
        TransactionResult result = new TransactionResult();
        XmlNode coupon = ElementUtil.getChild(reply, "coupon");
        if (coupon != null) {
            result.coupon = Coupon2.fromPropertyBag(coupon);
        }
        result.error = TransactionError2.fromXml(ElementUtil.getChild(reply, "transaction-error"));
        return result;
    }

    public Coupon2 getCoupon() {
        return coupon;
    }

    public TransactionError2 getError() {
        return error;
    }
}
