package com.syrotro.omc.information.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;

public class HtmlImageParser implements Html.ImageGetter {
	
	private View container;
	
	private Context context;
	
	public HtmlImageParser(View container,Context context) {
		this.container = container;
		this.context = context;
	}
	@Override
	public Drawable getDrawable(String source) {
		HtmlDrawable htmlDrawable = new HtmlDrawable();

		HtmlImageAsyncLoadTask imageLoadTask=
			new HtmlImageAsyncLoadTask(container, htmlDrawable);
		
		imageLoadTask.execute(source);
		// return reference to HtmlDrawable which will asynchronously load the image specified in the src tag
		return htmlDrawable;
	}
}
