/*
 * Inflates a search box and a result list into this layout and queries the server once on creation
 * and again on every text change. Only returned features whose first coordinate lies inside the
 * range geometry held by LoginHelper are shown. Each HTTP response is filtered on a background
 * thread, then handed back to the UI thread through View.post, where the adapter's list is
 * replaced and refreshed. Touching the list or pressing cancel fires the hide listener, and cancel
 * also hides this view. Item clicks from the adapter are relayed to an outside listener.
 */
package com.obrinor.plugin.grid.station.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.renrevan.commons.geojson.MultiPolygon;
import cn.renrevan.commons.geojson.Point;
import cn.renrevan.commons.http.RequestCall;
import cn.renrevan.commons.turf.TurfJoins;

import com.obrinor.plugin.grid.station.StationSearch;
import com.obrinor.plugin.grid.station.adapter.StationAdapter;
import com.obrinor.plugin.grid.station.bean.Features;
import com.obrinor.plugin.grid.station.bean.StationResult;
import com.obrinor.service.login.LoginHelper;
import com.obrinor.renrevan.R;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class StationView extends LinearLayout {
    private Context mContext;
    private View view;

    private RecyclerView recyclerView;
    private StationAdapter stationAdapter;
    /**
     * dataList is the full list given through setDatas and is what the local name filter scans.
     * insideList holds the most recent range-filtered server results.
     */
    private List<Features> dataList = new ArrayList<>();
    private List<Features> insideList = new ArrayList<>();
    private StationAdapter.OnItemClickListener mOnItemClickListener;
    private OnHideKeywordListener mOnHideKeywordListener;


    public StationView(Context context) {
        this(context, null);
    }

    public StationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setOnItemClickListener(StationAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    public StationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.widget_power_grid_view, this);
        initView();
    }

    private View searchCancle;

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.gridRecycleView);
        mEditText = (EditText) findViewById(R.id.searchET);
        // The adapter starts with an empty list so the RecyclerView can be attached before any
        // response arrives.
        stationAdapter = new StationAdapter(mContext, new ArrayList<Features>());

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(stationAdapter);
        // Returning false leaves the touch for the RecyclerView to handle, so scrolling still
        // works while the hide callback is signalled.
        recyclerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (mOnHideKeywordListener != null) {
                    mOnHideKeywordListener.hide();
                }
                return false;
            }
        });
        // Relaying through this wrapper lets the outside listener be set before or after
        // construction, because mOnItemClickListener is read only when a click happens.
        stationAdapter.setOnItemClickListener(new StationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int layoutPosition, Features features) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(layoutPosition, features);
                }
            }
        });

        searchCancle = findViewById(R.id.search_cancle);
        searchCancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                StationView.this.setVisibility(View.GONE);
                if (mOnHideKeywordListener != null) {
                    mOnHideKeywordListener.hide();
                }
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Each edit, deletions included, starts its own request, and none is cancelled here.
            // The list therefore shows whichever filtered response is posted last.
            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                seach(keyword);
            }
        });
        // Sends a first request with an empty keyword as soon as the view is built, so results can
        // appear before any typing.
        seach("");
    }


    /**
     * Shows the given list directly, without the range filter that server results go through.
     */
    public void setDatas(List<Features> datas) {
        dataList = datas;
        setSearchDatas(datas);
    }


    private void setSearchDatas(List<Features> searchList) {
        stationAdapter.setDatas(searchList);
        stationAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a new list of features whose _name contains the keyword. The check is a
     * case-sensitive substring test, and dataList itself is left unchanged.
     */
    private List<Features> getDataList(String keyword) {
        List<Features> list = new ArrayList<>();
        for (Features features : dataList) {
            if (features.getProperties().get_name().contains(keyword)) {
                list.add(features);
            }
        }
        return list;
    }

    public void setOnHideKeywordListener(OnHideKeywordListener onHideKeywordListener) {
        mOnHideKeywordListener = onHideKeywordListener;
    }

    public interface OnHideKeywordListener {
        void hide();
    }

    private EditText mEditText;

    /**
     * A new StationSearch is created for each call and the body is parsed as StationResult with
     * Gson. A malformed body is caught as JsonSyntaxException and leaves the list as it was; a
     * transport failure is only printed.
     */
    private void seach(String keyword) {
        StationSearch stationSearch = new StationSearch(mContext);
        stationSearch.search(keyword, new RequestCall.HttpCallback() {
            @Override
            public void onResponse(Call call, Response response, String s) throws IOException {
                try {
                    Log.e("PowerGridActivity22", s);
                    StationResult stationResult = new Gson().fromJson(s, StationResult.class);

                    if (stationResult != null && stationResult.getResult() != null) {
                        final List<Features> list = stationResult.getResult().getFeatures();
                        // The point-in-polygon pass runs on its own thread so it stays off the
                        // callback's thread. The result is passed back through post so that the
                        // adapter update runs on the UI thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                insideList = insideList(list);
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (insideList != null) {
                                            setSearchDatas(insideList);
                                        }
                                    }
                                });
                            }
                        }).start();

                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }
        });
    }


    /**
     * Keeps the features whose first coordinate lies inside LoginHelper.RANGE_GEOMETRY, which is
     * cast to MultiPolygon. Longitude is read from coordinates[0][0][0] and latitude from
     * coordinates[0][0][1]. For example, coordinates [[[116.3, 39.9], ...]] test the point (116.3,
     * 39.9). Any exception, such as a failed cast or a missing geometry, ends the loop, and the
     * matches gathered so far are returned.
     */
    private List<Features> insideList(List<Features> list) {
        List<Features> list2 = new ArrayList<>();
        try {
            for (Features features : list) {
                double lng = (Double) ((List) ((List) features.getGeometry().getCoordinates().get(0)).get(0)).get(0);
                double lat = (Double) ((List) ((List) features.getGeometry().getCoordinates().get(0)).get(0)).get(1);
                MultiPolygon multiPolygon = (MultiPolygon) LoginHelper.RANGE_GEOMETRY;
                boolean inside = TurfJoins.inside(Point.fromLngLat(lng, lat), multiPolygon);
                if (inside) {
                    list2.add(features);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list2;
    }
}
