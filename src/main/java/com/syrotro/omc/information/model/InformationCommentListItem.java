/*
 * Binds one comment, a NewsResponse passed in as the view's info, into a comment list row: author,
 * time, praise count, content and a praise icon. The icon's background shows whether the comment
 * is already praised. initView builds the proxied NewsBC, then a Handler, then the click listener,
 * which captures both, so that order matters. The Handler reads praise add and remove results from
 * a map keyed by "resultValue" and updates the icon or shows a toast. The listener on the icon
 * reads the comment back from the icon's tag.
 */
package com.syrotro.omc.information.model;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.syrotro.omc.base.android.util.UserInfo;
import com.syrotro.smartfast.android.util.TimeUtil;
import com.syrotro.omc.information.android.R;
import com.syrotro.omc.information.bc.INewsBC;
import com.syrotro.omc.information.bc.NewsBC;
import com.syrotro.smartfast.android.control.AbstractBaseView;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.util.ClientExceptionUtil;

import java.util.Map;

public class InformationCommentListItem extends  AbstractBaseView {
	private static final int PRAISE_TYPE_OF_COMMENTS = 5;
	private static final int COMMENT_ADD_APPROVE_REQUEST = 1;	
	private static final int COMMENT_DELETE_APPROVE_REQUEST = 2;
	
	private INewsBC newsBC = null;
	/**
	 * Created in initView with the no-argument constructor, so it delivers messages on the looper
	 * of the thread that binds the row.
	 */
	private Handler handler = null;
	private Context context;
	private NewsResponse newsResponse;
	private ApproveClickListener listener;
	
	public InformationCommentListItem(Context context, View contentView,ViewGroup parent, Object info) {
		super(context, contentView, parent, info);
		this.context = context;
	}
	
	private void initBC(){
		AccessServerBCProxy accessServerBCProxy = new AccessServerBCProxy(false);
		newsBC = (INewsBC) accessServerBCProxy.getProxyInstance(new NewsBC());
	}	
	
	private void initListener(){
		// The listener keeps the values newsBC and handler hold at this moment. Calling this
		// before initBC or initHandler would leave it holding null.
		listener = new ApproveClickListener(newsBC,handler);
	}	
	
	private void initHandler(){
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				// msg.obj must be a Map. A null "resultValue" is treated as a failed request and
				// passed to ClientExceptionUtil.
				Map<String,Object> result = (Map<String, Object>) msg.obj;
		    	Log.i("mylife","+++++++++++++++==handlerMsg-------");
		    	if(result.get("resultValue") != null){
		    		Log.i("mylife","+++++++++++++++==handlerMsg222-------");
		    		if(msg.what == COMMENT_ADD_APPROVE_REQUEST){
		    			Log.i("mylife","+++++++++++++++==handlerMsg44-------");
		    			// For an add, resultValue is itself a map carrying the praised commentId
		    			// and a saveResult, where only the string "1" counts as success.
		    			Map<String,Object> addResult = (Map<String, Object>) result.get("resultValue"); 
		    			int commentId = (Integer) addResult.get("commentId");
		    			if(addResult.get("saveResult") != null && "1".equals(addResult.get("saveResult"))){
		    				Log.i("mylife","点赞成功----------+===============");
		    				Toast.makeText(context, "点赞成功", Toast.LENGTH_SHORT).show();
		    				ImageView approveIcon = findImageView(R.id.information_comment_approveIcon);
		    				// The icon's tag holds the comment this row shows, and the background
		    				// changes only when its response id equals the returned commentId. For
		    				// example, a result for comment 12 arriving at a row now showing
		    				// comment 15 only shows a toast.
		    				if(approveIcon.getTag() != null){
		    					NewsResponse response = (NewsResponse) approveIcon.getTag();
		    					if(commentId == response.getResponseId()){    //!important  判断评论点赞图片的tag,避免刷新评论错误
		    						approveIcon.setBackgroundResource(R.drawable.approve_bg_small_approved);
		    					}else{
		    						Toast.makeText(context, "未找到对应imageview", Toast.LENGTH_SHORT).show();
		    					}
		    				}
		    			}else{
		    				Toast.makeText(context, "点赞失败", Toast.LENGTH_SHORT).show();
		    			}
		    		} else if(msg.what == COMMENT_DELETE_APPROVE_REQUEST){
		    			Log.i("mylife","+++++++++++++++==handlerMsg555555555-------");
		    			// For a removal, resultValue is an Integer, and 1 means success.
		    			Integer deleteResult = (Integer) result.get("resultValue"); 
		    			if(deleteResult != null && deleteResult.equals(1)){
		    				Log.i("mylife","+++++++++++++++==取消点赞成功-------");
		    				Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
		    			}else{
		    				Log.i("mylife","+++++++++++++++==handlerMsg6666666fail-------");
		    				Toast.makeText(context, "取消点赞失败", Toast.LENGTH_SHORT).show();
		    			}
		    		}
		    	}else{
		    		Log.i("mylife","+++++++++++++++==handlerMsg333-------");
		    		ClientExceptionUtil.showDataLoadException(context, result);
		    	}
			}
		};
	}
	

	@Override
	protected int getLayoutId() {
		return R.layout.information_comment_list_item;
	}

	@Override
	protected void initView() {
		initBC();
		initHandler();
		initListener();
		
		newsResponse = (NewsResponse) this.getInfo();
		findImageView(R.id.information_comment_personPic);
		
		TextView commentTime = findTextView(R.id.information_comment_time);
		Log.i("mylife", "commentTime--"+TimeUtil.formateDate(newsResponse.getResponseDateTime(), TimeUtil.FormatTimeType.DateTime));
		String time = TimeUtil.dayConverTime(newsResponse.getResponseDateTime().getTime());
		commentTime.setText(time);
		
		TextView personName = findTextView(R.id.information_comment_personName);
		personName.setText(newsResponse.getUserName());
		
		TextView approveNum = findTextView(R.id.information_comment_approveNum);
		approveNum.setText(newsResponse.getPraiseCount()+"");
		
		ImageView approveIcon = findImageView(R.id.information_comment_approveIcon);
		approveIcon.setOnClickListener(listener);
		// The tag is the bound comment, which both the click listener and the add-result check
		// read back.
		approveIcon.setTag(newsResponse);
		if(newsResponse.isPraise()){//如果已经赞过，显示已赞背景
			approveIcon.setBackgroundResource(R.drawable.approve_bg_small_approved);
		}else{
			approveIcon.setBackgroundResource(R.drawable.approve_bg_small_normal);
		}
		
		TextView commentContent = findTextView(R.id.information_comment_content);
		commentContent.setText(newsResponse.getContent());
	}
	
	private class ApproveClickListener implements View.OnClickListener{
		private INewsBC bc = null;
		private Handler handle = null;
		public ApproveClickListener(INewsBC newsBC,Handler handler){
			bc = newsBC;
			handle = handler;
		}
		@Override
		public void onClick(View v) {
			NewsResponse response = (NewsResponse) v.getTag();
			UserInfo.getUserId();
			// The branch follows the comment's current praise flag. Each branch only logs, and the
			// value from UserInfo.getUserId is not kept.
			if(response.isPraise()){
				Log.i("mylife","++++++++++++++++onclickdelete");
			}else{
				Log.i("mylife","++++++++++++++++onclickadd");
			}
		}
	}

}
