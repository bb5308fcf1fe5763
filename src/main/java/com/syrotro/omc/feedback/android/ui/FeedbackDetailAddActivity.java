/*
 * Builds and submits one feedback entry: typed text, picture attachments up to a fixed limit, at
 * most one voice recording, an address that arrives by broadcast, and the communities picked in a
 * dialog. The central shared state is `list`, the attachment entries; picker and camera results
 * add to it, `VoiceUtil` is given the same list, and it is sorted into the grid and counted for
 * the limits. On create the screen clears its temp folder, asks the server for the user's ID card
 * data and starts listening for location broadcasts. Submitting runs `checkForm`, then a
 * background thread builds the `FeedBack` in `uploadInit`, uploads the files and saves through
 * `saveFeedBackAndroid`. Replies come back to `handler` keyed by request code. After a successful
 * save the screen sends refresh broadcasts, saves the chosen community ids, and finishes when that
 * update replies.
 */
package com.syrotro.omc.feedback.android.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrotro.omc.base.android.bc.AllCommunityBC;
import com.syrotro.omc.base.android.bc.IAllCommunity;
import com.syrotro.omc.base.android.bc.IUserBC;
import com.syrotro.omc.base.android.bc.UserBCImpl;
import com.syrotro.omc.base.android.util.DialogUtil;
import com.syrotro.omc.base.android.util.UserInfo;
import com.syrotro.omc.base.android.view.allcommunity.MyCommunity;
import com.syrotro.omc.base.android.view.allcommunity.SelectCommunityDialog;
import com.syrotro.omc.base.android.view.allcommunity.SelectedListener;
import com.syrotro.omc.base.model.ExternalPlatformParam;
import com.syrotro.omc.base.model.FileData;
import com.syrotro.omc.base.model.MyArea;
import com.syrotro.omc.base.model.User;
import com.syrotro.omc.common.util.android.ExpressionTextWatcher;
import com.syrotro.omc.feedback.R;
import com.syrotro.omc.feedback.android.adapter.AttachmentGridViewAdapater;
import com.syrotro.omc.feedback.android.bc.FeedBackBC;
import com.syrotro.omc.feedback.android.bc.IFeedBackBC;
import com.syrotro.omc.feedback.android.model.FeedBack;
import com.syrotro.omc.feedback.android.model.FeedBackDetail;
import com.syrotro.omc.feedback.android.model.FeedBackHandler;
import com.syrotro.omc.feedback.android.model.FeedBackRefAttach;
import com.syrotro.omc.feedback.android.util.ComparatorFileData;
import com.syrotro.omc.feedback.android.util.IVoiceRefresh;
import com.syrotro.omc.feedback.android.util.MediaPlayerUtil;
import com.syrotro.omc.feedback.android.util.TemplateItemEnum;
import com.syrotro.omc.feedback.android.util.VoiceUtil;
import com.syrotro.omc.feedback.android.view.multiphoto.PhotoAlbumActivity;
import com.syrotro.omc.feedback.android.view.multiphoto.PhotoItem;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.control.SimpleDiloag;
import com.syrotro.smartfast.android.control.filestorage.FileStorage;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.util.BitmapUtil;
import com.syrotro.smartfast.android.util.CommonUI;
import com.syrotro.smartfast.android.util.RegexUtil;
import com.syrotro.smartfast.android.util.StringUtil;
import com.syrotro.smartfast.android.util.TempFileUploadUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * FeedbackDetailAddActivity负责添加反馈信息
 * </p>
 * */
public class FeedbackDetailAddActivity extends AbstractActivity implements View.OnClickListener, View.OnFocusChangeListener {

    private static final String TAG = "FeedbackDetailAddActivity";
    /**
     * Both values go to `BitmapUtil.getBitmapCompression` in `localCompressionPicture`, which
     * makes the copy of each picture that is uploaded.
     */
    private static final int COMPRESSION_WIDTH = 480;                                                //图片压缩宽度
    private static final int COMPRESSION_QUALITY = 100;                                                //图片压缩质量
    //返回码
    private static final int SAVE_FEEDBACK_CODE = 1001;
    /**
     * Values of `Message.what` passed with remote calls; `handler` dispatches on them together
     * with `SAVE_FEEDBACK_CODE`.
     */
    private static final int GET_ID_CARD_BY_USER_ID = 1002;
    private static final int GET_MY_LIVE_AREA_CODE = 1003;
    private static final int UPDATE_VOICE_AREA_CODE = 1004;

    /**
     * The camera uses this value and the album picker uses this value plus one, and
     * `onActivityResult` tells the two apart only by request code, so the two values must stay
     * different.
     */
    private static final int PHOTOGRAPH_REQUEST_CODE = 1;                            //摄影请求码
    /**
     * The number of characters `changeIdCard` leaves visible, two at the start and two at the end;
     * shorter input is not masked but replaced by an empty string.
     */
    private static final int ID_CARD_SHOW_LENGTH = 4;

    /**
     * Registered at the end of `onCreate` and unregistered in `onDestroy`, so its life matches the
     * activity.
     */
    private MyBroadcastReciver myBroadcastReciver;


    private Activity context;                                    //上下文

    /**
     * Opens the community dialog; its label is reset by `setRightBtnText` after each selection.
     */
    private Button choose_community;
    private TextView show_my_location;    //显示定位地址
    private EditText idCardEditText;                        //身份证编辑框
    private EditText contentEditText;                        //内容编辑框
    /**
     * Holds the full, unmasked ID card number, while the edit text shows only the masked form;
     * `checkForm` and the save call read this field, never the edit text.
     */
    private String idCardTemp = "";                            //身份证缓存
    private CheckBox isAnonymousCheckBox;                    //是否匿名复选框
    private TextView isPublicButton;                        //是否公开按钮
    private GridView gridView;                                //表格控件
    private TextView titleTextView;                            //标题栏TextView
    private Button leftButton;                                //左边按钮
    private Button submitButton;                            //右边按钮
    private TextView pictureTextView;                        //图片
    private TextView voiceTextView;                            //语音按钮
    private TextView photographTextView;                    //摄影按钮
    private TextView locationTextView;                        //位置按钮
    private LinearLayout complaintsLayout;                    //投诉模块
    private LinearLayout suggessLayout;                        //建议模块
    private int moduleId;                                     //反馈类型
    /**
     * Stays true until the first real user edit of a stored number; `textWatcher` then clears the
     * field and from then on copies the typed text into `idCardTemp`.
     */
    private boolean idCardFlag = true;                        //确定身份证能否被编辑   true 可编辑  false 不可编辑
    /**
     * Entries whose file type equals `Base_Number_TWO`'s code are voice recordings; every other
     * type counts as a picture toward the attachment limit.
     */
    private ArrayList<FileData> list = new ArrayList<FileData>();    //存储文件信息列表
    /**
     * Set to the last selected community by `setRightBtnText`, then overwritten in `checkForm`
     * with the first community in `myCommunitys` just before the save uses it.
     */
    private int areaId;                                        //社区ID
    private String[] titles = null;                            //标题数组
    /**
     * Template type ids matched by index to `titles` in `changeBackgroundColor`.
     */
    private int[] typeId = {1, 2};

    /**
     * Starts at 2, is set to 2 again by `setDefaultValues`, and `onCreate` replaces it afterwards
     * when `FeedbackMainActivity.selectType` is nonzero.
     */
    private int templateTypeId = 2;                            //默认反馈类型
    private boolean isPublic = true;                         //默认公开
    /**
     * Filled by the upload thread in `uploadHasFile` with one result per uploaded file;
     * `uploadInit` resets it to null before every submit.
     */
    private List<TempFileUploadUtil.TempFileInfo> tempFileList = null;    //存储临时文件
    /**
     * Cleared by the first failed upload in `saveFeedBackAndroid`; `uploadInit` resets it to true
     * before every submit.
     */
    private boolean isSuccess = true;                        //文件上传返回是否成功
    private String tempFilePath = "feedback";                //文件上传路径
    /**
     * Copies of the attachments split into bare name and suffix and carrying server temp-file ids;
     * built by `setFileData` and sent with the save.
     */
    private ArrayList<FileData> tempList = new ArrayList<FileData>();        //存储从临时文件中获取的文件信息
    /**
     * One entry per uploaded file, each carrying only the user id; `uploadNoFile` sets it to null
     * when there are no attachments.
     */
    private List<FeedBackRefAttach> feedBackRefAttachList = new ArrayList<FeedBackRefAttach>();//  存储附件列表
    private IFeedBackBC feedBackBC;
    private ProgressDialog progressDialog;                    //等待框
    private Handler handler;                                //用于处理返回信息

    /**
     * Seeded in `initView` with the user's own community, so a fresh screen already passes the
     * community check in `checkForm`.
     */
    List<MyCommunity> myCommunitys = new ArrayList<MyCommunity>();
    SelectCommunityDialog dialog;

    /**
     * Label sent in the right-button broadcast after a successful save.
     */
    private String RightButtonText = null;

    private String tag = "FeedbackDetailAddActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // `titles` must be built before `initView`, which indexes it by `moduleId - 1`.
        // `initHandler` must run before `getIdCardByUserId`, which passes `handler` to the remote
        // call.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_add_detail_index);
        context = this;
        titles = new String[]{getString(R.string.feedback_suggest_hint), getString(R.string.feedback_complain_hint), getString(R.string.feedback_supervise_hint)};
        // Only 1, 2 and 3 are valid, because `moduleId - 1` indexes the three-entry `titles`
        // array; any other value throws when the title is set.
        moduleId = this.getIntent().getIntExtra("moduleId", 1);//默认是建议模块
        initView();
        initHandler();
        getIdCardByUserId();
        clearTempFile();
        //设置模块标识
        if (FeedbackMainActivity.selectType != 0) {
            templateTypeId = FeedbackMainActivity.selectType;
        }
        //创建接收广播意图
        IntentFilter intentFilter = new IntentFilter();
        //注册接收广播名称
        intentFilter.addAction("LocationActivity_get_address_suess");
        //创建接收广播
        myBroadcastReciver = new MyBroadcastReciver();
        //注册接收广播
        registerReceiver(myBroadcastReciver, intentFilter);
    }

    private void initView() {
        gridView = (GridView) findViewById(R.id.add_grid_view);
        titleTextView = (TextView) findViewById(R.id.titletext);
        // Title and hint both come from the `titles` entry chosen by `moduleId`.
        titleTextView.setText(titles[moduleId - 1]);
        leftButton = (Button) findViewById(R.id.leftbutton);
        submitButton = (Button) findViewById(R.id.rightbutton);
        submitButton.setText(getString(R.string.feedback_submit_hint));

        choose_community = (Button) findViewById(R.id.choose_community);
        choose_community.setText("@ 相关社区");
        show_my_location = (TextView) findViewById(R.id.show_my_localtion);


        idCardEditText = (EditText) findViewById(R.id.id_card);
        // Only module 2 shows the ID card field and attaches the watcher and focus listener that
        // manage the masked number and the keyboard mode.
        if (moduleId == 2) {    //如果是投诉模块，设置身份证输入框编辑模式
            idCardEditText.setVisibility(View.VISIBLE);
            idCardEditText.addTextChangedListener(textWatcher);
            idCardEditText.setOnFocusChangeListener(this);
            findViewById(R.id.id_card_remind).setVisibility(View.VISIBLE);
        }

        contentEditText = (EditText) findViewById(R.id.feedBack_centent);
        // Must be assigned before `registerListener` runs below, because that method attaches this
        // watcher to the content field.
        commentTextWatcherListener = new ExpressionTextWatcher(context, contentEditText);
        contentEditText.setHint(String.format(getResources().getString(R.string.feedback_add_detail_index_edittext_hint), titles[moduleId - 1]));


        pictureTextView = (TextView) findViewById(R.id.picture);
        voiceTextView = (TextView) findViewById(R.id.voice);
        photographTextView = (TextView) findViewById(R.id.photograph);
        locationTextView = (TextView) findViewById(R.id.location);
        isAnonymousCheckBox = (CheckBox) findViewById(R.id.is_anonymous);
        isAnonymousCheckBox.setChecked(false);
        isPublicButton = (TextView) findViewById(R.id.is_public);
        registerListener();
        // Runs after the title is set above and sets it again, along with the default type and the
        // hint.
        setDefaultValues();

        //录音初始化
        final VoiceUtil voiceUtil = new VoiceUtil(this, list);

        // A touch listener instead of a click listener, so pressing starts recording and releasing
        // stops it.
        voiceTextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return voiceOnTouch(voiceUtil, event);
            }
        });

        User user = UserInfo.getUser();
        // The user's own community becomes the first entry, which `checkForm` later uses as
        // `areaId`.
        MyCommunity mc = new MyCommunity(user.getAreaId(), user.getAreaName(), user.getShortAreaName(), true, 1);
        myCommunitys.add(mc);
    }


    private ExpressionTextWatcher commentTextWatcherListener;

    /**
     * 为按钮添加监听器
     */
    private void registerListener() {
        // 相关社区
        choose_community.setOnClickListener(this);
        // 定位到我的位置
        show_my_location.setOnClickListener(this);
        isPublicButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        pictureTextView.setOnClickListener(this);
        photographTextView.setOnClickListener(this);
        locationTextView.setOnClickListener(this);
        // 添加文本监听器，对输入的表情进行处理
        contentEditText.addTextChangedListener(commentTextWatcherListener);
    }

    @Override
    public void onClick(View v) {
        // With typed text or any attachment, control passes to `DialogUtil.back` instead of
        // finishing at once; an empty form closes directly.
        if (v.equals(leftButton)) {     //退出窗口
            if (checkAll()) {
                DialogUtil.back(context);
            } else {
                this.finish();
            }
        } else if (v.equals(submitButton)) {
            //校验数据合法性
            if (checkForm()) {
                //提交后台，完善数据
                submit();
            }
        } else if (v.equals(pictureTextView)) {     //浏览图片
            // `isPass(false)` is true once the picture count has reached the limit, so no more can
            // be picked.
            if (isPass(false)) {
                CommonUI.showToast(context, TemplateItemEnum.Base_String_Tip.getTip());
            } else {
                Intent intent = new Intent(this, PhotoAlbumActivity.class);
                // Tells the album picker how many pictures are already attached.
                int count = getPictureCount();
                intent.putExtra("count", count);
                startActivityForResult(intent, PHOTOGRAPH_REQUEST_CODE + 1);
            }
        } else if (v.equals(photographTextView)) {  //打开拍照窗口
            if (isPass(false)) {
                CommonUI.showToast(context, TemplateItemEnum.Base_String_Tip.getTip());
            } else {
                // The camera result returns with `PHOTOGRAPH_REQUEST_CODE` and is handled by
                // `processPicture`.
                Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent2.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent2, PHOTOGRAPH_REQUEST_CODE);
            }
        } else if (v.equals(locationTextView)) {    //地图定位
            Intent intent = new Intent();
            // Started by class name and without a result; the address comes back through the
            // `LocationActivity_get_address_suess` broadcast instead.
            intent.setClassName(context, "com.syrotro.omc.androidapp.ui.location.LocationActivity");
            startActivity(intent);
        } else if (v.equals(isPublicButton)) {      //切换是否公开
            // Flips the public flag that `uploadInit` writes to the feedback as 1 or 0, and swaps
            // the button icon to match.
            isPublic = !isPublic;
            if (isPublic) {
                //设置按钮图片
                Drawable dr = getResources().getDrawable(R.drawable.voice_open_2);
                dr.setBounds(0, 0, dr.getIntrinsicWidth(), dr.getIntrinsicHeight());
                isPublicButton.setCompoundDrawables(null, dr, null, null);
                isPublicButton.setText(getString(R.string.feedback_public_hint));
            } else {
                Drawable dr = getResources().getDrawable(R.drawable.voice_open_1);
                dr.setBounds(0, 0, dr.getIntrinsicWidth(), dr.getIntrinsicHeight());
                isPublicButton.setCompoundDrawables(null, dr, null, null);
            }
        }else if (v.equals(choose_community)){
            if(myCommunitys == null){
                myCommunitys = new ArrayList<MyCommunity>();
            }
            // The dialog is given the current community list and `MySelectedListener`, which
            // updates the button label after a selection.
            dialog = new SelectCommunityDialog(this,6,myCommunitys);
            dialog.setSelectedListener(new MySelectedListener());
            dialog.show();
        }
    }

    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quoted `IMG` is literal text, followed by the date and the time to the second, so
        // two captures in the same second get the same name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    private void setRightBtnText(){

        // With no community selected the button goes back to its default label and `areaId` is
        // left unchanged.
        if(myCommunitys == null || myCommunitys.size() == 0){
            choose_community.setText("@ 相关社区");
            return;
        }

        // The last entry in the list decides both the label and `areaId`.
        MyCommunity mc = myCommunitys.get(myCommunitys.size()-1);
        areaId = mc.getId();
        String shortName = mc.getShortName();
        if(shortName != null && shortName.length() > 0){
            choose_community.setText("@ "+shortName);
        }else{
            // Without a short name the label is the first two characters of the full name, with no
            // "@ " prefix; a full name shorter than two characters would throw here.
            choose_community.setText(mc.getName().substring(0,2));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code PHOTOGRAPH_REQUEST_CODE + 1 is the album picker and is handled whatever the
        // result code. processPhoto ignores a null intent, so a cancelled pick adds nothing. The
        // camera result is handled only on RESULT_OK with an intent.
        if (requestCode == PHOTOGRAPH_REQUEST_CODE + 1 && requestCode == PHOTOGRAPH_REQUEST_CODE + 1) {
            processPhoto(data);
        } else {
            if (resultCode == Activity.RESULT_OK && data != null) {
                processPicture(data);
            }
        }
    }

    /**
     * Turns a camera result into an attachment. It uses the returned URI, or else stores the
     * returned bitmap in the media store, or, if that fails, writes it as a JPEG file on external
     * storage. The id and path are then read from the media store unless the file fallback already
     * set them.
     */
    private void processPicture(Intent data) {
        Uri uri = null;
        if (data == null) {
            uri = null;
        } else {
            uri = data.getData();
        }

        int columnIndex;
        String photoName = null;
        int photoID = -1;
        boolean flag = true;
        if (uri == null) {
            // With no URI, the camera intent returns its picture as a bitmap under the `data`
            // extra.
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            try {
                // `insertImage` returns the new image's content URI as a string, which is then
                // queried below like any returned URI.
                uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null));
            } catch (Exception e) {
                // 无法写入媒体库时，保存到外部存储
                String photoFileName = getPhotoFileName();
                File file = new File(Environment.getExternalStorageDirectory(), photoFileName);
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                } finally {
                    try {
                        fileOutputStream.flush();
                        fileOutputStream.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
                uri = Uri.fromFile(file);
                // 0 marks a picture held as a plain file; -1 stays as the marker that nothing was
                // found.
                photoID = 0;
                photoName = file.getAbsolutePath();
                flag = false;
            }
        }

        // True only when `uri` points at a media store row, because the file fallback sets its own
        // id and path.
        if (flag == true) {
            String[] photoCols = new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA};
            String order = null;
            Cursor cursor = getContentResolver().query(uri, photoCols, null, null, order);
            // Only the first row is read; an empty cursor leaves `photoID` at -1.
            if (cursor.moveToNext()) {
                columnIndex = cursor.getColumnIndex("_id");
                int photoCol_data = cursor.getColumnIndex("_data");
                photoID = cursor.getInt(columnIndex);
                photoName = cursor.getString(photoCol_data);
            }
        }

        // Nothing is added when no path or id was found, so a failed lookup leaves the list
        // unchanged.
        if (photoName != null && !"".equals(photoName) && photoID != -1) {
            FileData fileData = new FileData();
            fileData.setFileName(photoName);
            fileData.setFileType(TemplateItemEnum.Template_Item_ONE.getCode());
            fileData.setPhotoID(photoID);
            list.add(fileData);
            refreshFileList();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Same rule as the left button: a form with content or attachments goes through
                // `DialogUtil.back` instead of the default back handling.
                if (checkAll()) {
                    DialogUtil.back(context);
                    flag = true;
                } else {
                    flag = super.onKeyDown(keyCode, event);
                }
                break;
            default:
                flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    protected void onDestroy() {
        // Unregisters the location receiver registered in `onCreate` and stops any playback
        // started through the shared `MediaPlayerUtil` instance.
        super.onDestroy();
        //销毁广播
        unregisterReceiver(myBroadcastReciver);
        //停止播放录音
        MediaPlayerUtil mediaPlayerUtil = MediaPlayerUtil.getInstance();
        mediaPlayerUtil.stopMediaPlayerList();
    }

    /**
     * 处理地址返回信息
     *
     * @param data
     */
    private void processLocationResult(Intent data) {
        // Shows the broadcast address and makes the label visible; `uploadInit` later reads this
        // text as the address info.
        String address = data.getStringExtra("address");
        show_my_location.setText(address);
        show_my_location.setVisibility(View.VISIBLE);
    }

    /**
     * 接收广播，处理定位返回的广播信息
     */
    private class MyBroadcastReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context contextNew, Intent intent) {
            //判断是什么意图
            if (intent.getAction().equals("LocationActivity_get_address_suess")) {
                processLocationResult(intent);
            }
        }
    }

    /**
     * 刷新附件列表
     */
    private void refreshFileList() {
        // Sorts `list` in place and installs a new adapter each time, so the grid always shows the
        // current list in comparator order.
        ComparatorFileData comparator = new ComparatorFileData();
        Collections.sort(list, comparator);
        AttachmentGridViewAdapater adapter = new AttachmentGridViewAdapater(this, list);
        gridView.setAdapter(adapter);
    }

    /**
     * 转变身份证显示样式
     *
     * @param idCard
     * @return
     */
    private String changeIdCard(String idCard) {
        // Keeps the first two and last two characters and puts one `*` for each character between
        // them. For example, a six-character `AB12CD` becomes `AB**CD`. Null or fewer than four
        // characters gives an empty string.
        if (idCard != null && idCard.length() >= ID_CARD_SHOW_LENGTH) {
            int len = idCard.length();
            String start = idCard.substring(0, 2);
            String end = idCard.substring(len - 2, len);
            String idCardResult = start;
            for (int i = 0; i < len - ID_CARD_SHOW_LENGTH; i++) {
                idCardResult += "*";
            }
            return idCardResult + end;
        }
        return "";
    }

    /**
     * Starts the asynchronous ID card request with a progress dialog; the reply arrives at
     * `handler` as `GET_ID_CARD_BY_USER_ID`, whose handling cancels the dialog.
     */
    private void getIdCardByUserId() {
        try {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.feedback_please_wait_hint));
            progressDialog.show();

            int userId = UserInfo.getUserId();
            final IUserBC userBC;
            AccessServerBCProxy accessServerBCProxy = new AccessServerBCProxy(false);
            userBC = (IUserBC) accessServerBCProxy.getProxyInstance(new UserBCImpl());
            userBC.getIdCarByUserId(userId, handler, GET_ID_CARD_BY_USER_ID);
        } catch (Exception e) {
            e.printStackTrace();
            // Only an exception thrown while starting the request reaches here; a failed reply is
            // handled through `handler`.
            CommonUI.showToast(getApplicationContext(), "网络连接失败");
        }

    }

    /**
     * 初始化Handler，处理网络访问
     */

    private void initHandler() {
        // Created during `onCreate` on the main thread, so `handleMessage` runs there and may
        // touch views; each `msg.obj` is expected to be a map with a `resultValue` entry.
        handler = new Handler() {
            @SuppressWarnings("unchecked")
            @Override
            public void handleMessage(Message msg) {

                Map<String, Object> map = (Map<String, Object>) msg.obj;

                if (msg.what == GET_ID_CARD_BY_USER_ID) {
                    dispatchGetIdCardByUserId(map);
                } else if (msg.what == SAVE_FEEDBACK_CODE) {
                    dispatchSaveFeedback(map);
                } else if (msg.what == UPDATE_VOICE_AREA_CODE) {
                    // This reply ends a successful submit: the save succeeded, the community ids
                    // were sent, and the screen now closes.
                    Log.i("FeedBackDetailAddActivity", "updata success !!!");

                    FeedbackDetailAddActivity.this.finish();

                }
                // Cancels whichever progress dialog was stored last, the loading dialog or the
                // submit dialog, after any reply.
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
            }
        };
    }

    /**
     * 处理网络获取当前地址公司ID
     *
     * @param map
     */
    private void dispatchGetMyLiveAreaID(Map<String, Object> map) {
        try {
            // Reads a `MyArea` from the reply and takes its area id; a null result leaves `areaId`
            // unchanged.
            MyArea result = (MyArea) map.get("resultValue");
            if (result != null) {
                areaId = result.getAreaId();
                Log.i("FeedbackDetailActivity", "areaId: " + areaId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理网络获取用户身份证号码
     *
     * @param map
     */
    private void dispatchGetIdCardByUserId(Map<String, Object> map) {
        try {
            // The reply is two comma-separated fields: a bound flag, then the ID card number. For
            // example, `1,AB12CD` stores `AB12CD`, shows `AB**CD` and disables the field. A reply
            // with one field changes nothing, and a flag that is not a number throws and is caught
            // below.
            String resultStr = (String) map.get("resultValue");
            if (resultStr != null) {
                String[] results = resultStr.trim().split(",");
                if (results.length > 1) {
                    String hasBindGovWeb = results[0];
                    String idCard = results[1];
                    // The full number is stored before `setText`, so when `textWatcher` fires on
                    // the masked text it compares against this new value; the masked text keeps
                    // the same length, which leaves `idCardFlag` true.
                    idCardTemp = StringUtil.isEmptyString(idCard) ? "" : idCard;
                    idCardEditText.setText(changeIdCard(idCard));
                    if (hasBindGovWeb != null) {
                        if (1 == Integer.valueOf(hasBindGovWeb)) {
                            idCardEditText.setEnabled(false);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private void dispatchSaveFeedback(Map<String, Object> map) {
        // A null reply shows nothing, the literal `error` means failure, and any other value
        // counts as success.
        String resultStr = (String) map.get("resultValue");
        if (resultStr != null) {
            if (!"error".equals(resultStr)) {
                CommonUI.showToast(context, getString(R.string.feedback_operation_success_hint));
                //刷新首页信息
                Intent intent = new Intent("com.syrotro.omc.feedback.FeedbackMainAddActivity.refresh");
                intent.putExtra("templateTypeId", templateTypeId);
                context.sendBroadcast(intent);
                // Starts the community update whose reply, `UPDATE_VOICE_AREA_CODE`, finishes this
                // activity.
                sendRightButtonBroadcast();
            } else {

                CommonUI.showToast(context, getString(R.string.feedback_operation_failure_hint));
            }
        }
    }

    /**
     * 是否改变背景色
     *
     * @param v
     */
    private void changeBackgroundColor(View v) {
        // Index `i` ties each view to `typeId[i]` and `titles[i]`; the clicked view sets the type,
        // the title and the hint, and the others lose their highlight.
        View[] radioButtons = {choose_community, show_my_location};
        LinearLayout[] radioLinearLayouts = {complaintsLayout, suggessLayout};

        for (int i = 0; i < radioButtons.length; i++) {
            if (radioButtons[i].equals(v)) {
                radioButtons[i].setBackgroundResource(R.drawable.base_button_bg);
                radioLinearLayouts[i].setBackgroundResource(R.drawable.common_radiobutton_button_check);
                templateTypeId = typeId[i];
                titleTextView.setText(titles[i]);
                contentEditText.setHint(String.format(getResources().getString(R.string.feedback_add_detail_index_edittext_hint), titles[i]));
            } else {
                radioButtons[i].setBackgroundDrawable(null);
                radioLinearLayouts[i].setBackgroundResource(R.drawable.feedback_add_detail_index_layout_bg);
            }
        }
        if (choose_community.equals(v)) {
            findViewById(R.id.id_card).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.id_card).setVisibility(View.GONE);
        }
    }

    /**
     * 判断内容中是否有数据
     *
     * @return
     */
    private boolean checkAll() {
        // True when the trimmed text is non-empty or there is at least one attachment; back
        // navigation uses it to decide whether to go through `DialogUtil.back`.
        boolean flag = false;
        String content = contentEditText.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            flag = true;
        } else if (list != null && list.size() > 0) {
            flag = true;
        }
        return flag;
    }

    /**
     * 清理临时文件夹
     */
    private void clearTempFile() {
        // Deletes the files directly inside the `omctemp` folder, the same folder
        // `localCompressionPicture` writes its copies into, so copies left by earlier sessions are
        // removed on start.
        String tempFileName = "omctemp/";
        String sdcardPath = FileStorage.getSDCardDefaultDir();
        File file = new File(sdcardPath, tempFileName);
        if (file.exists()) {    //存在
            File[] fileList = file.listFiles();
            for (File f : fileList) {
                f.delete();
            }
        }
    }

    /**
     * 设置默认信息
     */
    private void setDefaultValues() {
        //设置标题
        titleTextView.setText(titles[moduleId - 1]);
        //设置默认选中
        templateTypeId = typeId[1];
        //设置提示信息
        contentEditText.setHint(String.format(getResources().getString(R.string.feedback_add_detail_index_edittext_hint), titles[moduleId - 1]));
    }

    /**
     * 校验已插入文件数量
     *
     * @param b
     * @return
     */
    private boolean isPass(boolean b) {
        // Counts non-voice attachments against the limit `L` from `Base_Number_Five`. With `b`
        // true the result is true only above `L`; with `b` false it is true at `L` or more. So at
        // exactly `L` pictures, adding another is refused but submitting is allowed.
        int count = 0;
        boolean flag = true;
        for (FileData fileData : list) {
            if (fileData.getFileType() != (TemplateItemEnum.Base_Number_TWO.getCode())) {
                count++;
            }
        }
        if (b) {
            if (count > TemplateItemEnum.Base_Number_Five.getCode()) {
                flag = true;
            } else {
                flag = false;
            }
        } else {
            if (count >= TemplateItemEnum.Base_Number_Five.getCode()) {
                flag = true;
            } else {
                flag = false;
            }
        }
        return flag;
    }

    /**
     * 删除已存在的语音文件
     */
    private void removeVoiceExist() {
        // The iterator's own `remove` is used so the list can change during the loop; the
        // recording file is deleted from disk as well as from the list.
        Iterator<FileData> iterator = list.iterator();
        while (iterator.hasNext()) {
            FileData fileData = iterator.next();
            if (fileData.getFileType() == TemplateItemEnum.Base_Number_TWO.getCode()) {
                iterator.remove();
                File file = new File(fileData.getFileName());
                file.delete();
            }
        }
        refreshFileList();
    }

    /**
     * 校验
     *
     * @return
     */
    private boolean checkForm() {
        // Checks run in order: non-empty content, picture count within the limit, then, for
        // template type 1 only, a non-empty ID card that passes `RegexUtil.checkIdCard`. Each
        // failure shows a toast and returns at once. Last, a community must be selected.
        boolean flag = true;
        String content = ((EditText) findViewById(R.id.feedBack_centent)).getText().toString().trim();
        try {
            // Uses the stored full number, because the edit text may only hold the masked form.
            String idCard = idCardTemp;
            if (TextUtils.isEmpty(content)) {
                CommonUI.showToast(context, getString(R.string.feedback_content_null_hint));
                return false;
            } else {
                if (isPass(true)) {
                    CommonUI.showToast(context, TemplateItemEnum.Base_String_Tip.getTip());
                    return false;
                }else if(templateTypeId == 1){
                    if (TextUtils.isEmpty(idCard)) {
                        CommonUI.showToast(context, getString(R.string.feedback_idcard_null_hint));
                        return false;
                    } else {
                        if (RegexUtil.checkIdCard(idCard)) {
                            flag = true;
                        } else {
                            CommonUI.showToast(context, getString(R.string.feedback_idcard_error_hint));
                            return false;
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            CommonUI.showToast(context, getString(R.string.feedback_idcard_error_hint));
        }
        if (myCommunitys != null && myCommunitys.size() > 0) {
            // The first community overrides the `areaId` that `setRightBtnText` took from the last
            // one.
            areaId = myCommunitys.get(0).getId();
            flag = true;
        } else {
            flag = false;
            CommonUI.showToast(context, "请选择" + titles[moduleId - 1] + "的社区");
        }


        return flag;
    }

    /**
     * True when any attachment has the voice type; a press on the voice button uses it to ask
     * before replacing a recording.
     */
    private boolean isVoiceExist() {
        boolean flag = false;
        for (FileData fileData : list) {
            if (fileData.getFileType() == TemplateItemEnum.Base_Number_TWO.getCode()) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * 保存其他平台调用反馈信息
     *
     * @param externalPlatformParam
     * @param feedBack
     * @param feedBackHandler
     */
    private void saveFeedBackAndroid(ExternalPlatformParam externalPlatformParam, FeedBack feedBack, FeedBackHandler feedBackHandler) {
        // Runs on a worker thread. When files were uploaded, it stops at the first failure, or
        // else matches server ids to the attachments and builds `tempList`; then it calls the
        // remote save. The detail list passed to the save is always empty.
        List<FeedBackDetail> feedBackDetailList = new ArrayList<FeedBackDetail>();
        AccessServerBCProxy accessServerBCProxy = new AccessServerBCProxy(true);
        this.feedBackBC = (IFeedBackBC) accessServerBCProxy.getProxyInstance(new FeedBackBC());

        // With no attachments `tempFileList` is null, so the save goes ahead with the null lists
        // that `uploadNoFile` set.
        if (tempFileList != null && tempFileList.size() > 0) {
            for (int i = 0; i < tempFileList.size(); i++) {
                TempFileUploadUtil.TempFileInfo tempFileInfo = tempFileList.get(i);
                // Processing stops at the first failed upload. Then nothing is saved, and the
                // user is told that the save failed.
                if (!tempFileInfo.getIsSuccess()) {    //文件上传失败
                    isSuccess = false;
                    break;
                } else {    //文件上传成功
                    // Copies this upload's server id onto every attachment with the same file
                    // name.
                    setTempFileId(tempFileInfo);
                }
            }

            if (isSuccess) {    //文件上传成功，存储至数据库
                // Runs only after every upload succeeded, so each entry in `tempList` carries its
                // server id.
                setFileData();
            } else {
                // A failure reply with the same `resultValue` key lets `dispatchSaveFeedback` show
                // the failure toast, and `handler` also cancels the progress dialog.
                handler.obtainMessage(SAVE_FEEDBACK_CODE, Collections.singletonMap("resultValue", "error")).sendToTarget();
                return;
            }
        }
        // The reply reaches `handler` as `SAVE_FEEDBACK_CODE`.
        feedBackBC.saveFeedBackAndroid(externalPlatformParam, feedBack, feedBackDetailList, feedBackHandler, feedBackRefAttachList, tempFilePath, idCardTemp, areaId, tempList, handler, SAVE_FEEDBACK_CODE);
    }

    /**
     * 设置附件信息，用于存储，补全tempList信息
     */
    private void setFileData() {
        // Splits each path into a bare name and a suffix that keeps its dot. For example,
        // `/x/omctemp/123.png` gives the name `123` and the suffix `.png`. A file name without a
        // dot would throw, because `lastIndexOf` returns -1.
        for (FileData fileData : list) {
            FileData fileDataTemp = new FileData();
            int lastIndex = fileData.getFileName().lastIndexOf("/");
            String tempFileName = fileData.getFileName().substring(lastIndex + 1, fileData.getFileName().length());
            int lastIndex2 = tempFileName.lastIndexOf(".");
            String fileName = tempFileName.substring(0, lastIndex2);
            String suffix = tempFileName.substring(lastIndex2, tempFileName.length());
            fileDataTemp.setFileName(fileName);
            fileDataTemp.setSuffix(suffix);
            fileDataTemp.setTempFileId(fileData.getTempFileId());
            fileDataTemp.setSize(fileData.getSize());
            fileDataTemp.setFileType(fileData.getFileType());
            fileDataTemp.setSecond(fileData.getSecond());
            tempList.add(fileDataTemp);
        }
    }

    /**
     * 设置临时文件信息
     *
     * @param tempFileInfo
     */
    private void setTempFileId(TempFileUploadUtil.TempFileInfo tempFileInfo) {

        // Matching uses only the last path part. This works because `uploadInit` has already
        // renamed each picture entry to the compressed file that was uploaded.
        for (int j = 0; j < list.size(); j++) {
            FileData fileData = list.get(j);
            String tempFileName = fileData.getFileName();
            //获取文件名
            int lastIndex = fileData.getFileName().lastIndexOf("/");
            tempFileName = tempFileName.substring(lastIndex + 1, tempFileName.length());
            if (tempFileName.equals(tempFileInfo.getFile().getName())) {
                fileData.setTempFileId(tempFileInfo.getFileId());
            }


        }


    }

    /**
     * 提交，修改文件上传逻辑
     */
    private void submit() {
        // The progress dialog is shown on the main thread; compression and network work run on a
        // new thread, because Android does not allow network access on the main thread.
        try {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(getString(R.string.feedback_submiting_hint));
            progressDialog.show();
            new Thread() {
                @Override
                public void run() {
                    AccessServerBCProxy accessServerBCProxy = new AccessServerBCProxy(true);
                    feedBackBC = (IFeedBackBC) accessServerBCProxy.getProxyInstance(new FeedBackBC());


                    ExternalPlatformParam externalPlatformParam = new ExternalPlatformParam();
                    FeedBack feedBack = new FeedBack();
                    FeedBackHandler feedBackHandler = new FeedBackHandler();
                    List<File> fileList = new ArrayList<File>();
                    // Fills the feedback and handler objects and the file list, compressing each
                    // picture; the branch below depends on whether any file was collected.
                    uploadInit(feedBack, feedBackHandler, fileList);

                    if (fileList.size() > 0) {
                        uploadHasFile(externalPlatformParam, feedBackHandler, feedBack, fileList);
                    } else {
                        uploadNoFile(externalPlatformParam, feedBackHandler, feedBack);
                    }
                }
            }.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends the chosen community ids joined by commas, so ids 3 and 7 give `3,7` with the trailing
     * comma cut off, and an empty list sends an empty string. It then broadcasts a label: the
     * single community's short name or the first two characters of its name, or a fixed text for
     * several or for none.
     */
    private void sendRightButtonBroadcast() {
        AccessServerBCProxy proxy = new AccessServerBCProxy(false);
        IAllCommunity allCommunityBC = (IAllCommunity) proxy.getProxyInstance(new AllCommunityBC());
        String ids = "";
        if(myCommunitys != null && myCommunitys.size()>0){
            int size = myCommunitys.size();
            for (int i = 0 ;i < size;i++){
                ids = ids + myCommunitys.get(i).getId() + ",";
            }
            ids = ids.substring(0,ids.length()-1);
        }
        Log.e(ids,"ids=====>"+ids);
        allCommunityBC.saveOrUpdateVoiceMyArea(ids, handler,UPDATE_VOICE_AREA_CODE);
        int size=myCommunitys.size();
        if(myCommunitys == null || size == 0){
            RightButtonText = "社区";
        }else {
            // The label logic reads the last entry, but for a single community that is the same as
            // the first.
            MyCommunity mc = myCommunitys.get(size-1);
            if (size == 1) {
                mc = myCommunitys.get(0);
                RightButtonText = mc.getShortName();
                if (RightButtonText == null || RightButtonText.length() == 0) {
                    RightButtonText = mc.getName().substring(0, 2);
                }
            } else {
                RightButtonText = "多社区";
            }
        }
        Intent intent = new Intent("com.syrotro.omc.set_right_button_text");
        intent.putExtra("RightButtonText",RightButtonText);
        this.sendBroadcast(intent);
    }

    /**
     * Counts non-voice attachments the same way as `isPass`; the album picker receives this count.
     */
    private int getPictureCount() {
        int count = 0;
        for (FileData fileData : list) {
            if (fileData.getFileType() != (TemplateItemEnum.Base_Number_TWO.getCode())) {
                count++;
            }
        }
        return count;
    }

    private void uploadInit(FeedBack feedBack, FeedBackHandler feedBackHandler, List<File> fileList) {
        // Each submit starts from empty lists, as a submit that failed may have used or cleared them.
        feedBackRefAttachList = new ArrayList<FeedBackRefAttach>();
        tempList = new ArrayList<FileData>();
        tempFilePath = "feedback";
        tempFileList = null;
        // A failed upload in an earlier submit leaves `isSuccess` false, so it is reset here
        // before this attempt.
        isSuccess = true;
        int userId = UserInfo.getUserId();
        User user = (User) DefaultNetConfig.getInstance().getUserObject();
        if (user != null) {
            // The company id is set only for a positive area id.
            if (user.getAreaId().intValue() > 0) {
                feedBackHandler.setCompanyId(user.getAreaId());
            }
        }
        // New feedback always starts with no reply, state 0 and share type 0.
        feedBack.setIsReply(0);
        feedBack.setState(0);
        feedBack.setShareType(0);
        if (templateTypeId != 0) {
            feedBack.setTemplateTypeId(templateTypeId);
        }
        feedBack.setUserId(userId);
        String contentStr = contentEditText.getText().toString().trim();

        String content = StringUtil.replaceStartAndEndEmptyString(contentStr);
        String title = "";
        // The title is the first 20 characters of the content, so 35 characters give a
        // 20-character title and 12 characters give the whole text.
        if (content.length() >= 20) {
            title = content.substring(0, 20);
        } else {
            title = content.substring(0);
        }
        feedBack.setTitle(title);
        feedBack.setContent(content);
        feedBack.setIspublic(isPublic ? 1 : 0);

        feedBack.setIsAnonymous(isAnonymousCheckBox.isChecked() ? 1 : 0);
        feedBack.setAddressInfo(show_my_location.getText().toString().trim());
        String fileName;
        // Voice files are uploaded as they are. Each picture is replaced by a compressed copy and
        // its entry renamed, so later name matching finds the uploaded file. Every file gets one
        // attachment record holding only the user id.
        for (FileData fileData : list) {
            if (fileData.getFileType() == TemplateItemEnum.Base_Number_TWO.getCode()) {
                fileName = fileData.getFileName();
            } else {
                fileName = localCompressionPicture(fileData.getFileName());
                fileData.setFileName(fileName);
            }
            File file = new File(fileName);
            fileList.add(file);
            FeedBackRefAttach feedBackRefAttach = new FeedBackRefAttach();
            feedBackRefAttach.setUserId(userId);
            feedBackRefAttachList.add(feedBackRefAttach);
        }
    }

    /**
     * 本地压缩图片
     *
     * @param fileName
     */
    private String localCompressionPicture(String fileName) {
        // Rescaled with width 480 and quality 100, then written under `omctemp` with a millisecond
        // timestamp name; the result is null if writing throws, and the bitmap is recycled only
        // after a successful write.
        Bitmap bitmap = BitmapUtil.getBitmapCompression(fileName, COMPRESSION_WIDTH, COMPRESSION_QUALITY);
        String tempFileName = "omctemp/" + System.currentTimeMillis() + ".png";
        String resultFileName = null;
        try {
            new FileStorage().writeImageFile(tempFileName, bitmap);
            String sdcardPath = FileStorage.getSDCardDefaultDir();
            resultFileName = sdcardPath + tempFileName;
            bitmap.recycle();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resultFileName;
    }

    /**
     * 没有插入附件信息
     *
     * @param externalPlatformParam
     * @param feedBackHandler
     * @param feedBack
     */
    private void uploadNoFile(ExternalPlatformParam externalPlatformParam, FeedBackHandler feedBackHandler, FeedBack feedBack) {
        // With no attachments the save receives null for the attachment list, temp list and upload
        // path.
        feedBackRefAttachList = null;
        tempList = null;
        tempFilePath = null;
        saveFeedBackAndroid(externalPlatformParam, feedBack, feedBackHandler);
    }

    /**
     * 有附件信息
     *
     * @param externalPlatformParam
     * @param feedBackHandler
     * @param feedBack
     * @param fileList
     */
    private void uploadHasFile(final ExternalPlatformParam externalPlatformParam, final FeedBackHandler feedBackHandler, final FeedBack feedBack, final List<File> fileList) {
        // Uploads on yet another thread; an empty or null result shows a failure toast and no save
        // is made.
        new Thread() {
            @Override
            public void run() {
                // Returns one info object per file with its success flag and server id, which
                // `saveFeedBackAndroid` reads in order.
                tempFileList = TempFileUploadUtil.uploadFile(fileList, tempFilePath, DefaultNetConfig.getInstance());
                if (tempFileList == null || tempFileList.size() <= 0) {
                    CommonUI.showToast(context, "上传附件失败！");
                } else {
                    saveFeedBackAndroid(externalPlatformParam, feedBack, feedBackHandler);
                }
            }
        }.start();
    }

    /**
     * 处理返回的照片数据
     *
     * @param data
     */
    private void processPhoto(Intent data) {
        // Adds album picks only if they fit: with `c` pictures attached and `k` selected, all `k`
        // are added when `c + k` does not exceed the limit, and otherwise none are added. A null
        // intent, from a cancelled pick, adds nothing.
        if (data != null) {
            try {
                int count = 0;
                for (FileData fileData : list) {
                    if (fileData.getFileType() != (TemplateItemEnum.Base_Number_TWO.getCode())) {
                        count++;
                    }
                }
                @SuppressWarnings("unchecked")
                ArrayList<PhotoItem> photoSelectedList = (ArrayList<PhotoItem>) data.getSerializableExtra("photoSelectedList");

                if ((photoSelectedList.size() + count) > TemplateItemEnum.Base_Number_Five.getCode()) {
                    CommonUI.showToast(context, TemplateItemEnum.Base_String_Tip.getTip());
                } else {
                    for (PhotoItem photoItem : photoSelectedList) {
                        processPhotoResult(photoItem);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void processPhotoResult(PhotoItem photoItem) {
        FileData fileData = new FileData();
        fileData.setFileName(photoItem.getPath());
        fileData.setFileType(TemplateItemEnum.Template_Item_ONE.getCode());
        fileData.setPhotoID(photoItem.getPhotoID());
        list.add(fileData);
        // The grid is re-sorted and rebuilt after each added picture.
        refreshFileList();
    }


    /**
     * Returning true claims the touch so that the release event also arrives. When a recording
     * already exists, the press shows the replace dialog instead of recording, but the release
     * still calls `voiceStop`.
     */
    private boolean voiceOnTouch(VoiceUtil voiceUtil, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isVoiceExist()) {
                    voiceDialog();
                } else {
                    voiceStart(voiceUtil);
                }
                break;
            case MotionEvent.ACTION_UP:
                voiceStop(voiceUtil);
                break;
        }
        return true;
    }

    /**
     * 录音停止，关闭一系列资源
     *
     * @param voiceUtil
     */
    private void voiceStop(VoiceUtil voiceUtil) {
        // `VoiceUtil` calls back through `refreshView` so the grid shows the changed list.
        voiceUtil.up(new IVoiceRefresh() {
            @Override
            public void refreshView() {
                refreshFileList();
            }
        });
    }

    /**
     * 开始录音
     *
     * @param voiceUtil
     */
    private void voiceStart(VoiceUtil voiceUtil) {
        voiceUtil.down(new IVoiceRefresh() {
            @Override
            public void refreshView() {
                refreshFileList();
            }
        });
    }

    /**
     * 录音覆盖提示
     */
    private void voiceDialog() {
        // A callback value of 0 deletes the existing recording, so the next press can record a new
        // one; any other value keeps it.
        SimpleDiloag.oKCancelDialog(context,
                getString(R.string.feedback_warm_prompt_tip),
                getString(R.string.feedback_delete_file_exist_tip),
                getString(R.string.feedback_delete_tip),
                getString(R.string.feedback_cancel_tip),
                new SimpleDiloag.DialogSimpleInterface() {
                    @Override
                    public void buttonCallBack(int buttonType) {
                        if (buttonType == 0) {
                            removeVoiceExist();
                        }
                    }
                });
    }

    /**
     * 身份证输入框监听器
     * 保证在第一次输入时，不需要删除原有数据
     */
    private TextWatcher textWatcher = new TextWatcher() {
        // `count` is the number of characters just inserted. Setting the masked text inserts as
        // many characters as the stored number has, so nothing changes. The first user edit
        // inserts a different count, which clears the field so the whole number is retyped. For
        // example, typing one character into `AB**CD` gives 1, which is not 6, so the field is
        // cleared.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (StringUtil.isEmptyString(idCardTemp)) {
                idCardFlag = false;
            } else {
                if (idCardFlag) {
                    if (idCardTemp.length() != count) {
                        idCardFlag = false;
                        idCardEditText.setText("");
                        idCardTemp = "";
                    }
                }
            }
            // Once editing is free, the stored number follows the trimmed field text on every
            // change.
            if (!idCardFlag) {
                idCardTemp = idCardEditText.getText().toString().trim();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 若idCardEditText编辑框获得焦点，改变软键盘模式
     * true  设置软键盘位移
     * flase 设置软键盘不位移
     *
     * @param v
     * @param hasFocus
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Pans the window while the ID card field has focus and resizes it otherwise, so the field
        // stays visible above the soft keyboard.
        if (v.equals(idCardEditText)) {
            if (hasFocus) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            } else {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    private class MySelectedListener implements SelectedListener{
        @Override
        public void selected() {
            // Called by the community dialog after a selection; the button label and `areaId` then
            // follow the last selected community.
            Log.e(tag,"selected=====>");
            //设置右上角社区个数
            setRightBtnText();
        }
    }
}
