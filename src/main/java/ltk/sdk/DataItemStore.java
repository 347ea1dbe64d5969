package ltk.sdk;

import com.jalnetec.nb.NBException;
import com.jalnetec.nb.data.ContentSource;
import com.jalnetec.pal.file.FileException;
import com.jalnetec.pal.file.PalFile;
import com.jalnetec.pal.file.PositionedOutputStream;
import com.jalnetec.pal.store.StoreException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Data store handler for data items. The content of each item is appended to a concat
 * file per dataset, and the item's offset and size are kept in a NimHashStore named
 * after the dataset.
 * 
 * Note: the DataItemStore keeps the current concat file open and closes it when the
 * dataset changes or close() is called. The client can call close() to save the resources.
 */
public class DataItemStore extends BaseHandler {

	/**
	 * The parameters are the same as for the base class. This class supports neither
	 * on-demand data (i.e. onDemand should be false) nor provided types that need an
	 * additional unzip step.
	 * 
	 * @param type The type of data file
	 * @param storeLocationURL the URI of dir in device to store data
	 * @param requestListener listener to post asynchronous responses to
	 * @param availableSpaceBytes amount of space available in storage location
	 * @param maxNumObjects maximum number of logical entries allowed in store
	 * @throws IllegalArgumentException when used with a provided (i.e. Zip compressed) type
	 * or with on-demand data
	 */
	public DataItemStore(byte type, String storeLocationURL,
			ResultListener5 requestListener, int availableSpaceBytes,
			int maxNumObjects, boolean onDemand, Guidance datasets) {
		super(type, storeLocationURL, requestListener, availableSpaceBytes,
				maxNumObjects, onDemand, datasets);
		
		if (isProvidedType()) {
			throw new IllegalArgumentException("Don't support provided data type (i.e. Zip compressed):" + type);
		}
		
		if (onDemand)
			throw new IllegalArgumentException("Don't support on-demand data");
	}
	
	private NimHashStore openNimStore(String path, boolean create) {
		return NimHashStore.open(path, create);
	}
	
	private void closeFile(PalFile file) {
		if (file != null) {
			String name = file.getName();
			try {
				file.close();
			} catch (FileException e) {
				Logger.error("Can't close file: " + name);
				Logger.error(e);
			}
		}
	}
	
	/**
	 * Opens the dataset's concat file, creating it and its parent directories if missing, and tags
	 * it with the dataset id. Returns null on any FileException.
	 */
	private PalFile openFile(RequestKey reqKey) {
		String path = getFilePath(reqKey);
		PalFile file = null;
		try {
			file = fileFactory.openFile(path);
			if (!file.exists()) {
				file.createParents();
				file.create();
			}
			// Tag the file with its dataset id
			file.setTag(reqKey.getDatasetId());
		} catch (FileException e) {
			Logger.error("Can't create file or directory: " + path);
			Logger.error(e);
			closeFile(file);
			file = null;
		}
		
		return file;
	}
	
	/**
	 * Reads the item's offset and size from the NimHashStore named after the dataset. Returns null
	 * for a null or dataset key, on a store error, or when the stored bytes can't be read as
	 * metadata.
	 */
	private FileMetadata getFileMetadata(RequestKey reqKey) {
		FileMetadata fileMetadata = null;
		if (reqKey != null && !reqKey.isDataset()) {
			try {
				String path = reqKey.getDatasetId();
				NimHashStore nimStore = openNimStore(path, false);
				try {
					byte[] value = nimStore.get(reqKey.getItemId());
					fileMetadata = FileMetadata.deserialize(value);
				} finally {
					nimStore.close();
				}
			} catch (StoreException e) {
				Logger.error("Cant' get File Metadata from Record store for " + reqKey);
				Logger.error(e);
			}
			Logger.debug("Got FileMetadata for " + reqKey.getItemId() + ": " + fileMetadata);
		}
		return fileMetadata;
	}
	
	@Override
	public long getDataItemStorage(RequestKey requestKey) {

		long size = 0;
		// A dataset key reports the whole dataset's storage. An item key reports only its recorded
		// size, or 0 when it is unavailable or has no metadata.
		if (requestKey.isDataset()) {
			size = getDatasetStorage(requestKey.getDatasetId());
		} else {
			if (isDataItemAvailable(requestKey)) {
				FileMetadata fileMetadata = getFileMetadata(requestKey);
				if (fileMetadata != null)
					size = fileMetadata.getSize();
				Logger.debug("[DSH] getDataItemStorage("+ requestKey.toString() + "): " + size + " bytes");
			}
		}
		
		return size;
		
	}
	
	/**
	 * The open concat file of the dataset last written to, tagged with that dataset id. Null when
	 * no file is open.
	 */
	private PalFile concatFile;
	
	@Override
	public void shutdown() {
		closeFile(concatFile);
		concatFile = null;
		super.shutdown();
	}

	@Override
	public void deleteDatasets(String[] datasetsToDelete) {
		for (int n = 0; n < datasetsToDelete.length; n++) {
			try {
				String id = datasetsToDelete[n];
				NimHashStore.delete(id);
			} catch (StoreException e) {
				Logger.error("Can't delete NimHashStore for " + datasetsToDelete[n]);
				Logger.error(e);
			}
			// The concat file is closed whatever dataset it belongs to, so the next store reopens
			// it and takes its size afresh.
			closeFile(concatFile);
			concatFile = null;
		}
		super.deleteDatasets(datasetsToDelete);
	}

	/**
	 * Returns true right away if the item is already stored. Otherwise appends it to
	 * the concat file of its dataset and puts its offset and size into the NimHashStore
	 * named after the dataset.
	 */
	@Override
	public boolean storeDataItem(int requestId, RequestKey reqKey, InputStream dataStream)  {
		FileMetadata fileMetadata = getFileMetadata(reqKey);
		
		if (fileMetadata != null) {
			// Item is already stored, just notify the listener
			listener.onSuccess(requestId, reqKey, fileMetadata.getSize());
			return true;
		}
		
		try {
			// Only one concat file is kept open, so switching to another dataset closes the old
			// one first.
			if (concatFile != null) {
				String openedDatasetID = (String)concatFile.getTag();
				if (!reqKey.getDatasetId().equals(openedDatasetID)) {
					Logger.debug("Close concat file for old dataset: " + openedDatasetID);
					closeFile(concatFile);
					concatFile = null;
				}
			}
			long pos;
			PositionedOutputStream stream;
			// A newly opened file is appended to at its current size. An open stream sits at the
			// end of the last item written, so its position is the new offset: after items of 100
			// and 40 bytes, the next item gets offset 140.
			if (concatFile == null) {
				Logger.debug("Open concat file for new dataset: " + reqKey.getDatasetId());
				concatFile = openFile(reqKey);
				if (concatFile == null)
					return false;
				// Start writing at the end of the existing concat file
				pos = concatFile.getSize();
				stream = concatFile.getOutputStream();
				try {
					stream.setPosition(pos);
				} catch (IOException e) {
					throw new FileException(12,
							"Can't set position for File Output stream",
							e);
				}
			} else {
				// Get current position for the concat file
				stream = concatFile.getOutputStream();
				try {
					pos = stream.getPosition();
				} catch (IOException e) {
					throw new FileException(12,
							"Can't get position from File Output stream",
							e);
				}
			}
			Logger.debug(">>>>>>> " + reqKey.getItemId() + ": offset=" + pos);

			int fileSize;
			try {
				// The listener is told twice, with 0 bytes before the copy and with the copied
				// size after it.
				listener.onSuccess(requestId, reqKey, 0L);
				fileSize = (int)StreamUtils.copy(dataStream, stream);
				listener.onSuccess(requestId, reqKey, fileSize);
				// The metadata is only put after the bytes are copied. On failure the file is cut
				// back to pos, so no bytes are left without a record.
				NimHashStore store = openNimStore(reqKey.getDatasetId(), true);
				try {
					FileMetadata metadata = new FileMetadata(pos, fileSize);
					store.put(reqKey.getItemId(), metadata.serialize());
				} finally {
					store.close();
				}
			} catch (FileException e) {
				// Truncate back to the original size before rethrowing
				try {
					concatFile.truncate(pos);
				} catch (FileException e1) {
					Logger.error("Can't truncate file to existed size");
					Logger.error(e1);
				}
				throw e;
			} catch (StoreException e) {
				// Truncate back to the original size before rethrowing
				try {
					concatFile.truncate(pos);
				} catch (FileException e_file) {
					Logger.error("Can't truncate file to existed size");
					Logger.error(e_file);
				}
				
				// A store error is rewrapped as a FileException, so the outer handler reports both
				// kinds the same way.
				throw new FileException(12,
						"Can't persist file metadata information into Nim Store",
						e);

			}
			Logger.debug("[DSH] storeDataItem(" + reqKey.toString() + ") saved to " + concatFile.getName() + "; fileSize=" + fileSize);
			return true;
		} catch (FileException e) {
			Logger.error("[DSH] storeDataItem(" + reqKey.toString() + ") error downloading to " + concatFile.getName());
			closeFile(concatFile);
			concatFile = null;

			listener.onError(
					requestId,
					reqKey,
					new NBException(NBException.translateFileOperationErrorCode(e.getErrorCode()),
							e.getMessage(),
							e));
			return false;
		}
	}

	@Override
	public void close() {
		closeFile(concatFile);
		concatFile = null;
	}

	@Override
	public byte[] getDataItem(RequestKey requestKey) {
		byte[] data = null;
		ContentSource file = getDataItemSource(requestKey);
		if (file != null) {
			InputStream inputStream = null;
			ByteArrayOutputStream outStream = null;
			try {
				inputStream = file.getInputStream();
				outStream = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];

				int n;
				while ((n = inputStream.read(buffer, 0, buffer.length)) != -1)
					outStream.write(buffer, 0, n);
				outStream.flush();
				data = outStream.toByteArray();
			} catch (IOException ex) {
				Logger.error(ex);
			} finally {
				if (inputStream != null)
					try {
						inputStream.close();
					} catch (IOException ex1) {
					}
				if (outStream != null)
					try {
						outStream.close();
					} catch (IOException ex1) {
					}
			}
		}

		if (data == null)
			Logger.debug("[DSH] getDataItem(" + requestKey.toString() + "): no data on file");
		else
			Logger.debug("[DSH] getDataItem(" + requestKey.toString() + "): returning " + data.length + " bytes");
		return data;
	}

	@Override
	public ContentSource getDataItemSource(RequestKey requestKey) {
		FileMetadata fileMetadata = getFileMetadata(requestKey);
		ContentSource source;
		// Without metadata an empty source is returned rather than null, so callers always get a
		// stream.
		if (fileMetadata != null) {
			String path = getFilePath(requestKey);
			source = new RecordStoreFile(fileFactory, 
					path, 
					requestKey.getItemId(),
					fileMetadata.getOffset(), 
					fileMetadata.getSize());
		} else {
			source = new EmptyDataItemFile(this, requestKey);
		}
		
		return source;
	}
	
	@Override
	public boolean isDataItemAvailable(RequestKey requestKey) {
		String path = getFilePath(requestKey);
		boolean exist = false;

		// Check for metadata
		FileMetadata fileMetadata = getFileMetadata(requestKey);
		// A dataset key only needs its file to exist. An item key also needs metadata.
		if (requestKey.isDataset() || fileMetadata != null)
			exist = fileFactory.exists(path);
		// So if we can't find metadata even though the path is available,
		// assume this item is not available.
		Logger.debug("[DSH] isDataItemAvailable("+ requestKey.toString() + "): " + (exist ? "YES" : "NO"));
		return exist;
	}

	@Override
	protected String getFilePath(RequestKey fileKey) {
		// All items of a dataset share one path, built from the type and the dataset id. The item
		// id is not part of it.
		return new StringBuffer(getDirectory(fileKey)).append(FileNames.encode(RequestKey.toFileKey(fileKey.getType(), fileKey.getDatasetId()))).toString();
	}
}
