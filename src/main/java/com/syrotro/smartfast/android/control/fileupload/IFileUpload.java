/*
 * Declares one upload operation taking a context, action string, source path and URL.
 */
package com.syrotro.smartfast.android.control.fileupload;

import android.content.Context;

public interface IFileUpload {

	void uploadFile(Context mContext, String action, String srcPath, String requestURL) throws Exception;

}
