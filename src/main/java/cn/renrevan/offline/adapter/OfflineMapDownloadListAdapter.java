/*
 * Backs a list view of offline map cities that are not yet fully downloaded, drawing each row from
 * an OfflineMapCity and passing taps and bulk actions on to OfflineMapManager. setListData seeds
 * the rows from a full city list, skipping status 5 entries and recording the ad codes of
 * unfinished cities in shared preferences. Download events then arrive through the notify methods,
 * updateProgress and the status methods (waiting, start, pause, finished, error), each of which
 * finds its row by ad code, changes it and redraws. Tapping a row starts a download, asking for
 * confirmation when not on WIFI, and then posts an empty Message to the handler given to
 * setListData.
 */
package cn.renrevan.offline.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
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
import cn.renrevan.offline.api.OfflineException;
import cn.renrevan.offline.api.OfflineMapManager;
import cn.renrevan.offline.model.OfflineMapCity;
import cn.renrevan.offline.util.NetworkUtil;
import com.obrinor.common.widget.CommonDialog;
import cn.renrevan.offline.widget.OfflineDownloadTabView;
import cn.renrevan.offline.widget.PopupDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class OfflineMapDownloadListAdapter extends BaseAdapter {

    /**
     * Rows currently shown, in display order; getView positions index into this list, and incoming
     * cities are matched to rows by ad code rather than by object.
     */
    private ArrayList<OfflineMapCity> mTotal = new ArrayList<>();
    private Context mContext;
    /**
     * Application context from the same activity, used only for shared preference access.
     */
    private Context mAppContext;
    private OfflineMapManager offlineMapManager;
    /**
     * Supplied by setListData and null until then; download() sends it an empty Message after each
     * download request.
     */
    private Handler mHandler;
    private ItemClickListener mItemClickListener;
    /**
     * Popup built on the first showDialog call and reused on later calls.
     */
    private PopupDialog dialog;
    /**
     * ARGB colors: red for the paused label, dark gray for the other in-progress labels.
     */
    private int redColor = 0xFFFF4546;
    private int pause_grayColor = 0xFF333333;
    /**
     * Starts at zero, so the first progress update always passes the one-second check and redraws.
     */
    private long curTime = 0; //上次记录时间 毫秒值
    /**
     * Ad codes, as strings, of cities seen unfinished; merged with and written back to the
     * ACTIVE_PASSIVE_MAP preference, and this class only ever adds to it.
     */
    private volatile CopyOnWriteArraySet<String> LOCAL_PASSIVE_LISTS_MAP = new CopyOnWriteArraySet<>();

    /**
     * Both contexts come from the tab view's activity; the manager may be null, in which case
     * download, remove and the bulk actions all do nothing.
     */
    public OfflineMapDownloadListAdapter(OfflineDownloadTabView OfflineDownloadTabView,
                                         OfflineMapManager offlineMapManager) {
        this.mContext = OfflineDownloadTabView.getViewActivity();
        this.mAppContext = OfflineDownloadTabView.getViewActivity().getApplicationContext();
        this.offlineMapManager = offlineMapManager;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Does not call notifyDataSetChanged, so the view keeps showing the old rows until the next
     * set or notify call.
     */
    public void clearListData() {
       mTotal.clear();
    }

    // 设置初始列表值
    public void setListData(ArrayList<OfflineMapCity> physicalList, Handler ehandler) {
        // Appends to the current rows rather than replacing them, so callers wanting a fresh list
        // call clearListData first; the handler is replaced on every call, even when the list is
        // null.
        mHandler = ehandler;
        if (physicalList != null) {
            for (OfflineMapCity city : physicalList){
                if(city.getStatus()!=5){ //筛除已完成的城市
                    mTotal.add(city);
                }
            }
            // The whole list, finished cities included, goes to the preference step, which does
            // its own status 5 filtering.
            setUnfinishWorkToSp(physicalList);
        }
        notifyDataSetChanged();
    }

    //自定义视图刷新
    public void notifyDownloadListChanged(OfflineMapCity city) {
        // Adds the city only if no row has the same ad code, so repeated notifications for one
        // city don't duplicate rows; the view is redrawn either way.
        if(!containCity(mTotal,city)){
            mTotal.add(city);
        }
        notifyDataSetChanged();
    }

    //自定义视图刷新
    public void notifyDownCompleteListChanged(OfflineMapCity city) {
        // Drops the finished city from the rows, matching the status 5 filter in setListData, then
        // redraws.
        if(containCity(mTotal,city)){
            mTotal.remove(city);
        }
        notifyDataSetChanged();
    }

    //自定义视图刷新
    public void notifyDeleteListChanged(OfflineMapCity city) {
        // Same removal path as on completion, used when a city is deleted.
        if(containCity(mTotal,city)){
            mTotal.remove(city);
        }
        notifyDataSetChanged();
    }

    /**
     * Linear scan comparing ad codes with equals; a null or empty list returns false without
     * looking at the city.
     */
    private boolean containCity(ArrayList<OfflineMapCity> list, OfflineMapCity city) {
        if(list!=null&&list.size()>0){
            for(OfflineMapCity city_exsit : list){
                if(city_exsit.getAdCode().equals(city.getAdCode())){
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int getCount() {
        if (null == mTotal) {
            return 0;
        } else {
            return mTotal.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return mTotal.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so an id refers to whichever city sits at that index at the
        // time.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OfflineDownViewHolder itemHolder;
        // Child views are looked up only when a row is inflated, cached in the view's tag, and
        // reused when the list recycles the view.
        if (convertView == null) {
            itemHolder = new OfflineDownViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.offline_download_list_item_child, parent,false);
            itemHolder.tvCityName = (TextView) convertView
                    .findViewById(R.id.tv_cityname);
            itemHolder.tvMapSize = (TextView) convertView
                    .findViewById(R.id.tv_map_size);
            itemHolder.tvOperatorAndDownSize = (TextView) convertView
                    .findViewById(R.id.tv_operate_and_progress);
            itemHolder.ivProgress = (ProgressBar) convertView.findViewById(R.id.progress_bar_h);
            itemHolder.llMain = (LinearLayout) convertView
                    .findViewById(R.id.ll_msg_remind_main);
            itemHolder.operateLayout = convertView
                    .findViewById(R.id.operate_layout);
            itemHolder.ivOperateMore = (TextView) convertView
                    .findViewById(R.id.tv_msg_remind_delete);
            itemHolder.downloadLayout = convertView
                    .findViewById(R.id.download_layout);
            itemHolder.updateLayout = convertView
                    .findViewById(R.id.update_layout);
            itemHolder.tvUpdateOrRetry = (TextView) convertView
                    .findViewById(R.id.tv_update_or_retry);
            itemHolder.iv_download_status = (ImageView) convertView.findViewById(
                    R.id.iv_download_status);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (OfflineDownViewHolder) convertView.getTag();
        }
        // Every call rebinds fully, click listener included, because a recycled view may now show
        // a different city.
        bindChildView(mTotal.get(position), itemHolder, position);
        return convertView;
    }

    private void bindChildView(final OfflineMapCity cityItem,
                               final OfflineDownViewHolder holder, final int position) {
        // A new listener per bind captures this row's city, so a recycled view starts the download
        // for the city it currently shows.
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override // 点击item，开始下载
            public void onClick(View view) {
                if (cityItem == null) {
                    return;
                }

                // Any result other than 1, including no network at all, shows the confirmation
                // before downloading.
                if (NetworkUtil.checkNetwork(mContext) != 1) {
                    // 非WIFI网络时先弹框确认
                    CommonDialog ime_online = new CommonDialog(mContext, R.style.dialog,
                            "当前不是WIFI网络，确认是否继续下载离线地图？",
                            new CommonDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    // Only a confirm starts the download and dismisses here; a
                                    // cancel is left to CommonDialog.
                                    if (confirm) {
                                        download(cityItem);
                                        dialog.dismiss();
                                    }
                                }
                            });
                    ime_online.setTitle("").show();
                } else {
                    download(cityItem);
                }


            }
        });

        holder.tvCityName.setText(cityItem.getCityName());

        // Bytes to megabytes truncated, not rounded, to two decimals: 5,400,000 bytes is 5.1498 M,
        // times 100 gives 514.98, the int cast gives 514, shown as 5.14 M.
        double mapSize_m = (int)(cityItem.getMapSize()/1024.0/1024.0*100)/100.0;
        holder.tvMapSize.setText(mapSize_m + " M");
        // Rows with a zero map size get only name and size text; their layouts, label and progress
        // stay as the recycled view had them.
        if(cityItem.getMapSize()!=0) {

            holder.operateLayout.setVisibility(View.VISIBLE);
            holder.downloadLayout.setVisibility(View.VISIBLE);
            // Defaults for the in-progress states; the error, complete and update cases swap these
            // two layouts.
            holder.updateLayout.setVisibility(View.INVISIBLE);
            // Zero percent keeps the literal "0.0%"; any other value is capped at 100 and
            // formatted to one decimal, e.g. 37.26 becomes "37.3%".
            String progress= "0.0%";
            double completedPercent = cityItem.getCompletedPercent();
            if (completedPercent==0){
                holder.ivProgress.setProgress(0);
            }else {
                if(completedPercent>=100){
                    completedPercent=100;
                }
                progress=formatStr(completedPercent)+"%";
            }

            // Statuses 1 and 6 render alike; a status with no case leaves the label texts as the
            // recycled row had them.
            switch (cityItem.getStatus()) {
                case 0: // 未开始，显示立即下载
                    holder.tvOperatorAndDownSize.setText("立即下载");
                    holder.tvOperatorAndDownSize
                            .setTextColor(pause_grayColor);

                    holder.operateLayout.setVisibility(View.VISIBLE);
                    holder.ivProgress.setVisibility(View.VISIBLE);
                    // Only the not-started case sets the status icon, so other states keep
                    // whatever icon and visibility the reused view last had.
                    holder.iv_download_status.setVisibility(View.VISIBLE);
                    holder.iv_download_status.setImageDrawable(mContext.getResources()
                            .getDrawable(R.drawable.offline_start));
                    break;
                case 2: // 等待的提示
                    holder.tvOperatorAndDownSize.setText(
                            "等待" + progress);
                    holder.tvOperatorAndDownSize
                            .setTextColor(pause_grayColor);

                    holder.operateLayout.setVisibility(View.VISIBLE);
                    holder.ivProgress.setVisibility(View.VISIBLE);
                    break;
                case 3: // 暂停的提示
                    holder.tvOperatorAndDownSize.setText(
                            "已暂停" + progress);
                    holder.tvOperatorAndDownSize.setTextColor(redColor);

                    holder.operateLayout.setVisibility(View.VISIBLE);
                    holder.ivProgress.setVisibility(View.VISIBLE);
                    break;
                case 1: // 正在下载，进度显示
                case 6:
                    holder.tvOperatorAndDownSize.setText(
                            "下载中" + progress);
                    holder.tvOperatorAndDownSize
                            .setTextColor(pause_grayColor);

                    holder.operateLayout.setVisibility(View.VISIBLE);
                    holder.ivProgress.setVisibility(View.VISIBLE);
                    break;
                case 4:  // 下载错误，重试
                    holder.tvUpdateOrRetry.setText("重试");

                    holder.downloadLayout.setVisibility(View.INVISIBLE);
                    holder.updateLayout.setVisibility(View.VISIBLE);
                    holder.operateLayout.setVisibility(View.VISIBLE);
                    holder.ivProgress.setVisibility(View.VISIBLE);
                    break;
                case 5:  //下载完成，隐藏下载按钮和进度条
                    holder.downloadLayout.setVisibility(View.INVISIBLE);
                    holder.tvUpdateOrRetry.setText("已下载");
                    holder.updateLayout.setVisibility(View.VISIBLE);
                    holder.ivProgress.setVisibility(View.INVISIBLE);
                    break;
                case 64:  //有更新
                    holder.tvUpdateOrRetry.setText("有更新");

                    holder.downloadLayout.setVisibility(View.INVISIBLE);
                    holder.updateLayout.setVisibility(View.VISIBLE);
                    holder.operateLayout.setVisibility(View.VISIBLE);
                    holder.ivProgress.setVisibility(View.VISIBLE);
                    break;
            }

            // Runs after the switch for every status and truncates the capped percentage, e.g.
            // 99.9 shows as 99.
            holder.ivProgress.setProgress((int)completedPercent);
        }
    }

    /**
     * The manager is asked to download by city name; an OfflineException is only printed, and the
     * handler is notified either way.
     */
    private void download(OfflineMapCity city){
        if(offlineMapManager!=null){
            try {
                offlineMapManager.download(city.getCityName());
            } catch (OfflineException e) {
                e.printStackTrace();
            }
        }
        if(mHandler!=null)
            mHandler.sendMessage(new Message()); //通知刷新界面
    }

    /**
     * Titles the popup with the city whose ad code equals the clicked view's integer tag; with no
     * match the title stays "title" and the position stays -1, which both buttons pass to
     * MyClickListener.
     */
    private void showDialog(View v) {

        if (dialog == null) {
            dialog = new PopupDialog(mContext, R.layout.offline_app_download_popup_view)
                    .builder();
        }

        View popView = dialog.getLayoutView();
        TextView dlgTitle = (TextView) popView.findViewById(R.id.app_collect_popup_title);
        String title = "title";
        int positionDialog = -1;
        if (mTotal != null && !mTotal.isEmpty()
                && v.getTag() != null) {
            String tag = v.getTag().toString();
            if (!TextUtils.isEmpty(tag)) {
                // Integer.parseInt throws NumberFormatException for a tag that is not a whole
                // number.
                int id = Integer.parseInt(tag);
                for (int j = 0; j < mTotal.size(); j++) {
                    if (id == mTotal.get(j).getAdCode()) {
                        positionDialog = j;
                        title = mTotal.get(j).getCityName();
                        break;
                    }
                }
            }
        }
        dlgTitle.setText(title);

        TextView mDelete = (TextView) popView.findViewById(R.id.app_collect_popup_del);
        TextView mCancel = (TextView) popView
                .findViewById(R.id.app_collect_popup_cancel);
        mDelete.setOnClickListener(new MyClickListener(positionDialog));
        mCancel.setOnClickListener(new MyClickListener(positionDialog));
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Size, downloaded size and status are copied into the matching row on every call, but the
     * view is redrawn only when more than 1000 ms have passed since the last redraw; skipped
     * values show at the next redraw.
     */
    public void updateProgress(OfflineMapCity city) {
        for (OfflineMapCity c : mTotal) {
            if (c.getAdCode().equals(city.getAdCode())) {
                // 更新大小、进度和状态
                c.setMapSize(city.getMapSize());
                c.setDownloadedSize(city.getDownloadedSize());
                c.setStatus(city.getStatus());
                if (System.currentTimeMillis() - curTime > 1000) { //每秒最多刷新一次界面
                    this.curTime = System.currentTimeMillis();
                }else{
                    break;
                }
                notifyDataSetChanged();
                break;
            }

        }
    }

    // 第一次等待
    public void waiting(OfflineMapCity city) {
        // Like the other status setters, finds the row by ad code, writes the code bindChildView
        // expects (2 waiting, 1 downloading, 3 paused, 5 done, 4 error) and redraws; a city with
        // no row is ignored.
        for (OfflineMapCity c : mTotal) {
            if (c.getAdCode().equals(city.getAdCode())) {
                // 设置状态，并刷新
                c.setStatus(2);
                notifyDataSetChanged();
                break;
            }
        }
    }

    // 开始下载
    public void start(OfflineMapCity city) {
        for (OfflineMapCity c : mTotal) {
            if (c.getAdCode().equals(city.getAdCode())) {
                // 设置状态，并刷新
                c.setStatus(1);
                notifyDataSetChanged();
                break;
            }
        }
    }

    // 暂停
    public void pause(OfflineMapCity city) {
        for (OfflineMapCity c : mTotal) {
            if (c.getAdCode().equals(city.getAdCode())) {
                // 设置状态，并刷新
                c.setStatus(3);
                notifyDataSetChanged();
                break;
            }
        }
    }

    // 下载完成
    public void finished(OfflineMapCity city) {
        for (OfflineMapCity c : mTotal) {
            if (c.getAdCode().equals(city.getAdCode())) {
                // 设置状态，并刷新
                c.setStatus(5);
                notifyDataSetChanged();
                break;
            }
        }
    }

    // 错误
    public void error(OfflineMapCity city) {
        for (OfflineMapCity c : mTotal) {
            if (c.getAdCode().equals(city.getAdCode())) {
                // 设置状态，并刷新
                c.setStatus(4);
                notifyDataSetChanged();
                break;
            }
        }
    }

    // 删除
    public OfflineMapCity deleteDownload(OfflineMapCity city) {
        // Only asks the manager to remove the city and returns the same object; the row stays
        // until notifyDeleteListChanged runs.
        if (offlineMapManager != null) {
            offlineMapManager.remove(city);
        }
        return city;
    }

    /**
     * Popup button listener holding the row index chosen in showDialog.
     */
    class MyClickListener implements View.OnClickListener {
        int mPosition;

        private MyClickListener(int position) {
            this.mPosition = position;
        }

        @Override
        public void onClick(View v) {
            // Maps button ids to tags: delete gives "Del", download gives "Download", cancel gives
            // null; any other view returns without dismissing the popup.
            int viewId = v.getId();
            String tag;
            if (viewId == R.id.app_collect_popup_del) {// 删除
                tag = "Del";
            } else if (viewId == R.id.app_collect_popup_cancel) {// 取消
                tag = null;
            } else if (viewId == R.id.app_collect_popup_download) {// 下载
                tag = "Download";
            } else {
                return;
            }
            ItemClick(tag);

        }

        private void ItemClick(String tag) {
            // A null tag, empty list or missing listener skips the callback, but the popup is
            // still dismissed.
            if (null != tag
                    && mTotal != null
                    && !mTotal.isEmpty() && mItemClickListener != null) {
                // mPosition is used directly as an index, so it must name an existing row when the
                // button is clicked.
                mItemClickListener
                        .onItemClick(tag, mTotal.get(mPosition), mPosition);
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Holds one row's child views so recycled rows skip the findViewById lookups.
     */
    public static class OfflineDownViewHolder {
        public LinearLayout llMain;
        public TextView tvCityName;
        public TextView tvMapSize;
        public TextView tvOperatorAndDownSize;
        public ProgressBar ivProgress;
        public View operateLayout;
        public TextView ivOperateMore;
        public View downloadLayout;
        public View updateLayout;
        public TextView tvUpdateOrRetry;
        public ImageView iv_download_status;
    }

    /**
     * Receives the action tag, the city and its row index from the popup buttons.
     */
    public interface ItemClickListener {
        void onItemClick(String tag, OfflineMapCity item, int position);
    }

    //格式化下载百分比
    private static String formatStr(double percent) {
        // Pattern "0.0" gives exactly one decimal and at least one integer digit, e.g. 5 becomes
        // "5.0".
        DecimalFormat df1 = new DecimalFormat("0.0");
        return df1.format(percent);
    }

    //全部更新
    public void updateAll(){
        // Bulk actions go straight to the manager and do not redraw; row changes arrive through
        // the status callbacks.
        if(offlineMapManager!=null){
            offlineMapManager.updateAll();
        }
    }

    //全部下载
    public void downloadAll(){
        if(offlineMapManager!=null){
            offlineMapManager.downloadAll();
        }
    }

    //全部暂停
    public void pauseAll(){
        if (offlineMapManager != null) {
            offlineMapManager.pauseAll();
        }
    }


    // 将未完成的任务存入本地 sp
    private void setUnfinishWorkToSp(ArrayList<OfflineMapCity> physicalList) {
        // Merges the stored set into the in-memory one, adds each city whose status is not 5, then
        // writes the union back, so codes of cities that finish later stay stored.
        Set<String> from = SharePreferenceUtil.getInstance(mAppContext).get("ACTIVE_PASSIVE_MAP");
        if (from != null && from.size() > 0) {
            for (String str : from) {
                if(!LOCAL_PASSIVE_LISTS_MAP.contains(str)){
                    LOCAL_PASSIVE_LISTS_MAP.add(str);
                }
            }
        }
        for (OfflineMapCity item : physicalList) {
            // The ad code is turned into a string to match the stored entries.
            if (LOCAL_PASSIVE_LISTS_MAP.contains(item.getAdCode().toString())) {
                continue;
            }
            if (item.getStatus() != 5){
                LOCAL_PASSIVE_LISTS_MAP.add(item.getAdCode().toString());
            }
        }
        // The in-memory set itself is handed to the preference helper.
        SharePreferenceUtil.getInstance(mAppContext).update("ACTIVE_PASSIVE_MAP", LOCAL_PASSIVE_LISTS_MAP);
    }

}
