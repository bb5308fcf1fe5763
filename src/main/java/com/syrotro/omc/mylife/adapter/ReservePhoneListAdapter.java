/*
 * Lists ReservePhone entries by company name. getView ignores convertView: it builds one row per
 * position the first time that position is shown, caches it in viewMap and returns the same view
 * afterwards. clearList empties both the data and this cache. addDataList appends only entries
 * that, by equals, the list doesn't already contain, then notifies the list view.
 */
package com.syrotro.omc.mylife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrotro.omc.mylife.R;
import com.syrotro.omc.reserve.model.ReservePhone;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReservePhoneListAdapter  extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<ReservePhone> dataList;

    private MyListAdapter holder = null;
    /**
     * Keyed by position. A cached row is never rebound, so it keeps the title set when it was
     * built even if a different entry later sits at that position.
     */
    Map<Integer, View> viewMap = new HashMap<Integer, View>();

    public ReservePhoneListAdapter(Context newContext, List<ReservePhone> newDataList) {
        context = newContext;
        dataList = newDataList;
        inflater = LayoutInflater.from(context);
    }

    public void addDataList(List<ReservePhone> newReservePhoneList) {
        // When there is no list yet, the passed list is adopted as is.
        if(dataList == null){
            dataList = newReservePhoneList;
        }else{
            for(int i=0; i<newReservePhoneList.size(); i++){
                ReservePhone reservePhone = newReservePhoneList.get(i);
                if(!dataList.contains(reservePhone)){
                    dataList.add(reservePhone);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Doesn't notify, so the emptied state reaches the screen on the next notifyDataSetChanged,
     * such as the one at the end of addDataList.
     */
    public void clearList() {
        if (dataList != null) {
            dataList.clear();
            viewMap.clear();
        }
    }

    @Override
    public int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public ReservePhone getItem(int position) {
        // Negative or too-large positions, or a null list, give null instead of throwing.
        if(position>=0 && dataList!=null && position<dataList.size()){
            if(dataList.size()>0){
                return dataList.get(position);
            }
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Unlike addDataList, this neither skips duplicates nor notifies, and it needs a non-null
     * list.
     */
    public void addObject(ReservePhone reservePhone){
        dataList.add(reservePhone);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (viewMap.get(position) == null) {
            holder = new MyListAdapter();
            convertView = inflater.inflate(R.layout.reserve_phone_list_item, null);
            holder.itemImage = (ImageView) convertView.findViewById(R.id.item_image);
            holder.itemTitle = (TextView) convertView.findViewById(R.id.item_title);

            ReservePhone reservePhone = dataList.get(position);
            holder.itemTitle.setText(reservePhone.getCompanyName());

            viewMap.put(position, convertView);
            convertView.setTag(holder);
        } else {
            convertView = viewMap.get(position);
            holder = (MyListAdapter)convertView.getTag();
        }
        return convertView;
    }

    class MyListAdapter
    {
        private ImageView itemImage;
        private TextView itemTitle;
    }
}
