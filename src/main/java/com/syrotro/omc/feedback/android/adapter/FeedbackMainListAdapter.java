/*
 * Binds a list of FeedBack records to the rows of a list view, and reuses each inflated row
 * through a ViewHolder kept in the row's tag. For each row, getView fills in the state label,
 * collect count, author (real or anonymous), date, template name, content and picture attachments.
 * It resets the per-row styling first, because a recycled row keeps whatever the previous record
 * set. Picture attachments appear in one ImageView, or in a GridView backed by GalleryAdapter when
 * there are two or more. Tapping a picture opens LookIngImageActivity. Tapping the row opens
 * FeedbackDetailActivity through one shared listener that reads the feedback id from the row's
 * tag.
 */
package com.syrotro.omc.feedback.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrotro.omc.base.android.util.BasePictureEnum;
import com.syrotro.omc.base.android.util.BasePictureUtil;
import com.syrotro.omc.base.android.util.LocalCacheUtils;
import com.syrotro.omc.base.model.FileData;
import com.syrotro.omc.feedback.R;
import com.syrotro.omc.feedback.android.model.FeedBack;
import com.syrotro.omc.feedback.android.model.FeedBackRefAttach;
import com.syrotro.omc.feedback.android.ui.FeedbackDetailActivity;
import com.syrotro.omc.feedback.android.ui.LookIngImageActivity;
import com.syrotro.smartfast.android.util.BitmapUtil;
import com.syrotro.smartfast.android.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板列表适配器
 */
public class FeedbackMainListAdapter extends BaseAdapter{
	/**
	 * Backing list, owned by the caller and changed in place by addList and clearList; getCount,
	 * getItem and getView read it directly.
	 */
	private List<FeedBack> dataList;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * One listener instance serves every row, and it tells rows apart only by the feedback id
	 * stored in the clicked view's tag.
	 */
	private FeedbackDetailOnClick feedbackDetailOnClick;

	/**
	 * @param context
	 * @param dataList
	 */
	public FeedbackMainListAdapter(Context context, List<FeedBack> dataList) {
		this.context = context;
		this.dataList = dataList;
		this.inflater = LayoutInflater.from(this.context);
		this.feedbackDetailOnClick = new FeedbackDetailOnClick();
	}

	/**
	 * 加载
	 * @param dataList
	 */
	public void addList(List<FeedBack> dataList) {
		// Appends only records not already present by equals, so reloading an overlapping page
		// adds no duplicates. notifyDataSetChanged runs once after the loop, and a null argument
		// changes nothing.
		if (dataList != null) {
			for (FeedBack item: dataList) {
				if (!this.dataList.contains(item)) {
					this.dataList.add(item);
				}
			}
			this.notifyDataSetChanged();
		}
	}

	
	/**
	 * 清空
	 */
	public void clearList() {
		if (this.dataList != null) {
			this.dataList.clear();
		}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated and its views are looked up once; a recycled row reuses the holder
		// stored in its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.feedback_index_list_item, null);
			initView(holder,convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		FeedBack news = dataList.get(position);
		initState(news,holder.feedbackStateTextView);
		//收藏
		Integer collectCount = news.getCollectCount();
		// Restores the default color and drawables captured in initView before deciding, since a
		// recycled row may still show the highlighted style of an earlier record.
		holder.feedbackCollectCountText.setTextColor(holder.collectTextColors);
		Drawable[] defaults = holder.collectDrawables;
		holder.feedbackCollectCountText.setCompoundDrawables(defaults[0], defaults[1], defaults[2], defaults[3]);
		// A null count displays as 0. A count of 100 or more gets red text and the pressed icon,
		// so 150 is highlighted while 99 keeps the defaults.
		if (collectCount == null) {
			collectCount = 0;
		} else if (collectCount != null && collectCount >=100) {
			holder.feedbackCollectCountText.setTextColor(context.getResources().getColor(R.color.font_TextRed_color));
			Drawable drawable= context.getResources().getDrawable(R.drawable.feedback_collect_list_pressed);
            // setCompoundDrawables needs explicit bounds, so they are set to the drawable's
            // minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());  
            holder.feedbackCollectCountText.setCompoundDrawables(drawable, null, null, null);
		}
		holder.feedbackCollectCount.setText(String.valueOf(collectCount));
		
		// FeedbackDetailOnClick reads this feedback id back when the row is tapped.
		holder.itemLayout.setTag(news.getFeedBackId());
		holder.itemLayout.setOnClickListener(feedbackDetailOnClick);
		
		//附件
		initPicture(position, holder, news);
		//匿名
		initAnonymous(holder, news);
		
		if (news.getCreateDateTime() != null) {
			String ss = TimeUtil.getStandardTime(news.getCreateDateTime().getTime(), TimeUtil.FormatTimeType.Date);
			holder.itemCreateTime.setText(ss);
		}
		
		holder.itemFeedBackType.setText(news.getTemplateName());
		holder.itemContent.setText(news.getContent());
		return convertView;
	}

	/**
	 * Maps the numeric state to a label: 0 is pending acceptance, 1 is in progress and 3 is
	 * completed. Any other value, including 2, falls through to the default transferred label.
	 */
	private void initState(FeedBack news, TextView feedbackStateTextView) {
		String stateResult = "";
		switch (news.getState()) {
		case 0:
			stateResult = "待受理";
			break;
		case 1:
			stateResult = "处理中";
			break;
		case 3:
			stateResult = "已办结";
			break;
		default:
			stateResult = "已转办";
			break;
		}
		feedbackStateTextView.setText(stateResult);
	}

	private void initAnonymous(ViewHolder holder, FeedBack news) {
		// Anonymous records show a fixed label and clear the avatar, so a recycled row does not
		// keep another user's picture.
		if (news.getIsAnonymous() == 1) {
			holder.itemUserName.setText("匿名");
			holder.itemHeadPicture.setImageDrawable(null);
		} else {
			initRealName(news, holder);
		}
	}

	private void initPicture(int position, ViewHolder holder, FeedBack news) {
		List<String> picIdList =  getFeedBackRefAttachPicIdList(news);
		// A null list means there are no picture attachments, and both picture views are hidden. A
		// non-null list always holds at least one id, so two or more go to the grid and exactly
		// one goes to the single image view.
		if (picIdList != null) {
			if (picIdList.size() > 1) {
				showMultiPicture(holder, picIdList);
			} else {
				showSimplePicture(holder, picIdList, position);
			}
		} else {
			holder.itemImageView.setVisibility(View.GONE);
			holder.itemGridView.setVisibility(View.GONE);
		}
	}

	/**
	 * Collects, as strings and in attachment order, the file ids of attachments whose type equals
	 * FileData.FILE_PICTURE. Returns null rather than an empty list when nothing matches or the
	 * attachment list is null.
	 */
	private List<String> getFeedBackRefAttachPicIdList(FeedBack news) {
		List<String> picIdList = null;
		List<FeedBackRefAttach> feedBackRefAttachList = news.getFeedBackRefAttachList();
		if (feedBackRefAttachList != null) {
			for (FeedBackRefAttach item : feedBackRefAttachList) {
				if (item.getFileType() == FileData.FILE_PICTURE.intValue()) {
					if (picIdList == null) {
						picIdList = new ArrayList<String>();
					}
					picIdList.add(String.valueOf(item.getFileId()));
				}
			}
		}
		return picIdList;
	}

	private void initView(ViewHolder holder, View convertView) {
		holder.itemHeadPicture = (ImageView) convertView.findViewById(R.id.item_headPicture);
		holder.itemUserName = (TextView) convertView.findViewById(R.id.item_userName);
		holder.itemCreateTime = (TextView) convertView.findViewById(R.id.item_createTime);
		holder.itemFeedBackType = (TextView) convertView.findViewById(R.id.item_feedBack_type);
		holder.itemContent = (TextView) convertView.findViewById(R.id.item_content);
		holder.itemGridView = (GridView) convertView.findViewById(R.id.item_gridview);
		holder.itemImageView = (ImageView) convertView.findViewById(R.id.item_imageview);
		holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.feedback_item_layout);
		holder.feedbackCollectCount = (TextView) convertView.findViewById(R.id.feedback_collect_count);
		holder.feedbackCollectCountText = (TextView) convertView.findViewById(R.id.feedback_collect_count_textview);
		// Snapshots the layout's original text colors and compound drawables once per inflated
		// row, so getView can undo the collect-count highlight when the row is reused.
		holder.collectTextColors = holder.feedbackCollectCountText.getTextColors();
		holder.collectDrawables = holder.feedbackCollectCountText.getCompoundDrawables();
		holder.feedbackStateTextView = (TextView) convertView.findViewById(R.id.feedback_state);
	}

	/**
	 * 加载用户信息
	 */
	private void initRealName(FeedBack news,ViewHolder holder) {
			holder.itemUserName.setText(news.getUserName());
			// A positive picture id loads the avatar through BasePictureUtil in circular form. A
			// null or non-positive id shows the default head image stacked on the head background.
			if (news.getUserPicId() != null && news.getUserPicId() > 0) {
				BasePictureUtil basePictureUtil = new BasePictureUtil(context);
				basePictureUtil.refreshBasePicture(holder.itemHeadPicture, String.valueOf(news.getUserPicId()),
						3, BasePictureEnum.BP_showCirclePicture.getType());
			} else {
				Bitmap imagebitmap = BitmapFactory.decodeResource(context.getResources(), 
						R.drawable.base_noheadimage_linearlayout);
				Bitmap background = BitmapFactory.decodeResource(context.getResources(),
						R.drawable.head_bg);

				holder.itemHeadPicture.setImageDrawable(BitmapUtil.picStacked(
						imagebitmap, background));
			}
	}
	
	/**多图片
	 * @param holder
	 * @param picIdList
	 */
	private void showMultiPicture(ViewHolder holder, final List<String> picIdList) {
		// A new GalleryAdapter is built on each bind. The transparent ColorDrawable hides the
		// grid's selection highlight, and a tapped cell opens the viewer at that cell's index.
		GalleryAdapter galleryAdapter = new GalleryAdapter(context, picIdList);
		holder.itemGridView.setAdapter(galleryAdapter);
		holder.itemGridView.setVisibility(View.VISIBLE);
		holder.itemGridView.setSelector(new ColorDrawable(0));// 设置GridView被选中item的颜色
		holder.itemImageView.setVisibility(View.GONE);
		holder.itemGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				showBigPicture(picIdList, position);
			}
		});
	}
	
	/**单图片
	 * @param holder
	 * @param picIdList
	 * @param position
	 */
	private void showSimplePicture(final ViewHolder holder,
			final List<String> picIdList, final int position) {
		// A locally cached file path for the first picture id is decoded directly. Only when no
		// path is cached and the id is non-empty is the picture fetched through BasePictureUtil.
		String pathName = LocalCacheUtils.getInstance().get(String.valueOf(picIdList.get(0)));
		if (pathName != null) {
			holder.itemImageView.setImageBitmap(BitmapFactory.decodeFile(pathName));
		} else if (!TextUtils.isEmpty(picIdList.get(0))) {
			BasePictureUtil basePictureUtil = new BasePictureUtil(context);
			basePictureUtil.refreshBasePicture(holder.itemImageView,
					String.valueOf(picIdList.get(0)), 4,
					BasePictureEnum.BP_showSinglePicture.getType());
		}

		holder.itemGridView.setVisibility(View.GONE);
		holder.itemImageView.setVisibility(View.VISIBLE);
		holder.itemImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showBigPicture(picIdList, position);
			}
		});
	}

	/**
	 * Passes the full id list and a starting index to LookIngImageActivity under the extras
	 * picIdList and currentItemId.
	 */
	private void showBigPicture(List<String> picIdList, int position) {
		Intent intent = new Intent(context, LookIngImageActivity.class);
		intent.putStringArrayListExtra("picIdList",(ArrayList<String>) picIdList);
		intent.putExtra("currentItemId", position);
		context.startActivity(intent);
	}

	@Override
	public int getCount() {
		return this.dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they do not stay with a record when the list changes.
		return position;
	}

	/**
	 * Holds a row's looked-up views plus its default collect-count styling; one is created per
	 * inflated row and kept in that row's tag.
	 */
	class ViewHolder {
		private ImageView itemHeadPicture;
		private TextView itemUserName;
		private TextView itemCreateTime;
		private TextView itemFeedBackType;
		private TextView itemContent;
		private GridView itemGridView;
		private ImageView itemImageView;
		private LinearLayout itemLayout;
		private TextView feedbackCollectCount;
		private TextView feedbackCollectCountText;
		private TextView feedbackStateTextView;
		private ColorStateList collectTextColors;
		private Drawable[] collectDrawables;
	}
	
	private class FeedbackDetailOnClick implements View.OnClickListener {

		/* (non-Javadoc)
		 * @see android.view.View.OnClickListener#onClick(android.view.View)
		 */
		@Override
		public void onClick(View v) {
			// The tag holds the value set from getFeedBackId in getView, and it is forwarded as
			// the feedBackId extra.
			Intent intent=new Intent(context,FeedbackDetailActivity.class);
	        intent.putExtra("feedBackId", (Integer) v.getTag());
	        context.startActivity(intent);
		}
		
	}
}
