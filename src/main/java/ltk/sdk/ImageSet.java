package ltk.sdk;

import com.jalnetec.xml.XmlNode;
import com.jalnetec.xml.util.ElementUtil;

import java.util.Vector;

/**
 * The images of a coupon or store (an image-urls element): the url of each image-url child, in
 * reply order.
 */
public class ImageSet {
    private final Vector urls = new Vector();

    public static ImageSet fromElement(XmlNode element) {
        ImageSet set = new ImageSet();
        for (int i = 0; i < element.getChildCount(); i++) {
            XmlNode child = element.getChild(i);
            if ("image-url".equals(child.getName())) {
                set.urls.addElement(ElementUtil.getString(child, "url", ""));
            }
        }
        return set;
    }
}
