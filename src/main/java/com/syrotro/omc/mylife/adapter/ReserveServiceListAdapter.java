/*
 * Lists ReserveService entries by organisation name, reusing the phone-row layout with its image
 * hidden. getView ignores convertView: it builds each position's row once and keeps it in viewMap,
 * and later calls for that position return the cached view unchanged. addDataList appends entries
 * not already present by equals and then notifies. clearList empties the data and the cache
 * together.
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
import com.syrotro.omc.reserve.model.ReserveService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReserveServiceListAdapter  extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<ReserveService> dataList;

    private MyListAdapter holder = null;
    /**
     * Entries stay until clearList, so a position's row keeps the organisation name it had when it
     * was first built.
     */
    Map<Integer, View> viewMap = new HashMap<Integer, View>();

    public ReserveServiceListAdapter(Context newContext, List<ReserveService> newDataList) {
        context = newContext;
        dataList = newDataList;
        inflater = LayoutInflater.from(context);
    }

    /**
     * A null list is replaced by the passed list itself. Otherwise each entry goes in only if
     * contains finds no equal one, so a batch that repeats an earlier entry adds nothing for it.
     */
    public void addDataList(List<ReserveService> newReservePhoneList) {
        if(dataList == null){
            dataList = newReservePhoneList;
        }else{
            for(int i=0; i<newReservePhoneList.size(); i++){
                ReserveService reserveService = newReservePhoneList.get(i);
                if(!dataList.contains(reserveService)){
                    dataList.add(reserveService);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Clears without notifying; the change shows up on the next notifyDataSetChanged.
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
    public ReserveService getItem(int position) {
        // Negative or too-large positions, or a null list, give null.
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

    public void addObject(ReserveService reserveService){
        dataList.add(reserveService);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (viewMap.get(position) == null) {
            holder = new MyListAdapter();
            convertView = inflater.inflate(R.layout.reserve_phone_list_item, null);
            holder.itemImage = (ImageView) convertView.findViewById(R.id.item_image);
            holder.itemTitle = (TextView) convertView.findViewById(R.id.item_title);

            ReserveService reserveService = dataList.get(position);
            holder.itemTitle.setText(reserveService.getOrgName());
            // Only the title is filled, and GONE also removes the image's space from the shared
            // row layout.
            holder.itemImage.setVisibility(View.GONE);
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
