package ltk.sdk;

import com.jalnetec.xml.XmlNode;
import com.jalnetec.xml.util.ElementUtil;

/** The reply of a metadata-source request: the external-app templates it holds. */
public class MetadataResponse {
    private ExtAppTemplatesContent content;

    public static MetadataResponse parse(XmlNode reply) {
        MetadataResponse response = new MetadataResponse();
        response.content = ExtAppTemplatesContent.parse(ElementUtil.getChild(reply, "extapp-templates-content"));
        return response;
    }

    /** Null when the reply has no templates. */
    public ExtAppTemplatesContent getContent() {
        return content;
    }
}
