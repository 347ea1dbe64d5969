package ltk.sdk;

import com.jalnetec.pal.file.PalFileSystem;

import java.util.Arrays;
import java.util.Comparator;

/** The names of the least recently used tile files under a folder, oldest first, at most a given count. */
class TileEvictionQueue {
    private final String[] names;

    TileEvictionQueue(int maxEntries, final String basePath) {
        final PalFileSystem files = CompressionFactory.getInstance().getPlatform().getFileSystem();
        String[] all = files.list(basePath);
        if (all == null) {
            all = new String[0];
        }
        Arrays.sort(all, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return Long.compare(files.lastModified(basePath + "/" + a), files.lastModified(basePath + "/" + b));
            }
        });
        names = Arrays.copyOf(all, Math.max(0, Math.min(maxEntries, all.length)));
    }

    String[] getNames() {
        return names;
    }
}
