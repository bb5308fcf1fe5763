/*
 * Shows a list of CarDetails records, each row giving a plate number, penalty, place and time.
 * Rows are recycled through a ViewHolder kept as the view tag. The time text passes through one
 * shared SimpleDateFormat that both reads and writes the "yyyy-MM-dd HH:mm:ss" pattern.
 */
package com.syrotro.omc.mylife.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrotro.omc.community.model.CarDetails;
import com.syrotro.omc.mylife.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class PeccancyAdapter extends BaseAdapter{
    Activity activity;
    List<CarDetails> list;
    /**
     * One instance serves every row, because getView uses it for both parsing and formatting.
     */
    SimpleDateFormat sdf;

    public PeccancyAdapter(Activity activity,List<CarDetails> list) {
        this.activity = activity;
        this.list = list;
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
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
            convertView = LayoutInflater.from(activity).inflate(R.layout.peccancy_detail,null);
            holder = new ViewHolder();

            holder.carNumTextView = (TextView) convertView.findViewById(R.id.car_num);
            holder.penaltyTextView = (TextView) convertView.findViewById(R.id.penalty);
            holder.peccancyTimeTextView = (TextView) convertView.findViewById(R.id.peccancy_time);
            holder.peccancyPlaceTextView = (TextView) convertView.findViewById(R.id.peccancy_place);

            convertView.setTag(holder);
        }else{
            holder = (PeccancyAdapter.ViewHolder) convertView.getTag();
        }

        CarDetails car = list.get(position);

        holder.carNumTextView.setText(car.getCarNum());
        holder.penaltyTextView.setText(car.getPenalty());
        holder.peccancyPlaceTextView.setText(car.getPeccancyPlace());

        // Parsing and then formatting with the same pattern rewrites the time in its canonical
        // form, so fields written without leading zeros come back zero-padded. A string that
        // doesn't match is only logged, and the time view keeps whatever text it already had.
        try {
            holder.peccancyTimeTextView.setText(sdf.format(sdf.parse(car.getPeccancyTime())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return convertView;
    }
    public class ViewHolder{
        TextView carNumTextView;
        TextView penaltyTextView;
        TextView peccancyTimeTextView;
        TextView peccancyPlaceTextView;

    }
}
