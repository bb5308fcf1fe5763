/*
 * Shows airport bus routes on a Baidu map, one direction at a time, and lets the user tap stations
 * to see their times and open a route detail screen. On the first resume it asks the traffic BC
 * for all lines; the reply comes back through the handler, is split by direction into two lists,
 * and the to-airport lines are drawn. Drawing fills currentDisplayStationPoint, a map from
 * coordinate to merged station info, and adds one tagged view per entry; station clicks, the
 * nearest-station popup and the detail screen all read back from that map. The user's last known
 * position becomes a map overlay and myLocationPoint, which picks the station for the popup. The
 * switch and locate actions are ignored until the first load has finished.
 */
package com.syrotro.omc.airport.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.MKGeneralListener;
import com.baidu.mapapi.map.Geometry;
import com.baidu.mapapi.map.Graphic;
import com.baidu.mapapi.map.GraphicsOverlay;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PopupClickListener;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.mapapi.map.Symbol;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.syrotro.omc.airport.android.R;
import com.syrotro.omc.airport.android.bc.AirPortTrafficBC;
import com.syrotro.omc.airport.android.bc.IAirPortTrafficBC;
import com.syrotro.omc.airport.android.model.AirPortBusLine;
import com.syrotro.omc.airport.android.model.AirPortBusStation;
import com.syrotro.omc.airport.android.model.LineColor;
import com.syrotro.omc.airport.android.model.StationLayerInfo;
import com.syrotro.omc.airport.android.ui.BusLineActivity;
import com.syrotro.omc.base.android.bdmap.MapManager;
import com.syrotro.omc.base.android.bdmap.OMCGeneralListener;
import com.syrotro.smartfast.android.BaseApplication;
import com.syrotro.smartfast.android.FrameConfig;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.util.ClientExceptionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Random;
import java.util.Set;

public class AirportTrafficsActivity extends AbstractActivity implements OnClickListener {
	
	/**百度地图初始显示级别*/
	private static final int MAP_INIT_ZOOM = 13;

	/**请求获取所有机场公交路线数据请求*/
	private static final int AIRPORT_BUS_LINES_REQUEST=1;

	/**机场去市区路线*/
	private static final String TO_CITY="2";

	/**市区去机场路线*/
	private static final String TO_AIRPORT = "1";
	
	/**挑选路线颜色--随机数使用的种子*/
	private static final int RANDOM_SEED = 5;
	
	/**挑选颜色随机的增量*/
	private static final int RANDOM_INCREMENTAL = 3;
	
	/**地图上显示站点名称字体的大小*/
	private static final int STATION_NAME_FONT_SIZE = 10;
	
	/**地图初始显示的纬度*/
	private final int initLatitude = 22277251;
	
	/**地图初始显示的经度*/
	private final int initLongitude = 113585731;

	/**切换线路按钮*/
	private TextView changeLines;
	
	/**获取用户定位按钮*/
	private ImageView userLocation;


	
	/**返回按钮*/
	private ImageView returnImageView;
	
	/**百度地图*/
	private MapView mMapView;
	
	/**获取所有机场公交路线BC接口*/
	private IAirPortTrafficBC airPortTrafficBC;
	

	/**机场巴士站弹出覆盖物*/
	private PopupOverlay popup;
	/**初始显示机场*/
	private GeoPoint initPoint;
	
	/**map界面各个类使用的上下文对象*/
	private Context context;
	
	/**当前地图上显示的站点*/
	private Map<GeoPoint,StationLayerInfo> currentDisplayStationPoint;
	
	/**机场所有巴士路线对象*/
	private List<AirPortBusLine> airPortBusLineList;
	
	/**市区去机场巴士路线对象*/
	private List<AirPortBusLine> toAirPortBusLines;
	
	/**机场去市区巴士路线对象*/
	private List<AirPortBusLine> toCityBusLines;

	
	/**地图上站点记录 */
	private List<View> stationView;
	
	/**handler*/
	private Handler handler;
	
	/**当前显示的路线类型*/
	private String currentLineType=TO_AIRPORT;
	
	/**
	 * Used by getPopupView to build each popup view from its layout.
	 */
	private LayoutInflater inflater;
	/**
	 * The five colours from initLineColors; getRandomLineColor picks one of them for each polyline
	 * drawn.
	 */
	private List<LineColor> lineColors;
	/**
	 * Seeded with RANDOM_SEED, so every new instance yields the same colour sequence.
	 */
	private Random random;
	/**站点点击事件*/
	private StationClickListener stationClickListener;
	
	/**标记是否是第一次进入本fragment activity*/
	private boolean hasInitMapView=false;
	
	/**所有数据是否获取到*/
	private boolean dataLoadHasFinished=false;
	private boolean mapManagerInitResult=false;
	/**
	 * User position in integer microdegrees, null until a location has been read;
	 * showNearestPointPopuView needs it to pick a station.
	 */
	private GeoPoint myLocationPoint;
	/* (non-Javadoc)
	 * @see android.app.Activity#onPause()
	 */

	@Override
	public void onPause() {
		super.onPause();
		// Hands the pause on to the map view, which onResume resumes again.
		if(mMapView != null){
			mMapView.onPause();
		}
	}
	/* (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mMapView != null){
			// Releases the map view; it is not used after this.
			mMapView.destroy();
		}
	}


	/**
	 * Looks views up by id, so it must run after setContentView; it also creates the collections
	 * and the BC proxy used by the rest of the class.
	 */
	private void initView(){
		context = this;
		inflater = LayoutInflater.from(context);
		// GeoPoint takes integer microdegrees, so these fields are 22.277251 and 113.585731
		// degrees.
		initPoint = new GeoPoint(initLatitude,initLongitude);
		changeLines = (TextView)findViewById(R.id.airport_traffics_change_lines);
		
		changeLines.setText(this.getString(R.string.airport_traffic_linesToCity_text));
		
		userLocation = (ImageView)findViewById(R.id.airport_traffics_user_location);
		
		returnImageView = (ImageView)findViewById(R.id.airport_traffics_return);
		
		stationClickListener = new StationClickListener();
		
		// A fixed seed means the same lines get the same colours, in the same draw order, each
		// time the view is set up.
		random = new Random(RANDOM_SEED);
		lineColors = initLineColors();
		
		mMapView = (MapView)findViewById(R.id.airport_traffics_map);
		
		currentDisplayStationPoint = new HashMap<GeoPoint,StationLayerInfo>();
		
		toAirPortBusLines = new ArrayList<AirPortBusLine>();
		toCityBusLines = new ArrayList<AirPortBusLine>();
		stationView = new ArrayList<View>();
		
		initHandler();
		AccessServerBCProxy proxy = new AccessServerBCProxy(true);
		airPortTrafficBC = (IAirPortTrafficBC)proxy.getProxyInstance(new AirPortTrafficBC());
	}
	
	private void initHandler(){
		// Created on the UI thread during onCreate, so replies are handled there and may touch
		// views directly; only AIRPORT_BUS_LINES_REQUEST is acted on and other codes are ignored.
		handler = new Handler(){

			@Override
			public void handleMessage(Message msg) {
				switch(msg.what){
					case AIRPORT_BUS_LINES_REQUEST:
						disposeBusLinesRequest(msg);
						break;
				}
			}
		};
		
	}
	
	@SuppressWarnings("unchecked")
	private void disposeBusLinesRequest(Message msg){
		// The reply is a map whose resultValue entry holds the line list; a null list counts as
		// failure, and the whole map is passed to the error helper.
		Map<String,Object> result = (Map<String,Object>)msg.obj;
		airPortBusLineList=(List<AirPortBusLine>)result.get("resultValue");
		if(airPortBusLineList!=null){
			Log.i("mylife", "airportBusLineList size---"+airPortBusLineList.size());
			initRoundTripBusLines(airPortBusLineList);
			// Locates the user before the popup step, without moving the camera, so
			// myLocationPoint is set in time; if no location is known, this opens the location
			// settings screen instead.
			makeUserLocation(false);
			drawAirPortBusLine(toAirPortBusLines);
			if(mMapView!=null){
				mMapView.refresh();
			}
			showNearestPointPopuView();
			// Set last: until now the switch and locate actions are skipped, since the direction
			// lists and the station map are still being filled.
			dataLoadHasFinished=true;
		}else{
	    	ClientExceptionUtil.showDataLoadException(context, result);
	    }
		
	}
	
	/**
	 * 初始化去往机场以及市区的路线
	 * @param allBusLines
	 */
	private void initRoundTripBusLines(List<AirPortBusLine> allBusLines){
		// Lines whose type equals TO_AIRPORT go to one list and every other type goes to the
		// to-city list; both lists are appended to, not cleared.
		int len=allBusLines.size();
		for(int i=0;i<len;i++){
			AirPortBusLine busLine=allBusLines.get(i);
			if(busLine.getType().equals(TO_AIRPORT)){
				toAirPortBusLines.add(busLine);
			}else{
				toCityBusLines.add(busLine);
			}
		}
	}
	
	

	private void registerListener(){
		// All three buttons share onClick, which tells them apart by identity.
		changeLines.setOnClickListener(this);
		userLocation.setOnClickListener(this);
		returnImageView.setOnClickListener(this);
	}
	
	/* (non-Javadoc)
	 * @see com.syrotro.smartfast.android.activity.AbstractActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Initialised before setContentView so the map manager is ready when the layout's MapView
		// is inflated.
		MapManager.getInstance().getMapManager(this.getApplicationContext()).init(FrameConfig.bdMapKey, new OMCGeneralListener());
		mapManagerInitResult=true;
		Log.i("mylife","mapManager init result--"+mapManagerInitResult);
		this.setContentView(R.layout.airport_traffics_fragment);
		initView();
		registerListener();
	}
	
	
	

	@Override
	public void onResume() {
		super.onResume();
		// Map setup and the data request run only on the first resume; later resumes only resume
		// the map view.
		if(!hasInitMapView){
			Log.i("mylife","onResume---------");
			if(mMapView != null){
			   mMapView.getController().enableClick(true);
               mMapView.getController().setZoom(MAP_INIT_ZOOM);
               mMapView.getController().animateTo(initPoint);
               // The lines arrive later through the handler; showPopupView does nothing until the
               // popup overlay created just below exists.
               initData();
               hasInitMapView = true;
               initPopup(mMapView);
			}
		}
		// The map resumes each time the screen comes back, as it pauses each time it leaves.
		if(mMapView != null){
			mMapView.onResume();
		}
	}

	private void initPopup(MapView mapView){
		
		// Taps on a shown popup are handled by the listener that showPopupView sets on each popup
		// view.
		popup = new PopupOverlay(mapView,new PopupClickListener() {
			
			@Override
			public void onClickedPopup(int index) {
				
			}
		});
		
	}
	


	/**
	 * 加载机场所有巴士路线对象
	 */
	private void initData(){
		// The result comes back as a Message whose what is AIRPORT_BUS_LINES_REQUEST, which
		// disposeBusLinesRequest handles.
		airPortTrafficBC.getAllAirPortBusLine(handler, AIRPORT_BUS_LINES_REQUEST);
	}
	


	@Override
	public void onClick(View view) {
		if(view.equals(changeLines)){
			// Both map buttons pick the nearest station again afterwards, since switching changes
			// the station set and locating can change myLocationPoint.
			disposeChangeLine();
			showNearestPointPopuView();
		}else if(view.equals(userLocation)){
			disposeUserLocation();
			showNearestPointPopuView();
		}else if(view.equals(returnImageView)){
			// With popup null, any later showPopupView call does nothing while the activity
			// finishes.
			popup=null;
			finish();
		}
		
	}
	
	private void disposeUserLocation(){
		// Passes true so that, if a location is found, the camera moves to it.
		if(dataLoadHasFinished){
			makeUserLocation(true);
			if(mMapView!=null){
				mMapView.refresh();
			}
			Toast.makeText(context,"用户定位", Toast.LENGTH_SHORT).show();
		}
	}
	
	private void disposeChangeLine(){
		if(dataLoadHasFinished){
			if(mMapView!=null){
				// Clearing every overlay also removes the user-location overlay, so
				// makeUserLocation adds it back after the other direction is drawn; station views
				// are map children rather than overlays and are removed one by one.
				mMapView.getOverlays().clear();
			}
			int len=stationView.size();
			for(int i=0;i<len;i++){
				mMapView.removeView(stationView.get(i));
			}
			// Emptied before redrawing, since the station map feeds the station views, popups and
			// nearest-station search for the shown direction only.
			currentDisplayStationPoint.clear();
			changeLineTypeText();
			makeUserLocation(false);
			if(mMapView!=null){
				mMapView.refresh();
			}
		}
	}

	private void changeLineTypeText(){
		// Toggles direction: the button then offers the direction not shown, and the lines of the
		// newly shown direction are drawn.
		if(currentLineType==TO_AIRPORT){
			currentLineType=TO_CITY;
			changeLines.setText(this.getString(R.string.airport_traffic_linesToAirport_text));
			drawAirPortBusLine(toCityBusLines);
			Toast.makeText(context,"当前为市区路线",Toast.LENGTH_SHORT).show();
		}else{
			currentLineType=TO_AIRPORT;
			changeLines.setText(this.getString(R.string.airport_traffic_linesToCity_text));
			drawAirPortBusLine(toAirPortBusLines);
			Toast.makeText(context,"当前为机场路线",Toast.LENGTH_SHORT).show();
		}
		
	}
	
	private void makeUserLocation(boolean isNeedToMyLocation){
		Log.i("mylife","makeUserLocation=========");
		// With a location, a marker overlay is added and myLocationPoint is set; without one, the
		// user is sent to the location settings and myLocationPoint keeps its old value.
		Location location = getUserCurrentLocation(this);
		if(location!=null){
			Log.i("mylife","get user Location---------");
			displayUserCurrentLocation(location,isNeedToMyLocation);
		}else{
			Log.i("mylife","not get User location, 打开设置界面");
			openGpsSettingPage();
		}
	}

	

	private List<LineColor> initLineColors(){
		List<LineColor> lineColors = new ArrayList<LineColor>();
		// Every colour has alpha 255, so each route line is drawn opaque.
		LineColor lineColor1 = new LineColor(149,108,236,255);
		LineColor lineColor2 = new LineColor(129,183,7,255);
		LineColor lineColor3 = new LineColor(77,203,223,255);
		LineColor lineColor4 = new LineColor(249,108,91,255);
		LineColor lineColor5 = new LineColor(27,154,247,255);
		
		lineColors.add(lineColor1);
		lineColors.add(lineColor2);
		lineColors.add(lineColor3);
		lineColors.add(lineColor4);
		lineColors.add(lineColor5);
		return lineColors;
	}
	
	/**
	 * 绘制机场公交线路
	 */
	private void drawAirPortBusLine(List<AirPortBusLine> allLines){
		Log.i("mylife","line num--"+allLines.size());
		// Fills the station map first, because drawBusStationPoint makes one view per map entry;
		// it adds to what the map already holds, so the direction switch clears the map before
		// calling this.
		initLineData(allLines);
		drawBusStationPoint();
		if(mMapView!=null){
			mMapView.refresh();
		}
	}
	
    /**
    * 产生地图上的点
    */
    private void drawBusStationPoint(){
    	// Gets the three marker images that stand for start, end and pass stations.
    	Drawable mark = getResources().getDrawable(R.drawable.airport_traffic_pass_mark);
    	Drawable startMark = getResources().getDrawable(R.drawable.airport_traffic_start_mark);
    	Drawable endMark = getResources().getDrawable(R.drawable.airport_traffic_end_mark);
    	Set<Entry<GeoPoint,StationLayerInfo>> set = currentDisplayStationPoint.entrySet();
    	Log.i("mylife", "set size--"+set.size());
    	 Iterator<Entry<GeoPoint,StationLayerInfo>> iter = set.iterator();
    	 while(iter.hasNext()) {
             Entry<GeoPoint,StationLayerInfo> entry = iter.next();
             StationLayerInfo layerInfo = entry.getValue();
             TextView textView = new TextView(context);
             // The GeoPoint key goes on the view as its tag so StationClickListener can look the
             // station up again.
             textView.setTag(entry.getKey());
             textView.setOnClickListener(stationClickListener);
             // Kept in stationView so disposeChangeLine can remove it from the map.
             stationView.add(textView);
             textView.setTextSize(STATION_NAME_FONT_SIZE);
             textView.setTextColor(Color.BLUE);
             // Types 1 and 2 show only the start or end marker; only type 3 also shows the alias
             // name, and any other type gets neither background nor text.
             if(layerInfo.getStationType()==1) {
             	textView.setBackgroundDrawable(startMark);
             }
             if(layerInfo.getStationType()==2) {
             	textView.setBackgroundDrawable(endMark);
             }
             if(layerInfo.getStationType()==3) {
             	textView.setText(layerInfo.getStationAliasName());
            	textView.setBackgroundDrawable(mark);
             }
            
             // Anchors the view's bottom centre at the station coordinate, so the marker sits just
             // above the point.
             MapView.LayoutParams layoutParams = new MapView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 
                 ViewGroup.LayoutParams.WRAP_CONTENT, entry.getKey(), 
                 Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
             if(mMapView!=null){
            	mMapView.addView(textView, layoutParams);
             }
         }
    	
    }
    
    
    /**
     * 绘制机场巴士路线
     * @param lines
     */
	private void drawBusLine(List<AirPortBusLine> lines){
    	int len=lines.size();
    	for(int i=0;i<len;i++){
     		AirPortBusLine busLine=lines.get(i);
    		String lineId=busLine.getNumId();
    		List<AirPortBusStation> busStations = busLine.getStations();
    		int stationNums=busStations.size();
    		GeoPoint[] points = new GeoPoint[stationNums];
    		for(int currentStationIndex=0;currentStationIndex<stationNums;currentStationIndex++){
		    	AirPortBusStation station = busStations.get(currentStationIndex);
		    	String stationId=station.getId();
		    	String stationName=station.getName();
		    	String stationAliasName=station.getAliases();
		    	GeoPoint point=station.getGeoPoint();
		    	String stationTimes=station.getStationTime();
		    	Log.i("mylife", "stationName--"+stationName+" stationTimes---"+stationTimes);
		    	points[currentStationIndex]=point;
		    	StationLayerInfo stationLayerInfo=createStationLayerInfo(lineId, stationNums, currentStationIndex, stationId, stationName, stationAliasName, point,stationTimes);
		    	currentDisplayStationPoint.put(point, stationLayerInfo);
    		}
    		Graphic lineGraphic = createLineGraphic(points);
			GraphicsOverlay graphicsOverlay = new GraphicsOverlay(mMapView);
			if(mMapView!=null){
				mMapView.getOverlays().add(graphicsOverlay);
			}
			graphicsOverlay.setData(lineGraphic);
    	}
    }
    
    
    /**
     * 初始化线路上所有站点的信息，涉及到有相同站点的处理
     * @param lines
     */
    private void initLineData(List<AirPortBusLine> lines){
    	// Stations whose GeoPoint keys are equal merge into one entry, whose passLineInfo maps
    	// each line id to that line's station id. Example: lines A and B both stop at point P with
    	// station ids a7 and b3; B's visit finds P already present and adds B to b3, giving {A:
    	// a7, B: b3}.
    	int len=lines.size();
    	for(int i=0;i<len;i++){
     		AirPortBusLine busLine=lines.get(i);
    		String lineId=busLine.getNumId();
    		List<AirPortBusStation> busStations = busLine.getStations();
    		int stationNums=busStations.size();
    		for(int currentStationIndex=0;currentStationIndex<stationNums;currentStationIndex++){
		    	AirPortBusStation station = busStations.get(currentStationIndex);
		    	String stationId=station.getId();
		    	String stationName=station.getName();
		    	String stationAliasName=station.getAliases();
		    	GeoPoint point=station.getGeoPoint();
		    	String stationTimes=station.getStationTime();
		    	Log.i("mylife", "stationName--"+stationName+" stationTimes---"+stationTimes);
		    	StationLayerInfo stationLayerInfo=createStationLayerInfo(lineId, stationNums, currentStationIndex, stationId, stationName, stationAliasName,point,stationTimes);
		    	currentDisplayStationPoint.put(point, stationLayerInfo);
    		}
    	}
    }
    
    
    /**
     * 创建线路上站点信息对象
     * @param lineId
     * @param stationNums
     * @param currentStationIndex
     * @param stationId
     * @param stationName
     * @param stationAliasName
     * @param point
     * @param stationTimes
     * @return
     */
    private StationLayerInfo createStationLayerInfo(String lineId,int stationNums,int currentStationIndex,String stationId,String stationName,String stationAliasName,GeoPoint point,String stationTimes){
    	StationLayerInfo stationLayerInfo;
    	 // For a known point, the first line to reach it keeps its name, times and type; later
    	 // lines only add their id, and a line already listed keeps its first station id.
    	 if(currentDisplayStationPoint.containsKey(point)){
	    	 stationLayerInfo = currentDisplayStationPoint.get(point);
	    	 Map<String,String> passLineInfo=stationLayerInfo.getPassLineInfo();
	    	 if(!passLineInfo.containsKey(lineId)){
	    		 passLineInfo.put(lineId, stationId);
	    	 }
    	 }else{
    	 	stationLayerInfo = new StationLayerInfo(stationName, stationAliasName,null);
	    	// Starts passLineInfo with the line that first reaches this point.
	    	stationLayerInfo.addPassLineInfo(lineId,stationId);
	    	stationLayerInfo.setStationTimes(stationTimes);
	    	// 1: 起点站, 2: 终点站
    	 	if(currentStationIndex==0) {
	    		stationLayerInfo.setStationType(1);
	    	}
	    	// Runs after the index 0 check, so in a one-station line index 0 is also stationNums-1
	    	// and that station ends as type 2; stations in between get no type here.
	    	if(currentStationIndex==stationNums-1) {
	    		stationLayerInfo.setStationType(2);
	    	}
    	 }
    	 return stationLayerInfo;
    }
    
	
	/**
	 * 构建一条线对象
	 * @param gPointList
	 * @return
	 */
	private Graphic createLineGraphic(GeoPoint[] gPointList){
		// Builds a polyline through the stations in list order, 5 wide, with a colour from the
		// shared random sequence, so each call uses up one random value.
		Geometry lineGeometry = new Geometry();
		lineGeometry.setPolyLine(gPointList);
		Symbol lineSymbol = new Symbol();
		Symbol.Color color = getLineColor(lineSymbol,lineColors);
		lineSymbol.setLineSymbol(color, 5);
		
		Graphic lineGraphic = new Graphic(lineGeometry,lineSymbol);
		return lineGraphic;
	}
	
	/**
	 * 设置线路颜色
	 * @param lineSymbol
	 * @param lineColors
	 * @return
	 */
	private Symbol.Color getLineColor(Symbol lineSymbol,List<LineColor> lineColors){
		// Symbol.Color is an inner class, so it is created through the lineSymbol instance.
		Symbol.Color lineColor = lineSymbol.new Color();
		LineColor color = getRandomLineColor(lineColors);
		lineColor.red = color.getRed();
		lineColor.green = color.getGreen();
		lineColor.blue = color.getBlue();
		lineColor.alpha = color.getAlpha();
		return lineColor;
	}
	
	/**
	 * 随机提取颜色设置到线路上
	 * @return
	 */
	private LineColor getRandomLineColor(List<LineColor> lineColor){
		int lineColorNum = lineColor.size();
		// Adds RANDOM_INCREMENTAL to a signed random int and maps it to an index by remainder and
		// abs, giving 0 to 4 for five colours. Example: nextInt gives -12, plus 3 is -9, -9 % 5 is
		// -4, abs gives index 4. If nextInt is near Integer.MAX_VALUE the sum wraps negative, but
		// the abs of the remainder still lands in range.
		int randomNum = random.nextInt()+RANDOM_INCREMENTAL;
		int randomIndex = Math.abs(randomNum%lineColorNum);//index--0~4
		Log.i("mylife","randomIndex--"+randomIndex);
		return lineColor.get(randomIndex);
	}
	
	/**
     * 获取用户当前的位置信息
     * @param context
     * @return
     */
    public Location getUserCurrentLocation(Context context){
    	// The network provider comes first; GPS is tried only when network is disabled, not when
    	// network is enabled but has no last fix. The result is null when both are disabled or the
    	// chosen provider has nothing stored.
    	Location location = null;
    	LocationManager locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
    	boolean netWorkProviderIsAvailable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    	if(netWorkProviderIsAvailable){
    		location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    	}else{
    		boolean gpsProviderIsAvailable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER); 
    		if(gpsProviderIsAvailable){
    			location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
    		}
    	}
    	
    	return location;
    }
    
    /**
     * 用户当前位置显示在地图上
     * @param location
     */
    private void displayUserCurrentLocation(Location location,boolean isNeedToMyLocation){
    	// Builds the marker overlay from the location in degrees and appends it to the map's
    	// overlays.
    	MyLocationOverlay myLocationOverlay = new MyLocationOverlay(mMapView);
    	Drawable mark= getResources().getDrawable(R.drawable.icon_geo);
    	myLocationOverlay.setMarker(mark);
    	LocationData locData = new LocationData();
    	locData.latitude = location.getLatitude();
    	locData.longitude = location.getLongitude();
    	locData.direction = 2.0f;
    	myLocationOverlay.setData(locData);
    	List<Overlay> overLaysList=null;
    	if(mMapView!=null){
    		 overLaysList = mMapView.getOverlays();
    	}
    	if(overLaysList!=null){
    		overLaysList.add(myLocationOverlay);
    	}
       	// Converts degrees to the integer microdegrees GeoPoint expects, cutting toward zero:
       	// 22.2772519 becomes 22277251.
       	myLocationPoint=new GeoPoint((int)(locData.latitude* 1E6), (int)(locData.longitude* 1E6));
    	// Only the locate button passes true; the first load and the direction switch leave the
    	// camera where it is.
    	if(isNeedToMyLocation){
    		mMapView.getController().animateTo(myLocationPoint);
    	}
    	
    }
    
    /**
     * 跳转到GPS设置界面
     */
    public void openGpsSettingPage(){
		int requestCode=0;
		// Opens the system screen where location sources are switched on.
		Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		startActivityForResult(intent, requestCode);
    }
    
    /**
     * 显示最近的站点的Popup View
     */
    private void showNearestPointPopuView(){
    	// Needs both a known user position and the station map; without a position it shows the
    	// location-not-found message, and with an empty map no station is found and nothing is
    	// shown.
    	if(myLocationPoint!=null && currentDisplayStationPoint!=null){
    		GeoPoint nearestPoint = getCurrentNearestPoint(myLocationPoint,currentDisplayStationPoint);
    		if(nearestPoint!=null){
    			StationLayerInfo layerInfo = currentDisplayStationPoint.get(nearestPoint);
    			String stationFullName=layerInfo.getStationName();
    			String stationTimes= layerInfo.getStationTimes();
    			showPopupView(nearestPoint, stationFullName, stationTimes);
    		}
    	}else{
    		Toast.makeText(context, R.string.airport_traffics_location_settings_notfound,Toast.LENGTH_SHORT).show();
    	}
    }
    
    private void showPopupView(GeoPoint point,String stationFullName,String stationTimes){
    	// Does nothing before initPopup has run or after the return button has cleared popup; any
    	// popup already shown is hidden before the new one is built.
    	if(popup != null){
			popup.hidePop();
			final View view = getPopupView(stationFullName,stationTimes);
			// The point goes on the view as its tag so the click handler knows which station was
			// tapped.
			view.setTag(point);
			view.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View view) {
					GeoPoint point=(GeoPoint)view.getTag();
					skipAirPortLinesDetailActivity(point);	
				}
			});
			if(view != null && point!=null){
				popup.showPopup(view,point, 60);
			}
		}
    }

   /**
    * 跳往机场巴士详情页面
    * @param geoPoint
    */
    @SuppressWarnings("unchecked")
    private void skipAirPortLinesDetailActivity(GeoPoint geoPoint) {
    	// Passes the shown direction, every loaded line of both directions, and the tapped
    	// station's map from line id to station id; the casts throw ClassCastException unless
    	// those objects are an ArrayList and a HashMap at runtime.
    	StationLayerInfo stationLayerInfo=currentDisplayStationPoint.get(geoPoint);
    	HashMap<String,String> passLineInfo = (HashMap<String, String>)stationLayerInfo.getPassLineInfo();
    	Intent intent = new Intent(context,BusLineActivity.class);
    	ArrayList<AirPortBusLine> list = (ArrayList<AirPortBusLine>)airPortBusLineList;
    	intent.putExtra("type",currentLineType);
    	intent.putExtra("lines",list);
    	intent.putExtra("passLineInfo", passLineInfo);
    	startActivity(intent);
	}
    
    private void dismissPopuView(){
    	popup.hidePop();
    }


	/**
     * 获得Popup view
     * @param title
     * @param stationTimes
     * @return
     */
    private View getPopupView(String title,String stationTimes){
    	// A new view for each popup; the times row is made visible only when times exist, and
    	// otherwise keeps the visibility set in its layout.
    	View view  = inflater.inflate(R.layout.airport_traffic_popup,null);
    	TextView popupTitle = (TextView)view.findViewById(R.id.airport_traffic_popupTitle);
    	TextView popupContent = (TextView)view.findViewById(R.id.airport_traffic_popupStationTimes);
    	popupTitle.setText(title);
    	if(stationTimes!=null){
    		popupContent.setVisibility(View.VISIBLE);
    		popupContent.setText(stationTimes);
    	}
    	return view;
    }
    
    /**
     * 计算当前站点集合中距当前用户位置最近的点
     * @param currentLocationPoint
     * @param stations
     * @return
     */
    private GeoPoint getCurrentNearestPoint(GeoPoint currentLocationPoint,Map<GeoPoint,StationLayerInfo> stations){
    	// Linear scan using DistanceUtil: the first entry sets the minimum, and later entries
    	// replace it only when strictly closer, so with distances 300, 120, 120 the first 120 met
    	// in HashMap order wins. An empty map or a null argument returns null.
    	GeoPoint nearstPoint=null;
		if(currentLocationPoint!=null && stations!=null){
			double nearstDistance=0;
			Set<Entry<GeoPoint,StationLayerInfo>> set = stations.entrySet();
			Iterator<Entry<GeoPoint,StationLayerInfo>> it = set.iterator();
			if(it.hasNext()){
				Entry<GeoPoint,StationLayerInfo> entry = it.next();
				GeoPoint tempPoint=entry.getKey();
				double distance = DistanceUtil.getDistance(currentLocationPoint, tempPoint);
				nearstDistance=distance;
				nearstPoint=tempPoint;
			}
			while(it.hasNext()){
				Entry<GeoPoint,StationLayerInfo> entry = it.next();
				GeoPoint tempPoint=entry.getKey();
				double distance = DistanceUtil.getDistance(currentLocationPoint, tempPoint);
				if(nearstDistance>distance){
					nearstDistance=distance;
					nearstPoint=tempPoint;
				}
				
			}
		}
		return nearstPoint;
    	
    }

	
	private class StationClickListener implements OnClickListener {

		@Override
		public void onClick(View view) {
			// Reads back the GeoPoint tag set in drawBusStationPoint and shows the same popup the
			// nearest-station search would, but for the tapped station.
			GeoPoint geoPoint =(GeoPoint)view.getTag();
			StationLayerInfo stationLayerInfo = currentDisplayStationPoint.get(geoPoint);
			String stationFullName=stationLayerInfo.getStationName();
			String stationTimes = stationLayerInfo.getStationTimes();
			showPopupView(geoPoint, stationFullName, stationTimes);
			
		}

	}

	static class OMCMapManagerListener implements MKGeneralListener{

		@Override
		public void onGetNetworkState(int code) {
			// 2: 网络连接错误, 3: 网络数据错误
			if (code == 2){
				Toast.makeText(BaseApplication.getApplication(), "cuowu", Toast.LENGTH_SHORT).show();
			}else if(code == 3){
                Toast.makeText(BaseApplication.getApplication(), "cuowu1",
                        Toast.LENGTH_SHORT).show();
            }
		}

		@Override
		public void onGetPermissionState(int code) {
			if(code != 0){  
                Toast.makeText(BaseApplication.getApplication(), "cuowu"+code,  
                Toast.LENGTH_LONG).show();

            }else{  
                Toast.makeText(BaseApplication.getApplication(), "true",  
                Toast.LENGTH_LONG).show();
            }
		}
		}

	

}
