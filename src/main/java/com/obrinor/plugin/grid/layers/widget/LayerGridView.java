/*
 * A LinearLayout that inflates a layout with a search box, a close button and a RecyclerView, and
 * lists GridLayerRecode items through a PowerGridAdapter. setDatas stores the full list and shows
 * it. Each change to the search text shows either that full list or the records whose names
 * contain the text. Check events from the adapter go through an internal listener to the one set
 * with setOnGridLayerCheckListener.
 */
package com.obrinor.plugin.grid.layers.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.obrinor.plugin.grid.layers.adapter.PowerGridAdapter;
import com.obrinor.plugin.grid.layers.bean.GridLayerRecode;
import com.obrinor.renrevan.R;

import java.util.ArrayList;
import java.util.List;

public class LayerGridView extends LinearLayout {
    private Context mContext;
    private View view;
    private RecyclerView recyclerView;
    private EditText mEditText;
    private PowerGridAdapter powerGridAdapter;
    private View searchCancle;
    /**
     * Starts empty, so a search made before setDatas returns an empty list.
     */
    private List<GridLayerRecode> dataList = new ArrayList<>();
    /**
     * Stays null until set from outside; the relay in initView skips dispatch while it is null.
     */
    private PowerGridAdapter.OnGridLayerCheckListener mOnGridLayerCheckListener;

    public LayerGridView(Context context) {
        this(context,null,0);
    }

    public LayerGridView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LayerGridView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        view = LayoutInflater.from(context).inflate(R.layout.widget_power_grid_visiable_view,this);
        initView();
    }

    /**
     * 设置监听
     */
    public void setOnGridLayerCheckListener(PowerGridAdapter.OnGridLayerCheckListener listener){
        // Only stores the listener. The relay reads this field on every event, so it can be set or
        // replaced at any time after construction.
        this.mOnGridLayerCheckListener = listener;
    }

    /**
     * 初始化
     */
    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.gridRecycleView);
        mEditText = (EditText) findViewById(R.id.searchET);

        powerGridAdapter = new PowerGridAdapter(mContext, new ArrayList());
        // The RecyclerView lays out no rows without a layout manager; LinearLayoutManager stacks
        // them vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(powerGridAdapter);
        // Registered once during construction. Events pass through with the same position, bean
        // and check state.
        powerGridAdapter.setOnGridLayerCheckListener(new PowerGridAdapter.OnGridLayerCheckListener() {
            @Override
            public void onGridLayerCheck(int position, GridLayerRecode bean, boolean isChecked) {
                if(mOnGridLayerCheckListener!=null)
                    mOnGridLayerCheckListener.onGridLayerCheck(position,bean,isChecked);
            }
        });

        searchCancle = findViewById(R.id.search_cancle);
        searchCancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the whole widget but leaves the search text and the shown list unchanged.
                setVisibility(View.GONE);
            }
        });

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String key = s.toString();
                // Empty text shows the full stored list again.
                if(key.length()==0){
                    List<GridLayerRecode> list = dataList;
                    setSearchDatas(list);
                }else{
                    setSearchDatas(getDataList(key));
                }
            }
        });
    }

    /**
     * 设置数据
     */
    public void setDatas(List<GridLayerRecode> list){
        // Stores the caller's list itself, not a copy, and shows it at once.
        this.dataList = list;
        setSearchDatas(dataList);
    }

    /**
     * 设置模糊搜索数据
     */
    private void setSearchDatas(List<GridLayerRecode> list) {
        powerGridAdapter.setDatas(list);
        powerGridAdapter.notifyDataSetChanged();
    }

    /**
     * 根据关键字得到搜索结果
     */
    private List<GridLayerRecode> getDataList(String key) {
        List<GridLayerRecode> resultList = new ArrayList<>();
        for(GridLayerRecode bean:dataList){
            // Matching is a case-sensitive substring test on the name. Matching records are added
            // as they are, not wrapped, so the filtered list holds the same objects as the full
            // one. For example, names "Feeder 1", "Feeder 2" and "Tower 3" with key "Feeder" keep
            // the first two.
            if(bean.getName().contains(key)){
                resultList.add(bean);
            }
        }
        // Empty when nothing matches or when dataList is empty.
        return resultList;
    }
}
