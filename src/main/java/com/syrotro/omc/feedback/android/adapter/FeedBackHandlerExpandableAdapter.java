/*
 * Backs an expandable list in which each group is a department taken from a list of
 * HandleDepartmentBo, and each child is one FeedBackHandler reply in that group, drawn as a
 * chat-style bubble. A reply with a non-null, non-zero user id is drawn on the right with the
 * user's avatar; any other reply is drawn on the left with the department picture. Every append,
 * removal and update works on the last group. That group's header also shows a status taken from
 * the shared FeedBack state, while every earlier group shows a fixed label. When the feedback
 * counts as settled, a closing reply is appended to the last group at construction and after each
 * list replacement.
 */
package com.syrotro.omc.feedback.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.syrotro.omc.base.android.view.activity.complaints.Complaints;
import com.syrotro.omc.feedback.R;
import com.syrotro.omc.feedback.android.bc.HandleDepartmentBo;
import com.syrotro.omc.feedback.android.model.FeedBack;
import com.syrotro.omc.feedback.android.model.FeedBackHandler;
import com.syrotro.omc.feedback.android.ui.LookIngImageActivity;
import com.syrotro.omc.feedback.android.util.FeedBackSettles;
import com.syrotro.omc.feedback.android.view.MyGridView;
import com.syrotro.smartfast.android.asynchronous.AsynImageLoaderImpl;
import com.syrotro.smartfast.android.asynchronous.IAsynImageLoader;
import com.syrotro.smartfast.android.util.TimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FeedBackHandlerExpandableAdapter extends BaseExpandableListAdapter{

	private Context context;
	/**
	 * The feedback whose state sets the last group's status label, and whose anonymity flag hides
	 * the name and avatar in every user reply.
	 */
	private FeedBack feedBack;
	/**
	 * Group rows. Every child mutator indexes the last element, so these calls need at least one
	 * group.
	 */
	private List<HandleDepartmentBo> dataList;
	private IAsynImageLoader asynImageLoader;
	/**
	 * Marker searched for in reply text; its first occurrence becomes a tappable link.
	 */
	private final static String HANDLE_IDEA = "[市民热线]";

	public FeedBackHandlerExpandableAdapter(Context newContext,
			List<HandleDepartmentBo> newGroupArray,FeedBack feedBack) {
		this.feedBack = feedBack;
		this.context = newContext;
		this.dataList = newGroupArray;
		// Must run after dataList is assigned because it reads the last group. On a settled
		// feedback it appends the closing reply and notifies observers while the adapter is still
		// being constructed.
		getFeedBackHandlerList();
		asynImageLoader = AsynImageLoaderImpl.getInstance();
	}


	/**
	 * Builds the closing reply for a settled feedback by copying org name, feedback id, company id
	 * and org picture id from child 0 of the last group, stamps it with the current time and
	 * appends it to that group. A settled feedback with no groups, or with an empty last group,
	 * throws IndexOutOfBoundsException here. An unsettled feedback adds nothing.
	 */
	private void getFeedBackHandlerList() {
		//是否已结算
		if (FeedBackSettles.ifSettles(feedBack)) {
			FeedBackHandler firstOrgFeedBackHandler =  getChild(dataList.size()-1, 0);
			FeedBackHandler orgFeedBackHandler = new FeedBackHandler();
			orgFeedBackHandler.setHandleIdea("本条信息已办结。请您对本次服务做出评价：");
			orgFeedBackHandler.setHandleTime(new Date());
			orgFeedBackHandler.setOrgName(firstOrgFeedBackHandler.getOrgName());
			orgFeedBackHandler.setFeedBackId(firstOrgFeedBackHandler.getFeedBackId());
			orgFeedBackHandler.setCompanyId(firstOrgFeedBackHandler.getCompanyId());
			orgFeedBackHandler.setOrgPicId(firstOrgFeedBackHandler.getOrgPicId());
			addChildData(orgFeedBackHandler);
		}
	}

	public void addList(List<HandleDepartmentBo> newGroupArray){
		// The old list is cleared and replaced only when one is already held. If dataList is null,
		// the new list is dropped and only a refresh is sent.
		if (dataList != null) {
			dataList.clear();
			dataList = newGroupArray;
			// Appends the closing reply again to the new last group, because the incoming list
			// does not carry it.
			getFeedBackHandlerList();
		}
		this.notifyDataSetChanged();
	}
	
	/**
	 * 添加子数据集合
	 * @param feedBackHandlerList
	 */
	public void addChildListData(List<FeedBackHandler> feedBackHandlerList){
		// Appends the elements in order to the last group. An empty argument leaves the data
		// unchanged but still notifies.
		for (FeedBackHandler feedBackHandler: feedBackHandlerList ) {
			getGroup(dataList.size()-1).getFeedBackHandlerList().add(feedBackHandler);
		}
		this.notifyDataSetChanged();
	}

	/**
	 * 添加子数据
	 * @param feedBackHandler
	 */
	public void addChildData(FeedBackHandler feedBackHandler){
		// With no groups, size()-1 is -1 and the lookup throws.
		getGroup(dataList.size()-1).getFeedBackHandlerList().add(feedBackHandler);
		this.notifyDataSetChanged();
	}

	/**
	 * 移除最后一条子节点数据
	 */
	public void removeLastChildData(){
		List<FeedBackHandler> lastGroupFeedBackHandlerList = getGroup(dataList.size()-1).getFeedBackHandlerList();
		// Throws when the last group has no children.
		lastGroupFeedBackHandlerList.remove(lastGroupFeedBackHandlerList.size() - 1);
		this.notifyDataSetChanged();
	}


	/**
	 * 更新最后一条子节点数据
	 */
	public void updateLastChildData(){
		List<FeedBackHandler> lastGroupFeedBackHandlerList = getGroup(dataList.size()-1).getFeedBackHandlerList();
		// Edits the last reply of the last group in place, replacing its text and time. Nothing is
		// added or removed.
		FeedBackHandler tempFeedBackHandler = lastGroupFeedBackHandlerList.get(lastGroupFeedBackHandlerList.size() - 1);
		tempFeedBackHandler.setHandleIdea("很抱歉对您造成的困扰，我们将继续为您提供服务！");
		tempFeedBackHandler.setHandleTime(new Date());
		this.notifyDataSetChanged();
	}

	@Override
	public FeedBackHandler getChild(int groupPosition, int childPosition) {
		return dataList.get(groupPosition).getFeedBackHandlerList().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are positions within the group, so they move when rows shift; hasStableIds reports
		// false to match.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder childHolder;
		if (convertView == null) {
			childHolder = new ChildViewHolder();
			// findViewById runs only when a row is inflated; recycled rows get their holder back
			// from the view tag.
			convertView =  LayoutInflater.from(context).inflate(R.layout.feedback_detail_item_group_child, null);
			initView(convertView, childHolder);
			convertView.setTag(childHolder);
		} else {
			childHolder = (ChildViewHolder) convertView.getTag();
		}
		final FeedBackHandler  feedBackHandler = getChild(groupPosition, childPosition);
		initFeedBackHandler(childPosition, childHolder, feedBackHandler);
		// Set on every bind, not only on inflation, because the listener captures this row's
		// reply. A recycled view would otherwise open the pictures of the row it last showed.
		childHolder.gridView.setOnItemClickListener(new  AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				Intent intent = new Intent(context,LookIngImageActivity.class);
				intent.putStringArrayListExtra("picIdList", (ArrayList) feedBackHandler.getPicIdList());
				// arg2 is the tapped cell's position in the grid, so the viewer opens at that
				// picture.
				intent.putExtra("currentItemId",arg2);
				context.startActivity(intent);
			}
		});
		// A null or zero user id means the reply came from the department.
		if (feedBackHandler.getUserId()!=null && feedBackHandler.getUserId()!=0) {
			initUserPicture(childHolder, feedBackHandler);
		}else{
			initDepartmentPicture(childHolder, feedBackHandler);
		}
		initHandleIdea(childHolder, feedBackHandler);
		return convertView;
	}
	/**
	 * 初始化View
	 * @param convertView
	 * @param childHolder
	 */
	private void initView(View convertView,ChildViewHolder childHolder) {
		childHolder.orgImageView = (ImageView)convertView.findViewById(R.id.left_ImageView);//左侧图片
		childHolder.userImageView = (ImageView)convertView.findViewById(R.id.right_ImageView);//右侧图片
		childHolder.handleUserNameView = (TextView)convertView.findViewById(R.id.userName_textview);
		childHolder.hadleDateView = (TextView)convertView.findViewById(R.id.date_textview);
		childHolder. contentTextView = (TextView)convertView.findViewById(R.id.content_text);
		childHolder. titleLinearLayout = (LinearLayout)convertView.findViewById(R.id.title_linear_layout);
		childHolder. contentLinearLayout = (LinearLayout)convertView.findViewById(R.id.content_bg_layout);
		childHolder.gridView = (MyGridView)convertView.findViewById(R.id.grid_view);
	}

	/**
	 * 初始化子节点数据
	 * @param childPosition
	 * @param childHolder
	 * @param feedBackHandler
	 */
	private void initFeedBackHandler(int childPosition,
			ChildViewHolder childHolder, final FeedBackHandler feedBackHandler) {
		if (feedBackHandler.getHandleTime()!=null) {
			String ss = TimeUtil.dayConverTime(feedBackHandler.getHandleTime().getTime());
			childHolder.hadleDateView.setText(ss);
		}
		if (feedBackHandler.getOrgName()!=null) {
			childHolder.handleUserNameView.setText(feedBackHandler.getOrgName());
		}
		// The picture grid appears only for rows after the first in each group, so pictures on
		// child 0 are never shown. A new item adapter is built on every bind.
		if (feedBackHandler.getPicIdList()!=null && feedBackHandler.getPicIdList().size()>0 && childPosition>0) {
			FeedBackHandlerItemAdapter adapter = new FeedBackHandlerItemAdapter(context, feedBackHandler.getPicIdList());
			childHolder.gridView.setAdapter(adapter);
			childHolder.gridView.setVisibility(View.VISIBLE);
		}else{
			childHolder.gridView.setVisibility(View.GONE);
		}
	}

	/**
	 * 处理作容的显示
	 * @param childHolder
	 * @param feedBackHandler
	 */
	private void initHandleIdea(ChildViewHolder childHolder,FeedBackHandler feedBackHandler) {
		String handleIdea = feedBackHandler.getHandleIdea();
		if (handleIdea !=null && handleIdea.contains(HANDLE_IDEA)) {
			// Example: for the text "请联系" followed by the 6-character marker, index is 3 and the
			// span covers 3 to 9. Any later occurrences stay plain text.
			int index = handleIdea.indexOf(HANDLE_IDEA);
			SpannableString spannableString = new SpannableString(handleIdea);
			spannableString.setSpan(new Clickable(),index,index+HANDLE_IDEA.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			childHolder.contentTextView.setText(spannableString);
			// Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
			childHolder.contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
		}else {
			childHolder.contentTextView.setText(handleIdea);
		}
	}

	//点击处理意见
	class Clickable extends ClickableSpan implements OnClickListener {
		@Override
		public void onClick(View v) {
			//跳转到市民热线界面
			Intent intent = new Intent(context, Complaints.class); 
			context.startActivity(intent);
		}
	}
	/**
	 * 用户回复展示
	 * @param childHolder
	 * @param feedBackHandler
	 */
	private void initUserPicture(ChildViewHolder childHolder,FeedBackHandler feedBackHandler) {
		// One LayoutParams instance aligns both the bubble and the title row to the right.
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.RIGHT;
		childHolder.contentLinearLayout.setLayoutParams(params);
		childHolder.contentLinearLayout.setBackgroundResource(R.drawable.feedback_detail_item_right);
		childHolder.titleLinearLayout.setLayoutParams(params);
		if (feedBackHandler.getUserName()!=null) {
			// Anonymity comes from the feedback as a whole, not from each reply. When userName is
			// null, the name view is left as it is.
			if (feedBack.getIsAnonymous()==1) {
				childHolder.handleUserNameView.setText("匿名");
			}else{
				//设置用户名
				childHolder.handleUserNameView.setText(feedBackHandler.getUserName());
			}
		}
		//左侧图片不显示,右侧用户头像显示
		childHolder.orgImageView.setVisibility(View.GONE);
		childHolder.userImageView.setVisibility(View.VISIBLE);
		if (feedBackHandler.getUserPicId()!=null) {
			// The avatar is loaded only for a non-anonymous feedback that has a picture id;
			// otherwise no load is started.
			if (feedBack.getIsAnonymous()!=1) {//非匿名加载头像
				int userPicId = feedBackHandler.getUserPicId();
				// The numeric picture id is turned into the string key the loader takes.
				asynImageLoader.showImageAsyn(childHolder.userImageView, String.valueOf(userPicId),3,0);
			}
		}
	}
	/**
	 * 展示部门回复(左侧)
	 * @param childHolder
	 * @param feedBackHandler
	 */
	private void initDepartmentPicture(ChildViewHolder childHolder,FeedBackHandler feedBackHandler) {
		// Mirrors initUserPicture: the left picture is shown, and both bubble and title are
		// aligned left with the left-hand background.
		childHolder.userImageView.setVisibility(View.GONE);
		childHolder.orgImageView.setVisibility(View.VISIBLE);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.LEFT;
		childHolder.contentLinearLayout.setLayoutParams(params);
		childHolder.contentLinearLayout.setBackgroundResource(R.drawable.feedback_detail_item_left);
		childHolder.titleLinearLayout.setLayoutParams(params);
		// No load is started when the department has no picture id.
		if (feedBackHandler.getOrgPicId()!=null) {
			int orgPicId = feedBackHandler.getOrgPicId();
			asynImageLoader.showImageAsyn(childHolder.orgImageView, String.valueOf(orgPicId),3,0);
		}
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return dataList.get(groupPosition).getFeedBackHandlerList().size();
	}

	@Override
	public HandleDepartmentBo getGroup(int groupPosition) {
		return dataList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return dataList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,View convertView, ViewGroup parent) {
		GroupViewHolder groupViewHolder;
		if (convertView == null) {
			groupViewHolder = new GroupViewHolder();
			// Inflated with a null root, so the root layout params of the XML are not applied from
			// a parent.
			convertView =  LayoutInflater.from(context).inflate(R.layout.feedback_detail_item_group, null);
			groupViewHolder.departMentNameTv = (TextView)convertView.findViewById(R.id.departMentName_TextView);
			groupViewHolder.handleTypeTv = (TextView)convertView.findViewById(R.id.handle_type_textView);
			groupViewHolder.iconImageView = (ImageView)convertView.findViewById(R.id.imageView_icon);
			groupViewHolder.itemBottomImageView = (ImageView)convertView.findViewById(R.id.item_bottom_image);
			convertView.setTag(groupViewHolder);
		} else {
			groupViewHolder = (GroupViewHolder) convertView.getTag();
		}
		HandleDepartmentBo handleDepartmentBo = dataList.get(groupPosition);
		//部门名称
		groupViewHolder.departMentNameTv.setText(handleDepartmentBo.getDepartMentName());
		//展开与收缩  改变背景图片
		setExpandedState(isExpanded, groupViewHolder);
		//根据状态改变分类的不同
		processState(groupPosition, groupViewHolder);
		return convertView;
	}


	/**
	 * 改变展开或收缩后的图片
	 * @param isExpanded
	 * @param groupViewHolder
	 */
	private void setExpandedState(boolean isExpanded, GroupViewHolder groupViewHolder) {
		// Expanded groups get the pressed arrow and a red bottom line; collapsed groups get the
		// normal arrow and the subtitle colour.
		if (isExpanded) {
			groupViewHolder.iconImageView.setBackgroundResource(R.drawable.common_expand_down_press);
			groupViewHolder.itemBottomImageView.setBackgroundColor(context.getResources().getColor(R.color.font_TextRed_color));
		}else{
			groupViewHolder.iconImageView.setBackgroundResource(R.drawable.common_expand_down_formal);
			groupViewHolder.itemBottomImageView.setBackgroundColor(context.getResources().getColor(R.color.common_subTitle_color));
		}
	}

	/**
	 * 处理状态
	 * @param groupPosition
	 * @param groupViewHolder
	 */
	private void processState(int groupPosition,GroupViewHolder groupViewHolder) {
		// Default label for every group except the last.
		String handleTypeName = "已转办";
		if (groupPosition ==  dataList.size()-1) {
			// Maps state 0, 1 and 3 to their own labels; any other value, including 2, falls to
			// the default label. Only state 0 also clears the label background and turns its text
			// red.
			switch (feedBack.getState()) {
			case 0:{
				handleTypeName = "待受理";
				groupViewHolder.handleTypeTv.setBackgroundDrawable(null);
				groupViewHolder.handleTypeTv.setTextColor(context.getResources().getColor(R.color.font_TextRed_color));
				break;
			}

			case 1:{
				handleTypeName = "处理中";
				break;
			}
			
			case 3:{
				handleTypeName = "已办结";
				break;
			}

			default:
				handleTypeName = "已转办";
				break;
			}
		}
		groupViewHolder.handleTypeTv.setText(handleTypeName);
	}

	class ChildViewHolder{
		ImageView orgImageView;
		ImageView userImageView;
		TextView handleUserNameView;
		TextView hadleDateView;
		TextView contentTextView;
		LinearLayout titleLinearLayout;
		LinearLayout contentLinearLayout;
		MyGridView gridView;
	}
	class GroupViewHolder{
		TextView departMentNameTv;
		TextView handleTypeTv;
		ImageView iconImageView;
		ImageView itemBottomImageView;
	}
	@Override
	public boolean hasStableIds() {
		// Matches getGroupId and getChildId, which return positions rather than fixed identities.
		return false;
	}


	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Lets every reply row take clicks, which the picture grid and the link span rely on.
		return true;
	}

}
