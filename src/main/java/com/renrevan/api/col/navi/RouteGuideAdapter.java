/*
 * Feeds an expandable list with route guidance: each SGGISNaviRouteGuideGroup becomes a group row
 * and each of its segments a child row. Rows are inflated once and then recycled through a view
 * holder stored in the view's tag. Icon types choose a background resource through getIconResId.
 * Types -1 and -2 mark start and arrival rows, which show fixed strings instead of distance and
 * traffic-light counts. Binding errors are caught and printed, and the view is returned as bound
 * so far.
 */
package com.renrevan.api.col.navi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.minemap.R;
import com.renrevan.api.navi.model.SGGISNaviRouteGuideGroup;
import com.renrevan.api.navi.model.SGGISNaviRouteGuideSegment;

import java.util.List;

/**
 * 路线规划提示列表的适配器
 */
public final class RouteGuideAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<SGGISNaviRouteGuideGroup> groups;
    /**
     * Background resources indexed by icon type 0 to 15; getIconResId bounds the index before
     * reading.
     */
    private int[] iconIds = {
            2130837508,
            2130837508,
            2130837515,
            2130837516,
            2130837517,
            2130837518,
            2130837519,
            2130837520,
            2130837521,
            2130837522,
            2130837510,
            2130837511,
            2130837512,
            2130837513,
            2130837514,
            2130837522
    };

    /**
     * The list is kept by reference, so counts and rows reflect its current contents each time the
     * list asks.
     */
    public RouteGuideAdapter(Context context, List<SGGISNaviRouteGuideGroup> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public final int getGroupCount() {
        return groups.size();
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getSegments().size();
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getSegments().get(childPosition);
    }

    @Override
    public final long getGroupId(int groupPosition) {
        // Ids are positions only, matching hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder viewHolder = null;
        try {
            // A recycled view reuses the holder in its tag. A new view is inflated, its children
            // looked up once and the holder attached, so only the binding below runs on every
            // call.
            if (convertView != null) {
                viewHolder = (GroupViewHolder) convertView.getTag();
            } else {
                convertView = ResourceHelper.inflate(context, 2130903058, null);
                viewHolder = new GroupViewHolder();
                viewHolder.icon = (ImageView) convertView.findViewById(2147479700);
                viewHolder.road = (TextView) convertView.findViewById(R.id.road);
                viewHolder.currentRoad = (TextView) convertView.findViewById(R.id.current_road);
                viewHolder.enterTo = (TextView) convertView.findViewById(R.id.enter_to);
                viewHolder.goWhere = (TextView) convertView.findViewById(R.id.go_where);
                viewHolder.dividerImage = (ImageView) convertView.findViewById(R.id.divider_image);
                viewHolder.marginDivider = convertView.findViewById(R.id.margin_divider);
                convertView.setTag(viewHolder);
            }
            // A null group leaves the row showing whatever a recycled view last displayed.
            SGGISNaviRouteGuideGroup group = groups.get(groupPosition);
            if (group != null) {
                int iconType = group.getGroupIconType();
                viewHolder.icon.setBackgroundResource(getIconResId(iconType));
                viewHolder.currentRoad.setText(group.getGroupName());
                // Ordinary steps show distance, an optional light count and an expand divider; -1
                // and -2 rows show fixed labels instead.
                if (iconType != -1 && iconType != -2) {
                    viewHolder.road.setVisibility(View.GONE);
                    viewHolder.enterTo.setVisibility(View.GONE);
                    viewHolder.goWhere.setVisibility(View.VISIBLE);
                    StringBuilder infos = new StringBuilder();
                    // With 3 traffic lights this gives the formatted distance, a space, then
                    // 红绿灯3个; with none, only the distance and the trailing space.
                    infos.append(DisplayUtil2.formatDistance(group.getGroupLen())).append(" ");
                    if (group.getTrafficLightsCount() > 0) {
                        infos.append("红绿灯").append(group.getTrafficLightsCount()).append("个");
                    }
                    viewHolder.goWhere.setText(infos.toString());
                    viewHolder.dividerImage.setVisibility(View.VISIBLE);
                    // The divider image and the margin below switch with the expanded state, and
                    // the margin shows only while collapsed.
                    if (isExpanded) {
                        viewHolder.dividerImage.setBackgroundResource(2130837822);
                        viewHolder.marginDivider.setVisibility(View.GONE);
                    } else {
                        viewHolder.dividerImage.setBackgroundResource(2130837560);
                        viewHolder.marginDivider.setVisibility(View.VISIBLE);
                    }
                } else {
                    viewHolder.goWhere.setVisibility(View.GONE);
                    viewHolder.dividerImage.setVisibility(View.GONE);
                    viewHolder.road.setVisibility(View.VISIBLE);
                    // Type -1 is the start row, with from and set-out labels; the only other type
                    // reaching here is -2, the arrival row, with enterTo hidden.
                    if (iconType == -1) {
                        viewHolder.road.setText(context.getResources().getString(R.string.sggis_route_guide_from));
                        viewHolder.enterTo.setVisibility(View.VISIBLE);
                        viewHolder.enterTo.setText(context.getResources().getString(R.string.sggis_route_guide_set_out));
                    } else {
                        viewHolder.enterTo.setVisibility(View.GONE);
                        viewHolder.road.setText(context.getResources().getString(R.string.sggis_route_guide_arrive));
                    }
                }
            }
        } catch (Throwable e) {
            // Any failure, including a tag that is not a GroupViewHolder, is printed and the view
            // returned partly bound.
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder viewHolder = null;
        try {
            if (convertView != null) {
                viewHolder = (ChildViewHolder) convertView.getTag();
            } else {
                convertView = ResourceHelper.inflate(context, 2130903057, null);
                viewHolder = new ChildViewHolder();
                viewHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
                viewHolder.content = (TextView) convertView.findViewById(R.id.content);
                viewHolder.marginDivider = convertView.findViewById(R.id.margin_divider);
                convertView.setTag(viewHolder);
            }
            // The segment is read by position; a null segment keeps the recycled icon and text.
            SGGISNaviRouteGuideSegment segment = groups.get(groupPosition).getSegments().get(childPosition);
            if (segment != null) {
                int iconType = segment.getStepIconType();
                viewHolder.icon.setBackgroundResource(getIconResId(iconType));
                viewHolder.content.setText(segment.getDescription());
            }
            // The bottom margin shows only under a group's last child.
            viewHolder.marginDivider.setVisibility(isLastChild ? View.VISIBLE : View.GONE);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Types 0 to 15 index iconIds directly, so type 3 gives iconIds[3]. Anything above 15, such as
     * 20, falls back to iconIds[9], and negatives go to getSpecialIconResId.
     */
    private int getIconResId(int type) {
        int resId = 2130837508;
        try {
            if (type > 15) {
                resId = iconIds[9];
            } else if (type < 0) {
                resId = getSpecialIconResId(type);
            } else {
                resId = iconIds[type];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resId;
    }

    /**
     * Types -1 and -2 each get their own resource; every other negative value, such as -5, falls
     * back to the same default used by getIconResId.
     */
    private static int getSpecialIconResId(int type) {
        int resId = 2130837508;
        switch (type) {
            case -1:
                resId = 2130837524;
                break;
            case -2:
                resId = 2130837523;
                break;
            default:
                resId = 2130837508;
                break;
        }
        return resId;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows can never be selected.
        return false;
    }


    /**
     * 展开后子项的ViewHolder
     */
    static final class ChildViewHolder {
        ImageView icon;
        TextView content;
        View marginDivider;
    }

    /**
     * 头部项的ViewHolder
     */
    static final class GroupViewHolder {
        ImageView icon;
        TextView road;
        TextView currentRoad;
        TextView enterTo;
        TextView goWhere;
        ImageView dividerImage;
        View marginDivider;
    }
}
