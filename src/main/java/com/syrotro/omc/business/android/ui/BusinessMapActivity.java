/*
 * Shows the businesses passed in as JSON on a map. It opens a detail popup on one of them and
 * marks the device's own position. initMapView parses the DATA extra into one OMCOverlayItem per
 * business. It centres the map on the item whose business id equals the ID extra, and initOverlay
 * draws every item with a numbered marker. Tapping a marker reopens the shared popView at that
 * index, and tapping elsewhere removes it. initLocation starts the location client, whose listener
 * writes the first fix into the my-location overlay and the MapUtil statics, then stops the
 * client.
 */
package com.syrotro.omc.business.android.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.syrotro.omc.base.android.bdmap.MapManager;
import com.syrotro.omc.base.android.bdmap.OMCGeneralListener;
import com.syrotro.omc.base.android.util.ViewCommomClick;
import com.syrotro.omc.business.android.R;
import com.syrotro.omc.business.android.bo.OMCOverlayItem;
import com.syrotro.omc.business.android.util.MapUtil;
import com.syrotro.omc.business.android.view.BusinessPopView;
import com.syrotro.omc.business.model.BusinessInfo;
import com.syrotro.smartfast.android.FrameConfig;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.util.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

public class BusinessMapActivity extends AbstractActivity {
	
	//地图点击列表的使用到的数据标识
	public static final String DEFAULTLAT="defaultlat";
	public static final String DEFAULTLON="defaultlon";
	public static final String DATA="data";
	public static final String ID="id";
	
	
	private static int imageHeight=0;
	/**
	 * Negative pixel height of the marker bitmap, used as the popup's y offset so it sits above
	 * the point. It is set in initOverlay before any showPopIndex call.
	 */
	private int iconHeight;
	private BusinessPopView popView;
	
    private LocationClient mLocClient;
    /**
     * A single LocationData reused for every fix: the listener writes into it and hands it back to
     * myLocationOverlay.
     */
    private LocationData locData = null;
    public MyLocationListenner myListener = new MyLocationListenner();
	private MapView mMapView = null;
	private MapController mMapController = null;
	
	private OMCOverlay mOverlay = null;
	
	/**
	 * One item per business in list order, so an index here is the same index used by the overlay,
	 * popView.show and onTap.
	 */
	private List<OMCOverlayItem> mItems = null;
	private locationOverlay myLocationOverlay = null;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.business_map);
		
		// initMapView must run before initLocation, which adds its overlay to mMapView.
		initView();
		
        initMapView();
		
		initLocation();
	}
	
    private void initLocation() {
        mLocClient = new LocationClient(this);
        locData = new LocationData();
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll");     // 设置坐标类型
        // Asks for fixes every 5000 ms, but the listener stops the client after the first non-null
        // fix.
        option.setScanSpan(5000);
        mLocClient.setLocOption(option);
        mLocClient.start();
        
        myLocationOverlay = new locationOverlay(mMapView);
		myLocationOverlay.setData(locData);
		mMapView.getOverlays().add(myLocationOverlay);
		myLocationOverlay.enableCompass();
		// 更新图层数据执行刷新后生效
		mMapView.refresh();
    }
	
	private void initView(){
		ViewCommomClick.setViewFinishActivity(this, findViewById(R.id.leftbutton));
		TextView titleText=(TextView)findViewById(R.id.titletext);
		titleText.setText(R.string.business_map_title);
	}
	
	private void initMapView(){
		// The map manager is initialised with the configured key before the MapView is
		// constructed.
		MapManager.getInstance().getMapManager(getApplicationContext()).init(FrameConfig.bdMapKey,new OMCGeneralListener());
		LinearLayout l=(LinearLayout)findViewById(R.id.body);
		mMapView = new MapView(this);
		mMapView.setClickable(true);
		l.addView(mMapView);
		mMapController = mMapView.getController();
		mMapController.enableClick(true);
		mMapController.setZoom(14);
		mMapView.setBuiltInZoomControls(true);
		
		List<BusinessInfo> tmpList=JSON.parseArray(getIntent().getExtras().getString(DATA),BusinessInfo.class);
		int selectId=0;
		if(tmpList!=null&&tmpList.size()>0){
			mItems = new ArrayList<OMCOverlayItem>(tmpList.size());
			int id=getIntent().getExtras().getInt(ID, 0);
			for(int i=0;i<tmpList.size();i++){
				mItems.add(new OMCOverlayItem(tmpList.get(i)));
				// Each match overwrites selectId, so with duplicate ids the last one wins; with no
				// match, or no ID extra (0), it stays 0. For example, ids [7,3,9] with ID 3 give
				// selectId 1.
				if(tmpList.get(i).getBusinessId().intValue()==id){
					selectId=i;
				}
			}
		}
		popView=new BusinessPopView(this);
		popView.setList(tmpList);
		// The overlay must exist before showPopIndex, which reads mOverlay and iconHeight.
		initOverlay();
		GeoPoint p=new GeoPoint(mItems.get(selectId).getPoint().getLatitudeE6(),mItems.get(selectId).getPoint().getLongitudeE6());
		mMapController.setCenter(p);
		showPopIndex(selectId);
	}
	

	public void initOverlay() {
		// 设置地址点数据
		Drawable icon = getResources().getDrawable(R.drawable.icon_gcoding);
		Bitmap b=BitmapUtil.drawableToBitmap(icon);
		// Flips the sign: a 40 px tall marker gives -40, lifting the popup by the marker's height.
		iconHeight=b.getHeight()*-1;
		mOverlay = new OMCOverlay(icon, mMapView);
		for (int i = 0; i < mItems.size(); i++) {
			// 设置地址点图标
			mItems.get(i).setMarker(MapUtil.getIconResDrawable(getApplicationContext(), i+1));
			mOverlay.addItem(mItems.get(i));
		}
		mMapView.getOverlays().add(mOverlay);
		mMapView.refresh();
	}
	

	
	@Override
	public void onPause() {
		mMapView.onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		mMapView.onResume();
		super.onResume();
	}


	@Override
	protected void onDestroy() {
		// Stopped here as well, since the listener stops the client only once a fix arrives.
		mLocClient.stop();
		mMapView.destroy();
		super.onDestroy();
	}
	
	@Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mMapView.onRestoreInstanceState(savedInstanceState);
    }
	
	/**
	 * Business marker layer; both tap handlers return false after acting.
	 */
	public class OMCOverlay extends ItemizedOverlay<OverlayItem> {

		public OMCOverlay(Drawable defaultMarker, MapView mapView) {
			super(defaultMarker, mapView);
		}
		
		@Override
		public boolean onTap(int i) {
		    showPopIndex(i);
			return false;
		}
		
		@Override
		public boolean onTap(GeoPoint pt, MapView mMapView) {
			mMapView.removeView(popView);
			return false;
		}
	}

	/**
	 * Fills popView for index i and attaches it to the map at the item's point, shifted up by
	 * iconHeight.
	 */
	public void showPopIndex(int i){
		OverlayItem item = mOverlay.getItem(i);
		// 弹出框锚定在图标上方，底部居中对齐
		MapView.LayoutParams layoutParam = new MapView.LayoutParams(
				MapView.LayoutParams.WRAP_CONTENT, 
				MapView.LayoutParams.WRAP_CONTENT, 
				item.getPoint(),
				0, 
				iconHeight,
				81
				);
		popView.show(i);
		mMapView.addView(popView, layoutParam);
	}
	
	/**
	 * Feeds the device position into locData, the my-location overlay and the MapUtil.myLat/myLon
	 * statics.
	 */
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceivePoi(BDLocation poiLocation) {
		}

		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null fix is ignored and leaves the client running for the next one.
			if (location == null)
				return;
			//定位到当前位置
			locData.latitude = location.getLatitude();
			locData.longitude = location.getLongitude();
			MapUtil.myLat = location.getLatitude();
			MapUtil.myLon = location.getLongitude();
			locData.accuracy = location.getRadius();
			locData.direction = location.getDerect();
			myLocationOverlay.setData(locData);
			mMapView.refresh();
			// 一次定位数据后关闭定位服务
			mLocClient.stop();
		}
	}

	/**
	 * 用户自己位置的图层
	 */
	public class locationOverlay extends MyLocationOverlay {

		public locationOverlay(MapView mapView) {
			super(mapView);
		}

		/**
		 * Taps on the user's own position marker are not handled by this layer.
		 */
		@Override
		protected boolean dispatchTap() {
			return false;
		}

	}
	
}
