/*
 * Shows and edits the logged-in user's settings: data sync, message push, the do-not-disturb
 * switch and its time window, and local location, vibrate and voice preferences, plus upgrade
 * checking and links to other screens. Local toggles and picked times are written to preferences
 * through ConstantUtil as soon as they change. Sync, push and disturb values live on the User
 * object held by DefaultNetConfig. Leaving through the back button or back key calls back(), which
 * uses checkForm() to compare the widgets with that User; on a difference, submit() saves the old
 * fields, writes the new ones and sends them to the server, and handlerCallback either persists
 * the user and closes or puts the old fields back.
 */
package com.syrotro.omc.base.android.view.activity.user;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.syrotro.omc.base.android.R;
import com.syrotro.omc.base.android.bc.IUserBC;
import com.syrotro.omc.base.android.bc.UserBC;
import com.syrotro.omc.base.android.bc.UserBCImpl;
import com.syrotro.omc.base.android.util.SystemUpgradeUtil;
import com.syrotro.omc.base.android.util.UserInfo;
import com.syrotro.omc.base.model.SmsOperateType;
import com.syrotro.omc.base.model.User;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.util.CommonUI;
import com.syrotro.smartfast.android.util.ConstantUtil;
import com.syrotro.smartfast.android.util.DateUtil;
import com.syrotro.smartfast.android.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

/**
 * 用户设置 Acitivty
 */
public class UserSettingActivity extends AbstractActivity implements View.OnClickListener {
    /**
     * Used when disturb was never set, or when reminders are switched on and the user has no
     * stored times; the HH:mm form matters because selectedTime reads the hour and minute by fixed
     * positions.
     */
    private static final String BEGIN_TIME_DEFAULT = "22:00";    //免打扰开始时间
    private static final String END_TIME_DEFAULT = "08:00";        //免打扰结束时间
    /**
     * Passed to updateUser with handlerCallback; the handler itself does not check it.
     */
    private static final int SUBMIT_CODE = 1001;
    /**
     * 定义控件
     */
    CheckBox synchrodataCheckBox, sendCheckBox, receiveRemindCheckBox, vibrateRemindCheckBox, voiceRemindCheckBox, locationCheckBox;
    RelativeLayout beginTimeRelativeLayout, endTimeRelativeLayout, upgradeRelativeLayout, updatePasswordRelativeLayout, updateEmailRelativeLayout;
    LinearLayout receiveRemindTimeLinearLayout, updateMobileRelativeLayout, pushMessageRemindLinearLayout;
    TextView beginTimeTextView, endTimeTextView, upgradeTextView;
    SystemUpgradeUtil systemUpgradeUtil;
    int downUpPressCount;
    /**
     * The user's disturb value when the screen opened (null when never set); checkForm compares
     * the current switch against it, and null alone counts as a change.
     */
    Integer disturbDefault = null;

    IUserBC userBC;    //用户业务处理类
    User userNew;    //用户实体类
    /**
     * Field values from before submit() overwrote them on userNew; restoreUser writes them back
     * when the server call fails, so the held user keeps its last saved settings.
     */
    private Integer oldIsUpdateData, oldAcceptMsg, oldDisturb;
    private Date oldBeginTime, oldEndTime;
    private ProgressDialog progressDialog;
    private View aboutArea;
    private View declaredArea;
    private Context mContext;

    /**
     * The about and declaration rows are found here, apart from the others, and must exist before
     * registerListener dereferences them.
     */
    private void initView(){
        aboutArea = findViewById(R.id.user_setting_about_area);
        declaredArea = findViewById(R.id.user_setting_declare_area);
    }

    /**
     * The activity itself is the listener; onClick tells the two views apart by identity.
     */
    private void registerListener(){
        aboutArea.setOnClickListener(this);
        declaredArea.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = this;

        // Must come before setContentView, since Android rejects window feature requests once
        // content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.user_setting);
        TextView title = (TextView) this.findViewById(R.id.titletext);
       title.setText("设置");
        // Kept final so the receive-remind listener can read its stored times later; with no user
        // the screen closes before any view or listener is set up.
        final User user = (User) DefaultNetConfig.getInstance().getUserObject();
        if (user == null) {
            CommonUI.showToast(this, "请先登录");
            this.finish();
            return;
        }
        disturbDefault = user.getDisturb();    //记录是否免打扰，0：关闭，1：开启
        /**
         * 找到控件
         */
        locationCheckBox = (CheckBox) this.findViewById(R.id.location_check_box);
        beginTimeRelativeLayout = (RelativeLayout) this.findViewById(R.id.begin_time_relative_layout);
        endTimeRelativeLayout = (RelativeLayout) this.findViewById(R.id.end_time_relative_layout);
        beginTimeTextView = (TextView) this.findViewById(R.id.begin_time);
        endTimeTextView = (TextView) this.findViewById(R.id.end_time);
        vibrateRemindCheckBox = (CheckBox) this.findViewById(R.id.vibrate_remind_check_box);
        voiceRemindCheckBox = (CheckBox) this.findViewById(R.id.voice_remind_check_box);
        synchrodataCheckBox = (CheckBox) this.findViewById(R.id.synchrodata);
        upgradeRelativeLayout = (RelativeLayout) this.findViewById(R.id.upgrade_relative_layout);
        upgradeTextView = (TextView) this.findViewById(R.id.upgrade);
        receiveRemindCheckBox = (CheckBox) this.findViewById(R.id.receive_remind_check_box);
        receiveRemindTimeLinearLayout = (LinearLayout) this.findViewById(R.id.receive_remind_time);
        pushMessageRemindLinearLayout = (LinearLayout) this.findViewById(R.id.push_message_remind);
        sendCheckBox = (CheckBox) this.findViewById(R.id.send);
        updatePasswordRelativeLayout = (RelativeLayout) this.findViewById(R.id.update_password);
        updateMobileRelativeLayout = (LinearLayout) this.findViewById(R.id.update_mobile);
        updateEmailRelativeLayout = (RelativeLayout) this.findViewById(R.id.update_email);
        // Hidden in every case, and its click handler below does nothing.
        updateEmailRelativeLayout.setVisibility(View.GONE);
        //如果用户未登录的时候，将没有必要显示的选项隐藏起来
        if (StringUtil.isEmptyString(DefaultNetConfig.getInstance().getUserId())) {
            updatePasswordRelativeLayout.setVisibility(View.GONE);    //修改密码
            updateMobileRelativeLayout.setVisibility(View.GONE);    //修改"绑定手机"
            updateEmailRelativeLayout.setVisibility(View.GONE);        //修改"绑定邮箱"
        } else {
            TextView phone = (TextView) findViewById(R.id.phone);
            phone.setText(UserInfo.getUser().getLoginName());
        }
        //实例化系统升级Util
        this.systemUpgradeUtil = new SystemUpgradeUtil(this);
        // The label is built from the version code reported by SystemUpgradeUtil.
        upgradeTextView.setText("当前版本：V" + this.systemUpgradeUtil.getAppVersionCode(this));

        //从配置表初始化设置项
        this.init();

        //返回按钮：提交修改后返回
        Button backButton = (Button) this.findViewById(R.id.leftbutton);
        // Routes through back(), the same path as the hardware back key, so changed settings are
        // submitted before the screen closes.
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UserSettingActivity.this.back();
            }
        });
        /**事件监听**/
        beginTimeRelativeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Flag 1 marks the begin field and 2 the end field; selectedTime uses it to choose
                // the preference key.
                UserSettingActivity.this.selectedTime(beginTimeTextView, 1);
            }
        });

        endTimeRelativeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UserSettingActivity.this.selectedTime(endTimeTextView, 2);
            }
        });

        // init() already ran before these listeners were attached, so its setChecked calls write
        // nothing back to preferences; from here on each toggle is stored at once and is not part
        // of submit().
        locationCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //存储其配置数据
                ConstantUtil.writeBoolean("shared_preferences_location", isChecked);
            }
        });

        voiceRemindCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 存储其配置数据
                ConstantUtil.writeBoolean("shared_preferences_voice", isChecked);
            }
        });
        vibrateRemindCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 存储其配置数据
                ConstantUtil.writeBoolean("shared_preferences_vibrate", isChecked);
            }
        });

        receiveRemindCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Switching off only hides the time rows and leaves their text; submit() still
                // sends null times whenever the box is unchecked.
                ConstantUtil.writeBoolean("shared_preferences_receive_remind", isChecked);
                if (isChecked == false) {
                    UserSettingActivity.this.receiveRemindTimeLinearLayout.setVisibility(View.GONE);
                } else {
                    UserSettingActivity.this.receiveRemindTimeLinearLayout.setVisibility(View.VISIBLE);
                    //如果免打扰时间为空时
                    if (user.getBeginTime() == null && user.getEndTime() == null) {
                        //默认免打扰时间为22:00：00-08:00：00
                        beginTimeTextView.setText(BEGIN_TIME_DEFAULT);
                        endTimeTextView.setText(END_TIME_DEFAULT);
                    }
                }
            }
        });

        upgradeRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Starts the upgrade check with the argument true.
                UserSettingActivity.this.systemUpgradeUtil.checkSystemUpgrade(true);
            }
        });
        updatePasswordRelativeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(UserSettingActivity.this, UpdatePassword.class);
                UserSettingActivity.this.startActivity(intent);
            }
        });

        updateMobileRelativeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                // Sends the modifyBindingPhone code as the "type" extra to RegisterGuidePhone.
                it.putExtra("type", SmsOperateType.modifyBindingPhone.getCode());
                it.setClass(mContext, RegisterGuidePhone.class);
                startActivity(it);
            }
        });

        updateEmailRelativeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        // Run last, after all other listeners are attached.
        initView();
        registerListener();
    }

    /**
     * 从配置表初始化设置项
     */
    private void init() {
        // Missing sync and push values become 0, so their boxes start unchecked; stored times are
        // formatted as full date-times, from which only the HH:mm part is shown.
        User user = (User) DefaultNetConfig.getInstance().getUserObject();
        //自动同步数据：0：不同步，1：同步
        Integer isUpdateData = user.getIsUpdateData() == null ? 0 : user.getIsUpdateData();
        //消息推送：
        Integer acceptMsg = user.getAcceptMsg() == null ? 0 : user.getAcceptMsg();
        //接收提醒开始时间
        String beginTime = user.getBeginTime() == null ? null : DateUtil.format(user.getBeginTime(), "yyyy-MM-dd HH:mm:ss");
        //接收提醒结束时间
        String endTime = user.getEndTime() == null ? null : DateUtil.format(user.getEndTime(), "yyyy-MM-dd HH:mm:ss");
        //是否免打扰
        Integer disturb = user.getDisturb();
        synchrodataCheckBox.setChecked(isUpdateData == 1);
        sendCheckBox.setChecked(acceptMsg == 1);
        // Three cases: null shows the 22:00 to 08:00 defaults with reminders on; 0 hides and
        // clears the times; 1 shows the stored times, or empty text where one is missing. Any
        // other value leaves the widgets as the layout set them.
        if (disturb == null) {
            //免打扰时间为空时
            receiveRemindCheckBox.setChecked(true);    //默认接收提醒
            receiveRemindTimeLinearLayout.setVisibility(View.VISIBLE);    //显示设置免打扰选项
            beginTimeTextView.setText(BEGIN_TIME_DEFAULT);    //默认免打扰时间为22:00：00-08:00：00
            endTimeTextView.setText(END_TIME_DEFAULT);
        } else if (disturb == 0) {
            receiveRemindCheckBox.setChecked(false);
            receiveRemindTimeLinearLayout.setVisibility(View.GONE);
            beginTimeTextView.setText("");
            endTimeTextView.setText("");
        } else if (disturb == 1) {
            receiveRemindCheckBox.setChecked(true);
            receiveRemindTimeLinearLayout.setVisibility(View.VISIBLE);
            // Characters 11 to 15 of a "yyyy-MM-dd HH:mm:ss" string are the hour and minute, so a
            // time part of 07:30:00 displays as "07:30".
            beginTimeTextView.setText(beginTime == null ? "" : beginTime.substring(11, 16));
            endTimeTextView.setText(endTime == null ? "" : endTime.substring(11, 16));
        }
        // Each preference defaults to true when it was never written.
        locationCheckBox.setChecked(ConstantUtil.getBoolean("shared_preferences_location", true));
        vibrateRemindCheckBox.setChecked(ConstantUtil.getBoolean("shared_preferences_vibrate", true));
        voiceRemindCheckBox.setChecked(ConstantUtil.getBoolean("shared_preferences_voice", true));
        // Only a null id hides the password row here, while onCreate also hid it for an empty id.
        if (DefaultNetConfig.getInstance().getUserId() == null) {
            //未登录界面不显示修改密码
            updatePasswordRelativeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 手机键盘事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and sent to back(); returning true keeps the default handling from
        // closing the screen before the submit finishes. Other keys go to the superclass.
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {    //点击返回键

            this.back();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * Opens a 24-hour time picker seeded from the field's current text, or from the current time
     * when the field is empty, and writes the chosen time to the field and to preferences.
     */
    private void selectedTime(final TextView timeTextView, final int timeFlag) {
        Calendar calendar = Calendar.getInstance();
        TimePickerDialog.OnTimeSetListener listener = new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker view, int hourOfDay,
                                  int minute) {
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");    //定义日期和时间的显示格式
                // The raw join has no padding, for example 8 and 5 give "8:5"; parsing and
                // formatting with HH:mm turns it into "08:05". On a parse failure the trace is
                // printed and the raw string is kept.
                String showTime = hourOfDay + ":" + minute;
                try {
                    showTime = sdf.format(sdf.parse(showTime));    //字符串格式化为"HH:mm"样式
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                timeTextView.setText(showTime);
                String beginTime = beginTimeTextView.getText().toString();
                String endTime = endTimeTextView.getText().toString();
                // Whichever branch runs, flag 1 writes the begin key and flag 2 the end key; the
                // server copy changes only in submit().
                if (StringUtil.isNullOrEmpty(beginTime) || StringUtil.isNullOrEmpty(endTime)) {
                    //存储接收提醒中免打扰时间
                    if (1 == timeFlag) {
                        ConstantUtil.writeString("shared_preferences_begin_time", showTime);
                    } else if (2 == timeFlag) {
                        ConstantUtil.writeString("shared_preferences_end_time", showTime);
                    }
                } else {
                    //存储接收提醒中免打扰时间
                    if (1 == timeFlag) {
                        ConstantUtil.writeString("shared_preferences_begin_time", showTime);
                    } else if (2 == timeFlag) {
                        ConstantUtil.writeString("shared_preferences_end_time", showTime);
                    }
                }
            }
        };
        String time = timeTextView.getText().toString();
        // Hour and minute are read from fixed positions 0-1 and 3-4, which holds for the two-digit
        // HH:mm text this screen writes.
        if (!StringUtil.isNullOrEmpty(time)) {
            //从字符串截取小时
            String hour = time.substring(0, 2);
            //从字符串截取分钟
            String minute = time.substring(3, 5);
            Dialog dialog = new TimePickerDialog(this, listener,
                    Integer.valueOf(hour), Integer.valueOf(minute), true);
            dialog.show();
        } else {
            Dialog dialog = new TimePickerDialog(this, listener,
                    calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
            dialog.show();
        }
    }

    /**
     * When something changed, a progress dialog stays up until handlerCallback dismisses it, and
     * the screen closes only after a successful save; otherwise it closes right away.
     */
    private void back() {
        //如果在填写内容的时候没有修改任何信息，则直接回到上一页
        if (this.checkForm()) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(UserSettingActivity.this.getResources().getString(R.string.base_please_wait_hint));
            progressDialog.show();
            this.submit();
        } else {
            this.finish();
        }
    }

    /**
     * Returns true at the first difference, checked in order: sync, push, a disturb value that was
     * never set, the switch against its value at creation, then either time as HH:mm. disturbOld
     * actually holds the current switch state. Example: stored times 22:00 and 08:00 with 23:00
     * picked as begin gives "23:00" against "22:00", so it returns true.
     */
    private boolean checkForm() {
        boolean flag = false;
        User user = (User) DefaultNetConfig.getInstance().getUserObject();
        //自动同步数据：0：不同步，1：同步
        Integer isUpdateData = user.getIsUpdateData() == null ? 0 : user.getIsUpdateData();
        //消息推送：是否接收消息提示，0：不接收
        Integer acceptMsg = user.getAcceptMsg() == null ? 0 : user.getAcceptMsg();

        //接收提醒开始时间
        String beginTimeOld = user.getBeginTime() == null ? "" : DateUtil.format(user.getBeginTime(), "yyyy-MM-dd HH:mm:ss");
        //接收提醒结束时间
        String endTimeOld = user.getEndTime() == null ? "" : DateUtil.format(user.getEndTime(), "yyyy-MM-dd HH:mm:ss");
        boolean synchrodataOld, sendOld;
        int disturbOld;
        synchrodataOld = (isUpdateData == 1 ? true : false);
        sendOld = (acceptMsg == 1 ? true : false);
        //当前免打扰开关状态
        disturbOld = (receiveRemindCheckBox.isChecked() ? 1 : 0);

        // An empty string means no stored time and is compared as is; with the switch off both
        // sides are usually empty and match.
        if (!TextUtils.isEmpty(beginTimeOld)) {
            beginTimeOld = beginTimeOld.substring(11, 16);    //获取所需时间"HH:mm"
        }
        if (!TextUtils.isEmpty(endTimeOld)) {
            endTimeOld = endTimeOld.substring(11, 16);
        }

        boolean synchrodataNew, sendNew;
        synchrodataNew = synchrodataCheckBox.isChecked();
        sendNew = sendCheckBox.isChecked();
        String beginTimeNew = beginTimeTextView.getText().toString().trim();
        String endTimeNew = endTimeTextView.getText().toString().trim();
        if (synchrodataNew != synchrodataOld) {
            flag = true;
        } else if (sendNew != sendOld) {
            flag = true;
        } else if (disturbDefault == null) {    //之前未设置免打扰
            flag = true;
        } else if (disturbOld != disturbDefault) {    //更改了免打扰开关
            flag = true;
        } else if (!beginTimeNew.equals(beginTimeOld) || !endTimeNew.equals(endTimeOld)) {    //更改免打扰时间
            flag = true;
        }
        return flag;
    }

    /**
     * 数据提交，用于进行数据提交处理
     */
    private void submit() {
        //实例化业务处理类
        AccessServerBCProxy accessServerBCProxy = new AccessServerBCProxy(true);
        // The proxy wraps UserBCImpl; updateUser gets handlerCallback and SUBMIT_CODE, and its
        // result arrives later as a Message in that handler.
        this.userBC = (IUserBC) accessServerBCProxy.getProxyInstance(new UserBCImpl());
        //获取用户实体类实例
        userNew = (User) DefaultNetConfig.getInstance().getUserObject();
        // Saved before any setter runs, so restoreUser can undo all five fields.
        oldIsUpdateData = userNew.getIsUpdateData();
        oldAcceptMsg = userNew.getAcceptMsg();
        oldDisturb = userNew.getDisturb();
        oldBeginTime = userNew.getBeginTime();
        oldEndTime = userNew.getEndTime();
        //设置实体类属性
        userNew.setIsUpdateData(synchrodataCheckBox.isChecked() == true ? 1 : 0);
        userNew.setAcceptMsg(sendCheckBox.isChecked() == true ? 1 : 0);
        userNew.setDisturb(receiveRemindCheckBox.isChecked() ? 1 : 0);
        String beginTime = beginTimeTextView.getText().toString().trim();
        String endTime = endTimeTextView.getText().toString().trim();
        // Switch off clears both times; switch on with an empty time leaves the stored times
        // unchanged; otherwise each HH:mm gets the formatted current date in front and ":00"
        // after, so "23:00" becomes that date plus " 23:00:00". Only the time of day is read back
        // later.
        if (!receiveRemindCheckBox.isChecked()) {
            userNew.setBeginTime(null);
            userNew.setEndTime(null);
        } else if (TextUtils.isEmpty(beginTime) || TextUtils.isEmpty(endTime)) {    //"开始时间"或"结束时间"为空时

        } else {
            String result = DateUtil.format(new Date());
            beginTime = result + " " + beginTime + ":00";    //将"开始时间"拼接成"yyyy-MM-dd HH:mm:ss"格式
            endTime = result + " " + endTime + ":00";    //将"结束时间"拼接成"yyyy-MM-dd HH:mm:ss"格式
            userNew.setBeginTime(DateUtil.parse(beginTime, "yyyy-MM-dd HH:mm:ss"));    //转换成日期格式
            userNew.setEndTime(DateUtil.parse(endTime, "yyyy-MM-dd HH:mm:ss"));
        }
        //提交到服务端
        userBC.updateUser(userNew, handlerCallback, SUBMIT_CODE);
    }

    /**
     * Depends on fields set by submit(), so it is only meaningful after a submit has run.
     */
    private void restoreUser() {
        userNew.setIsUpdateData(oldIsUpdateData);
        userNew.setAcceptMsg(oldAcceptMsg);
        userNew.setDisturb(oldDisturb);
        userNew.setBeginTime(oldBeginTime);
        userNew.setEndTime(oldEndTime);
    }

    /**
     * 进行异步线程处理的回调处理
     */
    private final Handler handlerCallback = new Handler() {
        // The no-argument Handler is created with the activity, so messages are handled on the
        // main thread where the dialog and views can be touched. msg.obj must be a Map; a non-null
        // "resultValue" counts as success and the user is stored both in DefaultNetConfig and
        // through UserBC.saveUser before the screen closes. A missing value restores the old
        // fields and leaves the screen open without a message, so leaving again retries the
        // submit.
        @Override
        public void handleMessage(Message msg) {
            progressDialog.dismiss();
            //获取处理结果
            @SuppressWarnings("unchecked")
            Map<String, Object> result = (Map<String, Object>) msg.obj;
            if (result.get("resultValue") != null) {
                //获取结果字符串
                String resultStr = (String) result.get("resultValue");
                if (resultStr == null || !(resultStr instanceof String)) {    //返回值非法
                    restoreUser();
                    CommonUI.showToast(UserSettingActivity.this, "操作失败");
                } else {
                    //保存用户信息
                    DefaultNetConfig.getInstance()
                            .setUserObject(userNew);
                    UserBC.saveUser(userNew);
                    //显示操作成功提示
                    CommonUI.showToast(UserSettingActivity.this, "操作成功");
                    //关闭当前页面
                    UserSettingActivity.this.finish();
                }
            } else {
                restoreUser();
            }
        }
    };


    @Override
    public void onClick(View v) {
        // Two separate checks, each opening its own screen for the matching row.
        if (v.equals(aboutArea)){
            skipToActivity(mContext,SettingAboutActivity.class);
        }
        if(v.equals(declaredArea)){
            skipToActivity(mContext,ClainActivity.class);
        }
    }

    /**
     * Starts cls with a plain Intent built from mContext and no extras; the context argument is
     * not used.
     */
    private void skipToActivity(Context context, Class<?> cls){
        Intent it = new Intent(mContext, cls);
        startActivity(it);
    }
}
