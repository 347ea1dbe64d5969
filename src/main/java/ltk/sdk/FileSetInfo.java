/*
 * Parses a file-set description from an array of comma-separated strings. The first string holds
 * the version and the file count, and each later string holds a file name, a display name and a
 * size. The parsed arrays and a table from display name to index are kept in package-visible
 * fields. The loaded flag can only be true when the set had files.
 */
package ltk.sdk;

import java.util.Hashtable;

/***
 * Utility class to hold the information for a set of file contexts
 */
public final class FileSetInfo
{
    private static final char SEPARATOR = ',';

    // instances are created only through fromStrings()
    private FileSetInfo(long version, int fileCount, Hashtable indexByName, String[] fileNames, String[] displayNames, int[] sizes, boolean hasFiles)
    {
        this.version = version;
        this.fileCount = fileCount;
        this.indexByName = indexByName;
        this.fileNames = fileNames;
        this.displayNames = displayNames;
        this.sizes = sizes;
        this.hasFiles = hasFiles;
    }

    public static FileSetInfo fromStrings(String[] values)
    {
        if (Config3.traceEnabled) Logger.trace("createInstance", 16384L, Logger.LEVEL_DEBUG);
        FileSetInfo newInstance = null;
        long version;
        int fileCount;
        Hashtable indexByName;
        String[] fileNames, displayNames;
        int[] sizes;

        // A null or empty input gives an empty set with hasFiles false, so setLoaded can never
        // mark it loaded.
        if ((values == null) || (values.length == 0)) {
            newInstance = new FileSetInfo(0, 0, null, null, null, null, false);
        } else {
            // The header must split into exactly two fields. For example, "3,2" gives version 3
            // and two file entries, read from values[1] and values[2].
            String[] fsitems = StringUtil2.split(values[0], SEPARATOR, false);
            if (fsitems == null || fsitems.length != 2) {
                throw new IllegalArgumentException("invalid fileset info");
            }
            version = Long.parseLong(fsitems[0]);
            fileCount = Integer.parseInt(fsitems[1]);
            fileNames = new String[fileCount];
            displayNames = new String[fileCount];
            sizes = new int[fileCount];
            indexByName = new Hashtable();

            // j runs one ahead of i because values[0] holds the header, not a file.
            for(int i = 0, j = 1; i < fileCount; ++i, ++j) {
                String[] fitems = StringUtil2.split(values[j], SEPARATOR, false);
                if (fitems == null || fitems.length != 3) {
                    throw new IllegalArgumentException("invalid file info");
                }
                fileNames[i] = fitems[0];
                // An empty display name falls back to the file name. indexByName is keyed by
                // display name, so a later duplicate display name replaces the earlier index.
                displayNames[i] = (fitems[1].equals("")) ? fitems[0] : fitems[1];
                sizes[i] = Integer.parseInt(fitems[2]);
                indexByName.put(displayNames[i], new Integer(i));
            }
            newInstance = new FileSetInfo(version, fileCount, indexByName, fileNames, displayNames, sizes, true);
        }
        return newInstance;
    }

    void setLoaded(boolean loaded)
    {
        this.loaded = hasFiles && loaded;
    }

    boolean isLoaded()
    {
        return(hasFiles && loaded);
    }
    
    boolean loaded;
    long version;
    int fileCount;
    Hashtable indexByName;
    String[] fileNames, displayNames;
    int[] sizes;
    boolean hasFiles;
}
