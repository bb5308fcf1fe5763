/*
 * Reads and deletes local files, and links a file ID and picture type to a download URL and its
 * cache path. getPath runs an ID through getUrlBynetType and then the newcache
 * Utils.convertUrl2Path, so the cache file name is the MD5 of the full URL. readFilebyte wraps
 * getByte and turns read failures into null.
 */
package com.syrotro.smartfast.android.util;

import com.syrotro.smartfast.android.BaseApplication;
import com.syrotro.smartfast.android.asynchronous.Picture;
import com.syrotro.smartfast.android.newcache.Utils;
import com.syrotro.smartfast.android.remote.CommonNetConfigInfo;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 文件工具类：本地文件读写，以及按文件ID和图片类型得到下载地址和本地缓存路径
 */
public final class FileUtil {

	/**按文件ID取文件的服务路径*/
	private static final String FILE_SERVICE_PATH = "FileService/getFileByteById";

	/**工具类方法，不需要实例化*/
	private FileUtil() {
	}

	/**
	 * 按图片类型得到下载地址
	 * @param fileId 文件ID；类型为Picture.PIC_URL时就是完整的地址
	 * @param picType 图片类型 @see com.syrotro.smartfast.android.asynchronous.Picture
	 * @return 下载地址，也是缓存的key
	 */
	public static String getUrlBynetType(String fileId, int picType) {
		// A full address passes through unchanged, so for PIC_URL the picture type does not affect
		// the cache path.
		if (picType == Picture.PIC_URL) {
			return fileId;
		}
		// For example, id 12 of type PIC_HIGH gives
		// <server>restful/FileService/getFileByteById?fileId=12&picType=3.
		return CommonNetConfigInfo.getUrl(DefaultNetConfig.getInstance(), FILE_SERVICE_PATH)
				+ "?fileId=" + fileId + "&picType=" + picType;
	}

	/**
	 * 得到文件下载后在本地缓存中的路径
	 * @param url 文件ID或地址
	 * @param picType 图片类型
	 * @return 本地路径
	 */
	public static String getPath(String url, int picType) {
		// The same path FileDownUtil writes the downloaded file to.
		return Utils.convertUrl2Path(BaseApplication.getApplication(), getUrlBynetType(url, picType));
	}

	/**
	 * 判断文件是否存在
	 * @param path 文件绝对路径
	 * @return
	 */
	public static boolean checkFileExists(String path) {
		return path != null && new File(path).exists();
	}

	/**
	 * 删除文件，文件不存在时不做处理
	 * @param path 文件绝对路径
	 */
	public static void delFile(String path) {
		File file = new File(path);
		// The path must not be null: new File(null) throws before this check.
		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * 读取文件全部内容
	 * @param filePath 文件绝对路径
	 * @return 文件内容
	 * @throws IOException 文件不存在或读取失败
	 */
	public static byte[] getByte(String filePath) throws IOException {
		FileInputStream in = new FileInputStream(filePath);
		// readInputStream closes the stream even when reading fails; a missing file already fails
		// in the FileInputStream constructor with FileNotFoundException.
		return StreamUtil.readInputStream(in);
	}

	/**
	 * 读取文件全部内容
	 * @param path 文件绝对路径
	 * @return 文件内容，读取失败时返回null
	 */
	public static byte[] readFilebyte(String path) {
		try {
			return getByte(path);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
