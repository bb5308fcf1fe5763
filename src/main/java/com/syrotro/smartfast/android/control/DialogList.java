/*
 * Builds an AlertDialog that lists ItemInfo entries, either as a plain list or as a single-choice
 * list, and reports the tapped entry through IDialogListItemClick. Both public factory methods
 * call one private createDialog. It stores the context, inflater, items and callback in fields,
 * and both inner adapters read those fields to draw their rows, so one instance serves one dialog
 * at a time. The instance is both the click listener and the cancel listener. A click looks up the
 * item at the tapped position in the stored list, calls the callback and then dismisses the
 * dialog.
 */
package com.syrotro.smartfast.android.control;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 描述: 列表dialog工具类
 */
public class DialogList implements DialogInterface.OnClickListener,DialogInterface.OnCancelListener{
	
    /**
     * Set by createDialog and may be null; in that case a click only closes the dialog.
     */
    IDialogListItemClick dialogListItemClick;//列表项目点击回调
    /**
     * Shared by both adapters and by onClick; the tapped position indexes straight into this list,
     * so it must not change size while the dialog is shown.
     */
    List<ItemInfo> itemList = null;//字典列表数据源
    /**
     * Replaced on every createDialog call and used by closeDialog from either listener.
     */
    private AlertDialog mAlertDialog;
    /**
     * Both adapters' getView use this, so it must be set before any row is drawn.
     */
    LayoutInflater mInflater = null;
    
    private Context mContext=null;
    
    /**
     * 描述: 构建菜单对话框
     * boolean 是否类型菜单 true 正常 false 单选
     */
    private Dialog createDialog(Context context,String title,List<ItemInfo> items
    		,IDialogListItemClick dialogListItemClick,boolean b,int chosePo){
    	mContext=context;
    	mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.itemList = items;
        this.dialogListItemClick=dialogListItemClick;
        
        AlertDialog.Builder builder= new AlertDialog.Builder(context);
        builder.setTitle(title);
        // When b is true, chosePo is ignored. When b is false, chosePo goes to the builder as the
        // checked position, while each row's check mark comes from its ItemInfo type.
        if(b){
        	builder.setAdapter(new DialogListAdapter(mContext), this);//普通类型
        }else {
        	builder.setSingleChoiceItems(new SingleListAdapter(), chosePo, this);//单选择类型
		}
    	mAlertDialog=builder.create();
    	// Back key or outside touch goes to onCancel, which dismisses the dialog.
    	mAlertDialog.setOnCancelListener(this);
		return mAlertDialog;
    }
    
    /**
     * 描述: 构建菜单对话框
     */
    public Dialog createDialog(Context context,String title,List<ItemInfo> items
    		,IDialogListItemClick dialogListItemClick){
    	// The plain list passes -1, which the true branch never reads.
    	return createDialog(context, title, items, dialogListItemClick, true, -1);
    }
    
    /**
     * 描述: 单选类型
     */
    public Dialog createDialogSingle(Context context,String title,List<ItemInfo> items
    		,IDialogListItemClick dialogListItemClick,int chosePo){
    	// chosePo is the initially checked row; for example, 2 checks the third entry.
    	return createDialog(context, title, items, dialogListItemClick, false, chosePo);
    }
    
    /**
     * 描述: 项目点击回调
     */
    public interface IDialogListItemClick{
    	/**
    	 * Receives the ItemInfo stored at the tapped position, not a copy built from the row view.
    	 */
    	public void onClick(ItemInfo info);
    }
    
    private class SingleListAdapter extends BaseAdapter implements ListAdapter{

		@Override
		public int getCount() {
			return itemList.size();
		}

		@Override
		public ItemInfo getItem(int position) {
			return itemList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemInfo item=getItem(position);
			// A fresh row is inflated on every call; convertView is never reused.
			View view = mInflater.inflate(android.R.layout.select_dialog_singlechoice, parent,false);
			
			CheckedTextView textView = (CheckedTextView) view.findViewById(android.R.id.text1);
			// Only the chose type checks the row; a null type, no_chose or none leave it
			// unchecked.
			if(item!=null&&item.getType()==ItemInfo.ItemInfoChoseType.chose){
				textView.setChecked(true);
			}else{
				textView.setChecked(false);
			}
			textView.setSingleLine();//控制在一行显示
			textView.setTextColor(Color.BLACK);
			view.setTag(textView);
			
			if(item!=null){
				textView.setText(item.getTitle());
				textView.setTag(item);
	        }
			return view;
		}
    }
    
    /**
     * 描述: 对话框列表适配器
     */
    private class DialogListAdapter extends BaseAdapter
    {
		/**
		 * The context argument is not kept; rows use the outer mInflater.
		 */
		public DialogListAdapter(Context ctx) {
			super();
		}
		
		@Override
		public int getCount() {
			return itemList.size();
		}
		
		@Override
		public ItemInfo getItem(int position) {
			return itemList.get(position);
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
			ItemInfo item=getItem(position);
			// Like the single-choice adapter, this inflates a new row each time and ignores
			// convertView.
			View view  = mInflater.inflate(android.R.layout.simple_list_item_1,parent,false);
			
			TextView textView = (TextView) view.findViewById(android.R.id.text1);
			textView.setSingleLine();//控制在一行显示
			textView.setTextColor(Color.BLACK);
			view.setTag(textView);
			
			if(item!=null){
				textView.setText(item.getTitle());
				textView.setTag(item);
	        }
			return view;
        }
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which equals the list index, because both adapters map position one to one onto
		// itemList.
		if(dialogListItemClick!=null)
			dialogListItemClick.onClick(itemList.get(which));
		// Dismisses after every tap, so a single-choice list closes on the first choice without
		// waiting for confirmation.
		closeDialog();
	}
	
    /**
     * 描述: 关闭对话框
     */
    private void closeDialog(){
    	mAlertDialog.dismiss();
    }

    //对话框的关闭事件
	@Override
	public void onCancel(DialogInterface dialog) {
		closeDialog();
	}
	
    /**
    * 描述: 列表项数据
    */
    public static class ItemInfo{
    	private int id;
    	private String title;
    	private Object tag;
    	
    	/* 单选列表使用，等于chose表示选中 */
    	private ItemInfoChoseType type;
    	
    	/**
    	 * Only chose affects drawing: it checks the row in the single-choice list.
    	 */
    	public enum ItemInfoChoseType{
    		chose,no_chose,none;
    	}

		/**
		 * type stays null here, which draws as unchecked.
		 */
		public ItemInfo(int id, String title) {
			this.id=id;
			this.title=title;
		}
		
		public ItemInfo(int id, String title,Object tag) {
			this.id=id;
			this.title=title;
			this.tag=tag;
		}
		
		public ItemInfoChoseType getType() {
			return type;
		}

		public void setType(ItemInfoChoseType type) {
			this.type = type;
		}

		public Object getTag() {
			return tag;
		}

		public void setTag(Object tag) {
			this.tag = tag;
		}
		
		public String getTitle() {
			return title;
		}
		
		public void setTitle(String title) {
			this.title = title;
		}
		
		public int getId() {
			return id;
		}
		
		public void setId(int id) {
			this.id = id;
		}
    }
}
