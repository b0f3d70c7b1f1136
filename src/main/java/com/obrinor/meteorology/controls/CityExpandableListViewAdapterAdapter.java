/*
 * Adapts a list of cities, each holding area/street children, to a two-level expandable list whose
 * rows carry text views mirroring every field of the record. getGroupView and getChildView reuse a
 * ViewHolder kept in the row's tag and then bind the data. Tapping a group copies the city into a
 * new AreaStreet, so the PickerLocCallBack receives one type for both levels, and taps at both
 * levels store the tapped ad code through SpUtils. Each bind compares the row's ad code with that
 * stored code to decide the highlight, so the mark stays correct as rows are recycled. The arrow
 * state in isSubOpen only changes if this adapter is registered as the list's expand and collapse
 * listener.
 */
package com.obrinor.meteorology.controls;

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

import com.obrinor.meteorology.ProvinceWithCityBean.Province.City;
import com.obrinor.meteorology.ProvinceWithCityBean.Province.City.AreaStreet;
import com.obrinor.meteorology.R;
import com.obrinor.meteorology.util.SpUtils;

import java.util.List;

/**
 * 展开后的行政区域分级列表
 */
public class CityExpandableListViewAdapterAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnGroupCollapseListener,
        ExpandableListView.OnGroupExpandListener {

    /**
     * Held by reference; group and child counts are read from it on every call.
     */
    private List<City> cityList;
    private Context mContext;
    /**
     * One expanded flag per group, indexed by group position; only onGroupExpand and
     * onGroupCollapse change them.
     */
    private boolean[] isSubOpen;

    private PickerLocCallBack pickerLocCallBack;

    /**
     * cityList must be non-null, and its size at this moment fixes the length of isSubOpen.
     */
    public CityExpandableListViewAdapterAdapter(List<City> cityList, Context context, PickerLocCallBack pickerLocCallBack) {
        this.cityList = cityList;
        this.mContext = context;
        isSubOpen = new boolean[cityList.size()];
        this.pickerLocCallBack = pickerLocCallBack;
    }

    @Override
    public int getGroupCount() {
        return cityList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each city's area list must be non-null; an empty one gives a group with no children.
        return cityList.get(groupPosition).getAreaStreetList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return cityList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return cityList.get(groupPosition).getAreaStreetList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, so child ids repeat across groups; hasStableIds returns false
        // accordingly.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Views are looked up only when a row is first inflated; a recycled row gets its holder
        // back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.city_list_item_group, null);
            holder.cityListViewContainer = (RelativeLayout) convertView.findViewById(R.id.city_list_item_container);
            holder.name = (TextView) convertView.findViewById(R.id.tv_group_name);
            holder.groupView = (ImageView) convertView.findViewById(R.id.iv_group_image);
            holder.clickOk = (ImageView) convertView.findViewById(R.id.iv_click_ok);
            holder.content = (LinearLayout) convertView.findViewById(R.id.tv_group_content);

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

        // An adapter created on an empty list has a zero-length array, so it is sized from the
        // list's current size on the first group bind.
        if(isSubOpen.length <= 0){
            isSubOpen = new boolean[cityList.size()];
        }

        // 折叠展开判断
        if (isSubOpen[groupPosition]) {
            holder.groupView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.expand_down));
        } else {
            holder.groupView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.expand_up));
        }

        final City city = (City) getGroup(groupPosition);
        // The arrow is set above from isSubOpen; all text and the highlight are set by
        // bindGroupView.
        bindGroupView(city, holder, groupPosition);

        return convertView;
    }

    private void bindGroupView(final City city, final ViewHolder holder, final int groupPosition) {
        // The listener is replaced on every bind so it captures this row's city and holder rather
        // than those of the row the view was recycled from.
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies all nine fields (ad code, feature type, name, district area and the five
                // area values) so the callback and the stored ad code treat a city like a street.
                AreaStreet areaStreet = new AreaStreet();
                areaStreet.setAd_code(city.getAd_code());
                areaStreet.setJson_featuretype(city.getJson_featuretype());
                areaStreet.setName(city.getName());
                areaStreet.setDistrict_area(city.getDistrict_area());
                areaStreet.setArea(city.getArea());
                areaStreet.setArea1(city.getArea1());
                areaStreet.setArea2(city.getArea2());
                areaStreet.setArea3(city.getArea3());
                areaStreet.setArea4(city.getArea4());

                if (pickerLocCallBack != null) {
                    pickerLocCallBack.onClickItem(areaStreet);
                }

                // Only the tapped row is marked at once; other rows showing the mark keep it until
                // they are rebound, when the ad-code check clears them.
                if (holder.clickOk != null) {
                    holder.clickOk.setVisibility(View.VISIBLE);
                }

                if (holder.name != null) {
                    holder.name.setTextColor(Color.BLUE);
                }

                // The saved code is what later binds compare against to choose the highlight.
                SpUtils.setLastClickAdCode(areaStreet.getAd_code());
            }
        });

        holder.name.setText(city.getName());
        holder.name.setPadding(40, 0, 0, 0);

        holder.jsonFeatureType.setText(city.getJson_featuretype());
        holder.adCode.setText(city.getAd_code());
        holder.districtArea.setText(city.getDistrict_area());
        holder.area.setText(city.getArea());
        holder.area1.setText(city.getArea1());
        holder.area2.setText(city.getArea2());
        holder.area3.setText(city.getArea3());
        holder.area4.setText(city.getArea4());


        // Reset to the unmarked look first, because a recycled row may still show the mark of
        // another record.
        if (holder.clickOk != null) {
            holder.clickOk.setVisibility(View.GONE);
        }

        if (holder.name != null) {
            holder.name.setTextColor(Color.BLACK);
        }

        // With no stored code nothing is marked; otherwise a row is marked when its ad-code text
        // equals the stored code, which can mark several rows that share a code.
        if (!TextUtils.isEmpty(SpUtils.getLastClickAdCode())) {
            if (holder.adCode != null && holder.adCode.getText() != null) {
                if (holder.adCode.getText().toString().equals(SpUtils.getLastClickAdCode())) {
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

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Child rows use their own layout; groupView and content are never set on their holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.city_list_item_child, null);
            holder.cityListViewContainer = (RelativeLayout) convertView.findViewById(R.id.city_list_item_container);
            holder.clickOk = (ImageView) convertView.findViewById(R.id.iv_click_ok);
            holder.name = (TextView) convertView.findViewById(R.id.name);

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
        final AreaStreet areaStreet = (AreaStreet) getChild(groupPosition, childPosition);
        bindView(areaStreet, holder, groupPosition);
        return convertView;
    }

    private void bindView(final AreaStreet areaStreet, final ViewHolder holder, final int groupPosition) {
        // Here the whole row container takes the tap, whereas in group rows only the content
        // layout does.
        holder.cityListViewContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pickerLocCallBack != null) {
                    pickerLocCallBack.onClickItem(areaStreet);
                }

                if (holder.clickOk != null) {
                    holder.clickOk.setVisibility(View.VISIBLE);
                }

                if (holder.name != null) {
                    holder.name.setTextColor(Color.BLUE);
                }

                // Same stored code as for group taps, so a later bind can mark whichever row
                // carries it.
                SpUtils.setLastClickAdCode(areaStreet.getAd_code());
            }
        });

        holder.name.setText(areaStreet.getName());

        holder.jsonFeatureType.setText(areaStreet.getJson_featuretype());
        holder.adCode.setText(areaStreet.getAd_code());
        holder.districtArea.setText(areaStreet.getDistrict_area());
        holder.area.setText(areaStreet.getArea());
        holder.area1.setText(areaStreet.getArea1());
        holder.area2.setText(areaStreet.getArea2());
        holder.area3.setText(areaStreet.getArea3());
        holder.area4.setText(areaStreet.getArea4());


        holder.name.setPadding(40, 0, 0, 0);

        // Same reset-then-match as for group rows, keeping recycled child rows from showing
        // another record's mark.
        if (holder.clickOk != null) {
            holder.clickOk.setVisibility(View.GONE);
        }

        if (holder.name != null) {
            holder.name.setTextColor(Color.BLACK);
        }

        if (!TextUtils.isEmpty(SpUtils.getLastClickAdCode())) {
            if (holder.adCode != null && holder.adCode.getText() != null) {
                if (holder.adCode.getText().toString().equals(SpUtils.getLastClickAdCode())) {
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

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
        // Called by the list when this adapter is its collapse listener; the arrow changes at the
        // next getGroupView.
        isSubOpen[groupPosition] = false;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        isSubOpen[groupPosition] = true;
        // Also stores the expanded group's position, as a string, through SpUtils.
        SpUtils.setLastClickExpand(groupPosition + "");
    }

    /**
     * Holds one row's views; group and child layouts differ, so groupView and content stay null in
     * child rows.
     */
    private static class ViewHolder {
        private ImageView groupView;
        public RelativeLayout cityListViewContainer;
        public TextView name;

        public TextView jsonFeatureType;//json_featuretype

        public TextView adCode;//ad_code

        public TextView districtArea;//district_area

        public TextView area;//area

        public TextView area1;//area1

        public TextView area2;//area2

        public TextView area3;//area3

        public TextView area4;//area4

        private ImageView clickOk;
        public LinearLayout content;
    }
}
