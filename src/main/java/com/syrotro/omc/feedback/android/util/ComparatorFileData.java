/*
 * Sorts attachment records by ascending file type. It handles two record kinds, and the kind is
 * picked from the first argument alone, so both arguments are cast to that kind. Objects of any
 * other kind compare as equal.
 */
package com.syrotro.omc.feedback.android.util;

import com.syrotro.omc.base.model.FileData;
import com.syrotro.omc.feedback.android.model.FeedBackRefAttach;

import java.util.Comparator;

public class ComparatorFileData implements Comparator {

	@Override
	public int compare(Object arg0, Object arg1) {
		int result = 0;
		if(arg0 instanceof FileData){
			FileData data1 = (FileData)arg0;
			FileData data2 = (FileData)arg1;
			Integer i1 = data1.getFileType();
			Integer i2 = data2.getFileType();
			// Example: file types 2 and 1 give a positive result, so the type 1 item sorts first.
			result = i1.compareTo(i2);
		}else if(arg0 instanceof FeedBackRefAttach){
			FeedBackRefAttach data1 = (FeedBackRefAttach)arg0;
			FeedBackRefAttach data2 = (FeedBackRefAttach)arg1;
			Integer i1 = data1.getFileType();
			Integer i2 = data2.getFileType();
			result = i1.compareTo(i2);
		}
		
		return result;
	}

}
