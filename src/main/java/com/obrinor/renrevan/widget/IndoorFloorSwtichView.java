/*
 * Shows a vertical list of indoor floors, highest floor first, and reports the floor the user
 * picks. setData passes the floors to the inner adapter, which sorts them in place, and sets how
 * many rows show, up to five. Both real taps and setDefaultFloor go through onItemClick.
 * onItemClick looks up the bean at that position and passes it to the registered listener. The
 * constructor inflates the layout and wires the adapter, so the list exists before any public
 * call.
 */
package com.obrinor.renrevan.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinor.renrevan.R;
import com.obrinor.renrevan.bean.IndoorFloorBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 室内层级switch
 */
public class IndoorFloorSwtichView extends LinearLayout implements AdapterView.OnItemClickListener {
    private FixItemListView mListView;
    private View view;
    private Context mContext;
    private IndoorFloorSwitchListAdapter indoorFloorSwitchListAdapter;
    /**
     * Receives the chosen bean; while it is null, selections are dropped.
     */
    private IIndoorFloorSelctedListener iIndoorFloorSelctedListener;

    public IndoorFloorSwtichView(Context context) {
        this(context, null);
    }

    public IndoorFloorSwtichView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndoorFloorSwtichView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // Passing this as root attaches the layout's contents under this view and returns this
        // view, so findViewById on view searches this view's own children.
        view = LayoutInflater.from(mContext).inflate(R.layout.widget_indoor_floor_switch,this );
        initView();
    }

    private void initView() {
        mListView = (FixItemListView) view.findViewById(R.id.floorListView);
        indoorFloorSwitchListAdapter = new IndoorFloorSwitchListAdapter(mContext);
        mListView.setAdapter(indoorFloorSwitchListAdapter);
        // The view registers itself as the click listener, which is why setDefaultFloor can fetch
        // this same listener back from the list.
        mListView.setOnItemClickListener(this);
    }

    public void setFloorSelectedListener(IIndoorFloorSelctedListener iIndoorFloorSelctedListener){
        this.iIndoorFloorSelctedListener = iIndoorFloorSelctedListener;
    }

    /**
     * 初始化switch数据
     * @param beans
     */
    public void setData(List<IndoorFloorBean> beans){
        // A null or empty list is ignored, so the floors shown before stay in place.
        if (beans==null || beans.size()==0 ) return;
        if (mListView!=null) {
            if (indoorFloorSwitchListAdapter!=null){
                indoorFloorSwitchListAdapter.setData(beans);
            }
            // 最多同时显示5层
            if (beans!=null && beans.size()< 5){
                // For example, 3 floors give 3 fixed rows, while 8 floors give 5.
                mListView.setFixItemCount(beans.size());
            }else {
                mListView.setFixItemCount(5);
            }
        }
    }

    /**
     * 选择切换层级
     * @param floor
     */
    public void setDefaultFloor(int floor){
        // Matches by floor value, not position, and the first match wins; an unknown floor does
        // nothing. Example: beans sorted to floors 3, 2, 1 make floor 2 resolve to position 1.
        if (indoorFloorSwitchListAdapter==null || indoorFloorSwitchListAdapter.beanList==null)return;
        boolean isContain = false;
        int position = 0;
        for (int i = 0; i <indoorFloorSwitchListAdapter.beanList.size(); i++) {
            if (indoorFloorSwitchListAdapter.beanList.get(i).floor == floor){
                isContain = true;
                position = i;
                break;
            }
        }
        if (isContain && mListView!=null){
            AdapterView.OnItemClickListener itemClickListener = mListView.getOnItemClickListener();
            if (itemClickListener!=null){
                // Simulates a tap with no row view and id 0; onItemClick uses only the position,
                // so the listener gets the same bean a real tap would give.
                itemClickListener.onItemClick(mListView,null,position,0);
            }
        }
    }

    /**
     * 层级选择
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rejects positions past the end of the list, e.g. position 4 when only 4 beans exist.
        if (indoorFloorSwitchListAdapter==null || indoorFloorSwitchListAdapter.beanList.size() < position +1 ) return;
        if (iIndoorFloorSelctedListener!=null){
            iIndoorFloorSelctedListener.selected(indoorFloorSwitchListAdapter.beanList.get(position));
        }
    }

    public interface IIndoorFloorSelctedListener{
        void selected(IndoorFloorBean beans);
    }

    public class IndoorFloorSwitchListAdapter extends BaseAdapter{
        private LayoutInflater mInflater = null;
        private List<IndoorFloorBean> beanList;

        private IndoorFloorSwitchListAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        public void setData(List<IndoorFloorBean> newData){
            // Sorts the list that was passed in, so the caller's list is reordered too and
            // positions refer to this sorted order.
            Collections.sort(newData, new Comparator<IndoorFloorBean>() {
                @Override
                public boolean equals(Object obj) {
                    return true;
                }
                @Override
                public int compare(IndoorFloorBean o1, IndoorFloorBean o2) {
                    // Returns -1 when o1 is the higher floor, so higher floors come first: floors
                    // 1, 3, 2 become 3, 2, 1.
                    long temp = (o1.floor- o2.floor);
                    if (temp>0){
                        return -1;
                    }else if (temp==0){
                        return 0;
                    }else {
                        return 1;
                    }
                }
            });
            beanList = newData;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return beanList!=null?beanList.size():0;
        }

        @Override
        public Object getItem(int position) {
            return beanList!=null?beanList.get(position):null;
        }

        @Override
        public long getItemId(int position) {
            // Ids are just positions, matching the id 0 that setDefaultFloor passes for position 0
            // only loosely.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Rows are recycled; a row is inflated and its TextView cached in the tag only when no
            // convertView is offered.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_indoor_floor_switch, null);
                holder.floorName = (TextView) convertView.findViewById(R.id.tv_floor);
                convertView.setTag(holder);
            } else {
                holder = (IndoorFloorSwtichView.ViewHolder) convertView.getTag();
            }
            IndoorFloorBean indoorFloorBean = beanList.get(position);
            holder.floorName.setText(indoorFloorBean.floorname);
            return convertView;
        }
    }

    public class ViewHolder {
        public TextView floorName;
    }

}
