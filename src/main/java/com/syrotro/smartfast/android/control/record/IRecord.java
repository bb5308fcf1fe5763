/*
 * Declares starting, stopping and pausing a recording, plus its file name.
 */
package com.syrotro.smartfast.android.control.record;

public interface IRecord {

	boolean startRecord(String path);

	boolean stopRecord();

	boolean pauseRecord();

	String getFileName();

}
