/*
 * Backs an expandable list of Reserve records: each group is one reservation, and its children are
 * the ReserveHandler entries from that record's handler list. A group shows the content, a
 * processed or processing hint chosen by whether any handler entries exist, the creation day and a
 * morning or afternoon label. A child shows the handler's content and date. Data comes in through
 * the constructor list, which showIndexData replaces and addDataList extends; each of them calls
 * notifyDataSetChanged so the view asks again for counts and views.
 */
package com.syrotro.omc.mylife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrotro.omc.mylife.R;
import com.syrotro.omc.reserve.model.Reserve;
import com.syrotro.omc.reserve.model.ReserveHandler;
import com.syrotro.smartfast.android.util.TimeUtil;

import java.util.List;

public class ReserveListAdapter extends BaseExpandableListAdapter {

    private static final int TIME_TYPE_MORNING = 0;
    private static final int TIME_TYPE_AFTERNOON = 1;

    private Context context;
    /**
     * This holds the constructor's list object itself, so showIndexData and addDataList change the
     * caller's list too.
     */
    private List<Reserve> dataList;

    /**
     为了把需要的信息显示到layout中，需要进行填充，所以针对传入的参数，初始化两个变量
     */
    public ReserveListAdapter(Context newContext, List<Reserve> newDataList) {
        context = newContext;
        dataList = newDataList;
    }

    /**
     * clear runs before addAll, so passing the same list object this adapter holds leaves the list
     * empty.
     */
    public void showIndexData(List<Reserve> newDataList) {
        dataList.clear();
        dataList.addAll(newDataList);
        notifyDataSetChanged();
    }

    public void addDataList(List<Reserve> newDataList) {
        dataList.addAll(newDataList);
        notifyDataSetChanged();
    }

    /**
     * 获得某个父项的某个子项，没有处理记录时返回0
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return dataList.get(groupPosition).getReserveHandlerList() != null? dataList.get(groupPosition).getReserveHandlerList().get(childPosition):0;
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null handler list counts as zero children, so no child view is requested for such a
        // group.
        return dataList.get(groupPosition).getReserveHandlerList() != null? dataList.get(groupPosition).getReserveHandlerList().size():0;
    }

    public Object getGroup(int groupPosition) {
        return dataList.get(groupPosition);
    }

    public int getGroupCount() {
        return dataList.size();
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }


    /**
     * Ids are plain positions, which shift when the list is replaced or extended, so they are
     * reported as unstable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     某个父项的某个子项是否可选
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        //填充一个新的分组项layout
        View view = LayoutInflater.from(context).inflate(R.layout.reserve_list_index_item_group, null);
        TextView itemTitle = (TextView) view.findViewById(R.id.new_item_title);
        TextView itemContent = (TextView) view.findViewById(R.id.new_item_content);
        TextView itemState = (TextView) view.findViewById(R.id.new_item_state);
        TextView itemCrateDate = (TextView) view.findViewById(R.id.new_item_createDate);
        TextView itemCrateDateType = (TextView) view.findViewById(R.id.new_item_date_type);
        LinearLayout outsizeLayout = (LinearLayout) view.findViewById(R.id.ousize_layout);
        // The background follows the expanded state the list passes in, so it changes whenever the
        // group is opened or closed.
        if (isExpanded){
            outsizeLayout.setBackgroundResource(R.drawable.expandable_listview_open_icon);
        }else {
            outsizeLayout.setBackgroundResource(R.drawable.expandable_listview_close_icon);
        }

        Reserve reserve = dataList.get(groupPosition);
        itemContent.setText(reserve.getContent());
        // Any non-empty handler list marks the reservation processed; a null or empty one marks it
        // still processing.
        if(reserve.getReserveHandlerList()!= null && reserve.getReserveHandlerList().size()>0){
            itemState.setText(context.getString(R.string.publicservice_processed_hint));
        }else{
            itemState.setText(context.getString(R.string.publicservice_processing_hint));
        }
        // The creation time goes to TimeUtil as epoch milliseconds from getTime; a null date
        // throws here.
        itemCrateDate.setText(TimeUtil.dayConverTime(reserve.getCreateDateTime().getTime()));
        // Time type 0 shows morning and any other value shows afternoon. A null one throws here.
        if(reserve.getTimeType().equals(0)){
            itemCrateDateType.setText("上午");
        }else{
            itemCrateDateType.setText("下午");
        }

        return view;
    }


    /**
     为子项设置了填充layout
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        //填充一个新的子项layout
        View view = LayoutInflater.from(context).inflate(R.layout.reserve_list_index_item_child, null);
        TextView childContentView = (TextView) view.findViewById(R.id.child_content);
        TextView childDateView = (TextView) view.findViewById(R.id.child_date);

        // The cast assumes the handler-list entries are ReserveHandler objects. The list is
        // non-null here because getChildrenCount gives zero children when it is null.
        ReserveHandler reserveHandler = (ReserveHandler) dataList.get(groupPosition).getReserveHandlerList().get(childPosition);
        childContentView.setText(reserveHandler.getContent());
        childDateView.setText(TimeUtil.dayConverTime(reserveHandler.getHandlerDateTime().getTime()));

        return view;
    }

}
