package com.jalnetec.io.stream;

import com.jalnetec.tps.TpsFormatException;
import com.jalnetec.xml.PacketEncoder;

/**
 * Reads an encoded document that was written against a template library: the first four bytes
 * are the library's check value (PacketEncoder.templateId), which must match the template the
 * reader holds; the rest passes through unchanged.
 */
public class TpsDecodingSource extends FilterByteSource {
    private final String[] template;
    private boolean checked;

    public TpsDecodingSource(ByteSource in, String[] template) {
        super(in);
        this.template = template;
    }

    public String[] getTemplate() {
        return template;
    }

    @Override
    protected int read(byte[] output, int offset, int length) throws StreamException, StreamDataException {
        if (!checked) {
            checked = true;
            int id = in.readInt();
            int expected = PacketEncoder.templateId(template);
            if (id != expected) {
                throw new TpsFormatException("document written for template " + Integer.toHexString(id)
                        + ", reader has " + Integer.toHexString(expected));
            }
        }
        return in.read(output, offset, length);
    }
}
