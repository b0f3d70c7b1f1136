/*
 * Feeds the province tree to a two-level ExpandableListView in which each province group has
 * exactly one child row. That child is a nested expandable list of the province's cities, driven
 * by CityExpandableListViewAdapterAdapter. The adapter also listens to its own list's expand and
 * collapse events to keep isOpen, which chooses the arrow drawn on each group row. Tapping a
 * province row copies it into an AreaStreet, passes it to the callback and stores its ad code
 * through SpUtils. Later binds read that code back to decide whether the row with ad code 350000
 * is highlighted.
 */
package com.obrinor.meteorology.controls;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrinor.meteorology.ProvinceWithCityBean;
import com.obrinor.meteorology.R;
import com.obrinor.meteorology.util.SpUtils;

public class ProvinceWithCityListAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnGroupCollapseListener, ExpandableListView.OnGroupExpandListener {

    private ProvinceWithCityBean provinceWithCityBean = null;
    private Context mContext;
    /**
     * One flag per province, indexed by group position and set by the expand and collapse
     * callbacks.
     */
    private boolean[] isOpen;
    private PickerLocCallBack pickerLocCallBack;
    /**
     * The one nested city list shared by every province row, created the first time it is needed.
     */
    private CustomExpandableListView customExpandableListView;
    private CityExpandableListViewAdapterAdapter cityExpandableListViewAdapterAdapter;
    /**
     * The province the shared nested list is currently bound to. It is compared by reference, not
     * by content.
     */
    private ProvinceWithCityBean.Province boundProvince;

    public ProvinceWithCityListAdapter(Context context, ProvinceWithCityBean provinceWithCityBean, PickerLocCallBack pickerLocCallBack) {
        this.mContext = context;
        this.provinceWithCityBean = provinceWithCityBean;
        this.pickerLocCallBack = pickerLocCallBack;
        // The bean and its province list must be non-null here, since the array is sized from them
        // immediately.
        isOpen = new boolean[this.provinceWithCityBean.getProvinceList().size()];
    }

    //省的数量
    @Override
    public int getGroupCount() {
        return provinceWithCityBean != null && provinceWithCityBean.getProvinceList() != null ? provinceWithCityBean.getProvinceList().size() : 0;
    }

    //返回groupPosition位置的组
    @Override
    public Object getGroup(int groupPosition) {
        return provinceWithCityBean != null && provinceWithCityBean.getProvinceList() != null ? provinceWithCityBean.getProvinceList().get(groupPosition) : null;
    }

    //groupPosition位置的子元素的实例
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Only childPosition 0 is ever requested, because getChildrenCount always returns 1.
        return provinceWithCityBean != null && provinceWithCityBean.getProvinceList() != null && provinceWithCityBean.getProvinceList().get(groupPosition).getCityList() != null ? provinceWithCityBean.getProvinceList().get(groupPosition).getCityList().get(childPosition) : null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions; with hasStableIds false, the list does not treat them as stable
        // across data changes.
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    //当前对象是否拥有稳定的id
    @Override
    public boolean hasStableIds() {
        return false;
    }

    //获取显示指定组的视图对象，每组有一个GroupView，指定组的元素数
    //groupPosition位置的组的GroupView的索引
    //返回id位置的GroupView的对象
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // A recycled row keeps its ViewHolder in the tag, so the view lookups run only when a row
        // is first inflated.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.city_list_item_group, null);
            holder.cityListViewContainer = convertView.findViewById(R.id.city_list_item_container);
            holder.name = convertView.findViewById(R.id.tv_group_name);
            holder.groupView = convertView.findViewById(R.id.iv_group_image);
            holder.clickOk = convertView.findViewById(R.id.iv_click_ok);
            holder.content = convertView.findViewById(R.id.tv_group_content);
            holder.jsonFeatureType = convertView.findViewById(R.id.jsonFeatureType);
            holder.adCode = convertView.findViewById(R.id.adCode);
            holder.districtArea = convertView.findViewById(R.id.districtArea);
            holder.area = convertView.findViewById(R.id.area);
            holder.area1 = convertView.findViewById(R.id.area1);
            holder.area2 = convertView.findViewById(R.id.area2);
            holder.area3 = convertView.findViewById(R.id.area3);
            holder.area4 = convertView.findViewById(R.id.area4);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The array is rebuilt only when it has zero length, which happens when the province list
        // was empty at construction.
        if (isOpen.length <= 0) {
            isOpen = new boolean[provinceWithCityBean.getProvinceList().size()];
        }

        // A row shows expand_down only after onGroupExpand has marked it, and expand_up otherwise.
        if (isOpen[groupPosition]) {
            holder.groupView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.expand_down));
        } else {
            holder.groupView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.expand_up));
        }
        final ProvinceWithCityBean.Province group = (ProvinceWithCityBean.Province) getGroup(groupPosition);
        bindGroupView(group, holder, groupPosition);
        return convertView;
    }

    /**
     * The click listener is set again on every bind, so a recycled row's listener always captures
     * the province it currently shows.
     */
    private void bindGroupView(final ProvinceWithCityBean.Province province, final ViewHolder holder, final int groupPosition) {
        //单击省
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The province is copied field by field into an AreaStreet because that is the
                // only type the callback accepts.
                ProvinceWithCityBean.Province.City.AreaStreet oneLevel = new ProvinceWithCityBean.Province.City.AreaStreet();
                oneLevel.setAd_code(province.getAd_code());
                oneLevel.setJson_featuretype(province.getJson_featuretype());
                oneLevel.setName(province.getName());
                oneLevel.setDistrict_area(province.getDistrict_area());
                oneLevel.setArea(province.getArea());
                oneLevel.setArea1(province.getArea1());
                oneLevel.setArea2(province.getArea2());
                oneLevel.setArea3(province.getArea3());
                oneLevel.setArea4(province.getArea4());

                if (pickerLocCallBack != null){
                    //让调用者去重载方法
                    pickerLocCallBack.onClickItem(oneLevel);
                }
                // Only the tapped row is highlighted at once; other rows keep their current look
                // until they are bound again.
                if (holder.clickOk != null){
                    holder.clickOk.setVisibility(View.VISIBLE);
                }
                if (holder.name != null){
                    holder.name.setTextColor(Color.BLUE);
                }
                // Stores the tapped code and clears the stored expand value; the stored code is
                // read back by later binds below.
                SpUtils.setLastClickAdCode(oneLevel.getAd_code());
                SpUtils.setLastClickExpand("");
            }

        });
        holder.name.setText(province.getName());
        holder.jsonFeatureType.setText(province.getJson_featuretype());
        holder.adCode.setText(province.getAd_code());
        holder.districtArea.setText(province.getDistrict_area());
        holder.area.setText(province.getArea());
        holder.area1.setText(province.getArea1());
        holder.area2.setText(province.getArea2());
        holder.area3.setText(province.getArea3());
        holder.area4.setText(province.getArea4());

        // Each row is reset to black with the check hidden first, because recycled views keep the
        // colours from their last bind.
        if (holder.clickOk != null) {
            holder.clickOk.setVisibility(View.GONE);
        }
        if (holder.name != null) {
            holder.name.setTextColor(Color.BLACK);
        }
        // Only the row whose code reads 350000 can be highlighted on bind. It turns blue when no
        // code has been stored yet, or when the stored code equals 350000. Every other row binds
        // black. For example, if another province was tapped, its own blue lasts only until that
        // row is rebound.
        if (holder.adCode != null && holder.adCode.getText() != null){
            if (holder.adCode.getText().toString().equals("350000")) {
                if (TextUtils.isEmpty(SpUtils.getLastClickAdCode())) {
                    if (holder.name != null) {
                        holder.name.setTextColor(Color.BLUE);
                    }
                    if (holder.clickOk != null) {
                        holder.clickOk.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (!SpUtils.getLastClickAdCode().equals(holder.adCode.getText().toString())) {
                        if (holder.name != null) {
                            holder.name.setTextColor(Color.BLACK);
                        }
                        if (holder.clickOk != null) {
                            holder.clickOk.setVisibility(View.GONE);
                        }
                    } else {
                        if (holder.name != null) {
                            holder.name.setTextColor(Color.BLUE);
                        }
                        if (holder.clickOk != null) {
                            holder.clickOk.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    //返回显示嵌套的可展开listview
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The convertView is ignored; every province gets the same shared nested list, rebound to
        // that province when needed.
        ProvinceWithCityBean.Province province = (ProvinceWithCityBean.Province) getGroup(groupPosition);
        ExpandableListView expandableListView = getGenericExpandableListView(province);
        return expandableListView;
    }

    //获取嵌套的可展开listview
    public ExpandableListView getGenericExpandableListView(ProvinceWithCityBean.Province province) {
        // A single nested list view is shared by every province. The adapter is rebuilt whenever
        // a different province asks for it, and reused while the province stays the same.
        if (customExpandableListView == null) {
            customExpandableListView = new CustomExpandableListView(mContext);
            cityExpandableListViewAdapterAdapter = null;
        }
        // Rebinding only happens when the province object changes. Repeated calls for the same
        // province therefore keep the nested list's current adapter.
        if (cityExpandableListViewAdapterAdapter == null || boundProvince != province) {
            boundProvince = province;
            // This cast requires the constructor's context to be an Activity.
            cityExpandableListViewAdapterAdapter = new CityExpandableListViewAdapterAdapter(province.getCityList(), (Activity) mContext, pickerLocCallBack);
            customExpandableListView.setAdapter(cityExpandableListViewAdapterAdapter);
            customExpandableListView.setOnGroupCollapseListener(cityExpandableListViewAdapterAdapter);
            customExpandableListView.setOnGroupExpandListener(cityExpandableListViewAdapterAdapter);
            customExpandableListView.setGroupIndicator(null);
        }
        return customExpandableListView;
    }

    //返回组的id有多少子元素
    @Override
    public int getChildrenCount(int groupPosition) {
        // Each province always has exactly one child row, which holds its whole nested city list,
        // even when that list is empty.
        return 1;
    }

    //展开groupPosition位置的组
    @Override
    public void onGroupExpand(int groupPosition) {
        // The position indexes isOpen directly, so the group count must stay within the array size
        // fixed at construction.
        isOpen[groupPosition] = true;
    }

    //关闭groupPosition位置的组
    @Override
    public void onGroupCollapse(int groupPosition) {
        isOpen[groupPosition] = false;
    }

    //如果孩子可以选择组的情况下返回true
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the outer list treat the nested city list row as selectable.
        return true;
    }

    //getGroupView()中设置视图Tag的类
    private static class ViewHolder {
        /**
         * The arrow image whose drawable getGroupView swaps according to isOpen.
         */
        private ImageView groupView;
        public TextView name;
        public RelativeLayout cityListViewContainer;
        public LinearLayout content;
        /**
         * The check mark shown on the highlighted province row.
         */
        private ImageView clickOk;

        public TextView jsonFeatureType;
        /**
         * getGroupView compares this view's text with 350000 to decide whether a stored highlight
         * applies.
         */
        public TextView adCode;
        public TextView districtArea;
        public TextView area;
        public TextView area1;
        public TextView area2;
        public TextView area3;
        public TextView area4;
    }
}
