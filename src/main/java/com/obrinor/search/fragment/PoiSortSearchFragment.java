/*
 * Shows point-of-interest categories as a three-column grid and hands the tapped entry back to
 * whoever opened this fragment. initSortData flattens the category tree from PoiCategoryHelper
 * into poiSortGridList: one title entry per category, followed by one entry per subcategory.
 * onViewCreated wires the grid's span lookup, decorations and adapter, and passes the adapter the
 * Handler. That Handler turns a HANDLER_SELECT_ITEM message into the fragment result and closes
 * the fragment. The list must be filled and the Handler built before the adapter is created,
 * because the constructor receives both.
 */
package com.obrinor.search.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.obrinor.common.base.NodeFragment;
import com.obrinor.common.utils.ResUtil;
import com.obrinor.search.R;
import com.obrinor.search.adapter.PoiSortGridAdapter;
import com.obrinor.search.bean.SortGridBean;
import com.obrinor.search.dwzy.poiCategory.PoiCategoryHelper;
import com.obrinor.search.dwzy.poiCategory.bean.Category;
import com.obrinor.search.dwzy.poiCategory.bean.Subcategory;
import com.obrinor.search.widget.DividerGridItemDecoration;
import com.obrinor.search.widget.SpacingGridItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PoiSortSearchFragment extends NodeFragment {

    /**
     * The `what` code the Handler reacts to; the message's `obj` must be a String, because
     * handleMessage casts it.
     */
    public static final int HANDLER_SELECT_ITEM = 0;

    RecyclerView rcyAllPoiSortGrid;

    ImageView ivBack;

    private Context mContext;
    private PoiSortGridAdapter poiSortGridAdapter;
    /**
     * Flat backing list shared with the adapter: category titles and their subcategories in
     * display order.
     */
    private ArrayList<SortGridBean> poiSortGridList = new ArrayList<>();
    private Handler mHandler;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_search_poi_sort_fragment);

    }

    /**
     * Needs the content view set in onCreate, so it is only called from onViewCreated.
     */
    private void initView() {
        rcyAllPoiSortGrid = (RecyclerView) findViewById(R.id.rcy_all_poi_sort_grid);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getContext();
        initView();
        initSortData();
        // Built with no Looper argument, so messages are handled on the thread that runs
        // onViewCreated. The cast in the HANDLER_SELECT_ITEM case fails if `obj` is not a String.
        mHandler = new Handler(){
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case HANDLER_SELECT_ITEM:
                        Bundle bundle = new Bundle();
                        bundle.putString("select_poi_sort",(String)msg.obj);
                        // The selected name is returned under key "select_poi_sort" with result
                        // code -1, and then the fragment finishes.
                        setResult(-1,bundle);
                        finish();
                        break;
                }
            }
        };
        final GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                // A title spans all three columns so each category starts on its own row; other
                // entries take one cell. For example, a category with four subcategories uses a
                // title row, then a row of three, then a row of one.
                if (!poiSortGridAdapter.getItem(position).isTitle) {
                    return 1;
                } else {
                    return layoutManager.getSpanCount();
                }
            }
        });
        rcyAllPoiSortGrid.setLayoutManager(layoutManager);
        // Spacing is added before the adapter and the divider after it, so decorations run in that
        // order.
        rcyAllPoiSortGrid.addItemDecoration(new SpacingGridItemDecoration(mContext, R.dimen.grid_item_spacing));
        poiSortGridAdapter = new PoiSortGridAdapter(poiSortGridList,mHandler);
        rcyAllPoiSortGrid.setAdapter(poiSortGridAdapter);
        rcyAllPoiSortGrid.addItemDecoration(new DividerGridItemDecoration(mContext));
    }

    /**
     * Appends to the existing list without clearing it. A category whose subcategory list is empty
     * still adds its title row.
     */
    private void initSortData(){
        List<Category> categoryList = PoiCategoryHelper.getInstant(mContext).getCategoryList();
        for (int i = 0; i < categoryList.size(); i++){
            SortGridBean titleBean = new SortGridBean();
            titleBean.isTitle = true;
            titleBean.title = categoryList.get(i).getName();
            // Only title entries get an icon, resolved from the category's icon name; subcategory
            // entries carry a title only.
            titleBean.imageId = ResUtil.getResIdFromIconName(mContext,categoryList.get(i).getIcon());
            poiSortGridList.add(titleBean);
            List<Subcategory> subcategoryList = categoryList.get(i).getSubcategory();
            for (int subIndex = 0; subIndex < subcategoryList.size(); subIndex++){
                SortGridBean subBean = new SortGridBean();
                subBean.title = subcategoryList.get(subIndex).getName();
                poiSortGridList.add(subBean);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
