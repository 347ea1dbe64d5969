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
	private static AndroidFileSystem instance = null;

	private AssetManager assets;

	private Context context;

	private String customPrefix;

	// paths currently being written or deleted
	private Vector pendingPaths = new Vector();

	AndroidFileSystem(Context paramContext)
	{
		if (paramContext == null)
			throw new IllegalArgumentException("invalid context : null");
		this.context = paramContext;
		this.assets = this.context.getAssets();
	}

	public static AndroidFileSystem getInstance(Context paramContext)
	{
		// The context from the first call is kept, and later contexts are ignored until
		// clearInstance or resetInstance drops the instance.
		if (instance == null)
			instance = new AndroidFileSystem(paramContext);
		return instance;
	}

	private void closeInputStream(InputStream paramInputStream)
	{
		if (paramInputStream == null)
			return;
		try
		{
			paramInputStream.close();
			return;
		}
		catch (IOException localIOException)
		{
			Logger.log(localIOException, 2251799813685248L, (byte)1);
		}
	}

	private void closeOutputStream(OutputStream paramOutputStream)
	{
		if (paramOutputStream == null)
			return;
		try
		{
			paramOutputStream.flush();
			paramOutputStream.close();
			return;
		}
		catch (IOException localIOException)
		{
			Logger.log(localIOException, 2251799813685248L, (byte)1);
		}
	}

	private boolean deleteWithProgress(String paramString, FileProgressListener paramj, DeleteProgress paramm)
	{
		// Children are removed before their directory, since File.delete fails on a non-empty
		// directory. The first child that cannot be removed stops the walk and returns false.
		boolean bool = false;
		File localFile = new File(paramString);
		if (localFile.isDirectory())
		{
			String[] arrayOfString = localFile.list();
			for (int i = 0; i < arrayOfString.length; i++)
				if (!deleteWithProgress(paramString + File.separator + arrayOfString[i], paramj, paramm))
					return bool;
		}

		// The totals in paramm are filled only when a listener exists. Division is done in float,
		// so a zero total does not throw. onProgress fires only when the whole-number percent
		// changes: 512 of 2048 bytes gives 25.
		if (paramj != null)
		{
			paramm.processed = (paramm.processed + localFile.length());
			long l1 = (long)(paramm.processed * 100.0F / paramm.total);
			if (l1 != paramm.percent)
			{
				paramm.percent = l1;
				paramj.onProgress(paramm.percent);
			}
		}
		bool = localFile.delete();
		return bool;
	}

	public static void clearInstance()
	{
		instance = null;
	}

	private byte[] readAssetBytes(String paramString)
	{
		InputStream localInputStream = null;
		byte[] arrayOfByte = null;
		try
		{
			localInputStream = this.assets.open(stripScheme(paramString));
			arrayOfByte = new byte[localInputStream.available()];
			localInputStream.read(arrayOfByte);
			localInputStream.close();
			localInputStream = null;
		}
		catch (IOException localIOException)
		{
			Logger.log(localIOException, 2251799813685248L, (byte)1);
		}
		finally
		{
			if (localInputStream != null)
			{
				try
				{
					localInputStream.close();
				}
				catch (IOException localIOException1)
				{
					Logger.log(localIOException1, 2251799813685248L, (byte)1);
				}
			}
		}
		return arrayOfByte;
	}

	private boolean isCustomPath(String paramString)
	{
		// The prefix match here is case-sensitive, unlike the "assets:" check in setCustomUri.
		return (this.customPrefix != null) && (!this.customPrefix.equals("")) && (paramString != null) && (!paramString.equals("")) && (paramString.startsWith(this.customPrefix));
	}

	private boolean isPending(String paramString)
	{
		return this.pendingPaths.contains(paramString);
	}

	// removes the scheme part ("scheme:" or "scheme:/") from a path
	private String stripScheme(String paramString)
	{
		if (paramString == null) {
			throw new IllegalArgumentException("invalid path : null");
		}
		// Worked example: "assets:/maps/a.bin" has ":" at 6 and "/" at 7, so i moves to 7 and
		// "maps/a.bin" is returned, while "assets:maps" gives "maps". Without a ":" i is -1, so a
		// leading "/" is dropped and any other path comes back whole.
		int i = paramString.indexOf(":");
		if (paramString.indexOf("/", i + 1) == i + 1)
			i++;
		return paramString.substring(i + 1);
	}

	private long computeSize(String paramString)
	{
		long l = 0L;
		File localFile = new File(paramString);
		if (localFile.isDirectory())
		{
			String[] arrayOfString = localFile.list();
			for (int i = 0; i < arrayOfString.length; i++)
				l += computeSize(paramString + File.separator + arrayOfString[i]);
			return l;
		}
		return localFile.length();
	}

	private InputStream openAssetStream(String paramString)
	{
		InputStream localInputStream = null;
		try
		{
			localInputStream = this.assets.open(stripScheme(paramString));
			return localInputStream;
		}
		catch (IOException localIOException)
		{
			Logger.log(localIOException, 2251799813685248L, (byte)1);
		}
		return localInputStream;
	}

	@Override
	public int writeStream(String paramString, InputStream paramInputStream, FileProgressListener paramj)
	{
		// Returns 0 on success, or the code also passed to onError: 2 for a timeout or
		// interruption, 13 for a read failure or empty stream, 10 when the file cannot be opened,
		// 11 for a permission error, 12 for a write failure and 1 for anything else. onComplete is
		// called only on success.
		int i = 0;
		int j = 8192;
		byte[] arrayOfByte = new byte[j];
		if (paramj != null)
			paramj.onStart();
		long l1 = 0L;
		BufferedOutputStream localBufferedOutputStream = null;
		FileOutputStream localFileOutputStream = null;
		try
		{
			while (true)
			{
				int k;
				try
				{
					// i is always 0, so each chunk is read into and written from the start of the
					// buffer.
					k = paramInputStream.read(arrayOfByte, i, j);
					if ((k == -1) && (l1 != 0L))
						break;
					if ((k == -1) && (l1 == 0L))
						throw new PalFileException(13, "the size of input stream is 0. " + paramString);
				}
				catch (SocketTimeoutException localSocketTimeoutException)
				{
					throw new PalFileException(2, "network stream timed out for " + paramString, localSocketTimeoutException);
				}
				catch (IOException localIOException4)
				{
					throw new PalFileException(13, "error reading network stream for " + paramString, localIOException4);
				}
				// The target is opened only after the first chunk arrives, so an empty stream
				// (code 13) or a failed first read never creates or truncates it.
				if (localBufferedOutputStream == null)
				{
					try
					{
						localFileOutputStream = new FileOutputStream(paramString);
						localBufferedOutputStream = new BufferedOutputStream(localFileOutputStream, 8192);
					}
					catch (FileNotFoundException localFileNotFoundException)
					{
						throw new PalFileException(10, "error opening " + paramString, localFileNotFoundException);
					}
					catch (SecurityException localSecurityException)
					{
						throw new PalFileException(11, "permission error opening " + paramString, localSecurityException);
					}
				}
				l1 += k;
				try
				{
					localBufferedOutputStream.write(arrayOfByte, i, k);
				}
				catch (IOException localIOException3)
				{
					throw new PalFileException(12, "error writing to " + paramString, localIOException3);
				}
				if (paramj != null)
					paramj.onProgress(l1);
			}
			if (localBufferedOutputStream != null)
				localBufferedOutputStream.flush();
		}
		catch (PalFileException locala)
		{
			if (paramj != null)
				paramj.onError(locala);
			return locala.getErrorCode();
		}
		catch (InterruptedIOException localInterruptedIOException)
		{
			if (paramj != null)
				paramj.onError(new PalFileException(2, localInterruptedIOException.getMessage(), localInterruptedIOException));
			return 2;
		}
		catch (Exception localException)
		{
			if (paramj != null)
				paramj.onError(new PalFileException(1, localException.getMessage(), localException));
			return 1;
		}
		finally
		{
			if (localFileOutputStream != null)
			{
				try
				{
					localFileOutputStream.close();
				}
				catch (IOException localIOException1)
				{
					Logger.log(localIOException1);
				}
			}
			if (localBufferedOutputStream != null)
			{
				try
				{
					localBufferedOutputStream.close();
				}
				catch (IOException localIOException2)
				{
					Logger.log(localIOException2);
				}
			}
		}
		if (paramj != null)
			paramj.onComplete();
		return 0;
	}

	@Override
	public int unzip(String paramString1, String paramString2)
	{
		// paramString1 is the target directory and paramString2 the archive. Entries are handled
		// only while i is 0, so the first error code ends the loop and is returned: 10 when
		// something cannot be opened, 11 for a permission error, 12 for a write failure, 14 for a
		// read failure or any other exception.
		int i = 0;
		int j = 65536;
		byte[] arrayOfByte = new byte[j];
		ZipFile localZipFile = null;
		try
		{
			try
			{
				File localFile1 = new File(paramString2);
				localZipFile = new ZipFile(localFile1);
			}
			catch (IOException localIOException1)
			{
				throw new PalFileException(10);
			}
			if (!new File(paramString1).exists())
				new File(paramString1).mkdir();
			Enumeration<? extends ZipEntry> localEnumeration = localZipFile.entries();
			while ((i == 0) && (localEnumeration.hasMoreElements()))
			{
				ZipEntry localZipEntry = localEnumeration.nextElement();
				String str1 = localZipEntry.getName();
				// The separator appended to the target's canonical path in the check below keeps a
				// sibling such as "/out/dir2" from passing as inside "/out/dir".
				File localFile2 = new File(paramString1, str1);
				// skip entries that would end up outside the target directory
				if (!localFile2.getCanonicalPath().startsWith(new File(paramString1).getCanonicalPath() + File.separator))
					continue;
				File localFile3 = localFile2.getParentFile();
				if (localFile3 != null)
					localFile3.mkdirs();
				if (!localZipEntry.isDirectory())
				{
					BufferedInputStream localBufferedInputStream = new BufferedInputStream(localZipFile.getInputStream(localZipEntry));
					FileOutputStream localFileOutputStream = null;
					BufferedOutputStream localBufferedOutputStream = null;
					try
					{
						try
						{
							localFileOutputStream = new FileOutputStream(localFile2);
							localBufferedOutputStream = new BufferedOutputStream(localFileOutputStream, 65536);
						}
						catch (FileNotFoundException localFileNotFoundException)
						{
							throw new PalFileException(10, "error opening " + localFile2, localFileNotFoundException);
						}
						catch (SecurityException localSecurityException)
						{
							throw new PalFileException(11, "permission error opening " + localFile2, localSecurityException);
						}
						while (true)
						{
							int k;
							try
							{
								k = localBufferedInputStream.read(arrayOfByte, 0, 65536);
							}
							catch (IOException localIOException4)
							{
								throw new PalFileException(14, "error reading zip stream for " + localFile2, localIOException4);
							}
							if (k == -1)
							{
								localBufferedOutputStream.flush();
								break;
							}
							try
							{
								localBufferedOutputStream.write(arrayOfByte, 0, k);
							}
							catch (IOException localIOException3)
							{
								throw new PalFileException(12, "error writing to " + localFile2, localIOException3);
							}
						}
					}
					finally
					{
						closeOutputStream(localBufferedOutputStream);
						closeOutputStream(localFileOutputStream);
						closeInputStream(localBufferedInputStream);
					}
				}
				if (str1.endsWith(".zip"))
				{
					String str2 = localFile2.getAbsolutePath();
					i = unzip(localFile2.getParent(), str2);
				}
			}
		}
		catch (PalFileException locala)
		{
			Logger.log(locala);
			i = locala.getErrorCode();
		}
		catch (Exception localException)
		{
			Logger.log(localException);
			i = 14;
		}
		finally
		{
			if (localZipFile != null)
			{
				try
				{
					localZipFile.close();
				}
				catch (IOException localIOException2)
				{
					Logger.log(localIOException2);
				}
			}
		}
		return i;
	}

	@Override
	public void deleteTree(String paramString, FileProgressListener paramj)
	{
		DeleteProgress localm = new DeleteProgress();
		try
		{
			// What gets deleted is the list of renamed copies, not paramString itself. The total
			// is summed only when a listener is present, because it feeds only the progress
			// figure.
			Vector localVector = collectRemovalPaths(paramString);
			if (localVector != null)
			{
				if (paramj != null)
				{
					paramj.onStart();
					for (int j = 0; j < localVector.size(); j++)
						localm.total += computeSize((String)localVector.elementAt(j));
				}
				for (int i = 0; i < localVector.size(); i++)
					deleteWithProgress((String)localVector.elementAt(i), paramj, localm);
			}
			if (paramj != null)
				paramj.onComplete();
			return;
		}
		catch (Exception localException)
		{
			if (paramj != null)
				paramj.onError(new PalFileException(localException));
		}
	}

	@Override
	public boolean isExternalStorageMounted()
	{
		// "mounted" is the value of Environment.MEDIA_MOUNTED.
		return "mounted".equals(Environment.getExternalStorageState());
	}

	@Override
	public boolean createFile(String paramString, int paramInt)
	{
		boolean bool = false;
		// Negative sizes and existing directories give false. setLength grows or truncates the
		// file to exactly paramInt bytes, and a failed close also turns the result false.
		if (paramInt < 0)
			return bool;
		File localFile = new File(paramString);
		if (localFile.isDirectory())
			return bool;
		File localFile1 = localFile.getParentFile();
		if (localFile1 != null)
			localFile1.mkdirs();
		try
		{
			localFile.createNewFile();
		}
		catch (IOException localIOException3)
		{
			Logger.log(localIOException3);
			return bool;
		}
		catch (SecurityException localSecurityException)
		{
			Logger.log(localSecurityException);
			return bool;
		}
		RandomAccessFile localRandomAccessFile = null;
		try
		{
			localRandomAccessFile = new RandomAccessFile(localFile, "rw");
			localRandomAccessFile.setLength(paramInt);
			bool = true;
		}
		catch (Exception localException)
		{
			Logger.log(localException);
		}
		finally
		{
			if (localRandomAccessFile != null)
			{
				try
				{
					localRandomAccessFile.close();
				}
				catch (IOException localIOException1)
				{
					Logger.log(localIOException1);
					bool = false;
				}
			}
		}
		return bool;
	}

	@Override
	public boolean writeFile(String paramString, byte[] paramArrayOfByte, int paramInt1, int paramInt2)
	{
		boolean bool = true;
		FileOutputStream localFileOutputStream = null;
		try
		{
			File localFile = new File(paramString);
			// While the path is listed here, readFile returns null for it and deleteFile refuses
			// it. Both the success and failure branches remove the entry.
			this.pendingPaths.add(paramString);
			// An existing file is deleted before rewriting, so a failed write leaves no old
			// content behind. Parent directories are created only when the file is absent.
			if (localFile.exists())
			{
				localFile.delete();
				File localFile1 = new File(localFile.getAbsolutePath());
				localFile1.delete();
			}
			else if (!new File(localFile.getPath()).exists())
			{
				String str = localFile.getParent();
				new File(str).mkdirs();
			}
			localFile.createNewFile();
			localFileOutputStream = new FileOutputStream(localFile);
			localFileOutputStream.write(paramArrayOfByte, paramInt1, paramInt2);
			this.pendingPaths.remove(paramString);
			localFile.setLastModified(System.currentTimeMillis());
		}
		catch (Exception localException1)
		{
			this.pendingPaths.remove(paramString);
			bool = false;
			Logger.log(localException1, 2251799813685248L);
		}
		finally
		{
			closeOutputStream(localFileOutputStream);
		}
		return bool;
	}

	@Override
	public byte[] readFile(String paramString)
	{
		FileInputStream localFileInputStream = null;
		byte[] arrayOfByte = null;
		// Paths under the custom prefix are read from the app assets with the scheme stripped.
		// Otherwise the result is null when the path is pending, absent or unreadable.
		if (isCustomPath(paramString))
		{
			arrayOfByte = readAssetBytes(paramString);
		}
		else
		{
			try
			{
				// "//" is collapsed before the pending check. That check compares exact strings
				// against the paths writeFile and deleteFile registered.
				paramString = paramString.replaceAll("//", "/");
				if (!isPending(paramString))
				{
					File localFile = new File(paramString);
					if (localFile.exists())
					{
						arrayOfByte = new byte[(int)localFile.length()];
						localFileInputStream = new FileInputStream(localFile);
						localFileInputStream.read(arrayOfByte);
					}
				}
			}
			catch (IOException localIOException)
			{
				Logger.log(localIOException, 2251799813685248L, (byte)1);
				arrayOfByte = null;
			}
			finally
			{
				closeInputStream(localFileInputStream);
			}
		}
		return arrayOfByte;
	}

	@Override
	public long getExternalFreeSpace()
	{
		long l = -1L;
		if (isExternalStorageMounted())
		{
			File localFile = Environment.getExternalStorageDirectory();
			StatFs localStatFs = new StatFs(localFile.getPath());
			long l1 = localStatFs.getBlockSize();
			long l2 = localStatFs.getAvailableBlocks();
			// Free bytes are block size times available blocks, e.g. 4096 x 250 = 1,024,000. The
			// result is -1 when external storage is not mounted.
			l = l1 * l2;
		}
		return l;
	}

	@Override
	public boolean exists(String paramString)
	{
		return new File(paramString).exists();
	}

	@Override
	public boolean rename(String paramString1, String paramString2)
	{
		boolean bool = false;
		try
		{
			bool = new File(paramString1).renameTo(new File(paramString2));
			return bool;
		}
		catch (Exception localException)
		{
			Logger.log(localException);
		}
		return bool;
	}

	@Override
	public long getExternalUsedSpace()
	{
		long l = -1L;
		if (isExternalStorageMounted())
		{
			File localFile = Environment.getExternalStorageDirectory();
			StatFs localStatFs = new StatFs(localFile.getPath());
			long l1 = localStatFs.getBlockSize();
			long l2 = localStatFs.getAvailableBlocks();
			long l3 = localStatFs.getBlockCount();
			// Used bytes are all blocks minus available ones: 4096 x (1000 - 250) = 3,072,000.
			l = l1 * (l3 - l2);
		}
		return l;
	}

	@Override
	public boolean deleteFile(String paramString)
	{
		boolean bool = false;
		try
		{
			// Returns false without touching a path that is currently being written, and false
			// when the file does not exist. Other failures are rethrown as FileAccessException
			// after the pending mark is cleared.
			if (isPending(paramString))
				return bool;
			File localFile = new File(paramString);
			if (localFile.exists())
			{
				this.pendingPaths.add(paramString);
				bool = localFile.delete();
				this.pendingPaths.remove(paramString);
			}
			return bool;
		}
		catch (Exception localException)
		{
			this.pendingPaths.remove(paramString);
			Logger.log(localException, 2251799813685248L);
			throw new FileAccessException(localException.getMessage());
		}
	}

	@Override
	public long getInternalFreeSpace()
	{
		StatFs localStatFs = new StatFs(Environment.getDataDirectory().getPath());
		long l1 = localStatFs.getBlockSize();
		long l2 = localStatFs.getAvailableBlocks();
		return l1 * l2;
	}

	@Override
	public long getSize(String paramString)
	{
		long l = 0L;
		File localFile = new File(paramString);
		if (localFile.isDirectory())
		{
			// The trailing "/" lets child names be appended directly.
			if (!paramString.endsWith("/"))
				paramString = paramString + "/";
			String[] arrayOfString = localFile.list();
			for (int i = 0; i < arrayOfString.length; i++)
				l += getSize(paramString + arrayOfString[i]);
			return l;
		}
		return localFile.length();
	}

	@Override
	public long getInternalUsedSpace()
	{
		StatFs localStatFs = new StatFs(Environment.getDataDirectory().getPath());
		long l1 = localStatFs.getBlockSize();
		long l2 = localStatFs.getAvailableBlocks();
		long l3 = localStatFs.getBlockCount();
		return l1 * (l3 - l2);
	}

	@Override
	public long lastModified(String paramString)
	{
		return new File(paramString).lastModified();
	}

	@Override
	public String[] list(String paramString)
	{
		String[] arrayOfString = null;
		try
		{
			arrayOfString = new File(paramString).list();
			return arrayOfString;
		}
		catch (Exception localException)
		{
			Logger.log(localException, 2251799813685248L, (byte)1);
		}
		return arrayOfString;
	}

	public void resetInstance()
	{
		instance = null;
	}

	@Override
	public boolean mkdirs(String paramString)
	{
		return new File(paramString).mkdirs();
	}

	@Override
	public boolean isDirectory(String paramString)
	{
		return new File(paramString).isDirectory();
	}

	// Collects the existing ".N_name" copies of the file and renames the file itself to the next free ".N_name"
	@Override
	public Vector collectRemovalPaths(String paramString)
	{
		// For "/d/map" this probes "/d/.0_map", "/d/.1_map" and so on, and each copy found is
		// added one pass later through localObject. At the first free index the file itself is
		// renamed there and added last. With .0_ and .1_ present the result is [.0_map, .1_map,
		// .2_map]. It is empty when neither the file nor any copy exists.
		Vector localVector = new Vector();
		File localFile1 = new File(paramString);
		int i = 0;
		File localObject = null;
		while (true)
		{
			if (localObject != null)
				localVector.add(localObject.getAbsolutePath());
			String str = localFile1.getParent() + File.separator + "." + i + "_" + localFile1.getName();
			File localFile2 = new File(str);
			if (!localFile2.exists())
			{
				if (localFile1.exists())
				{
					localFile1.renameTo(localFile2);
					localVector.add(localFile2.getAbsolutePath());
				}
				return localVector;
			}
			localObject = localFile2;
			i++;
		}
	}

	@Override
	public boolean touch(String paramString)
	{
		boolean bool = false;
		try
		{
			bool = new File(paramString).setLastModified(new Date().getTime());
			return bool;
		}
		catch (Exception localException)
		{
			Logger.log(localException);
		}
		return bool;
	}

	@Override
	public long getFreeSpace(String paramString)
	{
		long l1 = 0L;
		if ((paramString == null) || (paramString.length() == 0))
			return l1;
		StatFs localStatFs;
		// The data directory and mounted external storage are measured at their roots. Any other
		// path goes to StatFs directly, and one it rejects yields 0, as does a null or empty path.
		if (paramString.startsWith(Environment.getDataDirectory().getAbsolutePath()))
		{
			localStatFs = new StatFs(Environment.getDataDirectory().getAbsolutePath());
		}
		else if (("mounted".equals(Environment.getExternalStorageState()))
				&& (paramString.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath())))
		{
			localStatFs = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
		}
		else
		{
			try
			{
				localStatFs = new StatFs(paramString);
			}
			catch (IllegalArgumentException localIllegalArgumentException)
			{
				// not a path StatFs can handle
				return l1;
			}
		}
		long l2 = localStatFs.getAvailableBlocks();
		l1 = localStatFs.getBlockSize() * l2;
		return l1;
	}

	@Override
	public void setCustomUri(String paramString)
	{
		// The prefix must begin with "assets:" in any letter case. An invalid value clears the old
		// prefix before throwing, so asset routing stops until a valid one is set.
		if ((paramString == null) || (paramString.equals("")) || (paramString.toLowerCase().indexOf("assets:") != 0))
		{
			this.customPrefix = null;
			throw new IllegalArgumentException("invalid customURI : " + paramString);
		}
		this.customPrefix = paramString;
	}

	@Override
	public String[] readLines(String paramString)
	{
		byte[] arrayOfByte;
		Vector localVector = null;
		try
		{
			arrayOfByte = readFile(paramString);
			// Returns null for a missing, pending, empty or unreadable file. Lines are decoded
			// with the platform default charset and returned without terminators.
			if ((arrayOfByte == null) || (arrayOfByte.length == 0))
				return null;
			localVector = new Vector();
			BufferedReader localBufferedReader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(arrayOfByte)));
			String str2;
			for (String str3 = localBufferedReader.readLine(); str3 != null; str3 = str2)
			{
				localVector.addElement(str3);
				str2 = localBufferedReader.readLine();
			}
		}
		catch (IOException localIOException)
		{
			Logger.log(localIOException, 2251799813685248L, (byte)1);
		}
		return (String[])localVector.toArray(new String[0]);
	}

	@Override
	public String getDatabasePath(String paramString)
	{
		return paramString == null ? null : this.context.getDatabasePath(paramString).getAbsolutePath();
	}

	@Override
	public PalFile openFile(String paramString)
	{
		return new FileHandle(paramString);
	}

	@Override
	public PalDataSource openDataSource(String paramString)
	{
		// Custom-prefixed paths are served from assets. The stream is null if the asset cannot be
		// opened, since openAssetStream only logs the failure.
		return isCustomPath(paramString) ? new FileDataSource(openAssetStream(paramString)) : new FileDataSource(paramString);
	}
}
