/*
 * Lets the user search flights either departing from or arriving at 珠海, using two swipeable pages
 * that each hold a destination row, a flight-number field, a date field and a query button.
 * Tapping a title switches pages. Each page change slides the cursor image under the titles and
 * swaps the title colours. The destination rows open QuickSearchActivity for a result, and
 * onActivityResult copies its "toCity" extra into the matching page. Both date fields share one
 * picker listener, and dateFlag steers it to the right field. A valid form is sent to
 * FlightQueryResultActivity.
 */
package com.syrotro.omc.airport.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrotro.omc.airport.android.R;
import com.syrotro.omc.airport.android.util.DisplayUtil;
import com.syrotro.smartfast.android.control.SFDatePickerDialog;
import com.syrotro.smartfast.android.util.CommonUI;
import com.syrotro.smartfast.android.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FlightQueryActivity extends Activity implements View.OnClickListener {
			
	private ImageView cursor;//动画图片  
   /**
    * Left margin that centres the cursor within half the screen width; set in initCursorImageView
    * and also part of the slide step.
    */
   private int offset = 0;//动画图片偏移量  
   /**
    * Index of the page shown, 0 for departure and 1 for arrival; onPageSelected animates away from
    * it before overwriting it, and changeTitle reads it.
    */
   private int currIndex = 0;//当前页卡编号  
   private int bitmapWidth;//动画图片宽度  
   private ViewPager pagerView;
   private List<View> tabViewLists;
   private TextView destination1TextView;
   private EditText flightNumber1EditText;
   private TextView date1TextView;
   private RelativeLayout relativeLayout1;
   private Button query1Button;
   private TextView destination2TextView;
   private EditText flightNumber2EditText;
   private TextView date2TextView;
   private RelativeLayout relativeLayout2;
   private Button query2Button;
   private Button leftButton;
   
   /**
    * Tells the shared date listener which field to fill: 1 for departure, 2 for arrival; while
    * still -1 a picked date is written nowhere.
    */
   private int dateFlag = -1;
   
   private TextView title1TextView;
   private TextView title2TextView;
   
   /**
    * Request codes that let onActivityResult tell which page's destination a QuickSearchActivity
    * result belongs to.
    */
   private static final int REQUEST_CODE_START = 1;
   private static final int REQUEST_CODE_END = 2;
   public static final int RESULT_CODE_BASE = 1;
   
   private static final String INTENT_FLIGHT_ORIENTATION_KEY = "flight_orientation";

	
	@Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.airport_flight_query_main);
        TextView titleTextView = (TextView)findViewById(R.id.titletext);
        titleTextView.setText(getString(R.string.flight_query_title_text));
        leftButton = (Button)findViewById(R.id.leftbutton);
        leftButton.setOnClickListener(this);
        
        title1TextView = (TextView)findViewById(R.id.airport_title1);
        title2TextView = (TextView)findViewById(R.id.airport_title2);
        title1TextView.setOnClickListener(new MyOnClickListener(0));  
        title2TextView.setOnClickListener(new MyOnClickListener(1));  
        // Must run before initViewPager: the page listener built there computes its slide step
        // from offset and bitmapWidth in a field initializer, which would see zeros otherwise.
        initCursorImageView();
        initViewPager();
        
        
    }
	
	/**
	 * Query types; the same values travel as the "type" extra to FlightQueryResultActivity and
	 * under INTENT_FLIGHT_ORIENTATION_KEY to QuickSearchActivity.
	 */
	private static final int ZHUHAI_DEPARTURE = 1;
	
	private static final int ZHUHAI_ARRIVAL = 2;
	
	/**
	 * 机场航班信息查询
	 * @param type	查询类别,1 珠海出发，2,抵达珠海
	 */
	private void query(int type){
		// These defaults stay when type matches neither constant, and the null date then makes
		// checkForm reject the query with the date hint.
		String destination = "";
		String flightnumber = "";
		String date = null;
		if(ZHUHAI_DEPARTURE == type){
			destination = destination1TextView.getText().toString().trim();
			flightnumber = flightNumber1EditText.getText().toString().trim();
			date =  date1TextView.getText().toString().trim();
		}
		else if(ZHUHAI_ARRIVAL == type){
			destination = destination2TextView.getText().toString().trim();
			flightnumber = flightNumber2EditText.getText().toString().trim();
			date =  date2TextView.getText().toString().trim();
		}
		if(checkForm(destination,flightnumber,date)){
			// Destination and flight number are both sent even if one is empty, since checkForm
			// needs only one of them.
			Intent intent = new Intent(this,FlightQueryResultActivity.class);
			intent.putExtra("destination", destination);
			intent.putExtra("type", type);
			intent.putExtra("flightnumber", flightnumber);
			intent.putExtra("date", date);
			startActivity(intent);
		}
	}
	
	/**
	 * The date is tested first, so with every field empty only the date hint shows; once a date is
	 * set, the form passes if either the trimmed destination or the trimmed flight number is
	 * non-empty.
	 */
	private boolean checkForm(String destination,String flightnumber,String date){
		boolean flag = true;
		if(TextUtils.isEmpty(date)){
			flag = false;
			CommonUI.showToast(this, getString(R.string.flight_query_please_enter_date_hint));
		}
		else if(TextUtils.isEmpty(destination) && TextUtils.isEmpty(flightnumber)){
			flag = false;
			CommonUI.showToast(this, getString(R.string.flight_query_please_enter_destination_hint));
		}
		return flag;
	}
  

   
   private void initViewPager(){
   	pagerView = (ViewPager) findViewById(R.id.vPager); 
        tabViewLists = new ArrayList<View>();
        
        LayoutInflater mInflater = getLayoutInflater();
        //珠海出发页面
        View view1 = mInflater.inflate(R.layout.airport_flight_query1, null);
		query1Button = (Button)view1.findViewById(R.id.query1);
		relativeLayout1 = (RelativeLayout)view1.findViewById(R.id.relative_layout1);
        destination1TextView = (TextView)view1.findViewById(R.id.destination1);
        flightNumber1EditText = (EditText)view1.findViewById(R.id.flight_number1);
        date1TextView = (TextView)view1.findViewById(R.id.date1);
		// The activity handles the destination row, date field and query button of both pages, and
		// onClick tells them apart by comparing against these stored views.
		query1Button.setOnClickListener(this);
		relativeLayout1.setOnClickListener(this);
		date1TextView.setOnClickListener(this);
       
        //抵达珠海页面
        View view2 = mInflater.inflate(R.layout.airport_flight_query2, null);
		query2Button = (Button)view2.findViewById(R.id.query2); 
		relativeLayout2 = (RelativeLayout)view2.findViewById(R.id.relative_layout2);
        destination2TextView = (TextView)view2.findViewById(R.id.destination2);
        flightNumber2EditText = (EditText)view2.findViewById(R.id.flight_number2);
        date2TextView = (TextView)view2.findViewById(R.id.date2);
		query2Button.setOnClickListener(this);
		relativeLayout2.setOnClickListener(this);
		date2TextView.setOnClickListener(this);
        
        
        tabViewLists.add(view1);
        tabViewLists.add(view2);
        
        pagerView.setAdapter(new PagerViewAdapter(tabViewLists));
        pagerView.setCurrentItem(0);
        pagerView.setOnPageChangeListener(new MyOnPageChangeListener());
   }
   
   /** 
	* 初始化动画，这个就是页卡滑动时，下面的横线也滑动的效果，在这里需要计算一些数据 
	*/  
   private void initCursorImageView() {  
       cursor = (ImageView) findViewById(R.id.cursor);  
       /*设置动画图片宽度*/  
       bitmapWidth = BitmapFactory.decodeResource(getResources(), R.drawable.cursor).getWidth();  
       /*获取分辨率宽度*/
       int screenW = DisplayUtil.getInstance().getDisplayWidth(this);
       // Example: a 720-pixel screen and a 200-pixel cursor give offset (360 - 200) / 2 = 80,
       // centring the cursor under the first title; the step then becomes 2 * 80 + 200 = 360, half
       // the screen.
       offset = (screenW / 2 - bitmapWidth) / 2; 
       Matrix matrix = new Matrix();  
       matrix.postTranslate(offset, 0);  
       cursor.setImageMatrix(matrix);
   }
	
	@Override  
	public void onClick(View v) {  	
		if(v.equals(leftButton)){
			finish();
		}
		else if(v.equals(relativeLayout1)){
			Intent intent = new Intent(this,QuickSearchActivity.class);
			intent.putExtra(INTENT_FLIGHT_ORIENTATION_KEY, ZHUHAI_DEPARTURE);
			startActivityForResult(intent, REQUEST_CODE_START);
		}
		else if(v.equals(relativeLayout2)){
			Intent intent = new Intent(this,QuickSearchActivity.class);
			intent.putExtra(INTENT_FLIGHT_ORIENTATION_KEY, ZHUHAI_ARRIVAL);
			startActivityForResult(intent, REQUEST_CODE_END);
		}
		else if(v.equals(query1Button)){
			query(ZHUHAI_DEPARTURE);
		}
		else if(v.equals(query2Button)){
			query(ZHUHAI_ARRIVAL);
		}
		else if(v.equals(date1TextView)){
			// The flag must be set before the dialog opens, because both date fields share
			// dateSetListener.
			dateFlag = 1;
			SFDatePickerDialog sfDatePickerDialog = new SFDatePickerDialog(this, dateSetListener);
			sfDatePickerDialog.show();
		}
		else if(v.equals(date2TextView)){
			dateFlag = 2;
			SFDatePickerDialog sfDatePickerDialog = new SFDatePickerDialog(this, dateSetListener);
			sfDatePickerDialog.show();
		}
  }  
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_CODE_BASE fills a field, so a cancelled pick comes back with another code
		// and leaves the destination unchanged.
		if(requestCode == REQUEST_CODE_START && resultCode == RESULT_CODE_BASE){
			String toCity = data.getStringExtra("toCity");
			destination1TextView.setText(toCity);
		}
		else if(requestCode == REQUEST_CODE_END && resultCode == RESULT_CODE_BASE){
			String toCity = data.getStringExtra("toCity");
			destination2TextView.setText(toCity);
		}
	}

	
	
	/** 
	* 标题点击标题，对应的下面的viewpager也会发生改变
	*/  
   public class MyOnClickListener implements View.OnClickListener {  
       /**
        * Page this title selects; setCurrentItem fires onPageSelected only when the page really
        * changes, and that moves the cursor.
        */
       private int index = 0;  
  
       public MyOnClickListener(int position) {  
           index = position;  
       }  
  
       public void onClick(View v) {  
           pagerView.setCurrentItem(index);  
       }  
   }  
  
   /** 
	* 页卡切换监听 
	*/  
   public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {  
	   private static final int DURATION_TIME = 100;
		 /**
		  * Distance between the cursor's two positions, fixed when the listener is created; in the
		  * initCursorImageView example it is 360.
		  */
		 int step = offset * 2 + bitmapWidth; 

       public void onPageSelected(int arg0) {  
           // Built from the old index before currIndex is overwritten, so going from page 0 to 1
           // slides from 0 to step. Fill-after keeps the view at the end point, which is why each
           // slide starts from the previous page's spot.
           Animation animation = new TranslateAnimation(step * currIndex, step* arg0, 0, 0);
           currIndex = arg0;  
           // The colors are chosen from the page now shown.
           changeTitle();
           animation.setFillAfter(true);
           animation.setDuration(DURATION_TIME);
           cursor.startAnimation(animation);
       } 
		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}

   }  
   
   private void changeTitle(){
		// The selected title turns black and the other takes bottom_textview_color; an index other
		// than 0 or 1 leaves both colours unchanged.
		if(currIndex==1){
		    title1TextView.setTextColor(getResources().getColor(R.color.bottom_textview_color));    
		    title2TextView.setTextColor(getResources().getColor(R.color.black));
		}else if(currIndex==0){
		    title1TextView.setTextColor(getResources().getColor(R.color.black));    
			title2TextView.setTextColor(getResources().getColor(R.color.bottom_textview_color));
		}
   }
   
   public class PagerViewAdapter extends PagerAdapter{
		  
		  private List<View> tabViewLists;
		   
		  public PagerViewAdapter(List<View> tabViewListsNew){
			   tabViewLists = tabViewListsNew;
		  }
		   
		  @Override
		  public void destroyItem(View arg0, int arg1, Object arg2) {  
			  ((ViewPager) arg0).removeView(tabViewLists.get(arg1));  
		  }  
		  @Override  
		  public void finishUpdate(View arg0) {  
		  }  
		  @Override  
		  public int getCount() {  
			  return tabViewLists.size();
		  }
		  
		  /**
		   * Returns the view itself as the page key, so isViewFromObject can match by identity and
		   * destroyItem can remove the same instance.
		   */
		  @Override  
		  public Object instantiateItem(View arg0, int arg1) {  
			  ((ViewPager) arg0).addView(tabViewLists.get(arg1), 0);  
			  return tabViewLists.get(arg1);  
		  }  
		  
		  @Override  
		  public boolean isViewFromObject(View arg0, Object arg1) {  
			  return arg0 == (arg1);  
		  }  
		  @Override  
		  public void restoreState(Parcelable arg0, ClassLoader arg1) {  
		  }  
		
		  @Override  
		  public Parcelable saveState() {  
			  return null;  
		  }  
		  
		  @Override  
		  public void startUpdate(View arg0) {  
		  } 
	}
	
	  /**
	   * One listener serves both date fields, and dateFlag picks the target.
	   */
	  SFDatePickerDialog.IDateSetListener	dateSetListener = new SFDatePickerDialog.IDateSetListener(){

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth, Object arg) {
				boolean flag = false;
				Calendar calendar = Calendar.getInstance();
				// Calendar.set keeps the hour, minute and second from getInstance, so the picked
				// day carries the current time of day.
				calendar.set(year, monthOfYear, dayOfMonth);
				Date selectDate = calendar.getTime();
				selectDate = DateUtil.parse(DateUtil.format(selectDate));
				Date currentDate = new Date();
				// Accepted when after the current moment, or when equal to the current date after
				// both sides go through the same DateUtil format/parse round trip. Any other pick
				// shows the mismatch hint and leaves both fields unchanged.
				if(selectDate.after(currentDate) || selectDate.equals(DateUtil.parse(DateUtil.format(currentDate)))){
					flag = true;
				}
				if(flag){
					if(dateFlag == 1){
						// Formats the calendar time rather than selectDate; this text is what
						// query later sends as the date.
						date1TextView.setText(DateUtil
								.format(calendar.getTime()));
					}else if(dateFlag == 2){
						date2TextView.setText(DateUtil
								.format(calendar.getTime()));
					}

				}
				else{
					 CommonUI.showToast(FlightQueryActivity.this,getString(R.string.flight_query_date_mismatch_condition_hint));
				}
				
			}
			
	    };
	    
}
