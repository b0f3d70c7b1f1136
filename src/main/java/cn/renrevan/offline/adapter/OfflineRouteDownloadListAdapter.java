/*
 * Shows offline navigation (route) city downloads as a list and starts new downloads when a row is
 * tapped. setListData seeds the list from a city list, skipping status 5, and saves the ad codes
 * of unfinished cities to shared preferences. Manager callbacks then change the rows: the notify
 * methods add or remove cities by ad code, the status methods set a numeric status, and
 * updateProgress copies progress with at most one refresh per second. A tap may pass through a
 * Wi-Fi prompt and then downloadWithMapAndPoi, which may show a dialog before the route download
 * and optional map and POI downloads start.
 */
package cn.renrevan.offline.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.renrevan.api.mapsdk.R;
import cn.renrevan.api.services.offlinemap.util.SharePreferenceUtil;
import cn.renrevan.commons.utils.TextUtils;
import cn.renrevan.offline.api.DBException;
import cn.renrevan.offline.api.OfflineException;
import cn.renrevan.offline.api.OfflineMapManager;
import cn.renrevan.offline.api.OfflinePoiManager;
import cn.renrevan.offline.api.OfflineRouteManager;
import cn.renrevan.offline.controller.AllCityMapController;
import cn.renrevan.offline.controller.AllCityPoiController;
import cn.renrevan.offline.db.AllCityCompile;
import cn.renrevan.offline.model.OfflineMapCity;
import cn.renrevan.offline.util.NetworkUtil;
import com.obrinor.common.widget.CommonDialog;
import cn.renrevan.offline.widget.OfflineDownloadTabView;
import cn.renrevan.offline.widget.PopupDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class OfflineRouteDownloadListAdapter extends BaseAdapter {

    /**
     * Backing list for every row, keyed by ad code in the lookups below; it is mutated in place,
     * so each change is followed by notifyDataSetChanged.
     */
    private ArrayList<OfflineMapCity> mTotal = new ArrayList<OfflineMapCity>();
    private Context mContext;
    private Context mAppContext;
    /**
     * Set by setListData; download() posts an empty Message here after each download request, and
     * nothing is posted while it is null.
     */
    private Handler mHandler;
    private ItemClickListener mItemClickListener;
    private PopupDialog dialog;
    private OfflineRouteManager offlineRouteManager;
    private OfflineMapManager offlineMapManager;
    private OfflinePoiManager offlinePoiManager;

    /**
     * The red is used for the paused label; the dark gray is used for the downloading, waiting and
     * start-now labels.
     */
    private int redColor = 0xFFFF4546;//暂停中，颜色
    private int pause_grayColor = 0xFF333333;
    /**
     * Time in milliseconds of the last throttled refresh in updateProgress; it starts at 0, so the
     * first progress update always redraws.
     */
    private long curTime = 0;

    public OfflineRouteDownloadListAdapter(OfflineDownloadTabView view,
                                           OfflineRouteManager offlineRouteManager,OfflineMapManager offlineMapManager,OfflinePoiManager offlinePoiManager) {
        // The activity context inflates rows and hosts dialogs, while the application context is
        // kept for shared preferences.
        mContext = view.getViewActivity();
        mAppContext = mContext.getApplicationContext();
        this.offlineRouteManager = offlineRouteManager;
        this.offlineMapManager = offlineMapManager;
        this.offlinePoiManager = offlinePoiManager;
    }

    public void setOnItemClickListener(ItemClickListener l) {
        mItemClickListener = l;
    }

    public void clearListData() {
        mTotal.clear();
    }

    /**
     * Appends to the current rows without clearing them, so callers that reload should call
     * clearListData first. The handler is replaced on every call, even when the city list is null.
     */
    public void setListData(ArrayList<OfflineMapCity> offlineMapCity, Handler mHandler) {
        this.mHandler = mHandler;
        // 把未下载完成的城市显示到下载列表
        if (offlineMapCity != null) {
            for (OfflineMapCity curr : offlineMapCity) {
                // Status 5 is the finished state, which is shown in the switch below as already
                // downloaded, so finished cities are kept off this list.
                if (curr.getStatus() != 5) {
                    mTotal.add(curr);
                }
            }
            setUnfinishWorkToSp(offlineMapCity);
        }
        notifyDataSetChanged();
    }

    /**
     * Adds the city only when no row has the same ad code, so repeated notifications for one city
     * never add a duplicate row.
     */
    public void notifyDownloadListChanged(OfflineMapCity offlineMapCity) {
        if (!containCity(mTotal, offlineMapCity)) {
            mTotal.add(offlineMapCity);
        }
        notifyDataSetChanged();
    }

    /**
     * 更新下载列表
     * @param offlineMapCity
     */
    public void notifyDownCompleteListChanged(OfflineMapCity offlineMapCity) {
        // The presence check matches by ad code, but the removal uses the list's own object
        // equality on the passed instance.
        if (containCity(mTotal, offlineMapCity)) {
            mTotal.remove(offlineMapCity);
        }
        notifyDataSetChanged();
    }

    public void notifyDeleteListChanged(OfflineMapCity offlineMapCity) {
        if (containCity(mTotal, offlineMapCity)) {
            mTotal.remove(offlineMapCity);
        }
        notifyDataSetChanged();
    }

    /**
     * Linear scan comparing ad codes with equals; a null ad code on a list entry would throw here.
     * An empty or null list returns false.
     */
    private boolean containCity(ArrayList<OfflineMapCity> totalList, OfflineMapCity city) {
        if (totalList != null && totalList.size() > 0) {
            for (OfflineMapCity curr : totalList) {
                if (curr.getAdCode().equals(city.getAdCode())) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public int getCount() {
        // mTotal is initialized at declaration and never reassigned, so in practice this returns
        // the list size.
        if (mTotal == null) {
            return 0;
        }
        return mTotal.size();
    }

    @Override
    public Object getItem(int position) {
        return mTotal.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OfflineDownViewHolder viewHolder;
        // Standard view recycling: a new row is inflated and its views cached in a holder stored
        // as the tag; reused rows take the holder back from the tag.
        if (convertView == null) {
            viewHolder = new OfflineDownViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.offline_download_list_item_child,
                    parent, false);
            viewHolder.tvCityName = (TextView) convertView.findViewById(R.id.tv_cityname);
            viewHolder.tvMapSize = (TextView) convertView.findViewById(R.id.tv_map_size);
            viewHolder.tvOperatorAndDownSize = (TextView) convertView.findViewById(R.id.tv_operate_and_progress);
            viewHolder.ivProgress = (ProgressBar) convertView.findViewById(R.id.progress_bar_h);
            viewHolder.llMain = (LinearLayout) convertView.findViewById(R.id.ll_msg_remind_main);
            viewHolder.operateLayout = convertView.findViewById(R.id.operate_layout);
            viewHolder.ivOperateMore = (TextView) convertView.findViewById(R.id.tv_msg_remind_delete);
            viewHolder.downloadLayout = convertView.findViewById(R.id.download_layout);
            viewHolder.updateLayout = convertView.findViewById(R.id.update_layout);
            viewHolder.tvUpdateOrRetry = (TextView) convertView.findViewById(R.id.tv_update_or_retry);
            viewHolder.iv_download_status = (ImageView) convertView.findViewById(R.id.iv_download_status);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (OfflineDownViewHolder) convertView.getTag();
        }

        // adapt data
        final OfflineMapCity currItem = mTotal.get(position);
        bindChildView(currItem, viewHolder, position);
        return convertView;
    }

    /**
     * Binds one row and installs its click handler. The city and position are captured as finals,
     * so each rebind of a recycled view replaces the listener with one for the current city.
     */
    private void bindChildView(final OfflineMapCity cityItem, final OfflineDownViewHolder viewHolder, final int groupPos) {
        //点击下载
        viewHolder.llMain.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if (cityItem == null) {
                    return;
                }
                // Any result other than 1 gets the dialog text saying the network is not Wi-Fi.
                // The download only proceeds on confirm; the confirm path dismisses the dialog
                // itself.
                int networkState = NetworkUtil.checkNetwork(mContext);
                if (networkState != 1) {
                    final CommonDialog dialog = new CommonDialog(mContext, R.style.dialog, "当前不是WIFI网络，确认是否继续下载离线导航？", new CommonDialog.OnCloseListener() {

                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                             if(confirm){
                                 downloadWithMapAndPoi(cityItem,groupPos);
                                 dialog.dismiss();
                            }
                        }
                    });
                    dialog.setTitle("").show();
                }else{
                    downloadWithMapAndPoi(cityItem,groupPos);
                }
            }

        });

        // 加载默认数据
        viewHolder.tvCityName.setText(cityItem.getCityName());
        // Bytes to MB, truncated (not rounded) to two decimals: 1,500,000 bytes is 1.4305 MB,
        // times 100 gives 143.05, the int cast gives 143, and dividing by 100.0 gives 1.43.
        double mapsize = ((int) (cityItem.getMapSize() / 1024.0 / 1024.0 * 100)) / 100.0;
        viewHolder.tvMapSize.setText(String.valueOf(mapsize)+" M");
        // With a map size of 0 the status section is skipped entirely, so only the name and "0.0
        // M" are set for that row.
        if(cityItem.getMapSize()!=0){
            viewHolder.operateLayout.setVisibility(View.VISIBLE);
            viewHolder.downloadLayout.setVisibility(View.VISIBLE);
            viewHolder.updateLayout.setVisibility(View.INVISIBLE);

            // size and percent
            String filterStr = "0.0%";
            double percent = cityItem.getCompletedPercent();
            // Zero keeps the "0.0%" label; otherwise the value is capped at 100 and formatted with
            // one decimal, so 45.678 becomes "45.7%" and 130 becomes "100.0%".
            if (percent == 0) {
                viewHolder.ivProgress.setProgress(0);
            } else {
                if (percent >= 100) { // 不超过100
                    percent = 100d;
                }
                filterStr = formatStr(percent) + "%";
            }

            // operator and info
            switch (cityItem.getStatus()) {
                case 1:
                case 6:
                    viewHolder.tvOperatorAndDownSize.setText("下载中" + filterStr);
                    viewHolder.tvOperatorAndDownSize.setTextColor(pause_grayColor);
                    viewHolder.operateLayout.setVisibility(View.VISIBLE);
                    viewHolder.ivProgress.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    viewHolder.tvOperatorAndDownSize.setText("已暂停" + filterStr);
                    viewHolder.tvOperatorAndDownSize.setTextColor(redColor);
                    viewHolder.operateLayout.setVisibility(View.VISIBLE);
                    viewHolder.ivProgress.setVisibility(View.VISIBLE);
                    break;
                case 0:
                    viewHolder.tvOperatorAndDownSize.setText("立即下载");
                    viewHolder.tvOperatorAndDownSize.setTextColor(pause_grayColor);
                    viewHolder.operateLayout.setVisibility(View.VISIBLE);
                    viewHolder.ivProgress.setVisibility(View.VISIBLE);
                    viewHolder.iv_download_status.setVisibility(View.VISIBLE);
                    viewHolder.iv_download_status.setImageDrawable(mContext.getResources().getDrawable(R.drawable.offline_start));
                    break;
                case 4:
                    viewHolder.tvUpdateOrRetry.setText("重试");
                    viewHolder.downloadLayout.setVisibility(View.INVISIBLE);
                    viewHolder.updateLayout.setVisibility(View.VISIBLE);
                    viewHolder.operateLayout.setVisibility(View.VISIBLE);
                    viewHolder.ivProgress.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    viewHolder.tvOperatorAndDownSize.setText("等待" + filterStr);
                    viewHolder.tvOperatorAndDownSize.setTextColor(pause_grayColor);
                    viewHolder.operateLayout.setVisibility(View.VISIBLE);
                    viewHolder.ivProgress.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    viewHolder.downloadLayout.setVisibility(View.INVISIBLE);
                    viewHolder.tvUpdateOrRetry.setText("已下载");
                    viewHolder.updateLayout.setVisibility(View.VISIBLE);
                    viewHolder.ivProgress.setVisibility(View.INVISIBLE);
                    break;
                case 64:
                    viewHolder.tvUpdateOrRetry.setText("有更新");
                    viewHolder.downloadLayout.setVisibility(View.INVISIBLE);
                    viewHolder.updateLayout.setVisibility(View.VISIBLE);
                    viewHolder.operateLayout.setVisibility(View.VISIBLE);
                    viewHolder.ivProgress.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }

            // progress
            viewHolder.ivProgress.setProgress((int) percent);
        }
    }

    /**
     * Requests the route download by city name, then notifies the handler whether or not the
     * request threw; an OfflineException is only printed.
     */
    private void download(OfflineMapCity offlineMapCity){
        if(offlineRouteManager!=null){
            try {
                offlineRouteManager.download(offlineMapCity.getCityName());
            } catch (OfflineException e) {
                e.printStackTrace();
            }
        }
        if (mHandler != null) {
            Message msg = new Message();
            mHandler.sendMessage(msg);
        }
    }

    /**
     * 申请下载时，对应城市的地图和poi都需要下载
     * @param offlineMapCity
     * @param groupPos
     */
    private void downloadWithMapAndPoi(final OfflineMapCity offlineMapCity, final int groupPos) {
        if(offlineMapCity!=null){
            String messge = "离线导航需下载当前城市地图数据，是否现在下载？";
            DecimalFormat df = new DecimalFormat("######0.00");
            double mapSize=0.0;
            double poiSize=0.0;
            try {
                // Both catalogs are scanned in full without a break, so if several entries share
                // the ad code the last one wins. A DBException is printed and leaves both sizes at
                // 0, which selects the prompt without sizes.
                ArrayList<AllCityCompile> allMapCitys = AllCityMapController.getInstance(mContext).getAllCitys();
                ArrayList<AllCityCompile> allPoiCitys = AllCityPoiController.getInstance(mContext).getAllCitys();
                for(int i=0;i<allMapCitys.size();i++){
                    if(allMapCitys.get(i) != null){
                        if(allMapCitys.get(i).getAdCode().equals(offlineMapCity.getAdCode().toString())){
                            // The size read from the map catalog is stored in poiSize, and the
                            // prompt below shows poiSize as the map data size; the POI catalog
                            // size likewise goes into mapSize and is shown as the search data
                            // size. Same two-decimal truncation as in bindChildView.
                            poiSize = TextUtils.isEmpty(allMapCitys.get(i).getMapSize()) ? 0 : (int) ((Long.parseLong(allMapCitys.get(i).getMapSize())) / 1024.0 / 1024 * 100)/100.0;
                        }
                    }
                }
                for(int i=0;i<allPoiCitys.size();i++){
                    if(allPoiCitys.get(i) != null){
                        if(allPoiCitys.get(i).getAdCode().equals(String.valueOf(offlineMapCity.getAdCode()))){
                            mapSize = TextUtils.isEmpty(allPoiCitys.get(i).getPoiSize()) ? 0 : (int) ((Long.parseLong(allPoiCitys.get(i).getPoiSize())) / 1024.0 / 1024 * 100)/100.0;
                        }
                    }
                }
            } catch (DBException e) {
                e.printStackTrace();
            }
            // isMapDownload stays true while the city is absent from the map manager's list,
            // meaning map data still has to be queued. When a match is found, its status is kept
            // so the prompt can tell "already downloaded" (5) from "already queued".
            boolean isMapDownload = true;
            int downloadMapStatus = 0;
            ArrayList<OfflineMapCity> downloadMapList = null;
            if(offlineMapManager!=null){
                downloadMapList = offlineMapManager.getDownloadCityList(false);
                if(downloadMapList != null && downloadMapList.size() > 0){
                    for(int i = 0;i<downloadMapList.size();i++){
                        if(downloadMapList.get(i) != null){
                            if(downloadMapList.get(i).getAdCode().equals(offlineMapCity.getAdCode())){
                                downloadMapStatus = downloadMapList.get(i).getStatus();
                                isMapDownload = false;
                                break;
                            }
                        }
                    }
                }
            }

            // Same lookup against the POI manager's download list, giving isPoiDownload and the
            // matched POI status.
            boolean isPoiDownload = true;
            int downloadPoiStatus = 0;
            ArrayList<OfflineMapCity> downloadList = null;
            if(offlinePoiManager!=null){
                downloadList = offlinePoiManager.getDownloadCityList(false);
                if(downloadList != null && downloadList.size() > 0){
                    for(int i=0;i<downloadList.size();i++){
                        if(downloadList.get(i) != null){
                            if(downloadList.get(i).getAdCode().equals(offlineMapCity.getAdCode())){
                                downloadPoiStatus = downloadList.get(i).getStatus();
                                isPoiDownload = false;
                                break;
                            }
                        }
                    }
                }
            }

            // The base prompt lists both sizes only when both are non-zero. The branches below
            // replace it whenever either kind is already listed; if neither is listed, the base
            // prompt is kept.
            if(poiSize == 0.0 || mapSize == 0.0){
                messge = "离线导航需下载当前城市地图数据、搜索数据，是否现在下载？";
            }else{
                messge = "离线导航需下载当前城市地图数据("+df.format(poiSize)+"MB)、搜索数据("+df.format(mapSize)+"MB)，是否现在下载？";
            }

            String downloadMapStr = "";
            String downloadPoiStr = "";

            if(downloadMapStatus == 5){
                downloadMapStr = "已下载";
            }else{
                downloadMapStr = "已在下载队列中";
            }

            if(downloadPoiStatus == 5){
                downloadPoiStr = "已下载";
            }else{
                downloadPoiStr = "已在下载队列中";
            }
            if(isMapDownload){
                if(!isPoiDownload){
                    messge = "离线导航需下载当前城市地图数据("+df.format(poiSize)+"MB)、搜索数据【"+downloadPoiStr+"】，是否现在下载？";
                }
            }else{
                if(isPoiDownload){
                    messge = "离线导航需下载当前城市地图数据【"+downloadMapStr+"】、搜索数据("+df.format(mapSize)+"MB)，是否现在下载？";
                }else{
                    messge = "离线导航需下载当前城市地图数据【"+downloadMapStr+"】、搜索数据【"+downloadPoiStr+"】，是否现在下载？";
                }
            }
            // When the route manager reports no linked download, the prompt is only logged, with
            // its question changed to a request to download manually, and just the route data is
            // requested with no dialog and no map or POI queuing.
            if(offlineRouteManager != null){
                if(!offlineRouteManager.isLinkDownload()){
                    Log.i("OfflineManager",messge.replace("是否现在下载？","请自行下载"));
                    download(offlineMapCity);
                    return;
                }
            }
            // Copies made final so the dialog callback can read the flags after this method
            // returns.
            final boolean finalIsMapDownload = isMapDownload;
            final boolean finalIsPoiDownload = isPoiDownload;
            new CommonDialog(mContext, R.style.dialog,
                    messge, new CommonDialog.OnCloseListener() {

                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        download(offlineMapCity);
                        try {
                        // The map block is gated on finalIsMapDownload and the POI block on
                        // finalIsPoiDownload. Each builds a fresh city record with status 0 and
                        // zero downloaded bytes from the catalog entry. A non-numeric ad code or
                        // province code throws NumberFormatException, which the OfflineException
                        // catch does not handle.
                        if(offlineMapManager!=null && finalIsMapDownload){
                            // The catalog entry is looked up again by ad code and turned into a
                            // new city record; if the lookup returned null this would throw before
                            // any map download is queued.
                            AllCityCompile cityByAdcode = AllCityMapController.getInstance(mContext).getCityByAdCode(offlineMapCity.getAdCode());
                            OfflineMapCity city = new OfflineMapCity(Integer.parseInt(cityByAdcode.getAdCode()),cityByAdcode.getCityName());
                            city.setProCode(Integer.parseInt(cityByAdcode.getProAdCode()));
                            city.setProCityName(cityByAdcode.getProName());
                            city.setStatus(0);
                            city.setDownloadedSize(0L);
                            city.setMapSize(TextUtils.isEmpty(cityByAdcode.getMapSize()) ? 0L : Long.parseLong(cityByAdcode.getMapSize()));
                            city.setMapVersion(cityByAdcode.getVersion());
                            city.setBbox(cityByAdcode.getBbox());
                            offlineMapManager.download(city);
                            // Resetting the initialized flag after queueing presumably makes the
                            // manager reload its state; the same is done for the POI manager
                            // below.
                            offlineMapManager.setIsInited(false);
                        }
                        if(offlinePoiManager!=null && finalIsPoiDownload){
                            AllCityCompile cityPoiByAdcode = AllCityPoiController.getInstance(mContext).getCityByAdCode(offlineMapCity.getAdCode());
                            OfflineMapCity poiCity = new OfflineMapCity(Integer.parseInt(cityPoiByAdcode.getAdCode()),cityPoiByAdcode.getCityName());
                            poiCity.setProCode(Integer.parseInt(cityPoiByAdcode.getProAdCode()));
                            poiCity.setProCityName(cityPoiByAdcode.getProName());
                            poiCity.setStatus(0);
                            poiCity.setDownloadedSize(0L);
                            // The POI size is stored in the record's map-size field, the field the
                            // POI manager's city records use for their total size.
                            poiCity.setMapSize(TextUtils.isEmpty(cityPoiByAdcode.getPoiSize()) ? 0L : Long.parseLong(cityPoiByAdcode.getPoiSize()));
                            poiCity.setBbox(cityPoiByAdcode.getBbox());
                            offlinePoiManager.download(poiCity);
                            offlinePoiManager.setIsInited(false);
                        }
                        } catch (OfflineException e) {
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                    }
                }
            }).setPositiveButton("立即下载").setTitle(offlineMapCity.getCityName()).show();
        }
    }


    /**
     * Called often, so it only copies size, downloaded bytes and status into the matching row. The
     * shared one-second throttle means a refresh at t=0 ms followed by an update at t=600 ms
     * changes the data without redrawing; the next update after t=1000 ms redraws.
     */
    public void updateProgress(OfflineMapCity offlineMapCity) { // 频率较高，仅仅更新数据
        for (OfflineMapCity curr : mTotal) {
            if (curr.getAdCode().equals(offlineMapCity.getAdCode())) {
                curr.setMapSize(offlineMapCity.getMapSize());
                curr.setDownloadedSize(offlineMapCity.getDownloadedSize());
                curr.setStatus(offlineMapCity.getStatus());
                // refresh listview visiable item 频率控制
                long nowTime = System.currentTimeMillis();
                if (nowTime - curTime > 1 * 1000) {
                    curTime = nowTime;
                    notifyDataSetChanged();
                }
                break;
            }
        }
    }

    /**
     * Marks the first row with the same ad code as waiting (2) and refreshes at once; unknown
     * cities are ignored.
     */
    public void waiting(OfflineMapCity offlineMapCity) {
        // 全部更新，仅在状态改变时调用
        for (OfflineMapCity curr : mTotal) {
            if (curr.getAdCode().equals(offlineMapCity.getAdCode())) {
                curr.setStatus(2);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Marks the matching row as downloading (1) and refreshes at once.
     */
    public void start(OfflineMapCity offlineMapCity) {
        // 全部更新，仅在状态改变时调用
        for (OfflineMapCity curr : mTotal) {
            if (curr.getAdCode().equals(offlineMapCity.getAdCode())) {
                curr.setStatus(1);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Marks the matching row as paused (3), which the row shows in red.
     */
    public void pause(OfflineMapCity offlineMapCity) {
        // 全部更新，仅在状态改变时调用
        for (OfflineMapCity curr : mTotal) {
            if (curr.getAdCode().equals(offlineMapCity.getAdCode())) {
                curr.setStatus(3);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Marks the matching row as finished (5) but leaves it in the list, where it shows as already
     * downloaded until notifyDownCompleteListChanged removes it.
     */
    public void finished(OfflineMapCity offlineMapCity) {
            // 全部更新，仅在状态改变时调用
            for (OfflineMapCity curr : mTotal) {
                if (curr.getAdCode().equals(offlineMapCity.getAdCode())) {
                    curr.setStatus(5);
                    notifyDataSetChanged();
                    break;
                }
            }

    }

    /**
     * Marks the matching row as failed (4), which the row shows with a retry label.
     */
    public void error(OfflineMapCity offlineMapCity) {
        // 全部更新，仅在状态改变时调用
        for (OfflineMapCity curr : mTotal) {
            if (curr.getAdCode().equals(offlineMapCity.getAdCode())) {
                curr.setStatus(4);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Only asks the route manager to remove the city and returns the same object; the row stays
     * until notifyDeleteListChanged is called.
     */
    public OfflineMapCity deleteDownload(OfflineMapCity offlineMapCity) {
        if (offlineRouteManager != null) {
            offlineRouteManager.remove(offlineMapCity);
        }

        return offlineMapCity;
    }

    /**
     * One decimal place, rounded with DecimalFormat's default half-even mode.
     */
    private static String formatStr(double point) {
        DecimalFormat format = new DecimalFormat("0.0");
        return format.format(point);
    }

    /**
     * 更新所有
     */
    public void updateAll() {
        if (offlineRouteManager != null) {
            offlineRouteManager.updateAll();
        }
    }

    /**
     * 下载所有全部开始上次的进度继续下载
     */
    public void downloadAll() {
        if (offlineRouteManager != null) {
            offlineRouteManager.downloadAll();
        }
    }

    /**
     * 暂停所有
     */
    public void pauseAll() {
        if (offlineRouteManager != null) {
            offlineRouteManager.pauseAll();
        }
    }

    /**
     * In-memory copy of the ad codes saved under the route preference key. Each call to
     * setUnfinishWorkToSp merges the stored set into it and writes it back, and nothing here ever
     * removes an entry.
     */
    private volatile CopyOnWriteArraySet<String> LOCAL_PASSIVE_LISTS_ROUTE = new CopyOnWriteArraySet<String>();
    /** 主动下载未完成记录 */
    private void setUnfinishWorkToSp(ArrayList<OfflineMapCity> cityList) {
        {
            // Loads the stored set first so codes saved by an earlier session are kept when the
            // merged set is written back below.
            Set<String> sets = SharePreferenceUtil.getInstance(mAppContext).get("ACTIVE_PASSIVE_ROUTE");
            if (sets != null && sets.size() > 0) {
                Iterator<String> iterator = sets.iterator();
                while (iterator.hasNext()) {
                    String next = iterator.next();
                    if(!LOCAL_PASSIVE_LISTS_ROUTE.contains(next)){
                        LOCAL_PASSIVE_LISTS_ROUTE.add(next);
                    }
                }
            }
        }
        for (OfflineMapCity cityItem : cityList) {
            // Only cities not yet finished (status other than 5) are added, and the set skips
            // duplicate ad codes.
            if(!LOCAL_PASSIVE_LISTS_ROUTE.contains(cityItem.getAdCode().toString()) && cityItem.getStatus() != 5){
                LOCAL_PASSIVE_LISTS_ROUTE.add(cityItem.getAdCode().toString());
            }
        }
        SharePreferenceUtil.getInstance(mAppContext).update("ACTIVE_PASSIVE_ROUTE",LOCAL_PASSIVE_LISTS_ROUTE);
    }

    /**
     * Caches the row's child views so getView does not search the view tree again when a row is
     * recycled.
     */
    public static class OfflineDownViewHolder {
        public TextView tvCityName;
        public TextView tvMapSize;
        public TextView tvOperatorAndDownSize;
        public ProgressBar ivProgress;
        public LinearLayout llMain;
        public TextView ivOperateMore;
        public View operateLayout;
        public View updateLayout;
        public View downloadLayout;
        public TextView tvUpdateOrRetry;
        public ImageView iv_download_status;
    }

    /**
     * Callback type held by setOnItemClickListener, taking an operation string, the city and a
     * position.
     */
    public interface ItemClickListener {
        public void onItemClick(String operate, OfflineMapCity offlineMapCity, int cpos);
    }


}
