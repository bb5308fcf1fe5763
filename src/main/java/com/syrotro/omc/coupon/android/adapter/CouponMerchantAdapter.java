/*
 * Binds a list of CouponMerchant items to rows of a list view. getView inflates
 * coupon_merchant_item only when no row can be reused, and caches the row's child views in a
 * ViewHolder kept as the view's tag. It then fills the name, image, type label, amount and receive
 * count from the item at that position. It also wires the row's button to open
 * CouponDetailActivity from the owning activity. The list is read on every call, so count and rows
 * follow whatever the list holds at that moment.
 */
package com.syrotro.omc.coupon.android.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrotro.omc.coupon.android.R;
import com.syrotro.omc.coupon.android.model.CouponMerchant;
import com.syrotro.omc.coupon.android.ui.CouponDetailActivity;

import java.util.List;

/**
 * 优惠活动 adapter
 * 
 */
public class CouponMerchantAdapter extends BaseAdapter {

    /**
     * Owning activity, used both to obtain the inflater and as the context for launching the
     * detail screen.
     */
    Activity    activity;

    List<CouponMerchant> list;

    LayoutInflater layoutInflater;

    public CouponMerchantAdapter(Activity activity, List<CouponMerchant> list) {
        this.activity = activity;
        this.list = list;
        layoutInflater = LayoutInflater.from(this.activity);
    }

    @Override
    public int getCount() {
        // The count comes straight from the stored list, so it changes whenever that list does.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id belongs to a slot rather than to an item and
        // shifts when items are inserted or removed before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A null convertView means there is no row to reuse. Inflate one, look up its child views
        // once, and keep them in the tag so later binds skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.coupon_merchant_item, null);
            holder.nameTextView = (TextView) convertView.findViewById(R.id.coupon_merchant_name);
            holder.receivePersonTextView = (TextView) convertView
                    .findViewById(R.id.coupon_merchant_receive_person);
            holder.itemImageView = (ImageView) convertView
                    .findViewById(R.id.coupon_merchant_item_image);
            holder.typeTextView = (TextView) convertView.findViewById(R.id.coupon_merchant_type);
            holder.moneyTextView = (TextView) convertView.findViewById(R.id.coupon_merchant_money);
            holder.showDetail = (Button) convertView.findViewById(R.id.coupon_merchant_show_detail);

            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder, and its views still show the previous
            // item until they are overwritten below.
            holder = (ViewHolder) convertView.getTag();
        }
        
        CouponMerchant couponMerchant = list.get(position);
        holder.nameTextView.setText(couponMerchant.getName());
        // The value from getImageUrl is used as a drawable resource id, not loaded as a URL.
        holder.itemImageView.setBackgroundResource(couponMerchant.getImageUrl());
        
        // Types 1, 2 and 3 each set a fixed label. Any other type leaves the label as it already
        // was. The amount is the activity's own text.
        if(couponMerchant.getType() == 1){
            holder.typeTextView.setText("现金卷");
        }
        else if(couponMerchant.getType() == 2){
            holder.typeTextView.setText("满200减");
        }
        else if(couponMerchant.getType() == 3){
            holder.typeTextView.setText("凭卷享");
        }
        holder.moneyTextView.setText(couponMerchant.getMoney());
        
        // The count is concatenated into the label, so a count of 5 gives 已有5人领取.
        holder.receivePersonTextView.setText("已有"+couponMerchant.getReceivePerson()+"人领取");
        
        // A new listener is set on every bind and replaces the one a recycled row had. The click
        // starts CouponDetailActivity with an Intent that names only that class.
        holder.showDetail.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, CouponDetailActivity.class); 
                activity.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Caches one row's child views. It is stored as the row view's tag, so it lives as long as
     * that view keeps being recycled.
     */
    private class ViewHolder {
        private TextView nameTextView;
        private ImageView itemImageView;
        private TextView typeTextView;
        private TextView moneyTextView;
        private TextView receivePersonTextView;
        private Button showDetail;
    }

}
