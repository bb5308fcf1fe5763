/*
 * Lets the user pick photos from one album passed in the Intent and return them to the caller. The
 * big grid shows every album photo; a tap toggles the PhotoItem's select flag and adds it to or
 * removes it from photoSelectedList, which the small grid shows as a horizontal strip. The
 * selection is capped so that the selected count plus the caller's count stays within the
 * Base_Number_Five limit. Confirm returns the selected list with result code 2, and tapping a
 * strip item opens ShowBigPic for its path.
 */
package com.syrotro.omc.feedback.android.view.multiphoto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.syrotro.omc.feedback.R;
import com.syrotro.omc.feedback.android.util.TemplateItemEnum;
import com.syrotro.smartfast.android.util.CommonUI;

import java.util.ArrayList;

public class PhotoActivity extends Activity {
	// 照片列表
	private PhotoAibum                  photoAllList;
	// 选中照片
	private ArrayList<PhotoItem>        photoSelectedList  = new ArrayList<PhotoItem>();
	
	private GridView                    photoBigGridView;
	private PhotoBigAdappter            adapterBig;
	private GridView                    photoSmallGridview;
	private Button                      confirmButton;
	PhotoSmallAdappter adapterSmall = null;
	
	/**
	 * Items the caller already holds, counted against the limit; 0 when the extra is absent.
	 */
	private int count;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.multiphoto_activity_photoalbum_gridview);
		confirmButton = (Button) findViewById(R.id.confirm);
		// 1. 获取 和 设置listview 资源
		photoAllList = (PhotoAibum) getIntent().getExtras().get("aibum");
		count = getIntent().getIntExtra("count", 0);
		photoBigGridView = (GridView) findViewById(R.id.photo_big_gridview);
		photoSmallGridview = (GridView) findViewById(R.id.photo_small_gridview);
		// 3. 初始化字节稀疏数据，准备数据
		adapterBig = new PhotoBigAdappter(this, photoAllList, null);
		photoBigGridView.setAdapter(adapterBig);
		// Holds photoSelectedList by reference so later clicks show up; it is attached to the
		// strip only in inite.
		adapterSmall = new PhotoSmallAdappter(this, photoAllList, photoSelectedList);
		photoBigGridView.setOnItemClickListener(photoItemClickListener);
		
		confirmButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With nothing selected the button does nothing.
				if(photoSelectedList != null && photoSelectedList.size()>0){
					if(photoSelectedList.size() + count > TemplateItemEnum.Base_Number_Five.getCode()){
						CommonUI.showToast(PhotoActivity.this, TemplateItemEnum.Base_String_Tip.getTip());
					}else{
						Intent data = new Intent();
						data.putExtra("photoSelectedList", photoSelectedList);
						PhotoActivity.this.setResult(2, data);
						PhotoActivity.this.finish();
					}
				}
			}
		});
		
		photoSmallGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String path = adapterSmall.getItem(position).getPath();
				Intent intent = new Intent(PhotoActivity.this, ShowBigPic.class);
				intent.putExtra("path", path);
				startActivity(intent);
			}
		});
	}

	private AdapterView.OnItemClickListener photoItemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// The PhotoItem objects belong to the album, so the select flag set here is what the
			// big adapter reads when it redraws its check mark.
			if(photoAllList.getBitList().get(position).isSelect()) { // 已经选中
				photoAllList.getBitList().get(position).setSelect(false);
				photoSelectedList.remove(photoAllList.getBitList().get(position)); // 同时反选
			}else{
				// Example: with count 2, a new pick is refused once the selected size plus 2
				// reaches the limit, so the sum never exceeds it.
				if((photoSelectedList.size()+count) >= TemplateItemEnum.Base_Number_Five.getCode()){
					CommonUI.showToast(PhotoActivity.this, TemplateItemEnum.Base_String_Tip.getTip());
					return;
				}
				photoAllList.getBitList().get(position).setSelect(true);
				photoSelectedList.add(photoAllList.getBitList().get(position));
			}
			inite();
			adapterBig.notifyDataSetChanged();
		}
	};
	
	private void inite() {
		int size = photoSelectedList.size();
		String title = "确定";
		if(size > 0){
			title += "("+photoSelectedList.size()+")";
		}
		confirmButton.setText(title);
		// Setting the adapter again makes the strip rebuild with the new column count.
		photoSmallGridview.setAdapter(adapterSmall);
		
		// 获取分辨率
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		float density = dm.density;
		final int SPACING = 5;
		final int imageWidth = 68;
		final int fixImageWidth = imageWidth+2;  // 图案单位宽度
		// The strip is made exactly as wide as its items so they lie in one row, e.g. 3 selected
		// at density 2.0 gives 3 × (70 + 5) × 2 = 450 pixels.
		int allWidth = (int) (size * (fixImageWidth + SPACING) * density);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(allWidth, LinearLayout.LayoutParams.FILL_PARENT);
		photoSmallGridview.setLayoutParams(params); // 设置GirdView布局参数,横向布局的关键
		photoSmallGridview.setColumnWidth(imageWidth);  // 设置列表项宽
		photoSmallGridview.setHorizontalSpacing(SPACING);    // 设置列表项水平间距
		photoSmallGridview.setStretchMode(GridView.NO_STRETCH);
		photoSmallGridview.setNumColumns(size); // 设置列数量=列表集合数
		
	}
}
