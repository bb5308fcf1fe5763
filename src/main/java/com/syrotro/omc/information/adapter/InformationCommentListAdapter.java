/*
 * Binds a list of NewsResponse comments to rows of an XListView and turns a tap on a row's praise
 * icon into a save or delete praise request. getView fills each recycled row through a ViewHolder
 * and tags the praise icon with its NewsResponse. onClick reads that tag back to choose between
 * saveCommentPraise and deleteCommentPraise on the proxied NewsBC. Both calls receive the caller's
 * Handler with ADD_COMMENT_APPROVE_REQUEST or DELETE_COMMENT_APPROVE_REQUEST as the message code,
 * so one Handler can tell the two outcomes apart. The list can be swapped with refreshData, or
 * edited in place and redrawn with refreshView.
 */
package com.syrotro.omc.information.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrotro.omc.base.android.util.UserInfo;
import com.syrotro.omc.base.android.view.activity.recentinfo.LoginDialog;
import com.syrotro.omc.base.android.view.xlistview.XListView;
import com.syrotro.smartfast.android.util.TimeUtil;
import com.syrotro.omc.information.android.R;
import com.syrotro.omc.information.bc.INewsBC;
import com.syrotro.omc.information.bc.NewsBC;
import com.syrotro.omc.information.model.AsynImageLoaderService;
import com.syrotro.omc.information.model.NewsResponse;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 运营资讯评论列表适配器
 *
 */
public class InformationCommentListAdapter extends BaseAdapter implements View.OnClickListener
{
    /** 评论点赞对象类型 */
    public static final int PRAISE_TYPE_OF_COMMENTS = 5;
    
    /**
     * Message code passed with saveCommentPraise; it must stay different from
     * DELETE_COMMENT_APPROVE_REQUEST (22) so the Handler can tell the two replies apart.
     */
    public static final int ADD_COMMENT_APPROVE_REQUEST = 11;
    
    public static final int DELETE_COMMENT_APPROVE_REQUEST = 22;
    
    private Context context;
    
    private LayoutInflater inflater;
    
    /**
     * Never null: the constructor substitutes an empty list and refreshData ignores null.
     */
    private List<NewsResponse> newsResponseList;
    
    private INewsBC newsBC;
    
    private Handler handler;
    
    private AsynImageLoaderService imageLoaderService;
    
    private Drawable  defaultPersonPic;
    
    private XListView listView;

    public InformationCommentListAdapter(Context context, List<NewsResponse> newsResponseList,Handler handler,XListView listView)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.handler = handler;
        this.listView = listView;
        
        // A null list becomes an empty one, so getCount returns 0 and the other methods never
        // dereference null.
        if (newsResponseList != null)
        {
            this.newsResponseList = newsResponseList;
        }
        else
        {
            this.newsResponseList = new ArrayList<NewsResponse>();
        }
        
        // NewsBC is wrapped in the proxy, built with false, and held only as INewsBC; the praise
        // calls in onClick go through this proxy rather than straight to NewsBC.
        AccessServerBCProxy proxy = new AccessServerBCProxy(false);
        this.newsBC = (INewsBC) proxy.getProxyInstance(new NewsBC());
        
        this.imageLoaderService = AsynImageLoaderService.getInstance();
        this.defaultPersonPic = context.getResources().getDrawable(R.drawable.information_comment_person_pic);
    }
    
    /**
     * 刷新评论列表数据
     * @param newsResponseList 评论列表
     */
    public void refreshData(List<NewsResponse> newsResponseList)
    {
        // A null or empty list is ignored and the rows already shown stay, so this method cannot
        // clear the list.
        if (newsResponseList == null || newsResponseList.isEmpty())
        {
            return;
        }
        
        Log.i("mylife", "refresh list data");
        // Keeps the caller's list object itself, so later edits the caller makes to it appear
        // after refreshView.
        this.newsResponseList = newsResponseList;
        notifyDataSetChanged();
    }
    
    /**
     * 根据回复编号查找指定回复
     * @param responseId 回复编号
     * @return 回复
     */
    public NewsResponse getResponse(int responseId)
    {
        // Linear scan that returns the first response whose id equals responseId, or null when
        // none matches or the list is empty.
        NewsResponse response = null;
        if (!this.newsResponseList.isEmpty())
        {
            for(NewsResponse tempResponse: this.newsResponseList)
            {
                if (tempResponse.getResponseId().intValue() == responseId)
                {
                    response = tempResponse;
                    break;
                }
            }
        }
        
        return response;
    }
    
    /**
     * 刷新视图（数据更新后需要重新调用该方法刷新视图）
     */
    public void refreshView()
    {
        // Needed after a NewsResponse is changed in place, such as its praise flag or count,
        // because the adapter keeps no copy to compare against.
        notifyDataSetChanged();
    }
    
    @Override
    public int getCount()
    {
        return this.newsResponseList.size();
    }

    @Override
    public Object getItem(int item)
    {
        return this.newsResponseList.get(item);
    }

    @Override
    public long getItemId(int id)
    {
        return this.newsResponseList.get(id).getResponseId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;
        // Only a fresh row inflates the layout and looks up its six child views; a recycled row
        // reuses the holder stored in its tag.
        if(convertView == null)
        {
            holder = new ViewHolder();
            convertView = this.inflater.inflate(R.layout.information_comment_list_item, null);
            holder.commentPersonPic = (ImageView) convertView.findViewById(R.id.information_comment_personPic);
            holder.commentTime = (TextView) convertView.findViewById(R.id.information_comment_time);
            holder.commentPersonName = (TextView) convertView.findViewById(R.id.information_comment_personName);
            holder.approveIcon = (ImageView) convertView.findViewById(R.id.information_comment_approveIcon);
            holder.approveNum = (TextView) convertView.findViewById(R.id.information_comment_approveNum);
            holder.commentContent = (TextView) convertView.findViewById(R.id.information_comment_content);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        
        NewsResponse response = this.newsResponseList.get(position);
        
        String time = TimeUtil.dayConverTime(response.getResponseDateTime().getTime());
        holder.commentTime.setText(time);
        holder.commentPersonName.setText(response.getUserName());
        holder.approveNum.setText("" + response.getPraiseCount());
        // The tag is "approveNum" followed by the response id, e.g. "approveNum37", so each count
        // view carries a tag unique to its response.
        holder.approveNum.setTag("approveNum" + response.getResponseId());
        holder.commentContent.setText(response.getContent());
        
        if (response.isPraise())
        {
            holder.approveIcon.setBackgroundResource(R.drawable.approve_bg_small_approved);
        }
        else
        {
            holder.approveIcon.setBackgroundResource(R.drawable.approve_bg_small_normal);
        }
        
        // onClick disables the icon when it sends a request; rebinding enables it again, so any
        // redraw makes the icon tappable once more.
        holder.approveIcon.setEnabled(true);
        // 设置点赞按钮监听（放入回复数据）
        holder.approveIcon.setTag(response);
        holder.approveIcon.setOnClickListener(this);
        
        // Reset to the placeholder and a null tag first, so a recycled row does not keep the
        // previous response's avatar or id when this response has no head image.
        holder.commentPersonPic.setImageDrawable(defaultPersonPic);
        holder.commentPersonPic.setTag(null);
        if (response.getUserHeadId() != null) {
        	// The image view is tagged with the response id, and the loader gets that id, the head
        	// image id and the list view.
        	holder.commentPersonPic.setTag(response.getResponseId());
        	this.imageLoaderService.asynLoadImage(response.getResponseId(), response.getUserHeadId(), listView);
        }
        
        return convertView;
    }
    
    private class ViewHolder
    {
        public ImageView commentPersonPic;
        public TextView commentTime;
        public TextView commentPersonName;
        public ImageView approveIcon;
        public TextView approveNum;
        public TextView commentContent;        
    }

    @Override
    public void onClick(View v)
    {
        // With no logged-in user only the login/register dialog is shown and no request is sent.
        if (UserInfo.getUser() == null)
        {
            LoginDialog.showLoginRegisterDialog(context, "", "");
        }
        else 
        {
            // Disabled to block repeated taps until getView binds the row again.
            v.setEnabled(false);
            Log.i("mylife", "approveIcon onclick");
            NewsResponse response = (NewsResponse)v.getTag();
            int userId = UserInfo.getUserId();
            int respId = response.getResponseId();
            // A response already praised is un-praised, otherwise it is praised; both requests use
            // praise type 5 and the caller's handler.
            if (response.isPraise())
            {
                Log.i("mylife", "取消评论点赞");
                newsBC.deleteCommentPraise(userId, response.getResponseId(), PRAISE_TYPE_OF_COMMENTS, 
                		handler, DELETE_COMMENT_APPROVE_REQUEST);
            }
            else
            {
                Log.i("mylife", "添加评论点赞");
                newsBC.saveCommentPraise(userId, response.getResponseId(), PRAISE_TYPE_OF_COMMENTS, 
                		handler, ADD_COMMENT_APPROVE_REQUEST);
            }
        }
        
    }
    
}
