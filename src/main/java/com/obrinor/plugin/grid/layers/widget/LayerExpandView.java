/*
 * A LinearLayout that inflates a layout with a search box, a clear button, a close button and an
 * ExpandableListView, and shows a two-level list of parent and child layer beans through an
 * ExpandableListviewAdapter. setDatas keeps the full list in dataList and hands it to the adapter.
 * Each edit of the search text then either restores that full list (empty text) or swaps in a flat
 * list built from matching children. Filtering always reads dataList, so searches made before
 * setDatas find nothing.
 */
package com.obrinor.plugin.grid.layers.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.obrinor.plugin.grid.layers.adapter.ExpandableListviewAdapter;
import com.obrinor.plugin.grid.layers.bean.GridLayerChildBean;
import com.obrinor.plugin.grid.layers.bean.GridLayerParentBean;
import com.obrinor.renrevan.R;

import java.util.ArrayList;
import java.util.List;

/**
 *@describe 电力图层树形图自定义控件
 */
public class LayerExpandView extends LinearLayout {
    private Context mContext;
    private View view;
    /**
     * Starts empty rather than null, so typing before setDatas gives an empty result instead of
     * failing in getDataList.
     */
    private List<GridLayerParentBean> dataList = new ArrayList<>();
    private ExpandableListView expandableListView;
    private EditText mEditText;
    private View inputCancle,searchCancle;
    private ExpandableListviewAdapter expandableListviewAdapter;

    /**
     * Both short constructors pass defStyleAttr 0 to the three-argument one, so inflation and
     * initView run in one place.
     */
    public LayerExpandView(Context context) {
        this(context,null,0);
    }

    public LayerExpandView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LayerExpandView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // Inflating with this as root attaches the layout's children to this view, which is what
        // lets initView find them with findViewById.
        view = LayoutInflater.from(context).inflate(R.layout.widget_layer_expand_view,this);
        initView();
    }

    /**
     * 获取搜索框
     */
    public EditText getEditText(){
        return mEditText;
    }

    /**
     * 初始化
     */
    private void initView() {
        expandableListView = (ExpandableListView) findViewById(R.id.expandListView);
        mEditText = (EditText) findViewById(R.id.searchET);
        inputCancle = findViewById(R.id.inputCancle);
        inputCancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged with an empty key, which restores the
                // full list and hides this button.
                mEditText.setText("");
            }
        });

        // The adapter starts empty; rows only appear once setSearchDatas passes it a list.
        expandableListviewAdapter = new ExpandableListviewAdapter(mContext, new ArrayList());
        expandableListView.setAdapter(expandableListviewAdapter);
        searchCancle = findViewById(R.id.search_cancle);
        searchCancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only hides the whole widget; the typed text and current filter stay as they
                // were.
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
                // An empty key shows the unfiltered list, and the clear button is hidden because
                // there is nothing to clear.
                if(key.length()==0){
                    List<GridLayerParentBean> list = dataList;
                    setSearchDatas(list);
                    inputCancle.setVisibility(GONE);
                }else{
                    setSearchDatas(getDataList(key));
                    inputCancle.setVisibility(VISIBLE);
                }
            }
        });
    }

    /**
     * 设置监听
     */
    public void setOnLayerExpandCheckListener(ExpandableListviewAdapter.OnLayerExpandCheckListener listener){
        // The listener is held by the adapter, so it stays in effect for both the full list and
        // any filtered list.
        if(expandableListviewAdapter!=null){
            expandableListviewAdapter.setOnLayerExpandCheckListener(listener);
        }
    }

    /**
     * 设置数据
     */
    public void setDatas(List<GridLayerParentBean> list){
        // Keeps the caller's list itself, not a copy, so later changes to that list show up on the
        // next empty-key refresh.
        this.dataList = list;
        setSearchDatas(dataList);
    }

    /**
     * 刷新搜索结果
     */
    private void setSearchDatas(List<GridLayerParentBean> list) {
        // The adapter gets the new list first, then notifyDataSetChanged makes the
        // ExpandableListView redraw from it.
        expandableListviewAdapter.setData(list);
        expandableListviewAdapter.notifyDataSetChanged();
    }

    /**
     * 根据关键字过滤数据结果
     */
    private List<GridLayerParentBean> getDataList(String key) {
        // Only child names are matched, by case-sensitive String.contains; parent names are not.
        // Each match becomes its own new parent that copies the child's name and check state and
        // keeps the child itself. For example, children "Line A" and "Line B" under one parent and
        // "Pole C" under another give, for key "Line", two top-level entries.
        List<GridLayerParentBean> resultList = new ArrayList<>();
        for(GridLayerParentBean bean:dataList){
            // Logs every parent and child name at error level on each keystroke.
            Log.e("PowerGridActivity4","---------------parent name:"+bean.getName());
            for(GridLayerChildBean childBean:bean.getList()){
                Log.e("PowerGridActivity4","-----child name: "+childBean.getName());
                if(childBean.getName().contains(key)){
                    GridLayerParentBean tempBean = new GridLayerParentBean(childBean.getName());
                    tempBean.setCheck(childBean.isCheck());
                    tempBean.setTempChildBean(childBean);
                    resultList.add(tempBean);
                }
            }
        }
        return resultList;
    }

}
