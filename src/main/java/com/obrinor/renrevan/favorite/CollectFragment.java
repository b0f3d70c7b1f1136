/*
 * Shows a user's saved places and saved routes as two ViewPager pages, and after login reconciles
 * the locally stored places with the server's copy. onViewCreated builds the pager and, for a
 * logged-in user not yet synced, calls syncCollect. That method fetches server items, stores the
 * raw JSON and hands it to compareWithLoc, which gathers local records the server lacks or holds
 * differently. It then asks the user to write them back through syncLocData or to tag them
 * "noSync" through setNoSyncList. Results from other fragments are turned into Handler messages
 * that MyHandler turns into CollectInfo records. Fields such as vHintText and select_poi are set
 * before each message is posted and read when it is handled.
 */
package com.obrinor.renrevan.favorite;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.renrevan.api.navi.model.NaviPoi;
import cn.renrevan.api.services.core.LatLonPoint;
import cn.renrevan.commons.Constants;
import cn.renrevan.commons.geojson.Feature;
import cn.renrevan.commons.utils.SharedPreferencesUtil;

import com.obrinor.common.adapter.CustomFragmentPagerAdapter;
import com.obrinor.common.base.mvp.MvpFragment;
import com.obrinor.common.db.CollectInfo;
import com.obrinor.common.db.DBException;
import com.obrinor.common.gson.CarmenFeature;
import com.obrinor.common.utils.ToastHelper;
import com.obrinor.common.widget.CommonDialog;
import cn.renrevan.api.route.ProgressDialog;
import com.obrinor.service.user.v1.UserCollectQueryClient;
import com.obrinor.service.user.v1.model.UserCollectQueryResponse;
import com.obrinor.renrevan.R;
import com.obrinor.renrevan.favorite.db.CollectDaoManager;
import com.obrinor.renrevan.favorite.presenter.CollectPresenter;
import com.obrinor.renrevan.favorite.view.ICollectView;
import com.obrinor.renrevan.fragment.LoginFragment;
import com.obrinor.renrevan.utilities.FileUtil;
import com.obrinor.renrevan.widget.PopupDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Acts as the ICollectView for a CollectPresenter built in createPresent; the base class keeps
 * that presenter in mPresenter, which setNoSyncList uses.
 */
public class CollectFragment extends MvpFragment<CollectPresenter> implements ICollectView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_collect_point_list)
    TextView tvCollectPointList;
    @BindView(R.id.tv_collect_line_list)
    TextView tvCollectLineList;
    @BindView(R.id.vp_content_viewpage)
    ViewPager vpContentViewpage;
    @BindView(R.id.iv_collect_more)
    ImageView ivCollectMore;
    /**
     * The two pager pages, created in initViewPage; the point page also receives new records and
     * view refreshes from this class.
     */
    CollectPointFragment collectPointFragment;
    CollectLineFragment collectLineFragment;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder mUnbinder;
    /**
     * Created in initViewPage, so it stays null until onViewCreated has run; showDialog and
     * compareWithLoc check it before posting.
     */
    private Handler mHandler;
    /**
     * NaviPoi from a cancelled place pick, read by message 55 to build a record.
     */
    private NaviPoi select_poi;
    /**
     * Hint from the place-pick result; MyHandler maps it to the root_home or root_company tag.
     */
    private String vHintText;
    private Context mContext;
    /**
     * Name, address and coordinates from a confirmed place pick, read later by message 53.
     */
    private String vNameText;
    private String vAddressText;
    private LatLonPoint vLatLonPoint;
    /**
     * Built on the first showDialog call and reused after that.
     */
    private PopupDialog dialog;
    /**
     * Message codes posted by compareWithLoc, with the matched server uuid as obj.
     */
    public final static int HANDLER_EXIST_BOTH_HOME = 0X065;
    public final static int HANDLER_EXIST_BOTH_COMPANY = 0X066;


    /**
     * The layout is set here, and onCreateView binds views on the root view that the base class
     * returns.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_collect_point_line_fragment);
    }

    @Override
    public CollectPresenter createPresent() {
        return new CollectPresenter(getContext(), this);
    }


    /**
     * Three cases: a logged-out user sees the more button; a logged-in user not yet synced
     * triggers syncCollect(false); a synced user has the button hidden.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run first, because it sets mContext and mHandler, which syncCollect and
        // compareWithLoc use.
        initViewPage();
        if (!SharedPreferencesUtil.isLogin()) {//未登录，显示更多按钮
            if (ivCollectMore != null) {
                ivCollectMore.setVisibility(View.VISIBLE);
            }
        } else {
            if (!SharedPreferencesUtil.isLoginSyncCollect()) {//登录后尚未同步，进行同步
                syncCollect(false);
            } else {
                if (ivCollectMore != null) {
                    ivCollectMore.setVisibility(View.GONE);
                }
            }
        }

    }


    /**
     * 初始化viewpage
     */
    private void initViewPage() {
        // Used as the context for the progress dialog, the popup and every CollectDaoManager call.
        mContext = getActivity();
        mHandler = new MyHandler();

        ArrayList<Fragment> fragmentList = new ArrayList<>();
        collectPointFragment = new CollectPointFragment();
        collectLineFragment = new CollectLineFragment();
        fragmentList.add(collectPointFragment);
        fragmentList.add(collectLineFragment);
        CustomFragmentPagerAdapter adapter = new CustomFragmentPagerAdapter(getChildFragmentManager(), fragmentList);
        // With only two pages, a limit of 2 keeps both page fragments alive while the user swipes
        // between them.
        vpContentViewpage.setOffscreenPageLimit(2);
        vpContentViewpage.setCurrentItem(0);
        vpContentViewpage.setAdapter(adapter);
        vpContentViewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // Gives the tabs the same styling as the click handler, so swiping and tapping leave
            // the tabs in the same state.
            @Override
            public void onPageSelected(int i) {
                switch (i) {
                    case 0:
                        tvCollectPointList.setBackground(getResources().getDrawable(R.drawable.offline_left_checked));
                        tvCollectPointList.setTextColor(Color.WHITE);
                        tvCollectLineList.setBackground(getResources().getDrawable(R.drawable.offline_right_normal));
                        tvCollectLineList.setTextColor(Color.GRAY);
                        break;
                    case 1:
                        tvCollectPointList.setBackground(getResources().getDrawable(R.drawable.offline_left_normal));
                        tvCollectPointList.setTextColor(Color.GRAY);
                        tvCollectLineList.setBackground(getResources().getDrawable(R.drawable.offline_right_checked));
                        tvCollectLineList.setTextColor(Color.WHITE);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * Unbinding before the base teardown releases the ButterKnife view references bound in
     * onCreateView.
     */
    @Override
    public void onDestroyView() {
        mUnbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Request 57 is the LoginFragment started from showDialog; a successful login runs
     * syncCollect(true). Request 201 returns a place pick. On RESULT_OK the "select_poi" key holds
     * a feature JSON string. On RESULT_CANCELED the same key holds a NaviPoi parcelable.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
        switch (requestCode) {
            case 57:
                if (resultCode == Activity.RESULT_OK) {
                    syncCollect(true);
                }
                break;
            case 201:
                String objectId;
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String carm = data.getString("select_poi");
                    // The fields are filled before the message is sent, because MyHandler reads
                    // them when it handles message 53, not from the message.
                    vHintText = data.getString("hint");
                    vNameText = data.getString("name");
                    vAddressText = data.getString("address");
                    vLatLonPoint = data.getParcelable("aegis.action.COLLECT_POINT_LONLAT");
                    mHandler.obtainMessage(53, carm).sendToTarget();
                } else if (resultCode == Activity.RESULT_CANCELED && data != null) {
                    vHintText = data.getString("hint");
                    select_poi = data.getParcelable("select_poi");
                    // Without a POIID the message's obj is null, so the record built in message 55
                    // gets a null poiid.
                    if (!data.containsKey("POIID")) {
                        mHandler.obtainMessage(55).sendToTarget();
                    } else {
                        objectId = data.getString("POIID");
                        mHandler.obtainMessage(55, objectId).sendToTarget();
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }


    /**
     * Tab taps apply the styling directly and then switch the page. When the page actually
     * changes, onPageSelected applies the same styling again.
     */
    @OnClick({R.id.iv_back, R.id.tv_collect_point_list, R.id.tv_collect_line_list, R.id.iv_collect_more})
    public void onViewPagedSwitch(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_collect_point_list:
                tvCollectPointList.setBackground(getResources().getDrawable(R.drawable.offline_left_checked));
                tvCollectPointList.setTextColor(Color.WHITE);
                tvCollectLineList.setBackground(getResources().getDrawable(R.drawable.offline_right_normal));
                tvCollectLineList.setTextColor(Color.GRAY);
                vpContentViewpage.setCurrentItem(0);
                break;
            case R.id.tv_collect_line_list:
                tvCollectPointList.setBackground(getResources().getDrawable(R.drawable.offline_left_normal));
                tvCollectPointList.setTextColor(Color.GRAY);
                tvCollectLineList.setBackground(getResources().getDrawable(R.drawable.offline_right_checked));
                tvCollectLineList.setTextColor(Color.WHITE);
                vpContentViewpage.setCurrentItem(1);
                break;
            // The more button only forwards to the point page's jumpToSuggstionAdd.
            case R.id.iv_collect_more:
                if (collectPointFragment != null) {
                    collectPointFragment.jumpToSuggstionAdd();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Turns the shared popup layout into a single-action menu: the title, tag and delete rows are
     * hidden and the alias row becomes the sync action. Listeners are attached again on each call,
     * replacing the ones set by earlier calls.
     */
    private void showDialog() {
        if (dialog == null) {
            dialog = new PopupDialog(mContext, R.layout.app_collect_popup_view).builder();
        }
        View view = dialog.getLayoutView();
        TextView tv_collect_popup_title = view.findViewById(R.id.app_collect_popup_title);
        TextView tv_collect_popup_alias = view.findViewById(R.id.app_collect_popup_alias);
        TextView tv_collect_popup_tag = view.findViewById(R.id.app_collect_popup_tag);
        TextView tv_collect_popup_del = view.findViewById(R.id.app_collect_popup_del);
        TextView tv_collect_popup_cancel = view.findViewById(R.id.app_collect_popup_cancel);
        tv_collect_popup_title.setVisibility(View.GONE);
        tv_collect_popup_alias.setText("立即同步");
        tv_collect_popup_tag.setVisibility(View.GONE);
        tv_collect_popup_del.setVisibility(View.GONE);
        tv_collect_popup_alias.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user is sent to LoginFragment with request 57, whose RESULT_OK in
                // onFragmentResult runs syncCollect(true). A logged-in user gets message 60, which
                // runs syncCollect(false).
                if (!SharedPreferencesUtil.isLogin()) {
                    startFragmentForResult(new LoginFragment(),57);
                } else {
                    if (mHandler != null) {
                        mHandler.obtainMessage(60).sendToTarget();
                    }
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        tv_collect_popup_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }


    /**
     * Asks the server for page 1 with a page size of 100, so at most 100 server items take part in
     * the comparison. A non-null body is saved to preferences, compared by compareWithLoc, and
     * then the point page is refreshed. A null body maps the HTTP status to a toast: 404 and 502
     * get fixed texts, a 500 with an error body has that body text appended, and any other code
     * gets a generic text. isShow is passed on unchanged to compareWithLoc.
     */
    private void syncCollect(boolean isShow) {
        ProgressDialog.show(mContext, false, null);
        UserCollectQueryClient userCollectQueryClient = new UserCollectQueryClient();
        userCollectQueryClient.setBaseUrl(Constants.COLLECT_BASE_API_URL);
        userCollectQueryClient.setAccessToken(SharedPreferencesUtil.getAccessToken());
        userCollectQueryClient.setPage("1");
        userCollectQueryClient.setPageSize("100");
        userCollectQueryClient.enqueueCall(new Callback<UserCollectQueryResponse>() {
            @Override
            public void onResponse(Call<UserCollectQueryResponse> call, Response<UserCollectQueryResponse> response) {
                // The progress dialog is dismissed first on both the success and failure paths, so
                // it never outlives the call.
                ProgressDialog.dimiss();
                if (response.body() != null) {
                    SharedPreferencesUtil.saveSyncCollect(response.body().toJson());
                    // compareWithLoc parses this JSON string back into a UserCollectQueryResponse.
                    compareWithLoc(response.body().toJson(), isShow);
                    if (collectPointFragment != null) {
                        collectPointFragment.updateView(false);
                    }

                } else {
                    String ErrMsg;
                    if (response.code() == 404) {
                        ErrMsg = "404错误，服务不存在！";
                    } else if (response.code() == 502) {
                        ErrMsg = "502错误，服务无效应！";
                    } else if (response.code() == 500 && response.errorBody() != null && response.errorBody().byteStream() != null) {
                        ErrMsg = "500错误，" + FileUtil.inputStream2String(response.errorBody().byteStream());
                    } else {
                        ErrMsg = "服务响应未知错误！";
                    }
                    ToastHelper.showToast(ErrMsg);
                }
            }

            @Override
            public void onFailure(Call<UserCollectQueryResponse> call, java.lang.Throwable t) {
                ProgressDialog.dimiss();
                ToastHelper.showToast("请求失败！");
            }
        });
    }

    /**
     * Builds needUpdateList from local records that the server does not match. The local base is
     * the list with type "-2", the same type that MyHandler assigns to new records. Home and
     * company are read separately through getCollectHome and getCollectCompany. The user's answer
     * in the dialog decides whether the list is written back or tagged "noSync".
     */
    private void compareWithLoc(String json, boolean isShow) {
        UserCollectQueryResponse userCollectQueryResponse = UserCollectQueryResponse.fromJson(json);
        //网络数据遍历，本地数据插入后，插入网络新建数据集合，在和网络数据比较新增
        List<CollectInfo> needUpdateList = new ArrayList<>();
        //基准，本地数据
        List<CollectInfo> collectInfoList = new ArrayList<>();
        // Starts as an empty array, so a null Result leads to the empty-server branch: every local
        // record, plus home and company, becomes a candidate.
        JsonArray jsonArray = new JsonArray();
        if (userCollectQueryResponse.Result != null) {
            JsonObject userCollectQueryResponseResult = userCollectQueryResponse.Result;
            // total is only logged; the loops go by the size of the data array.
            int total = userCollectQueryResponseResult.get("total").getAsInt();
            Timber.i("UserCollectQueryResponse total" + total);
            // If Result has no "data" array, jsonArray becomes null, both branches are skipped and
            // needUpdateList stays empty, so the else path below marks the account as synced.
            jsonArray = (JsonArray) userCollectQueryResponseResult.get("data");
        }

        try {
            // If the DAO throws, collectInfoList keeps the empty list it started with, and the
            // address loop below runs zero times.
            collectInfoList = CollectDaoManager.getInstance(mContext).getCollectList("", "-2");
        } catch (DBException e) {
            e.printStackTrace();
        }
        //网络数据为0,全部添加同步提醒
        if (jsonArray != null) {
            // With no server items, every local record counts as unsynced. Home and company get
            // their root tags here so that syncLocData later sends them through syncCollectMethod.
            if (jsonArray.size() == 0) {
                if (collectInfoList != null && collectInfoList.size() > 0) {
                    needUpdateList.addAll(collectInfoList);
                }
                try {
                    CollectInfo home = CollectDaoManager.getInstance(mContext).getCollectHome();
                    CollectInfo office = CollectDaoManager.getInstance(mContext).getCollectCompany();
                    if (home != null) {
                        home.setTag("root_home");
                        needUpdateList.add(home);
                    }
                    if (office != null) {
                        office.setTag("root_company");
                        needUpdateList.add(office);
                    }
                } catch (DBException e) {
                    e.printStackTrace();
                }
            } else {
                // Both stay null if the DAO throws; then the tag comparison below is skipped and
                // only the address loop runs.
                CollectInfo homeInfo = null;
                CollectInfo companyInfo = null;
                try {
                    homeInfo = CollectDaoManager.getInstance(mContext).getCollectHome();
                    companyInfo = CollectDaoManager.getInstance(mContext).getCollectCompany();
                } catch (DBException e) {
                    e.printStackTrace();
                }
                //家、公司地址与网络数据比较
                boolean existHome = false;
                boolean existCompany = false;
                boolean existHomeDiff = false;//存在本地不存在网络
                boolean existCompanyDiff = false;//存在本地不存在网络
                String homeUUID = "";
                String companyUUID = "";
                // Home and company are matched by their "tag" property. Each server item is
                // checked against home first, and any item that is not the home match goes on to
                // the company branch, so the server order of the two items does not matter.
                if (homeInfo != null || companyInfo != null) {
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JsonObject lo = (JsonObject) jsonArray.get(i);
                        JsonObject prop = (JsonObject) lo.get("properties");
                        // The Diff flag is set by any non-matching item and cleared once a
                        // matching one is found. After the loop it stays true only if no server
                        // item carried the tag.
                        // Gson's JsonElement.toString keeps the JSON quotes around strings, so
                        // every comparison in this file strips them with replaceAll before
                        // using equals.
                        boolean isHomeItem = prop != null && prop.get("tag") != null && String.valueOf(prop.get("tag")).replaceAll("\"", "").equals("root_home");
                        if (homeInfo != null && !existHome && !isHomeItem) {
                            existHomeDiff = true;
                        }
                        // Example: server items [untagged A, root_home B] with a local home. Item
                        // A sets existHomeDiff, then B clears it and sets existHome, so home is
                        // added only if its fields differ from B.
                        if (homeInfo != null && !existHome && isHomeItem) {
                            // A matched item without a uuid leaves homeUUID as the empty string in
                            // the later message.
                            if (prop.get("uuid") != null) {
                                homeUUID = prop.get("uuid").toString().replaceAll("\"", "");
                            }
                            //对比是否一致，不一致更新或新增
                            if (!homeInfo.getAddress().equals(String.valueOf(prop.get("address")).replaceAll("\"", "")) || !homeInfo.getName().equals(String.valueOf(prop.get("name")).replaceAll("\"", ""))) {
                                homeInfo.setTag("root_home");
                                needUpdateList.add(homeInfo);
                            } else if ((homeInfo.getPoiid() == null ? false : !homeInfo.getPoiid().equals(String.valueOf(prop.get("poiid")).replaceAll("\"", "")))) {
                                homeInfo.setTag("root_home");
                                needUpdateList.add(homeInfo);
                            }
                            // Once home has matched, later items skip both home checks, so a
                            // second root_home item is neither compared nor able to set the diff
                            // flag again.
                            existHome = true;
                            existHomeDiff = false;
                        } else if (companyInfo != null && !existCompany) {
                            if (prop == null || prop.get("tag") == null || !String.valueOf(prop.get("tag")).replaceAll("\"", "").equals("root_company")) {
                                existCompanyDiff = true;
                                continue;
                            }
                            if (prop.get("uuid") != null) {
                                companyUUID = prop.get("uuid").toString().replaceAll("\"", "");
                            }
                            // Same comparison as for home: address or name first, then a non-null
                            // local poiid against the server poiid.
                            if (!companyInfo.getAddress().equals(String.valueOf(prop.get("address")).replaceAll("\"", "")) || !companyInfo.getName().equals(String.valueOf(prop.get("name")).replaceAll("\"", ""))) {
                                companyInfo.setTag("root_company");
                                needUpdateList.add(companyInfo);
                            } else if (companyInfo.getPoiid() == null ? false : !companyInfo.getPoiid().equals(String.valueOf(prop.get("poiid")).replaceAll("\"", ""))) {
                                companyInfo.setTag("root_company");
                                needUpdateList.add(companyInfo);
                            }
                            existCompany = true;
                            existCompanyDiff = false;
                        }
                    }
                    // Local home or company entries with no tagged counterpart on the server are
                    // queued here, after the loop has seen every item.
                    if (existHomeDiff && homeInfo != null) {
                        homeInfo.setTag("root_home");
                        needUpdateList.add(homeInfo);
                    }
                    if (existCompanyDiff && companyInfo != null) {
                        companyInfo.setTag("root_company");
                        needUpdateList.add(companyInfo);
                    }
                    // These messages carry the matched server uuid, or the empty string when the
                    // matched item had none.
                    if (existHome && mHandler != null) {
                        mHandler.obtainMessage(HANDLER_EXIST_BOTH_HOME, homeUUID).sendToTarget();
                    }
                    if (existCompany && mHandler != null) {
                        mHandler.obtainMessage(HANDLER_EXIST_BOTH_COMPANY, companyUUID).sendToTarget();
                    }
                }
                // A local record counts as present when any server item has the same address after
                // quote stripping; name, poiid and tag play no part. Example: a local address "X"
                // against server addresses ["Y", "X"] sets besame, so the record is not queued.
                // The inner loop keeps going after a match.
                for (int j = 0; j < collectInfoList.size(); j++) {
                    boolean besame = false;
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JsonObject lo = (JsonObject) jsonArray.get(i);
                        JsonObject prop = (JsonObject) lo.get("properties");
                        if (prop != null) {
                            if (collectInfoList.get(j) != null && collectInfoList.get(j).getAddress().equals(String.valueOf(prop.get("address")).replaceAll("\"", ""))) {
                                besame = true;
                            }
                        }
                    }
                    if (!besame && collectInfoList.get(j) != null) {
                        needUpdateList.add(collectInfoList.get(j));
                    }
                }

            }
        }

        // Confirming writes the records back through syncLocData. Declining tags them "noSync".
        // Both answers set the synced flag, so onViewCreated does not start another sync for this
        // login.
        if (needUpdateList.size() > 0) {
            //数据展示
            new CommonDialog(getContext(), R.style.dialog, "您在当前账号是是否还需要使用这些数据？",
                    new CommonDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                syncLocData(needUpdateList);
                                SharedPreferencesUtil.saveIsLoginSyncCollect(true);
                                dialog.dismiss();
                            } else {
                                SharedPreferencesUtil.saveIsLoginSyncCollect(true);
                                setNoSyncList(needUpdateList);
                            }

                        }
                    }).setTitle("本地已有使用记录").show();
        } else {
            SharedPreferencesUtil.saveIsLoginSyncCollect(true);
            if (collectPointFragment != null) {
                collectPointFragment.updateView(false);
            }
        }
        // Runs right after the dialog is shown, before the user answers, so the change flag is set
        // and the more button hidden whatever the choice.
        SharedPreferencesUtil.saveIsCollectChange(true);
        if (ivCollectMore != null) {
            ivCollectMore.setVisibility(View.GONE);
        }

    }

    /**
     * Tags each non-null record with the remark "noSync" and saves it through the presenter. If
     * mPresenter is null, the records are left untouched, but the point page is still refreshed.
     */
    private void setNoSyncList(List<CollectInfo> needUpdateList) {
        for (int i = 0; i < needUpdateList.size(); i++) {
            CollectInfo collectInfo = needUpdateList.get(i);
            if (collectInfo != null) {
                if (mPresenter != null) {
                    collectInfo.setRemark("noSync");
                    mPresenter.updateLoc(collectInfo);
                }
            }
        }
        if (collectPointFragment != null) {
            collectPointFragment.updateView(false);
        }
    }

    /**
     * For each non-null record, the poiid is refreshed from the objectId in its stored feature
     * JSON, using the same length-over-10 test as MyHandler. Records tagged root_home or
     * root_company go through the asynchronous syncCollectMethod; all others are added to the DAO
     * at once. The refresh at the end runs before those asynchronous calls finish, so home and
     * company changes show only at a later refresh.
     */
    private void syncLocData(List<CollectInfo> needUpdateList) {
        for (int i = 0; i < needUpdateList.size(); i++) {
            if (needUpdateList.get(i) != null) {

                CollectInfo collectInfo = needUpdateList.get(i);
                String featureJson = collectInfo.getFeature();
                if (featureJson != null && featureJson.length() > 10) {
                    Feature feature = Feature.fromJson(featureJson);
                    if (feature != null && feature.properties() != null && feature.properties().get("objectId") != null) {
                        String poiid = feature.properties().get("objectId").toString().replaceAll("\"", "");
                        collectInfo.setPoiid(poiid);
                    }
                }

                if (collectInfo.getTag() != null && collectInfo.getTag().equals("root_home")) {
                    collectInfo.setTag("root_home");
                    syncCollectMethod(collectInfo);
                } else if (collectInfo.getTag() != null && needUpdateList.get(i).getTag().equals("root_company")) {
                    collectInfo.setTag("root_company");
                    syncCollectMethod(collectInfo);
                } else {
                    try {
                        CollectDaoManager.getInstance(mContext).addCollectlist(collectInfo);
                    } catch (DBException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (collectPointFragment != null) {
            collectPointFragment.updateView(false);
        }
    }

    /**
     * 同步对应的标志
     *
     * @param collectInfo
     */
    private void syncCollectMethod(CollectInfo collectInfo) {
        UserCollectQueryClient userCollectQueryClient = new UserCollectQueryClient();
        userCollectQueryClient.setBaseUrl(Constants.COLLECT_BASE_API_URL);
        userCollectQueryClient.setAccessToken(SharedPreferencesUtil.getAccessToken());
        userCollectQueryClient.setPage("1");
        userCollectQueryClient.setPageSize("1");
        userCollectQueryClient.setTag(collectInfo.getTag());
        userCollectQueryClient.enqueueCall(new Callback<UserCollectQueryResponse>() {
            @Override
            public void onResponse(Call<UserCollectQueryResponse> call, Response<UserCollectQueryResponse> response) {
                if (response.body() == null) {
                    String ErrMsg;
                    if (response.code() == 404) {
                        ErrMsg = "404错误，服务不存在！";
                    } else if (response.code() == 502) {
                        ErrMsg = "502错误，服务无效应！";
                    } else if (response.code() == 500 && response.errorBody() != null && response.errorBody().byteStream() != null) {
                        ErrMsg = "500错误，" + FileUtil.inputStream2String(response.errorBody().byteStream());
                    } else {
                        ErrMsg = "服务响应未知错误！";
                    }
                    ToastHelper.showToast(ErrMsg);
                } else {
                    UserCollectQueryResponse userCollectQueryResponse = response.body();
                    JsonObject userCollectQueryResponseResult = userCollectQueryResponse.Result;
                    int total = 0;
                    JsonArray jsonArray = new JsonArray();
                    if (userCollectQueryResponseResult != null) {
                        // A Result without "total" is not handled here. With total 0, the delete
                        // step is skipped and only the add runs.
                        total = userCollectQueryResponseResult.get("total").getAsInt();
                        Timber.i("UserCollectQueryResponse total" + total);
                        jsonArray = (JsonArray) userCollectQueryResponseResult.get("data");
                    }

                    if (total > 0 && jsonArray != null && jsonArray.size() > 0) {
                        JsonObject jsonObject = (JsonObject) jsonArray.get(0);
                        JsonObject prop = (JsonObject) jsonObject.get("properties");
                        if (prop != null && prop.get("uuid") != null) {
                            // String.valueOf on the JsonElement keeps the surrounding quotes,
                            // so they are stripped as in the other uuid reads before the id is
                            // passed to deleteCollectById.
                            String uuid = String.valueOf(prop.get("uuid")).replaceAll("\"", "");
                            try {
                                CollectDaoManager.getInstance(mContext).deleteCollectById(uuid);
                            } catch (DBException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    try {
                        CollectDaoManager.getInstance(mContext).addCollectlist(collectInfo);
                    } catch (DBException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<UserCollectQueryResponse> call, java.lang.Throwable t) {
                ToastHelper.showToast("请求失败！");
            }
        });

    }

    /**
     * Created in initViewPage without a Looper argument, so it handles messages on the thread that
     * created it. Each case builds its record from fields set before the message was posted.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // obj is the feature JSON from the confirmed pick. It is stored as-is, and it is
                // parsed only when longer than 10 characters. After parsing, its objectId becomes
                // the poiid that the server comparison checks against.
                case 53:
                    if (collectPointFragment != null) {
                        CollectInfo collectBean = new CollectInfo();
                        collectBean.setName(vNameText);
                        collectBean.setAddress(vAddressText);
                        collectBean.setType(-2);
                        collectBean.setTime(new Date().getTime());
                        if (msg.obj != null) {
                            collectBean.setFeature((String) msg.obj);
                            if (((String) msg.obj).length() > 10) {
                                CarmenFeature carmenFeature = CarmenFeature.fromJson((String) msg.obj);
                                // The CarmenFeature is rebuilt as a plain Feature from its
                                // geometry, properties, id and bbox, and objectId is read from
                                // those properties.
                                Feature guiFeature = Feature.fromGeometry(carmenFeature.geometry(), carmenFeature.properties(), carmenFeature.id(), carmenFeature.bbox());
                                if (guiFeature != null && guiFeature.properties() != null && guiFeature.properties().get("objectId") != null) {
                                    String UID = guiFeature.properties().get("objectId").toString().replaceAll("\"", "");
                                    //重要：PoiID，用于网络同步
                                    collectBean.setPoiid(UID);
                                }
                            }
                        }
                        if (vLatLonPoint != null) {
                            // Coordinates are stored longitude first, for example longitude 116.4
                            // and latitude 39.9 give "116.4,39.9".
                            collectBean.setCoordinate(vLatLonPoint.getLongitude() + "," + vLatLonPoint.getLatitude());
                        }
                        // "new" marks records created locally; setNoSyncList uses "noSync" for
                        // records the user chose not to sync.
                        collectBean.setRemark("new");
                        // A hint of "公司" maps to root_company and "家庭" to root_home; any other
                        // hint gives an empty tag, so the record is treated as an ordinary place
                        // during sync.
                        collectBean.setTag(vHintText.equals("公司") ? "root_company" : vHintText.equals("家庭") ? "root_home" : "");
                        collectPointFragment.insertOrReplaceCollect(collectBean);
                    }
                    break;
                // Builds the record from the cancelled pick's NaviPoi, and returns without action
                // when none was delivered.
                case 55:
                    //通知地点没有存储，需要自行进行存储
                    if (collectPointFragment != null) {
                        if (select_poi == null) return;
                        CollectInfo collectBean = new CollectInfo();
                        collectBean.setName(select_poi.getName());
                        collectBean.setAddress(select_poi.getAddress());
                        collectBean.setType(-2);
                        collectBean.setTime(new Date().getTime());

                        // The feature field holds the POI name here, not JSON, and the poiid comes
                        // from the message's obj.
                        collectBean.setFeature(select_poi.getName());
                        collectBean.setPoiid((String) msg.obj);
                        collectBean.setCoordinate(select_poi.getLongitude() + "," + select_poi.getLatitude());
                        collectBean.setRemark("new");
                        collectBean.setTag(vHintText.equals("公司") ? "root_company" : vHintText.equals("家庭") ? "root_home" : "");
                        collectPointFragment.insertOrReplaceCollect(collectBean);
                    }
                    break;
                // Sent by the popup's sync action for a logged-in user; it runs the same sync as
                // onViewCreated.
                case 60:
                    syncCollect(false);
                    break;
                case HANDLER_EXIST_BOTH_HOME:
                    break;
                case HANDLER_EXIST_BOTH_COMPANY:
                    break;
                default:
                    break;
            }
        }
    }


}
