/*
 * Lists the steps of the bus plan held in the static RenreVanUtil.item, one row per step. Nothing
 * is copied: the count and each row read that shared value every time, so the owner must notify
 * the adapter after it changes. A row joins the step's walk distance and its first bus line. Rows
 * with bus lines get the alter click listener and carry their position as a tag, so the listener
 * can tell which step was tapped.
 */
package com.obrinor.route.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.renrevan.api.services.route.BusStep;
import cn.renrevan.api.services.route.RouteBusLineItem;

import com.obrinor.route.R;
import com.obrinor.route.widget.RenreVanUtil;

import java.util.List;

/**
 * 公交方案详情的分段列表（选中的方案 RenreVanUtil.item）：步行段和乘车段各一行，乘车行可点开该线路的提示
 */
public class NormalRecyclerViewAdapter extends RecyclerView.Adapter<NormalRecyclerViewAdapter.StepHolder> {

    private final LayoutInflater mInflater;
    private View.OnClickListener mAlterClick;

    public NormalRecyclerViewAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setAlterClick(View.OnClickListener listener) {
        mAlterClick = listener;
    }

    private List<BusStep> getSteps() {
        // A null plan gives a null list, which is counted as zero rows.
        return RenreVanUtil.item == null ? null : RenreVanUtil.item.getSteps();
    }

    @Override
    public int getItemCount() {
        List<BusStep> steps = getSteps();
        return steps == null ? 0 : steps.size();
    }

    @Override
    public StepHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StepHolder(mInflater.inflate(R.layout.route_bus_step_item, parent, false));
    }

    @Override
    public void onBindViewHolder(StepHolder holder, int position) {
        // Indexing is only valid while the plan is the one that was counted; getItemCount returned
        // 0 when it was null.
        BusStep step = getSteps().get(position);
        StringBuilder text = new StringBuilder();
        // Walks of zero length are left out.
        if (step.getWalk() != null && step.getWalk().getDistance() > 0) {
            text.append("步行").append(RenreVanUtil.getFriendlyLength((int) step.getWalk().getDistance()));
        }
        List<RouteBusLineItem> lines = step.getBusLines();
        if (lines != null && !lines.isEmpty() && lines.get(0) != null) {
            // The comma is added only when a walk part comes first, giving 步行<length>，乘坐<line
            // name>.
            if (text.length() > 0) {
                text.append("，");
            }
            text.append("乘坐").append(RenreVanUtil.getSimpleBusLineName(lines.get(0).getBusLineName()));
        }
        holder.textView.setText(text);
        // A keyed tag is used so it does not clash with other tags on the view.
        holder.itemView.setTag(R.id.tag_bus_station_des_index, position);
        // The listener is set on every bind, null included, so a recycled row does not keep the
        // listener of an earlier bus step.
        holder.itemView.setOnClickListener(lines != null && !lines.isEmpty() ? mAlterClick : null);
    }

    static class StepHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        StepHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.bus_step_text);
        }
    }
}
