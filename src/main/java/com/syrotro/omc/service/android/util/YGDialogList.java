/*
 * Builds an AlertDialog that shows ItemInfo entries as either a plain tappable list or a
 * single-choice list, and hands the tapped item to an IDialogListItemClick callback. Both public
 * factories go through the private createDialog. It stores the context, inflater, list and
 * callback in fields that the inner adapters and onClick read later. The instance itself is the
 * click and cancel listener: a tap forwards itemList.get(which) and then dismisses the dialog.
 * Because this state lives in fields, a second createDialog call on the same instance replaces the
 * list and callback that an earlier dialog reads.
 */
package com.syrotro.omc.service.android.util;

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

public class YGDialogList implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener{
	IDialogListItemClick dialogListItemClick;
	List<ItemInfo> itemList = null;
	private Context mContext;
	LayoutInflater mInflater = null;
	private AlertDialog mAlertDialog;

	/**
	 * isList chooses setAdapter with DialogListAdapter; otherwise setSingleChoiceItems with
	 * checkedItem as the preselected row, so checkedItem matters only in single-choice mode.
	 */
	private Dialog createDialog(Context context, String title, List<ItemInfo> list, IDialogListItemClick dialogListItemClick, boolean isList, int checkedItem){
		this.mContext = context;
		mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.itemList = list;
		this.dialogListItemClick = dialogListItemClick;
		
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		
		if(isList){
			builder.setAdapter(new DialogListAdapter(mContext), this);
		}else{
			builder.setSingleChoiceItems(new SingleListAdapter(), checkedItem, this);
		}
		
		mAlertDialog = builder.create();
		// Cancelling, for example with the back key, also goes through closeDialog.
		mAlertDialog.setOnCancelListener(this);
		return mAlertDialog;
	}
	
	public Dialog createDialog(Context context, String title, List<ItemInfo> list, IDialogListItemClick dialogListItemClick){
		// Plain-list mode; the -1 is ignored because checkedItem only reaches
		// setSingleChoiceItems.
		return createDialog(context, title, list, dialogListItemClick, true, -1);
	}
	
	public Dialog createDialogSingle(Context context, String title, List<ItemInfo> list, IDialogListItemClick dialogListItemClick, int checkedItem){
		return createDialog(context, title, list, dialogListItemClick, false, checkedItem);
	}

	private class DialogListAdapter extends BaseAdapter {

		public DialogListAdapter(Context ctx) {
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
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemInfo item = getItem(position);
			// Inflates a fresh row on every call without reusing convertView; the text is forced
			// to black and a single line.
			View view = mInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
			TextView textView = (TextView)view.findViewById(android.R.id.text1);
			textView.setSingleLine();
			textView.setTextColor(Color.BLACK);
			view.setTag(textView);
			if (item != null){
				textView.setText(item.getTitle());
				// The row view's tag is the text view, and the text view's tag is the ItemInfo.
				textView.setTag(item);
			}
			return view;
		}
	}

	/**
	 * Holds the id and title shown in a row, a free tag for caller data, and a type that
	 * SingleListAdapter reads to check a row.
	 */
	public static class ItemInfo {
		public ItemInfo(int id, String title) {
			this.id = id;
			this.title = title;
		}
		
		public ItemInfo(int id, String title,Object tag) {
			this.id = id;
			this.title = title;
			this.tag = tag;
		}

		private Object tag;

		public ItemInfoChoseType getType() {
			return type;
		}

		public void setType(ItemInfoChoseType type) {
			this.type = type;
		}


		private ItemInfoChoseType type;

		public enum ItemInfoChoseType{
			/**
			 * Only chose checks a row; no_chose, none and an unset (null) type all leave it
			 * unchecked.
			 */
			chose, no_chose, none;
		}
		/**
		 * ID
		 */
		private int id;

		/**
		 * 显示的标题
		 */
		private String title;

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

	public interface IDialogListItemClick {
		void onClick(ItemInfo item);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(YGDialogList.this.dialogListItemClick != null){
			YGDialogList.this.dialogListItemClick.onClick(itemList.get(which));
		}
		// The dialog is dismissed after the callback returns, so the callback runs while the
		// dialog is still showing.
		closeDialog();
	}
	
	private void closeDialog(){
        this.mAlertDialog.dismiss();
    }

	@Override
	public void onCancel(DialogInterface dialog) {
		closeDialog();
		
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
			
			
			ItemInfo item = getItem(position);
			View view = mInflater.inflate(android.R.layout.select_dialog_singlechoice, parent, false);
			CheckedTextView textView = (CheckedTextView)view.findViewById(android.R.id.text1);
			// An item built without setType has a null type, which is unequal to chose, so the row
			// stays unchecked.
			if(item.getType() == ItemInfo.ItemInfoChoseType.chose){
				textView.setChecked(true);
			}else{
				textView.setChecked(false);
			}
			textView.setSingleLine();
			textView.setTextColor(Color.BLACK);
			view.setTag(textView);
			if (item != null){
				textView.setText(item.getTitle());
				textView.setTag(item);
			}
			return view;
		}
		
	}

}
