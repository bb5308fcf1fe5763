/*
 * Shows one row per WaterDetails in list, with the user id, the address, up to three period
 * buttons and the detail values of the selected period. The same list supplies both the rows and
 * the per-period records: a row's periods are the entries whose trimmed user id matches its own,
 * in list order. Each bind labels the buttons from the first three matches, clears the rest and
 * selects month 1. A tap reads the user id from the row's user_id TextView, restyles the three
 * buttons and then calls changeMonthValue. That method finds the user's nth record in list and
 * fills the water, fee, rubbish, sewage and total views, leaving them unchanged when that record
 * does not exist.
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
import java.util.List;

/**
 * 水费缴纳列表适配器
 */
public class WaterRateListDetailsItemAdapter extends BaseAdapter {

    /**
     * Pixel padding set on each side of the button styled as selected, right after its background
     * resource is applied.
     */
    int padding = 6;
    Activity activity;
    /**
     * Both the row source and the pool of per-period records; a user with several records appears
     * as several rows, each listing the same periods.
     */
    List<WaterDetails> list;


    /**
     * Keeps the given references, so changes to the list appear on the next bind.
     */
    public WaterRateListDetailsItemAdapter(Activity activity, List<WaterDetails> list) {
        this.activity = activity;
        this.list = list;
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
    	final WaterDetails entity = list.get(position);    	
        ViewHolder holder;
        // Holder setup and listeners happen only for a freshly inflated view. Month 1 is selected
        // again on every bind.
        if (view == null) {
        	// Inflated with a null parent; the ListView attaches the returned view itself.
        	view = LayoutInflater.from(activity).inflate(R.layout.water_rate_details_expand, null);
            // A final copy of the new view that the anonymous listeners can capture; they always
            // act on this row view, whatever position it is later bound to.
            final View rowView = view;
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

            // The listeners read this row view and the userId currently shown in it when tapped,
            // so they follow the row the view is bound to.
            holder.month1Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinearLayout parentLinearLayout = (LinearLayout) rowView.findViewById(R.id.root_id);
                    // The user id comes from the row's user_id TextView, which getView rewrites on
                    // every bind, so a tap uses the user currently shown.
                    clickMonth1(parentLinearLayout , ((TextView) rowView.findViewById(R.id.user_id)).getText().toString());
                }
            });
            holder.month2Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinearLayout parentLinearLayout = (LinearLayout) rowView.findViewById(R.id.root_id);
                    // No record-count check here. The styling switches to month 2 even when the
                    // user has a single record, and the details then keep their previous values.
                    clickMonth2(parentLinearLayout, ((TextView) rowView.findViewById(R.id.user_id)).getText().toString());
                }
            });
            holder.month3Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinearLayout parentLinearLayout = (LinearLayout) rowView.findViewById(R.id.root_id);
                    // Same lookup as the other buttons; changeMonthValue leaves the values
                    // unchanged when the user has fewer than three records.
                    clickMonth3(parentLinearLayout, ((TextView) rowView.findViewById(R.id.user_id)).getText().toString());
                }
            });

            // 初始月份更新数据
            LinearLayout rootLayout = (LinearLayout) view.findViewById(R.id.root_id);
            // Selects month 1 before setTag, which fills the details from this user's first record.
            clickMonth1(rootLayout , entity.getUserId());
            // Stores the holder for reuse when the ListView passes this view back as the
            // convertView.
            view.setTag(holder);
        } else {
            // A recycled view keeps its listeners, which already read the user id from the view,
            // so only the texts need rebinding below.
            holder = (ViewHolder) view.getTag();
        }

        // 初始化月份滑动按钮
        holder.userIdTextView.setText(entity.getUserId());
        holder.addressTextView.setText(entity.getAddress());
        
        // k counts records of this user in list order and stops after the third. Buttons beyond
        // the number of matches are cleared.
        int k = 0;
        // Scans the whole list, so each bind costs time proportional to the list size, and the
        // labels follow list order.
        for (int i = 0; i < list.size(); i++) {
            WaterDetails  _entity = list.get(i);
            if (!entity.getUserId().trim().equals(_entity.getUserId().trim())){
            	continue;
            }
            k++;
            if (k > 3){
                break;
            }
            String sfzq = _entity.getSfzq();
            // The period string must split on the resource separator into at least two parts of at
            // least 10 characters each, or indexing and substring throw.
            String[] sf = sfzq.split(activity.getString(R.string.publicservice_water_number_spilt_hint));            
            String sendYearMonth = sf[0].substring(0, 4);           
            String sendDateMoth = sf[0].substring(5, 10).replace("-", ".");
            // The end label uses characters 5 to 9 of the second part, with hyphens turned into
            // dots; for example, "abcd-ij-kl" gives "ij.kl".
            String sendDateMoth1 = sf[1].substring(5, 10).replace("-", ".");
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

        
        // A recycled view may still show labels from a user with more periods, so buttons with no
        // matching record are cleared; month 1 always has at least the row's own entry.
        if (k < 2) {
            holder.month2Button.setText("");
        }
        if (k < 3) {
            holder.month3Button.setText("");
        }
        // Runs on every bind. A recycled view drops whatever period the previous row had selected,
        // and a new view repeats the selection made above, now after the texts are set.
        clickMonth1((LinearLayout) view.findViewById(R.id.root_id), entity.getUserId());
        return view;
    }

    /**
     * Styles month 1 as selected (blue background, white text, selected tab layout) and the others
     * as normal (#045082 text), then shows the user's first record.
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
        // Padding follows the background change so the selected button gets the padding value on
        // each side.
        month1Button.setPadding(padding, padding, padding, padding);
        month1Button.setTextColor(Color.WHITE);
        month1LinearLayout.setBackgroundResource(R.drawable.service_tabhostbackgroud_linearlayout);
        month2Button.setTextColor(Color.parseColor("#045082"));
        month2LinearLayout.setBackgroundResource(R.drawable.service_tabhostbackgroud_linearlayout_normal);
        month3Button.setTextColor(Color.parseColor("#045082"));
        month3LinearLayout.setBackgroundResource(R.drawable.service_tabhostbackgroud_linearlayout_normal);
        
        TextView currentSelectedTextView = (TextView) parentLinearLayout.findViewById(R.id.selected_value);
        currentSelectedTextView.setText("selected_value_month1");
        changeMonthValue(parentLinearLayout , 0 , userId);
    }

    /**
     * Styles month 2 as selected and the other two as normal, then shows the user's second record
     * if there is one.
     */
    public void clickMonth2(LinearLayout parentLinearLayout, String userId) {
    	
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

    /**
     * Styles month 3 as selected, then shows the third matching record; with fewer than three,
     * only the styling changes.
     */
    public void clickMonth3(LinearLayout parentLinearLayout, String userId) {
    	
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
     * 滑动按钮，改变对应显示的详细值
     *
     * @param position
     */
    private void changeMonthValue(LinearLayout parentLinearLayout , int position,
            String userId) {    	
    	// position counts the records of userId in list order. Without such a record the
    	// details stay as they are.
    	WaterDetails entity = null;
    	// k counts matches seen so far. The post-increment compares the old count, and && means k
    	// grows only on a matching id. For position 1 with matches at indices 2 and 5, index 2
    	// tests 0 == 1 and k becomes 1, then index 5 tests 1 == 1 and is chosen.
    	int k = 0;
    	for (WaterDetails d : list) {
    	    if (d.getUserId().trim().equals(userId.trim()) && k++ == position) {
    	        entity = d;
    	        break;
    	    }
    	}
    	// No nth record for this user, so none of the detail views is touched.
    	if (entity == null) {
    	    return;
    	}
    	
        TextView waterTotalTextView = (TextView) parentLinearLayout.findViewById(R.id.water_total);
        waterTotalTextView.setText(entity.getWaterTotal());
        TextView fyzjTextView = (TextView) parentLinearLayout.findViewById(R.id.fyzj);
        fyzjTextView.setText(entity.getWaterPriceTotal());
        TextView rubbishTextView = (TextView) parentLinearLayout.findViewById(R.id.rubbish_price);
        rubbishTextView.setText(entity.getRubbishPrice());
        TextView sewageTextView = (TextView) parentLinearLayout.findViewById(R.id.sewage_price);
        sewageTextView.setText(entity.getSewagePrice());
        // "#.00" keeps two decimals without a leading zero; for example, 0.5 prints ".50" and
        // 15.755 is rounded with DecimalFormat's default HALF_EVEN mode.
        DecimalFormat df = new DecimalFormat("#.00");
        // A null price throws NullPointerException and a non-numeric one throws
        // NumberFormatException, after the four text views above are already updated.
        double allTotal = Double.parseDouble(entity.getWaterPriceTotal())
                + Double.parseDouble(entity.getRubbishPrice())
                + Double.parseDouble(entity.getSewagePrice());
        TextView allTotalTextView = (TextView) parentLinearLayout.findViewById(R.id.all_total);
        allTotalTextView.setText(df.format(allTotal)); // 合计
    }

    /**
     * Caches the row's child views at inflation; kept in the view tag and read back when the view
     * is recycled.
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
