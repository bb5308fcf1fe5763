/*
 * Builds a vertical list for one special-topic section: a title row from the section name, then
 * one inflated row per non-null entry of its group list. Each row shows the entry's title and its
 * title image when present, and passes the News to the callback when tapped. initView must run
 * before the private add methods because it sets the inflater they use. Calling it again appends
 * another set of rows.
 */
package com.syrotro.omc.information.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrotro.omc.base.android.commom.view.AbstractBaseControls;
import com.syrotro.omc.information.android.R;
import com.syrotro.omc.information.model.News;
import com.syrotro.omc.news.model.SpecialTopicDTO;
import com.syrotro.smartfast.android.asynchronous.AsynImageLoaderImpl;

public class ModuleTitleImageList extends AbstractBaseControls {
	LayoutInflater mLayoutInflater;
	
	public ModuleTitleImageList(Context context) {
		super(context);
	}
	
	public ModuleTitleImageList(Context context, AttributeSet attrs) {
		super(context,attrs);
	}
	
	public void initView(SpecialTopicDTO.SpecialItem item,final onItemClick click) {
		setOrientation(VERTICAL);
		mLayoutInflater = LayoutInflater.from(this.getContext());
		addTitleView(item.getName());
		// A null or empty group list leaves only the title row.
		if (item.getGroupList() == null || item.getGroupList().size() <= 0) {
			return;
		}
		final int size = item.getGroupList().size();
		for(int i = 0; i < size; i++){	
			if (item.getGroupList().get(i) != null){
				// Entries are cast to News, so the group list must hold News objects. The last-row
				// flag goes by index, so if the final entry is null, no added row gets the
				// last-item background.
				addItem((News) item.getGroupList().get(i), click, i == size - 1);
			}
		}
	}

	private void addItem(final News news,final onItemClick click,boolean isLastItem) {
		View main = mLayoutInflater.inflate(R.layout.topic_detail_item, null, false);
		// Only a positive image id counts. In that case the image is shown and the right arrow is
		// hidden; otherwise the layout's defaults stay.
		if (news.getTitleImageId() != null && news.getTitleImageId() > 0) {
    		ImageView iv=(ImageView)main.findViewById(R.id.image); 
    		AsynImageLoaderImpl.getInstance().showImageAsyn(iv,
    				Integer.toString(news.getTitleImageId()), 1,0);
    		iv.setVisibility(View.VISIBLE);
    		main.findViewById(R.id.right_into).setVisibility(View.GONE);
    	}
		TextView tv = (TextView)main.findViewById(R.id.title);
		if (isLastItem){
			main.setBackgroundResource(R.drawable.base_itembackground2_linearlayout);
		}
		tv.setText(news.getTitle());
		main.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The News captured for this row is passed on, not the clicked view.
				click.onClick(news);
			}
		});
		this.addView(main,new LinearLayout.LayoutParams(
			    LinearLayout.LayoutParams.MATCH_PARENT,
			    LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	private void addTitleView(String title) {
		TextView tv = (TextView)mLayoutInflater.inflate(R.layout.topic_detail_item_title, null, false);
		tv.setText(title);
		this.addView(tv,new LinearLayout.LayoutParams(
			    LinearLayout.LayoutParams.MATCH_PARENT,
			    LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	public interface onItemClick {
		public void onClick(News news);
	}
}
