/*
 * Fills coupon_record_detail_item rows, one per CouponRecordDetail, with its name, type, time,
 * user, identifier and verification code. CouponRecordAdapter creates one of these adapters for
 * each date group. Row views are recycled through a ViewHolder tag, so the six child lookups
 * happen once per inflated view. addList merges new details into the held list before refreshing.
 */
package com.syrotro.omc.coupon.android.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrotro.omc.coupon.android.R;
import com.syrotro.omc.coupon.android.model.CouponRecordDetail;

import java.util.List;

/**
 * 领取记录内容 adapter
 * 
 */
public class CouponRecordDetailAdapter extends BaseAdapter {

    Activity    activity;

    List<CouponRecordDetail> list;

    LayoutInflater layoutInflater;

    /**
     * The list is kept as passed in, so addList changes that same list object.
     */
    public CouponRecordDetailAdapter(Activity activity, List<CouponRecordDetail> list) {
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
        // Ids are positions; appends through addList leave earlier ids unchanged.
        return position;
    }

    
    /**
     * Adds only details not already present by equals, skipping repeats within dataList as well.
     * Null input changes nothing and triggers no refresh.
     */
    public void addList(List<CouponRecordDetail> dataList) {
        if (dataList != null) {
            for (CouponRecordDetail couponRecordDetail : dataList) {
                if(!list .contains(couponRecordDetail)) {
                    list.add(couponRecordDetail);
                }
            }
            notifyDataSetChanged(); 
        }
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // Without a reusable view, inflate one and look up all six text views once, storing them
        // in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.coupon_record_detail_item, null);
            holder.nameTextView = (TextView) convertView.findViewById(R.id.coupon_record_detail_name);
            holder.typeTextView = (TextView) convertView.findViewById(R.id.coupon_record_detail_type);
            holder.timeTextView = (TextView) convertView.findViewById(R.id.coupon_record_detail_time);
            holder.userTextView = (TextView) convertView.findViewById(R.id.coupon_record_detail_user);
            holder.identifierTextView = (TextView) convertView
                    .findViewById(R.id.coupon_record_detail_identifier);
            holder.verificationCodeTextView = (TextView) convertView
                    .findViewById(R.id.coupon_record_detail_verification_code);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // All six fields are rewritten on every bind, so a recycled row keeps no text from its
        // previous item.
        CouponRecordDetail couponRecordDetail = list.get(position);
        holder.nameTextView.setText(couponRecordDetail.getName());
        holder.timeTextView.setText(couponRecordDetail.getTime());
        // The type is passed straight to setText, with no mapping from codes to labels.
        holder.typeTextView.setText(couponRecordDetail.getType());
        holder.userTextView.setText(couponRecordDetail.getUser());
        holder.verificationCodeTextView.setText(couponRecordDetail.getVerificationCode());
        holder.identifierTextView.setText(couponRecordDetail.getIdentifier());

        return convertView;
    }

    /**
     * One holder per inflated row, filled once in getView and read back from the tag afterwards.
     */
    private class ViewHolder {
        private TextView nameTextView;
        private TextView typeTextView;
        private TextView timeTextView;
        private TextView userTextView;
        private TextView verificationCodeTextView;
        private TextView identifierTextView;
    }

}
