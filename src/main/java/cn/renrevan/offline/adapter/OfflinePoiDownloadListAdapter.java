/*
 * Tracks per-city offline search downloads in a list view, using OfflinePoiManager for the
 * downloads and OfflineMapManager for the matching city map data. The adapter keeps its own list
 * of OfflineMapCity rows, matched by adCode. setListData loads rows and records the unfinished
 * ones in shared preferences. The notify and status methods (waiting, start, pause, finished,
 * error, updateProgress) change the matching row and redraw the list. Tapping a row checks the
 * network type, then downloadWithMap works out the size and state of the city's map download. It
 * then either asks the user whether to fetch the map as well, or starts the search download on its
 * own. Bulk actions are passed straight to the manager.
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
import cn.renrevan.offline.controller.AllCityMapController;
import cn.renrevan.offline.db.AllCityCompile;
import cn.renrevan.offline.model.OfflineMapCity;
import cn.renrevan.offline.util.NetworkUtil;
import com.obrinor.common.widget.CommonDialog;
import cn.renrevan.offline.widget.OfflineDownloadTabView;
import cn.renrevan.offline.widget.PopupDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class OfflinePoiDownloadListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Rows shown by the list, read by position in getView. setListData appends without checking
     * for duplicates, so call clearListData first when reloading, or the rows will repeat.
     */
    private ArrayList<OfflineMapCity> mTotal = new ArrayList<>();
    private ItemClickListener mItemClickListener;
    private PopupDialog dialog;
    /**
     * Colours are in ARGB form. The red one is used only for the paused label; the dark grey one
     * is used for the other download labels.
     */
    private int redColor = 0XFFFF4546;
    private int pause_grayColor = 0XFF333333;
    /**
     * Time in milliseconds of the last redraw done by updateProgress, used to limit progress
     * redraws to about one per second.
     */
    private long curTime = 0;
    /**
     * Stays null until setListData runs. download() posts an empty Message to it after each
     * request, whether or not that request succeeded.
     */
    private Handler mHandler;
    private OfflinePoiManager offlinePoiManager;
    private OfflineMapManager offlineMapManager;
    /**
     * adCodes of unfinished downloads: the ones read back from the "ACTIVE_PASSIVE_POI" preference
     * plus the ones added from loaded lists. Nothing in this class ever removes an entry.
     */
    private volatile CopyOnWriteArraySet<String> LOCAL_PASSIVE_LISTS_POI = new CopyOnWriteArraySet<String>();
    /**
     * The application context is used for the preference store. mContext, the activity, is kept
     * for inflating views and showing dialogs.
     */
    private Context mAppContext;

    public OfflinePoiDownloadListAdapter(OfflineDownloadTabView offlineDownTabView, OfflinePoiManager offlinePoiManager, OfflineMapManager offlineMapManager) {
        this.mContext = offlineDownTabView.getViewActivity();
        this.mAppContext=offlineDownTabView.getViewActivity().getApplicationContext();
        this.offlinePoiManager = offlinePoiManager;
        this.offlineMapManager = offlineMapManager;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void clearListData() {
        mTotal.clear();
    }

    /**
     * Rows with status 5 (the status finished() sets) are not shown. For example, input statuses
     * [0, 5, 3] add two rows. The handler is replaced even when list is null.
     */
    public void setListData(ArrayList<OfflineMapCity> list, Handler handler) {
        mHandler = handler;
        if (list != null) {
            for (OfflineMapCity offlineMapCity : list) {
                if (offlineMapCity.getStatus() != 5) {//过滤掉已完成的离线搜索
                    mTotal.add(offlineMapCity);
                }
            }
            // Receives the full list; setUnfinishWorkToSp does its own filtering on status 5.
            setUnfinishWorkToSp(list);
        }
        notifyDataSetChanged();
    }

    public void notifyDownloadListChanged(OfflineMapCity city) {
        // Adds the city only when no row has the same adCode, so repeated notices for one city
        // never add a second row.
        if (!containCity(mTotal, city)) {
            mTotal.add(city);
        }
        notifyDataSetChanged();
    }

    public void notifyDownCompleteListChanged(OfflineMapCity city) {
        // The check matches by adCode, but ArrayList.remove matches with OfflineMapCity.equals.
        // The row therefore goes only if equals also treats the two objects as the same.
        if (containCity(mTotal, city)) {
            mTotal.remove(city);
        }
        notifyDataSetChanged();
    }

    public void notifyDeleteListChanged(OfflineMapCity city) {
        if (containCity(mTotal, city)) {
            mTotal.remove(city);
        }
        notifyDataSetChanged();
    }

    /**
     * Linear scan comparing adCode with equals. An empty or null list returns false.
     */
    private boolean containCity(ArrayList<OfflineMapCity> list, OfflineMapCity city) {
        if (list != null && list.size() > 0) {
            for (OfflineMapCity offlineMapCity : list) {
                if (offlineMapCity.getAdCode().equals(city.getAdCode())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int getCount() {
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
        // The id is just the position, so ids move whenever rows are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OfflineDownViewHolder vh;
        // Holder pattern: the child views are looked up once per inflated row and cached in the
        // view tag. Recycled rows keep every visibility and text from their last binding until
        // bindChildView changes them.
        if (convertView == null) {
            vh = new OfflineDownViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.offline_download_list_item_child, parent, false);
            vh.tvCityName = (TextView) convertView
                    .findViewById(R.id.tv_cityname);
            vh.tvMapSize = (TextView) convertView.findViewById(R.id.tv_map_size);
            vh.tvOperatorAndDownSize = (TextView) convertView.findViewById(R.id.tv_operate_and_progress);
            vh.ivProgress = (ProgressBar) convertView.findViewById(R.id.progress_bar_h);
            vh.llMain = (LinearLayout) convertView.findViewById(R.id.ll_msg_remind_main);
            vh.operateLayout = convertView.findViewById(R.id.operate_layout);
            vh.ivOperateMore = (TextView) convertView.findViewById(R.id.tv_msg_remind_delete);
            vh.downloadLayout = convertView.findViewById(R.id.download_layout);
            vh.updateLayout = convertView.findViewById(R.id.update_layout);
            vh.tvUpdateOrRetry = (TextView) convertView.findViewById(R.id.tv_update_or_retry);
            vh.iv_download_status = (ImageView) convertView.findViewById(R.id.iv_download_status);
            convertView.setTag(vh);
        } else {
            vh = (OfflineDownViewHolder) convertView.getTag();
        }
        OfflineMapCity cityItem = mTotal.get(position);
        bindChildView(cityItem, vh, position);
        return convertView;
    }

    private void bindChildView(final OfflineMapCity cityItem, final OfflineDownViewHolder vh, final int groupPosition) {
        vh.llMain.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                if (cityItem == null) {
                    return;
                }
                // Any network type other than 1 shows a confirm dialog asking whether to keep
                // downloading without Wi-Fi. downloadWithMap runs only if the user confirms.
                if (NetworkUtil.checkNetwork(mContext) != 1) {
                    CommonDialog dialog = new CommonDialog(mContext, R.style.dialog, "当前不是WIFI网络，确认是否继续下载离线搜索？", new CommonDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                downloadWithMap(cityItem, groupPosition);
                                dialog.dismiss();
                            }
                        }
                    });
                    dialog.setTitle("").show();
                    return;
                }
                downloadWithMap(cityItem, groupPosition);
            }
        });
        vh.tvCityName.setText(cityItem.getCityName());
        // Converts bytes to MB and cuts, rather than rounds, to two decimals. For example,
        // 5,000,000 bytes / 1,048,576 = 4.768…, times 100 and cast to int gives 476, and the label
        // shows "4.76 M".
        double mapSize = (int) (cityItem.getMapSize() / 1024.0 / 1024.0 * 100);
        mapSize = mapSize / 100;
        vh.tvMapSize.setText(String.valueOf(mapSize) + " M");

        // When mapSize is 0, only the name and size are set, so the status area keeps whatever the
        // recycled view last showed.
        if (cityItem.getMapSize() != 0) {
            vh.operateLayout.setVisibility(View.VISIBLE);
            vh.downloadLayout.setVisibility(View.VISIBLE);
            vh.updateLayout.setVisibility(View.INVISIBLE);
            String progressStr = "0.0%";
            double percent = cityItem.getCompletedPercent();
            // The label stays "0.0%" at zero. Otherwise percent is capped at 100 and shown with
            // one decimal, for example 37.26 gives "37.3%".
            if (percent == 0) {
                vh.ivProgress.setProgress(0);
            } else {
                if (percent >= 100) {
                    percent = 100;
                }
                progressStr = formatStr(percent) + "%";
            }
            // Status 2, 1, 3, 5 and 4 are the values set by waiting(), start(), pause(),
            // finished() and error(). Status 6 is drawn the same as 1, and 64 shows the update
            // label. Any other value leaves the recycled texts as they were.
            switch (cityItem.getStatus()) {
                case 0:
                    vh.tvOperatorAndDownSize.setText("立即下载");
                    vh.tvOperatorAndDownSize.setTextColor(pause_grayColor);
                    vh.operateLayout.setVisibility(View.VISIBLE);
                    vh.ivProgress.setVisibility(View.VISIBLE);
                    vh.iv_download_status.setVisibility(View.VISIBLE);
                    vh.iv_download_status.setImageDrawable(mContext.getResources().getDrawable(R.drawable.offline_start));
                    break;
                case 5:
                    vh.downloadLayout.setVisibility(View.INVISIBLE);
                    vh.tvUpdateOrRetry.setText("已下载");
                    vh.updateLayout.setVisibility(View.VISIBLE);
                    vh.ivProgress.setVisibility(View.INVISIBLE);
                    break;
                case 4:
                    vh.tvUpdateOrRetry.setText("重试");
                    vh.downloadLayout.setVisibility(View.INVISIBLE);
                    vh.updateLayout.setVisibility(View.VISIBLE);
                    vh.operateLayout.setVisibility(View.VISIBLE);
                    vh.ivProgress.setVisibility(View.VISIBLE);
                    break;
                case 1:
                case 6:
                    vh.tvOperatorAndDownSize.setText("下载中" + progressStr);
                    vh.tvOperatorAndDownSize.setTextColor(pause_grayColor);
                    vh.operateLayout.setVisibility(View.VISIBLE);
                    vh.ivProgress.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    vh.tvOperatorAndDownSize.setText("已暂停" + progressStr);
                    vh.operateLayout.setVisibility(View.VISIBLE);
                    vh.ivProgress.setVisibility(View.VISIBLE);
                    vh.tvOperatorAndDownSize.setTextColor(redColor);
                    break;
                case 64:
                    vh.tvUpdateOrRetry.setText("有更新");
                    vh.downloadLayout.setVisibility(View.INVISIBLE);
                    vh.updateLayout.setVisibility(View.VISIBLE);
                    vh.operateLayout.setVisibility(View.VISIBLE);
                    vh.ivProgress.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    vh.tvOperatorAndDownSize.setText("等待" + progressStr);
                    vh.tvOperatorAndDownSize.setTextColor(pause_grayColor);
                    vh.operateLayout.setVisibility(View.VISIBLE);
                    vh.ivProgress.setVisibility(View.VISIBLE);
                    break;
            }
            // The int cast drops the fraction, so 99.9 fills the bar to 99.
            vh.ivProgress.setProgress((int) percent);
        }
    }

    /**
     * Starts the search download by city name. An OfflineException is only printed, and the
     * handler is still signalled afterwards.
     */
    private void download(OfflineMapCity cityItem) {
        if (offlinePoiManager != null) {
            try {
                offlinePoiManager.download(cityItem.getCityName());
            } catch (OfflineException e) {
                e.printStackTrace();
            }
        }
        if (mHandler != null) {
            mHandler.sendMessage(new Message());
        }
    }

    private void downloadWithMap(final OfflineMapCity offlineMapCity, final int groupPosition) {
        if (offlineMapCity != null) {
            AllCityCompile allCityCompile2;
            int status = 0;
            // the map data is needed unless the city is already in the map download list
            boolean isNeedMapDown = true;
            double useAreaMapSize = 0;
            try {
                // Scans every city known to the controller. If more than one entry has the same
                // adCode, the last one sets the size, cut to two decimals as in the row label. On
                // DBException the size stays 0.
                ArrayList<AllCityCompile> allCityCompiles = AllCityMapController.getInstance(mContext).getAllCitys();
                for (int i = 0; i < allCityCompiles.size(); i++) {
                    allCityCompile2 = allCityCompiles.get(i);
                    long allCityMapSize2 = 0;
                    if (allCityCompile2 != null && allCityCompile2.getAdCode().equals(offlineMapCity.getAdCode().toString())) {
                        allCityMapSize2 = TextUtils.isEmpty(allCityCompile2.getMapSize()) ? 0 : Long.parseLong(allCityCompile2.getMapSize());
                        useAreaMapSize = (int) (allCityMapSize2 / 1024.0 / 1024.0 * 100);
                        useAreaMapSize = useAreaMapSize / 100;
                    }
                }
            } catch (DBException e) {
                e.printStackTrace();
            }
            ArrayList<OfflineMapCity> offlineMapCityList = null;
            if (offlineMapManager != null) {
                // When the city is already in the map download list, its status is taken from the
                // first matching entry and isNeedMapDown turns false.
                offlineMapCityList = offlineMapManager.getDownloadCityList(false);
                if (offlineMapCityList != null && offlineMapCityList.size() > 0) {
                    for (int m = 0; m < offlineMapCityList.size(); m++) {
                        if (offlineMapCityList.get(m) != null && offlineMapCityList.get(m).getAdCode().equals(offlineMapCity.getAdCode())) {
                            status = offlineMapCityList.get(m).getStatus();
                            isNeedMapDown = false;
                            break;
                        }
                    }
                }
            }
            String DOWNLOAD_MAP_TIP = "";
            // With no known size, the prompt leaves the size out. Otherwise the size is shown with
            // two decimals, for example "(4.76MB)".
            if (useAreaMapSize == 0) {
                DOWNLOAD_MAP_TIP = "离线搜索需下载当前城市地图数据，是否现在下载？";
            } else {
                DecimalFormat format = new DecimalFormat("######0.00");
                DOWNLOAD_MAP_TIP = "离线搜索需下载当前城市地图数据(" + format.format(useAreaMapSize) + "MB)，是否现在下载？";
            }

            // An existing map download replaces the size text with its state: "已下载" (downloaded)
            // when its status is 5, otherwise "已在下载队列中" (already in the download queue).
            if (!isNeedMapDown) {
                String mapStatus = "";
                if (status == 5) {
                    mapStatus = "已下载";
                } else {
                    mapStatus = "已在下载队列中";
                }
                DOWNLOAD_MAP_TIP = "离线搜索需下载当前城市地图数据【"+mapStatus + "】，是否现在下载？";
            }

            // The confirm dialog appears only when there is no manager or isLinkDownload() is
            // true. Otherwise the prompt is just logged, with its closing question replaced, and
            // only the search data is downloaded.
            if (offlinePoiManager == null || offlinePoiManager.isLinkDownload()) {
                final boolean isNeedMapDownFinal = isNeedMapDown;
                new CommonDialog(mContext, R.style.dialog, DOWNLOAD_MAP_TIP, new CommonDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            // Confirming always starts the search download first. A new map
                            // download is queued only when the map was not already in the download
                            // list.
                            download(offlineMapCity);
                            try {
                                if (offlineMapManager != null && isNeedMapDownFinal) {
                                    // Builds a fresh map row from the controller's record: status
                                    // 0 and no bytes downloaded yet. The adCode and province code
                                    // are parsed as ints, so a non-numeric value throws.
                                    AllCityCompile allCityCompile = AllCityMapController.getInstance(mContext).getCityByAdCode(offlineMapCity.getAdCode());
                                    OfflineMapCity cityItem = new OfflineMapCity(Integer.parseInt(allCityCompile.getAdCode()), allCityCompile.getCityName());
                                    cityItem.setProCode(Integer.parseInt(allCityCompile.getProAdCode()));
                                    cityItem.setProCityName(allCityCompile.getProName());
                                    cityItem.setStatus(0);
                                    cityItem.setDownloadedSize(0L);
                                    cityItem.setMapSize(TextUtils.isEmpty(allCityCompile.getMapSize()) ? 0L : Long.parseLong(allCityCompile.getMapSize()));
                                    cityItem.setMapVersion(allCityCompile.getVersion());
                                    cityItem.setBbox(allCityCompile.getBbox());
                                    offlineMapManager.download(cityItem);
                                    // Marks the map manager as not initialised after queuing. The
                                    // dialog is dismissed only after the whole confirm path runs.
                                    offlineMapManager.setIsInited(false);
                                }
                            } catch (OfflineException e) {
                                e.printStackTrace();
                            }
                            dialog.dismiss();
                        }
                    }
                }).setPositiveButton("立即下载").setTitle(offlineMapCity.getCityName()).show();
            } else {
                Log.i("OfflineManager", DOWNLOAD_MAP_TIP.replace("是否现在下载？", "请自行下载"));
                download(offlineMapCity);
            }
        }
    }

    /**
     * Copies size, progress and status into the first row with the same adCode. Redraws happen
     * only if more than 1000 ms have passed since the last one. For example, updates at 0, 400 and
     * 1200 ms redraw at 0 and 1200, and the 400 ms values show up at the next redraw.
     */
    public void updateProgress(OfflineMapCity offlineMapCity) {
        for (OfflineMapCity cityItem2 : mTotal) {
            if (cityItem2.getAdCode().equals(offlineMapCity.getAdCode())) {
                cityItem2.setMapSize(offlineMapCity.getMapSize());
                cityItem2.setDownloadedSize(offlineMapCity.getDownloadedSize());
                cityItem2.setStatus(offlineMapCity.getStatus());
                if (System.currentTimeMillis() - curTime > 1000) {
                    curTime = System.currentTimeMillis();
                    notifyDataSetChanged();
                }
                break;
            }
        }
    }

    /**
     * This method and the four after it each set a fixed status on the matching row and redraw at
     * once. They do nothing when the adCode is not in the list.
     */
    public void waiting(OfflineMapCity offlineMapCity) {
        for (OfflineMapCity cityItem2 : mTotal) {
            if (cityItem2.getAdCode().equals(offlineMapCity.getAdCode())) {
                cityItem2.setStatus(2);
                notifyDataSetChanged();
                break;
            }
        }
    }

    public void start(OfflineMapCity offlineMapCity) {
        for (OfflineMapCity cityItem2 : mTotal) {
            if (cityItem2.getAdCode().equals(offlineMapCity.getAdCode())) {
                cityItem2.setStatus(1);
                notifyDataSetChanged();
                break;
            }
        }
    }

    public void pause(OfflineMapCity offlineMapCity) {
        for (OfflineMapCity cityItem2 : mTotal) {
            if (cityItem2.getAdCode().equals(offlineMapCity.getAdCode())) {
                cityItem2.setStatus(3);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * The row stays in the list with status 5 and is drawn as "已下载" (downloaded). Only
     * notifyDownCompleteListChanged takes it out.
     */
    public void finished(OfflineMapCity offlineMapCity) {
        for (OfflineMapCity cityItem2 : mTotal) {
            if (cityItem2.getAdCode().equals(offlineMapCity.getAdCode())) {
                cityItem2.setStatus(5);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Status 4 makes bindChildView show the retry label in place of the download progress.
     */
    public void error(OfflineMapCity offlineMapCity) {
        for (OfflineMapCity cityItem2 : mTotal) {
            if (cityItem2.getAdCode().equals(offlineMapCity.getAdCode())) {
                cityItem2.setStatus(4);
                notifyDataSetChanged();
                break;
            }
        }
    }

    public static class OfflineDownViewHolder {
        public LinearLayout llMain;
        public TextView tvCityName, tvMapSize, tvOperatorAndDownSize, ivOperateMore, tvUpdateOrRetry;
        public ProgressBar ivProgress;
        public View updateLayout, downloadLayout, operateLayout;
        public ImageView iv_download_status;
    }

    public interface ItemClickListener {

        void onItemClick(String action, OfflineMapCity data, int groupPosition);
    }

    /**
     * Removes the download through the manager only. The row stays shown until
     * notifyDeleteListChanged is called. The same object is returned.
     */
    public OfflineMapCity deleteDownload(OfflineMapCity offlineMapCity) {
        if (offlinePoiManager != null) {
            offlinePoiManager.remove(offlineMapCity);
        }

        return offlineMapCity;
    }

    /**
     * Formats with one decimal using DecimalFormat's default HALF_EVEN rounding.
     */
    private static String formatStr(double progress) {
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        return decimalFormat.format(progress);
    }

    /**
     * This method and the next two forward to the manager and do nothing when it is null. The list
     * changes only later, through the status callbacks.
     */
    public void updateAll() {
        if (offlinePoiManager != null) {
            offlinePoiManager.updateAll();
        }
    }

    public void downloadAll() {
        if (offlinePoiManager != null) {
            offlinePoiManager.downloadAll();
        }
    }

    public void pauseAll() {
        if (offlinePoiManager != null) {
            offlinePoiManager.pauseAll();
        }
    }

    /**
     * Merges the stored adCode set into the in-memory set, adds each loaded city whose status is
     * not 5, and writes the whole set back. For example, stored {110000} with rows 310000 (status
     * 3) and 440100 (status 5) becomes {110000, 310000}.
     */
    private void setUnfinishWorkToSp(ArrayList<OfflineMapCity> obj) {

        Set<String> adCodeSets = SharePreferenceUtil.getInstance(mAppContext).get("ACTIVE_PASSIVE_POI");
        if (adCodeSets != null && adCodeSets.size() > 0) {
            for (String str : adCodeSets) {
                if (!LOCAL_PASSIVE_LISTS_POI.contains(str)) {
                    LOCAL_PASSIVE_LISTS_POI.add(str);
                }
            }
        }
        for (OfflineMapCity cityItem : obj) {
            if (!LOCAL_PASSIVE_LISTS_POI.contains(cityItem.getAdCode().toString()) && cityItem.getStatus() != 5) {
                LOCAL_PASSIVE_LISTS_POI.add(cityItem.getAdCode().toString());
            }
        }
        SharePreferenceUtil.getInstance(mAppContext).update("ACTIVE_PASSIVE_POI", LOCAL_PASSIVE_LISTS_POI);
    }

}
