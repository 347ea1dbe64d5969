package ltk.sdk;

import com.jalnetec.nb.data.ContentSource;
import com.jalnetec.pal.file.FileFactory;
import com.jalnetec.pal.file.PositionedInputStream;
import com.jalnetec.util.io.LimitedInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Content source for one item stored in a shared file, starting at offset and length bytes long.
 */
class RecordStoreFile implements ContentSource {
	private FileFactory fileFactory;
	private long offset;
	private long length;
	private String path;
	private String id;
	
    public RecordStoreFile(FileFactory fileFactory, 
    		String path, 
    		String id,
    		long offset,
    		long length) {

        if ( fileFactory == null) {
            throw new IllegalArgumentException("FileFactory is null");
        }
        this.fileFactory = fileFactory;
        this.path = path;
        this.offset = offset;
        this.length = length;
        this.id = id;
    }
	
	/**
	 * @return the id of this file
	 */
	@Override
	public String getID() {
		return id;
	}

	/**
	 * @return InputStream over this item's bytes, or an empty input stream on failure
	 */
	@Override
	public InputStream getInputStream() {
		// Each call opens a new stream, so callers close each one. The limit stops reads at the
		// item's end: offset 100 and length 40 read bytes 100 to 139.
		InputStream stream = null;
    	PositionedInputStream input = null;
		try {
			// Open the file using the file factory
			input = fileFactory.openInputStream (path);
			//set position of file to offset
			input.setPosition(offset);
			
			stream = new LimitedInputStream (input, length);
		} catch (Exception e) {
			if (input != null)
				try {
					input.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			stream = new ByteArrayInputStream(new byte[] {});
		} 
		
		return stream;
	}

	/**
	 * @return the URL of this file
	 */
	@Override
	public String getURL() {
		return id;
	}
}
