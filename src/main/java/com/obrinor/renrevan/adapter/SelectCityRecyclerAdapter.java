/*
 * Turns a list of city beans into RecyclerView rows for picking a city. The constructor runs
 * handleCity once, which builds the row list, a letter-to-row index and a fixed hot-city list. The
 * RecyclerView callbacks then read the type stored on each row to pick a holder and bind it. City
 * rows report their shown name to the OnCityClickListener when tapped. The single hot row embeds a
 * three-column grid with the same listener. getPositionForSection turns a letter into the row to
 * scroll to.
 */
package com.obrinor.renrevan.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrinor.renrevan.R;
import com.obrinor.renrevan.bean.CityBean;
import com.obrinor.renrevan.utilities.PinyinUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class SelectCityRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Row types kept on each CityBean and returned by getItemViewType; onCreateViewHolder maps
     * each one to its own layout.
     */
    private final int ITEM_TYPE_CITY = 6;
    private static final int ITEM_TYPE_CHARACTER = 5;
    public static final int ITEM_TYPE_HOT = 7;

    private static final int VIEW_TYPE_COUNT = 3;
    /**
     * Input cities in the caller's order; a null list becomes an empty one, so the adapter shows
     * zero rows.
     */
    private List<CityBean> mCityBeans;
    /**
     * Maps an upper-case first letter to the row of its first city; the key "热" always maps to 0.
     */
    private HashMap<String, Integer> mIntegerHashMap;
    /**
     * Letters already met, in first-seen order; used to spot the first city of each letter.
     */
    private List<String> mStrings;
    /**
     * Displayed rows, one per input city in the same order, so an index in mCityBeans names the
     * same city here.
     */
    private List<CityBean> mCityBeans1;
    private List<String> mHotCitys;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * May be null; taps are then ignored.
     */
    private OnCityClickListener mCityClickListener;

    public interface OnCityClickListener{
        void onCityClick(String cityName);
    }

    public SelectCityRecyclerAdapter(Context context, List<CityBean> list) {
        mContext = context;
        mCityBeans = list == null ? new ArrayList<CityBean>() : list;
        mLayoutInflater = LayoutInflater.from(context);
        handleCity();

    }

    /**
     * 将城市集合中每个城市转换成带字母的格式
     */
    private void handleCity() {
        // All three structures are rebuilt from scratch, so nothing carries over from an earlier
        // run.
        mCityBeans1 = new ArrayList<>();
        mStrings = new ArrayList<>();
        mIntegerHashMap = new HashMap<>();
        // Example: if first letters come out as 热, A, A, B, the rows are hot, city, city, city and
        // the index holds 热→0, A→1, B→3.
        for (int i = 0; i < mCityBeans.size(); i++) {
            String letter = PinyinUtils.getFirstLetter(mCityBeans.get(i).getPinyin());
            // charAt(0) throws if getFirstLetter returns an empty string.
            String sortLetter = letter.charAt(0) + "";//排序使用
            sortLetter = sortLetter.toUpperCase(Locale.ENGLISH);
            if (!mStrings.contains(sortLetter)) {
                // Only the first "热" city becomes the hot row; its key points to 0 whatever its
                // real index, and continue stops a second row being added for it.
                if(sortLetter.equals("热")){
                    mIntegerHashMap.put("热", 0);
                    mStrings.add("热");
                    mCityBeans1.add(new CityBean(mCityBeans.get(i).getName(),mCityBeans.get(i).getPinyin(),ITEM_TYPE_HOT));
                    continue;
                }else if (sortLetter.hashCode() >= "A".hashCode() && sortLetter.hashCode() <= "Z".hashCode()) {
                    mStrings.add(sortLetter);
                    mIntegerHashMap.put(sortLetter, i);
                }
                // First letters outside A–Z, such as a digit, still get a city row but no index
                // entry.
                mCityBeans1.add(new CityBean(mCityBeans.get(i).getName(),mCityBeans.get(i).getPinyin(),ITEM_TYPE_CITY));
            }else{
                // Repeated letters, including later "热" cities, become plain city rows.
                mCityBeans1.add(new CityBean(mCityBeans.get(i).getName(),mCityBeans.get(i).getPinyin(),ITEM_TYPE_CITY));
            }
        }

        //热门城市集合
        mHotCitys = new ArrayList<>();
        mHotCitys.add("北京");
        mHotCitys.add("上海");
        mHotCitys.add("广州");
        mHotCitys.add("深圳");
        mHotCitys.add("厦门");
        mHotCitys.add("杭州");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_CHARACTER) {
            return new CharacterHolder(mLayoutInflater.inflate(R.layout.item_select_city_character, parent, false));
        } else if (viewType == ITEM_TYPE_CITY) {
            return new CityHolder(mLayoutInflater.inflate(R.layout.item_select_city, parent, false));
        }else if (viewType == ITEM_TYPE_HOT){
            return new HotCityHolder(mLayoutInflater.inflate(R.layout.item_select_hot_city,parent,false),mContext);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding goes by holder class, which onCreateViewHolder chose from the row type.
        if (holder instanceof CharacterHolder) {
            ((CharacterHolder) holder).mCharater.setText(mCityBeans1.get(position).getName());
        } else if (holder instanceof CityHolder) {
            ((CityHolder) holder).mCityName.setText(mCityBeans1.get(position).getName());
            ((CityHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCityClickListener!=null){
                        mCityClickListener.onCityClick(((CityHolder) holder).mCityName.getText().toString());
                    }
                }
            });

        }else if (holder instanceof HotCityHolder){
            ((HotCityHolder) holder).setDate(mHotCitys,mCityClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return mCityBeans1.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the end fall back to the city type instead of indexing out of range.
        if (position>mCityBeans1.size()-1){
            return ITEM_TYPE_CITY;
        }
        return mCityBeans1.get(position).getmType();
    }

    public void setOnCityClickListener(OnCityClickListener listener){
        this.mCityClickListener=listener;
    }

    //获取首字母现在集合中的位置
    public int getPositionForSection(String text){
        Integer position = mIntegerHashMap.get(text);
        if(position==null) return -1;
        return position;
    }

    /**
     * Holds a nested grid; its three-column layout is set once at creation, while its adapter is
     * replaced with a new one on each bind.
     */
    private class HotCityHolder extends RecyclerView.ViewHolder {
        private final RecyclerView mRecyHotCity;
        private Context mContext;

        private HotCityHolder(View itemView, Context context) {
            super(itemView);
            mRecyHotCity = (RecyclerView) itemView.findViewById(R.id.recy_hot_city);
            mContext=context;
            mRecyHotCity.setLayoutManager(new GridLayoutManager(context,3));
        }

        private void setDate(List<String> mHotCitys, OnCityClickListener listener){
            SelectHotCityAdapter mSelectHotCityAdapter=new SelectHotCityAdapter(mContext,mHotCitys,listener);
            mRecyHotCity.setAdapter(mSelectHotCityAdapter);
        }
    }

    private class CityHolder extends RecyclerView.ViewHolder {
        private TextView mCityName;

        private CityHolder(View itemView) {
            super(itemView);
            mCityName = (TextView) itemView.findViewById(R.id.city_name);
        }
    }

    private class CharacterHolder extends RecyclerView.ViewHolder {
        private TextView mCharater;

        private CharacterHolder(View itemView) {
            super(itemView);
            mCharater = (TextView) itemView.findViewById(R.id.character);
        }
    }
}
