/*
 * Sets up process-wide state when the app starts: loads framework settings from a raw resource,
 * points the web-service client at the configured server, optionally installs a crash handler,
 * registers message-poll and push services, maps each operate type to a recent-info handler, sets
 * the default dialog layout, and attaches a location listener. A static reference to the running
 * instance backs getInstance. The nested listener turns network-based location fixes into a
 * broadcast carrying the address. On terminate, polling is cancelled and the shared net config is
 * cleared.
 */
package com.syrotro.omc.androidapp;

import android.content.Intent;
import android.os.Vibrator;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.BDNotifyListener;
import com.baidu.location.LocationClient;
import com.syrotro.omc.OperateTypeEnum;
import com.syrotro.omc.airport.android.util.AirportImpl;
import com.syrotro.omc.androidapp.util.MainImpl;
import com.syrotro.omc.base.android.bc.AreaBC;
import com.syrotro.omc.base.android.bc.IAreaBC;
import com.syrotro.omc.base.android.recentinfo.RecentInfoService;
import com.syrotro.omc.base.android.service.BaseInfoService;
import com.syrotro.omc.base.android.service.OMCPushService;
import com.syrotro.omc.base.android.service.OMCService;
import com.syrotro.omc.business.android.util.BusinessImpl;
import com.syrotro.omc.feedback.android.bc.FeedBackRecentInfoImpl;
import com.syrotro.omc.information.ui.NewsInfoEventSurveyImpl;
import com.syrotro.omc.service.android.util.WorkGuideImpl;
import com.syrotro.omc.survey.android.bc.RecentInfoEventSurveyImpl;
import com.syrotro.omc.survey.android.service.SurveyService;
import com.syrotro.smartfast.android.BaseApplication;
import com.syrotro.smartfast.android.FrameConfig;
import com.syrotro.smartfast.android.control.SimpleDiloag;
import com.syrotro.smartfast.android.exception.CrashHandler;
import com.syrotro.smartfast.android.jpush.MsgHandler;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.remote.WebServiceClient;
import com.syrotro.zhcitizen.android.uitl.LifeCircleImpl;

public class AppApplication extends BaseApplication {
	/**
	 * Assigned at the start of onCreate, so getInstance returns null before the application has
	 * been created.
	 */
	private static AppApplication mInstance = null;
	/**
	 * Built in onCreate and given myListener.
	 */
	public LocationClient mLocationClient = null;
    public MyLocationListenner myListener = new MyLocationListenner();
    public Vibrator mVibrator01;
	@Override  
	public void onCreate()
	{
		super.onCreate();
		mInstance = this;
		// Must run first, because initWebInfo reads FrameConfig.server and initCrashHandler reads
		// FrameConfig.openCrash from the loaded config.
		FrameConfig.initSystemConfig(this.getApplicationContext(), R.raw.config);
		initWebInfo();
		initCrashHandler();
		initService();
		initEventImpl();
		initDefaultLayout();
		mLocationClient = new LocationClient(this); 
        
        //注册监听函数
        mLocationClient.registerLocationListener( myListener ); 
	}
	
	/**
	 * 初始化个性化的错误处理类
	 */
	private void initCrashHandler(){
		// The crash handler is installed only when the config enables it, and it only prints the
		// stack trace of the uncaught exception.
		if (FrameConfig.openCrash) {
			CrashHandler.getInstance().init(getApplicationContext(),new CrashHandler.ICrashHandle() {				
				@Override
				public void handleException(Thread thread, Throwable ex) {
					ex.printStackTrace();					
				}
			});
		}
	}
	
	@Override  
	public void onLowMemory()
	{
		super.onLowMemory();
	}
	
	@Override  
	public void onTerminate()
	{
		super.onTerminate();
		// Stops the poll task registered in initService before the shared net config is cleared.
		MsgHandler.getInstance().cancelBasePoll();
		DefaultNetConfig.getInstance().clearData();
	}
	
	/**
	 * Puts the server URL and session id on the DefaultNetConfig singleton, then hands that same
	 * object to WebServiceClient so remote calls use these settings.
	 */
	private void initWebInfo(){
		DefaultNetConfig.getInstance().setServerUrl(FrameConfig.server);
		DefaultNetConfig.getInstance().setSessionId("1");
		WebServiceClient.setNetConfig(DefaultNetConfig.getInstance());
	}
	
	private void initService(){
		// Service items are added before the poll task is registered. The id returned by
		// registerMsgPollTask is kept in OMCService.uuid, and the push handler is registered only
		// after MsgHandler has its context.
		OMCService.addItem(new BaseInfoService());
		OMCService.addItem(new SurveyService());
		OMCService om = new OMCService();
		OMCService.uuid = MsgHandler.getInstance().registerMsgPollTask(om);
		MsgHandler.getInstance().initContext(this.getApplicationContext());
		MsgHandler.getInstance().registerMsgPushHandlerEvent(new OMCPushService());
	}
	
	private void initEventImpl(){
		// Each operate type gets exactly one handler; RecentInfoService dispatches recent-info
		// events by these keys.
		RecentInfoService.getInService().register(OperateTypeEnum.survey, new RecentInfoEventSurveyImpl());
		RecentInfoService.getInService().register(OperateTypeEnum.feedBack, new FeedBackRecentInfoImpl());
		RecentInfoService.getInService().register(OperateTypeEnum.message, new NewsInfoEventSurveyImpl());
		RecentInfoService.getInService().register(OperateTypeEnum.BusinessSearch, new BusinessImpl());
		RecentInfoService.getInService().register(OperateTypeEnum.mainActivity, new MainImpl());
		RecentInfoService.getInService().register(OperateTypeEnum.Airport, new AirportImpl());
		RecentInfoService.getInService().register(OperateTypeEnum.LifeCircle, new LifeCircleImpl());
		RecentInfoService.getInService().register(OperateTypeEnum.WorkGuide, new WorkGuideImpl());
	}
	
	public static AppApplication getInstance(){
		return mInstance;
	} 
	
	/**
	 * 缓存部分web数据，使用代理模式
	 */
	@SuppressWarnings("unused")
	private void initNetDataCache(){
		AccessServerBCProxy pb = new AccessServerBCProxy(true);
		IAreaBC answerBC = (IAreaBC)pb.getProxyInstance(new AreaBC());
		answerBC.getCommunityList(null, 0);
	}
   
	private void initDefaultLayout(){
		// Makes custom_dialog, with its title, body, OK and cancel view ids, the default layout
		// for every SimpleDiloag.
		SimpleDiloag.setBaseLayout(R.layout.custom_dialog, R.id.dialog_title, R.id.dialog_body, R.id.dialog_ok, R.id.dialog_cancel);
	}
	
	/**
     * 连续定位
     *
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Only network-type fixes are forwarded; a null location or any other fix type is
            // ignored.
            if (location != null && location.getLocType() == BDLocation.TypeNetWorkLocation){
            	String address = location.getAddrStr(); 
            	sendBroadcastMessage(address);
            }
        }

        @Override
        public void onReceivePoi(BDLocation poiLocation) {
            if (poiLocation == null){
                return ;
            }
            
            // POI results pass the same network-type filter and also drop a null address.
            if (poiLocation.getLocType() == BDLocation.TypeNetWorkLocation){
               String address = poiLocation.getAddrStr();  
            	if(address != null){
             	   sendBroadcastMessage(address);
               }
            } 
        }
        
        /**
         * The broadcast carries the address in the "address" extra and is sent only when the
         * address is non-null, so a network fix with no address never triggers it.
         */
        private void sendBroadcastMessage(String address){
        	Intent intent = new Intent();
    		intent.setAction("LocationActivity_get_address_suess");
    		intent.putExtra("address",address);
    		if(address != null){
    		   AppApplication.getApplication().sendBroadcast(intent);	
    		}
        }        
    }

    /**
     * Vibrates for 3000 milliseconds through mVibrator01 each time the location client reports a
     * notify event.
     */
    public class NotifyLister extends BDNotifyListener{
		@Override
		public void onNotify(BDLocation mlocation, float distance) {
			mVibrator01.vibrate(3000);
		}
	}

   
}
