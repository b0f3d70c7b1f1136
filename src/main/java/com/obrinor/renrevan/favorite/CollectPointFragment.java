/*
 * Shows the favorites screen: a fixed home entry, a fixed company entry and a list of other saved
 * places, all read through CollectPointPresenter. onCreate sets the layout, registers for EventBus
 * and creates the handler; onViewCreated builds the adapter, then fills the header rows. A tap on
 * a list row reaches MyHandler, which either returns a NaviPoi to the route screen or opens
 * PoiDetailFragment through the parent CollectFragment. Adding a place goes through
 * SuggestionFragment, while insertOrReplaceCollect decides whether a new place is inserted or
 * replaces a duplicate. Edits and deletes go through dialogs, and the screen refreshes through
 * updateView, onResume or EventMessage events.
 */
package com.obrinor.renrevan.favorite;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.renrevan.api.navi.model.NaviPoi;
import cn.renrevan.api.services.core.LatLonPoint;
import cn.renrevan.commons.geojson.Feature;
import cn.renrevan.commons.utils.SharedPreferencesUtil;

import com.obrinor.common.base.NodeFragment;
import com.obrinor.common.base.mvp.MvpFragment;
import com.obrinor.common.bean.AddressItem;
import com.obrinor.common.db.CollectInfo;
import com.obrinor.common.gson.CarmenFeature;
import com.obrinor.common.utils.MapUtils;
import com.obrinor.common.widget.CommonDialog;
import com.obrinor.common.widget.recycleview.FullyLinearLayoutManager;
import com.obrinor.search.fragment.PoiDetailFragment;
import com.obrinor.search.fragment.SuggestionFragment;
import com.obrinor.renrevan.R;
import com.obrinor.renrevan.favorite.adapter.CollectPointAdapter;
import com.obrinor.renrevan.favorite.presenter.CollectPointPresenter;
import com.obrinor.renrevan.favorite.view.ICollectView;
import com.obrinor.renrevan.offline.service.EventMessage;
import com.obrinor.renrevan.widget.ClearEditText;
import com.obrinor.renrevan.widget.PopupDialog;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收藏列表界面
 */
public class CollectPointFragment extends MvpFragment<CollectPointPresenter> implements ICollectView {
    @BindView(R.id.no_more_data)
    TextView noMoreData;
    /**
     * The "more" icon beside the home row; updateView makes it visible only when a home address is
     * stored, so edit and delete are offered only then.
     */
    @BindView(R.id.iv_home_more)
    ImageView ivCollectHome;
    @BindView(R.id.iv_company_more)
    ImageView ivCollectCompany;
    /**
     * Container for the list of other places; updateView shows it only when mCollectInfoList has
     * entries, and deleteCollect hides it when the list is empty.
     */
    @BindView(R.id.ll_collect_point_other)
    LinearLayout llCollectPoinOther;
    @BindView(R.id.rl_collect_point_top)
    LinearLayout mCollectTopLinearlayout;
    @BindView(R.id.rl_collect_point_top_title)
    TextView mPointTopTitle;
    ////RecyclerView动态加载数据
    @BindView(R.id.rv_collect_point)
    RecyclerView rvCollectPoint;
    @BindView(R.id.iv_back)
    ImageView mImgBack;
    @BindView(R.id.rl_titlebar_container)
    View mOtherTitlebarLayout;
    @BindView(R.id.btn_collect_add)
    Button mBtAdd;
    /**
     * Shows the stored home name, or the placeholder "设置" when no home is stored, as set in
     * updateView.
     */
    @BindView(R.id.tv_collect_home)
    TextView tvCollectHome;
    @BindView(R.id.tv_collect_company)
    TextView tvCollectCompany;
    @BindView(R.id.tv_other_collect)
    TextView mTvOtherCollect;
    /**
     * The message code MyHandler acts on; such a message must carry the row position as a String
     * in obj, because handleMessage parses it with Integer.valueOf.
     */
    public static final int HANDLER_SELECT_COLLECT_ITEM = 10;
    /**
     * A single PopupDialog that showDialog creates on first use and then reuses for both home and
     * company, with fresh click listeners attached each time it is shown.
     */
    PopupDialog dialog;
    // 是否来自线路规划界面
    protected boolean isFromRoute;
    /**
     * The list handed to the adapter in initView; refreshes use clear and addAll on this same
     * instance instead of assigning a new list, so the adapter and this field keep pointing at the
     * same object.
     */
    protected List<CollectInfo> mCollectInfoList;
    /**
     * Click handler for the home/company popup rows; titleStr is the title passed to showDialog
     * ("公司" or "家庭") and decides which fixed address an action applies to.
     */
    class MyClickListener implements View.OnClickListener {
        String titleStr;

        public MyClickListener(String titleStr) {
            this.titleStr = titleStr;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                //修改地址
                case R.id.app_collect_popup_alias:
                    jumpToSuggestion(titleStr);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    break;
                //取消操作
                case R.id.app_collect_popup_cancel:
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    break;
                //删除操作
                case R.id.app_collect_popup_del:
                    // Any title other than "公司" falls to the home record. Position -1 tells
                    // deleteCollect to refresh the header rows through updateView instead of only
                    // notifying the adapter.
                    CollectInfo info = titleStr.equals("公司") ? mPresenter.getCollectCompany() : mPresenter.getCollectHome();
                    deleteCollect(info, -1);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }

    }

    Unbinder mUnbinder;
    private CollectPointAdapter mAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_collect_point_fragment);
        // Registration is paired with the unregister call in onDestroyView; events delivered in
        // between arrive on the main thread in getEventMessage.
        EventBus.getDefault().register(this);
        // The handler must exist before initView runs, because initView passes it to the adapter
        // constructor.
        mHandler = new MyHandler(this);

    }
    @Override
    public CollectPointPresenter createPresent() {
        return new CollectPointPresenter(getContext(), this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView has to run first: it creates mAdapter and mCollectInfoList, and updateView uses
        // both.
        initView();
        updateView(false);
    }

    private Handler mHandler;

    /**
     * A static class holding only a WeakReference, so queued messages do not keep the fragment
     * alive; if the fragment has been collected, the message is dropped.
     */
    private static class MyHandler extends Handler {

        WeakReference<CollectPointFragment> mWeakReference = null;


        MyHandler(CollectPointFragment one) {
            mWeakReference = new WeakReference<CollectPointFragment>(one);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            //弱引用，使用前先检查one的有效性，如果不为null，那么该弱引用对象还么有被回收。
            //在弱引用被引用期间，对象可能仍然会被回收，
            //所以要在每次使用该弱引用对象前判空
            CollectPointFragment one = mWeakReference.get();
            if (one != null) {
                switch (msg.what) {
                    case HANDLER_SELECT_COLLECT_ITEM:
                        if (one.mCollectInfoList == null) {
                            break;
                        }
                        //收藏的地址
                        CollectInfo temp = one.mCollectInfoList.get(Integer.valueOf((String) msg.obj));
                        if (temp == null) {
                            break;
                        }
                        if (one.isFromRoute) {
                            CollectInfo info = one.mCollectInfoList.get(Integer.valueOf((String) msg.obj));
                            double latitude;//纬度
                            double longitude;//经度
                            // Coordinates are stored as "longitude,latitude"; for example
                            // "116.39,39.90" gives longitude 116.39 and latitude 39.90. split
                            // never yields null elements, and a string with no comma throws
                            // ArrayIndexOutOfBoundsException at latlng[1].
                            String[] latlng = info.getCoordinate().split(",");
                            longitude = Double.valueOf(latlng[0] != null ? latlng[0] : "0");
                            latitude = Double.valueOf(latlng[1] != null ? latlng[1] : "0");
                            NaviPoi poi = new NaviPoi(longitude, latitude, info.getName());
                            Bundle bundle2 = new Bundle();
                            // The route screen reads the chosen place under the "select_poi" key;
                            // finish() then closes this screen so the result is delivered.
                            bundle2.putParcelable("select_poi", poi);
                            one.setResult(-1, bundle2);
                            one.finish();
                        } else {
                            //收藏的地址数据
                            CollectInfo info = one.mCollectInfoList.get(Integer.valueOf((String) msg.obj));
                            String featureJson = info.getFeature();
                            double latitude;//纬度
                            double longitude;//经度
                            String[] latlng = info.getCoordinate().split(",");
                            longitude = Double.valueOf(latlng[0] != null ? latlng[0] : "0");
                            latitude = Double.valueOf(latlng[1] != null ? latlng[1] : "0");
                            AddressItem addressItem = new AddressItem();
                            addressItem.setLongitude(longitude);
                            addressItem.setLatitude(latitude);
                            addressItem.setAddress(info.getAddress());
                            addressItem.setFeatureName(info.getName());
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("current_location", new LatLonPoint(latitude, longitude));
                            bundle.putParcelable("AddressItem", addressItem);
                            // An empty stored feature is replaced by the place name, so
                            // PoiDetailFragment always gets some text under "carmen_featrue"; a
                            // null feature is passed through as null.
                            bundle.putString("carmen_featrue", ("".equals(featureJson)) ? addressItem.getFeatureName() : featureJson);
                            NodeFragment fragment = new PoiDetailFragment();
                            fragment.setArguments(bundle);
                            // The cast requires this fragment to be hosted by a CollectFragment;
                            // any other parent throws ClassCastException.
                            CollectFragment collectFragment = (CollectFragment) one.getParentFragment();
                            collectFragment.startFragment(fragment);
                            break;
                        }
                }
            }
        }
    }


    private void initView() {
        // The adapter and its list are built only once, so a recreated view reuses the existing
        // data. The RecyclerView setup below runs on every call because every new view has a new
        // RecyclerView.
        if (mAdapter == null) {
            mCollectInfoList = mPresenter.getCollectList("", "-2");
            //地址收藏点数据适配器
            mAdapter = new CollectPointAdapter(mHandler, mCollectInfoList, getActivity(), isFromRoute);
            mAdapter.setOnItemCliclkListener(new CollectPointAdapter.ItemClickListener() {
                @Override
                public void onItemCliclk(String action, CollectInfo info, int position) {
                    // The adapter reports row actions as strings. Any action other than these
                    // three is ignored.
                    if (action.equals("CHANGE_ALIAS")) {
                        changeAlias(info);
                    } else if (action.equals("CHANGE_TAG")) {
                        changeTag(info);
                    } else if (action.equals("DEL")) {
                        deleteCollect(info, position);
                    }
                }
            });
        }
        rvCollectPoint.setLayoutManager(new FullyLinearLayoutManager(getContext()));
        rvCollectPoint.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        rvCollectPoint.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the whole list each time the screen returns to the foreground, for example after
        // coming back from the suggestion or detail screens. It depends on initView having already
        // assigned mCollectInfoList.
        mCollectInfoList.clear();
        mCollectInfoList.addAll(mPresenter.getCollectList("", "-2"));
        mAdapter.notifyDataSetChanged();

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The superclass inflates the layout set in onCreate; ButterKnife binds the fields against
        // that view, and the unbinder is released in onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    /**
     * Only events whose object is the String "COLLECT" are handled; a non-String object throws
     * ClassCastException at the cast. Types 61 and 62 show a toast before reloading, 63 reloads
     * silently, and any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(EventMessage event) {
        String object = (String) event.getObject();
        if (object != null && object.equals("COLLECT")) {
            switch (event.getType()) {
                case 61:
                    Toast.makeText(getContext(), "添加成功", Toast.LENGTH_SHORT).show();
                    updateView(false);
                    break;
                case 62:
                    Toast.makeText(getContext(), "修改成功", Toast.LENGTH_SHORT).show();
                    updateView(false);
                    break;
                case 63:
                    updateView(false);
                    break;
            }
        }
    }

    @OnClick({R.id.rl_collect_company, R.id.rl_collect_home, R.id.iv_company_more, R.id.iv_home_more, R.id.btn_collect_add})
    public void onItemClick(View v) {
        switch (v.getId()) {
            //常用地址点击事件
            case R.id.rl_collect_company: {
                if (mPresenter != null) {
                    CollectInfo collectCompany = mPresenter.getCollectCompany();
                    if (collectCompany == null) {
                        jumpToSuggestion("公司");
                    } else {
                        String feature = collectCompany.getFeature();
                        String coordinate = collectCompany.getCoordinate();
                        double lat = 0; //纬度
                        double lon = 0; //经度
                        AddressItem addressItem = new AddressItem();
                        Bundle bundle = new Bundle();
                        // With a null coordinate, "current_location" is left out and the
                        // AddressItem keeps its default coordinates.
                        if (coordinate != null) {
                            String[] stringArray = coordinate.split(",");
                            lon = Double.valueOf(stringArray[0]);
                            lat = Double.valueOf(stringArray[1]);
                            addressItem.setLongitude(lon);
                            addressItem.setLatitude(lat);
                            bundle.putParcelable("current_location", new LatLonPoint(lat, lon));
                        }
                        addressItem.setAddress(collectCompany.getAddress());
                        addressItem.setFeatureName(collectCompany.getName());
                        bundle.putParcelable("AddressItem", addressItem);
                        bundle.putString("carmen_featrue", ("".equals(feature)) ? addressItem.getFeatureName() : feature);
                        NodeFragment fragment = new PoiDetailFragment();
                        fragment.setArguments(bundle);
                        CollectFragment collectFragment = (CollectFragment) getParentFragment();
                        collectFragment.startFragment(fragment);
                    }
                }
            }
            break;
            case R.id.rl_collect_home: {
                if (mPresenter != null) {
                    CollectInfo collectHome = mPresenter.getCollectHome();
                    if (collectHome == null) {
                        jumpToSuggestion("家庭");
                    } else {
                        String feature = collectHome.getFeature();
                        String coordinate = collectHome.getCoordinate();

                        AddressItem addressItem = new AddressItem();
                        // 针对未更新剔除root数据的，feature是存实体数据
                        // 或者更新初次进入地址收藏，数据库上一次feature已经更新保留了实体类
                        if (null != feature && feature.length() > 10 && !feature.trim().startsWith("{")) {
                            String[] stringArray = feature.split(",");
                            double latitude = Double.parseDouble(stringArray[0]);
                            double longitude = Double.parseDouble(stringArray[1]);
                            addressItem.setLatitude(latitude);
                            addressItem.setLongitude(longitude);
                        } else if (coordinate != null) {
                            String[] stringArray = coordinate.split(",");
                            double log = Double.valueOf(stringArray[0]);
                            double lat = Double.valueOf(stringArray[1]);
                            addressItem.setLongitude(log);
                            addressItem.setLatitude(lat);

                        }
                        addressItem.setAddress(collectHome.getAddress());
                        addressItem.setFeatureName(collectHome.getName());
                        Bundle bundle = new Bundle();
                        // Unlike the company branch, "current_location" is always set here, taken
                        // from whatever the AddressItem holds; if neither source applied, those
                        // are its defaults.
                        bundle.putParcelable("current_location", new LatLonPoint(addressItem.getLatitude(), addressItem.getLongitude()));
                        bundle.putParcelable("AddressItem", addressItem);
                        bundle.putString("carmen_featrue", ("".equals(feature)) ? addressItem.getFeatureName() : feature);
                        NodeFragment fragment = new PoiDetailFragment();
                        fragment.setArguments(bundle);
                        CollectFragment collectFragment = (CollectFragment) getParentFragment();
                        collectFragment.startFragment(fragment);
                    }
                }
            }
            break;
            /**
             * 公司和家庭的小“的更多”，供更改和删除
             */
            case R.id.iv_company_more:
                //弹出弹框
                showDialog("公司");
                break;
            case R.id.iv_home_more:
                showDialog("家庭");
                break;

            /**
             * 添加收藏
             */
            case R.id.btn_collect_add:
                jumpToSuggstionAdd();
                break;

            default:
                break;
        }
    }

    /**
     * Public entry point for adding a new favorite; it opens the search screen with the hint
     * "add".
     */
    public void jumpToSuggstionAdd() {
        jumpToSuggestion("add");
    }

    /*
     * 更多的弹框
     * @param title 备注名
     * */
    private void showDialog(String title) {
        // Built only on the first call; later calls retitle the same dialog and attach new
        // listeners to its views.
        if (dialog == null) {
            dialog = new PopupDialog(getContext(), R.layout.app_collect_popup_view).builder();
        }
        TextView titleTV = (TextView) dialog.getLayoutView().findViewById(R.id.app_collect_popup_title);
        titleTV.setText(title);
        View popupView = dialog.getLayoutView();
        TextView alias = (TextView) popupView.findViewById(R.id.app_collect_popup_alias);
        TextView tag = (TextView) popupView.findViewById(R.id.app_collect_popup_tag);
        TextView del = (TextView) popupView.findViewById(R.id.app_collect_popup_del);
        TextView cancel = (TextView) popupView.findViewById(R.id.app_collect_popup_cancel);
        alias.setText("修改地址");
        alias.setOnClickListener(new MyClickListener(title));
        // The tag row in the shared popup layout is hidden, so only "change address", "delete" and
        // "cancel" are offered.
        tag.setVisibility(View.GONE);
        del.setText("删除");
        del.setOnClickListener(new MyClickListener(title));
        cancel.setOnClickListener(new MyClickListener(title));
        dialog.show();
    }

    /**
     * 合并操作 （备注和新建）
     *
     * @param collectInfo 收藏对象
     */
    public void insertOrReplaceCollect(final CollectInfo collectInfo) {
        // A new place counts as a duplicate of a stored one when the feature strings are equal,
        // when a non-empty stored poiid equals the objectId from getPoiId, or when isNearSameName
        // holds. The stored time is set to now before any branch runs. In all four home/company
        // branches a match opens a confirm dialog, and no match falls through to a direct write.
        if (collectInfo == null) {
            return;
        }
        if (mPresenter == null) {
            return;
        }
        //设置更新插入时间
        collectInfo.setTime(new Date().getTime());
        //说明该数据是常用地址(公司)
        if ("root_company".equals(collectInfo.getTag())) {
            //之前添加公司存在，就提示，修改备注
            if (mPresenter.getCollectCompany() != null) {
                // Here a company is already stored. The loop does not break, so every matching
                // entry opens its own confirm dialog.
                List<CollectInfo> collectList = mPresenter.getCollectList("", "-2");
                boolean isAlready = false;
                //判断是否存在feature 相等则提示，弹出alert提示是否修改。
                for (int i = 0; i < collectList.size(); i++) {
                    final CollectInfo bean = collectList.get(i);
                    String type = getPoiId(collectInfo);
                    //feature相等的是（公司）常用地址,或者feature相等则提示,或者名字相同并且距离小于范围则提示
                    if ((bean.getFeature() != null && bean.getFeature().equals(collectInfo.getFeature())) || (!TextUtils.isEmpty(bean.getPoiid()) && bean.getPoiid().equals(type)) || isNearSameName(collectInfo, bean)) {
                        isAlready = true;
                        CommonDialog commonDialog = new CommonDialog(getContext(), R.style.dialog, "您已收藏过此地点，是否修改？", new CommonDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    //设置id更新数据
                                    collectInfo.setId(mPresenter.getCollectCompany().getId());
                                    collectInfo.setUuid(mPresenter.getCollectCompany().getUuid());
                                    //覆盖更新
                                    mPresenter.updateWithDel(collectInfo, bean, true, true);
                                    dialog.dismiss();
                                }
                            }
                        });
                        commonDialog.setTitle("").show();
                    }
                }
                // With no duplicate, the stored company is overwritten directly with the new data
                // under the same id and uuid.
                if (!isAlready) {
                    //设置id更新数据
                    collectInfo.setId(mPresenter.getCollectCompany().getId());
                    collectInfo.setUuid(mPresenter.getCollectCompany().getUuid());
                    mPresenter.updateWithDel(collectInfo, mPresenter.getCollectCompany(), false, true);
                }
            } else {
                List<CollectInfo> collectList = mPresenter.getCollectList("", "-2");
                boolean isAlready = false;
                //判断是否存在feature 相等则提示，弹出alert提示是否修改。
                for (int i = 0; i < collectList.size(); i++) {
                    final CollectInfo bean = collectList.get(i);
                    String type = getPoiId(collectInfo);
                    //feature相等的是（公司）常用地址,或者feature相等则提示,或者名字相同并且距离小于范围则提示
                    if ((bean.getFeature() != null && bean.getFeature().equals(collectInfo.getFeature())) || (!TextUtils.isEmpty(bean.getPoiid()) && bean.getPoiid().equals(type)) || isNearSameName(collectInfo, bean)) {
                        isAlready = true;
                        CommonDialog commonDialog = new CommonDialog(getContext(), R.style.dialog, "您已收藏过此地点，是否修改？", new CommonDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    //登录并获取uuid
                                    if (SharedPreferencesUtil.isLogin() && bean.getUuid() != null) {
                                        //覆盖更新
                                        mPresenter.updateWithDel(collectInfo, bean, true, false);
                                    } else {
                                        mPresenter.addCollectlist(collectInfo);
                                        mPresenter.deleteCollectById(String.valueOf(bean.getId()));
                                    }
                                    dialog.dismiss();
                                }
                            }
                        });
                        commonDialog.setTitle("").show();
                    }
                }
                // No duplicate and no company stored yet, so the new company is simply inserted.
                if (!isAlready) {
                    //插入数据
                    mPresenter.addCollectlist(collectInfo);
                }
            }
        } else if ("root_home".equals(collectInfo.getTag())) {
            // The home branch has the same structure as the company branch, using getCollectHome
            // for the id and uuid to overwrite.
            if (mPresenter.getCollectHome() != null) {
                List<CollectInfo> collectList = mPresenter.getCollectList("", "-2");
                boolean isAlready = false;
                for (int i = 0; i < collectList.size(); i++) {
                    final CollectInfo bean = collectList.get(i);
                    String type = getPoiId(collectInfo);
                    //feature相等则提示,或者名字相同并且距离小于范围则提示
                    if ((bean.getFeature() != null && bean.getFeature().equals(collectInfo.getFeature())) || (!TextUtils.isEmpty(bean.getPoiid()) && bean.getPoiid().equals(type)) || isNearSameName(collectInfo, bean)) {
                        final CommonDialog commonDialog = new CommonDialog(getContext(), R.style.dialog, "您已收藏过此地点，是否修改？", new CommonDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    //设置id更新数据
                                    collectInfo.setId(mPresenter.getCollectHome().getId());
                                    collectInfo.setUuid(mPresenter.getCollectHome().getUuid());
                                    mPresenter.updateWithDel(collectInfo, bean, true, true);
                                    dialog.dismiss();
                                }
                            }
                        });
                        commonDialog.setTitle("").show();
                        isAlready = true;
                    }
                }

                if (!isAlready) {
                    //设置id更新数据
                    collectInfo.setId(mPresenter.getCollectHome().getId());
                    collectInfo.setUuid(mPresenter.getCollectHome().getUuid());
                    mPresenter.updateWithDel(collectInfo, mPresenter.getCollectHome(), false, true);
                }
            } else {
                List<CollectInfo> collectList = mPresenter.getCollectList("", "-2");
                boolean isAlready = false;
                for (int i = 0; i < collectList.size(); i++) {
                    final CollectInfo bean = collectList.get(i);
                    String type = getPoiId(collectInfo);
                    //feature相等则提示
                    if ((bean.getFeature() != null && bean.getFeature().equals(collectInfo.getFeature())) || (bean.getPoiid() != null && bean.getPoiid().equals(type)) || isNearSameName(collectInfo, bean)) {
                        final CommonDialog commonDialog = new CommonDialog(getContext(), R.style.dialog, "您已收藏过此地点，是否修改？", new CommonDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    //覆盖更新
                                    //登录并获取uuid
                                    if (SharedPreferencesUtil.isLogin() && bean.getUuid() != null) {
                                        mPresenter.updateWithDel(collectInfo, bean, true, false);
                                    } else {
                                        mPresenter.addCollectlist(collectInfo);
                                        mPresenter.deleteCollectById(String.valueOf(bean.getId()));
                                    }
                                    dialog.dismiss();
                                }
                            }
                        });
                        commonDialog.setTitle("").show();
                        isAlready = true;
                    }
                }
                if (!isAlready) {
                    //插入数据
                    mPresenter.addCollectlist(collectInfo);
                }
            }
        } else {
            // For an ordinary place, the whole list is scanned first and stops at the first match,
            // which only shows a toast. Only when nothing matches are the home and company records
            // checked; a match there asks before replacing, and no match inserts the place.
            final CollectInfo collectHome = mPresenter.getCollectHome();
            final CollectInfo collectCompany = mPresenter.getCollectCompany();
            final List<CollectInfo> collectList = mPresenter.getCollectList("", "-2");
            String type = getPoiId(collectInfo);
            boolean isAlreayyPoint = false;
            for (int i = 0; i < collectList.size(); i++) {
                final CollectInfo collectInfo1 = collectList.get(i);
                //feature相等则提示
                if ((collectInfo1 != null && collectInfo1.getFeature() != null && collectInfo1.getFeature().equals(collectInfo.getFeature())) || (collectInfo1 != null && !TextUtils.isEmpty(collectInfo1.getPoiid()) && collectInfo1.getPoiid().equals(type)) || isNearSameName(collectInfo, collectInfo1)) {
                    isAlreayyPoint = true;
                    break;
                }
            }
            //如果收藏列表中有的话，查询到不做任何操作，提示用户收藏过此点
            if (isAlreayyPoint) {
                Toast.makeText(getContext(), "您已收藏过此地点了！", Toast.LENGTH_SHORT).show();
            } else {
                // Because && binds tighter than ||, isNearSameName alone can satisfy this
                // condition; it returns false for a null home, so collectHome is non-null whenever
                // the dialog dereferences it.
                if (collectHome != null && collectHome.getFeature() != null && (collectHome.getFeature().equals(collectInfo.getFeature()) || (collectHome.getPoiid() != null && collectHome.getPoiid().equals(type))) || (isNearSameName(collectInfo, collectHome))) {
                    CommonDialog commonDialog = new CommonDialog(getContext(), R.style.dialog, "您已收藏过此地点，是否修改？", new CommonDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                //覆盖更新
                                if (SharedPreferencesUtil.isLogin() && collectHome.getUuid() != null) {
                                    mPresenter.updateWithDel(collectInfo, collectHome, false, false);
                                } else {
                                    mPresenter.addCollectlist(collectInfo);
                                    mPresenter.deleteCollectById(String.valueOf(collectHome.getId()));
                                }
                                dialog.dismiss();
                            }
                        }
                    });
                    commonDialog.setTitle("").show();
                } else if (collectCompany != null && (collectCompany.getFeature() != null && collectCompany.getFeature().equals(collectInfo.getFeature()) || (collectCompany.getPoiid() != null && collectCompany.getPoiid().equals(type))) || (isNearSameName(collectInfo, collectCompany))) {
                    CommonDialog commonDialog = new CommonDialog(getContext(), R.style.dialog, "您已收藏过此地点，是否修改？", new CommonDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                //覆盖更新
                                if (SharedPreferencesUtil.isLogin() && collectCompany.getUuid() != null) {
                                    mPresenter.updateWithDel(collectInfo, collectCompany, false, false);
                                } else {
                                    mPresenter.addCollectlist(collectInfo);
                                    mPresenter.deleteCollectById(String.valueOf(collectCompany.getId()));
                                }
                                dialog.dismiss();
                            }
                        }
                    });
                    commonDialog.setTitle("").show();
                } else {
                    //插入
                    mPresenter.addCollectlist(collectInfo);
                }
            }
        }
    }

    /**
     * 返回是否为不同poiId,近距离同名poi
     */
    private boolean isNearSameName(CollectInfo ic1, CollectInfo ic2) {
        // Two places count as near and same-named when both names are non-null and equal, both
        // coordinates are non-null, and MapUtils.getDistance between them is at most
        // NEAR_BY_DISTANCE. For example, two entries named "Station" at identical coordinates are
        // 0 apart and match. Different names never match, however close.
        if (ic1 != null && ic2 != null && ic1.getName() != null && ic2.getName() != null && ic1.getName().equals(ic2.getName())) {
            String coordinate1 = ic1.getCoordinate();
            String coordinate2 = ic2.getCoordinate();
            if (coordinate1 != null && coordinate2 != null) {
                double log1 = 0.0;
                double lat1 = 0.0;
                // A coordinate without a comma leaves its point at 0,0 instead of failing. Values
                // are read as longitude first, then latitude, matching how coordinates are stored
                // elsewhere in this class.
                if (coordinate1.split(",").length > 1) {
                    log1 = Double.valueOf(coordinate1.split(",")[0] != null ? coordinate1.split(",")[0] : "0");
                    lat1 = Double.valueOf(coordinate1.split(",")[1] != null ? coordinate1.split(",")[1] : "0");
                }
                double log2 = 0.0;
                double lat2 = 0.0;
                if (coordinate2.split(",").length > 1) {
                    log2 = Double.valueOf(coordinate2.split(",")[0] != null ? coordinate2.split(",")[0] : "0");
                    lat2 = Double.valueOf(coordinate2.split(",")[1] != null ? coordinate2.split(",")[1] : "0");
                }
                if (MapUtils.getDistance(lat1, log1, lat2, log2) <= MapUtils.NEAR_BY_DISTANCE) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the "objectId" property of a feature stored as JSON, or "" when the feature is
     * missing, 10 characters or shorter, or has no such property. Quote characters are removed
     * from the property's string form, so a value printed as "A1" with quotes comes back as A1.
     */
    private String getPoiId(CollectInfo collectInfo) {
        String resultStr = "";
        if (collectInfo != null && collectInfo.getFeature() != null && collectInfo.getFeature().length() > 10) {
            CarmenFeature carmenFeature = CarmenFeature.fromJson(collectInfo.getFeature());
            // The parsed feature is rebuilt from its geometry, properties, id and bbox so that its
            // properties can be read through Feature.
            Feature feature = Feature.fromGeometry(carmenFeature.geometry(), carmenFeature.properties(), carmenFeature.id(), carmenFeature.bbox());
            if (feature != null && feature.properties() != null && feature.properties().get("objectId") != null) {
                resultStr = feature.properties().get("objectId").toString();
            }
        }
        return resultStr.replaceAll("\"", "");
    }

    /**
     * Opens SuggestionFragment as a nearby search started from "COLLECT", with titleStr as the
     * hint. It is started through the parent NodeFragment with request code 201, so the result
     * goes to the parent and not to this fragment.
     */
    private void jumpToSuggestion(String titleStr) {
        Bundle bundle = new Bundle();
        bundle.putString("hint", titleStr);
        bundle.putString("aegis.action.KEY", "aegis.action.NEARBY_SEARCH");
        bundle.putString("aegis.action.FROM", "COLLECT");
        NodeFragment f = new SuggestionFragment();
        f.setArguments(bundle);
        NodeFragment fragment = (NodeFragment) this.getParentFragment();
        fragment.startFragmentForResult(f, 201);
    }

    /**
     * 刷新显示
     * 收藏点-编辑
     * 1.常用地址直接调用updateView()
     * 2.其他地址需要判断是否修改成功，需要刷新view
     */
    public void updateView(boolean isOtherCollectUpdate) {
        if (!getUserVisibleHint()) {
            return;
        }
        if (!isOtherCollectUpdate) {
            mCollectInfoList.clear();
            mCollectInfoList.addAll(mPresenter.getCollectList("", "-2"));
            // 保证数据不为空时候才会显示
            if (!mCollectInfoList.isEmpty()) {
                llCollectPoinOther.setVisibility(View.VISIBLE);
            } else {
                llCollectPoinOther.setVisibility(View.GONE);
            }
            mAdapter.notifyDataSetChanged();
        }
        //设置收藏的公司或者家庭的地址
        if (mPresenter != null && mPresenter.getCollectHome() != null) {
            // The presenter is queried a second time here rather than reusing the result of the
            // check above.
            CollectInfo collectHome = mPresenter.getCollectHome();
            //显示名称
            tvCollectHome.setText(collectHome.getName());
            //设置小“更多”的可用
            ivCollectHome.setVisibility(View.VISIBLE);
        } else {
            tvCollectHome.setText("设置");
            ivCollectHome.setVisibility(View.GONE);
        }
        if (mPresenter != null && mPresenter.getCollectCompany() != null) {
            CollectInfo collectCompany = mPresenter.getCollectCompany();

            tvCollectCompany.setText(collectCompany.getName());

            ivCollectCompany.setVisibility(View.VISIBLE);
        } else {
            tvCollectCompany.setText("设置");
            ivCollectCompany.setVisibility(View.GONE);
        }
    }
    /**修改备注名AlertDialog
     *@param collectInfo :传入收藏数据
     */
    private void changeAlias(final CollectInfo collectInfo) {
        // builder.show() returns the live dialog, and the confirm and cancel handlers close that
        // dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View dialogAll = LayoutInflater.from(getActivity()).inflate(R.layout.app_collect_dialog_diy_view, null);

        builder.setView(dialogAll);
        final AlertDialog dialog = builder.show();

        TextView title = (TextView) dialogAll.findViewById(R.id.app_collect_dialog_title);
        title.setText("设置备注名");

        final ClearEditText value = (ClearEditText) dialogAll.findViewById(R.id.app_collect_dialog_value);

        value.setText(collectInfo.getName());

        // Limits the name to 30 characters, and the cursor is placed after the current name; for a
        // null name it is placed at 0.
        InputFilter[] filters = {new InputFilter.LengthFilter(30)};
        value.setFilters(filters);

        value.setSelection((collectInfo.getName() != null) ? collectInfo.getName().length() : 0);

        /*
        *设置监听事件
        * 1.确认
        * 2.取消
        * */

        dialogAll.findViewById(R.id.app_collect_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name is rejected with a toast but still closes the dialog and
                // refreshes. An accepted name is saved with remark "new" through the presenter.
                if ("".equals(value.getText().toString())) {
                    Toast.makeText(getContext(), "要修改的备注名不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    collectInfo.setName(value.getText().toString());
                    collectInfo.setRemark("new");
                    mPresenter.update(collectInfo);
                }
                updateView(false);
                dialog.dismiss();
            }
        });

        dialogAll.findViewById(R.id.app_collect_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The preset tag views fill in their own text as the new name and move the cursor to its
        // end.
        final TextView tag_customer = (TextView) dialogAll.findViewById(R.id.tv_tag_customer);
        tag_customer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                value.setText(tag_customer.getText());
                value.setSelection(value.getText().length());
            }
        });

        final TextView tag_friend = (TextView) dialogAll.findViewById(R.id.tv_tag_friend);
        tag_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                value.setText(tag_friend.getText());
                value.setSelection(value.getText().length());
            }
        });

    }
    /**设置标签AlertDailog
     *@param collectInfo：传入收藏数据
     */
    private void changeTag(final CollectInfo collectInfo) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View dialogAll = LayoutInflater.from(getActivity()).inflate(R.layout.app_collect_dialog_diy_view, null);

        builder.setView(dialogAll);
        final AlertDialog dialog = builder.show();

        TextView title = (TextView) dialogAll.findViewById(R.id.app_collect_dialog_title);
        title.setText("设置标签");

        final ClearEditText value = (ClearEditText) dialogAll.findViewById(R.id.app_collect_dialog_value);

        value.setText(collectInfo.getTag());

        InputFilter[] filters = {new InputFilter.LengthFilter(30)};
        value.setFilters(filters);

        value.setSelection((collectInfo.getTag() != null) ? collectInfo.getTag().length() : 0);

        /**
         * 设置监听事件:确认和取消
         * */

        dialogAll.findViewById(R.id.app_collect_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As in changeAlias, an empty tag is rejected with a toast but the dialog still
                // closes and the screen refreshes.
                if ("".equals(value.getText().toString())) {
                    Toast.makeText(getContext(), "要修改的标签不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    collectInfo.setTag(value.getText().toString());
                    collectInfo.setRemark("new");
                    mPresenter.update(collectInfo);
                }
                updateView(false);
                dialog.dismiss();
            }
        });

        dialogAll.findViewById(R.id.app_collect_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        final TextView tag_customer = (TextView) dialogAll.findViewById(R.id.tv_tag_customer);
        tag_customer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                value.setText(tag_customer.getText());
                value.setSelection(value.getText().length());
            }
        });

        final TextView tag_friend = (TextView) dialogAll.findViewById(R.id.tv_tag_friend);
        tag_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                value.setText(tag_friend.getText());
                value.setSelection(value.getText().length());
            }
        });
    }

    /**
     * 删除收藏地址Dailog
     * @param collectInfo :收藏地址
     * @param position    ：指定位置
     */
    private void deleteCollect(final CollectInfo collectInfo, final int position) {
        // Asks for confirmation, naming the place, before anything is deleted.
        final String name = collectInfo.getName();

        CommonDialog commonDialog = new CommonDialog(getContext(), R.style.dialog, "确认删除该收藏（" + name + "）？", new CommonDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    // When logged in, the record is deleted by uuid and nothing happens if the
                    // uuid is null; otherwise it is deleted by its local id as a string.
                    if (SharedPreferencesUtil.isLogin()) {
                        if (collectInfo.getUuid() != null) {
                            mPresenter.deleteCollectById(collectInfo.getUuid());
                        }
                    } else {
                        mPresenter.deleteCollectById(String.valueOf(collectInfo.getId()));
                    }
                    // For list rows the section is hidden only if the list is already empty, and
                    // the adapter is notified. mCollectInfoList is not changed here, so the row
                    // goes away only after a later reload such as updateView or onResume. For home
                    // and company (-1) the headers are refreshed through updateView.
                    if (position != -1) {
                        if (mCollectInfoList.size() <= 0) {
                            llCollectPoinOther.setVisibility(View.GONE);
                        }
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        updateView(false);
                    }
                    dialog.dismiss();
                }
            }
        });
        commonDialog.setTitle("").show();

    }
}
