/*
 * Sends a SyncRequest as a sync-places query and reports the outcome to a ListenerAdapter. execute
 * stores the request before calling start, and addQueryParams reads that stored request, so
 * execute has to come first. Each SyncData becomes a sync-data element with one sync-item child
 * per SyncItem, and a place is sent serialized as binary. Each category element of the reply is
 * read back into a BaseClientConfig, and the listener gets either onItems with all of them or
 * onError.
 */
package ltk.sdk;

import com.jalnetec.nb.NBContext;
import com.jalnetec.nb.NBException;
import com.jalnetec.nb.data.EventContainer;
import com.jalnetec.nb.data.Pair;
import com.jalnetec.xml.XmlNode;
import com.jalnetec.xml.util.ElementUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Runs one sync exchange with the server (query "sync-places"): sends the device's items of each
 * category and hands the server's answer, one BaseClientConfig a category, to the listener.
 */
public class TaskRunner extends AbstractRequest {
    /**
     * create rejects null, so the callbacks call it without a check.
     */
    private final ListenerAdapter listener;
    /**
     * Null until execute sets it.
     */
    private SyncRequest request;

    private TaskRunner(ListenerAdapter listener) {
        this.listener = listener;
    }

    /**
     * A null listener fails here with IllegalArgumentException rather than later inside a
     * callback.
     */
    public static TaskRunner create(ListenerAdapter listener, NBContext context) {
        if (listener == null) {
            throw new IllegalArgumentException("listener is null");
        }
        return new TaskRunner(listener);
    }

    public void execute(SyncRequest request) {
        this.request = request;
        start();
    }

    @Override
    protected String getType() {
        return "sync-places";
    }

    @Override
    public void addQueryParams(XmlNode query) {
        SyncData[] data = request.getData();
        for (int i = 0; i < data.length; i++) {
            XmlNode category = new XmlNode("sync-data", query);
            ElementUtil.setString(category, "name", data[i].getName());
            ElementUtil.setUint(category, "revision", data[i].getRevision());
            ElementUtil.setUint(category, "generation", data[i].getGeneration());
            for (int j = 0; j < data[i].getItemCount(); j++) {
                // Items go out in the order SyncData holds them, each as a sync-item child of its
                // category.
                writeItem(data[i].getItem(j), new XmlNode("sync-item", category));
            }
        }
    }

    private static void writeItem(SyncItem item, XmlNode node) {
        ElementUtil.setString(node, "id", item.getId());
        // The operation goes out as its number (1 add, 2 update, 3 remove), and id-type marks
        // whether the id is the device's or the server's.
        ElementUtil.setInt(node, "op", item.getOperation().byteValue());
        ElementUtil.setLong(node, "ts", item.getTimestamp());
        ElementUtil.setString(node, "id-type", item.isDeviceId() ? "device" : "server");
        // A removal built by SyncItem(String) has null content, so it is sent without a place
        // element.
        if (item.getContent() != null) {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // The place is written in EventContainer's own serialized form; readItem reverses
                // this with deserialize.
                item.getContent().serialize(new DataOutputStream(bytes));
                ElementUtil.setBinary(node, "place", bytes.toByteArray());
            } catch (IOException e) {
                // a place that can't be written goes without its content
            }
        }
        // Each extra pair becomes a pair child holding a key and a value.
        for (int i = 0; i < item.getPairCount(); i++) {
            XmlNode pair = new XmlNode("pair", node);
            ElementUtil.setString(pair, "key", item.getPair(i).getKey());
            ElementUtil.setString(pair, "value", item.getPair(i).getValue());
        }
    }

    private static SyncItem readItem(XmlNode node) throws IOException {
        EventContainer content = null;
        // A missing place element, as for a removal, leaves content null.
        byte[] place = ElementUtil.getBinary(node, "place");
        if (place != null) {
            content = new EventContainer();
            content.deserialize(new DataInputStream(new ByteArrayInputStream(place)));
        }
        // A missing op defaults to add and a missing ts to 0; every item read from the reply is
        // marked as carrying a server id.
        SyncItem item = new SyncItem((byte) ElementUtil.getInt(node, "op", SyncItem.OP_ADD), content,
                ElementUtil.getString(node, "id"), ElementUtil.getLong(node, "ts", 0), false);
        for (Enumeration e = node.getChildren("pair"); e.hasMoreElements();) {
            XmlNode pair = (XmlNode) e.nextElement();
            // A pair without a value gets an empty string instead of null.
            item.addPair(new Pair(ElementUtil.getString(pair, "key"), ElementUtil.getString(pair, "value", "")));
        }
        return item;
    }

    @Override
    public void onResponse(NetworkRequest req, XmlNode reply) {
        Vector configs = new Vector();
        try {
            for (Enumeration e = reply.getChildren("category"); e.hasMoreElements();) {
                XmlNode node = (XmlNode) e.nextElement();
                // The constructor takes generation before revision, the reverse of the order
                // addQueryParams writes them in.
                BaseClientConfig config = new BaseClientConfig(ElementUtil.getString(node, "name"),
                        ElementUtil.getUint(node, "generation", 0), ElementUtil.getUint(node, "revision", 0));
                for (Enumeration m = node.getChildren("id-map"); m.hasMoreElements();) {
                    XmlNode map = (XmlNode) m.nextElement();
                    // Each id-map element hands mapId a server id first and a device id second.
                    config.mapId(ElementUtil.getString(map, "server-id"), ElementUtil.getString(map, "device-id"));
                }
                for (Enumeration i = node.getChildren("sync-item"); i.hasMoreElements();) {
                    // readItem throws IOException when a place cannot be deserialized.
                    config.addItem(readItem((XmlNode) i.nextElement()));
                }
                configs.addElement(config);
            }
        } catch (IOException e) {
            // One unreadable place drops the whole reply: the listener gets INTERNAL_ERROR and
            // none of the categories, not even those already read.
            listener.onError(NBException.INTERNAL_ERROR, e.getMessage());
            return;
        }
        BaseClientConfig[] result = new BaseClientConfig[configs.size()];
        // The array keeps the categories in reply order.
        configs.copyInto(result);
        listener.onItems(result);
    }

    @Override
    public void onFailed(NetworkRequest req, NBException e) {
        // codeOf passes a code of 2000 or more through and turns lower ones into 1; for example,
        // 2005 stays 2005 and 12 becomes 1.
        listener.onError(SyncErrors.codeOf(e), e.getMessage());
    }

    @Override
    public void onFinished(NetworkRequest req) {
        listener.onError(SyncErrors.TIMEOUT, "timed out");
    }
}
