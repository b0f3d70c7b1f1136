/*
 * Shows bus plans in a list and swaps to a detail fragment on the same screen. The list and the
 * detail container are never visible together: showDetail hides the list, and onBackPressed
 * reverses that before letting the activity close. The chosen path is also written to the static
 * RenreVanUtil.item before the detail fragment is created.
 */
package com.obrinor.route.widget;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.renrevan.api.services.route.BusPath;
import cn.renrevan.api.services.route.BusRouteResult;

import com.obrinor.route.R;
import com.obrinor.route.adapter.RouteBusResultListAdapter;
import com.obrinor.route.fragment.RouteBusResultDetailFragment;

/**
 * 公交换乘结果页：列出 RouteSearch 查到的方案（intent 的 "result"，没有时取 RenreVanUtil.result），
 * 点一个方案打开它的分段详情，返回键回到列表
 */
public class BusRouteActivity extends AppCompatActivity {

    private ListView mListView;
    private View mDetailContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.route_bus_activity);
        BusRouteResult result = getIntent().getParcelableExtra("result");
        if (result == null) {
            result = RenreVanUtil.result;
        }
        // Final copy so the click listener can use whichever source supplied the result.
        final BusRouteResult busResult = result;
        mDetailContainer = findViewById(R.id.bus_detail_container);
        mListView = (ListView) findViewById(R.id.result_listview);
        findViewById(R.id.title_btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView emptyView = (TextView) findViewById(R.id.bus_result_empty);
        // The empty view is set before the early return, so a missing result or path list shows
        // it.
        mListView.setEmptyView(emptyView);
        if (busResult == null || busResult.getPaths() == null) {
            return;
        }
        mListView.setAdapter(new RouteBusResultListAdapter(this, busResult.getPaths()));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BusPath path = busResult.getPaths().get(position);
                // The path is stored in RenreVanUtil.item before the fragment is built. The
                // fragment also gets the plan count, the chosen index, and the title and
                // description text.
                RenreVanUtil.item = path;
                showDetail(RouteBusResultDetailFragment.newInstance(busResult.getPaths().size(), position,
                        RenreVanUtil.getBusPathTitle(path), RenreVanUtil.getBusPathDes(path)));
            }
        });
    }

    private void showDetail(RouteBusResultDetailFragment fragment) {
        mListView.setVisibility(View.GONE);
        mDetailContainer.setVisibility(View.VISIBLE);
        // commitNow attaches the fragment immediately, so onBackPressed can find it by container
        // id right after.
        getSupportFragmentManager().beginTransaction().replace(R.id.bus_detail_container, fragment).commitNow();
    }

    @Override
    public void onBackPressed() {
        // While a detail is open, back calls the fragment's onExit, removes the fragment and shows
        // the list again instead of closing the activity.
        if (mDetailContainer.getVisibility() == View.VISIBLE) {
            RouteBusResultDetailFragment fragment = (RouteBusResultDetailFragment)
                    getSupportFragmentManager().findFragmentById(R.id.bus_detail_container);
            if (fragment != null) {
                fragment.onExit();
                getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
            }
            mDetailContainer.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            return;
        }
        super.onBackPressed();
    }
}
