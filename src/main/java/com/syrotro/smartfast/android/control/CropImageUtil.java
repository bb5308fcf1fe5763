package com.syrotro.smartfast.android.control;

import android.app.Activity;
import android.content.Intent;

import com.syrotro.smartfast.android.control.crop.image.CropimageActivity;

/**
 * Starts CropimageActivity for a result. The string constants are the Intent extra keys it reads;
 * the int constants name the user types and the result values.
 */
public final class CropImageUtil {
	
	public static final String USERROTATIONIMAGE = "userRotationIamge";
	public static final String IMAGEPATH = "imagePath";
	public static final String IMAGESAVEPATH = "imageSavePath";
	public static final String USERTYPE = "userType";
	public static final String WIDTH = "width";
	
	/**
	 * Sent under USERTYPE to say whether the image comes from a given path, the camera or the
	 * gallery.
	 */
	public static final int USERTYPECROP = 0;
	public static final int USERTYPCAMERECROP = 1;
	public static final int USERTYPEDCIMCROP = 2;
	
	public static final int ERROR= -1;
	public static final int CANCEL= 0;
	public static final int SUCCESS = 1;
	public static final int ERRORSAVE= -2;
	public static final int ERRORLOADIMAGE= -3;
	
	
	
	public static final int DEFAULTREQUESTCODE = 300001;
	
	
	
	private CropImageUtil(){
	}
	
	/**
	 * 开始裁剪图片
	 * @param activity 当前Activity
	 * @param reqCode 调用完裁剪图片回调所需requestCode，用来区分于其他result
	 * @param imagePath 图片显示路径
	 * @param saveImagePath 裁剪完成后保存的图片路径
	 * @param userRotationIamge 是否允许用户旋转图片
	 */
	public static void startCropImage (Activity activity,int reqCode,
				String imagePath,String saveImagePath,boolean userRotationIamge)
	{
		// Plain cropping sends width 0; only the camera and gallery variants take a width.
		startActivity(activity, reqCode, imagePath, saveImagePath, userRotationIamge, USERTYPECROP,0);
	}
	
	/**
	 * 开始裁剪图片 允许用户旋转
	 * @param activity 当前Activity
	 * @param imagePath 图片显示路径
	 * @param saveImagePath 裁剪完成后保存的图片路径
	 */
	public static void startCropImage(Activity activity,String imagePath,String saveImagePath){
		startActivity(activity, DEFAULTREQUESTCODE, imagePath, saveImagePath, true,USERTYPECROP,0);
	}
	/**
	 * 图片来源为从照相机取照片界面截取
	 * @param activity	  原Activity
	 * @param reqCode 调用完裁剪图片回调所需requestCode，用来区分于其他result
	 * @param saveImagePath  保存路径
	 * @param userRotationIamge   是否能进行旋转裁剪
	 * @param width  	裁剪图片的宽度
	 */
	public static void startCameraToCropImage(Activity activity,int reqCode,
				String saveImagePath,boolean userRotationIamge,int width){
		// The image path is empty because the picture is taken from the camera, not from a file.
		startActivity(activity,reqCode,"",saveImagePath,userRotationIamge, USERTYPCAMERECROP,width);
	}
	
	/**
	 * 图片来源为从相册选取图片后截取
	 * @param activity	  原Activity
	 * @param reqCode 调用完裁剪图片回调所需requestCode，用来区分于其他result
	 * @param saveImagePath  保存路径
	 * @param userRotationIamge   是否能进行旋转裁剪
	 * @param width  	裁剪图片的宽度
	 */
	public static void startDCIMToCropImage(Activity activity,int reqCode,
				String saveImagePath,boolean userRotationIamge,int width){
		startActivity(activity,reqCode,"",saveImagePath, userRotationIamge, USERTYPEDCIMCROP,width);
	}
	
	
	/**
	 * Every entry point goes through here, so all five extras are always set. reqCode comes back
	 * in onActivityResult to tell this result apart from others.
	 */
	private static void startActivity(Activity activity,int reqCode,String imagePath,String saveImagePath,boolean userRotationIamge,int userType,int width){
		Intent intent = new Intent();
		intent.putExtra(USERROTATIONIMAGE, userRotationIamge);
		intent.putExtra(IMAGEPATH, imagePath);
		intent.putExtra(IMAGESAVEPATH, saveImagePath);
		intent.putExtra(USERTYPE, userType);
		intent.putExtra(WIDTH, width);
        intent.setClass(activity, CropimageActivity.class);
        activity.startActivityForResult(intent, reqCode);
	}
	
	

}
