/*
 * Contract for a recorder that records into a named file, can pause and stop with a success flag,
 * and reports that file name.
 */
package com.syrotro.omc.feedback.android.util;

public interface IVoice {
	
	public boolean startRecord(String fileName);
	
	public boolean stopRecord();
	
	public boolean pauseRecord();
	
	public String getFileName();

}
