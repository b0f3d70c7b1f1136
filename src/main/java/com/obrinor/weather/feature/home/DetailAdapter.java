/*
 * Binds a list of WeatherDetail items to grid cells, each showing an icon, a key text and a value
 * text. The adapter holds the caller's list itself, so the caller owns it and must call a notify
 * method after changing it.
 */
package com.obrinor.weather.feature.home;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrinor.weather.R;
import com.obrinor.weather.base.BaseRecyclerViewAdapter;
import com.obrinor.weather.data.WeatherDetail;

import java.util.List;

/**
 * The weather detail grid (feels like, humidity, UV, ...), over the list it is given.
 */
public class DetailAdapter extends BaseRecyclerViewAdapter<DetailAdapter.ViewHolder> {

    private final List<WeatherDetail> details;

    public DetailAdapter(List<WeatherDetail> details) {
        this.details = details;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attach set to false gives the cell the parent's layout
        // params and leaves attaching it to RecyclerView.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.weather_item_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The element is read on every bind, because a holder is reused for other positions.
        WeatherDetail detail = details.get(position);
        holder.icon.setImageResource(detail.getIconResourceId());
        holder.key.setText(detail.getKey());
        holder.value.setText(detail.getValue());
        bindClick(holder);
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView key;
        final TextView value;

        /**
         * Views are looked up once per holder, not on each bind.
         */
        ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.detail_icon_image_view);
            key = view.findViewById(R.id.detail_key_text_view);
            value = view.findViewById(R.id.detail_value_text_view);
        }
    }
}
