/*
 * Collects the optional parts of one analytics event through setters and writes each part that is
 * set as a child of a "typed-event" element; parts left null are skipped. Each setter replaces its
 * previous value, and setting several parts puts all of them into the same element.
 */
package ltk.sdk;

import com.jalnetec.xml.XmlNode;

/**
 * An analytics event of one of several kinds (user action, positions, settings change, share),
 * with the invocation context it came from. Only the parts set are written.
 */
public class TypedEvent {

    private UserActionEvent userActionEvent;
    private PositionsEvent positionsEvent;
    private AppSettings appSettings;
    private ShareEvent shareEvent;
    private InvocationContext2 invocationContext;

    public void setUserActionEvent(UserActionEvent userActionEvent) {
        this.userActionEvent = userActionEvent;
    }

    public void setPositionsEvent(PositionsEvent positionsEvent) {
        this.positionsEvent = positionsEvent;
    }

    public void setAppSettings(AppSettings appSettings) {
        this.appSettings = appSettings;
    }

    public void setShareEvent(ShareEvent shareEvent) {
        this.shareEvent = shareEvent;
    }

    public void setInvocationContext(InvocationContext2 invocationContext) {
        this.invocationContext = invocationContext;
    }

    public XmlNode toElement() {
        // Children go in a fixed order: user action, positions, settings, share, then invocation
        // context. The order the setters were called in does not change this.
        XmlNode element = new XmlNode("typed-event");
        if (userActionEvent != null) {
            element.addChild(userActionEvent.toElement());
        }
        if (positionsEvent != null) {
            element.addChild(positionsEvent.toElement());
        }
        if (appSettings != null) {
            // Settings are written through toEvent rather than toElement.
            element.addChild(appSettings.toEvent());
        }
        if (shareEvent != null) {
            element.addChild(shareEvent.toElement());
        }
        if (invocationContext != null) {
            element.addChild(invocationContext.toElement());
        }
        return element;
    }
}
