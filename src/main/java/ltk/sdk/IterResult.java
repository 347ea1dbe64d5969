package ltk.sdk;

public class IterResult {
    boolean exhausted;
    byte[] state;

    public static IterResult fromElement(com.jalnetec.protocol.ReplyElement source) {
        IterResult result = new IterResult();
        // Only the presence of an exhausted child matters, not its content. With no such child,
        // hasMore returns true.
        result.exhausted = com.jalnetec.protocol.attr.ElementUtil.getChild(source, "exhausted") != null;
        result.state = source.getBinary("state");

        return result;
    }

    public boolean hasMore() {
        return !exhausted;
    }

    public byte[] getState() {
        return this.state;
    }
}
