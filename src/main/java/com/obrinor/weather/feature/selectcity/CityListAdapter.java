/*
 * Shows "city - province" rows for a list of cities and narrows them through the Android Filter it
 * returns. The filter scans the full list mData on a worker thread and hands its result to
 * publishResults on the main thread, which swaps in the new mFilterData and redraws. Binding and
 * counting read only mFilterData.
 */
package com.obrinor.weather.feature.selectcity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.obrinor.weather.R;
import com.obrinor.weather.base.BaseRecyclerViewAdapter;
import com.obrinor.weather.data.db.entities.City;

import java.util.ArrayList;
import java.util.List;

/**
 * The cities to pick from. The filter keeps the cities whose name or province holds the query;
 * mFilterData is what the list shows (all cities while no query is set).
 */
public class CityListAdapter extends BaseRecyclerViewAdapter<CityListAdapter.ViewHolder> implements Filterable {

    /**
     * The full list from the constructor; filtering reads it but never changes it.
     */
    private final List<City> mData;
    public List<City> mFilterData;

    public CityListAdapter(List<City> cities) {
        this.mData = cities;
        // Remains the same list object as mData until the first filter result is published.
        this.mFilterData = cities;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.weather_item_city, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        City city = mFilterData.get(position);
        holder.cityName.setText(city.getCityName() + " - " + city.getProvince());
        bindClick(holder);
    }

    @Override
    public int getItemCount() {
        return mFilterData.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Trimming makes a blank query count as empty, so " 山 " searches for "山".
                String text = constraint == null ? "" : constraint.toString().trim();
                List<City> found = new ArrayList<>();
                for (City city : mData) {
                    // A plain case-sensitive substring match on either field, so "山" keeps a city
                    // in province 山东 as well as a city named 唐山.
                    if (city.getCityName().contains(text) || city.getProvince().contains(text)) {
                        found.add(city);
                    }
                }
                FilterResults results = new FilterResults();
                // An empty query returns mData itself rather than a copy.
                results.values = text.isEmpty() ? mData : found;
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                mFilterData = (List<City>) results.values;
                // The list is replaced as a whole, so the whole data set is reported as changed.
                notifyDataSetChanged();
            }
        };
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView cityName;

        ViewHolder(View view) {
            super(view);
            cityName = view.findViewById(R.id.city_name_text_view);
        }
    }
}
