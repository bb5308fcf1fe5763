/*
 * Shows receive records grouped by date. Each CouponRecord becomes a coupon_record_item row
 * holding its date and a nested ScrollListView. That nested view gets its own
 * CouponRecordDetailAdapter listing the record's details. Rows are recycled through a ViewHolder
 * tag. addList appends unseen records to the shared list and refreshes.
 */
package com.syrotro.omc.coupon.android.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrotro.omc.coupon.android.R;
import com.syrotro.omc.coupon.android.model.CouponRecord;
import com.syrotro.omc.coupon.android.model.CouponRecordDetail;
import com.syrotro.omc.coupon.android.view.ScrollListView;

import java.util.List;

/**
 * 领取记录 adapter
 * 
 */
public class CouponRecordAdapter extends BaseAdapter {

    Activity    activity;

    List<CouponRecord> list;

    LayoutInflater layoutInflater;

    /**
     * The list is stored as given, so addList writes into the caller's list.
     */
    public CouponRecordAdapter(Activity activity, List<CouponRecord> list) {
        this.activity = activity;
        this.list = list;
        layoutInflater = LayoutInflater.from(this.activity);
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

    
    /**
     * Records already in the list by equals are skipped, including repeats within dataList. Null
     * input is ignored without a refresh.
     */
    public void addList(List<CouponRecord> dataList) {
        if (dataList != null) {
            for (CouponRecord couponRecord : dataList) {
                if(!list .contains(couponRecord)) {
                    list.add(couponRecord);
                }
            }
            notifyDataSetChanged(); 
        }
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // Inflate the row and find the date label and nested list only when there is no view to
        // reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.coupon_record_item, null);
            holder.dateTextView = (TextView) convertView.findViewById(R.id.coupon_record_date);
            holder.listView = (ScrollListView) convertView.findViewById(R.id.coupon_record_item_list);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        
        CouponRecord couponRecord = list.get(position);
        holder.dateTextView.setText(couponRecord.getDate());
        
        // A fresh detail adapter is built on every bind, so a recycled row's nested list is
        // pointed at the current record's details. Only a non-null detail list replaces the nested
        // adapter.
        List<CouponRecordDetail> couponRecordDetailList = couponRecord.getList();
        if(couponRecordDetailList != null){
            CouponRecordDetailAdapter adapter = new CouponRecordDetailAdapter(activity, couponRecordDetailList);
            holder.listView.setAdapter(adapter);
            // Removes the dividers between detail rows each time the nested list gets an adapter.
            holder.listView.setDivider(null); 
        }
        

        return convertView;
    }

    /**
     * Holds one row's date label and nested detail list.
     */
    private class ViewHolder {
        private TextView dateTextView;
        private ScrollListView listView;
    }

}
