/*
 * Plain holder for a packet's type, length and payload bytes; setType just delegates to setType2,
 * and length is stored separately, never computed from the payload.
 */
package ltk.sdk;

public class Packet {

    public Packet() {
    }

    public int getType() {
        return type;
    }

    public void setType2(int type) {
        this.type = type;
    }

    public void setType(int type) {
        setType2(type);  
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public int getLength() {
        return length;
    } 

    public void setLength(int len) {
        length = len;
    }

    private int type;

    private int length;

    private byte[] payload;
}
