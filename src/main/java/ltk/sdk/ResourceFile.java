package ltk.sdk;

import java.io.IOException;
import java.io.InputStream;

/**
* A resource file read from a directory, starting at a byte offset.
*/
public class ResourceFile extends StreamResource {

    private final String directory;
    private final int offset;

    public ResourceFile(String name, String version, String revision, String dir, int paddingOffset) {
        super(name, revision, version);
        directory = dir;
        offset = paddingOffset;
    }
    
    public ResourceFile(LayerSpec srs, String dir, int paddingOffset) {
    	this(srs.getName(), srs.getVersion(), srs.getRevision(), dir, paddingOffset);
    }
    
    /**
     * The path is the directory, a slash, then the name, for example dir "res" and name "a.tps"
     * give res/a.tps.
     */
    private String buildPath() { return directory + "/" + name; }
    
    public boolean exists() {
        return CompressionFactory.getInstance().getPlatform().getFileSystem().exists(buildPath());
    }

    @Override
    public InputStream openStream() throws IOException {
        InputStream fis = CompressionFactory.getInstance().getPlatform().getFileSystem().openDataSource(buildPath()).openStream();
        // skip may consume fewer bytes than asked, so it repeats until offset bytes are gone. An
        // offset of 0 or less skips nothing.
        int skipResult = offset;
        while (skipResult>0) {
        	skipResult -= fis.skip(skipResult);
        }
        return fis;
    }
}
