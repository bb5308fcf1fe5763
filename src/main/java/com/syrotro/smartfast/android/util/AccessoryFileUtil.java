/*
 * Stores and looks up attachment and image files under two fixed subdirectories of external
 * storage, chosen by an int type code. createFile resolves the directory for a type, creates it
 * and returns the target File; the save and copy methods write into that File, while the lookup
 * and delete methods rebuild the same path without creating directories. Only
 * FILE_TYPE_OF_ACCESSORY and FILE_TYPE_OF_IMAGE select a directory; other codes leave it
 * unresolved.
 */
package com.syrotro.smartfast.android.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * <dl>
 * <dt>AccessoryFileUtil.java</dt>
 * <dd>Description:公告附件工具类</dd>
 * </dl>
 * 
 */
public final class AccessoryFileUtil {
	
	/**
	 * Type code selecting SAVE_ACCESSORY_PATH; FILE_TYPE_OF_IMAGE selects SAVE_IMAGE_PATH, which
	 * sits inside the attachment directory.
	 */
	public final static int FILE_TYPE_OF_ACCESSORY = 1;
	
	public final static int FILE_TYPE_OF_IMAGE = 2;
	
	//文件保存路径地址
	public static final String SAVE_ACCESSORY_PATH = File.separator + "syrotro";
	public static final String SAVE_IMAGE_PATH = File.separator + "syrotro" + File.separator + "images";
    
    /**工具类方法，不需要实例化*/
	private AccessoryFileUtil() {	
	}
	
	/**
	 * 判断sdcard是否存在
	 * @return
	 */
	public static boolean hasSdcard() {
		// Only MEDIA_MOUNTED counts; a read-only mount returns false.
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		return sdCardExist;
	}
	
	/**
	 * 得到外置sdcard的路径
	 * @return
	 */
	public static String getExternalStorageDirectory() {
		File dir = Environment.getExternalStorageDirectory();
		String path = dir.getAbsolutePath();
		return path;
	}
	
	/**
	 * 保存文件–字节数组
	 * @param fileName
	 * @param data
	 * @param fileType
	 */
	public static void saveFile(String fileName, byte[] data, int fileType) {
		// createFile runs outside the try, so an unknown fileType throws instead of being
		// swallowed; write failures are only printed and the caller gets no result.
		File file = createFile(fileName, fileType);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			out.write(data);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * 保存文件–输入流
	 * @param fileName
	 * @param in
	 * @param fileType
	 * @return
	 */
	public static boolean saveFile(String fileName, InputStream in, int fileType) {
		boolean saveResult = true;
		// Reads in 1024-byte chunks until read returns -1; the input stream is left open for the
		// caller to close, and any read, write or close failure makes the result false.
		File file = createFile(fileName, fileType);
		FileOutputStream out = null;
		byte[] buff = new byte[1024];
		try {
			out = new FileOutputStream(file);
			while (true) {
				int num = in.read(buff);
				if (num == -1) {
					break;
				}
				out.write(buff, 0, num);
			}
			out.close();
		} catch (Exception e) {
			saveResult = false;
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e1) {
					saveResult = false;
					e1.printStackTrace();
				}
			}
		}
		return saveResult;
	}
	
	/**
	 * 判断文件是否存在，存在的话返回文件路径，不存在的话，返回null
	 * @param fileName
	 * @param fileType
	 * @return
	 */
	public static String hasExistFile(String fileName, int fileType) {
		String filePath = null;
		String sdcardPath = getExternalStorageDirectory();
		File dir = null;
		if (fileType == FILE_TYPE_OF_ACCESSORY) {
			dir = new File(sdcardPath + SAVE_ACCESSORY_PATH);
		}
		if (fileType == FILE_TYPE_OF_IMAGE) {
			dir = new File(sdcardPath + SAVE_IMAGE_PATH);
		}
		// For an unknown fileType dir stays null, and File(null, name) resolves fileName on its
		// own, relative to the working directory.
		File files = new File(dir, fileName);
		if (files.exists()) {
			filePath = files.getPath();
		}
		return filePath;
	}
	
	/**
	 * 根据文件名得到Bitmap对象
	 * @param fileName
	 * @return
	 */
	public static Bitmap getBitmapById(String fileName) {
		Bitmap bitmap = null;
		String sdcardPath = getExternalStorageDirectory();
		File dir = new File(sdcardPath + SAVE_IMAGE_PATH);
		File files = new File(dir, fileName);
		if (files.exists()) {
			// decodeFile yields null when the file cannot be decoded, so a null result means
			// either missing or undecodable.
			bitmap = BitmapFactory.decodeFile(files.getPath(), null);
		}
		return bitmap;
	}
	
	/**
	 * 根据文件名删除附件目录下的文件
	 * @param fileName
	 * @return
	 */
	public static boolean deleteFile(String fileName) {
		boolean deleteResult = false;
		String sdcardPath = getExternalStorageDirectory();
		// Deletes only from the attachment directory, not from the images subdirectory; returns
		// false when the file is absent.
		File dir = new File(sdcardPath + SAVE_ACCESSORY_PATH);
		File file = new File(dir, fileName);
		if (file.exists()) {
			deleteResult = file.delete();
		}
		return deleteResult;
	}
	
	/**
	 * 创建文件路径
	 * @param fileName
	 * @param fileType
	 * @return
	 */
	public static File createFile(String fileName, int fileType) {
		String sdcardPath = getExternalStorageDirectory();
		File dir = null;
		if (fileType == FILE_TYPE_OF_ACCESSORY) {
			dir = new File(sdcardPath + SAVE_ACCESSORY_PATH);
		}
		if (fileType == FILE_TYPE_OF_IMAGE) {
			dir = new File(sdcardPath + SAVE_IMAGE_PATH);
		}
		// Must run before the file is opened for writing; mkdirs creates any missing parents and
		// does nothing when the directory exists. An unknown fileType leaves dir null and this
		// call throws NullPointerException.
		dir.mkdirs();
		File file = new File(dir, fileName);
		Log.i("mylife", "createFile after mkdir--"+file.getAbsolutePath());
		return file;
	}
	
	/**
	 * 得到附件或者图片的保存路径
	 * @param fileType
	 * @return
	 */
	public static String getFileSavePath(int fileType) {
		// Returns null for a type code other than the two constants.
		String savePath = null;
		String sdcardPath = getExternalStorageDirectory();
		if (fileType == FILE_TYPE_OF_ACCESSORY) {
			savePath = sdcardPath + SAVE_ACCESSORY_PATH;
		}
		if (fileType == FILE_TYPE_OF_IMAGE) {
			savePath = sdcardPath + SAVE_IMAGE_PATH;
		}
		return savePath;
	}
	
	public static boolean saveCacheAccessory(String fileCachePath, String saveFileName, int fileType) {
		FileInputStream in = null;
		FileOutputStream out = null;
		boolean saveResult = true;
		
		try {
			in = new FileInputStream(fileCachePath);
			// createFile is inside the try here, so an unknown type or a missing cache file both
			// yield false rather than an exception.
			out = new FileOutputStream(createFile(saveFileName, fileType));
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} catch (Exception e) {
			saveResult = false;
			Log.i("mylife", "保存附件失败");
			e.printStackTrace();
		} finally {
			try {
				if (out != null) {
					out.close();
				}
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return saveResult;
	}
}
