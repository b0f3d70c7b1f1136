/*
 * Backs a list of route guide groups. updateSteps copies the given groups into the adapter's own
 * list and notifies the view. getView inflates or reuses a row, keeps its child views in a
 * ViewHolder tag, and fills in the group name, a formatted length and a turn icon. The icon comes
 * from getDrawableId, which sends negative types to start and end icons, maps 51 to 53 to fixed
 * icons, indexes defaultIconTypes for the rest, and falls back to action0 when anything throws.
 */
package cn.renrevan.api.route;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.renrevan.api.navi.R;
import cn.renrevan.api.navi.model.BririZaRouteGuideGroup;
import cn.renrevan.api.navi.utils.IconUtil;

import java.util.ArrayList;
import java.util.List;

public class MyDetailAdapter extends BaseAdapter {
    private final String TAG = MyDetailAdapter.class.getSimpleName();
    private LayoutInflater mInflater;
    private List<BririZaRouteGuideGroup> stepList;

    // 按图标类型索引的转向图标
    private static int[] defaultIconTypes = new int[] {
            R.drawable.action0,
            R.drawable.action0,
            R.drawable.action2,
            R.drawable.action3,
            R.drawable.action4,
            R.drawable.action5,
            R.drawable.action6,
            R.drawable.action7,
            R.drawable.action8,
            R.drawable.action9,
            R.drawable.action10,
            R.drawable.action11,
            R.drawable.action12,
            R.drawable.action13,
            R.drawable.action14,
            R.drawable.action9,
    };


    public MyDetailAdapter(Context c) {
        mInflater = LayoutInflater.from(c);
        stepList = new ArrayList<>();
    }

    public void updateSteps(List<BririZaRouteGuideGroup> steps){
        Log.d(TAG,"updateSteps()");
        // A null list is ignored and the rows already shown stay. Otherwise the contents are
        // copied, so later changes to the caller's list do not alter the adapter until the next
        // call.
        if(stepList == null || steps == null){
            return;
        }
        stepList.clear();
        stepList.addAll(steps);
        // Without this the list keeps its old row count and views.
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        if(stepList != null) {
            Log.d(TAG,"getCount() size="+stepList.size());
            return stepList.size();
        } else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ViewHolder holder;
        if (convertView == null) {
            v = mInflater.inflate(R.layout.route_detail_listitem, null);
        }
        // A recycled row already carries its holder, so the findViewById lookups below run only
        // once per inflated row.
        holder = (ViewHolder) v.getTag();
        if (holder == null) {
            holder = new ViewHolder();

            holder.maneuverView = (ImageView) v.findViewById(R.id.maneuverView);
            holder.stepDistanceText = (TextView) v.findViewById(R.id.stepDistanceText);
            holder.stepPrimaryText = (TextView) v.findViewById(R.id.stepPrimaryText);
            holder.instructionLayoutText = v.findViewById(R.id.instructionLayoutText);

            v.setTag(holder);
        }

        BririZaRouteGuideGroup step = stepList.get(position);
        holder.stepPrimaryText.setText(step.getGroupName());
        holder.stepDistanceText.setText(formatKM(step.getGroupLen()));
        int drawableId = IconUtil.getDrawableId(step.getGroupIconType());
        drawableId = getDrawableId(step.getGroupIconType());
        holder.maneuverView.setBackgroundResource(drawableId);

        return v;
    }


    private class ViewHolder {
        ImageView maneuverView;
        TextView stepDistanceText;
        TextView stepPrimaryText;
        View instructionLayoutText;
    }

    /**
     * Values below 1000 are shown as whole metres. From 1000 up, integer division trims digits
     * before converting: 1234 becomes 1230/1000.0 = 1.23公里, 23456 becomes 23400/1000.0 = 23.4公里,
     * and 123456 becomes 123公里. Exactly 1000 prints as 1.0公里.
     */
    public String formatKM(int km) {
        String streetNumberText;
        if (km == 0) return "0米";
        if (km < 100) {
            streetNumberText = km + "米";
        } else if (100 <= km && km < 1000) {
            streetNumberText = km + "米";
        } else if (1000 <= km && km < 10000) {
            double num = (km / 10 * 10) / 1000.0;
            streetNumberText = num + "公里";
        } else if (10000 <= km && km < 100000) {
            double num = 100 * (km / 100) / 1000.0;
            streetNumberText = num + "公里";
        } else {
            int num = (km / 1000);
            streetNumberText = num + "公里";
        }

        return streetNumberText;
    }

    public int getDrawableId(int iconType) {
        int id = R.drawable.action0;
        try {
            // 负数为自定义类型
            if (iconType < 0) {
                // -1 gives the start icon, -2 the end icon, and any other negative value action0.
                return getCustomIconType(iconType);
            }

            if (iconType == 51) {
                id = R.drawable.action4;
            } else if (iconType == 52) {
                id = R.drawable.action5;
            } else if (iconType == 53) {
                id = R.drawable.action9;
            } else {
                // Types that are not special-cased index the array directly. A type of 16 or above
                // throws ArrayIndexOutOfBoundsException, which the catch below absorbs, so the
                // action0 set first is returned.
                id = defaultIconTypes[iconType];
            }

        } catch (Throwable e) {
        }

        return id;
    }


    // 自定义类型处理
    private int getCustomIconType(int iconType) {
        int drawableId = R.drawable.action0;

        // 起点/终点标识
        if (iconType == -1) {
            drawableId = R.drawable.action_start;
        } else if (iconType == -2) {
            drawableId = R.drawable.action_end;
        }

        return drawableId;
    }
}
