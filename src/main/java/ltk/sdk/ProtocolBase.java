/*
 * Abstract base that only hands its length to PositionedItem.
 */
package ltk.sdk;

public abstract class ProtocolBase extends PositionedItem {

    public ProtocolBase(int length) {
        super(length);
    }
}
