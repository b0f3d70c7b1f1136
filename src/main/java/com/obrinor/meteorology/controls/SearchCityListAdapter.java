/*
 * Feeds a list of area records into a list view, with one recycled row per record showing its
 * name, feature type, ad code and area fields. The caller supplies the records through setDataList
 * and a PickerLocCallBack at construction. getView reuses or inflates a row and caches its text
 * views in a ViewHolder tag. bindView then fills those views and wires the row click, which
 * reports the record to the callback and passes its ad code to SpUtils.
 */
package com.obrinor.meteorology.controls;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrinor.meteorology.ProvinceWithCityBean;
import com.obrinor.meteorology.R;
import com.obrinor.meteorology.util.SpUtils;

import java.util.List;

public class SearchCityListAdapter extends BaseAdapter {
    private List<ProvinceWithCityBean.Province.City.AreaStreet> districtList;//Province=province,city=city,district=区
    private LayoutInflater inflater;
    private Context mContext;
    private PickerLocCallBack pickerLocCallBack;

    public SearchCityListAdapter(Context context, PickerLocCallBack pickerLocCallBack) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
        this.pickerLocCallBack = pickerLocCallBack;
    }

    /**
     * Keeps the given list reference as it is. getCount and getView read it on each call, so a
     * null list shows as zero rows.
     */
    public void setDataList( List<ProvinceWithCityBean.Province.City.AreaStreet> districtList) {
        this.districtList = districtList;
    }

    @Override
    public int getCount() {
        if (districtList == null)
            return 0;
        else
            return districtList.size();
    }

    @Override
    public Object getItem(int i) {
        return districtList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are just the positions, so an item's id changes when the list order changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;

        // A null view means there is no row to recycle, so one is inflated and its ten child views
        // are looked up once. They are stored in the tag so recycled rows skip findViewById.
        if (view == null) {
            viewHolder = new ViewHolder();
            // With a null parent, the root's layout params from the XML are not resolved against
            // the list.
            view = inflater.inflate(R.layout.city_list_item_child, null);
            viewHolder.cityListViewContainer = view.findViewById(R.id.city_list_item_container);
            viewHolder.name = view.findViewById(R.id.name);
            viewHolder.jsonFeatureType = view.findViewById(R.id.jsonFeatureType);
            viewHolder.adCode = view.findViewById(R.id.adCode);
            viewHolder.districtArea = view.findViewById(R.id.districtArea);
            viewHolder.area = view.findViewById(R.id.area);
            viewHolder.area1 = view.findViewById(R.id.area1);
            viewHolder.area2 = view.findViewById(R.id.area2);
            viewHolder.area3 = view.findViewById(R.id.area3);
            viewHolder.area4 = view.findViewById(R.id.area4);
            view.setTag(viewHolder);
        } else {
            viewHolder = (SearchCityListAdapter.ViewHolder) view.getTag();
        }
        bindView(districtList.get(i), viewHolder, i);
        return view;
    }

    /**
     * 绑定数据
     */
    private void bindView(final ProvinceWithCityBean.Province.City.AreaStreet model, final ViewHolder holder, int i) {

        // The listener is replaced on every bind and captures this row's record. A recycled row
        // therefore reports the item it currently shows, not the one it was created for.
        holder.cityListViewContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback may be null, and the ad code is passed to SpUtils either way.
                if (pickerLocCallBack != null) {
                    pickerLocCallBack.onClickItem(model);
                }
                SpUtils.setLastClickAdCode(model.getAd_code());

            }
        });
        holder.name.setText(model.getName());
        holder.jsonFeatureType.setText(model.getJson_featuretype());
        holder.adCode.setText(model.getAd_code());
        holder.districtArea.setText(model.getDistrict_area());
        holder.area.setText(model.getArea());
        holder.area1.setText(model.getArea1());
        holder.area2.setText(model.getArea2());
        holder.area3.setText(model.getArea3());
        holder.area4.setText(model.getArea4());
    }


    private static class ViewHolder {
        public RelativeLayout cityListViewContainer;
        public TextView name;
        public TextView jsonFeatureType;
        public TextView adCode;
        public TextView districtArea;
        public TextView area;
        public TextView area1;
        public TextView area2;
        public TextView area3;
        public TextView area4;
    }


}
