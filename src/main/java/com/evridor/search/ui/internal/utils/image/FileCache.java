/*
 * Keeps downloaded images as files in a private app directory, each file named by the MD5 of its
 * URL, and trims that directory whenever a cache is created.
 */
package com.evridor.search.ui.internal.utils.image;

import android.content.Context;

import com.evridor.search.ui.internal.utils.FileUtils;
import com.evridor.search.ui.internal.utils.StringUtils;

import java.io.File;

public class FileCache {
	
    /**
     * Static, so every instance shares the directory set by the latest constructor.
     */
    private static File cacheDir;
	private static final String CACHE_DIR_NAME = "SUK-ImageCache";
	
	private static final long MAX_CACHE_SIZE = 1024 * 1024 * 50; // 50 MB
	
    public FileCache(Context context){
        cacheDir = context.getDir(CACHE_DIR_NAME, Context.MODE_PRIVATE);
        if (!cacheDir.exists())
            cacheDir.mkdirs();
        
        // Hands the directory and the 50 MB limit (52,428,800 bytes) to the shared trimming helper
        // on each construction.
        FileUtils.deleteOldFiles(cacheDir, MAX_CACHE_SIZE);
    }
    
    public void clear() {
        File[] files = cacheDir.listFiles();
        if (files == null) return;
        
        for (File file : files) {
        	file.delete();
        }
    }
    
    public File getFile(String url) {
    	String filename = StringUtils.MD5(url);
    	return new File(cacheDir, filename);
    }
}
