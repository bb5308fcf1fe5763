/*
 * Shows one full-size photo: onCreate reads the file path from the "path" intent extra and decodes
 * that whole file into the layout's image view.
 */
package com.syrotro.omc.feedback.android.view.multiphoto;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.syrotro.omc.feedback.R;

/**
 * 查看选中照片的大图，"path" 为照片文件路径
 */
public class ShowBigPic extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.multiphoto_show_big_pic);
		ImageView bigPicImageView = (ImageView) findViewById(R.id.iv_show_big_pic);
		String path = getIntent().getStringExtra("path");
		// The file is decoded at full resolution with no sampling, and when decoding fails
		// decodeFile returns null, leaving the view empty.
		bigPicImageView.setImageBitmap(BitmapFactory.decodeFile(path));
	}
}
