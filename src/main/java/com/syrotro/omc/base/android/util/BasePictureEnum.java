/*
 * Lists the picture display modes, each with the integer code that BasePictureUtil compares
 * against to choose how a downloaded image is shown.
 */
package com.syrotro.omc.base.android.util;

/**
 * 图片显示的各类
 */
public enum BasePictureEnum {
	
	BP_showSinglePicture(1),
	BP_showSinglePictureWidthHeight(11),//按ImageView的宽高截取图片
	BP_showMultiPictureNormal(2),
	BP_showCirclePicture(3),
	BP_showMultiPictureSmall(4),
	BP_showSinglePictureTouch(5)
	;


    private int type;
    BasePictureEnum(int typeNew){
    	type = typeNew;
    }
    
    public int getType(){
    	return type;
    }

}
