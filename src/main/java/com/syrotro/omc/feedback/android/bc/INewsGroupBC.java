/*
 * Contract for loading template types and news groups from the remote template-type service; each
 * method takes a Handler and a message code.
 */
package com.syrotro.omc.feedback.android.bc;

import android.os.Handler;

import com.syrotro.omc.information.model.NewsGroup;

import java.util.List;

public interface INewsGroupBC {

	public List<NewsGroup> getTemplateTypeList(Handler dataHandler, int what);
	
	public void getNewsGroupList(Handler dataHandler, int what);

}
