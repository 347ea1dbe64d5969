package ltk.sdk;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** How a map layer is drawn: its draw order, its labels' order and its render style. */
public class LayerRenderingInfo {
    private final int drawOrder;
    private final int labelOrder;
    private final String renderStyle;

    public LayerRenderingInfo(int drawOrder, int labelOrder, String renderStyle) {
        this.drawOrder = drawOrder;
        this.labelOrder = labelOrder;
        this.renderStyle = renderStyle;
    }

    /** Reads what write wrote. */
    public LayerRenderingInfo(DataInputStream in) throws IOException {
        drawOrder = in.readInt();
        labelOrder = in.readInt();
        renderStyle = in.readBoolean() ? in.readUTF() : null;
    }

    public void write(DataOutputStream out) throws IOException {
        out.writeInt(drawOrder);
        out.writeInt(labelOrder);
        out.writeBoolean(renderStyle != null);
        if (renderStyle != null) {
            out.writeUTF(renderStyle);
        }
    }
}
