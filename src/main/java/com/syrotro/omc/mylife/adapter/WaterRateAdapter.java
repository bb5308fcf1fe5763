/*
 * Shows one expandable row per WaterDetails in list. Each row has an index, the user id, the
 * address, today's date, and totals summed over every record in allList that shares the row's user
 * id. getView recycles rows through a ViewHolder tag and uses lastPosition and lastVisibility to
 * restore the detail section only for the row last toggled, collapsing all others.
 * changeImageVisable is the toggle: given a row view and its position, it collapses the previously
 * opened row if that row differs, flips the given row, and records the new state for getView.
 */
package com.syrotro.omc.mylife.adapter;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syrotro.omc.community.model.WaterDetails;
import com.syrotro.omc.mylife.R;
import com.syrotro.smartfast.android.util.DateUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WaterRateAdapter extends BaseAdapter {
    Activity activity;
    List<WaterDetails> list;
    /**
     * Every record here with the row's user id adds to that row's totals.
     */
    List<WaterDetails> allList;

    private View lastView;
    private int lastPosition;
    private int lastVisibility;
    private GestureDetector gestureDetector;

    public WaterRateAdapter(Activity activity, List<WaterDetails> list,List<WaterDetails> allList) {
        this.activity = activity;
        this.list = list;
        this.allList = allList;

        // -1 matches no position, so before the first toggle every row starts collapsed.
        this.lastPosition = -1;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if(convertView == null){
            convertView = LayoutInflater.from(activity).inflate(R.layout.water_rate_item,null);
            holder = new ViewHolder();

            holder.numTextView = (TextView) convertView.findViewById(R.id.num);
            holder.userIdTextView = (TextView) convertView.findViewById(R.id.user_id);
            holder.userNameTextView = (TextView) convertView.findViewById(R.id.user_name);
            holder.dateTextView = (TextView) convertView.findViewById(R.id.date);
            holder.totalPriceTextView = (TextView) convertView.findViewById(R.id.total_price);
            holder.totalWaterTextView = (TextView) convertView.findViewById(R.id.total_water);
            holder.listViewItem = (ListView) convertView.findViewById(R.id.listview_item);
            holder.itemDetailLinearLayout = (LinearLayout) convertView.findViewById(R.id.item_detail_linear_layout);
            holder.expandImageView = (ImageView) convertView.findViewById(R.id.expand_image);

            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        WaterDetails waterDetails = list.get(position);
        holder.userIdTextView.setText(waterDetails.getUserId());
        holder.userNameTextView.setText(waterDetails.getAddress());
        // The date shown is the current date at binding time, not a field of the record.
        holder.dateTextView.setText(DateUtil.format(new Date()));
        // Row numbers start at 1, so position 0 shows "1".
        holder.numTextView.setText(String.valueOf(position+1));

        List<WaterDetails> itemList = new ArrayList<WaterDetails>();
        // Matching calls equals on the row record's user id, so a null user id there throws.
        for(WaterDetails m : this.allList){
            if(waterDetails.getUserId().equals(m.getUserId())){
                itemList.add(m);
            }
        }

        // The pattern keeps two decimals and drops a leading zero, so 20 prints as "20.00" and 0.5
        // as ".50".
        DecimalFormat decimalFormat = new DecimalFormat("#.00");

        // With no matching records, both totals views are left untouched.
        if(itemList.size()>0){
            double totalPrice = 0d;
            double waterTotal = 0d;
            for(WaterDetails w : itemList){
                // Both amounts are stored as strings and parsed for each record, so prices "12.5"
                // and "7.5" sum to 20.0. A non-numeric string throws NumberFormatException.
                totalPrice = totalPrice + Double.parseDouble(w.getWaterPriceTotal());
                waterTotal = waterTotal + Double.parseDouble(w.getWaterTotal());
            }
            holder.totalPriceTextView.setText(decimalFormat.format(totalPrice));
            holder.totalWaterTextView.setText(decimalFormat.format(waterTotal));

        }

        // A recycled view may arrive in any state, so each binding sets visibility explicitly
        // instead of keeping the view's current one.
        if(lastPosition == position){
            //最后点击的项保持上次的展开状态
            holder.itemDetailLinearLayout.setVisibility(lastVisibility);
            holder.expandImageView.setBackgroundResource(R.drawable.common_expand_down_press);
        }else{
            //其余项收起
            holder.itemDetailLinearLayout.setVisibility(View.GONE);
            holder.expandImageView.setBackgroundResource(R.drawable.common_expand_down_formal);
        }

        return convertView;
    }


    /**
     * The view's tag must be a ViewHolder set by getView.
     */
    public void changeImageVisable(View view,int position) {

        // Only a different, previously toggled row is collapsed here; toggling the same row again
        // is handled by the flip below.
        if(lastView!= null && lastPosition != position){

            ViewHolder lastViewHolder = (ViewHolder) lastView.getTag();
            switch(lastViewHolder.itemDetailLinearLayout.getVisibility()){
                case View.GONE:
                    break;
                case View.VISIBLE:
                    lastViewHolder.itemDetailLinearLayout.setVisibility(View.GONE);
                    lastVisibility = View.GONE;
                    lastViewHolder.expandImageView.setBackgroundResource(R.drawable.common_expand_down_formal);
                    break;
            }

        }

        // Recorded before the flip, so that when getView rebinds this position it restores the
        // visibility set just below.
        lastPosition = position;
        lastView = view;

        ViewHolder holder = (ViewHolder) view.getTag();
        switch(holder.itemDetailLinearLayout.getVisibility()){
            case View.GONE:
                holder.itemDetailLinearLayout.setVisibility(View.VISIBLE);
                lastVisibility = View.VISIBLE;
                holder.expandImageView.setBackgroundResource(R.drawable.common_expand_down_press);
                break;
            case View.VISIBLE:
                holder.itemDetailLinearLayout.setVisibility(View.GONE);
                lastVisibility = View.GONE;
                holder.expandImageView.setBackgroundResource(R.drawable.common_expand_down_formal);
                break;
        }
    }

    public class ViewHolder{
        TextView userIdTextView;
        TextView userNameTextView;
        TextView dateTextView;
        TextView totalWaterTextView;
        TextView totalPriceTextView;
        TextView numTextView;
        ListView listViewItem;
        LinearLayout itemDetailLinearLayout;
        ImageView expandImageView;
    }

}
