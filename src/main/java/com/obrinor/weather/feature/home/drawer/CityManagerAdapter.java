/*
 * Lists saved cities from a list of Weather, each row showing the city name, live weather and
 * temperature. All taps go to one OnCityManagerItemClickListener: a row tap through the
 * AdapterView onItemClick signature, and the delete button through onDeleteClick with the row's
 * city id. The list is held, not copied, so removing a city and then calling notify is up to the
 * caller.
 */
package com.obrinor.weather.feature.home.drawer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrinor.weather.R;
import com.obrinor.weather.data.db.entities.minimalist.Weather;
import com.obrinor.weather.util.WeatherUtil;

import java.util.List;

/**
 * The saved cities with their weather; a row tap picks the city, its delete button removes it.
 */
public class CityManagerAdapter extends RecyclerView.Adapter<CityManagerAdapter.ViewHolder> {

    /**
     * Reuses the AdapterView.OnItemClickListener signature for row taps, and this adapter always
     * passes null as its parent argument.
     */
    public interface OnCityManagerItemClickListener extends AdapterView.OnItemClickListener {
        /** The delete button of a row was tapped; gives the city id of the row. */
        void onDeleteClick(String cityId);
    }

    private final List<Weather> weathers;
    private final Context context;
    /**
     * Read at tap time, so it may be set or replaced after rows are bound; while it is null, taps
     * do nothing.
     */
    private OnCityManagerItemClickListener listener;

    public CityManagerAdapter(List<Weather> weathers, Context context) {
        this.weathers = weathers;
        this.context = context;
    }

    public void setOnItemClickListener(OnCityManagerItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.weather_item_city_manager, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Weather weather = weathers.get(position);
        holder.cityName.setText(weather.getCityName());
        holder.weather.setText(weather.getWeatherLive().getWeather());
        holder.temp.setText(WeatherUtil.checkTemp(weather.getWeatherLive().getTemp()));
        // Handlers are set on every bind and replace those left from the holder's earlier
        // position.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read when tapped, not when bound, so it follows rows that moved
                // since binding.
                listener.onItemClick(null, v, holder.getAdapterPosition(), holder.getItemId());
            }
        });
        holder.delete.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDeleteClick(weathers.get(holder.getAdapterPosition()).getCityId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return weathers.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView cityName;
        final TextView weather;
        final TextView temp;
        final ImageView delete;

        ViewHolder(View view) {
            super(view);
            cityName = view.findViewById(R.id.city_name_text_view);
            weather = view.findViewById(R.id.weather_text_view);
            temp = view.findViewById(R.id.temp_text_view);
            delete = view.findViewById(R.id.delete_button);
        }
    }
}
