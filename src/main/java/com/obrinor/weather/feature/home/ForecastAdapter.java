/*
 * Shows one forecast row for each WeatherForecast in the given list, which it holds without
 * copying. Each bind turns the weather text into an icon with WeatherUtil.getWeatherResource and
 * turns the two temperatures into a range with WeatherUtil.checkTemp.
 */
package com.obrinor.weather.feature.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrinor.weather.R;
import com.obrinor.weather.base.BaseRecyclerViewAdapter;
import com.obrinor.weather.data.db.entities.minimalist.WeatherForecast;
import com.obrinor.weather.util.WeatherUtil;

import java.util.List;

/**
 * The forecast, one row a day: date, weather icon and text, lowest and highest temperature.
 */
public class ForecastAdapter extends BaseRecyclerViewAdapter<ForecastAdapter.ViewHolder> {

    private final List<WeatherForecast> forecasts;
    /**
     * Used both to inflate rows and to resolve weather icons, so rows take this context's theme
     * rather than the parent's.
     */
    private final Context context;

    public ForecastAdapter(List<WeatherForecast> forecasts, Context context) {
        this.forecasts = forecasts;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.weather_item_forecast, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WeatherForecast forecast = forecasts.get(position);
        holder.date.setText(forecast.getDate());
        // The icon depends only on the text before any 转, so "多云转晴" shows the cloudy icon.
        holder.icon.setImageResource(WeatherUtil.getWeatherResource(forecast.getWeather(), context));
        holder.weather.setText(forecast.getWeather());
        // Each end is checked on its own: "3" and "12" give "3° ~ 12°", while a missing maximum
        // gives "3° ~ - -".
        holder.temp.setText(WeatherUtil.checkTemp(forecast.getTempMin()) + " ~ " + WeatherUtil.checkTemp(forecast.getTempMax()));
        bindClick(holder);
    }

    @Override
    public int getItemCount() {
        return forecasts.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView date;
        final ImageView icon;
        final TextView weather;
        final TextView temp;

        /**
         * Views are found once here, so binds only set their content.
         */
        ViewHolder(View view) {
            super(view);
            date = view.findViewById(R.id.forecast_date_text_view);
            icon = view.findViewById(R.id.forecast_icon_image_view);
            weather = view.findViewById(R.id.forecast_weather_text_view);
            temp = view.findViewById(R.id.forecast_temp_text_view);
        }
    }
}
