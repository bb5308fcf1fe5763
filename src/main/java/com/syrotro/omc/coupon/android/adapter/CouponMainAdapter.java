/*
 * List adapter for the coupon home screen that turns each CouponMain into a row showing its name
 * and a drawable. A row is inflated once, its two child views are looked up and kept in a
 * ViewHolder stored as the tag, and recycled rows reuse them. The list is held by reference, so
 * changes to it appear only after notifyDataSetChanged.
 */
package com.syrotro.omc.coupon.android.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrotro.omc.coupon.android.R;
import com.syrotro.omc.coupon.android.model.CouponMain;

import java.util.List;

/**
 * 优惠首页 adapter
 * 
 */
public class CouponMainAdapter extends BaseAdapter {

    Activity    activity;

    List<CouponMain> list;

    LayoutInflater layoutInflater;

    public CouponMainAdapter(Activity activity, List<CouponMain> list) {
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
        // Position doubles as the id, so ids stay stable only while the list order does.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the root layout parameters in the XML are not
            // resolved against the list.
            convertView = layoutInflater.inflate(R.layout.coupon_main_item, null);
            holder.nameTextView = (TextView) convertView.findViewById(R.id.coupon_main_name);
            holder.itemImageView = (ImageView) convertView.findViewById(R.id.coupon_main_item_image);

            convertView.setTag(holder);
        } else {
            // A recycled row always carries a holder, because every row created above had one set
            // as its tag.
            holder = (ViewHolder) convertView.getTag();
        }

        CouponMain couponMain = list.get(position);
        holder.nameTextView.setText(couponMain.getName());
        // getImageUrl 为图片资源ID
        holder.itemImageView.setBackgroundResource(couponMain.getImageUrl());

        return convertView;
    }

    private class ViewHolder {
        private TextView nameTextView;
        private ImageView itemImageView;
    }

}
