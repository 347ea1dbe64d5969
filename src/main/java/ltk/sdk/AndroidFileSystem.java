/*
 * Gives a platform file-system interface an Android backing. Plain paths go through java.io, and
 * paths that start with the prefix set by setCustomUri are read from the app's asset bundle.
 * Storage figures come from StatFs, zip archives (including nested ones) are extracted to disk,
 * and trees are removed by renaming them aside and then deleting them with progress reports. The
 * shared pendingPaths set links the methods: writeFile and deleteFile mark a path while they work
 * on it, and readFile and deleteFile skip marked paths. Callers get one shared object from
 * getInstance until clearInstance or resetInstance drops it.
 */
package ltk.sdk;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.os.StatFs;

import com.jalnetec.pal.file.DeleteProgress;
import com.jalnetec.pal.file.FileAccessException;
import com.jalnetec.pal.file.FileProgressListener;
import com.jalnetec.pal.file.PalDataSource;
import com.jalnetec.pal.file.PalFile;
import com.jalnetec.pal.file.PalFileException;
import com.jalnetec.pal.file.PalFileSystem;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.SocketTimeoutException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class AndroidFileSystem implements PalFileSystem
{
	/**
	 * Shared object handed out by getInstance; it is null before the first call and after
	 * clearInstance or resetInstance.
	 */
	private static AndroidFileSystem instance = null;

	/**
	 * Taken from the context in the constructor; readAssetBytes and openAssetStream open assets
	 * through it.
	 */
	private AssetManager assets;

	private Context context;

	/**
	 * Set only by setCustomUri, to a value that begins with "assets:" in any letter case; while it
	 * is null, isCustomPath is false and no path is routed to assets.
	 */
	private String customPrefix;

	// paths currently being written or deleted
	private Vector pendingPaths = new Vector();

	/**
	 * A null context is rejected here, so context and assets are never null afterwards.
	 */
	AndroidFileSystem(Context context)
	{
		if (context == null)
			throw new IllegalArgumentException("invalid context : null");
		this.context = context;
		this.assets = this.context.getAssets();
	}

	/**
	 * The context is used only when the instance is first created; later calls return the existing
	 * object and ignore the argument, even if it is a different context.
	 */
	public static AndroidFileSystem getInstance(Context context)
	{
		if (instance == null)
			instance = new AndroidFileSystem(context);
		return instance;
	}

	/**
	 * Accepts null and logs a failed close instead of throwing, so it can be called from finally
	 * blocks without hiding an earlier exception.
	 */
	private void closeInputStream(InputStream input)
	{
		if (input == null)
			return;
		try
		{
			input.close();
			return;
		}
		catch (IOException e)
		{
			Logger.log(e, 2251799813685248L, Logger.LEVEL_ERROR);
		}
	}

	/**
	 * Flushes before closing so buffered bytes reach the underlying stream; a failure in either
	 * step is logged, not thrown.
	 */
	private void closeOutputStream(OutputStream output)
	{
		if (output == null)
			return;
		try
		{
			output.flush();
			output.close();
			return;
		}
		catch (IOException e)
		{
			Logger.log(e, 2251799813685248L, Logger.LEVEL_ERROR);
		}
	}

	/**
	 * Works depth-first: every child is deleted before its directory, because File.delete fails on
	 * a directory that is not empty. The first child that fails stops the walk and returns false,
	 * leaving the rest in place. Both regular files and directories add their length to the
	 * processed count.
	 */
	private boolean deleteWithProgress(String path, FileProgressListener listener, DeleteProgress progress)
	{
		boolean result = false;
		File file = new File(path);
		if (file.isDirectory())
		{
			String[] names = file.list();
			for (int i = 0; i < names.length; i++)
				if (!deleteWithProgress(path + File.separator + names[i], listener, progress))
					return result;
		}

		// The totals in progress are filled only when a listener exists. Division is done in float,
		// so a zero total does not throw. onProgress fires only when the whole-number percent
		// changes: 512 of 2048 bytes gives 25.
		if (listener != null)
		{
			progress.processed = (progress.processed + file.length());
			long percent = (long)(progress.processed * 100.0F / progress.total);
			if (percent != progress.percent)
			{
				progress.percent = percent;
				listener.onProgress(progress.percent);
			}
		}
		result = file.delete();
		return result;
	}

	public static void clearInstance()
	{
		instance = null;
	}

	/**
	 * Strips the scheme, opens the asset, sizes the buffer from available() and fills it with a
	 * single read. If the asset cannot be opened, it logs and returns null.
	 */
	private byte[] readAssetBytes(String path)
	{
		InputStream input = null;
		byte[] data = null;
		try
		{
			input = this.assets.open(stripScheme(path));
			data = new byte[input.available()];
			input.read(data);
			input.close();
			// Cleared after a successful close so the finally block does not close the stream a
			// second time.
			input = null;
		}
		catch (IOException e)
		{
			Logger.log(e, 2251799813685248L, Logger.LEVEL_ERROR);
		}
		finally
		{
			if (input != null)
			{
				try
				{
					input.close();
				}
				catch (IOException e)
				{
					Logger.log(e, 2251799813685248L, Logger.LEVEL_ERROR);
				}
			}
		}
		return data;
	}

	/**
	 * The match is case-sensitive, although setCustomUri checks the scheme ignoring case. Example:
	 * with prefix "assets:/data", the path "assets:/data/a.txt" matches and "Assets:/data/a.txt"
	 * does not.
	 */
	private boolean isCustomPath(String path)
	{
		return (this.customPrefix != null) && (!this.customPrefix.equals("")) && (path != null) && (!path.equals("")) && (path.startsWith(this.customPrefix));
	}

	private boolean isPending(String path)
	{
		return this.pendingPaths.contains(path);
	}

	// removes the scheme part ("scheme:" or "scheme:/") from a path
	private String stripScheme(String path)
	{
		if (path == null) {
			throw new IllegalArgumentException("invalid path : null");
		}
		// With "assets:/img/a.png", i is 6, the character at 7 is '/', so i becomes 7 and
		// "img/a.png" is returned; "assets:img" gives "img". Without a colon i is -1, so "/a"
		// loses its leading slash and "a/b" comes back unchanged.
		int i = path.indexOf(":");
		if (path.indexOf("/", i + 1) == i + 1)
			i++;
		return path.substring(i + 1);
	}

	/**
	 * Adds up only regular-file lengths below the path, because a directory returns the sum of its
	 * children and not its own length. deleteTree uses the result as the progress total.
	 */
	private long computeSize(String path)
	{
		long l = 0L;
		File file = new File(path);
		if (file.isDirectory())
		{
			String[] names = file.list();
			for (int i = 0; i < names.length; i++)
				l += computeSize(path + File.separator + names[i]);
			return l;
		}
		return file.length();
	}

	/**
	 * Returns the open stream, or null when the asset cannot be opened; closing it is up to the
	 * caller.
	 */
	private InputStream openAssetStream(String path)
	{
		InputStream input = null;
		try
		{
			input = this.assets.open(stripScheme(path));
			return input;
		}
		catch (IOException e)
		{
			Logger.log(e, 2251799813685248L, Logger.LEVEL_ERROR);
		}
		return input;
	}

	/**
	 * Copies input to path in 8 KB chunks and returns 0 on success or an error code: 2 for a
	 * timeout, 13 for a read error or empty input, 10 or 11 when the file cannot be opened, 12 for
	 * a write error, 1 for anything else. The listener gets onStart, then the running byte total,
	 * then onError or onComplete. Input is not closed here.
	 */
	@Override
	public int writeStream(String path, InputStream input, FileProgressListener listener)
	{
		int i = 0;
		// i stays 0 as the buffer offset, and j is the chunk length.
		int j = 8192;
		byte[] buffer = new byte[j];
		if (listener != null)
			listener.onStart();
		long total = 0L;
		BufferedOutputStream out = null;
		FileOutputStream fileOut = null;
		try
		{
			while (true)
			{
				int k;
				try
				{
					k = input.read(buffer, i, j);
					// A read of -1 ends the copy only after some bytes have arrived; a stream that
					// is empty from the start becomes error 13 before the file is opened, so an
					// existing file is left untouched.
					if ((k == -1) && (total != 0L))
						break;
					if ((k == -1) && (total == 0L))
						throw new PalFileException(13, "the size of input stream is 0. " + path);
				}
				catch (SocketTimeoutException e)
				{
					throw new PalFileException(2, "network stream timed out for " + path, e);
				}
				catch (IOException e)
				{
					throw new PalFileException(13, "error reading network stream for " + path, e);
				}
				// The output file is opened lazily, on the first chunk that holds data.
				if (out == null)
				{
					try
					{
						fileOut = new FileOutputStream(path);
						out = new BufferedOutputStream(fileOut, 8192);
					}
					catch (FileNotFoundException e)
					{
						throw new PalFileException(10, "error opening " + path, e);
					}
					catch (SecurityException e)
					{
						throw new PalFileException(11, "permission error opening " + path, e);
					}
				}
				total += k;
				try
				{
					out.write(buffer, i, k);
				}
				catch (IOException e)
				{
					throw new PalFileException(12, "error writing to " + path, e);
				}
				if (listener != null)
					listener.onProgress(total);
			}
			if (out != null)
				out.flush();
		}
		catch (PalFileException e)
		{
			if (listener != null)
				listener.onError(e);
			// Every catch returns, so onComplete is reached only when the copy finished without an
			// exception.
			return e.getErrorCode();
		}
		catch (InterruptedIOException e)
		{
			if (listener != null)
				listener.onError(new PalFileException(2, e.getMessage(), e));
			return 2;
		}
		catch (Exception e)
		{
			if (listener != null)
				listener.onError(new PalFileException(1, e.getMessage(), e));
			return 1;
		}
		finally
		{
			if (fileOut != null)
			{
				try
				{
					fileOut.close();
				}
				catch (IOException e)
				{
					Logger.log(e);
				}
			}
			if (out != null)
			{
				try
				{
					out.close();
				}
				catch (IOException e)
				{
					Logger.log(e);
				}
			}
		}
		if (listener != null)
			listener.onComplete();
		return 0;
	}

	/**
	 * Entries run in archive order. After an entry whose name ends in ".zip" is written, it is
	 * extracted recursively into its own directory, and that call's code becomes i, so a nested
	 * failure stops the outer loop. The nested .zip file is left on disk.
	 */
	@Override
	public int unzip(String targetDir, String archivePath)
	{
		// targetDir is the target directory and archivePath the archive. Entries are handled
		// only while i is 0, so the first error code ends the loop and is returned: 10 when
		// something cannot be opened, 11 for a permission error, 12 for a write failure, 14 for a
		// read failure or any other exception.
		int i = 0;
		int j = 65536;
		byte[] buffer = new byte[j];
		ZipFile zip = null;
		try
		{
			try
			{
				File archive = new File(archivePath);
				zip = new ZipFile(archive);
			}
			catch (IOException e)
			{
				throw new PalFileException(10);
			}
			// Only the target directory itself is created, with mkdir, so its parent must already
			// exist; entry parents are created with mkdirs further down.
			if (!new File(targetDir).exists())
				new File(targetDir).mkdir();
			Enumeration<? extends ZipEntry> entries = zip.entries();
			while ((i == 0) && (entries.hasMoreElements()))
			{
				ZipEntry entry = entries.nextElement();
				String entryName = entry.getName();
				File entryFile = new File(targetDir, entryName);
				// skip entries that would end up outside the target directory
				if (!entryFile.getCanonicalPath().startsWith(new File(targetDir).getCanonicalPath() + File.separator))
					continue;
				// Example: with target "/t", the entry "a/b.txt" resolves to "/t/a/b.txt" and
				// "/t/a" is created, while "../x" resolves to "/x" and was already skipped.
				File parent = entryFile.getParentFile();
				if (parent != null)
					parent.mkdirs();
				if (!entry.isDirectory())
				{
					// Per-entry streams are closed in the finally block even when an error code is
					// thrown, before the outer catch records that code.
					BufferedInputStream in = new BufferedInputStream(zip.getInputStream(entry));
					FileOutputStream fileOut = null;
					BufferedOutputStream out = null;
					try
					{
						try
						{
							fileOut = new FileOutputStream(entryFile);
							out = new BufferedOutputStream(fileOut, 65536);
						}
						catch (FileNotFoundException e)
						{
							throw new PalFileException(10, "error opening " + entryFile, e);
						}
						catch (SecurityException e)
						{
							throw new PalFileException(11, "permission error opening " + entryFile, e);
						}
						while (true)
						{
							int k;
							try
							{
								k = in.read(buffer, 0, 65536);
							}
							catch (IOException e)
							{
								throw new PalFileException(14, "error reading zip stream for " + entryFile, e);
							}
							if (k == -1)
							{
								// Flushed before leaving the loop so the whole entry is on disk
								// before the close calls.
								out.flush();
								break;
							}
							try
							{
								out.write(buffer, 0, k);
							}
							catch (IOException e)
							{
								throw new PalFileException(12, "error writing to " + entryFile, e);
							}
						}
					}
					finally
					{
						closeOutputStream(out);
						closeOutputStream(fileOut);
						closeInputStream(in);
					}
				}
				if (entryName.endsWith(".zip"))
				{
					String nestedArchivePath = entryFile.getAbsolutePath();
					i = unzip(entryFile.getParent(), nestedArchivePath);
				}
			}
		}
		catch (PalFileException e)
		{
			Logger.log(e);
			i = e.getErrorCode();
		}
		catch (Exception e)
		{
			Logger.log(e);
			i = 14;
		}
		finally
		{
			if (zip != null)
			{
				try
				{
					zip.close();
				}
				catch (IOException e)
				{
					Logger.log(e);
				}
			}
		}
		return i;
	}

	/**
	 * Errors are reported only through onError, never thrown. onComplete still follows when a
	 * single deletion returns false, because deleteWithProgress's result is ignored here.
	 */
	@Override
	public void deleteTree(String path, FileProgressListener listener)
	{
		// One progress object is shared by all renamed paths, so the percent keeps rising across
		// them rather than restarting for each.
		DeleteProgress progress = new DeleteProgress();
		try
		{
			// What gets deleted is the list of renamed copies, not path itself. The total
			// is summed only when a listener is present, because it feeds only the progress
			// figure.
			Vector paths = collectRemovalPaths(path);
			if (paths != null)
			{
				if (listener != null)
				{
					listener.onStart();
					for (int j = 0; j < paths.size(); j++)
						progress.total += computeSize((String)paths.elementAt(j));
				}
				for (int i = 0; i < paths.size(); i++)
					deleteWithProgress((String)paths.elementAt(i), listener, progress);
			}
			if (listener != null)
				listener.onComplete();
			return;
		}
		catch (Exception e)
		{
			if (listener != null)
				listener.onError(new PalFileException(e));
		}
	}

	@Override
	public boolean isExternalStorageMounted()
	{
		// "mounted" is the value of Environment.MEDIA_MOUNTED.
		return "mounted".equals(Environment.getExternalStorageState());
	}

	@Override
	public boolean createFile(String path, int size)
	{
		boolean result = false;
		// Negative sizes and existing directories give false. setLength grows or truncates the
		// file to exactly size bytes, and a failed close also turns the result false.
		if (size < 0)
			return result;
		File file = new File(path);
		if (file.isDirectory())
			return result;
		File parent = file.getParentFile();
		// Parent directories are made first so createNewFile does not fail on a missing directory.
		if (parent != null)
			parent.mkdirs();
		try
		{
			// createNewFile returns false for a file that already exists; that is ignored, so an
			// existing file is reused and resized.
			file.createNewFile();
		}
		catch (IOException e)
		{
			Logger.log(e);
			return result;
		}
		catch (SecurityException e)
		{
			Logger.log(e);
			return result;
		}
		RandomAccessFile raf = null;
		try
		{
			raf = new RandomAccessFile(file, "rw");
			raf.setLength(size);
			result = true;
		}
		catch (Exception e)
		{
			Logger.log(e);
		}
		finally
		{
			if (raf != null)
			{
				try
				{
					raf.close();
				}
				catch (IOException e)
				{
					Logger.log(e);
					result = false;
				}
			}
		}
		return result;
	}

	/**
	 * Returns false on any exception, including offset and length outside data. The path stays in
	 * pendingPaths while it is written, so readFile returns null and deleteFile refuses it with
	 * the same spelling of the path. An existing file is deleted and created anew, not truncated
	 * in place.
	 */
	@Override
	public boolean writeFile(String path, byte[] data, int offset, int length)
	{
		boolean result = true;
		FileOutputStream fileOut = null;
		try
		{
			File file = new File(path);
			this.pendingPaths.add(path);
			if (file.exists())
			{
				file.delete();
				File absoluteFile = new File(file.getAbsolutePath());
				absoluteFile.delete();
			}
			else if (!new File(file.getPath()).exists())
			{
				String parentPath = file.getParent();
				new File(parentPath).mkdirs();
			}
			file.createNewFile();
			fileOut = new FileOutputStream(file);
			fileOut.write(data, offset, length);
			// The pending mark is removed before the finally block closes the stream, and the
			// modification time is set after the write.
			this.pendingPaths.remove(path);
			file.setLastModified(System.currentTimeMillis());
		}
		catch (Exception e)
		{
			this.pendingPaths.remove(path);
			result = false;
			Logger.log(e, 2251799813685248L);
		}
		finally
		{
			closeOutputStream(fileOut);
		}
		return result;
	}

	/**
	 * Returns null when the file is missing, still pending, or fails to read.
	 */
	@Override
	public byte[] readFile(String path)
	{
		FileInputStream fileIn = null;
		byte[] data = null;
		if (isCustomPath(path))
		{
			data = readAssetBytes(path);
		}
		else
		{
			try
			{
				// Runs before the pending check, so "a//b" is looked up as "a/b".
				path = path.replaceAll("//", "/");
				if (!isPending(path))
				{
					File file = new File(path);
					if (file.exists())
					{
						// Fills a buffer of the file's length with a single read.
						data = new byte[(int)file.length()];
						fileIn = new FileInputStream(file);
						fileIn.read(data);
					}
				}
			}
			catch (IOException e)
			{
				Logger.log(e, 2251799813685248L, Logger.LEVEL_ERROR);
				data = null;
			}
			finally
			{
				closeInputStream(fileIn);
			}
		}
		return data;
	}

	@Override
	public long getExternalFreeSpace()
	{
		// -1 means external storage is not mounted. Otherwise the value is block size times
		// available blocks, for example 4096 × 1000 = 4,096,000 bytes.
		long l = -1L;
		if (isExternalStorageMounted())
		{
			File file = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(file.getPath());
			long blockSize = stat.getBlockSize();
			long availableBlocks = stat.getAvailableBlocks();
			l = blockSize * availableBlocks;
		}
		return l;
	}

	@Override
	public boolean exists(String path)
	{
		return new File(path).exists();
	}

	@Override
	public boolean rename(String from, String to)
	{
		boolean result = false;
		try
		{
			// renameTo reports failure by returning false; exceptions are logged and also give
			// false.
			result = new File(from).renameTo(new File(to));
			return result;
		}
		catch (Exception e)
		{
			Logger.log(e);
		}
		return result;
	}

	@Override
	public long getExternalUsedSpace()
	{
		long l = -1L;
		if (isExternalStorageMounted())
		{
			File file = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(file.getPath());
			long blockSize = stat.getBlockSize();
			long availableBlocks = stat.getAvailableBlocks();
			long blockCount = stat.getBlockCount();
			// Used space counts every block not available to the app: 1000 blocks with 250
			// available at 4096 bytes gives 750 × 4096 = 3,072,000.
			l = blockSize * (blockCount - availableBlocks);
		}
		return l;
	}

	@Override
	public boolean deleteFile(String path)
	{
		boolean result = false;
		try
		{
			if (isPending(path))
				return result;
			File file = new File(path);
			if (file.exists())
			{
				this.pendingPaths.add(path);
				result = file.delete();
				this.pendingPaths.remove(path);
			}
			return result;
		}
		catch (Exception e)
		{
			this.pendingPaths.remove(path);
			Logger.log(e, 2251799813685248L);
			throw new FileAccessException(e.getMessage());
		}
	}

	@Override
	public long getInternalFreeSpace()
	{
		// Reads the data directory with no mount check, so unlike the external figures it never
		// returns -1.
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		return blockSize * availableBlocks;
	}

	@Override
	public long getSize(String path)
	{
		long l = 0L;
		File file = new File(path);
		if (file.isDirectory())
		{
			if (!path.endsWith("/"))
				path = path + "/";
			String[] names = file.list();
			for (int i = 0; i < names.length; i++)
				l += getSize(path + names[i]);
			return l;
		}
		return file.length();
	}

	@Override
	public long getInternalUsedSpace()
	{
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		long blockCount = stat.getBlockCount();
		return blockSize * (blockCount - availableBlocks);
	}

	@Override
	public long lastModified(String path)
	{
		// File.lastModified gives 0 for a path that does not exist.
		return new File(path).lastModified();
	}

	@Override
	public String[] list(String path)
	{
		// File.list gives null when the path is not a directory; exceptions are logged and also
		// give null.
		String[] names = null;
		try
		{
			names = new File(path).list();
			return names;
		}
		catch (Exception e)
		{
			Logger.log(e, 2251799813685248L, Logger.LEVEL_ERROR);
		}
		return names;
	}

	/**
	 * Same effect as clearInstance, but called on an object; that object stays usable after the
	 * shared reference is dropped.
	 */
	public void resetInstance()
	{
		instance = null;
	}

	@Override
	public boolean mkdirs(String path)
	{
		return new File(path).mkdirs();
	}

	@Override
	public boolean isDirectory(String path)
	{
		return new File(path).isDirectory();
	}

	// Collects the existing ".N_name" copies of the file and renames the file itself to the next free ".N_name"
	@Override
	public Vector collectRemovalPaths(String path)
	{
		// For "/d/map" this probes "/d/.0_map", "/d/.1_map" and so on, and each copy found is
		// added one pass later through previous. At the first free index the file itself is
		// renamed there and added last. With .0_ and .1_ present the result is [.0_map, .1_map,
		// .2_map]. It is empty when neither the file nor any copy exists.
		Vector paths = new Vector();
		File original = new File(path);
		int i = 0;
		File previous = null;
		while (true)
		{
			if (previous != null)
				paths.add(previous.getAbsolutePath());
			String candidatePath = original.getParent() + File.separator + "." + i + "_" + original.getName();
			File candidate = new File(candidatePath);
			if (!candidate.exists())
			{
				if (original.exists())
				{
					original.renameTo(candidate);
					paths.add(candidate.getAbsolutePath());
				}
				return paths;
			}
			previous = candidate;
			i++;
		}
	}

	@Override
	public boolean touch(String path)
	{
		boolean result = false;
		try
		{
			// setLastModified returns false when the file is missing or its time cannot be
			// changed.
			result = new File(path).setLastModified(new Date().getTime());
			return result;
		}
		catch (Exception e)
		{
			Logger.log(e);
		}
		return result;
	}

	@Override
	public long getFreeSpace(String path)
	{
		long free = 0L;
		// A null or empty path gives 0 without touching StatFs.
		if ((path == null) || (path.length() == 0))
			return free;
		StatFs stat;
		// A path under the data directory is measured on the data directory, and a path under
		// external storage only while it is mounted; any other path is handed to StatFs itself.
		if (path.startsWith(Environment.getDataDirectory().getAbsolutePath()))
		{
			stat = new StatFs(Environment.getDataDirectory().getAbsolutePath());
		}
		else if (("mounted".equals(Environment.getExternalStorageState()))
				&& (path.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath())))
		{
			stat = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
		}
		else
		{
			try
			{
				stat = new StatFs(path);
			}
			catch (IllegalArgumentException e)
			{
				// not a path StatFs can handle
				return free;
			}
		}
		long availableBlocks = stat.getAvailableBlocks();
		free = stat.getBlockSize() * availableBlocks;
		return free;
	}

	@Override
	public void setCustomUri(String path)
	{
		// Example: "ASSETS:/x" is accepted, while "file:/x" or "" clears the prefix and then
		// throws, so a failed call also turns off asset routing.
		if ((path == null) || (path.equals("")) || (path.toLowerCase().indexOf("assets:") != 0))
		{
			this.customPrefix = null;
			throw new IllegalArgumentException("invalid customURI : " + path);
		}
		this.customPrefix = path;
	}

	@Override
	public String[] readLines(String path)
	{
		// Returns null for a missing, pending or empty file. BufferedReader removes the line
		// endings, and the bytes are decoded with the platform default charset because no charset
		// is given.
		byte[] data;
		Vector lines = null;
		try
		{
			data = readFile(path);
			if ((data == null) || (data.length == 0))
				return null;
			lines = new Vector();
			BufferedReader reader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(data)));
			String next;
			for (String line = reader.readLine(); line != null; line = next)
			{
				lines.addElement(line);
				next = reader.readLine();
			}
		}
		catch (IOException e)
		{
			Logger.log(e, 2251799813685248L, Logger.LEVEL_ERROR);
		}
		return (String[])lines.toArray(new String[0]);
	}

	@Override
	public String getDatabasePath(String path)
	{
		// null in gives null out; any other name is resolved by Context.getDatabasePath and
		// returned as an absolute path.
		return path == null ? null : this.context.getDatabasePath(path).getAbsolutePath();
	}

	@Override
	public PalFile openFile(String path)
	{
		// Only wraps the path; no file is opened or checked at this point.
		return new FileHandle(path);
	}

	@Override
	public PalDataSource openDataSource(String path)
	{
		// Custom paths are served from an asset stream, which is null when the asset cannot be
		// opened; all other paths are given to FileDataSource as they are.
		return isCustomPath(path) ? new FileDataSource(openAssetStream(path)) : new FileDataSource(path);
	}
}
