package com.evridor.appsupport.auth;

import com.jalnetec.ab.auth.PurchaseOption;
import com.jalnetec.nb.data.FormattedTextList;
import com.jalnetec.nb.internal.data.EventXmlConverter;
import com.jalnetec.xml.XmlNode;
import com.jalnetec.xml.util.ElementUtil;

/**
 * One message of the licence server's auth document: its timestamp, the product description
 * (formatted text) and the purchase option with the bundles it offers.
 */
public class AuthMessage {

    private long ts;
    private FormattedTextList productDescFormattedText;
    private PurchaseOption purchaseOption;

    /** The message of this element, or null for a null element. */
    public static AuthMessage parse(XmlNode element) {
        if (element == null) {
            return null;
        }
        AuthMessage message = new AuthMessage();
        message.ts = ElementUtil.getUint(element, "ts", 0);
        message.productDescFormattedText = EventXmlConverter.parseFormattedText(ElementUtil.getChild(element, "formatted-text"));
        message.purchaseOption = PurchaseOption.getPurchaseOption(ElementUtil.getChild(element, "purchase-option"));
        return message;
    }

    public long getTs() {
        return ts;
    }

    public FormattedTextList getProductDescFormattedText() {
        return productDescFormattedText;
    }

    public PurchaseOption getPurchaseOption() {
        return purchaseOption;
    }
}
