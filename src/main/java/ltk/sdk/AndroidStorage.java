/*
 * Maps the platform's storage calls onto the app's private files directory. Plain files are
 * addressed by paths relative to that root. Named record stores become directories under "stores",
 * their names URL-encoded, and each record is a file named by its decimal id. Each call of this
 * class that builds a path goes through root(), so after close such calls throw
 * DataStoreException. Streamed saves report start, progress, completion or error to an optional
 * listener and delete a partly written file on failure.
 */
package ltk.sdk;

import android.content.Context;

import com.jalnetec.pal.data.Storage;
import com.jalnetec.pal.storage.DataStore;
import com.jalnetec.pal.storage.DataStoreException;
import com.jalnetec.pal.storage.RecordIterator;
import com.jalnetec.pal.storage.RecordMatcher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's private files directory as the platform's storage: files by path under it, and record
 * stores as folders under "stores" holding one file per record, named by its id.
 */
class AndroidStorage implements Storage {
    /**
     * Set to null by close; read only through the synchronized root().
     */
    private File root;

    AndroidStorage(Context context) {
        root = context.getFilesDir();
    }

    public synchronized void close() {
        root = null;
    }

    private synchronized File root() {
        if (root == null) {
            throw new DataStoreException("storage closed");
        }
        return root;
    }

    private File storeDir(String name) {
        try {
            // Encoding turns a name such as "a/b" into the single folder name "a%2Fb", so each
            // store is one directory directly under "stores".
            return new File(new File(root(), "stores"), URLEncoder.encode(name, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new DataStoreException(e.getMessage());
        }
    }

    @Override
    public DataStore openStore(String name, boolean create) {
        File dir = storeDir(name);
        if (!dir.isDirectory()) {
            // A missing store gives null unless create is set; a directory that can't be created
            // throws.
            if (!create) {
                return null;
            }
            if (!dir.mkdirs()) {
                throw new DataStoreException("can't create store " + name);
            }
        }
        // Each open builds a new FileDataStore, so two opens of one name share the files but not
        // the per-object lock.
        return new FileDataStore(dir);
    }

    @Override
    public void deleteStore(String name) {
        File dir = storeDir(name);
        // listFiles returns null for a missing directory, so deleting a store that doesn't exist
        // does nothing.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
        // Throws only when the directory is still there and can't be removed, for example because
        // something inside it could not be deleted.
        if (dir.exists() && !dir.delete()) {
            throw new DataStoreException("can't delete store " + name);
        }
    }

    @Override
    public boolean save(String path, byte[] data, int offset, int length) {
        File f = new File(root(), path);
        // Parent folders are created first; the result is ignored, since a failure shows up as an
        // IOException and a false return.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(data, offset, length);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public byte[] read(String path) {
        File f = new File(root(), path);
        try {
            // Gives null both for a missing file and for one that can't be read.
            return f.isFile() ? Files.readAllBytes(f.toPath()) : null;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public void remove(String path) {
        new File(root(), path).delete();
    }

    @Override
    public String[] list(String path) {
        // File.list gives null when the path is not a directory.
        return new File(root(), path).list();
    }

    /** One store: a folder with a file per record. */
    private static class FileDataStore implements DataStore {
        private final File dir;

        FileDataStore(File dir) {
            this.dir = dir;
        }

        private List<Integer> ids() {
            List<Integer> ids = new ArrayList<Integer>();
            String[] names = dir.list();
            if (names != null) {
                for (String n : names) {
                    try {
                        // Names that are not decimal integers are skipped, so stray files in the
                        // folder never count as records.
                        ids.add(Integer.valueOf(n));
                    } catch (NumberFormatException e) {
                        // not a record
                    }
                }
            }
            // Sorted numerically, so the last entry is the highest id in use.
            Collections.sort(ids);
            return ids;
        }

        private boolean write(File f, byte[] data, int offset, int length, boolean throwOnError) {
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(data, offset, length);
                return true;
            } catch (IOException e) {
                if (throwOnError) {
                    throw new DataStoreException(e.getMessage());
                }
                return false;
            }
        }

        @Override
        public synchronized int addRecord(byte[] data, int offset, int length, boolean throwOnError) {
            List<Integer> ids = ids();
            // The new id is the highest existing id plus one: ids 1, 2 and 5 give 6, an empty
            // store gives 1, and deleting the highest record lets its id be handed out again.
            int id = ids.isEmpty() ? 1 : ids.get(ids.size() - 1) + 1;
            // A write failure without throwOnError returns -1 instead of an id.
            return write(new File(dir, Integer.toString(id)), data, offset, length, throwOnError) ? id : -1;
        }

        @Override
        public synchronized void setRecord(int id, byte[] data, int offset, int length, boolean throwOnError) {
            File f = new File(dir, Integer.toString(id));
            // setRecord only overwrites an existing record; it can't create one under a chosen id.
            if (!f.isFile()) {
                if (throwOnError) {
                    throw new DataStoreException("no record " + id);
                }
                return;
            }
            write(f, data, offset, length, throwOnError);
        }

        @Override
        public synchronized byte[] getRecord(int id) {
            File f = new File(dir, Integer.toString(id));
            try {
                return f.isFile() ? Files.readAllBytes(f.toPath()) : null;
            } catch (IOException e) {
                return null;
            }
        }

        @Override
        public synchronized void deleteRecord(int id, boolean throwOnError) {
            // File.delete returns false for a missing record, which throws only when throwOnError
            // is set.
            if (!new File(dir, Integer.toString(id)).delete() && throwOnError) {
                throw new DataStoreException("no record " + id);
            }
        }

        @Override
        public synchronized RecordIterator enumerateRecords(RecordMatcher filter) {
            // The filter runs now and reads every record, so the iterator walks a fixed list:
            // records added later are not seen, and an id may name a record deleted since.
            final List<Integer> ids = new ArrayList<Integer>();
            for (Integer id : ids()) {
                if (filter == null || filter.matches(getRecord(id))) {
                    ids.add(id);
                }
            }
            return new RecordIterator() {
                private int next;

                public boolean hasNextElement() {
                    return next < ids.size();
                }

                public int nextRecordId() {
                    // Reading past the end throws rather than returning a sentinel id.
                    if (next >= ids.size()) {
                        throw new DataStoreException("no more records");
                    }
                    return ids.get(next++);
                }
            };
        }

        @Override
        public synchronized int getNumRecords() {
            return ids().size();
        }

        @Override
        public synchronized int getSize() {
            // Sums the file lengths of the numbered records only, ignoring other files in the
            // folder.
            long size = 0;
            for (Integer id : ids()) {
                size += new File(dir, Integer.toString(id)).length();
            }
            return (int) size;
        }

        @Override
        public void commit() {
            // each record is written through when it is set
        }

        @Override
        public void release() {
            // nothing is held in memory
        }

        @Override
        public void close() {
            // nothing is held open
        }
    }

    // The files as a FileStore (the store a PathBuilder hands out): paths under the same root.

    @Override
    public String[] listFiles(String path) {
        // The same listing as list, under the same root.
        return list(path);
    }

    @Override
    public boolean isDirectory(String path) {
        return new File(root(), path).isDirectory();
    }

    @Override
    public boolean exists(String path) {
        return new File(root(), path).exists();
    }

    @Override
    public long getFileSize(String path) {
        return new File(root(), path).length();
    }

    @Override
    public boolean createDirectory(String path) {
        // mkdirs also returns false when the directory already exists.
        return new File(root(), path).mkdirs();
    }

    @Override
    public boolean delete(String path) {
        return new File(root(), path).delete();
    }

    @Override
    public void save(String path, java.io.InputStream in, com.jalnetec.pal.file.FileOperationListener listener) {
        File f = new File(root(), path);
        f.getParentFile().mkdirs();
        // onStart is called before any byte is read, so a listener sees it even when the first
        // read fails.
        if (listener != null) {
            listener.onStart();
        }
        long written = 0;
        try (FileOutputStream out = new FileOutputStream(f)) {
            byte[] buffer = new byte[4096];
            while (true) {
                int n;
                try {
                    // Read errors are wrapped with code 13 and caught below, keeping them apart
                    // from write errors, which get code 12.
                    n = in.read(buffer);
                } catch (IOException e) {
                    throw new com.jalnetec.pal.file.FileOperationException(13, "can't read " + path, e);
                }
                if (n < 0) {
                    break;
                }
                out.write(buffer, 0, n);
                written += n;
                if (listener != null) {
                    // Progress reports the running total of bytes written, not the size of the
                    // last chunk.
                    listener.onProgress(written);
                }
            }
        } catch (IOException e) {
            // A failure closing the output also lands here and is reported as a write error.
            fail(f, listener, new com.jalnetec.pal.file.FileOperationException(12, "can't write " + path, e));
            return;
        } catch (com.jalnetec.pal.file.FileOperationException e) {
            fail(f, listener, e);
            return;
        }
        if (listener != null) {
            listener.onComplete();
        }
    }

    /** A save that failed leaves no part of the file behind. */
    private static void fail(File f, com.jalnetec.pal.file.FileOperationListener listener,
                             com.jalnetec.pal.file.FileOperationException error) {
        // Deleting first means a listener reacting to onError never finds a partial file at the
        // path.
        f.delete();
        if (listener != null) {
            listener.onError(error);
        }
    }

    @Override
    public void deleteAll(String path, com.jalnetec.pal.file.FileOperationListener listener) {
        if (listener != null) {
            listener.onStart();
        }
        File dir = new File(root(), path);
        // Success also covers a path that never existed, so deleting a missing folder calls
        // onComplete; otherwise the error carries code 1.
        if (deleteTree(dir) || !dir.exists()) {
            if (listener != null) {
                listener.onComplete();
            }
        } else if (listener != null) {
            listener.onError(new com.jalnetec.pal.file.FileOperationException(1, "can't delete " + path, null));
        }
    }

    private static boolean deleteTree(File f) {
        // Children go first because File.delete won't remove a non-empty directory; failures below
        // the top are ignored, and only the top-level result is returned.
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteTree(c);
            }
        }
        return f.delete();
    }
}
