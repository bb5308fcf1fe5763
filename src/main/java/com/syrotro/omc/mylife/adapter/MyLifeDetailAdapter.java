/*
 * Fills a list with fixed rows from two parallel arrays: each position takes its main title and
 * subtitle from a row of items and its icon from the same index of images. A row layout is
 * inflated only when no recycled view is offered, and its views are kept in a ViewHolder tag so
 * reused rows are rebound without new lookups.
 */
package com.syrotro.omc.mylife.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrotro.omc.mylife.R;

public class MyLifeDetailAdapter extends BaseAdapter {
    /**
     * Each inner array needs at least two entries, index 0 for the main title and index 1 for the
     * subtitle; the row count is this array's length.
     */
    final String[][] items;
    /**
     * Drawable resource ids matched to items by index, so this array must be at least as long as
     * items.
     */
    final int[] images;
    Activity activity;

    public MyLifeDetailAdapter(Activity activity,final String[][] items, final int[] images) {
        this.activity = activity;
        this.items = items;
        this.images = images;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView== null){
            convertView = LayoutInflater.from(activity).inflate(R.layout.public_service_main_list_item,null);
            holder = new ViewHolder();

            holder.mainTitleTextView = (TextView)convertView.findViewById(R.id.main_title);
            holder.subTitleTextView = (TextView)convertView.findViewById(R.id.sub_title);
            holder.serverImageView = (ImageView)convertView.findViewById(R.id.serve_img);

            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        holder.mainTitleTextView.setText(items[position][0]);
        holder.subTitleTextView.setText(items[position][1]);
        holder.serverImageView.setImageResource(images[position]);

        return convertView;
    }

    public class ViewHolder{
        TextView mainTitleTextView;
        TextView subTitleTextView;
        ImageView serverImageView;

    }
}
