/*
 * Carries one share event between an XmlNode and two outbound forms. fromElement fills place,
 * body, channel, signature, subject, url and url-text from a node. toElement writes those fields
 * plus a session id and five share-detail strings, while toXmlString writes only the first group.
 * The session and share-detail fields have setters but no getters and are never read from XML, so
 * they reach output only through toElement.
 */
package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;

public class ShareEvent {
    private String signature;
    private Long channel;
    private String subject;
    private String body;
    /**
     * Read from an analytics-event-place child and written back as a child node through
     * AnalyticsEvent, whereas the string and channel fields are attributes.
     */
    private AnalyticsEvent place;
    private String url;
    private String urlText;
    /** The share as the app logs it (Analytics.logShareEvent); unset fields are left out. */
    private long sessionId;
    private String sourceScreen;
    private String shareContent;
    private String sourceFeature;
    private String shareChannel;
    private String shareMetaData;

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public void setSourceScreen(String sourceScreen) {
        this.sourceScreen = sourceScreen;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setSourceFeature(String sourceFeature) {
        this.sourceFeature = sourceFeature;
    }

    public void setShareChannel(String shareChannel) {
        this.shareChannel = shareChannel;
    }

    public void setShareMetaData(String shareMetaData) {
        this.shareMetaData = shareMetaData;
    }

    /**
     * Returns null for a null node. channel is set only when its attribute is present and is read
     * as unsigned into a Long. The string fields take whatever ElementUtil.getString returns.
     */
    public static ShareEvent fromElement(com.jalnetec.xml.XmlNode source) {
        if (source == null)
            return null;

        ShareEvent result = new ShareEvent();

        result.setPlace(AnalyticsEvent.fromElement(ElementUtil.getChild(source, "analytics-event-place")));
        result.setBody(ElementUtil.getString(source, "body"));

        if (source.hasAttribute("channel"))
            result.setChannel(new Long(ElementUtil.getUint(source, "channel")));

        result.setSignature(ElementUtil.getString(source, "signature"));
        result.setSubject(ElementUtil.getString(source, "subject"));
        result.setUrl(ElementUtil.getString(source, "url"));
        result.setUrlText(ElementUtil.getString(source, "url-text"));

        return result;
    }

    public AnalyticsEvent getPlace() {
        return this.place;
    }

    /**
     * Held as a Long so that an absent channel stays distinct from 0 and the uint32 range fits.
     */
    public void setChannel(Long long1) {
        this.channel = long1;
    }

    public void setBody(String string) {
        this.body = string;
    }

    public void setPlace(AnalyticsEvent analyticsEvent) {
        this.place = analyticsEvent;
    }

    public String getBody() {
        return this.body;
    }

    public void setSignature(String string) {
        this.signature = string;
    }

    public Long getChannel() {
        return this.channel;
    }

    public void setSubject(String string) {
        this.subject = string;
    }

    public String getSignature() {
        return this.signature;
    }

    public void setUrl(String string) {
        this.url = string;
    }

    public String getSubject() {
        return this.subject;
    }

    public void setUrlText(String string) {
        this.urlText = string;
    }

    public String getUrl() {
        return this.url;
    }

    public String getUrlText() {
        return this.urlText;
    }

    public com.jalnetec.xml.XmlNode toElement() {
        // Each field is written only when it is set, meaning non-null for objects and strings.
        com.jalnetec.xml.XmlNode shareEvent = new com.jalnetec.xml.XmlNode("share-event");

        if (this.place != null)
            shareEvent.addChild(this.place.toElement());

        if (this.body != null)
            ElementUtil.setString(shareEvent, "body", this.body);

        if (this.channel != null)
            ElementUtil.setUint(shareEvent, "channel", this.channel.longValue());

        if (this.signature != null)
            ElementUtil.setString(shareEvent, "signature", this.signature);

        if (this.subject != null)
            ElementUtil.setString(shareEvent, "subject", this.subject);

        if (this.url != null)
            ElementUtil.setString(shareEvent, "url", this.url);

        if (this.urlText != null)
            ElementUtil.setString(shareEvent, "url-text", this.urlText);

        // sessionId is a primitive, so 0 means unset and is never written. Any other value,
        // including a negative one, is written with setLong.
        if (this.sessionId != 0)
            ElementUtil.setLong(shareEvent, "session-id", this.sessionId);
        if (this.sourceScreen != null)
            ElementUtil.setString(shareEvent, "source-screen", this.sourceScreen);
        if (this.shareContent != null)
            ElementUtil.setString(shareEvent, "share-content", this.shareContent);
        if (this.sourceFeature != null)
            ElementUtil.setString(shareEvent, "source-feature", this.sourceFeature);
        if (this.shareChannel != null)
            ElementUtil.setString(shareEvent, "share-channel", this.shareChannel);
        if (this.shareMetaData != null)
            ElementUtil.setString(shareEvent, "share-meta-data", this.shareMetaData);

        return shareEvent;
    }

    public String toXmlString() {
        StringBuffer string = new StringBuffer();

        // body, signature, subject, url and url-text are always present, escaped with
        // Address2.escapeXml, and empty when null. channel appears only when non-null, and place
        // is appended after them. With only subject set to Hi, the output has an empty body, an
        // empty signature, a subject of Hi, empty url and url-text, and no channel element.
        string.append("<share-event attribute=\"false\">");
        if (body != null) {
            string.append("<body attribute=\"true\" type=\"string\">").append(Address2.escapeXml(body)).append("</body>");
        } else {
            string.append("<body attribute=\"true\" type=\"string\">").append("").append("</body>");
        }

        if (channel != null)
            string.append("<channel attribute=\"true\" type=\"uint32\">").append(channel.longValue()).append("</channel>");

        if (signature != null) {
            string.append("<signature attribute=\"true\" type=\"string\">").append(Address2.escapeXml(signature)).append("</signature>");
        } else {
            string.append("<signature attribute=\"true\" type=\"string\">").append("").append("</signature>");
        }

        if (subject != null) {
            string.append("<subject attribute=\"true\" type=\"string\">").append(Address2.escapeXml(subject)).append("</subject>");
        } else {
            string.append("<subject attribute=\"true\" type=\"string\">").append("").append("</subject>");
        }

        if (url != null) {
            string.append("<url attribute=\"true\" type=\"string\">").append(Address2.escapeXml(url)).append("</url>");
        } else {
            string.append("<url attribute=\"true\" type=\"string\">").append("").append("</url>");
        }

        if (urlText != null) {
            string.append("<url-text attribute=\"true\" type=\"string\">").append(Address2.escapeXml(urlText)).append("</url-text>");
        } else {
            string.append("<url-text attribute=\"true\" type=\"string\">").append("").append("</url-text>");
        }

        if (place != null)
            string.append(place.toXmlString());

        string.append("</share-event>");

        return string.toString();
    }
}
