/*
 * Writes bitmaps as PNG files into the cache manager's disk directory and keeps each key's file
 * path in an in-memory map that get reads back.
 */
package com.syrotro.omc.base.android.util;

import android.graphics.Bitmap;

import com.syrotro.smartfast.android.newcache.CacheFactory;
import com.syrotro.smartfast.android.util.RandomUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class LocalCacheUtils {
	private static LocalCacheUtils instance;
	Map<String,String> map = new HashMap<String,String>();
	private LocalCacheUtils(){
		
	}
	public static LocalCacheUtils getInstance(){
		if (instance == null) {
			instance = new LocalCacheUtils();
		}
		return instance;
	}
	public void set(String key,Bitmap bitmap){
		if(!map.containsKey(key)){
			// File names join the current time in milliseconds and five random characters; once a
			// key has a path, later calls for it do nothing.
			String path = CacheFactory.getCacheManager().getDiskDir()+new Date().getTime()+RandomUtil.getCharNumberLength(5);
			OutputStream os = null;
			try {
				os = new FileOutputStream(new File(path));
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
				// If the file cannot be opened, no path is recorded, so a later call for the same
				// key tries again.
				map.put(key,path);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				if (os != null) {
					try {
						os.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			
		}
	}
	
	public String get(String key){
		return map.get(key);
	}
}
