/*
 * Shows and edits the signed-in user's profile: picture, name, sex, birth date, identification
 * state, the two area fields and catalog choices. onCreate starts three remote loads (catalogs,
 * areas, user) whose replies arrive on myHandler; only when all three have arrived does it build
 * the catalog view items and fill the screen. Each edit either opens another activity and finishes
 * in onActivityResult, or sends a partial User update whose reply returns to myHandler under the
 * matching request code. On success the change is copied onto the global user from
 * DefaultNetConfig, saved through DefaultGeneralDAO where the code does so, and broadcast with
 * sendBaseInfo.
 */
package com.syrotro.omc.base.android.view.activity.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.syrotro.omc.OperateTypeEnum;
import com.syrotro.omc.base.android.R;
import com.syrotro.omc.base.android.bc.AreaBC;
import com.syrotro.omc.base.android.bc.CatalogBC;
import com.syrotro.omc.base.android.bc.IAreaBC;
import com.syrotro.omc.base.android.bc.ICatalogBC;
import com.syrotro.omc.base.android.bc.IUserBC;
import com.syrotro.omc.base.android.bc.UserBCImpl;
import com.syrotro.omc.base.android.commom.view.HeadEditMenuDialog;
import com.syrotro.omc.base.android.commom.view.IUserSexUpdateResult;
import com.syrotro.omc.base.android.commom.view.UserCatalogTitleItemInfo;
import com.syrotro.omc.base.android.commom.view.UserCatalogViewItem;
import com.syrotro.omc.base.android.commom.view.UserSexUpdate;
import com.syrotro.omc.base.android.dao.DefaultGeneralDAO;
import com.syrotro.omc.base.android.recentinfo.RecentInfoService;
import com.syrotro.omc.base.android.user.identificate.UserIdentificateActivity;
import com.syrotro.omc.base.android.util.AppConstant;
import com.syrotro.omc.base.android.util.CatalogUtil;
import com.syrotro.omc.base.android.util.StringResUtil;
import com.syrotro.omc.base.model.Area;
import com.syrotro.omc.base.model.AreaType;
import com.syrotro.omc.base.model.Catalog;
import com.syrotro.omc.base.model.CatalogFeatures;
import com.syrotro.smartfast.android.asynchronous.Picture;
import com.syrotro.omc.base.model.User;
import com.syrotro.omc.base.model.UserCatalog;
import com.syrotro.smartfast.android.BaseApplication;
import com.syrotro.smartfast.android.FrameConfig;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.asynchronous.AsynImageLoaderImpl;
import com.syrotro.smartfast.android.asynchronous.IAsynImageLoader;
import com.syrotro.smartfast.android.control.DialogList.ItemInfo;
import com.syrotro.smartfast.android.control.filestorage.FileStorage;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.util.ActivityUtils;
import com.syrotro.smartfast.android.util.BitmapUtil;
import com.syrotro.smartfast.android.util.CommonUI;
import com.syrotro.smartfast.android.util.FileUtil;
import com.syrotro.smartfast.android.util.JFileUtil;
import com.syrotro.smartfast.android.util.NetToolUtil;
import com.syrotro.smartfast.android.util.NumberUtil;
import com.syrotro.smartfast.android.util.SDCardUtil;
import com.syrotro.smartfast.android.util.StringUtil;
import com.syrotro.smartfast.android.util.SystemInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserInformationActivity extends AbstractActivity implements OnClickListener{
	/**
	 * Code checked in activityCallBack; the object passed with it is taken as the user's current
	 * UserCatalog list.
	 */
	public static final int CALLBACKUSERCATALOG = 1001;
	//图库选取
    private static final int PHOTO_REQUEST_GALLERY = 1001;
    //相机取
    private static final int PHOTO_REQUEST_TAKEPHOTO = 1002;
    //结果
    private static final int PHOTO_REQUEST_RESULT = 1003;
    /**
     * Request codes 100 to 103 go to the business objects and come back as msg.what on myHandler,
     * which routes each to its result handler.
     */
    private static final int USER_NAME_UPDATE_REQUEST = 100;
    private static final int USER_SEX_UPDATE_REQUEST = 101; 
    private static final int USER_BIRTH_UPDATE_REQUEST = 102; 
    private static final int USER_PIC_UPDATE_REQUEST = 103; 
    /**目录列表查询Code*/
    public static final int GET_CATALOG_LIST_CODE = 2001;
    /**区域列表查询Code*/
    public static final int GET_AREA_LIST_CODE = 2002;
    /**用户信息查询Code*/
    public static final int GET_USER_LIST_CODE = 2003;
    /**
     * Request codes for activities started for a result; the identification one is only honoured
     * when the result code is 1.
     */
    private static final int USER_IDENTIFICATE_REQUEST_CODE = 110;
    private static final int USER_NAME_REQUEST_CODE = 111;
    
    /**
     * Built once when the activity is constructed, with a timestamped name in the external storage
     * root; the camera writes to this file and the crop step later reads the same file, so it must
     * stay the same instance between the two.
     */
    private File tempFile = new File(Environment.getExternalStorageDirectory(), getPhotoFileName());
    
    ArrayList<UserCatalog> userCatalogList;
    ArrayList<Catalog> catalogList;	//目录
	List<Catalog> pCatalogList;
	List<Area> areaList;			//区域树
	/**
	 * Area id from the loaded user, or -1 when the user has none; a later area result (request 2)
	 * overwrites it.
	 */
	int selectedAreaId = -1;
	/**
	 * Area id sent to the area picker for the community field; 0 when the user has none, and
	 * replaced by the "areaId" extra the picker returns.
	 */
	private int userAreaId;
	private Context mContext;
	/**
	 * Request code for AreaSelectActivity, matched in onActivityResult to handleAreaData.
	 */
	int startAreaSelectActivityTag = 211;
	Dialog iconDialog = null;
	View iconView = null;
	/**
	 * Catalog ids as strings; showUser adds to both lists from the user's catalogs, and later
	 * picker results replace only the first one.
	 */
	ArrayList<String> selectedCatalogIdList = new ArrayList<String>();
	ArrayList<String> selectedCatalogIdListOld = new ArrayList<String>();
	/**
	 * Set by myHandler when the user, area and catalog replies each arrive with a value; all three
	 * must be true before the screen is built.
	 */
	boolean flagUser = false;
	boolean flagArea = false;
	boolean flagCatalog = false;
	RelativeLayout communityLayout;
	TextView communityTextView;
	private RelativeLayout communitysLayout;
	TextView communitysTextView;
	int downUpPressCount;
	RelativeLayout downUpRelativeLayout;
	ImageView downUpImageView;
	ListView listView;
	private View userNameArea;
	private View userSexArea;
	private View userBirthArea;
	private View userIdentificateStateArea;
	private View userPicArea;
	private TextView userNameTextView;
	private TextView userSexTextView;
	private TextView userBirthTextView;
	private TextView userIdentificateStateTextView;
	private User tempUser;
	private SimpleDateFormat sdf;
	ImageView iconImageView;
	private IUserBC userBC;	
	private IAreaBC areaBC;
	private ICatalogBC catalogBC;
	private ProgressDialog progressDialog;
	/**
	 * Null until the user reply arrives, so every edit action checks it before use.
	 */
	User user;//user对象
	/**
	 * Catalog tree for the catalog container screen: one entry per top-level catalog, holding its
	 * child catalogs with a chosen flag.
	 */
	ArrayList<UserCatalogViewItem> userCatalogViewItems;
	String savePath;
	HeadEditMenuDialog mHeadEditMenuDialog;
	
	private Button returnButton;
	
	
	/**
	 * Wraps each business object in an AccessServerBCProxy, so calls such as getUser or
	 * updateUserBasicInfo reply through a Handler and code rather than returning a value.
	 */
	private void initView() {
		mContext = this;
		returnButton = (Button) findViewById(R.id.leftbutton);
		userPicArea = findViewById(R.id.user_info_pic_area);
		userNameArea = findViewById(R.id.user_info_userName_area);
		userSexArea = findViewById(R.id.user_info_sex_area);
		userBirthArea = findViewById(R.id.user_info_birth_area);
		userIdentificateStateArea = findViewById(R.id.user_info_identificate_state_area);
		userNameTextView = (TextView) findViewById(R.id.user_info_userName);
		userSexTextView = (TextView) findViewById(R.id.user_info_sex);
		userBirthTextView = (TextView) findViewById(R.id.user_info_birth);
		userIdentificateStateTextView = (TextView) findViewById(R.id.user_info_identificate_state);
		sdf = new SimpleDateFormat("yyyy-MM-dd");
		
		// The business objects must exist before loadData, which onCreate calls later and which
		// uses all three.
		AccessServerBCProxy proxyUser = new AccessServerBCProxy(true);
		userBC =(IUserBC) proxyUser.getProxyInstance(new UserBCImpl());		
		AccessServerBCProxy proxyArea = new AccessServerBCProxy(true);
		areaBC =(IAreaBC) proxyArea.getProxyInstance(new AreaBC());
		AccessServerBCProxy proxyCatalog = new AccessServerBCProxy(true);
		catalogBC =(ICatalogBC) proxyCatalog.getProxyInstance(new CatalogBC());
	}
	
	private void registerListener() {
		userPicArea.setOnClickListener(this);
		userNameArea.setOnClickListener(this);
		userSexArea.setOnClickListener(this);
		userBirthArea.setOnClickListener(this);
		userIdentificateStateArea.setOnClickListener(this);
		returnButton.setOnClickListener(this);
	}
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		// Views are looked up and listeners set before the network check, so even when there is no
		// network the activity finishes only after its layout is set.
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_information);
		
		initView();
		//设置监听
		registerListener();
		
		// Without a network none of the three loads can succeed, so the screen closes at once.
		if (!NetToolUtil.checkNet(this)) {
			CommonUI.showToast(this, "网络异常");
			finish();
			return;
		}
		//头像
		iconImageView = (ImageView) findViewById(R.id.user_info_pic);
		//单位
		communityLayout = (RelativeLayout) findViewById(R.id.communityName_layout);
		communityLayout.setOnClickListener(this);
		//小区
		communitysLayout = (RelativeLayout) findViewById(R.id.communitysName_layout);
		communitysLayout.setOnClickListener(this);
		//单位
		communityTextView = (TextView) findViewById(R.id.user_info_area);
		communityTextView.setOnClickListener(this);
		//小区
		communitysTextView = (TextView) findViewById(R.id.communitysName_TextView);
		communitysTextView.setOnClickListener(this);
		//----------编辑按钮,不可见-----------
		Button rightButton = (Button) findViewById(R.id.rightbutton);
		rightButton.setBackgroundResource(R.drawable.common_put_x);
		rightButton.setVisibility(View.GONE);
		((TextView) findViewById(R.id.titletext)).setText("个人信息");
        // Starts the three loads; results reach showUser through myHandler.
        loadData();
        
        findViewById(R.id.user_info_catalog).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent();
				it.setClass(UserInformationActivity.this, UserCatalogContainer.class);
				// Hands the catalog tree built by initUserCatalogItems to the container; before
				// all three loads finish this field is still null.
				it.putExtra("data", userCatalogViewItems);
				startActivity(it);
			}
		});
        
        findViewById(R.id.person_information).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				RecentInfoService.getInService().viewDetail(UserInformationActivity.this, OperateTypeEnum.personInformation, 88888);
			}
		});
	}
    
    /**
     * Choices for sex, with id 1 for male and 2 for female, the same codes getUserSexInfo and
     * updateUserSex read.
     */
    public List<ItemInfo> listItem(){
    	List<ItemInfo> list = new ArrayList<ItemInfo>(2);
		list.add(new ItemInfo(1, getString(R.string.male)));
		list.add(new ItemInfo(2, getString(R.string.female)));
		
		return list;
    }

	/**
	 * Uses two separate if-chains: the first handles identification, name and area-picker results;
	 * the second handles the picture flow and the area and catalog pickers with request codes 1
	 * and 2. One result can match a branch in each chain.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i("photo", "requestCode："+requestCode+"，data："+data);
		// The identification screen signals success with result code 1 rather than RESULT_OK.
		if(requestCode == USER_IDENTIFICATE_REQUEST_CODE && resultCode == 1) {
			refreshUserIdentificateInfo();
		} else if(requestCode == USER_NAME_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
			refreshUserNameInfo(data);
		}else if (requestCode == startAreaSelectActivityTag && resultCode == Activity.RESULT_OK) {
			handleAreaData(data);
		}
		if (requestCode == PHOTO_REQUEST_GALLERY) {
			//从相册返回的数据
			if (data != null) {
				//得到图片的全路径
				Uri uri = data.getData();
				startPhotoZoom(uri);
			}
		} else if (requestCode == PHOTO_REQUEST_TAKEPHOTO) {
			startPhotoZoom(Uri.fromFile(tempFile));
		} else if (requestCode == PHOTO_REQUEST_RESULT) {
			//从剪切图片返回的数据
			if (data != null) {
				createTempHeadIconFile(data);
				disposeUserPicUpdate();
			}
		}else if(requestCode==2 && resultCode==2){//区域
			selectedAreaId = NumberUtil.StringToInteger(data.getStringExtra("selectedAreaId"), -1);
			
			initArea(selectedAreaId);
		}else if(requestCode ==1 && resultCode ==2){//目录
			selectedCatalogIdList = data.getStringArrayListExtra("selectedCatalogIdList");
			refleshListView();
		} else if(requestCode ==1 && resultCode ==11) {
			selectedCatalogIdList = data.getStringArrayListExtra("selectedCatalogIdList");
		}
	}
	/**
	 * 剪切图片
	 * 
	 * @param uri
	 */
	private void startPhotoZoom(Uri uri) {
		// Asks the system crop activity for a square 1:1 crop scaled to 300 by 300 pixels,
		// returned as a bitmap in the result extras rather than written to a file.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		//设置宽高比例  
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        //设置裁剪图片宽高  
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
		intent.putExtra("return-data", true);
		intent.putExtra("noFaceDetection", true);
		startActivityForResult(intent, PHOTO_REQUEST_RESULT);
	}
	
	/**
	 * Compresses the cropped bitmap to JPEG at quality 75 and writes the bytes to the temp picture
	 * path that disposeUserPicUpdate reads next; if there are no extras or no bitmap nothing is
	 * written.
	 */
	private void createTempHeadIconFile(Intent picdata) {
		Bundle extras = picdata.getExtras();
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
			if (photo != null) {
				ByteArrayOutputStream baos = null;
				try {
					baos = new ByteArrayOutputStream();
					photo.compress(Bitmap.CompressFormat.JPEG, 75, baos);
					byte[] photodata = baos.toByteArray();
					JFileUtil.write(getUserPicTempSavePath(), photodata);
				} catch (Exception e) {
					e.getStackTrace();
				} finally {
					if (baos != null) {
						try {
							baos.close();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}
	
	/**
	 * Shows the saved crop at once, writes a compressed copy through FileStorage, then uploads
	 * that copy; the reply arrives as USER_PIC_UPDATE_REQUEST and goes to
	 * disposeUserPicUpdateResult. If the temp file is missing nothing happens.
	 */
	private void disposeUserPicUpdate() {
		savePath = getUserPicTempSavePath();
		if (FileUtil.checkFileExists(savePath)) {			
			iconImageView.setImageBitmap(BitmapUtil.getFileBitmap(savePath));
			Bitmap bitmap = BitmapUtil.getBitmapCompression(savePath, 90.0f, 10);
			
			// Relative path given to FileStorage; getAfterCompressUserPicPath prefixes the same SD
			// card default directory to find the written file, so both must use the same name.
			String tempUserPicSavePath = "userPic/userIcon.png";
			try {
				new FileStorage().writeImageFile(tempUserPicSavePath, bitmap);
				// The bitmap is only needed for the write, so it is recycled before the upload.
				bitmap.recycle();
				File userPicFile = new File(getAfterCompressUserPicPath(tempUserPicSavePath));
				//上传照片，并把路径返回数据库
				String uploadSavePath = "userPic";
				userBC.updateUserPic(this.user.getUserId(), this.user.getPicId(), userPicFile, uploadSavePath, myHandler, USER_PIC_UPDATE_REQUEST);					
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Builds the full path by plain concatenation, so the relative name must not start with a
	 * separator if the directory already ends with one.
	 */
	private String getAfterCompressUserPicPath(String fileName) {
		String sdcardPath = FileStorage.getSDCardDefaultDir();
		String savePath = sdcardPath+fileName;
		return savePath;
	}
	
	/**
	 * Applies the area picker result to the global user and the two labels, then broadcasts it.
	 * When both names are present the community name is set last, so it wins as the global area
	 * name; for example communitysName "A" and communityName "B" leave the area name "B". A
	 * missing name shows the default label instead.
	 */
	private void handleAreaData(Intent data) {
		User globalUser = (User)DefaultNetConfig.getInstance().getUserObject();
		this.userAreaId = data.getIntExtra("areaId", 0);
		globalUser.setAreaId(this.userAreaId);
		String communityName = data.getStringExtra("communityName");
		String communitysName = data.getStringExtra("communitysName");
		if (StringUtil.isNotEmptyString(communitysName)) {
			communitysTextView.setText(communitysName);
			globalUser.setAreaName(communitysName);
		} else {
			communitysTextView.setText(getResources().getString(R.string.communitysName_textView_default_name));
		}
		if (StringUtil.isNotEmptyString(communityName)) {
			communityTextView.setText(communityName);
			globalUser.setAreaName(communityName);
		} else {
			communityTextView.setText(getResources().getString(R.string.communityName_textView_default_name));
		}
		// Only a result whose area type equals the Community code also changes the local user's
		// area name.
		if (data.getIntExtra("areaType", 0) == AreaType.Community.getCode()) {
			this.user.setAreaName(communityName);
		}
		sendBaseInfo(globalUser);
	}
	
	/**
	 * The tag holds the new name for the success handler, which copies it to the global user. The
	 * update sends a User carrying only the id and name, so the call changes only those fields;
	 * the local user is changed at once, before the server replies.
	 */
	private void refreshUserNameInfo(Intent data) {
		String userName = data.getStringExtra("userName");
		this.userNameTextView.setText(userName);
		this.userNameTextView.setTag(userName);
		tempUser = new User();
		tempUser.setUserId(this.user.getUserId());
		tempUser.setUserName(userName);
		this.user.setUserName(userName);
		userBC.updateUserBasicInfo(tempUser, myHandler, USER_NAME_UPDATE_REQUEST);
	}
	
	/**
	 * Called only when the identification screen returns code 1; marks the local user as bound and
	 * changes the label without asking the server.
	 */
	private void refreshUserIdentificateInfo() {
		this.user.setHasBindGovWeb(1);
		this.userIdentificateStateTextView.setText("已认证!");
	}	

	/**
	 * Builds a Picture with the current picture id and, when savePath points at an existing file,
	 * its bytes; savePath is set by disposeUserPicUpdate.
	 */
	private Picture getPicture() {
		Picture picture = new Picture();
		Log.i("mylife", "picId=="+user.getPicId());
		picture.setPicId(this.user.getPicId());
		if (FileUtil.checkFileExists(savePath)) {
			//读取图片字节数组
			picture.setPicHigh(FileUtil.readFilebyte(savePath));
		}
		return picture;
	}
	
	/**
	 * Starts all three loads together; replies may come back in any order, and myHandler waits for
	 * all three. If the progress dialog closes, for example cancelled with back, before the user
	 * has arrived, the screen finishes.
	 */
	private void loadData(){
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在获取信息  , 请稍候  ...");
		progressDialog.show();
		progressDialog.setOnDismissListener(new OnDismissListener() {					
			@Override
			public void onDismiss(DialogInterface dialog) {
				if(user == null)
					finish();
			}
		});
		// The stored user id must be numeric text; Integer.valueOf throws otherwise.
		int userId = Integer.valueOf(DefaultNetConfig.getInstance().getUserId());
		catalogBC.getCatalogList("1", myHandler, GET_CATALOG_LIST_CODE);
		areaBC.getAreaList(myHandler, GET_AREA_LIST_CODE);
		userBC.getUser(userId, myHandler, GET_USER_LIST_CODE);
	}
	
	/**
	 * Builds the catalog tree in two passes. The first turns each catalog with a parent id of zero
	 * or less into a title item and removes it from the list; the second attaches each remaining
	 * catalog under the title whose id equals its parent id, chosen when the user holds that id.
	 * Example: A(id 1, parent 0), B(5, parent 1), C(6, parent 1) with user catalog 6 gives title A
	 * with B unchecked and C checked. The list passed in is changed, so catalogList keeps only
	 * child catalogs afterwards.
	 */
	private void initUserCatalogItems(ArrayList<Catalog> list, List<UserCatalog> userCatalogs) {
		userCatalogViewItems = new ArrayList<UserCatalogViewItem>();
		
		// Used only as a set of the user's catalog ids; the stored value is ignored.
		HashMap<Integer, Integer> choses = new HashMap<Integer, Integer>();
		
		for(UserCatalog item : userCatalogs) {
			choses.put(item.getCatalogId(), 0);
		}
		
		for(int i = 0; i < list.size(); i++) {
			Catalog catalog = list.get(i);
			if(catalog.getPcatalogId() != null && catalog.getPcatalogId() <= 0) {
				UserCatalogViewItem item = new UserCatalogViewItem();
				
				CatalogFeatures catalogFeatures = JSON.parseObject(catalog.getCatalogFeatures(), CatalogFeatures.class);
				
				UserCatalogTitleItemInfo info = new UserCatalogTitleItemInfo(false, catalog.getCatalogId(), catalog.getCatalogName(), 2); // 2：默认复选框
				// Each child takes its title's choice type from the catalog's features JSON, so a
				// title with no features text fails here.
				info.setChileType(catalogFeatures.getChoiceType());
				item.setTitleInfo(info);
				
				// Removing shifts later entries left, so i steps back to read the one that moved
				// into this slot.
				list.remove(i);
				i--;
				
				userCatalogViewItems.add(item);
			}
		}
		
		for(int i = 0; i < list.size(); i++) {
			for(int k = 0; k < userCatalogViewItems.size(); k++) {
				Catalog catalog = list.get(i);
				if(userCatalogViewItems.get(k).getTitleInfo().getId() == catalog.getPcatalogId()) {
					 userCatalogViewItems.get(k).addToItems(new UserCatalogTitleItemInfo(choses.containsKey(catalog.getCatalogId()), list.get(i).getCatalogId(), 
							 catalog.getCatalogName(), userCatalogViewItems.get(k).getTitleInfo().getChileType()));
				}
			}
		}
	}
	
		/**
		 * Fills the screen once all three loads are in. It runs after initUserCatalogItems, so
		 * catalogList here no longer holds top-level catalogs. It seeds the chosen-id lists and
		 * CatalogUtil, sets area ids, labels and the picture, then builds the parent list for
		 * refleshListView.
		 */
		private void showUser(){
			if(user != null){
				this.userCatalogList = (ArrayList<UserCatalog>) user.getCatalogList();
				for(UserCatalog userCatalog : userCatalogList){
					selectedCatalogIdList.add(String.valueOf(userCatalog.getCatalogId()));
					selectedCatalogIdListOld.add(String.valueOf(userCatalog.getCatalogId()));
				}
				CatalogUtil catalogUtil = CatalogUtil.getInstance();
				catalogUtil.setCatalogList(catalogList);
				catalogUtil.setUserCatalogList(userCatalogList);
				catalogUtil.setUserCatalogSelectedIdList(selectedCatalogIdList);
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				this.selectedAreaId = (user.getAreaId() == null) ? -1 : user.getAreaId();
				this.userAreaId = (user.getAreaId() == null) ? 0 : user.getAreaId();
				Date birthDay = user.getBornDate();
				Integer picId = user.getPicId();
				
				String userName = user.getUserName();
				// With no user name, the part of the login name before the first "@" is shown,
				// such as "name" from "name@host". When "@" is missing or first, the empty name
				// stays.
				if(TextUtils.isEmpty(userName)) {
					// 未设置用户名时取登录名中@之前的部分
					String loginName = user.getLoginName();
					int atPos = loginName.indexOf("@");
					if(atPos > 0) {
						userName = loginName.substring(0, atPos);
					}
				}				
				
				this.userNameTextView.setText(userName);
				this.userIdentificateStateTextView.setText(this.getIdentificateState());
				this.userSexTextView.setText(this.getUserSexInfo(user));
				if(birthDay != null) {
					this.userBirthTextView.setText(sdf.format(birthDay));
				}
				try {
					IAsynImageLoader asynImageLoader = AsynImageLoaderImpl.getInstance();
	                // The picture is only loaded for a positive id; otherwise the layout's default
	                // image stays.
	                if(picId != null && picId > 0) {
	                	Log.i("mylife", "加载个人头像");
	                	asynImageLoader.showImageAsyn(iconImageView, String.valueOf(picId), 3, 0);
	                }
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (StringUtil.isNotEmptyString(this.user.getCommunityName())) {
					communityTextView.setText(this.user.getCommunityName());
				} else {
					communityTextView.setText(getResources().getString(R.string.communityName_textView_default_name));
				}
				if (StringUtil.isNotEmptyString(this.user.getCommunitysName())) {
					communitysTextView.setText(this.user.getCommunitysName());
				} else {
					communitysTextView.setText(getResources().getString(R.string.communitysName_textView_default_name));
				}
				// Collects catalogs whose parent id equals "-1" and which have at least one child
				// in catalogList; the inner break stops after the first child so each parent is
				// added once.
				pCatalogList = new ArrayList<Catalog>();
				for(Catalog catalog : catalogList){
					if("-1".equals(catalog.getPcatalogId())){
						for(Catalog cat : catalogList){
							if(catalog.getCatalogId().equals(cat.getPcatalogId())){
								pCatalogList.add(catalog);
								break;
							}
						}
					}else{
						continue;
					}
				}
				refleshListView();
			}
		}

		/**
		 * For each parent catalog, joins the names of its children that are in
		 * selectedCatalogIdList, each followed by the comma string, then cuts one trailing
		 * character. Example: chosen children X and Y give "X,Y," and then "X,Y". Parents with no
		 * chosen child get no "userSelected" entry.
		 */
		private void refleshListView(){
			List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
			for(Catalog catalog : pCatalogList){
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("name", catalog.getCatalogName());
				String result = "";
				for(Catalog cat : catalogList){
					if(catalog.getCatalogId().equals(cat.getPcatalogId())){
						for(String catalogId : this.selectedCatalogIdList){
							if(cat.getCatalogId() !=null && cat.getCatalogId().equals(catalogId)){
								result += cat.getCatalogName()+getResources().getString(R.string.base_comma_symbol_hint) ;
							}
						}
					}
				}
				if (!result.equals("")) {
					result = result.substring(0, result.length() -1);
					map.put("userSelected", result);
				}
				data.add(map);
			}
			SimpleAdapter adapter = new SimpleAdapter(this, data, R.layout.user_information_item,
				    				new String[] { "name", "userSelected" },
				    				new int[] { R.id.name, R.id.user_selected });
		}
		/**
		 * Walks up the parent chain from areaId for at most 5 levels, collecting names and ids,
		 * then stores the ids top-down in ownAreaIds. Example: 30 (parent 20), 20 (parent 10), 10
		 * (no parent) gives ids "30,20,10", reversed to ["10","20","30"]. An id not in areaList
		 * yields a null parent slot, so the loop ends at once and ownAreaIds is left unchanged.
		 */
		private void initArea(int areaId){
			String[] pAreaIds = getPareaId(areaId, areaList);
			String result = "";
			int i=0;
			String areaName = "";
			String areaIdResult = "";
			while(pAreaIds[0] !=null && !"".equals(pAreaIds[0]) && i<5){
				result += pAreaIds[1] +",";
				areaIdResult += pAreaIds[2] +",";
				pAreaIds = getPareaId(Integer.parseInt(pAreaIds[0]), areaList);//如果到最上层将pAreaIds[0]置空,子层将上层id赋给本层
				i++;
			}
			if(result.endsWith(",")){
				result  = result.substring(0,result.length()-1);
				areaIdResult = areaIdResult.substring(0, areaIdResult.length()-1);
				String[] results = result.split(",");
				String[] areaIdResults = areaIdResult.split(",");
				ownAreaIds = new String[areaIdResults.length];
				for(int l=results.length-1,k=0;l>=0;l--){
					areaName += results[l];
					ownAreaIds[k] = areaIdResults[l];
					k++;
				}
			}
		}
		
		/**
		 * Starts as three "-1" entries; initArea replaces the whole array, sized by how many
		 * levels it found.
		 */
		String[] ownAreaIds = new String[]{String.valueOf(-1), String.valueOf(-1), String.valueOf(-1)};
		
		/**
		 * Returns parent id, name and id of the matching area; the parent slot is "" for a
		 * top-level area and null when no area matches, and initArea stops on either.
		 */
		private String[] getPareaId(int areaId, List<Area> areaList){
			String[] result = new String[3];
			for(Area area : areaList){
				if(area.getAreaId() == areaId){
					result[0] = (area.getPareaId() == null) ? "" : String.valueOf(area.getPareaId());
					result[1] = area.getAreaName();
					result[2] = area.getAreaId().toString();
					break;
				}
			}
			return result;
		}
	
	/**
	 * @description 获取头像选择框需要的坐标值
	 * @param context 
	 * @return int[] ,0下对齐x坐标，1下对齐y坐标
	 */
	private int[] getShowXY(Context context){
		// y adds the picture size, its gap and the input view offset. x is half the screen width
		// minus half the picture, the left gap, the arrow image width and the button image width;
		// for example width 720, size 100, gap 20, arrow 30, button 40 give 360 - 140 = 220.
		int[] result = new int[2];
		int size = context.getResources().getDimensionPixelOffset(R.dimen.user_info_head_size); //头像大小
		int xheight = size;
		xheight += context.getResources().getDimensionPixelOffset(R.dimen.user_headtotop);      //头像距离version文本框的高度
		xheight +=context.getResources().getDimensionPixelOffset(R.dimen.user_common_input_view_top); //version文本框的高度
		int phoneWidth = ActivityUtils.getDisplayWidth(this); 
		Bitmap biticon = BitmapUtil.drawableToBitmap(this.getResources().getDrawable(R.drawable.common_into_x));
		Bitmap buton = BitmapUtil.drawableToBitmap(this.getResources().getDrawable(R.drawable.base_album_button_x));
		
		int xWidth = size / 2; //头像宽度的一半
		xWidth += context.getResources().getDimensionPixelOffset(R.dimen.user_headtoleft); //头像距离小箭头的宽度
		xWidth += biticon.getWidth();//小箭头图片的宽度
		xWidth += buton.getWidth();//选择按钮的宽度
		xWidth  = phoneWidth/2 - xWidth ;
		result[0] =  xWidth ; 
		result[1] =  xheight ;
		return result;	
	}
	
    /**
     * @description 启动区域选择Activity
     * @param areaType 区域类型
     * @param communityId 区域ID
     * @param flag 是否保存到服务器
     */
    private void startAreaSelectActivity(long[] areaType, int communityId, boolean flag){
    	// The result comes back under startAreaSelectActivityTag and is applied by handleAreaData.
    	Intent intent = new Intent(this, AreaSelectActivity.class);
		intent.putExtra("areaType", areaType);
		intent.putExtra("communityId", communityId);
		intent.putExtra("saveServer", flag);
		startActivityForResult(intent, startAreaSelectActivityTag);
    }
    
    @Override
	public void onClick(View v) {
    	// The community field opens the picker with area type 7 and the user's current area id;
    	// the communitys field uses area type 6 and id 0.
    	if(v.equals(this.communityTextView) || v.equals(communityLayout)){
			long[] areaType = {7L};
			int communityId = this.userAreaId;
			this.startAreaSelectActivity(areaType, communityId, true);
		}else if(v.equals(this.communitysTextView) || v.equals(communitysLayout)){
			long[] areaType = {6L};
    		int communityId = 0;
			this.startAreaSelectActivity(areaType, communityId, true);
		} else if(v.equals(this.userPicArea)) {
			// 使用新的弹出框
			showDialog(v.getId());
    	} else if(v.equals(this.userNameArea)) {
    		this.updateUserName();
    	} else if(v.equals(this.userSexArea)) {
			this.updateUserSex();
    	} else if(v.equals(this.userBirthArea)) {
			this.showBirthUpdateDialog();
    	} else if(v.equals(this.userIdentificateStateArea)) {
			this.userIdentificate();
    	} else if (v.equals(returnButton)) {
    		this.finish();
    	} 
	}
    /**
     * Builds the HeadEditMenuDialog only once, at the position from getShowXY, and shows the same
     * instance on later calls.
     */
    @Deprecated
    private void updateUserPic() {
		// 编辑用户照片
    	int[] xy = getShowXY(this);
    	
		if(mHeadEditMenuDialog == null) {
			String savePath = this.getUserPicTempSavePath();
			mHeadEditMenuDialog = new HeadEditMenuDialog(this, savePath, xy[0], xy[1]);
			mHeadEditMenuDialog.setBackGroundRes(R.drawable.base_popbackground_linearlayout_right);
		}
		mHeadEditMenuDialog.show();
	}
    
	@Override
    protected Dialog onCreateDialog(int id) {
		// Only the picture area id yields a dialog; any other id returns null.
		Dialog dialog = null;
    	if(id == R.id.user_info_pic_area){
    		dialog = headIconDialog();
    	}
    	Log.v("photo", "对话框的缓存..." + dialog);
    	return dialog;
    }
	
    private Dialog headIconDialog(){
    	final Dialog dialog = new Dialog(this, R.style.myDialogTheme);  
    	dialog.setContentView(R.layout.user_picture);
    	Window window = dialog.getWindow();
    	int[] xy = getShowXY(this);
    	int[] displays = SystemInfo.getDisplaySize(this);
    	LayoutParams params = window.getAttributes();
    	Bitmap bg = BitmapUtil.drawableToBitmap(this.getResources().getDrawable(R.drawable.base_popbackground_linearlayout));
    	//y=0表示，（负数快门向上+0）far up，（正数快门向下 +0）far down。
    	params.y = (displays[1] * -1)/2 + xy[1]+bg.getHeight()+displays[2];
    	params.x = xy[0];
    	
    	dialog.onWindowAttributesChanged(params);
    	//点击空白处消失
    	window.getDecorView().setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				dialog.dismiss();
				return false;
			}
		});
    	Button pictureBtn = (Button )dialog.findViewById(R.id.picture);
    	pictureBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//从本地相册选取，并返回图片
				Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
				dialog.dismiss();
				
			}
		});
    	Button photoBtn = (Button )dialog.findViewById(R.id.photo);
    	photoBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent cameraintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// The camera writes the full photo to tempFile instead of returning a thumbnail,
				// which is why the take-photo result reads tempFile.
				cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
				startActivityForResult(cameraintent, PHOTO_REQUEST_TAKEPHOTO);
				dialog.dismiss();
				
			}
		});
    	return dialog;
    }
    
    /**
	 * @description 获取拍照照片名
	 * @return 照片名（带类型）
	 */
	private String getPhotoFileName() {
		// Gives a name of "IMG_", the date and time to the second, and ".jpg", so two activities
		// built in the same second share a name.
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		return dateFormat.format(date) + ".jpg";
	}
    
    private String getUserPicTempSavePath() {
    	// The SD card path, the configured "sdcachepath" value and the file name are joined with
    	// no separator added, so the config value must supply its own.
    	String savePath = SDCardUtil.getInstance().getSDCardPath()+FrameConfig.getDynamicValue("sdcachepath")+"userpic.png";
    	return savePath;
    }
    
	private void userIdentificate() {
		if(this.user != null) {
			// A bind flag of 1 means already identified and only shows a toast; null or any other
			// value opens the identification screen.
			if(this.user.getHasBindGovWeb() != null && this.user.getHasBindGovWeb() == 1) {
				Toast.makeText(mContext, "已认证，无需重复认证", Toast.LENGTH_SHORT).show();
			} else {
				Intent it = new Intent(mContext, UserIdentificateActivity.class);
				it.putExtra("userId", this.user.getUserId());
				this.startActivityForResult(it, USER_IDENTIFICATE_REQUEST_CODE);
			}
		}
	}
	
	private void updateUserName() {
		if(this.user != null) {
			Intent it = new Intent(mContext, UserBasicInfoUpdateActivity.class);
			it.putExtra("userName", this.user.getUserName());
			this.startActivityForResult(it, USER_NAME_REQUEST_CODE);
		}
	}
	
	private void updateUserSex() {
		if(this.user != null) {
			// The chosen sex goes in the label's tag so the success handler can copy it to the
			// global user; 1 shows male and any other value female. Only the user id and sex are
			// sent.
			UserSexUpdate.userSexUpdate(mContext, user.getSex(), new IUserSexUpdateResult() {
				@Override
				public void userSexUpdateResult(int sex) {
					userSexTextView.setTag(sex);
					if (sex == 1) {
						userSexTextView.setText(StringResUtil.getStringWithResId(mContext, R.string.common_user_sex_male));
					} else {
						userSexTextView.setText(StringResUtil.getStringWithResId(mContext, R.string.common_user_sex_female));	
					}
					
					tempUser = new User();
					tempUser.setUserId(user.getUserId());
					tempUser.setSex(sex);
					userBC.updateUserBasicInfo(tempUser, myHandler, USER_SEX_UPDATE_REQUEST); 
				}
			});	
		}
	}
	
	private void showBirthUpdateDialog() {
		if(this.user != null) {
			// With no birth date the picker opens on today. Calendar months and DatePickerDialog
			// months both run 0 to 11, so they pass through unchanged.
			Date birthDate = this.user.getBornDate();
			Calendar calendar = Calendar.getInstance();
			if(birthDate != null) {
				calendar.setTime(birthDate);
			}
			int year = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH);
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			Log.i("mylife", "year="+year + " month="+ month+" day="+day);
			DatePickerDialog dialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
				/**
				 * @param view
				 * @param year
				 * @param monthOfYear
				 *            0-11 in the same year as set by the corresponding
				 *            OnDateChangedListener
				 * @param dayOfMonth
				 */
				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear,
						int dayOfMonth) {
					Calendar calendar = Calendar.getInstance();
					calendar.set(Calendar.YEAR, year);
					calendar.set(Calendar.MONTH, monthOfYear);
					calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
					
					// 当前用户选择日期
					Date d1 = null;
					// 最小日期
					Date d2 = null;
					// 最大日期
					Date d3 = null;
					try {
						// 当前用户选择日期
						d1 = sdf.parse(sdf.format(calendar.getTime()));
						// 最小日期
						Calendar calr = Calendar.getInstance();
						calr.add(Calendar.YEAR, -120);//获取120年之前的日期

						d2 = sdf.parse(sdf.format(calr.getTime()));
						// 最大日期
						d3 = sdf.parse(sdf.format(new Date()));
					} catch (ParseException e) {
						e.printStackTrace();
					}
					// Both bounds are exclusive: a date exactly 120 years back or today's date is
					// refused. Picking today gives compareTo 0 against d3, so the toast appears.
					if (d1.compareTo(d2) > 0 && d1.compareTo(d3) < 0) {
						userBirthTextView.setText(sdf.format(calendar.getTime()));
						// The tag keeps the Date for the success handler, while the local user
						// gets the new date right after the request is sent.
						userBirthTextView.setTag(calendar.getTime());
						
						tempUser = new User();
						tempUser.setUserId(user.getUserId());
						tempUser.setBornDate(calendar.getTime());
						userBC.updateUserBasicInfo(tempUser, myHandler, USER_BIRTH_UPDATE_REQUEST);
						user.setBornDate(calendar.getTime());
					} else {
						Toast.makeText(mContext, "日期设置不合理，请选择正确的日期！",
								Toast.LENGTH_SHORT).show();
					}

				}
			}, year, month, day);
			dialog.show();
		}
	}

	/**
	 * Reads a Boolean "resultValue" and, on true, copies the new value from the matching view tag
	 * onto the global user, then saves it and broadcasts it. A null map or null value does
	 * nothing, and false only logs.
	 */
	private void disposeUserBasicInfoUpdateResult(Message msg, int updateRequestType) {
		Map<String,Object> requestResult =(Map<String, Object>) msg.obj;
		if(requestResult != null) {
			if(requestResult.get("resultValue")!=null){
				boolean result = (Boolean)requestResult.get("resultValue");
				if(result) {
					User globalUser = (User)DefaultNetConfig.getInstance().getUserObject();
					switch (updateRequestType) {
					case USER_NAME_UPDATE_REQUEST:
						Log.i("mylife", "user name update success!");
						// The tag was set by refreshUserNameInfo before the request went out;
						// without it this line throws.
						globalUser.setUserName(this.userNameTextView.getTag().toString());
						DefaultGeneralDAO.getInstance().saveOrUpdateBO(User.class, globalUser);
						sendBaseInfo(globalUser);
						break;
					case USER_SEX_UPDATE_REQUEST:
						Log.i("mylife", "user sex update success!");
						int sex = (Integer)userSexTextView.getTag();
						globalUser.setSex(sex);
						DefaultGeneralDAO.getInstance().saveOrUpdateBO(User.class, globalUser);
						sendBaseInfo(globalUser);
						break;
					case USER_BIRTH_UPDATE_REQUEST:
						Log.i("mylife", "user birth update success!");
						globalUser.setBornDate((Date)userBirthTextView.getTag());
						DefaultGeneralDAO.getInstance().saveOrUpdateBO(User.class, globalUser);
						sendBaseInfo(globalUser);
						break;
					case USER_PIC_UPDATE_REQUEST:
						Log.i("mylife", "user pic update success!");
						// 图片更新
						AsynImageLoaderImpl.getInstance().removeImageCache(String.valueOf(this.user.getPicId()), 3);
						sendBaseInfo(globalUser);
						break;
					default :
						break;
					}
				} else {
					switch (updateRequestType) {
					case USER_NAME_UPDATE_REQUEST:
						Log.i("mylife", "user name update fail!");
						break;
					case USER_SEX_UPDATE_REQUEST:
						Log.i("mylife", "user sex update fail!");
						break;
					case USER_BIRTH_UPDATE_REQUEST:
						Log.i("mylife", "user birth update fail!");
						break;
					case USER_PIC_UPDATE_REQUEST:
						Log.i("mylife", "user pic update fail!");
						break;
					default :
						break;
					}
				}
			}
		}
	}
	
	/**
	 * A bind flag of null or 0 shows not identified; any other value shows identified.
	 */
	private String getIdentificateState() {
		String identificateState;
		if(this.user.getHasBindGovWeb() == null 
				|| this.user.getHasBindGovWeb() == 0) {
			identificateState = StringResUtil.getStringWithResId(mContext, R.string.user_infoUpdate_notIdentificate_status);
		} else {
			identificateState = StringResUtil.getStringWithResId(mContext, R.string.user_infoUpdate_hasIdentificate_status);
		}
		return identificateState;
	}
	
	private String getUserSexInfo(User user) {
		// Only sex code 2 shows female; null, 1 or any other value shows male.
		if (user.getSex() != null && user.getSex() == 2) {
			return StringResUtil.getStringWithResId(mContext, R.string.female);
		} else {
			return StringResUtil.getStringWithResId(mContext, R.string.male);
		}
	}
	
	@Override
	public Object activityCallBack(int code, Object obj) {
		// Resets each child item's chosen flag to whether its id is in the returned list; title
		// items are left as they are.
		if(code == CALLBACKUSERCATALOG) {
			ArrayList<UserCatalog> list = (ArrayList<UserCatalog>) obj;
			
			HashMap<Integer, Integer> choses = new HashMap<Integer, Integer>();
			
			for(UserCatalog item : list) {
				choses.put(item.getCatalogId(), 0);
			}
			
			for(int i = 0; i < userCatalogViewItems.size(); i++) {
				List<UserCatalogTitleItemInfo> items = userCatalogViewItems.get(i).getItems();
				if(items != null && items.size() > 0) {
					for(int k = 0;  k < items.size(); k++) {
						UserCatalogTitleItemInfo info = (UserCatalogTitleItemInfo) userCatalogViewItems.get(i).getItems().get(k);
						info.setChose(choses.containsKey(info.getId()));
					}
				}
			}
		}
		return super.activityCallBack(code, obj);
	}
	
	/**
	 * The reply value is the new picture id as an Integer. It is stored on the global user and
	 * saved; the local user is not changed, so the cache entry removed is the one for the old
	 * picture id.
	 */
	private void disposeUserPicUpdateResult(Message msg) {
		Map<String,Object> requestResult =(Map<String, Object>) msg.obj;
		if(requestResult != null && requestResult.get("resultValue")!=null) {
			Integer userPicId = (Integer)requestResult.get("resultValue");
			Log.i("mylife", "更新头像成功"+userPicId);
			User globalUser = (User) DefaultNetConfig.getInstance().getUserObject();
			globalUser.setPicId(userPicId);
			
			DefaultGeneralDAO.getInstance().saveOrUpdateBO(User.class, globalUser);
			
			// 删除原来的缓存图片
			AsynImageLoaderImpl.getInstance().removeImageCache(String.valueOf(this.user.getPicId()), 3);
			
			sendBaseInfo(globalUser);
			Log.i("mylife", "--------------pic ok");
		} else {
			Log.i("mylife", "用户头像更新失败!");
		}
	}
	
	/**
     * @description 用户基本信息更新
     * @param user 用户
     **/
    public static void sendBaseInfo(User user){
    	// The broadcast is limited to this app's package; receivers get the action code and the
    	// user as JSON.
    	Intent it = new Intent("com.syrotro.omc.androidapp.user.receiver");
    	it.setPackage(BaseApplication.getApplication().getPackageName());
    	// The global user is replaced before the broadcast goes out, so receivers that read
    	// DefaultNetConfig already see the new user.
    	DefaultNetConfig.getInstance().setUserObject(user);
        it.putExtra("action", AppConstant.Action.userInfo.getCode());
    	it.putExtra("object", JSON.toJSONString(user));
    	
    	BaseApplication.getApplication().sendBroadcast(it);
	}

	/**
	 * Runs on the main thread, so the remote replies can touch views directly. The update codes
	 * 100 to 103 and the load codes 2001 to 2003 do not overlap.
	 */
	private final Handler myHandler = new Handler() {
		@SuppressLint("SimpleDateFormat")
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == USER_BIRTH_UPDATE_REQUEST) {
				disposeUserBasicInfoUpdateResult(msg, USER_BIRTH_UPDATE_REQUEST);
			} else if (msg.what == USER_NAME_UPDATE_REQUEST) {
				disposeUserBasicInfoUpdateResult(msg, USER_NAME_UPDATE_REQUEST);
			} else if (msg.what == USER_SEX_UPDATE_REQUEST) { 
				disposeUserBasicInfoUpdateResult(msg, USER_SEX_UPDATE_REQUEST);
			} else if(msg.what == USER_PIC_UPDATE_REQUEST) {
				disposeUserPicUpdateResult(msg);
			}else if(msg.what == GET_CATALOG_LIST_CODE || msg.what == GET_AREA_LIST_CODE || msg.what == GET_USER_LIST_CODE) {
				Map<String,Object> result = (Map<String,Object>) msg.obj;
				// A reply with no value leaves its flag false, so the screen is never built and
				// the progress dialog stays up until cancelled.
				if(result.get("resultValue")!=null){
					if(msg.what == GET_CATALOG_LIST_CODE){//目录树
						catalogList = (ArrayList<Catalog>) result.get("resultValue");
						flagCatalog = true;
					}else if(msg.what == GET_AREA_LIST_CODE){
						areaList = (List<Area>) result.get("resultValue");
						flagArea = true;
					}else if(msg.what == GET_USER_LIST_CODE){//用户model
						user = (User) result.get("resultValue");
						flagUser = true;
					}
					if(flagArea && flagCatalog && flagUser){
						progressDialog.dismiss();
						// Tree building must come before showUser, which reads catalogList after
						// the top-level entries have been removed.
						initUserCatalogItems(catalogList, user.getCatalogList());
						showUser();
					}
				}
			}
		}
	};

}
