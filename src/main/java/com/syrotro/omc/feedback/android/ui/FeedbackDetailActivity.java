/*
 * Shows the details of one feedback item and lets its author reply, collect it or act on the 12345
 * option. onCreate calls getIntentData, which builds the remote proxies, reads the id and asks for
 * the data. Each remote call takes taskHandler and a request code. Its answer returns as a Message
 * whose what field selects a dispatch method. dispatchGetFeedbackData parses the response into
 * feedBack and only then calls initView, which fills the views, builds the attachment grid and
 * groups the handler records by company. Replies, collect toggles and complaint cancelling use the
 * same handler, and every one of them needs feedBack to be loaded first.
 */
package com.syrotro.omc.feedback.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.syrotro.omc.OperateTypeEnum;
import com.syrotro.omc.base.android.bc.IMyCollectBC;
import com.syrotro.omc.base.android.bc.MyCollectBC;
import com.syrotro.omc.base.android.util.BasePictureEnum;
import com.syrotro.omc.base.android.util.BasePictureUtil;
import com.syrotro.omc.base.android.util.UserInfo;
import com.syrotro.omc.base.android.view.activity.complaints.Complaints;
import com.syrotro.omc.base.android.view.activity.recentinfo.LoginDialog;
import com.syrotro.omc.base.android.view.activity.user.OMCLoginActivity;
import com.syrotro.omc.base.model.FileData;
import com.syrotro.omc.common.util.android.ExpressionTextWatcher;
import com.syrotro.omc.feedback.R;
import com.syrotro.omc.feedback.android.adapter.FeedBackHandlerAdapter;
import com.syrotro.omc.feedback.android.adapter.FeedBackHandlerExpandableAdapter;
import com.syrotro.omc.feedback.android.bc.FeedBackBC;
import com.syrotro.omc.feedback.android.bc.HandleDepartmentBo;
import com.syrotro.omc.feedback.android.bc.IFeedBackBC;
import com.syrotro.omc.feedback.android.model.FeedBack;
import com.syrotro.omc.feedback.android.model.FeedBackHandler;
import com.syrotro.omc.feedback.android.model.FeedBackRefAttach;
import com.syrotro.omc.feedback.android.util.ComparatorFileData;
import com.syrotro.omc.feedback.android.util.FeedBackBackState;
import com.syrotro.omc.feedback.android.util.MediaPlayerUtil;
import com.syrotro.omc.feedback.android.util.PlayVoiceUtil;
import com.syrotro.omc.feedback.android.util.SatisfactionHandle;
import com.syrotro.omc.feedback.android.view.MyExpandableListView;
import com.syrotro.omc.feedback.android.view.MyGridView;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.control.SimpleDiloag;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.util.BitmapUtil;
import com.syrotro.smartfast.android.util.CommonUI;
import com.syrotro.smartfast.android.util.KeyBoardUtil;
import com.syrotro.smartfast.android.util.NetToolUtil;
import com.syrotro.smartfast.android.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 投诉详情的画面展示
 */
public class FeedbackDetailActivity extends AbstractActivity implements View.OnClickListener {

	/**
	 * The five codes are passed as the last argument of each remote call and come back as
	 * msg.what, where taskHandler's switch sends each one to its own dispatch method, so they must
	 * stay distinct.
	 */
	private static final int UPDATE_FEEDBACK_TYPE_TAG = 1003;                       //提交回复

	private static final int STORE_ADD_CODE = 1004;                                 //添加收藏

	private static final int STORE_CANCLE_CODE = 1005;                              //删除收藏

	private static final int GET_FEEDBACK_DATA_CODE = 1006;                         //获取投诉信息

	private static final int CANCLE_COMPLAINT_CODE = 1007;                          //取消投诉

	TextView userNameView;

	ImageView userPicView;

	int collectCount = 0; // 收藏状态变化计数,非0时在离开页面时通知列表刷新


	private int lastCompanyId = 0;// 记录上次部门Id防止界面展示错误

	private EditText responseEditText; //回复内容

	private ImageView sendImageView; //发送按钮

	private Button blackButton; //退回按钮

	/**
	 * Holds the reply last sent by the send button so that dispatchUpdateFeedbackType can append
	 * that same object to the adapter when the save succeeds; a second send before the answer
	 * arrives replaces it.
	 */
	private FeedBackHandler commitFeedBackHandler;

	private MyGridView gridView;

	private RelativeLayout locationRelativeLayout;

	private TextView locationTextView;

	private ExpressionTextWatcher commentTextWatcherListener;

	private Activity activity;

	private MyExpandableListView expandableListView;

	private Button collectButton; //收藏按钮

	private Button to12345;

	private Button cancelComplaint;

	/**
	 * Set from the "isCollected" entry of the detail response and checked once in initView; only
	 * the exact value "Y" counts as collected.
	 */
	private String myCollected;

	private IFeedBackBC feedBackBC;

	private IMyCollectBC myCollectBC;

	/**
	 * One entry per consecutive run of handler records with the same company id, filled by
	 * setGroupArray and shared with the expandable adapter.
	 */
	private List<HandleDepartmentBo> groupArray;

	private FeedBackHandlerExpandableAdapter feedBackHandlerExpandableAdapter;

	private int userId;

	private FeedBack feedBack;

	/**
	 * Static, so when the intent has no "feedBackId" extra, getIntExtra falls back to whatever
	 * value an earlier instance left here.
	 */
	private static int feedBackId = 0; //投诉Id

	/**
	 * Mirrors the collect button's image; it is changed only through isCollected and read by
	 * onClick to choose between delete and save.
	 */
	boolean isCollect = false;

	boolean isPraise = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views are filled later in initView, only after the detail response has arrived, because
		// initView reads feedBack throughout.
		setContentView(R.layout.feedback_detail_index); /* 加载布局管理器. */

		getIntentData();
	}

	/**
	 * Must run only after dispatchGetFeedbackData has set feedBack and myCollected, since nearly
	 * every step dereferences feedBack; the collect, send and 12345 buttons get their listeners
	 * here, so none of those actions can start before the data is loaded.
	 */
	private void initView() {
		collectButton = (Button) this.findViewById(R.id.rightbutton);
		collectButton.setOnClickListener(this);

		to12345 = (Button) this.findViewById(R.id.to_12345);
		to12345.setOnClickListener(this);

		cancelComplaint = (Button) this.findViewById(R.id.cancel_complaint);
		cancelComplaint.setOnClickListener(this);

		ScrollView contentScrollView = (ScrollView) this.findViewById(R.id.content_ScrollView);
		contentScrollView.scrollTo(0, 0);

		gridView = (MyGridView) this.findViewById(R.id.details_grid_view);

		final TextView topTitle = (TextView) this.findViewById(R.id.titletext);
		topTitle.setText(getString(R.string.feedback_details_information_hint));

		blackButton = (Button) this.findViewById(R.id.leftbutton);// 返回按钮
		blackButton.setOnClickListener(this);

		responseEditText = (EditText) findViewById(R.id.edit_response);// 回复内容
		commentTextWatcherListener = new ExpressionTextWatcher(context, responseEditText);
		responseEditText.addTextChangedListener(commentTextWatcherListener);

		sendImageView = (ImageView) findViewById(R.id.send);
		sendImageView.setOnClickListener(this);

		locationTextView = (TextView) findViewById(R.id.location);
		locationRelativeLayout = (RelativeLayout) findViewById(R.id.location_linear_layout);

		userPicView = (ImageView) findViewById(R.id.head_imageView);
		userNameView = (TextView) findViewById(R.id.user_name);

		// Anonymous feedback (flag 1) shows a fixed hint in place of the name, and initRealName is
		// skipped, so the avatar view keeps its layout image.
		if (feedBack.getIsAnonymous() == 1) {
			userNameView.setText(getString(R.string.feedback_anonymity_hint));
		} else {
			initRealName();
		}

		TextView createDateView = (TextView) findViewById(R.id.create_time); //创建时间
		if (feedBack.getCreateDateTime() != null) {
			String ss = TimeUtil.getStandardTime(feedBack.getCreateDateTime().getTime(), TimeUtil.FormatTimeType.Date);
			createDateView.setText(ss);
		}

		if (feedBack.getAddressInfo() != null) {
			locationRelativeLayout.setVisibility(View.VISIBLE);
			locationTextView.setText(feedBack.getAddressInfo());
		} else {
			locationRelativeLayout.setVisibility(View.GONE);
		}

		TextView communityName = (TextView) findViewById(R.id.community_name); //小区名称
		communityName.setText(feedBack.getTemplateName());

		TextView feedBackCententView = (TextView) findViewById(R.id.feedBack_centent); //投诉内容
		feedBackCententView.setText(feedBack.getContent());

		// The reply bar appears only for the feedback's own author, while the item is not finished
		// and has no satisfaction value yet.
		if (feedBack.getUserId() == userId && feedBack.getState() != FeedBackBackState.FEEDBACK_STATE_FINISH && feedBack.getSatisfied() == null) {
			findViewById(R.id.bottomview).setVisibility(View.VISIBLE);
		}

		//状态为4时显示转12345投诉选项
		if (feedBack.getUserId() == userId && feedBack.getState() == FeedBackBackState.FEEDBACK_STATE_TO_CANCEL) {
			// For the author in the to-cancel state, the 12345 choice replaces the reply bar; this
			// check runs after the one above, so hiding bottomview here wins when both match.
			findViewById(R.id.complaint_layout).setVisibility(View.VISIBLE);
			findViewById(R.id.bottomview).setVisibility(View.GONE);
		}

		expandableListView = (MyExpandableListView) findViewById(R.id.handle_expandableList); //投诉处理

		//获取投诉是否被收藏
		if (myCollected != null && myCollected.equals("Y")) {
			isCollected(true);
		} else {
			isCollected(false);
		}

		// Both steps iterate feedBack's attachment and handler lists directly.
		initGridView();
		initFeedBackHandler();

		LinearLayout satisfactionLayout = (LinearLayout) findViewById(R.id.satisfaction_layout);
		new SatisfactionHandle(activity, feedBack, satisfactionLayout);
	}

	/**
	 * 初始化真实姓名
	 */
	private void initRealName() {
		// A null name sets empty text, so no stale name from the layout is left showing.
		if (feedBack.getUserName() != null) {
			userNameView.setText(feedBack.getUserName());
		} else {
			userNameView.setText("");
		}

		// 图片信息为空的时候加载默认的图片
		if (feedBack.getUserPicId() != null) {
			// With an avatar id, the picture is loaded by that id through BasePictureUtil in its
			// circle form; without one, two drawables are decoded and stacked with
			// BitmapUtil.picStacked as the default head.
			BasePictureUtil basePictureUtil = new BasePictureUtil(this);
			basePictureUtil.refreshBasePicture(userPicView, String.valueOf(feedBack.getUserPicId()), 3, BasePictureEnum.BP_showCirclePicture.getType());
		} else {
			Bitmap bg = BitmapFactory.decodeResource(activity.getResources(), R.drawable.base_noheadimage_linearlayout);
			Bitmap bg2 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.head_bg);
			userPicView.setImageDrawable(BitmapUtil.picStacked(bg, bg2));
		}
	}

	/**
	 * 投诉详情语音对象
	 * @return FileData
	 */
	private FileData getVoice() {
		// Walks the attachments in list order, copies the first audio entry into a new FileData
		// and stops there; it returns null when no attachment is audio.
		FileData fileData = null;
		List<FeedBackRefAttach> feedBackRefAttachList = feedBack.getFeedBackRefAttachList();
		for (FeedBackRefAttach feedBackRefAttach : feedBackRefAttachList) {
			if (feedBackRefAttach.getFileType() != FileData.FILE_AUDIO) {
				continue;
			}
			fileData = new FileData();

			fileData.setFileName(feedBackRefAttach.getFileName());
			fileData.setFileType(feedBackRefAttach.getFileType());
			fileData.setSize(feedBackRefAttach.getFileSize());
			fileData.setFileId(feedBackRefAttach.getFileId());
			fileData.setSecond(feedBackRefAttach.getSecond());
			break;
		}
		return fileData;
	}

	/**
	 * 设置图片idList
	 * @return
	 */
	private List<String> getPicIdList() {
		// Picture ids as strings in attachment order; audio and other types are left out, and the
		// whole list goes to the image viewer.
		List<String> picIdList = new ArrayList<String>();

		List<FeedBackRefAttach> feedBackRefAttachList = feedBack.getFeedBackRefAttachList();
		for (FeedBackRefAttach feedBackRefAttach : feedBackRefAttachList) {
			if (feedBackRefAttach.getFileType() == FileData.FILE_PICTURE) {
				String picId = String.valueOf(feedBackRefAttach.getFileId());
				picIdList.add(picId);
			}
		}
		return picIdList;
	}

	private void getIntentData() {
		// activity is set before anything else because the callbacks, initView and the adapters
		// all use it as their context.
		activity = this;

		//通讯
		AccessServerBCProxy feedBackPraise = new AccessServerBCProxy(true);
		// Each business object is wrapped by an AccessServerBCProxy; methods on the returned
		// interface take a Handler and a code and answer through that Handler.
		feedBackBC = (IFeedBackBC) feedBackPraise.getProxyInstance(new FeedBackBC());

		AccessServerBCProxy proxy = new AccessServerBCProxy(true);
		myCollectBC = (IMyCollectBC) proxy.getProxyInstance(new MyCollectBC());

		userId = UserInfo.getUserId();
		feedBackId = getIntent().getIntExtra("feedBackId", feedBackId);

		// A zero or negative id means no usable extra, so the screen shows a toast and closes
		// instead of sending a request.
		if (feedBackId > 0) {
			getFeedBackData();
		} else {
			Toast.makeText(this, getString(R.string.feedback_transmit_data_error_hint), Toast.LENGTH_LONG).show();
			this.finish();
		}
	}

	private void initGridView() {
		final List<String> picIdList = getPicIdList();
		final List<FeedBackRefAttach> feedBackRefAttachList = feedBack.getFeedBackRefAttachList();
		if (feedBackRefAttachList.size() > 0) {
			ComparatorFileData comparator = new ComparatorFileData();
			// Attachments are ordered by ComparatorFileData before they reach the adapter, so a
			// grid position indexes this sorted list, which the click listener relies on.
			Collections.sort(feedBackRefAttachList, comparator);
			FeedBackHandlerAdapter adapter = new FeedBackHandlerAdapter(activity, feedBackRefAttachList);
			gridView.setAdapter(adapter);
			gridView.setVisibility(View.VISIBLE);
			gridView.setClickable(true);
			gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
			//为GridView添加事件监听器
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
					FeedBackRefAttach feedBackRefAttach = feedBackRefAttachList.get(position);
					if (feedBackRefAttach.getFileType() == FileData.FILE_PICTURE) {
						Intent intent = new Intent(activity, LookIngImageActivity.class);
						// The raw cast lets the List<String> reach putStringArrayListExtra;
						// getPicIdList builds it as an ArrayList, so the cast holds.
						intent.putStringArrayListExtra("picIdList", (ArrayList) picIdList);
						intent.putExtra("currentItemId", position);
						startActivity(intent);
					} else if (feedBackRefAttach.getFileType() == FileData.FILE_AUDIO) {
						// The clip comes from getVoice, and the clicked cell's item_img view is
						// passed to PlayVoiceUtil along with it.
						FileData fileData = getVoice();
						if (fileData != null) {
							//播放音频
							PlayVoiceUtil playVoiceUtil = new PlayVoiceUtil(activity);
							ImageView itemImgImageView = (ImageView) view.findViewById(R.id.item_img);
							playVoiceUtil.playVoice(fileData, itemImgImageView);
						}
					}
				}
			});
		} else {
			gridView.setVisibility(View.GONE);
		}
	}

	private void initFeedBackHandler() {
		expandableListView.setGroupIndicator(null);
		setGroupArray();
		// The adapter is created only once and keeps its first groupArray reference; setGroupArray
		// refills that same list in place, after dispatchGetFeedbackData has cleared it.
		if (feedBackHandlerExpandableAdapter == null)
			feedBackHandlerExpandableAdapter = new FeedBackHandlerExpandableAdapter(activity, groupArray, feedBack);

		expandableListView.setAdapter(feedBackHandlerExpandableAdapter);
		// Only the last group is expanded; with no groups, nothing is expanded.
		if (expandableListView.getAdapter().getCount() > 0)
			expandableListView.expandGroup(feedBackHandlerExpandableAdapter.getGroupCount() - 1);
	}

	/**
	 * Splits the handler list into consecutive runs by company id. Example: ids 5, 5, null, 7 give
	 * group 5 with the first three records (the null one is given id 5) and group 7 with the
	 * fourth. Ids 5, 7, 5 give three groups, because only a change from the previous run starts a
	 * new one. An empty list adds no groups.
	 */
	private void setGroupArray() {
		if (groupArray == null) {
			groupArray = new ArrayList<HandleDepartmentBo>();
		}
		List<FeedBackHandler> feedBackHandlerList = feedBack.getFeedBackHandlerList();
		HandleDepartmentBo handleDepartmentBo = null;
		List<FeedBackHandler> handleDepartmentBoFeedBackHandlerList = null;
		for (int i = 0; i < feedBackHandlerList.size(); i++) {
			FeedBackHandler feedBackHandler = feedBackHandlerList.get(i);
			// Each record is stamped with this feedback's id before grouping, because the new
			// group reads its feedback id back from the record.
			feedBackHandler.setFeedBackId(feedBack.getFeedBackId());
			if (i == 0) {
				lastCompanyId = feedBackHandler.getCompanyId();
				handleDepartmentBo = new HandleDepartmentBo();
				handleDepartmentBoFeedBackHandlerList = new ArrayList<FeedBackHandler>();
				handleDepartmentBo.setDepartMentId(feedBackHandler.getCompanyId());
				handleDepartmentBo.setFeedBackId(feedBackHandler.getFeedBackId());
				handleDepartmentBo.setDepartMentName(feedBackHandler.getOrgName());
			}

			// A non-null id that differs from the current run closes the open group, adds it, and
			// starts a new group named after this record's organisation.
			if (null != feedBackHandler.getCompanyId() && feedBackHandler.getCompanyId() != lastCompanyId) {
				handleDepartmentBo.setFeedBackHandlerList(handleDepartmentBoFeedBackHandlerList);
				handleDepartmentBo.setUserId(feedBack.getUserId());
				groupArray.add(handleDepartmentBo);

				lastCompanyId = feedBackHandler.getCompanyId();
				handleDepartmentBo = new HandleDepartmentBo();
				handleDepartmentBoFeedBackHandlerList = new ArrayList<FeedBackHandler>();
				handleDepartmentBo.setDepartMentId(feedBackHandler.getCompanyId());
				handleDepartmentBo.setFeedBackId(feedBackHandler.getFeedBackId());
				handleDepartmentBo.setDepartMentName(feedBackHandler.getOrgName());
			} else {
				// Records whose id is null or equal to the current run are set to lastCompanyId,
				// so a null id joins the group it follows.
				feedBackHandler.setCompanyId(lastCompanyId);
			}
			handleDepartmentBoFeedBackHandlerList.add(feedBackHandler);

			// The last record closes the open group, and this is the only group that gets a handle
			// type, taken from feedBack's state.
			if (i + 1 == feedBackHandlerList.size()) {
				handleDepartmentBo.setHandleType(feedBack.getState());
				handleDepartmentBo.setFeedBackHandlerList(handleDepartmentBoFeedBackHandlerList);
				handleDepartmentBo.setUserId(feedBack.getUserId());
				groupArray.add(handleDepartmentBo);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v == blackButton) {
			this.finish();
		} else if (v == sendImageView) {
			String responseContent = responseEditText.getText().toString();
			// Input made only of whitespace counts as empty and only shows a hint.
			if (responseContent == null || "".equals(responseContent.trim())) {
				CommonUI.showToast(activity, this.getString(R.string.feedback_input_send_content_hint));
			} else {
				if (NetToolUtil.checkNet(activity)) {
					// The reply is built locally and kept in commitFeedBackHandler for the success
					// callback; the input is cleared and the keyboard hidden right after the
					// request is sent, before the answer returns.
					commitFeedBackHandler = new FeedBackHandler();

					commitFeedBackHandler.setFeedBackId(feedBack.getFeedBackId());
					commitFeedBackHandler.setUserId(userId);
					commitFeedBackHandler.setUserPicId(feedBack.getUserPicId());
					commitFeedBackHandler.setUserName(feedBack.getUserName());
					commitFeedBackHandler.setHandleTime(new Date());
					commitFeedBackHandler.setHandleIdea(responseEditText.getText().toString());

					feedBackBC.saveUserFeedBackHandler(commitFeedBackHandler, taskHandler, UPDATE_FEEDBACK_TYPE_TAG);
					responseEditText.setText("");
					KeyBoardUtil.hideInputKeyWord(responseEditText);
				} else {
					CommonUI.showToast(activity, this.getString(R.string.feedback_network_not_available_hint));
				}
			}
		} else if (v == collectButton) {//收藏
			if (isUserIdExist()) {
				// The button stays unclickable until dispatchCollectAdd or dispatchCollectCancel
				// re-enables it, so repeated taps cannot send overlapping requests.
				collectButton.setClickable(false);
				try {
					if (isCollect) {
						deleteMyCollect();
					} else {
						saveMyCollect();
					}
				} catch (Exception e) {
					CommonUI.showToast(this, "网络连接失败");
				}
			}
		} else if (cancelComplaint == v) {
			// The choice panel is hidden at once; the server's answer comes back with
			// CANCLE_COMPLAINT_CODE.
			findViewById(R.id.complaint_layout).setVisibility(View.GONE);
			feedBackBC.giveUpComplaintTo12345(feedBackId, userId, taskHandler, CANCLE_COMPLAINT_CODE);
		} else if (to12345 == v) {
			String title = feedBack.getTitle();
			String content = feedBack.getContent();
			Intent it = new Intent();
			it.putExtra("title", title);
			it.putExtra("content", content);
			it.putExtra("flag", "to_12345");
			it.setClass(this, Complaints.class);
			// Request code 100 is matched in onActivityResult.
			startActivityForResult(it, 100);
		}
	}

	/**
	 * 回调事件
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 20 from that screen hides the 12345 choice panel; any other result
		// leaves it showing.
		if (requestCode == 100 && resultCode == 20) {
			findViewById(R.id.complaint_layout).setVisibility(View.GONE);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void dispatchUpdateFeedbackType(Map<String, Object> result) {
		// Success is the string "1" under resultValue; any other value, including null, takes the
		// failure branch.
		String saveSuccessTag = "1";
		String resultType = (String) result.get("resultValue");
		if (saveSuccessTag.equals(resultType)) {
			CommonUI.showToast(this, this.getString(R.string.feedback_operation_success_hint));
			feedBackHandlerExpandableAdapter.addChildData(commitFeedBackHandler);

			// After a successful reply, the newest group's handle type becomes 0.
			groupArray.get(groupArray.size() - 1).setHandleType(0); //最后一个部门的处理类型置为0
			KeyBoardUtil.publicHideKeyWord(this);
		} else {
			CommonUI.showToast(this, this.getString(R.string.feedback_state_change_no_save_hint));
		}
	}

	/**
	 * 添加收藏
	 * @param result
	 */
	private void dispatchCollectAdd(Map<String, Object> result) {
		// Re-enabled first, whatever the outcome, so the user can try again.
		collectButton.setClickable(true);

		Object resultObj = result.get("resultValue");
		// Any non-null resultValue counts as success.
		if (resultObj != null) {
			isCollected(true);
			CommonUI.showToast(this, this.getString(R.string.feedback_add_collection_success_hint));

			// collectCount is a net change: adding and then cancelling within one visit brings it
			// back to 0, so no refresh broadcast is sent.
			collectCount++;
		} else {
			CommonUI.showToast(this, this.getString(R.string.feedback_add_collection_failure_hint));
		}
	}

	/**
	 * 刷新收藏数据
	 */
	private void collectRefresh() {
		// Called from onStop; the list screen is told to refresh only when the collected state
		// changed on balance during the visit.
		if (collectCount != 0) {
			Intent intent = new Intent("com.syrotro.omc.feedback.FeedbackMainListActivity.refresh"); //发送广播
			context.sendBroadcast(intent);
		}
	}

	/**
	 * 取消收藏
	 * @param result
	 */
	private void dispatchCollectCancel(Map<String, Object> result) {
		collectButton.setClickable(true);

		Object resultObj = result.get("resultValue");
		if (resultObj != null) {
			isCollected(false);
			collectCount--;
			CommonUI.showToast(this, this.getString(R.string.feedback_cancel_collection_success_hint));
		} else {
			CommonUI.showToast(this, this.getString(R.string.feedback_cancel_collection_failure_hint));
		}
	}

	/**
	 * 展示投诉详情
	 * @param result
	 */
	@SuppressWarnings("unchecked")
	private void dispatchGetFeedbackData(Map<String, Object> result) {
		// The content is revealed and the loading view hidden before the result is checked; on a
		// null result the activity closes instead.
		this.findViewById(R.id.content_ScrollView).setVisibility(View.VISIBLE); //显示内容
		this.findViewById(R.id.loading_linear_layout).setVisibility(View.GONE); //隐藏进度条
		Object resultObj = result.get("resultValue");
		if (resultObj != null) {
			Map<String, Object> resultMap = (Map<String, Object>) result.get("resultValue");
			// The response map must hold both "feedBack", as JSON text parsed with fastjson into
			// FeedBack, and "isCollected"; each is read through toString.
			String feedBackStr = resultMap.get("feedBack").toString();
			feedBack = JSON.parseObject(feedBackStr, FeedBack.class);
			myCollected = resultMap.get("isCollected").toString();

			// Clearing keeps the shared group list from piling up old groups when the data is
			// loaded again, since the adapter holds the same list.
			if (null != groupArray)
				groupArray.clear();

			initView();// 初始化界面

		} else {
			CommonUI.showToast(getApplicationContext(), getResources().getString(R.string.common_nodata_toast));
			this.finish();
		}
	}

	/**
	 * 放弃转12345投诉的结果
	 * @param result
	 */
	private void distpatchCanselComplaint(Map<String, Object> result) {
		result.get("resultValue");
	}

	/**
	 * 获取投诉信息
	 */
	private void getFeedBackData() {
		// The answer arrives on taskHandler with GET_FEEDBACK_DATA_CODE.
		feedBackBC.getFeedBackById(feedBackId, taskHandler, GET_FEEDBACK_DATA_CODE);
	}

	/**
	 * 获取消息对象
	 */
	private Handler taskHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			@SuppressWarnings("unchecked")
			Map<String, Object> result = (Map<String, Object>) msg.obj;
			switch (msg.what) {
				case UPDATE_FEEDBACK_TYPE_TAG:
					dispatchUpdateFeedbackType(result);
					break;
				case STORE_ADD_CODE:
					dispatchCollectAdd(result);
					break;
				case STORE_CANCLE_CODE:
					dispatchCollectCancel(result);
					break;
				case GET_FEEDBACK_DATA_CODE:
					dispatchGetFeedbackData(result);
					break;
				case CANCLE_COMPLAINT_CODE:
					distpatchCanselComplaint(result);
					break;
			}
		}
	};

	/**
	 * 添加我的收藏信息
	 */
	private void saveMyCollect() {
		// The title sent with the collection comes from the loaded feedBack, with the current user
		// id and this feedback's id.
		myCollectBC.saveMyCollect(UserInfo.getUserId(), OperateTypeEnum.feedBack.getCode(), feedBackId, feedBack.getTitle(), 0, taskHandler, STORE_ADD_CODE);
	}

	/**
	 * 删除我的收藏信息
	 */
	private void deleteMyCollect() {
		myCollectBC.deleteMyCollect(UserInfo.getUserId(), OperateTypeEnum.feedBack.getCode(), feedBackId, taskHandler, STORE_CANCLE_CODE);
	}

	/**
	 * 判断用户是否存在
	 * @return boolean
	 */
	private boolean isUserIdExist() {
		// A positive user id counts as logged in; otherwise a login/register dialog is shown and
		// the caller does nothing further.
		if (UserInfo.getUserId() > 0) {
			return true;
		} else {
			LoginDialog.showLoginRegisterDialog(context, "", "");
			return false;
		}
	}

	/**
	 * Keeps the button image and isCollect in step, so both always change together.
	 */
	private void isCollected(boolean b) {
		if (b) {
			collectButton.setBackgroundResource(R.drawable.feedback_collect_pressed);
		} else {
			collectButton.setBackgroundResource(R.drawable.feedback_collect_normal);
		}
		isCollect = b;

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the activity directly, and returning true stops the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 结束停止mediaPlay
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Stops the shared player's list on exit, so audio started from the grid does not keep
		// playing after the screen is gone.
		MediaPlayerUtil mediaPlayerUtil = MediaPlayerUtil.getInstance();
		mediaPlayerUtil.stopMediaPlayerList();
	}

	/**  对话框 */
	private void showLoginDialog() {
		SimpleDiloag.oKCancelDialog(this, getString(R.string.common_login_title_hint), getString(R.string.common_login_msg_hint), getString(R.string.common_dialog_submit_text), getString(R.string.common_dialog_cancel_text), new SimpleDiloag.DialogSimpleInterface() {
			@Override
			public void buttonCallBack(int type) {
				// Answer 0 opens OMCLoginActivity; other answers just close the dialog.
				if (type == 0) {
					Intent intent = new Intent(FeedbackDetailActivity.this, OMCLoginActivity.class);
					startActivity(intent);
				}
			}
		});
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Running in onStop sends the broadcast whenever the page leaves the foreground, not only
		// when it finishes, provided collectCount is nonzero.
		collectRefresh();
	}
}
