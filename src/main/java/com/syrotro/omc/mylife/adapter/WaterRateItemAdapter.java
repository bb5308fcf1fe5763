/*
 * Shows one row per WaterDetails in list, with the user id, the address and up to three period
 * buttons, and a detail area for the selected period. The period records come from allList: every
 * record whose trimmed user id matches the row's user is a candidate, in allList order. getView
 * labels the buttons from the first three matches. Each button tag holds the row's user id.
 * Tapping a button calls clickMonth1, clickMonth2 or clickMonth3. These style that button and its
 * tab layout as selected and the others as normal, then call changeMonthValue. changeMonthValue
 * looks the user's records up again and fills the water, fee, rubbish, sewage and total views.
 */
package com.syrotro.omc.mylife.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrotro.omc.community.model.WaterDetails;
import com.syrotro.omc.mylife.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 水费缴纳列表适配器
 */
public class WaterRateItemAdapter extends BaseAdapter {

    /**
     * Pixel padding set on each side of whichever button is styled as selected, applied just after
     * that button gets its blue background resource.
     */
    int padding = 6;
    Activity activity;
    /**
     * The rows of the list; getCount, getItem and getView index into it by position.
     */
    List<WaterDetails> list;
    /**
     * Supplies the per-period records for each row; every user id shown from list needs at least
     * one matching record here, because each bind reads index 0 of that user's matches.
     */
    List<WaterDetails> allList; // 所有的list
    private int lastPosition;
    private int lastVisibility;
    private View lastView;



    /**
     * Stores both list references as given, so later changes to them appear on the next getView;
     * lastPosition starts at -1.
     */
    public WaterRateItemAdapter(Activity activity,
            List<WaterDetails> list, List<WaterDetails> allList) {
        this.activity = activity;
        this.list = list;
        this.lastPosition = -1;
        this.allList = allList;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
    	// The row's entity, read from list; its user id drives both the button labels and the
    	// detail lookup in allList.
    	final WaterDetails entity = list.get(position);    	
        ViewHolder holder;
        // Holder setup and click listeners run only when a row is inflated. A reused view is reset
        // to month 1 for the user it now shows.
        if (view == null) {
        	// Inflated with a null parent, so the row layout is not attached here; the ListView
        	// attaches the returned view.
        	view = LayoutInflater.from(activity).inflate(R.layout.water_rate_details_expand, null);
            holder = new ViewHolder();
            // 填充最初始数据
            holder.userIdTextView = (TextView) view.findViewById(R.id.user_id);
            holder.addressTextView = (TextView) view.findViewById(R.id.address);
            holder.allTotalTextView = (TextView) view
                    .findViewById(R.id.all_total);
            holder.fyzjTextView = (TextView) view.findViewById(R.id.fyzj);
            holder.waterTotalTextView = (TextView) view
                    .findViewById(R.id.water_total);
            holder.sewagePriceTextView = (TextView) view
                    .findViewById(R.id.sewage_price);
            holder.rubbishPriceTextView = (TextView) view
                    .findViewById(R.id.rubbish_price);

            holder.month1Button = (Button) view.findViewById(R.id.month1_button);
            holder.month2Button = (Button) view.findViewById(R.id.month2_button);
            holder.month3Button = (Button) view.findViewById(R.id.month3_button);
            holder.month1LinearLayout = (LinearLayout) view
                    .findViewById(R.id.month1_linear_layout);
            holder.month2LinearLayout = (LinearLayout) view
                    .findViewById(R.id.month2_linear_layout);
            holder.month3LinearLayout = (LinearLayout) view
                    .findViewById(R.id.month3_linear_layout);

            // Found once per inflated row and captured by the three listeners below, so every tap
            // restyles and refills this same row view.
            final LinearLayout rootLayout = (LinearLayout) view.findViewById(R.id.root_id);
            // These listeners act on this row's own root layout and read the user id from the
            // tapped button's tag, which is set each time the row is bound. Captured locals must
            // stay effectively final.
            holder.month1Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's root layout contains the month views.
                    LinearLayout parentLinearLayout = rootLayout;
                    // The tag is a String user id set by getView; a tap therefore shows the
                    // records of whichever user the row was last bound to.
                    clickMonth1(parentLinearLayout , (String) v.getTag());
                }
            });
            holder.month2Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinearLayout parentLinearLayout = rootLayout;
                    clickMonth2(parentLinearLayout, (String) v.getTag());
                }
            });
            holder.month3Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinearLayout parentLinearLayout = rootLayout;
                    clickMonth3(parentLinearLayout, (String) v.getTag());
                }
            });

            // 初始月份更新数据
            // Runs before setTag so a new row starts with month 1 styled and its values filled.
            // The user must have at least one record in allList, or the lookup in changeMonthValue
            // throws.
            clickMonth1(rootLayout , entity.getUserId());
            // Stores the holder so a recycled view can get its cached child views back without
            // more findViewById calls.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
            // A recycled view may still show another user's selection and values, so month 1 is
            // selected again with the new row's user id. The id is passed directly, so it does not
            // matter that the button tags are only updated below.
            clickMonth1((LinearLayout) view.findViewById(R.id.root_id), entity.getUserId());
        }

        // 初始化月份滑动按钮
        holder.userIdTextView.setText(entity.getUserId());
        holder.addressTextView.setText(entity.getAddress());
        // All three tags are refreshed on every bind because the listeners take the user id from
        // the tag, not from entity.
        holder.month1Button.setTag(entity.getUserId());
        holder.month2Button.setTag(entity.getUserId());
        holder.month3Button.setTag(entity.getUserId());
        
        // k counts matching records in allList order. The loop stops at the fourth match, so
        // button k labels the record that changeMonthValue reads at index k - 1. With fewer than
        // three matches, the remaining buttons stay blank.
        holder.month1Button.setText("");
        holder.month2Button.setText("");
        holder.month3Button.setText("");
        int k = 0;
        for (int i = 0; i < allList.size(); i++) {
            WaterDetails  _entity = allList.get(i);
            // Ids are compared after trimming both sides, so " 12" and "12" count as the same
            // user, matching the rule in getItemListById.
            if (!entity.getUserId().trim().equals(_entity.getUserId().trim())){
            	continue;
            }
            k++;
            if (k > 3){
                break;
            }
            String sfzq = _entity.getSfzq();
            // Splits the period string on a separator held in a string resource; at least two
            // parts are needed or sf[1] throws ArrayIndexOutOfBoundsException.
            String[] sf = sfzq.split(activity.getString(R.string.publicservice_water_number_spilt_hint));            
            // The first four characters of the first part form the top line of the button text; a
            // part shorter than 10 characters makes the substrings below throw
            // StringIndexOutOfBoundsException.
            String sendYearMonth = sf[0].substring(0, 4);           
            // Characters 5 to 9 with hyphens turned into dots; for example, a part "abcd-ef-gh"
            // gives "abcd" from the line above and "ef.gh" here.
            String sendDateMoth = sf[0].substring(5, 10).replace("-", ".");
            String sendDateMoth1 = sf[1].substring(5, 10).replace("-", ".");
            // Two lines: the four-character prefix, then the start and end labels joined by "-".
            // For example, parts "abcd-ef-gh" and "abcd-ij-kl" give "abcd\nef.gh-ij.kl".
            String buttonText = sendYearMonth + "\n" + sendDateMoth + "-"
                    + sendDateMoth1;
            
            if (k == 1) {
                holder.month1Button.setText(buttonText);
            } else if (k == 2) {
                holder.month2Button.setText(buttonText);
            } else if (k == 3) {
                holder.month3Button.setText(buttonText);
            }        

        }

        
        return view;
    }

    /**
     * Public and driven by taps and getView. Unlike months 2 and 3 it has no record-count check,
     * so the user must have at least one record in allList. Views are found under
     * parentLinearLayout rather than through the holder, so the method needs only the row's root
     * layout.
     */
    public void clickMonth1(LinearLayout parentLinearLayout, String userId) {
    	
        Button month1Button = (Button) parentLinearLayout.findViewById(R.id.month1_button);
        Button month2Button = (Button) parentLinearLayout.findViewById(R.id.month2_button);
        Button month3Button = (Button) parentLinearLayout.findViewById(R.id.month3_button);
        LinearLayout month1LinearLayout = (LinearLayout) parentLinearLayout.findViewById(R.id.month1_linear_layout);
        LinearLayout month2LinearLayout = (LinearLayout) parentLinearLayout.findViewById(R.id.month2_linear_layout);
        LinearLayout month3LinearLayout = (LinearLayout) parentLinearLayout.findViewById(R.id.month3_linear_layout);

        month1Button.setBackgroundResource(R.drawable.base_bluetextviewbackground_x);
        month2Button.setBackgroundDrawable(null);
        month3Button.setBackgroundDrawable(null);
        // Padding is set after the background resource so the selected button keeps the padding
        // value on each side.
        month1Button.setPadding(padding, padding, padding, padding);
        month1Button.setTextColor(Color.WHITE);
        month1LinearLayout.setBackgroundResource(R.drawable.service_tabhostbackgroud_linearlayout);
        month2Button.setTextColor(Color.parseColor("#045082"));
        month2LinearLayout.setBackgroundResource(R.drawable.service_tabhostbackgroud_linearlayout_normal);
        month3Button.setTextColor(Color.parseColor("#045082"));
        month3LinearLayout.setBackgroundResource(R.drawable.service_tabhostbackgroud_linearlayout_normal);
        
        TextView currentSelectedTextView = (TextView) parentLinearLayout.findViewById(R.id.selected_value);
        // The hidden selected_value view records which of the three periods is now selected.
        currentSelectedTextView.setText("selected_value_month1");
        // Index 0 is the user's first matching record in allList order, the same record labelled
        // on month1Button.
        changeMonthValue(parentLinearLayout , 0 , userId);
    }

    public void clickMonth2(LinearLayout parentLinearLayout, String userId) {
        // With fewer than two records for this user, the tap does nothing, so styling and values
        // stay on the current period and changeMonthValue never reads index 1.
        if (getItemListById(userId).size() < 2) {
            return;
        }
    	
        Button month1Button = (Button) parentLinearLayout.findViewById(R.id.month1_button);
        Button month2Button = (Button) parentLinearLayout.findViewById(R.id.month2_button);
        Button month3Button = (Button) parentLinearLayout.findViewById(R.id.month3_button);
        LinearLayout month1LinearLayout = (LinearLayout) parentLinearLayout.findViewById(R.id.month1_linear_layout);
        LinearLayout month2LinearLayout = (LinearLayout) parentLinearLayout.findViewById(R.id.month2_linear_layout);
        LinearLayout month3LinearLayout = (LinearLayout) parentLinearLayout.findViewById(R.id.month3_linear_layout);

        month1Button.setBackgroundDrawable(null);
        month2Button.setBackgroundResource(R.drawable.base_bluetextviewbackground_x);
        month3Button.setBackgroundDrawable(null);
        month2Button.setPadding(padding, padding, padding, padding);
        month1Button.setTextColor(Color.parseColor("#045082"));
        month1LinearLayout.setBackgroundResource(R.drawable.service_tabhostbackgroud_linearlayout_normal);
        month2Button.setTextColor(Color.WHITE);
        month2LinearLayout.setBackgroundResource(R.drawable.service_tabhostbackgroud_linearlayout);
        month3Button.setTextColor(Color.parseColor("#045082"));
        month3LinearLayout.setBackgroundResource(R.drawable.service_tabhostbackgroud_linearlayout_normal);
        
        TextView currentSelectedTextView = (TextView) parentLinearLayout.findViewById(R.id.selected_value);
        currentSelectedTextView.setText("selected_value_month2");
        changeMonthValue(parentLinearLayout , 1 , userId);
    }

    public void clickMonth3(LinearLayout parentLinearLayout, String userId) {
        // Requires three records for this user; otherwise the selection and the shown values stay
        // unchanged.
        if (getItemListById(userId).size() < 3) {
            return;
        }
    	
        Button month1Button = (Button) parentLinearLayout.findViewById(R.id.month1_button);
        Button month2Button = (Button) parentLinearLayout.findViewById(R.id.month2_button);
        Button month3Button = (Button) parentLinearLayout.findViewById(R.id.month3_button);
        LinearLayout month1LinearLayout = (LinearLayout) parentLinearLayout.findViewById(R.id.month1_linear_layout);
        LinearLayout month2LinearLayout = (LinearLayout) parentLinearLayout.findViewById(R.id.month2_linear_layout);
        LinearLayout month3LinearLayout = (LinearLayout) parentLinearLayout.findViewById(R.id.month3_linear_layout);

        month1Button.setBackgroundDrawable(null);
        month2Button.setBackgroundDrawable(null);
        month3Button.setBackgroundResource(R.drawable.base_bluetextviewbackground_x);
        month3Button.setPadding(padding, padding, padding, padding);
        month1Button.setTextColor(Color.parseColor("#045082"));
        month1LinearLayout.setBackgroundResource(R.drawable.service_tabhostbackgroud_linearlayout_normal);
        month2Button.setTextColor(Color.parseColor("#045082"));
        month2LinearLayout.setBackgroundResource(R.drawable.service_tabhostbackgroud_linearlayout_normal);
        month3Button.setTextColor(Color.WHITE);
        month3LinearLayout.setBackgroundResource(R.drawable.service_tabhostbackgroud_linearlayout);
        
        TextView currentSelectedTextView = (TextView) parentLinearLayout.findViewById(R.id.selected_value);
        currentSelectedTextView.setText("selected_value_month3");
        changeMonthValue(parentLinearLayout , 2 ,userId);        
    }   
    
    /**
     * Builds a new list on each call by scanning all of allList, keeping matching records in
     * allList order. A null id on either side throws NullPointerException from trim.
     */
    private List<WaterDetails> getItemListById(String userId){
    	List<WaterDetails> itemList = new ArrayList<WaterDetails>();
    	for(WaterDetails  entity : allList){
    		if(userId.trim().equals(entity.getUserId().trim())){
    			itemList.add(entity);
    		}
    	}
    	
    	return itemList;
    }

    /**
     * 滑动按钮，改变对应显示的详细值
     *
     * @param position
     */
    private void changeMonthValue(LinearLayout parentLinearLayout , int position,
            String userId) {
    	
    	// The user's records are collected again on every call; position must be below their
    	// count, or get throws IndexOutOfBoundsException.
    	List<WaterDetails> itemList = getItemListById(userId);    	
    	WaterDetails entity = itemList.get(position);
    	
        TextView waterTotalTextView = (TextView) parentLinearLayout.findViewById(R.id.water_total);
        waterTotalTextView.setText(entity.getWaterTotal());
        TextView fyzjTextView = (TextView) parentLinearLayout.findViewById(R.id.fyzj);
        fyzjTextView.setText(entity.getWaterPriceTotal());
        TextView rubbishTextView = (TextView) parentLinearLayout.findViewById(R.id.rubbish_price);
        rubbishTextView.setText(entity.getRubbishPrice());
        TextView sewageTextView = (TextView) parentLinearLayout.findViewById(R.id.sewage_price);
        sewageTextView.setText(entity.getSewagePrice());
        // "#.00" always prints two decimals and drops a leading zero; for example, 12.5 + 3 + 0.25
        // gives "15.75", while 0.5 alone gives ".50".
        DecimalFormat df = new DecimalFormat("#.00");
        // Each of the three price strings must parse as a double; a non-numeric value throws
        // NumberFormatException and a null throws NullPointerException before any total is shown.
        double allTotal = Double.parseDouble(entity.getWaterPriceTotal())
                + Double.parseDouble(entity.getRubbishPrice())
                + Double.parseDouble(entity.getSewagePrice());
        TextView allTotalTextView = (TextView) parentLinearLayout.findViewById(R.id.all_total);
        allTotalTextView.setText(df.format(allTotal)); // 合计
    }

    /**
     * Caches the child views found when a row is inflated; it is stored as the row view's tag and
     * read back when the view is recycled.
     */
    public class ViewHolder {
        TextView userIdTextView;
        TextView addressTextView;
        TextView waterTotalTextView;
        TextView fyzjTextView;

        TextView rubbishPriceTextView;
        TextView sewagePriceTextView;


        TextView allTotalTextView;
        TextView sfzqTextView;
        Button month1Button;
        Button month2Button;
        Button month3Button;
        LinearLayout month1LinearLayout;
        LinearLayout month2LinearLayout;
        LinearLayout month3LinearLayout;
    }

}
