/*
 * Downloads one image named by an HTML img source on a background thread. Back on the main thread,
 * it hands the image to the placeholder HtmlDrawable given at construction and invalidates the
 * container so the text redraws with it. Sources are appended to a base derived from the
 * configured server URL.
 */
package com.syrotro.omc.information.model;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.syrotro.smartfast.android.remote.DefaultNetConfig;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class HtmlImageAsyncLoadTask extends AsyncTask<String, Void, Drawable> {
	
	private View container;
	private HtmlDrawable htmlDrawable;
	 private String baseUrl;

	public HtmlImageAsyncLoadTask(View container,HtmlDrawable htmlDrawable) {
		this.container = container;
		this.htmlDrawable = htmlDrawable;
		Uri uri = Uri.parse(DefaultNetConfig.getInstance().getServerUrl());
		String[] splitString = DefaultNetConfig.getInstance().getServerUrl().split("/");
		String tailString = splitString[splitString.length-1];
		baseUrl = uri.toString().replaceAll("/"+tailString+"/", "");
		Log.i("mylife", "baseUrl--"+baseUrl);
	}
	
	@Override
	protected Drawable doInBackground(String... params) {
		String url = params[0];
		Log.i("mylife", "image Url--"+url);
		Drawable drawable=fetchDrawable(baseUrl+url);
		return drawable;
	}
	
	private Drawable fetchDrawable(String url) {
		Drawable drawable = null;
		InputStream in;
		try {
			in = fetch(url);
			if (in != null) {
				// Any failure, including a stream that cannot be decoded, ends in the catch and
				// yields null.
				drawable = Drawable.createFromStream(in, "pic");
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable
						.getIntrinsicHeight());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return drawable;
	}
	
	private InputStream fetch(String url) throws IllegalStateException,
	IOException {
		HttpClient client = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(url);
		HttpResponse response = client.execute(httpGet);
		return response.getEntity().getContent();
	}
	
	@Override
	protected void onPostExecute(Drawable result) {
		// On null, the placeholder is left unchanged and nothing is redrawn.
		if (result == null) {
			return;
		}
		htmlDrawable.setBounds(0, 0,result.getIntrinsicWidth(), result.getIntrinsicHeight());
		htmlDrawable.setDrawable(result);
		// redraw the image by invaliding the container
		container.invalidate();
	}

}
