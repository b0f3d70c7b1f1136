/*
 * Binds each LifeIndex in the given list to a cell showing its name and index text. The list is
 * held, not copied, so changes the caller makes show only after a notify call. Rows are inflated
 * with the constructor's context and take its theme.
 */
package com.obrinor.weather.feature.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrinor.weather.R;
import com.obrinor.weather.base.BaseRecyclerViewAdapter;
import com.obrinor.weather.data.db.entities.minimalist.LifeIndex;

import java.util.List;

/**
 * The life indexes grid: name and level of each.
 */
public class LifeIndexAdapter extends BaseRecyclerViewAdapter<LifeIndexAdapter.ViewHolder> {

    private final Context context;
    private final List<LifeIndex> lifeIndices;

    public LifeIndexAdapter(Context context, List<LifeIndex> lifeIndices) {
        this.context = context;
        this.lifeIndices = lifeIndices;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.weather_item_life_index, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Read on each bind, because a recycled holder may now stand for a different position.
        LifeIndex lifeIndex = lifeIndices.get(position);
        holder.name.setText(lifeIndex.getName());
        holder.index.setText(lifeIndex.getIndex());
        bindClick(holder);
    }

    @Override
    public int getItemCount() {
        return lifeIndices.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView index;

        /**
         * Both text views are found once per holder, so binds do no view lookups.
         */
        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.life_index_name_text_view);
            index = view.findViewById(R.id.life_index_text_view);
        }
    }
}
