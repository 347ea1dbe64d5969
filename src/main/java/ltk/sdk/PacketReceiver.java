/*
 * Reads one packet from a PacketInputStream per receive call and turns it into an OperationResult.
 * A header byte packs two lengths: its low six bits give the name length minus one, and its top
 * two bits give the content-size field length minus one. receive reads the name and the big-endian
 * size, then hands a size-bounded ContentStream to a new TpsResponse. The stream is finished even
 * when handling throws.
 */
package ltk.sdk;

import com.jalnetec.net.io.ContentStream;
import com.jalnetec.net.io.PacketInputStream;

class PacketReceiver {

    private TpsSession session;
    private PacketInputStream input;
    
    public PacketReceiver(TpsSession session, PacketInputStream receiveStream) {
        this.session = session;
        this.input = receiveStream;
    }
    
    /**
     * Example: header 0x45 (binary 01000101) gives a name size of 1 + 5 = 6 bytes.
     */
    private int decodeNameSize(byte nameDataSize) {
        return 1 + (nameDataSize & 0x3f);
    } 
    
    /**
     * Big-endian: the bytes {0x01, 0x02} give 0x0102 = 258. The mask stops negative bytes from
     * sign-extending.
     */
    private int bytesToInt(byte[] bytes) {
        int iNum = 0;
        for(int i=0; i<bytes.length; i++) {
            iNum = (iNum << 8) | (bytes[i]& 0x000000ff);
        }
        return iNum;
    }

    private int decodeDataSize(byte nameDataSize) {
        // Negative bytes are shifted into 0..255 first. Header 0x45 is 69, and 69 >>> 6 = 1, so
        // the size field is 2 bytes; 0xC0 is 192, and 192 >>> 6 = 3, giving 4 bytes.
        int unsigned = nameDataSize;
        if(unsigned < 0)
            unsigned = unsigned + 256;
        return 1 + (unsigned >>> 6);
    }

    public void close() {
        input.close();    
    }
    
    public OperationResult receive() {
        byte nameDataSize = input.readByte();
        int currentNameSize = decodeNameSize(nameDataSize);
        int currentDataSize = decodeDataSize(nameDataSize);
        
        byte[] nameBytes = input.readBytes(currentNameSize);

        Logger.log(4611686018427387904L, "Receiving data, packet name=" + new String(nameBytes));

        byte[] contentSizeBytes = input.readBytes(currentDataSize);
        
        int contentSize = bytesToInt(contentSizeBytes);

        ContentStream supplierStream = new ContentStream(input, contentSize);
        OperationResult response = null;
        try {
            response = new TpsResponse(session, nameBytes);
    
            response.handleEvent(supplierStream);

            Logger.log(4611686018427387904L, "Data receiving complete");
        }
        finally {
            supplierStream.finish();
        }

        return response;
    }
}
