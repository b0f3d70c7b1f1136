/*
 * Feeds an expandable list whose groups are the provinces in provinceList and whose children are
 * the cities that cityInMap stores under each province's adCode, showing sizes in megabytes and a
 * download status for each city. Group rows fold their cities' statuses into one state. Child rows
 * pick their label and icon from the city's status code. Tapping a city's download area checks the
 * network, looks the city up in the offline map and POI managers' download lists, and then either
 * asks for confirmation or calls download(), which stamps the province code on the city and passes
 * its name to OfflineRouteManager. The public status methods find that same city object by proCode
 * and adCode, overwrite its status and refresh the list, so the city objects inside cityInMap are
 * state shared with the caller.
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
import cn.renrevan.offline.api.OfflineRouteManager;
import cn.renrevan.offline.controller.AllCityMapController;
import cn.renrevan.offline.controller.AllCityPoiController;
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

/***
 * 离线导航全部城市列表
 * 展示二级列表（省份-城市）
 */

public class OfflineRouteAllCityListAdapter extends BaseExpandableListAdapter
        implements ExpandableListView.OnGroupCollapseListener, ExpandableListView.OnGroupExpandListener {
    private String TAG = "OfflineRouteManager";
    private boolean isDebug = true;

    /**
     * 所有省份列表
     */
    private List<OfflineMapProvince> provinceList = null;
    /**
     * 根据省份编码（可以理解为二级列表中的一级项），获取城市列表
     */
    private SparseArray<ArrayList<OfflineMapCity>> cityInMap = null;//根据省份编码，获取城市列表
    private Context mContext;
    /**
     * One PopupDialog is built lazily and kept for the adapter's life. showDialog and
     * showAllCityDownloadDialog both reuse it, so whichever of them runs first fixes the layout
     * that later calls fill in; the MyClickListener instances dismiss it.
     */
    private PopupDialog dialog;
    /**
     * Expand state per group position, used by getGroupView to pick the arrow icon and written
     * only by onGroupExpand and onGroupCollapse.
     */
    private boolean[] isOpen;
    private OfflineRouteManager offlineRouteManager;
    private OfflineMapManager offlineMapManager;
    private OfflinePoiManager offlinePoiManager;
    /**
     * Receives the download requests raised from dialogs. It is called without a null check in
     * downloadWithMapAndPoi and MyClickListener, so it must be set before the user can confirm a
     * download.
     */
    private ItemClickListener mItemClickListener;

    public void setOnItemClickListener(ItemClickListener l) {
        this.mItemClickListener = l;
    }

    /**
     * provinceList and cityInMap are kept by reference, not copied, so changes the caller makes to
     * them, and the status changes made below, are seen on both sides.
     */
    public OfflineRouteAllCityListAdapter(OfflineDownloadTabView fragment,
                                          List<OfflineMapProvince> provinceList,
                                          SparseArray<ArrayList<OfflineMapCity>> cityInMap,
                                          OfflineRouteManager offlineRouteManager,
                                          OfflineMapManager offlineMapManager,
                                          OfflinePoiManager offlinePoiManager
    ) {
        this.mContext = fragment.getViewActivity();
        this.provinceList = provinceList;
        this.cityInMap = cityInMap;
        this.offlineRouteManager = offlineRouteManager;
        this.offlineMapManager = offlineMapManager;
        this.offlinePoiManager = offlinePoiManager;
        // isOpen gets the province count at construction; only a zero-length array is replaced
        // later, in getGroupView.
        isOpen = new boolean[provinceList.size()];
    }

    @Override
    public int getGroupCount() {
        return provinceList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A province with no entry under its adCode counts as having zero children instead of
        // failing.
        OfflineMapProvince province = provinceList.get(groupPosition);
        ArrayList<OfflineMapCity> offlineMapCities = cityInMap.get(province.getAdCode(), null);
        if (offlineMapCities == null) {
            return 0;
        } else {
            return offlineMapCities.size();
        }

    }

    @Override
    public Object getGroup(int groupPosition) {
        return provinceList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        OfflineMapProvince province = provinceList.get(groupPosition);
        ArrayList<OfflineMapCity> offlineMapCities = cityInMap.get(province.getAdCode(), null);
        if (offlineMapCities == null) {
            return null;
        } else {
            return offlineMapCities.get(childPosition);
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Stable ids are claimed while getGroupId and getChildId return plain positions, so an id
     * changes whenever provinceList or a city list is reordered.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Group rows are inflated once and then reused, so every view below has to be set again on
        // each call, because a recycled row still holds another province's values.
        if (convertView == null) {
            convertView = (RelativeLayout) RelativeLayout.inflate(mContext, R.layout.offline_download_list_item_group, null);
        }

        TextView tvGroupName = (TextView) convertView.findViewById(R.id.tv_group_name);
        ImageView ivGroupImageDownload = (ImageView) convertView.findViewById(R.id.iv_group_image_download);
        TextView tvGroupImageDownload = (TextView) convertView.findViewById(R.id.tv_group_image_download);
        ImageView ivGroupImage = (ImageView) convertView.findViewById(R.id.iv_group_image);
        TextView dataSize = (TextView) convertView.findViewById(R.id.text_data_size);

        LinearLayout unDownload = (LinearLayout) convertView.findViewById(R.id.tv_group_image_undownload_layout);
        LinearLayout isDownload = (LinearLayout) convertView.findViewById(R.id.tv_group_image_download_layout);
        // Any IndexOutOfBoundsException thrown while binding, such as a position past the end of
        // isOpen, is caught below, and the row is returned as far as it was bound.
        try {
            // Bytes to megabytes, cut (not rounded) to two decimals: 10,000,000 bytes / 1,048,576
            // = 9.5367, times 100 = 953.67, cast to 953, divided by 100.0 = 9.53, shown as "9.53
            // M".
            dataSize.setText(((int) ((((double) getTotalSize(provinceList.get(groupPosition))) / (1024 * 1024) * 100)) / 100.0) + " M");
            tvGroupName.setText(provinceList.get(groupPosition).getProvinceName());
            unDownload.setVisibility(View.VISIBLE);
            isDownload.setVisibility(View.GONE);
            // Replaces an empty isOpen, which happens when the adapter was built over an empty
            // provinceList that was filled later through the shared reference. A non-empty array
            // is never resized.
            if (isOpen.length <= 0) {
                isOpen = new boolean[provinceList.size()];
            }

            if (isOpen[groupPosition]) {
                ivGroupImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.offlinearrow_down));
            } else {
                ivGroupImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.offlinearrow_right));
            }
            if(mContext != null&&null!=provinceList&&provinceList.size()>0&&provinceList.get(groupPosition)!=null) {
                OfflineMapProvince offlineMapProvince = provinceList.get(groupPosition);
                if (offlineMapProvince != null && offlineMapProvince.getAdCode() != -1) {
                    // Folds the city statuses: isCompile stays true only if every city has status
                    // 5, and the first city with status 1 ends the scan with isDownloading set.
                    // For example, statuses {5,5} show the downloaded layout, {5,0} an enabled
                    // download area, and {0,1,5} a disabled one.
                    boolean isCompile = true;
                    boolean isDownloading = false;
                    // As in getChildrenCount, a province with no city list is checked for null; it
                    // keeps the default download button.
                    ArrayList<OfflineMapCity> offlineMapCities = cityInMap.get(offlineMapProvince.getAdCode(), null);
                    if (offlineMapCities == null) {
                        // Returning here leaves the download area visible as set above, with its
                        // enabled state and icon as the recycled row had them.
                        return convertView;
                    }
                    for (OfflineMapCity item : offlineMapCities) {
                        if (item.getStatus() != 5) {
                            //有未下载完成的城市
                            if (item.getStatus()==1) {
                                isCompile = false;
                                isDownloading = true;
                                break;
                            }
                            isCompile = false;
                        }
                    }
                    if (isCompile) {
                        //已下载
                        unDownload.setVisibility(View.GONE);
                        isDownload.setVisibility(View.VISIBLE);
                    } else {
                        // Both branches set the same icon; only whether unDownload is enabled
                        // differs.
                        if (!isDownloading) {
                            // 未下载
                            unDownload.setEnabled(true);
                            ivGroupImageDownload.setImageDrawable(mContext.getResources().getDrawable(R.drawable.offlinearrow_download));
                        } else {
                            unDownload.setEnabled(false);
                            ivGroupImageDownload.setImageDrawable(mContext.getResources().getDrawable(R.drawable.offlinearrow_download));
                        }
                        unDownload.setVisibility(View.VISIBLE);
                        isDownload.setVisibility(View.GONE);
                    }
                }
            }
        }catch (IndexOutOfBoundsException e){

        }
        return convertView;
    }

    /**
     * Adds up getMapSize() of each city under the province's adCode. A province with a missing or
     * empty city list gives 0.
     */
    public Long getTotalSize(OfflineMapProvince groupData) {
        Long size = 0l;
        ArrayList<OfflineMapCity> offlineMapCities = cityInMap.get(groupData.getAdCode(), null);

        if (offlineMapCities != null && offlineMapCities.size() > 0) {
            for (OfflineMapCity offlineMapCity : offlineMapCities) {
                size = size + offlineMapCity.getMapSize();
            }
        }
        return size;
    }

    /**
     * Opens the shared popup for a whole province. The clicked view's tag must hold the province's
     * index in provinceList as a decimal string; that index sets the title and becomes the
     * position handed to the listener.
     */
    private void showDialog(View view) {
        if (dialog == null) {
            dialog = new PopupDialog(mContext, R.layout.offline_app_download_popup_view).builder();
        }

        View layoutView = dialog.getLayoutView();

        TextView tvTitle = (TextView) layoutView.findViewById(R.id.app_collect_popup_title);
        Object tag = view.getTag();
        // With no tag, subId stays -1, the title keeps its earlier text, and the listener later
        // receives -1 as the position.
        int subId = -1;
        if (tag != null) {
            // A tag that is not a number makes Integer.parseInt throw NumberFormatException out of
            // this method.
            subId = Integer.parseInt(view.getTag().toString());
            tvTitle.setText(provinceList.get(subId).getProvinceName());
        }
        TextView tvButtonAll = (TextView) layoutView.findViewById(R.id.app_collect_popup_del);
        tvButtonAll.setText("全部下载");
        TextView tvButtonSub = (TextView) layoutView.findViewById(R.id.app_collect_popup_cancel);

        // Both buttons share one listener class. MyClickListener tells them apart by view id, so
        // the popup layout's ids must be app_collect_popup_del and app_collect_popup_cancel.
        tvButtonAll.setOnClickListener(new MyClickListener(subId));
        tvButtonSub.setOnClickListener(new MyClickListener(subId));

        if (dialog != null) {
            dialog.show();
        }
    }
    /**
     * Time in milliseconds of the last refresh started by updateProgress. It limits those
     * refreshes to about one per second, and since it starts at 0, the first update always
     * refreshes.
     */
    private long curTime = 0;

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        OfflineMapCity cityItem = (OfflineMapCity) getChild(groupPosition, childPosition);
        OfflineAllCityViewHolder offlineCityViewHolder = null;
        // View-holder pattern: the child views are looked up once per inflated row and kept in the
        // row's tag; recycled rows take them back from the tag.
        if (convertView == null) {
            offlineCityViewHolder = new OfflineAllCityViewHolder();
            convertView = (RelativeLayout) RelativeLayout.inflate(mContext, R.layout.offline_city_list_item_child, null);
            offlineCityViewHolder.cityListViewContainer = (RelativeLayout) convertView.findViewById(R.id.download_city_list_item_container);
            offlineCityViewHolder.tvCityName = (TextView) convertView.findViewById(R.id.tv_cityname);
            offlineCityViewHolder.tvMapSize = (TextView) convertView.findViewById(R.id.tv_map_size);
            offlineCityViewHolder.opreateStateImg = (ImageView) convertView.findViewById(R.id.img_operate);
            offlineCityViewHolder.tvOperator = (TextView) convertView.findViewById(R.id.tv_operate);
            offlineCityViewHolder.unDownLayout = convertView.findViewById(R.id.undown_layout);
            offlineCityViewHolder.opreateLayout = convertView.findViewById(R.id.operate_layout);
            convertView.setTag(offlineCityViewHolder);


        } else {
            offlineCityViewHolder = (OfflineAllCityViewHolder) convertView.getTag();
        }
        // Binding runs for new and recycled rows alike, so bindChildView must set every view that
        // depends on the city.
        bindChildView(cityItem, offlineCityViewHolder, groupPosition);
        return convertView;
    }

    /**
     * Sets the click handler first, then the text, size and status views. The handler captures
     * this call's city and group position, so a recycled row always acts on the city it currently
     * shows.
     */
    private void bindChildView(final OfflineMapCity cityItem, OfflineAllCityViewHolder cityViewHolder, final int groupPosition) {
        final int position = groupPosition;
        cityViewHolder.unDownLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cityItem == null) {
                    return;
                }

                // 0：无网络，1：WIFI
                if (NetworkUtil.checkNetwork(mContext) == 0) {
                    Toast.makeText(mContext, "网络异常，请检查网络后重试！", Toast.LENGTH_LONG).show();
                } else if (NetworkUtil.checkNetwork(mContext) == 1) {
                    // On Wi-Fi the download flow starts with no network prompt. Any other non-zero
                    // type asks first through CommonDialog, and this code calls dismiss only after
                    // a confirm.
                    downloadWithMapAndPoi(cityItem, position);
                } else {
                    new CommonDialog(mContext,
                            R.style.dialog,
                            "当前不是WIFI网络，确认是否继续下载离线导航？",
                            new CommonDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    if (confirm) {
                                        downloadWithMapAndPoi(cityItem, position);
                                        dialog.dismiss();
                                    }
                                }
                            }).setTitle("").show();
                }
            }
        });


        cityViewHolder.tvCityName.setText(cityItem.getCityName());

        // Same truncation as the group size: 1,500,000 bytes becomes 1.4305 MB, then 143.05, then
        // 143, then 1.43. Double.toString prints 2 MB as "2.0 M".
        double mapSize = (int) ((((double) cityItem.getMapSize()) / (1024 * 1024) * 100)) / 100.0;
        cityViewHolder.tvMapSize.setText(mapSize + " M");
        // When getMapSize() is 0 the block below is skipped, so the two layouts and the status
        // icon keep whatever this recycled row showed before.
        if (cityItem.getMapSize() != 0) {
            // Both layouts are hidden and the icon reset first, so each case only turns on what it
            // needs; a status not listed leaves both layouts hidden.
            cityViewHolder.unDownLayout.setVisibility(View.GONE);
            cityViewHolder.opreateLayout.setVisibility(View.GONE);
            cityViewHolder.opreateStateImg.setImageResource(R.drawable.offline_state_undown);
            // In this class start() sets 1, waiting() 2, pause() 3, error() 4, finished() 5 and
            // unStart() 0. Status 64 reaches a city only when updateProgress copies it from the
            // incoming object.
            switch (cityItem.getStatus()) {
                case 0:
                    // 未下载
                    cityViewHolder.unDownLayout.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    cityViewHolder.tvOperator.setText("下载中");
                    cityViewHolder.opreateLayout.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    cityViewHolder.tvOperator.setText("等待");
                    cityViewHolder.opreateLayout.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    cityViewHolder.tvOperator.setText("已暂停");
                    cityViewHolder.opreateLayout.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    cityViewHolder.tvOperator.setText("重试");
                    cityViewHolder.opreateLayout.setVisibility(View.VISIBLE);
                    break;
                case 64:
                    cityViewHolder.tvOperator.setText("有更新");
                    cityViewHolder.opreateLayout.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    // 已下载
                    cityViewHolder.opreateStateImg.setImageResource(R.drawable.offline_state_down);
                    cityViewHolder.tvOperator.setText("已下载");
                    cityViewHolder.opreateLayout.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Fills the shared popup for a single city: the map button's text includes a total size when
     * both compile tables know the city, and the buttons are wired to MyClickListener.
     */
    private void showAllCityDownloadDialog(OfflineMapCity cityItem,  int position) {
        if (cityItem != null) {
            if (dialog == null) {
                dialog = new PopupDialog(mContext, R.layout.offline_allcity_popup_view).builder();
            }

            View layoutView = dialog.getLayoutView();

            TextView tvTitle = (TextView) layoutView.findViewById(R.id.app_title);
            tvTitle.setText(cityItem.getCityName());


            TextView btnMap = (TextView) layoutView.findViewById(R.id.app_download_map);
            TextView btnCancel = (TextView) layoutView.findViewById(R.id.app_cancel);
            double mapSize,routeSize,allMapSize;
            int mapIndex = 0, poiIndex = 0;
            // mapSize comes from the city object itself, while allMapSize and routeSize are read
            // from the map and POI compile tables below.
            mapSize = (int) ((((double) cityItem.getMapSize()) / (1024 * 1024) * 100)) / 100.0;//单位  M
            routeSize = 0;
            allMapSize = 0;
            try {
                // Scans every record without stopping at a match, so if an adCode appears more
                // than once the last record's size wins. Sizes are stored as decimal strings: an
                // empty one counts as 0, and a non-numeric one throws NumberFormatException, which
                // the DBException catch does not cover.
                ArrayList<AllCityCompile> mapList = AllCityMapController.getInstance(mContext).getAllCitys();
                ArrayList<AllCityCompile> poiList = AllCityPoiController.getInstance(mContext).getAllCitys();
                while (mapIndex < mapList.size()) {
                    if (mapList.get(mapIndex) != null && mapList.get(mapIndex).getAdCode().equals(cityItem.getAdCode().toString())) {
                        long tSize = TextUtils.isEmpty(mapList.get(mapIndex).getMapSize()) ? 0 : Long.parseLong(mapList.get(mapIndex).getMapSize());
                        allMapSize = (int) ((((double) tSize / (1024 * 1024)) * 100)) / 100.0;
                    }
                    mapIndex++;
                }
                while (poiIndex < poiList.size()) {
                    if (poiList.get(poiIndex) != null && poiList.get(poiIndex).getAdCode().equals(String.valueOf(cityItem.getAdCode()))) {
                        long tSize = TextUtils.isEmpty(poiList.get(poiIndex).getPoiSize()) ? 0 : Long.parseLong(poiList.get(poiIndex).getPoiSize());
                        routeSize = (int) ((((double) tSize / (1024 * 1024)) * 100)) / 100.0;
                    }
                    poiIndex++;
                }
            } catch (DBException e) {
                // A database failure leaves both table sizes at 0, which selects the button text
                // without a size.
                e.printStackTrace();
            }
            // A total is shown only when both table sizes are non-zero. The pattern always prints
            // two decimals: 12.5 + 30.25 + 4.0 gives "46.75", and 3.1 gives "3.10".
            if (allMapSize == 0 || routeSize == 0) {
                btnMap.setText("下载地图+搜索+导航");
            } else {
                DecimalFormat df = new DecimalFormat("######0.00");
                btnMap.setText("下载地图+搜索+导航(" + df.format(mapSize + allMapSize + routeSize) + "MB)");
            }
            // The map button carries the city and the cancel button only the position, so a cancel
            // click reaches ItemClick with a null from and only dismisses.
            btnMap.setOnClickListener(new MyClickListener(cityItem,position));
            btnCancel.setOnClickListener(new MyClickListener(position));

            if (dialog != null) {
                dialog.show();
            }
        }
}

    /**
     * Uses the same network gate as the child row click, but goes straight to download() with the
     * given method instead of through downloadWithMapAndPoi. subId passes through unchanged and
     * becomes the city's proCode.
     */
    private void confirmDownload(int subId, OfflineMapCity cityItem, final String method) {
        int netType = NetworkUtil.checkNetwork(mContext);
        // 0：无网络，1：WIFI
        if (netType == 0) {
            Toast.makeText(mContext, "网络异常，请检查网络后重试！", Toast.LENGTH_LONG).show();
        } else if (netType == 1) {
            download(method, subId, cityItem);
        } else {
            new CommonDialog(mContext,
                    R.style.dialog,
                    "当前不是WIFI网络，确认是否继续下载离线导航？",
                    new CommonDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                download(method, subId, cityItem);
                                dialog.dismiss();
                            }
                        }
                    }).setTitle("").show();
        }
    }

    /**
     * The calls shown pass from as "DOWNLOAD_ALL" or "DOWNLOAD_ROUTE". needMap and needPoi carry
     * computed values only from downloadWithMapAndPoi; the popup buttons always pass false for
     * both.
     */
    public interface ItemClickListener {
        public void onItemClick(String from, int subId, OfflineMapCity cityItem, boolean needMap, boolean needPoi);
    }

    /**
     * Works out whether the city's map and POI data are already known to their managers, builds a
     * prompt from that, and then either asks the user or acts at once. subId is the group
     * position, which is turned into the province adCode before download() is called.
     */
    private void downloadWithMapAndPoi(final OfflineMapCity offlineMapCity, int subId) {
        if (offlineMapCity != null) {
            //地图 搜索节点都需要下载判断
            int mapStatus = 0;
            int poiStatus = 0;
            boolean needDownloadPoi = true;
            boolean needDownloadMap = true;

            //1、 判断离线地图模块状态
            if (offlineMapManager != null) {
                // A city found in the map manager's download list counts as already handled: its
                // status is kept for the prompt, needDownloadMap becomes false, and the first
                // match ends the scan.
                ArrayList<OfflineMapCity> mapList = offlineMapManager.getDownloadCityList(false);
                if (mapList != null && mapList.size() > 0) {
                    for (int i = 0; i < mapList.size(); i++) {
                        if (mapList.get(i) != null && mapList.get(i).getAdCode().equals(offlineMapCity.getAdCode())) {
                            mapStatus = mapList.get(i).getStatus();
                            needDownloadMap = false;
                            break;
                        }
                    }
                }
            }
            //2、 判断离线poi 搜索模块状态
            if (offlinePoiManager != null) {
                // Same lookup against the POI manager; an absent manager or an empty list leaves
                // needDownloadPoi true and poiStatus 0.
                ArrayList<OfflineMapCity> poiList = offlinePoiManager.getDownloadCityList(false);
                if (poiList != null && poiList.size() > 0) {
                    for (int j = 0; j < poiList.size(); j++) {
                        if (poiList.get(j) != null && poiList.get(j).getAdCode().equals(offlineMapCity.getAdCode())) {
                            poiStatus = poiList.get(j).getStatus();
                            needDownloadPoi = false;
                            break;
                        }
                    }
                }
            }
            double mapSize = 0;
            double routeSize = 0;
            int mapIndex = 0, poiIndex = 0;
            try {
                // Same size scan as in showAllCityDownloadDialog: the last matching record wins,
                // and an empty size string counts as 0.
                ArrayList<AllCityCompile> mapList = AllCityMapController.getInstance(mContext).getAllCitys();
                ArrayList<AllCityCompile> poiList = AllCityPoiController.getInstance(mContext).getAllCitys();
                while (mapIndex < mapList.size()) {
                    if (mapList.get(mapIndex) != null && mapList.get(mapIndex).getAdCode().equals(offlineMapCity.getAdCode())) {
                        long tSize = TextUtils.isEmpty(mapList.get(mapIndex).getMapSize()) ? 0 : Long.parseLong(mapList.get(mapIndex).getMapSize());
                        mapSize = (int) ((((double) tSize / (1024 * 1024)) * 100)) / 100.0;
                    }
                    mapIndex++;
                }
                while (poiIndex < poiList.size()) {
                    if (poiList.get(poiIndex) != null && poiList.get(poiIndex).getAdCode().equals(String.valueOf(offlineMapCity.getAdCode()))) {
                        long tSize = TextUtils.isEmpty(poiList.get(poiIndex).getPoiSize()) ? 0 : Long.parseLong(poiList.get(poiIndex).getPoiSize());
                        routeSize = (int) ((((double) tSize / (1024 * 1024)) * 100)) / 100.0;
                    }
                    poiIndex++;
                }
            } catch (DBException e) {
                e.printStackTrace();
            }

            //3 最后分情况确认下载
            CommonDialog commonDialog = null;

            //地图下载弹窗内容
            String downloadMapTip = "离线导航需下载当前城市地图数据、搜索数据，是否现在下载？";
            DecimalFormat df = new DecimalFormat("######0.00");
            // The tip includes sizes only when both are non-zero, and the status branches below
            // may replace it.
            if (mapSize == 0 || routeSize == 0) {
                downloadMapTip = "离线导航需下载当前城市地图数据、搜索数据，是否现在下载？";
            } else {
                downloadMapTip = "离线导航需下载当前城市地图数据(" + df.format(mapSize) + "MB)、搜索数据(" + df.format(routeSize) + "MB)，是否现在下载？";

            }

            String downloadMapTipStatus = "";
            String downloadPoiTipStatus = "";
            // Only status 5 gets the finished label. Every other value gets the in-queue label,
            // including 0 for a city not found in a manager list, but each label is used only when
            // its need flag is false.
            switch (mapStatus) {
                case 5:
                    downloadMapTipStatus = "已下载";
                    break;
                default:
                    downloadMapTipStatus = "已在下载队列中";
                    break;
            }
            switch (poiStatus) {
                case 5:
                    downloadPoiTipStatus = "已下载";
                    break;
                default:
                    downloadPoiTipStatus = "已在下载队列中";
                    break;
            }
            //3.1 地图模块已在下载列表中
            if (!needDownloadMap) {
                if (!needDownloadPoi) {
                    downloadMapTip = "离线导航需下载当前城市地图数据【" + downloadMapTipStatus + "】、搜索数据【" + downloadPoiTipStatus + "】，是否现在下载？";
                } else {
                    downloadMapTip = "离线导航需下载当前城市地图数据【" + downloadMapTipStatus + "】、搜索数据(" + df.format(routeSize) + "MB)，是否现在下载？";
                }
            } else { //地图不在下载列表中，poi 已在下载列表中
                if (!needDownloadPoi) {
                    downloadMapTip = "离线导航需下载当前城市地图数据(" + df.format(mapSize) + "MB)、搜索数据【" + downloadPoiTipStatus + "】，是否现在下载？";
                }
            }

            //联动下载时弹窗确认，否则直接下载
            if (offlineRouteManager == null||offlineRouteManager.isLinkDownload()) {
                // Final copies let the anonymous dialog listener read the flags.
                final boolean needDownloadMapFinal = needDownloadMap;
                final boolean needDownloadPoiFinal = needDownloadPoi;
                commonDialog = new CommonDialog(mContext,
                        R.style.dialog
                        , downloadMapTip
                        , new CommonDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            // Acts on the city's own status at confirm time, not on the manager
                            // statuses gathered above. Status 0 starts a download and status 4
                            // retries through the "error" method; every other status only
                            // dismisses, and only those two cases notify mItemClickListener.
                            switch (offlineMapCity.getStatus()) {
                                case 0:
                                    // 开始下载
                                    download("download", provinceList.get(subId).getAdCode(), offlineMapCity);
                                    mItemClickListener.onItemClick("DOWNLOAD_ROUTE", subId, offlineMapCity, needDownloadMapFinal, needDownloadPoiFinal);
                                    break;
                                case 3:
                                case 1:
                                    //可以忽略
                                    break;
                                case 4:
                                    // 重试
                                    download("error", provinceList.get(subId).getAdCode(), offlineMapCity);
                                    mItemClickListener.onItemClick("DOWNLOAD_ROUTE", subId, offlineMapCity, needDownloadMapFinal, needDownloadPoiFinal);
                                    break;
                                case 5:
                                    //可以忽略
                                    break;
                                case 64:
                                case 2:
                                default:
                                    break;
                            }

                            dialog.dismiss();
                        }
                    }
                }).setPositiveButton("立即下载").setTitle(offlineMapCity.getCityName());

                commonDialog.show();
            } else {
                // Without linked download the prompt is only logged, with its closing question
                // replaced, and the listener is not told. Only statuses 0 and 4 start any work.
                Log.i("OfflineManager", downloadMapTip.replace("是否现在下载？", "请自行下载"));
                switch (offlineMapCity.getStatus()) {
                    case 0:
                        // 开始下载
                        download("download", provinceList.get(subId).getAdCode(), offlineMapCity);
                        break;
                    case 1:
                    case 3:
                    case 2:
                        break;
                    case 5:
                    case 64:
                        break;
                    case 4:
                        // 重试
                        download("error", provinceList.get(subId).getAdCode(), offlineMapCity);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * method picks the manager call: "download" starts a download, "error" retries, and any other
     * value does nothing. proCode is set even when the manager is null or its call throws, and an
     * OfflineException is only printed.
     */
    private void download(String method, int subId, OfflineMapCity cityItem) {
        if (method.equals("download")) {
            cityItem.setProCode(subId);
            if (offlineRouteManager != null) {
                try {
                    offlineRouteManager.download(cityItem.getCityName());
                } catch (OfflineException e) {
                    e.printStackTrace();
                }
            }
        } else if (method.equals("error")) {
            cityItem.setProCode(subId);
            if (offlineRouteManager != null) {
                try {
                    offlineRouteManager.error(cityItem.getCityName());
                } catch (OfflineException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
        isOpen[groupPosition] = false;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        isOpen[groupPosition] = true;
    }

    /**
     * Carries the position and, for the map button, the city from the dialog that created it.
     * onClick dispatches on the clicked view's id, and ids not listed do nothing.
     */
    class MyClickListener implements View.OnClickListener {
        int mPosition;
        OfflineMapCity cityItem;

        private MyClickListener(OfflineMapCity cityItem, int position) {
            this.mPosition = position;
            this.cityItem = cityItem;
        }

        private MyClickListener(int position) {
            this.mPosition = position;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.app_collect_popup_del) {
                ItemClick("DOWNLOAD_ALL");
            } else if (id == R.id.app_collect_popup_cancel) {
                ItemClick(null);
            } else if (id == R.id.app_download_map) {
                ItemClick("DOWNLOAD_ROUTE");
            }
        }

        /**
         * A null from only dismisses. Otherwise the listener gets the stored position and city,
         * which is null when the position-only constructor was used, with both need flags false.
         */
        private void ItemClick(String from) {
            if (from != null) {
                mItemClickListener.onItemClick(from, mPosition, cityItem,false,false);
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Finds the list by the incoming city's proCode, which download() set, and copies size,
     * progress and status onto the city with the same adCode. A non-final status refreshes at most
     * once per 1000 ms: updates at t, t+400 and t+1200 refresh at t and t+1200. A status-5 update
     * writes without refreshing, because finished() refreshes.
     */
    public void updateProgress(OfflineMapCity p) {
        // An incoming city without a proCode is ignored.
        if (p.getProCode() != null) {
            ArrayList<OfflineMapCity> offlineMapCities = cityInMap.get(p.getProCode(), null);
            out:
            for (OfflineMapCity offlineMapCity : offlineMapCities) {
                if (offlineMapCity.getAdCode().equals(p.getAdCode())) {
                    offlineMapCity.setMapSize(p.getMapSize());
                    offlineMapCity.setDownloadedSize(p.getDownloadedSize());
                    offlineMapCity.setStatus(p.getStatus());
                    if (p.getStatus() != 5) {
                        if ((System.currentTimeMillis() - curTime) > 1000) {
                            curTime = System.currentTimeMillis();
                            notifyDataSetChanged();
                        }
                    }
                    // The labelled break leaves the single loop, so only the first city with that
                    // adCode is updated.
                    break out;
                }
            }
        }
    }

    /**
     * Puts the matching city back to status 0, which shows the row's download area again, and
     * refreshes right away with no throttle.
     */
    public void unStart(OfflineMapCity p) {
        if (p.getProCode() != null) {
            ArrayList<OfflineMapCity> offlineMapCities = cityInMap.get(p.getProCode(), null);
            out:
            for (OfflineMapCity offlineMapCity : offlineMapCities) {
                if (offlineMapCity.getAdCode().equals(p.getAdCode())) {
                    offlineMapCity.setStatus(0);
                    notifyDataSetChanged();
                    break out;
                }
            }
        }
    }

    /**
     * Status 2 gives the row the waiting label; neither confirm branch in downloadWithMapAndPoi
     * acts on it.
     */
    public void waiting(OfflineMapCity p) {
        if (p.getProCode() != null) {
            ArrayList<OfflineMapCity> offlineMapCities = cityInMap.get(p.getProCode(), null);
            out:
            for (OfflineMapCity offlineMapCity : offlineMapCities) {
                if (offlineMapCity.getAdCode().equals(p.getAdCode())) {
                    offlineMapCity.setStatus(2);
                    notifyDataSetChanged();
                    break out;
                }
            }
        }

    }

    /**
     * Status 1 also marks the whole province as downloading, which disables the group row's
     * download area in getGroupView.
     */
    public void start(OfflineMapCity p) {
        if (p.getProCode() != null) {
            ArrayList<OfflineMapCity> offlineMapCities = cityInMap.get(p.getProCode(), null);
            out:
            for (OfflineMapCity offlineMapCity : offlineMapCities) {
                if (offlineMapCity.getAdCode().equals(p.getAdCode())) {
                    offlineMapCity.setStatus(1);
                    notifyDataSetChanged();
                    break out;
                }
            }
        }
    }

    /**
     * Status 3 is ignored by both confirm branches in downloadWithMapAndPoi, so tapping a paused
     * city does not resume it from this adapter.
     */
    public void pause(OfflineMapCity p) {
        if (p.getProCode() != null) {
            ArrayList<OfflineMapCity> offlineMapCities = cityInMap.get(p.getProCode(), null);
            out:
            for (OfflineMapCity offlineMapCity : offlineMapCities) {
                if (offlineMapCity.getAdCode().equals(p.getAdCode())) {
                    offlineMapCity.setStatus(3);
                    notifyDataSetChanged();
                    break out;
                }
            }
        }
    }

    /**
     * Status 5 is the only value getGroupView counts as done, so the province row switches to its
     * downloaded layout once its last city arrives here.
     */
    public void finished(OfflineMapCity p) {
        if (p.getProCode() != null) {
            ArrayList<OfflineMapCity> offlineMapCities = cityInMap.get(p.getProCode(), null);
            out:
            for (OfflineMapCity offlineMapCity : offlineMapCities) {
                if (offlineMapCity.getAdCode().equals(p.getAdCode())) {
                    offlineMapCity.setStatus(5);
                    notifyDataSetChanged();
                    break out;
                }
            }
        }
    }

    /**
     * Status 4 makes the next confirmed tap in downloadWithMapAndPoi call download with "error",
     * which retries through the manager.
     */
    public void error(OfflineMapCity p) {
        if (p.getProCode() != null) {
            ArrayList<OfflineMapCity> offlineMapCities = cityInMap.get(p.getProCode(), null);
            out:
            for (OfflineMapCity offlineMapCity : offlineMapCities) {
                if (offlineMapCity.getAdCode().equals(p.getAdCode())) {
                    offlineMapCity.setStatus(4);
                    notifyDataSetChanged();
                    break out;
                }
            }
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }



    /**
     * Holds a child row's views. getChildView stores it as the row's tag so bindChildView can
     * reuse them without new lookups.
     */
    public static class OfflineAllCityViewHolder {
        public View unDownLayout;
        public View opreateLayout;
        public TextView tvCityName;
        public TextView tvMapSize;
        public TextView tvOperator;
        public ImageView opreateStateImg;
        public RelativeLayout cityListViewContainer;
    }
}
