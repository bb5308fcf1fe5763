/*
 * Instrumentation tests that each call one FileStorage operation: create nested directories, write
 * text or stream content, read and rewrite an image, read text, measure the root directory, or
 * delete by name or by directory. Each test logs the returned value with Log.i and asserts
 * nothing, so a test fails only when an exception escapes. Paths go to FileStorage as relative
 * strings, with or without a leading slash.
 */
package com.syrotro.smartfast.android.unittest;

import android.graphics.Bitmap;
import android.test.InstrumentationTestCase;
import android.util.Log;

import com.syrotro.smartfast.android.control.filestorage.FileStorage;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;

public class FileStorageUnitTest extends InstrumentationTestCase {
	private final static String TAG = "FileStorageUnitTest";
	/**
	 * JUnit 3 builds a new test-case instance per test method, so each test gets its own
	 * FileStorage.
	 */
	FileStorage fileStorage = new FileStorage();
	
	@Override
	protected void setUp() throws Exception {
		super.setUp();
	}
	
	@Override
	protected void tearDown() throws Exception {
		super.tearDown();
	}

	public void testCreateDir() {
		boolean flag = fileStorage.createDir("kkk/aaa/aa/aa/aa.txt");
		Log.i(TAG, "result = " + flag);
	}
	
	public void testWriteTxtFile() throws IOException {
		boolean flag = fileStorage.writeFile("txt2/a2/abc12.txt", "testWri");
		Log.i(TAG, "result = " + flag);
	}
	
	public void testWriteFile() throws IOException {
		InputStream is = fileStorage.getServiceInputStream();
		fileStorage.writeFile("is/is1/is2/abc1.jpg", is);
	}
	
	public void testReadImageFile() throws IOException {
		Bitmap bitmap = fileStorage.readImageFile("123.jpg");
		fileStorage.writeImageFile("img/i1/i2/i3/11.jpg", bitmap);
		Log.i(TAG, "result = " + bitmap);
	}

	public void testReadTxtFile() throws IOException {
		// Uses the same path that testWriteTxtFile writes, with a leading slash added.
		String content = fileStorage.readTxtFile("/txt2/a2/abc12.txt");
		Log.i(TAG, "result = " + content);
	}
	
	public void testGetRootDirSize() throws IOException {
		long size = fileStorage.getRootDirSize();
		Log.i(TAG, "result = " + size);
	}
	
	public void testDeleteFileByName() throws IOException {
		fileStorage.deleteFileByName("/txt2/a2/b2/c4/abc23.txt");
	}
	
	public void testDeleteFileByDir() throws IOException {
		fileStorage.deleteFileByDir("/txt");
	}
	
	/**
	 * Bypasses FileStorage and writes non-ASCII text straight to an absolute path with the
	 * platform default charset; closing bw flushes its buffer to the file.
	 */
	public void testSetFileState() throws IOException {
		File file = new File("/mnt/sdcard/abc2.txt");
		FileOutputStream fos = new FileOutputStream(file);
		OutputStreamWriter osw = new OutputStreamWriter(fos);
		BufferedWriter bw = new BufferedWriter(osw);
		bw.write("房间的咖啡机的 .");
		bw.close();
		osw.close();
		fos.close();
	}
}
