/*
 * Binds provinces and their cities to an expandable list for offline search data downloads,
 * showing sizes and download states and starting a download when a city row is clicked. Groups
 * come from provinceList and children are looked up in cityInMap by the province adCode, so both
 * must describe the same provinces. A child click checks the network, then downloadWithMap reads
 * the local map database and the map manager's download list before either downloading at once or
 * asking through a dialog, and download hands the city to the POI manager. The status methods near
 * the end change the matching city in cityInMap and refresh the list. isOpen follows the expand
 * and collapse callbacks, which fire only when this adapter is registered as those listeners on
 * the list.
 */
package cn.renrevan.offline.adapter;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.renrevan.api.mapsdk.R;
import cn.renrevan.commons.utils.TextUtils;
import cn.renrevan.offline.api.DBException;
import cn.renrevan.offline.api.OfflineException;
import cn.renrevan.offline.api.OfflineMapManager;
import cn.renrevan.offline.api.OfflinePoiManager;
import cn.renrevan.offline.controller.AllCityMapController;
import cn.renrevan.offline.db.AllCityCompile;
import cn.renrevan.offline.model.OfflineMapCity;
import cn.renrevan.offline.model.OfflineMapProvince;
import cn.renrevan.offline.util.NetworkUtil;
import com.obrinor.common.widget.CommonDialog;
import cn.renrevan.offline.widget.OfflineDownloadTabView;
import cn.renrevan.offline.widget.PopupDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Poi下载类型的列表框的数据适配器
 */
public class OfflinePoiAllCityListAdapter extends BaseExpandableListAdapter implements
        ExpandableListView.OnGroupCollapseListener,
        ExpandableListView.OnGroupExpandListener {
    private Context mContext;
    /**
     * Receives download and retry requests from download(); its isLinkDownload() flag decides
     * whether downloadWithMap asks before downloading. When null, no request is sent.
     */
    private OfflinePoiManager offlinePoiManager = null;
    /**
     * Dismissed by MyClickListener after it handles a click, when non-null.
     */
    private PopupDialog dialog;
    private String TAG = "OfflinePoiManager";
    private boolean isDebug = true;
    /**
     * Group data, one province per group position; each province's adCode is the key into
     * cityInMap.
     */
    private List<OfflineMapProvince> provinceList = null;
    /**
     * Cities keyed by province adCode. getGroupView, getChildrenCount and the status methods all
     * read and change these same city objects, so an update here shows on the next redraw.
     */
    private SparseArray<ArrayList<OfflineMapCity>> cityInMap = null;
    /**
     * Expansion flag per group position, set by onGroupExpand and onGroupCollapse and read to pick
     * the arrow icon.
     */
    private boolean[] isOpen;

    /**
     * Receives DOWNLOAD_ALL or DOWNLOAD_POI from MyClickListener, and DOWNLOAD_POI after a
     * confirmed download; the confirmed-download path checks it for null.
     */
    private ItemClickListener mItemClickListener;

    /**
     * Time of the last progress-driven refresh in milliseconds; starting at 0 lets the first
     * updateProgress call refresh at once.
     */
    private long curTime = 0;
    /**
     * Source of the map download list that downloadWithMap searches to tell whether the city's map
     * is already queued or downloaded; null counts as not listed.
     */
    private OfflineMapManager offlineMapManager;

    /**
     * 构造方法
     * @param view
     * @param provinceList
     */
    public OfflinePoiAllCityListAdapter(OfflineDownloadTabView view, List<OfflineMapProvince> provinceList, SparseArray<ArrayList<OfflineMapCity>> cityInMap, OfflinePoiManager offlinePoiManager, OfflineMapManager offlineMapManager) {
        // The tab view's activity is the context used for inflating rows, loading drawables and
        // showing toasts and dialogs.
        this.mContext = view.getViewActivity();
        this.provinceList = provinceList;
        this.cityInMap = cityInMap;
        this.offlinePoiManager = offlinePoiManager;
        this.offlineMapManager = offlineMapManager;
        // One flag per province at construction; getGroupView reallocates the array only when its
        // length is zero, so groups added later have no flag.
        isOpen = new boolean[provinceList.size()];
    }


    /**
     * 设置监听
     * @param itemClickListener
     */
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * 获取组数
     * @return
     */
    @Override
    public int getGroupCount() {
        return provinceList.size();
    }

    /**
     * 获取孩子的组数量
     * @param groupPosition
     * @return
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        OfflineMapProvince proItem = provinceList.get(groupPosition);
        // A province without an entry in cityInMap gets the null default and so shows no children.
        ArrayList<OfflineMapCity> cityList = cityInMap.get(proItem.getAdCode(), null);
        if(cityList == null) {
            return 0;
        }
        return cityList.size();
    }

    /**
     * 获取组中的一个组件
     * @param groupPosition
     * @return
     */
    @Override
    public Object getGroup(int groupPosition) {
        return provinceList.get(groupPosition);
    }


    /**
     * 获取子项
     * @param groupPosition
     * @param childPosition
     * @return
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {

        OfflineMapProvince proItem = provinceList.get(groupPosition);
        // Returns null for a province with no city list; getChildView passes the result straight
        // on to bindChildView.
        ArrayList<OfflineMapCity> cityList = cityInMap.get(proItem.getAdCode(), null);

        if(cityList == null) {
            return null;
        }
        return cityList.get(childPosition);
    }

    /**
     * 组ID
     * @param groupPosition
     * @return
     */
    @Override
    public long getGroupId(int groupPosition) {
        // IDs are plain positions, so a child's ID is its index within its province and repeats
        // across provinces.
        return groupPosition;
    }

    /**
     * 子项ID
     * @param groupPosition
     * @param childPosition
     * @return
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * 稳定的ID
     * @return
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * 是child 否被选择
     * @param groupPosition
     * @param childPosition
     * @return
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 获取每组的视图
     * @param groupPosition
     * @param isExpanded
     * @param convertView
     * @param parent
     * @return
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Group rows use no view holder, so each call below looks its views up again on the
            // new or recycled row.
            convertView = (RelativeLayout) RelativeLayout.inflate(mContext, R.layout.offline_download_list_item_group, null);
        }
        TextView tvGroupName = (TextView) convertView.findViewById(R.id.tv_group_name);
        ImageView ivGroupImageDownload = (ImageView) convertView.findViewById(R.id.iv_group_image_download);
        TextView tvGroupImageDownload = (TextView) convertView.findViewById(R.id.tv_group_image_download);
        ImageView ivGroupImage = (ImageView) convertView.findViewById(R.id.iv_group_image);
        TextView tvDataSize = (TextView) convertView.findViewById(R.id.text_data_size);
        LinearLayout undownloadLayout = (LinearLayout) convertView.findViewById(R.id.tv_group_image_undownload_layout);
        LinearLayout downloadLayout = (LinearLayout) convertView.findViewById(R.id.tv_group_image_download_layout);

        try {
            // Sums every city's map size for the province; see getTotalSize.
            Long totalSize = getTotalSize(provinceList.get(groupPosition));
            double d = totalSize / 1024.0 / 1024.0;
            // Truncates to two decimals rather than rounding: 5,500,000 bytes is 5.2452 MB, times
            // 100 is 524.52, cast to 524, shown as 5.24 M.
            double f = (int) (d * 100) / 100.0;

            tvDataSize.setText(String.valueOf(f) + " M");

            tvGroupName.setText(provinceList.get(groupPosition).getProvinceName());

            //右上角的状态显示
            undownloadLayout.setVisibility(View.VISIBLE);
            // With the line above, this resets the row to the not-downloaded layout first, so the
            // early returns below leave a recycled row in this default state.
            downloadLayout.setVisibility(View.GONE);
            // Only an empty array is reallocated; a length that differs from provinceList is left
            // as is, and an out-of-range index lands in the catch below.
            if(isOpen.length <= 0) {
                isOpen = new boolean[provinceList.size()];
            }
            // The arrow points down for an expanded group and right otherwise, based on isOpen
            // rather than the isExpanded argument.
            if (isOpen[groupPosition])
                ivGroupImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.offlinearrow_down));
            else
                ivGroupImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.offlinearrow_right));

            if (mContext != null) {
                if(provinceList != null) {
                    if(provinceList.size() > 0) {
                        if(provinceList.get(groupPosition) != null) {
                            OfflineMapProvince proItem = provinceList.get(groupPosition);
                            // A province that is null or has adCode -1 keeps the default layout
                            // set above.
                            if (proItem == null || proItem.getAdCode() == -1) {
                                return convertView;
                            }

                            ArrayList<OfflineMapCity> cityList = cityInMap.get(proItem.getAdCode(), null);
                            if (cityList == null) {
                                return convertView;
                            }
                            // Status 5 counts as complete; any other status clears isDownloaded,
                            // and status 1 also sets isDownloading. Statuses {5,5} show the
                            // downloaded layout, {5,0} an enabled download button, {1,0} a
                            // disabled one. An empty list leaves isDownloaded true, so that
                            // province shows as downloaded.
                            boolean isDownloaded = true;//所有的都已经下载
                            boolean isDownloading = false;//任意一个状态是下载
                            // cityList comes from the SparseArray with a null default, so a
                            // province whose adCode has no entry returns the row before this loop,
                            // as the adCode == -1 case does.
                            for (OfflineMapCity item : cityList) {

                                if (item.getStatus() != 5) {
                                    if (item.getStatus() == 1) {

                                        if (isDownloaded) {
                                            isDownloading = true;
                                            isDownloaded = false;
                                        }

                                        isDownloading = true;
                                    }
                                    isDownloaded = false;//只要其中一个没有值
                                }
                            }

                            if (isDownloaded) {

                                undownloadLayout.setVisibility(View.GONE);
                                downloadLayout.setVisibility(View.VISIBLE);
                            } else if (!isDownloading) {

                                // Nothing is downloading and at least one city is incomplete, so
                                // the download button is enabled.
                                undownloadLayout.setEnabled(true);
                                ivGroupImageDownload.setImageDrawable(mContext.getResources().getDrawable(R.drawable.offlinearrow_download));
                                undownloadLayout.setVisibility(View.VISIBLE);
                                downloadLayout.setVisibility(View.GONE);
                            } else {

                                // At least one city has status 1, so the button is shown but
                                // disabled.
                                undownloadLayout.setEnabled(false);
                                ivGroupImageDownload.setImageDrawable(mContext.getResources().getDrawable(R.drawable.offlinearrow_download));
                                undownloadLayout.setVisibility(View.VISIBLE);
                                downloadLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }catch (IndexOutOfBoundsException e) {

        }
        // An IndexOutOfBoundsException above, for example from a group position past isOpen's
        // length, is swallowed and the partly bound row is still returned.
        return convertView;
    }

    /**
     * Adds up getMapSize of every city in the province's list; a province with no list or an empty
     * one gives 0.
     */
    public Long getTotalSize(OfflineMapProvince proItem) {
        Long size = 0l;
        ArrayList<OfflineMapCity> cityList = cityInMap.get(proItem.getAdCode(), null);
        if (cityList != null && cityList.size() > 0) {
            for (OfflineMapCity item : cityList) {

                size += item.getMapSize();
            }
        }
        return size;
    }

    /**
     * 获取孩子的视图
     * @param groupPosition
     * @param childPosition
     * @param isLastChild
     * @param convertView
     * @param parent
     * @return
     */
    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        OfflineMapCity cityItem = (OfflineMapCity) getChild(groupPosition, childPosition);

        OfflineAllCityViewHolder mViewHolder;
        // New rows are inflated once and their views cached in a holder stored as the tag;
        // recycled rows reuse that holder.
        if (convertView == null) {
            mViewHolder = new OfflineAllCityViewHolder();
            convertView = (RelativeLayout) RelativeLayout.inflate(mContext, R.layout.offline_city_list_item_child, null);
            mViewHolder.cityListViewContainer = (RelativeLayout)convertView.findViewById(R.id.download_city_list_item_container);
            mViewHolder.tvCityName = (TextView) convertView.findViewById(R.id.tv_cityname);
            mViewHolder.tvMapSize = (TextView) convertView.findViewById(R.id.tv_map_size);
            mViewHolder.opreateStateImg = (ImageView) convertView.findViewById(R.id.img_operate);
            mViewHolder.tvOperator = (TextView) convertView.findViewById(R.id.tv_operate);
            mViewHolder.unDownLayout = convertView.findViewById(R.id.undown_layout);
            mViewHolder.opreateLayout = convertView.findViewById(R.id.operate_layout);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (OfflineAllCityViewHolder) convertView.getTag();
        }
        // Binding runs for new and recycled rows alike, so the text, the status views and the
        // click listener are all set again.
        bindChildView(cityItem, mViewHolder, groupPosition);

        return convertView;
    }

    /**
     * The click listener is attached on every bind so a recycled row acts on the city it now
     * shows; then name, size and status label are set.
     */
    private void bindChildView(final OfflineMapCity cityItem, OfflineAllCityViewHolder mViewHolder, final int groupPosition) {
        /**
         * cityItem - Item项
         * groupPosition - 分组的Id
         */
        mViewHolder.cityListViewContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures cityItem, so a null city makes the click do nothing.
                if (cityItem == null) {
                    return;
                }
                //无网络时提示
                if (NetworkUtil.checkNetwork(mContext) == 0) {
                    // A checkNetwork result of 0 stops here with a toast; the check is made at
                    // click time, not at bind time.
                    Toast.makeText(mContext, "网络异常，请检查网络后重试！", Toast.LENGTH_LONG).show();
                    return;
                }
                //非WIFI网络时先确认再下载
                if (NetworkUtil.checkNetwork(mContext) != 1) {
                    // Any result other than 0 or 1 asks first; downloadWithMap runs only if the
                    // dialog reports confirm.
                    new CommonDialog(mContext, R.style.dialog, "当前不是WIFI网络，确认是否继续下载离线搜索？",
                            new CommonDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    if (confirm) {
                                        downloadWithMap(cityItem, groupPosition);
                                        dialog.dismiss();
                                    }
                                }
                            }).setTitle("").show();
                    return;
                }
                // A result of 1 goes straight to downloadWithMap; groupPosition is passed so the
                // province's adCode can be read there.
                downloadWithMap(cityItem, groupPosition);
            }
        });

        mViewHolder.tvCityName.setText(cityItem.getCityName());

        // Same two-decimal truncation as the group row; 0 bytes shows as 0.0 M.
        double f = (int) (cityItem.getMapSize() / 1024.0 / 1024.0 * 100) / 100.0;
        mViewHolder.tvMapSize.setText((f + " M"));
        //如果下载的是0M的话，则不让操作
        if (cityItem.getMapSize() == 0) {
            // The click listener is already attached, so a 0-byte city can still be clicked; only
            // the status views below are skipped and keep what the recycled row last showed.
            return;
        }

        //默认是没有下载的状态
        mViewHolder.unDownLayout.setVisibility(View.GONE);
        // Both layouts are hidden and the icon reset before the switch so a recycled row does not
        // keep the previous city's state.
        mViewHolder.opreateLayout.setVisibility(View.GONE);

        mViewHolder.opreateStateImg.setImageResource(R.drawable.offline_state_undown);

        //对当前的状态进行判断
        switch (cityItem.getStatus()) {
            // Status 0 shows the download button; 1 to 4 and 64 show a text label; 5 also swaps in
            // the downloaded icon. Any other status leaves both layouts hidden.
            case 0:
                mViewHolder.unDownLayout.setVisibility(View.VISIBLE);

                break;
            case 1:
                mViewHolder.tvOperator.setText("下载中");
                mViewHolder.opreateLayout.setVisibility(View.VISIBLE);

                break;
            case 2:
                mViewHolder.tvOperator.setText("等待");
                mViewHolder.opreateLayout.setVisibility(View.VISIBLE);

                break;
            case 3:
                mViewHolder.tvOperator.setText("已暂停");
                mViewHolder.opreateLayout.setVisibility(View.VISIBLE);
                break;
            case 4:
                mViewHolder.tvOperator.setText("重试");
                mViewHolder.opreateLayout.setVisibility(View.VISIBLE);

                break;
            case 5:
                // Only the completed state changes the icon; the others keep the not-downloaded
                // icon set before the switch.
                mViewHolder.opreateStateImg.setImageResource(R.drawable.offline_state_down);
                mViewHolder.tvOperator.setText("已下载");
                mViewHolder.opreateLayout.setVisibility(View.VISIBLE);

                break;
            case 64:
                mViewHolder.tvOperator.setText("有更新");
                mViewHolder.opreateLayout.setVisibility(View.VISIBLE);

                break;
        }
    }

    /**
     * Maps a clicked popup view to a tag and forwards it with the stored position and city; the
     * cancel view gives a null tag, which only dismisses the dialog, and any other view id is
     * ignored.
     */
    class MyClickListener implements View.OnClickListener {
        int mPosition;
        OfflineMapCity cityItem;

        private MyClickListener(OfflineMapCity cityItem, final int position) {
            mPosition = position;
            this.cityItem = cityItem;
        }

        /**
         * Leaves cityItem null, so the listener may receive a null city.
         */
        private MyClickListener(final int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View v) {
            String tag = null;
            int id = v.getId();
            if (id == R.id.app_collect_popup_del) {
                tag = "DOWNLOAD_ALL";
            } else if (id == R.id.app_collect_popup_cancel) {
                tag = null;
            } else if (id == R.id.app_download_map) {
                tag = "DOWNLOAD_POI";
            } else {
                return;
            }
            ItemClick(tag);
        }

        private void ItemClick(String tag) {

            if (tag != null) {
                // Requires mItemClickListener to be set whenever a tag is forwarded.
                mItemClickListener.onItemClick(tag, mPosition, cityItem);
            }
            // The dialog is dismissed for every handled id, cancel included.
            if (null != dialog) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Holds the views of one child row so recycled rows skip findViewById; created and tagged in
     * getChildView.
     */
    public static class OfflineAllCityViewHolder {
        public RelativeLayout cityListViewContainer;
        public TextView tvCityName;
        public TextView tvMapSize;
        public TextView tvOperator;
        public ImageView opreateStateImg;
        public View unDownLayout;
        public View opreateLayout;
    }

    /**
     * 收起组时，更改状态
     * @param groupPosition
     */
    @Override
    public void onGroupCollapse(int groupPosition) {
        // Only the flag changes; the arrow follows when getGroupView next draws this group.
        isOpen[groupPosition] = false;
    }

    /**
     * 展开组时，更改状态
     * @param groupPosition
     */
    @Override
    public void onGroupExpand(int groupPosition) {
        // Read by getGroupView to draw the down arrow.
        isOpen[groupPosition] = true;
    }

    /**
     * 缓存,更新进度
     * @param cityItem
     */
    public void updateProgress(OfflineMapCity cityItem) {
        // Cities are found by province code, then by adCode; without a province code there is
        // nothing to look up.
        if (cityItem.getProCode() == null) {
            return;
        }
        // The province must have a list in cityInMap, since the null default is not checked before
        // the loop.
        ArrayList<OfflineMapCity> cityList = cityInMap.get(cityItem.getProCode(), null);

        for (OfflineMapCity item : cityList) {
            if (item.getAdCode().equals(cityItem.getAdCode())) {
                // Size, downloaded bytes and status are copied onto the adapter's own city object,
                // which is what the rows read.
                item.setMapSize(cityItem.getMapSize());
                item.setDownloadedSize(cityItem.getDownloadedSize());
                item.setStatus(cityItem.getStatus());
                // Refreshes at most once per 1000 ms while not complete: with curTime 0 the first
                // call refreshes, a call 300 ms later only updates data, and one 1100 ms after the
                // first refreshes again. Status 5 never refreshes here; finished() sets 5 and
                // refreshes at once.
                if (cityItem.getStatus() != 5) {
                    if(System.currentTimeMillis() - curTime > 1000){
                        curTime = System.currentTimeMillis();
                        notifyDataSetChanged();
                    }
                }
                // Only the first city with a matching adCode is updated.
                break;
            }
        }
    }

    /**
     * 查找当前的集合中是否有相应的对象，若有则改为未下载状态并刷新
     * @param cityItem
     */
    public void unStart(OfflineMapCity cityItem) {
        if (cityItem.getProCode() == null) {
            return;
        }
        ArrayList<OfflineMapCity> cityList = cityInMap.get(cityItem.getProCode(), null);

        for (OfflineMapCity item : cityList) {
            if (item.getAdCode().equals(cityItem.getAdCode())) {
                // Status 0 is the state bindChildView shows as a download button; the refresh is
                // immediate, unlike updateProgress, and the lookup rules are the same.
                item.setStatus(0);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * 更改等待状态
     * @param cityItem
     */
    public void waiting(OfflineMapCity cityItem) {
        if (cityItem.getProCode() == null) {
            return;
        }
        ArrayList<OfflineMapCity> cityList = cityInMap.get(cityItem.getProCode(), null);

        for (OfflineMapCity item : cityList) {
            if (item.getAdCode().equals(cityItem.getAdCode())) {
                // Status 2 shows the waiting label; same lookup rules as updateProgress.
                item.setStatus(2);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * 开始状态
     * @param cityItem
     */
    public void start(OfflineMapCity cityItem) {
        if (cityItem.getProCode() == null) {
            return;
        }
        ArrayList<OfflineMapCity> cityList = cityInMap.get(cityItem.getProCode(), null);

        for (OfflineMapCity item : cityList) {
            if (item.getAdCode().equals(cityItem.getAdCode())) {
                // Status 1 shows the downloading label in the row and disables the province's
                // download button in getGroupView.
                item.setStatus(1);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * 暂停下载
     * @param cityItem
     */
    public void pause(OfflineMapCity cityItem) {
        if (cityItem.getProCode() == null) {
            return;
        }
        ArrayList<OfflineMapCity> cityList = cityInMap.get(cityItem.getProCode(), null);

        for (OfflineMapCity item : cityList) {
            if (item.getAdCode().equals(cityItem.getAdCode())) {
                // Status 3 shows the paused label.
                item.setStatus(3);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * 完成下载
     * @param cityItem
     */
    public void finished(OfflineMapCity cityItem) {
        if (cityItem.getProCode() == null) {
            return;
        }
        ArrayList<OfflineMapCity> cityList = cityInMap.get(cityItem.getProCode(), null);

        for (OfflineMapCity item : cityList) {
            if (item.getAdCode().equals(cityItem.getAdCode())) {
                // Status 5 is the only status getGroupView counts as complete; when every city in
                // a province reaches it, the group shows its downloaded layout.
                item.setStatus(5);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * 下载错误时，更新状态
     * @param cityItem
     */
    public void error(OfflineMapCity cityItem) {
        if (cityItem.getProCode() == null) {
            return;
        }
        ArrayList<OfflineMapCity> cityList = cityInMap.get(cityItem.getProCode(), null);

        for (OfflineMapCity item : cityList) {
            if (item.getAdCode().equals(cityItem.getAdCode())) {
                // Status 4 shows the retry label, and a later click on such a city sends a retry
                // through download with category error.
                item.setStatus(4);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * 提示当前城市地图数据的状态，并下载离线搜索数据
     */
    private void downloadWithMap(final OfflineMapCity offlineMapCity, final int position) {
        if (offlineMapCity == null) {
            return;
        }

        // Both defaults stand if the database lookup fails or finds no matching city.
        int downloadState = 0;//当前城市地图的下载状态，默认是0
        Double localMapSize = 0.0;//当前城市地图数据的大小(MB)，默认是0

        try {
            // Scans the local map database list; each match overwrites localMapSize, so the last
            // entry with this adCode wins. A DBException is printed and the size stays 0.
            ArrayList<AllCityCompile> localCitys = AllCityMapController.getInstance(mContext).getAllCitys();

            for (int i = 0; i < localCitys.size(); i++) {
                AllCityCompile item = localCitys.get(i);
                // The database entry holds adCode as text, so the city's adCode is compared
                // through toString.
                if (item != null && item.getAdCode().equals(offlineMapCity.getAdCode().toString())) {

                    long mapSize = 0;
                    if (!TextUtils.isEmpty(item.getMapSize())) {

                        // An empty size string leaves mapSize at 0.
                        mapSize = Long.parseLong(item.getMapSize());
                    }
                    // Bytes to MB truncated to two decimals, e.g. 5,500,000 bytes gives 5.24.
                    localMapSize = (int) (mapSize / 1024.0 / 1024.0 * 100) / 100.0;
                }
            }
        } catch (DBException e) {
            e.printStackTrace();
        }

        //默认在地图已下载列表中 如果地图数据是新下载的 expected=true

        //在下载列表中查询是否已有该 adcode，如果有则取其下载状态
        boolean expected = false;
        // expected ends true when there is no map manager, the download list is null or empty, or
        // no entry matches; a match sets it false, takes its status and stops. For a list [A, B]
        // and city B, i=0 sets true, then i=1 sets false and breaks.
        if (offlineMapManager != null) {
            ArrayList<OfflineMapCity> downloadList = offlineMapManager.getDownloadCityList(false);

            if (downloadList != null && downloadList.size() > 0) {
                for (int i = 0; i < downloadList.size(); i++) {
                    if (downloadList.get(i) != null && downloadList.get(i).getAdCode().equals(offlineMapCity.getAdCode())) {
                        downloadState = downloadList.get(i).getStatus();
                        expected = false;
                        break;
                    } else {
                        expected = true;
                    }
                }
            } else {
                expected = true;
            }
        } else {
            expected = true;
        }

        String msg = "";

        // With no local size the message leaves it out; otherwise DecimalFormat prints two
        // decimals, so 5.24 shows as 5.24MB and 3.0 as 3.00MB.
        if (localMapSize == 0) {
            msg = "离线搜索需下载当前城市地图数据，是否现在下载？";
        } else {

            DecimalFormat df = new DecimalFormat("######0.00");

            msg = "离线搜索需下载当前城市地图数据(" + df.format(localMapSize) + "MB)，是否现在下载？";
        }

        if (!expected) {//如果已在下载列表中需显示其状态
            // Being in the download list replaces the size message; status 5 reads as downloaded,
            // any other as queued.
            msg = "离线搜索需下载当前城市地图数据【" + (downloadState == 5 ? "已下载" : "已在下载队列中") + "】，是否现在下载？";
        }

        //未关联地图下载时，不弹出提示，直接下载
        if (offlinePoiManager != null && offlinePoiManager.isLinkDownload() == false) {
            // Without linked map download the dialog is skipped: the message is only logged,
            // status 0 downloads, status 4 retries and every other status returns.
            Log.i("OfflineManager", msg.replace("是否现在下载？", "请自行下载"));
            String category = null;
            switch (offlineMapCity.getStatus()) {
                case 0://"未下载":
                    category = "download";
                    break;
                case 1://下载中
                case 2://等待
                case 3://暂停
                case 5://下载完成
                    return;
                case 4://下载异常
                    category = "error";
                    break;
                default:
                    return;
            }

            // position is the group position, so the province adCode becomes the city's province
            // code inside download.
            download(category, provinceList.get(position).getAdCode(), offlineMapCity);
            return;
        }

        // The anonymous listener needs a final copy because expected is reassigned above.
        final boolean expectedFinal = expected;
        CommonDialog commonDialog = new CommonDialog(mContext, R.style.dialog, msg,
                new CommonDialog.OnCloseListener() {

                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            String category = null;
                            // Status is read when confirm is pressed, not when the dialog opened,
                            // so a city whose state changed meanwhile may do nothing.
                            switch (offlineMapCity.getStatus()) {
                                case 0://"未下载":
                                    category = "download";
                                    download(category, provinceList.get(position).getAdCode(), offlineMapCity);
                                    //如果有回调，则回调
                                    if (mItemClickListener != null && expectedFinal) {
                                        // The listener is told only when expected is true, meaning
                                        // the city was not found in the map download list.
                                        mItemClickListener.onItemClick("DOWNLOAD_POI", position, offlineMapCity);
                                    }
                                    break;
                                case 4://下载异常
                                    category = "error";
                                    download(category, provinceList.get(position).getAdCode(), offlineMapCity);
                                    if (mItemClickListener != null && expectedFinal) {
                                        mItemClickListener.onItemClick("DOWNLOAD_POI", position, offlineMapCity);
                                    }
                                    break;
                                case 1://下载中
                                case 2://等待
                                case 3://暂停
                                case 5://下载完成

                                default:
                                    break;

                            }
                            // Dismissed only on confirm; statuses 1, 2, 3, 5 and any others just
                            // close the dialog.
                            dialog.dismiss();
                        }
                    }
                }).setPositiveButton("立即下载").setTitle(offlineMapCity.getCityName());
        commonDialog.show();
    }

    /**
     * 按类别下载或重试离线搜索数据
     */
    private void download(String category, int proCode, OfflineMapCity offLineMapCity) {

        // category must be non-null; only download and error do anything.
        if (category.equals("download")) {
            // The province code is set before the request because the status methods above use
            // getProCode as the cityInMap key.
            offLineMapCity.setProCode(proCode);
            if (offlinePoiManager != null) {
                try {
                    // The POI manager is addressed by city name; an OfflineException is printed
                    // and the row's status is left unchanged here.
                    offlinePoiManager.download(offLineMapCity.getCityName());
                } catch (OfflineException e) {
                    e.printStackTrace();
                }
            }
        } else if (category.equals("error")) {
            offLineMapCity.setProCode(proCode);
            if (offlinePoiManager != null){
                try {
                    // Retries a failed city through the manager's error call, again by name.
                    offlinePoiManager.error(offLineMapCity.getCityName());
                } catch (OfflineException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 子项点击监听器
     */
    public interface ItemClickListener {
        /**
         * tag is DOWNLOAD_ALL or DOWNLOAD_POI, postion is the group position, and cityItem can be
         * null when MyClickListener was built from a position only.
         */
        public void onItemClick(String tag, int postion, OfflineMapCity cityItem);
    }
}
