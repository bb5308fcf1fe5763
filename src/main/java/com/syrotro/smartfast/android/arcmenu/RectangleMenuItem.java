/*
 * Describes one grid entry: an id that DialogMenu's adapter returns from getItemId and places in
 * the cell's tag, a drawable resource used as the icon background, and the title text. The fields
 * can be changed; new values appear when cells are next built.
 */
package com.syrotro.smartfast.android.arcmenu;

public class RectangleMenuItem {
	private int mItemId;
	private int mItemDrawableId;
	private String mItemTitle;
	
	public RectangleMenuItem(int id, int drawableId, String mItemTitle) {
		mItemId = id;
		mItemDrawableId = drawableId;
		this.mItemTitle = mItemTitle;
	}
	
	
	public int getItemId() {
		return mItemId;
	}
	public void setItemId(int mItemId) {
		this.mItemId = mItemId;
	}
	public int getItemDrawableId() {
		return mItemDrawableId;
	}
	public void setItemDrawableId(int mItemDrawableId) {
		this.mItemDrawableId = mItemDrawableId;
	}
	public String getItemTitle() {
		return mItemTitle;
	}
	public void setItemTitle(String mItemTitle) {
		this.mItemTitle = mItemTitle;
	}
	
	
}
