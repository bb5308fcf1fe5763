/*
 * Obtains a picture by one of three routes chosen by the userType extra, shows it in a crop view,
 * and writes the cropped result to the path in the imageSavePath extra. A userType of 0 loads a
 * local file at once, while 1 and 2 launch the camera or gallery and resume in onActivityResult.
 * Each route that yields a usable bitmap ends in initView, which wires the rotate and save buttons
 * to a CropImageHandle. The activity closes through callBackFinish, reporting 1 after a save, 0
 * when the camera or gallery was cancelled, and -1 or -3 on failure.
 */
package com.syrotro.smartfast.android.control.crop.image;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.syrotro.smartfast.android.R;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.util.BitmapUtil;
import com.syrotro.smartfast.android.util.CameraUtil;
import com.syrotro.smartfast.android.util.JFileUtil;
import com.syrotro.smartfast.android.util.PictureUtil;
import com.syrotro.smartfast.android.util.StreamUtil;
import com.syrotro.smartfast.android.util.SystemInfo;

import java.io.FileNotFoundException;

public class CropimageActivity extends AbstractActivity {
	private CropImageHandle mCrop;
	private Bitmap mBitmap;
	private CropImageView mImageView;
	/**
	 * Request codes for the camera and gallery launches; they also serve as userType values, so
	 * the same constants select the route in startWithType and the branch in onActivityResult.
	 */
	private static final int CARMEAR=1;  
	private static final int DCIM=2;  
	/**
	 * 剪切图片之后的宽度 可选
	 */
	int width;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cropimage);  
        startWithType(getIntent().getExtras().getInt("userType"));
        // Read after the route starts, which works because width is only consulted when save is
        // clicked; an absent extra gives 0, which keeps the crop at its own size.
        width=getIntent().getExtras().getInt("width",0);
        
        
    }
	private void startWithType(int userType ){
		 switch (userType) {
		 case 0 :// 剪切现有的图片
			 getImage(getIntent().getExtras().getString("imagePath"));
			break;
		 case CARMEAR:// 照相
			 startCamera();
			break;
		 case DCIM:// 相册
			 startDCIM();
			break;
		 default :
			 callBackFinish(-1);
			 break;
		 }
	 }
	 
	 private void startCamera(){
		 CameraUtil.startCamera(this, CARMEAR);
	 }
	 
	 private void startDCIM(){
		 PictureUtil.selectPic(this, DCIM);
	 }
	 
	 @Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		 super.onActivityResult(requestCode, resultCode, data);
		 // A null result intent ends the activity without setting a result code, before any branch
		 // is chosen.
		 if(data==null){
			 finish();
			 return;
		 }
		switch (requestCode) {
		case CARMEAR://camera
			Bundle bundle = data.getExtras();
			if(resultCode == RESULT_OK){
				 mBitmap = (Bitmap) bundle.get("data");
			}else{
				callBackFinish(0);
				return;
			} 
			break;
		case DCIM:
			if(resultCode == RESULT_OK){
				ContentResolver resolver = getContentResolver();
				Uri originalUri = data.getData();//获得图片的uri 
				 try { 
					  // The gallery URI is read fully into a byte array and decoded; an exception
					  // leaves mBitmap as it was, so the null check below decides the outcome.
					  mBitmap = BitmapUtil.bytesToBitmap(StreamUtil.readInputStream(resolver.openInputStream(Uri.parse(originalUri.toString()))));
				 } catch (FileNotFoundException e) {
					 e.printStackTrace();
				 } catch (Exception e) {
					e.printStackTrace();
				}
				 
			}else{
				callBackFinish(0);
				return;
			}
			break;
		default :
			break;
		}
		// Shared exit for both branches and for unknown request codes: without a live bitmap the
		// activity reports -1.
		if (mBitmap==null || mBitmap.isRecycled()) {
			callBackFinish(-1);
			return;
		}
		initView();
	}
	 
    private void getImage(String imgPath){
        	 if(!imgPath.startsWith("http")){//本地列表选择图片
        		 mBitmap = BitmapUtil.getFileBitmap(imgPath);
        		 if(mBitmap ==null || mBitmap.isRecycled()){
        			callBackFinish(-3);
                    return ;
        		 }
                 initView();
             }
    }
    private void initView() {
        
        mImageView = (CropImageView)(findViewById(R.id.image));
        int scrWidth[] = SystemInfo.getDisplaySize(this);
        mBitmap = BitmapUtil.zoomBitmap(mBitmap, scrWidth[0]);
        mImageView.setImageBitmap(mBitmap);
        mImageView.setImageBitmapResetBase(mBitmap, true);
        mCrop = new CropImageHandle(this, mImageView);
        mCrop.setBitmap(mBitmap);
        findViewById(R.id.left).setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                mCrop.turnPicture(-90);
                
            }
        });
        findViewById(R.id.right).setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                mCrop.turnPicture(90);
                
            }
        });
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bitmap tmpBit = mCrop.cropAndSave();
				// Only downsizing happens: with width 300 and a 600-pixel crop the result is
				// zoomed with 300, while width 0 or any width at least the crop's own leaves it as
				// is.
				if (width > 0 && width < tmpBit.getWidth()) {
					tmpBit = BitmapUtil.zoomBitmap(tmpBit, width);
				}
				
				JFileUtil.write(
						getIntent().getExtras().getString("imageSavePath"),
						BitmapUtil.bitmap2Bytes(tmpBit));
				callBackFinish(1);
			}

		});
    }
    
    private void callBackFinish(int flat){
    	setResult(flat);
    	this.finish();
    	
    }
}
