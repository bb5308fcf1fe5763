/*
 * Reads a whole InputStream into memory.
 */
package com.syrotro.smartfast.android.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 流处理工具类
 */
public final class StreamUtil {

	/**工具类方法，不需要实例化*/
	private StreamUtil() {
	}

	/**
	 * 读出输入流的全部内容，读完后关闭该流
	 * @param inStream 输入流
	 * @return 读到的字节
	 * @throws IOException
	 */
	public static byte[] readInputStream(InputStream inStream) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int len;
		try {
			// read returns -1 only at end of stream, so short reads are appended and the loop
			// continues.
			while ((len = inStream.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} finally {
			// Runs even when reading throws.
			inStream.close();
		}
		return out.toByteArray();
	}
}
