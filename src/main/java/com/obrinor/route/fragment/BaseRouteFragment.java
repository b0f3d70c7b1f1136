/*
 * Builds the shared travel-mode page. onViewCreated finds the list, lets the subclass add its
 * header rows, adds a clear-history footer, attaches the history adapter and only then calls
 * initData. Subclasses supply the route type and implement initData, reloadHistory and
 * deleteHistory; the protected reloadHistory(int) and deleteHistory(int) read and erase stored
 * history through RouteUtil. A tapped history row is parsed back into start, end and via points.
 * Those points and getRouteType() go to the RouteFragment that is last in the host activity.
 */
package com.obrinor.route.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.renrevan.api.navi.model.NaviPoi;

import com.obrinor.common.base.BaseActivity;
import com.obrinor.common.base.NodeFragment;
import com.obrinor.common.db.RouteHistory;
import com.obrinor.route.R;
import com.obrinor.route.adapter.RouteHistoryAdapter;
import com.obrinor.route.util.RouteUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 出行方式页（驾车、公交、步行、骑行、货车）的基类：子类加的列表头（家、公司）下面是路线历史，点一条历史按本页的
 * 出行方式重新规划，列表尾清空历史
 */
public abstract class BaseRouteFragment extends NodeFragment {

    /**
     * Protected so subclasses can inflate and add their header rows in addHeaderView.
     */
    protected LayoutInflater mInflater;
    protected RelativeLayout mLayout;
    protected ListView mListView;
    private RouteHistoryAdapter mHistoryAdapter;
    private TextView mClearView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.route_base_fragment);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mInflater = LayoutInflater.from(getContext());
        mLayout = (RelativeLayout) view.findViewById(R.id.route_base_layout);
        mListView = (ListView) view.findViewById(R.id.route_history_list);
        // Headers are added before setAdapter, which older ListView versions require. They also
        // shift item positions, which the click handler below has to undo.
        addHeaderView();
        mClearView = (TextView) mInflater.inflate(R.layout.route_history_clear_footer, null);
        // The footer erases all history for this page's route type through the subclass's
        // deleteHistory().
        mClearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteHistory();
            }
        });
        mListView.addFooterView(mClearView);
        mHistoryAdapter = new RouteHistoryAdapter(getContext());
        mListView.setAdapter(mHistoryAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions count header rows first, so subtracting getHeaderViewsCount()
                // gives the adapter index: with two headers, position 2 is history entry 0.
                RouteHistory history = mHistoryAdapter.getItem(position - mListView.getHeaderViewsCount());
                if (history != null) {
                    onHistoryItemClick(history);
                }
            }
        });
        // initData runs last so the adapter and footer already exist when the subclass reloads
        // history.
        initData();
    }

    /**
     * 再次刷新数据（家、公司、历史）
     */
    public void refreshData() {
        initData();
    }

    /**
     * Same effect as refreshData: both simply rerun initData.
     */
    public void updateView() {
        initData();
    }

    protected abstract void initData();

    protected abstract void addHeaderView();

    protected abstract void reloadHistory();

    protected abstract void deleteHistory();

    protected abstract int getRouteType();

    protected void reloadHistory(int routeType) {
        // Returns quietly if called before onViewCreated has created the adapter and the footer.
        if (mHistoryAdapter == null) {
            return;
        }
        List<RouteHistory> list = RouteUtil.getRouteHistory(routeType);
        mHistoryAdapter.setHistoryRouteList(list);
        // The clear footer is hidden when there is no history, whether the list is null or empty.
        mClearView.setVisibility(list == null || list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    protected void deleteHistory(int routeType) {
        RouteUtil.deleteRouteHistory(routeType);
        // Refreshes through the abstract reloadHistory() rather than using routeType directly.
        reloadHistory();
    }

    /**
     * 历史记录的点是“经度,纬度”，途经点以“|”分隔；名称取自“起点→途经点→终点”形式的路线名
     */
    private void onHistoryItemClick(RouteHistory history) {
        // For routeName "A→B→C" with one via point, start is named A, end C and the via point B. A
        // single name leaves end and via names empty, and a null routeName leaves every name
        // empty.
        String[] names = history.routeName == null ? new String[0] : history.routeName.split("→");
        NaviPoi start = toPoi(history.startPoint, names.length > 0 ? names[0] : "");
        NaviPoi end = toPoi(history.endPoint, names.length > 1 ? names[names.length - 1] : "");
        List<NaviPoi> mids = new ArrayList<>();
        if (!TextUtils.isEmpty(history.mids)) {
            String[] points = history.mids.split("\\|");
            for (int i = 0; i < points.length; i++) {
                mids.add(toPoi(points[i], i + 1 < names.length - 1 ? names[i + 1] : ""));
            }
        }
        // Via points are parsed before this check; if start or end text lacks a comma, the tap
        // does nothing.
        if (start == null || end == null) {
            return;
        }
        // Only a RouteFragment that is the activity's last fragment receives the replay; otherwise
        // the tap is dropped.
        NodeFragment fragment = ((BaseActivity) getActivity()).getLastFragment();
        if (fragment instanceof RouteFragment) {
            ((RouteFragment) fragment).onRouteHistoryClick(start, end, mids, getRouteType());
        }
    }

    private static NaviPoi toPoi(String lngLat, String name) {
        // Empty text or text without a comma yields null, which makes onHistoryItemClick abandon
        // the entry when it is the start or end.
        if (TextUtils.isEmpty(lngLat) || !lngLat.contains(",")) {
            return null;
        }
        String[] parts = lngLat.split(",");
        return new NaviPoi(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]), name);
    }
}
