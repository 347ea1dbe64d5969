/*
 * Builds a message-confirm request carrying a message id and a confirm action, and sets the
 * message's confirmed flag as the request moves through its network callbacks.
 */
package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.nb.NBException;

public class MessageConfirm extends AbstractRequest {
    MessageItem message;
    String confirmAction;

    /**
     * Package-private. The message and action are stored as given and are read only when the query
     * is built.
     */
    MessageConfirm(MessageItem message, String confirmAction) {
        this.message = message;
        this.confirmAction = confirmAction;
    }

    @Override
    public void addQueryParams(com.jalnetec.xml.XmlNode query) {
        // The new element is attached to the query before its id and confirm-action attributes are
        // set from the fields stored by the constructor.
        com.jalnetec.xml.XmlNode confirm = new com.jalnetec.xml.XmlNode("message-confirm");
        query.addChild(confirm);
        ElementUtil.setString(confirm, "id", message.getId());
        ElementUtil.setString(confirm, "confirm-action", confirmAction);
    }

    @Override
    public void onSent(NetworkRequest request) {
        super.onSent(request);
        //mark confirm request in progress
        message.setConfirmed(false);
    }

    @Override
    public void onProgress(NetworkRequest request, int progress) {
        super.onProgress(request, progress);
    }

    /**
     * Only this callback sets the flag to true, and it does not call the base onResponse. onSent,
     * onFailed and onFinished each set the flag to false.
     */
    @Override
    public void onResponse(NetworkRequest request, com.jalnetec.xml.XmlNode response) {
        //mark confirm is done
        message.setConfirmed(true);
    }

    @Override
    public void onFailed(NetworkRequest request, NBException exception) {
        super.onFailed(request, exception);
        //mark confirm is done
        message.setConfirmed(false);
    }

    @Override
    public void onFinished(NetworkRequest request) {
        super.onFinished(request);
        //mark confirm is done
        message.setConfirmed(false);
    }

    @Override
    protected String getType() {
        return "message-confirm";
    }
}
