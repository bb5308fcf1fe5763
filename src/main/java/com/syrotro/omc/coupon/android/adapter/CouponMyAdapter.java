/*
 * Binds CouponMerchant items to coupon_my_item rows, recycling row views through a ViewHolder tag
 * and showing each item's name. addList appends new items to the same list the adapter reads from,
 * then triggers a refresh. This lets callers add data without building a new adapter.
 */
package com.syrotro.omc.coupon.android.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrotro.omc.coupon.android.R;
import com.syrotro.omc.coupon.android.model.CouponMerchant;

import java.util.List;

/**
 * 我的优惠 adapter
 * 
 */
public class CouponMyAdapter extends BaseAdapter {

    Activity    activity;

    List<CouponMerchant> list;

    LayoutInflater layoutInflater;

    /**
     * The given list is kept by reference, not copied, so items added through addList also appear
     * in the caller's list.
     */
    public CouponMyAdapter(Activity activity, List<CouponMerchant> list) {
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
        // Ids are positions. Because addList only appends, rows already shown keep their ids.
        return position;
    }

    
    /**
     * Appends only items the list does not already contain, as judged by contains and therefore by
     * the model's equals. A repeat inside dataList itself is also skipped once its first copy has
     * been added. A null argument does nothing, not even a refresh.
     */
    public void addList(List<CouponMerchant> dataList) {
        if (dataList != null) {
            for (CouponMerchant couponMerchant : dataList) {
                if(!list .contains(couponMerchant)) {
                    list.add(couponMerchant);
                }
            }
            // Called once after the loop rather than per item. It runs even when every incoming
            // item was a duplicate.
            notifyDataSetChanged(); 
        }
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // Inflate and look up child views only when there is no row to reuse; otherwise take the
        // holder from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.coupon_my_item, null);
            holder.nameTextView = (TextView) convertView.findViewById(R.id.coupon_my_name);
            holder.itemImageView = (ImageView) convertView.findViewById(R.id.coupon_my_item_image);
            holder.typeTextView = (TextView) convertView.findViewById(R.id.coupon_my_type);
            holder.moneyTextView = (TextView) convertView.findViewById(R.id.coupon_my_money);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        
        CouponMerchant couponMerchant = list.get(position);
        // Only the name is bound for each position.
        holder.nameTextView.setText(couponMerchant.getName());

        return convertView;
    }

    private class ViewHolder {
        private TextView nameTextView;
        private ImageView itemImageView;
        private TextView typeTextView;
        private TextView moneyTextView;
        private TextView receivePersonTextView;
        private Button showDetail;
    }

}
