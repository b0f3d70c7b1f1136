/*
 * Expandable list adapter for the offline map overview: each group is one province from
 * provinceList, and its children are the cities that cityInMap stores under that province's ad
 * code. The group and child views are rebuilt from each city's integer status. Tapping a city goes
 * through confirmDownload, which checks the network, and then through download to
 * offlineMapManager. The download manager's callbacks (updateProgress, start, pause, finished and
 * the others) change the status of the shared city objects in place and call notifyDataSetChanged
 * so the rows redraw. isOpen records which provinces are expanded; onGroupExpand and
 * onGroupCollapse keep it up to date, and getGroupView reads it to pick the arrow.
 */
package cn.renrevan.offline.adapter;

import android.app.Activity;
import android.app.Dialog;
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
import cn.renrevan.commons.utils.EncryptUtil;
import cn.renrevan.commons.utils.TextUtils;
import cn.renrevan.offline.api.DBException;
import cn.renrevan.offline.api.OfflineException;
import cn.renrevan.offline.api.OfflineMapManager;
import cn.renrevan.offline.controller.AllCityMapController;
import cn.renrevan.offline.controller.DownloadCityMapController;
import cn.renrevan.offline.db.AllCityCompile;
import cn.renrevan.offline.db.DownloadCityMap;
import cn.renrevan.offline.init.BaseDatabaseHelper;
import cn.renrevan.offline.model.OfflineMapCity;
import cn.renrevan.offline.model.OfflineMapProvince;
import cn.renrevan.offline.model.OfflineParams;
import cn.renrevan.offline.util.FileUtil;
import cn.renrevan.offline.util.NetworkUtil;
import com.obrinor.common.widget.CommonDialog;
import cn.renrevan.offline.widget.OfflineDownloadTabView;
import cn.renrevan.offline.widget.PopupDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 管理离线地图总览列表的数据适配器
 */
public class OfflineMapAllCityListAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnGroupCollapseListener, ExpandableListView.OnGroupExpandListener {
    private Activity mContext;
    /**
     * Built lazily and then kept for the adapter's life. showDialog and showAllCityDownloadDialog
     * share this field, so the layout it was first built with is reused by later calls from either
     * method.
     */
    private PopupDialog dialog;
    private ItemClickListener mItemClickListener;
    private String TAG = OfflineMapManager.class.getSimpleName();
    private boolean isDebug = true;

    private List<OfflineMapProvince> provinceList = null;// 省级行政区划集合
    /**
     * Keyed by province ad code. The adapter holds the caller's instance, not a copy. Status
     * changes are written into these city objects, so the caller's map sees them too.
     */
    private SparseArray<ArrayList<OfflineMapCity>> cityInMap = null;
    private boolean[] isOpen;// 省级条目状态，点开或者没点开
    /**
     * Time in milliseconds of the last refresh triggered by updateProgress; it is used to throttle
     * refreshes to about one per second.
     */
    private long curTime = 0;
    private OfflineMapManager offlineMapManager;

    /**
     * The province list and city map are stored by reference. isOpen is sized once from the
     * province count at construction time.
     */
    public OfflineMapAllCityListAdapter(OfflineDownloadTabView offlineDownloadTabView, List<OfflineMapProvince> provinceList, SparseArray<ArrayList<OfflineMapCity>> cityInMap, OfflineMapManager offlineMapManager) {
        super();
        this.mContext = offlineDownloadTabView.getViewActivity();
        this.provinceList = provinceList;
        this.cityInMap = cityInMap;
        this.offlineMapManager = offlineMapManager;
        int size = provinceList.size();// 获取省级条目个数
        isOpen = new boolean[size];// 根据省级条目个数新建一个boolean数组
    }

    public void setOnItemClickListener(ItemClickListener lisetner) {
        mItemClickListener = lisetner;
    }

    /**
     * 获取省级行政区划个数
     */
    @Override
    public int getGroupCount() {
        int proGroupCount = provinceList.size();
        return proGroupCount;
    }

    /**
     * 根据groupPosition 获取城市子级的个数
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        OfflineMapProvince offlineMapProvince = provinceList.get(groupPosition);// 一级对象
        // SparseArray.get with a default returns null when no entry exists for the province, and
        // that null is reported here as zero children.
        ArrayList<OfflineMapCity> provinceItems = cityInMap.get(offlineMapProvince.getAdCode(), null);// 以省级AdCode作图key值查询所属的行政区划
        if (provinceItems == null) {
            return 0;
        }
        int cityGroupCount = provinceItems.size();
        return cityGroupCount;
    }

    /**
     * 根据groupPosition 获取省级条目的数据
     *
     * @param groupPosition 省级条目索引位置
     */
    @Override
    public Object getGroup(int groupPosition) {
        OfflineMapProvince offlineMapProProvince = provinceList.get(groupPosition);// 按索引取对应对象
        return offlineMapProProvince;

    }

    /**
     * 取得和组项联系在一起的特定子项
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        OfflineMapProvince offlineMapProProvince = provinceList.get(groupPosition);// 一级对象
        // Null is returned only when the province has no city list; getChildrenCount then reports
        // 0, so no child view is requested for it.
        ArrayList<OfflineMapCity> proProvinceItems = cityInMap.get(offlineMapProProvince.getAdCode(), null);// 以省级AdCode作图key值查询所属的
        // 行政区划
        if (proProvinceItems == null) {
            return null;
        }
        OfflineMapCity offlineMapCity = proProvinceItems.get(childPosition);// 按索引取对应对象
        return offlineMapCity;
    }

    /**
     * 设置省级条目的界面
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The inflated group layout is reused by ExpandableListView for other provinces. That is
        // why the visibilities below are reset to their defaults before the status check.
        if (convertView == null) {
            convertView = (RelativeLayout) RelativeLayout.inflate(mContext, R.layout.offline_download_list_item_group, null);
        }
        TextView textGroupName = (TextView) convertView.findViewById(R.id.tv_group_name);
        final ImageView ivImgDownload = (ImageView) convertView.findViewById(R.id.iv_group_image_download);
        final TextView tvImgDownload = (TextView) convertView.findViewById(R.id.tv_group_image_download);
        final ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_group_image);
        final TextView textDataSize = (TextView) convertView.findViewById(R.id.text_data_size);
        LinearLayout unDownLinearLayoutIv = (LinearLayout) convertView.findViewById(R.id.tv_group_image_undownload_layout);
        LinearLayout downLinearLayoutIv = (LinearLayout) convertView.findViewById(R.id.tv_group_image_download_layout);
        // An IndexOutOfBoundsException thrown here is swallowed, which includes an
        // ArrayIndexOutOfBoundsException from isOpen. The row is then returned with whatever state
        // was set before the throw.
        try{
        // Converts bytes to megabytes and truncates to two decimals with the int cast. For
        // example, 1,234,567 bytes / 1048576 is 1.1773, times 100 is 117.73, cast to int gives
        // 117, and dividing by 100.0 gives "1.17 M".
        double totalSize = (int) (getTotalSize(provinceList.get(groupPosition)).longValue() / 1024.0 / 1024.0 * 100) / 100.0;
        textDataSize.setText(totalSize + " M");
        textGroupName.setText(provinceList.get(groupPosition).getProvinceName());
        unDownLinearLayoutIv.setVisibility(View.VISIBLE);
        downLinearLayoutIv.setVisibility(View.GONE);
        // If the adapter was built with an empty list that later gained provinces, the array is
        // reallocated here at the new size. All expand states then start collapsed.
        if (isOpen.length <= 0) {
            isOpen = new boolean[provinceList.size()];
        }
        if (isOpen[groupPosition]) { // 如果展开
            imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.offlinearrow_down));// 显示开关的箭头图标

        } else { // 如果收缩
            imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.offlinearrow_right));// 显示开关的箭头图标

        }

        // 根据所属城市的下载状态更新省级下载按钮
        if (mContext == null || provinceList == null || provinceList.size() <= 0 || provinceList.get(groupPosition) == null) {
            return convertView;
        }
        OfflineMapProvince chilOfflineMapProvinceProvince = provinceList.get(groupPosition);
        if (chilOfflineMapProvinceProvince == null || chilOfflineMapProvinceProvince.getAdCode().equals(-1)) {
            return convertView;
        }
        // As in getChildrenCount, a province with no city list is checked for null; it keeps the
        // default download button.
        ArrayList<OfflineMapCity> provinceItems = cityInMap.get(chilOfflineMapProvinceProvince.getAdCode(), null);// 以省级AdCode作图key值查询所属的
        if (provinceItems == null) {
            return convertView;
        }
        // isDownload stays true only when every city has status 5, or when the list is empty.
        // isDownLoading becomes true if any city not at status 5 has status 1. For example,
        // statuses [5, 1, 0] give isDownload=false and isDownLoading=true, so the province button
        // is shown but disabled.
        boolean isDownload = true;
          boolean isDownLoading = false;
        for (OfflineMapCity provinceItem : provinceItems) {
            if (provinceItem.getStatus() == 5)
                continue;
            if ((provinceItem.getStatus() == 1)) {
                  isDownLoading = true;
            }
            isDownload = false;

        }
        // When the province is fully downloaded, the downloaded layout replaces the download
        // button. Otherwise the button keeps the same icon and is enabled only while no city is
        // downloading.
        if (isDownload) {
            unDownLinearLayoutIv.setVisibility(View.GONE);
            downLinearLayoutIv.setVisibility(View.VISIBLE);
        } else {
            if (!isDownLoading) { // 可下载
                unDownLinearLayoutIv.setEnabled(true);
                ivImgDownload.setImageDrawable(mContext.getResources().getDrawable(R.drawable.offlinearrow_download));
            } else {// 正在下载
                unDownLinearLayoutIv.setEnabled(false);
                ivImgDownload.setImageDrawable(mContext.getResources().getDrawable(R.drawable.offlinearrow_download));
            }
                unDownLinearLayoutIv.setVisibility(View.VISIBLE);
                downLinearLayoutIv.setVisibility(View.GONE);
        }
        }catch (IndexOutOfBoundsException e)
        {

        }
        return convertView;
    }


    /**
     * Sums getMapSize over the province's cities. It returns 0 when the province has no list or an
     * empty one.
     */
    public Long getTotalSize(OfflineMapProvince chilOfflineMapProvinceProvince) {
        Long totalLong = 0L;
        ArrayList<OfflineMapCity> provinceItems = cityInMap.get(chilOfflineMapProvinceProvince.getAdCode(), null);// 以省级AdCode作图key值查询所属的
        if (provinceItems != null) {
            if (provinceItems.size() > 0) {
                for (OfflineMapCity presentatCity : provinceItems) {
                    totalLong += presentatCity.getMapSize();
                }
            }
        }
        return totalLong;
    }

    /**
     * Reads the province index from the clicked view's tag, which must parse as an int. When there
     * is no tag, proIndex stays -1, the title is left unchanged, and -1 is what the listeners
     * receive as position.
     */
    private void showDialog(View view) {
        if (dialog == null) {
            dialog = new PopupDialog(mContext, R.layout.offline_app_download_popup_view).builder();
        }
        View layoutView = dialog.getLayoutView();
        TextView title = (TextView) layoutView.findViewById(R.id.app_collect_popup_title);
        int proIndex = -1;
        if (view.getTag() != null) {
            proIndex = Integer.parseInt(view.getTag().toString());
            title.setText(provinceList.get(proIndex).getProvinceName());
        }

        TextView download = (TextView) layoutView.findViewById(R.id.app_collect_popup_del);
        download.setText("" + "全部下载");
        TextView cancelDialog = (TextView) layoutView.findViewById(R.id.app_collect_popup_cancel);

        // Both buttons get a listener built with only a position, so their cityItem is null.
        // MyClickListener tells the two apart by view id.
        download.setOnClickListener(new MyClickListener(proIndex));
        cancelDialog.setOnClickListener(new MyClickListener(proIndex));
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Caches the child row's subviews on the row's tag, so a recycled row skips the findViewById
     * lookups.
     */
    public static class OfflineAllCityViewHolder {
        public TextView tvCityName;
        public TextView tvMapSize;
        public ImageView opreateStateImg;
        public TextView tvOperator;
        public View unDownLayout;
        public View opreateLayout;
        public RelativeLayout cityListViewContainer;
    }

    /**
     * 获取或显示城市界面
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final OfflineAllCityViewHolder offlineAllCityViewHolder;

        OfflineMapCity cityItem = (OfflineMapCity) getChild(groupPosition, childPosition);

        // A new row is inflated and its holder attached only when the list has no view to recycle.
        // Otherwise the holder is read back from the tag that was set here earlier.
        if (convertView == null) {
            offlineAllCityViewHolder = new OfflineAllCityViewHolder();
            RelativeLayout layout = (RelativeLayout) RelativeLayout.inflate(mContext, R.layout.offline_city_list_item_child, null);
            offlineAllCityViewHolder.cityListViewContainer = layout.findViewById(R.id.download_city_list_item_container);
            offlineAllCityViewHolder.tvCityName = layout.findViewById(R.id.tv_cityname);
            offlineAllCityViewHolder.tvMapSize = layout.findViewById(R.id.tv_map_size);
            offlineAllCityViewHolder.opreateStateImg = layout.findViewById(R.id.img_operate);
            offlineAllCityViewHolder.tvOperator = layout.findViewById(R.id.tv_operate);
            offlineAllCityViewHolder.unDownLayout = layout.findViewById(R.id.undown_layout);
            offlineAllCityViewHolder.opreateLayout = layout.findViewById(R.id.operate_layout);
            layout.setTag(offlineAllCityViewHolder);
            convertView = layout;
        } else {
            offlineAllCityViewHolder = (OfflineAllCityViewHolder) convertView.getTag();
        }

        // Binding runs on every call, including for recycled rows, so the listener and texts
        // always match the current city.
        bindChildView(cityItem, offlineAllCityViewHolder, groupPosition);
        return convertView;
    }


    /**
     * 给子项赋值
     */
    private void bindChildView(final OfflineMapCity cityItem, OfflineAllCityViewHolder resultLayout, final int groupPosition) {
        // A new listener is attached on each bind so it captures the current cityItem and
        // groupPosition rather than those of the row's previous occupant.
        resultLayout.cityListViewContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cityItem == null) {
                    return;
                }
                // Only status 0 (not downloaded) and status 4 (retry) start work, in "download"
                // and "error" mode. A tap in any other state, including 64, does nothing.
                switch (cityItem.getStatus()) {
                    case 0://未下载
                        confirmDownload(provinceList.get(groupPosition).getAdCode(), cityItem, "download");
                        break;
                    case 1://下载中
                        break;
                    case 2://等待
                        break;
                    case 3://暂停
                        break;
                    case 4://重试
                        confirmDownload(provinceList.get(groupPosition).getAdCode(), cityItem, "error");
                        break;
                    case 5://已下载
                        break;
                    default:
                        break;
                }
            }
        });
        resultLayout.tvCityName.setText(cityItem.getCityName());
        double totalSize = (int) (cityItem.getMapSize().longValue() / 1024.0 / 1024.0 * 100) / 100.0;
        resultLayout.tvMapSize.setText(totalSize + " M");
        // Status views are updated only for cities with a non-zero map size. Both layouts are
        // hidden first and the state icon is reset, because the row may be recycled. The switch
        // then shows only the part that fits the status.
        if (!cityItem.getMapSize().equals(0L)) {
            resultLayout.unDownLayout.setVisibility(View.GONE);
            resultLayout.opreateLayout.setVisibility(View.GONE);
            resultLayout.opreateStateImg.setImageResource(R.drawable.offline_state_undown);
            switch (cityItem.getStatus()) {
                case 0://未下载
                    resultLayout.unDownLayout.setVisibility(View.VISIBLE);
                    break;
                case 1://下载中
                    resultLayout.tvOperator.setText("下载中");
                    resultLayout.opreateLayout.setVisibility(View.VISIBLE);
                    break;
                case 2://等待
                    resultLayout.tvOperator.setText("等待");
                    resultLayout.opreateLayout.setVisibility(View.VISIBLE);
                    break;
                case 3://暂停
                    resultLayout.tvOperator.setText("已暂停");
                    resultLayout.opreateLayout.setVisibility(View.VISIBLE);
                    break;
                case 4://重试
                    resultLayout.tvOperator.setText("重试");
                    resultLayout.opreateLayout.setVisibility(View.VISIBLE);
                    break;
                case 5://已下载
                    resultLayout.opreateStateImg.setImageResource(R.drawable.offline_state_down);
                    resultLayout.tvOperator.setText("已下载");
                    resultLayout.opreateLayout.setVisibility(View.VISIBLE);
                    break;
                case 64://有更新
                    resultLayout.tvOperator.setText("有更新");
                    resultLayout.opreateLayout.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }


        }

    }

    /**
     * Offers a download for a single city and shows its size with the same two-decimal truncation
     * used in the group rows. proIndex must be a valid index into provinceList, because the
     * download button's listener uses it to look up the province ad code.
     */
    private void showAllCityDownloadDialog(OfflineMapCity info, int proIndex) {
        if (dialog == null) {
            dialog = new PopupDialog(mContext, R.layout.offline_allcity_popup_view).builder();
        }
        View layoutView = dialog.getLayoutView();
        TextView title = (TextView) layoutView.findViewById(R.id.app_title);
        title.setText(info.getCityName());
        TextView download = (TextView) layoutView.findViewById(R.id.app_download_map);
        TextView cancelDialog = (TextView) layoutView.findViewById(R.id.app_cancel);
        // For example, a size of 5,242,880 bytes displays as "下载地图(5.0MB)".
        download.setText("下载地图(" + (int) (info.getMapSize() / 1024.0 / 1024.0 * 100) / 100.0 + "MB)");
        download.setOnClickListener(new MyClickListener(info, proIndex));
        cancelDialog.setOnClickListener(new MyClickListener(proIndex));
        if (dialog != null) {
            dialog.show();
        }

    }

    /**
     * Handles the buttons of both popup layouts. It tells them apart by view id and passes an
     * action and the stored position to mItemClickListener.
     */
    class MyClickListener implements View.OnClickListener {
        OfflineMapCity cityItem;
        int mPosition;

        private MyClickListener(OfflineMapCity cityItem, int position) {
            this.mPosition = position;
            this.cityItem = cityItem;
        }

        private MyClickListener(int pos) {
            this.mPosition = pos;
        }

        @Override
        public void onClick(View v) {
            String data = null;
            int id = v.getId();
            // "DOWNLOAD_ALL" is forwarded with the province index. mItemClickListener must be set
            // through setOnItemClickListener before this button is tapped.
            if (id == R.id.app_collect_popup_del) {
                data = "DOWNLOAD_ALL";
                ItemClick(data);
            } else if (id == R.id.app_collect_popup_cancel || id == R.id.app_cancel) {
                ItemClick(null);
            } else if (id == R.id.app_download_map) {
                // cityItem is set only by the two-argument constructor, which
                // showAllCityDownloadDialog uses for this button. mPosition indexes provinceList
                // to obtain the province ad code.
                switch (cityItem.getStatus()) {
                    case 0://未下载
                        confirmDownload(provinceList.get(mPosition).getAdCode(), cityItem, "download");
                        break;
                    case 4://重试
                        confirmDownload(provinceList.get(mPosition).getAdCode(), cityItem, "error");
                        break;
                    default:
                        break;
                }
                // data is still null on this path, so ItemClick only dismisses the dialog and does
                // not notify the listener.
                ItemClick(data);
            }
        }

        /**
         * A null action means dismiss without notifying. The dialog is closed in every case.
         */
        private void ItemClick(String data) {
            if (data != null)
                mItemClickListener.onItemClick(data, mPosition);
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * A checkNetwork result of 0 stops with a toast, and a result of 1 starts the download
     * directly. Any other result first asks for confirmation through CommonDialog; the download
     * then runs, and the dialog is dismissed, only when the user confirms.
     */
    private void confirmDownload(final int proAdCode, final OfflineMapCity cityItem, final String mode) {
        if (NetworkUtil.checkNetwork(mContext) == 0) {
            Toast.makeText(mContext, "网络异常，请检查网络后重试！", Toast.LENGTH_LONG).show();
            return;
        } else if (NetworkUtil.checkNetwork(mContext) != 1) {
            String str = "当前不是WIFI网络，确认是否继续下载离线地图？";
            new CommonDialog(mContext, R.style.dialog, str, new CommonDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        download(mode, proAdCode, cityItem);
                        dialog.dismiss();
                    }

                }
            }).setTitle("").show();
        } else {
            download(mode, proAdCode, cityItem);
        }
    }

    /**
     * Modes other than "download" and "error" do nothing. Failures from offlineMapManager are
     * printed and not rethrown, so the row status changes only through the manager's callbacks.
     */
    private void download(String mode, int proAdCode, OfflineMapCity cityItem) {
        if (mode.equals("download")) { //下载
            // Any province other than the base map's own province first triggers downloadBasePkg.
            // That method requests the base package only when it is missing, and it does so before
            // the city download is requested.
            if (proAdCode != BaseDatabaseHelper.getBaseMapAdCode()) {
                downloadBasePkg();
            }
            // The province code is stored on the city so the status callbacks below can find it
            // again in cityInMap. Each of them returns early when getProCode is null.
            cityItem.setProCode(proAdCode);
            if (offlineMapManager != null) {
                try {
                    offlineMapManager.download(cityItem.getCityName());
                } catch (OfflineException e) {
                    e.printStackTrace();
                }
            }
        } else if (mode.equals("error")) { //重试
            cityItem.setProCode(proAdCode);
            if (offlineMapManager != null) {
                try {
                    offlineMapManager.error(cityItem.getCityName());
                } catch (OfflineException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The base package counts as present only when both a download record exists in
     * DownloadCityMapController and its file exists under the offline map directory with the
     * encrypted name. If either is missing, the package is requested again using the entry from
     * AllCityMapController.
     */
    public void downloadBasePkg() {
        if (mContext != null) {
            try {
                DownloadCityMapController downloadCityMapController = DownloadCityMapController.getInstance(mContext);
                DownloadCityMap downloadCityMap = downloadCityMapController.getDownloadCityByCityId(BaseDatabaseHelper.getBaseMapAdCode());
                File dbDirPath = new File(FileUtil.getAppSDCardMapPath(mContext, OfflineParams.OFFLINE_MAP), EncryptUtil.getEncryptName(mContext, String.valueOf(BaseDatabaseHelper.getBaseMapAdCode())));
                if (!dbDirPath.exists() || downloadCityMap == null) {
                    Toast.makeText(mContext, "基础功能包是离线地图的基本依赖，需要优先下载", Toast.LENGTH_SHORT).show();
                    AllCityMapController allCityMapController = AllCityMapController.getInstance(mContext);
                    AllCityCompile compile = allCityMapController.getCityByAdCode(BaseDatabaseHelper.getBaseMapAdCode());
                    OfflineMapCity cityItem = new OfflineMapCity(Integer.parseInt(compile.getAdCode()), compile.getCityName());
                    cityItem.setMapVersion(compile.getVersion());
                    cityItem.setBbox(compile.getBbox());
                    // An empty size string falls back to 0 bytes instead of being parsed.
                    cityItem.setMapSize(!TextUtils.isEmpty(compile.getMapSize()) ? Long.parseLong(compile.getMapSize()) : 0L);
                    cityItem.setProCode(BaseDatabaseHelper.getBaseMapProAdCode());
                    cityItem.setProCityName("全国概要图");
                    if (offlineMapManager != null) {
                        try {
                            offlineMapManager.download(cityItem.getCityName());
                        } catch (OfflineException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (DBException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Ids are the plain positions within each level, and hasStableIds reports true.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public interface ItemClickListener {
        void onItemClick(String action, int position);
    }


    /**
     * Registered as the list's expand and collapse listener, it keeps isOpen in step so
     * getGroupView can draw the matching arrow.
     */
    @Override
    public void onGroupExpand(int groupPosition) {
        isOpen[groupPosition] = true;
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
        isOpen[groupPosition] = false;
    }

    /**
     * Copies size, downloaded size and status onto the first city in the same province that has
     * the same ad code. The copy happens on every call, but a refresh happens only if more than
     * 1000 ms have passed since the last one and the status is not 5. For example, with a refresh
     * at T, an update at T+400 is stored without a redraw, and one at T+1001 redraws. Status 5 is
     * left to finished, which always refreshes.
     */
    public void updateProgress(OfflineMapCity cityItem) {
        if (cityItem.getProCode() == null)
            return;
        ArrayList<OfflineMapCity> cities = cityInMap.get(cityItem.getProCode(), null);
        for (OfflineMapCity item : cities) {
            if (item.getAdCode().equals(cityItem.getAdCode())) {
                item.setMapSize(cityItem.getMapSize());
                item.setDownloadedSize(cityItem.getDownloadedSize());
                item.setStatus(cityItem.getStatus());
                if (cityItem.getStatus() != 5 && System.currentTimeMillis() - curTime > 1000) {
                    curTime = System.currentTimeMillis();
                    notifyDataSetChanged();
                }
                return;
            }
        }

    }

    /**
     * Like the setters after it, this finds the first city with a matching ad code in the province
     * given by getProCode. It sets the status code that bindChildView labels accordingly (0 here,
     * then 2, 1, 3, 5 and 4 in the methods below) and refreshes immediately. If nothing matches,
     * no change is made.
     */
    public void unStart(OfflineMapCity cityItem) {
        if (cityItem.getProCode() == null)
            return;
        ArrayList<OfflineMapCity> cities = cityInMap.get(cityItem.getProCode(), null);
        for (OfflineMapCity item : cities) {
            if (item.getAdCode().equals(cityItem.getAdCode())) {
                item.setStatus(0);
                notifyDataSetChanged();
                return;
            }
        }
    }

    public void waiting(OfflineMapCity cityItem) {
        if (cityItem.getProCode() == null)
            return;
        ArrayList<OfflineMapCity> cities = cityInMap.get(cityItem.getProCode(), null);
        for (OfflineMapCity item : cities) {
            if (item.getAdCode().equals(cityItem.getAdCode())) {
                item.setStatus(2);
                notifyDataSetChanged();
                return;
            }
        }
    }

    public void start(OfflineMapCity cityItem) {
        if (cityItem.getProCode() == null)
            return;
        ArrayList<OfflineMapCity> cities = cityInMap.get(cityItem.getProCode(), null);
        for (OfflineMapCity item : cities) {
            if (item.getAdCode().equals(cityItem.getAdCode())) {
                item.setStatus(1);
                notifyDataSetChanged();
                return;
            }
        }
    }

    public void pause(OfflineMapCity cityItem) {
        if (cityItem.getProCode() == null)
            return;
        ArrayList<OfflineMapCity> cities = cityInMap.get(cityItem.getProCode(), null);
        for (OfflineMapCity item : cities) {
            if (item.getAdCode().equals(cityItem.getAdCode())) {
                item.setStatus(3);
                notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Always refreshes, which makes up for updateProgress skipping the refresh for status 5, so
     * both the province button and the row show the downloaded state.
     */
    public void finished(OfflineMapCity cityItem) {
        if (cityItem.getProCode() == null)
            return;
        ArrayList<OfflineMapCity> cities = cityInMap.get(cityItem.getProCode(), null);
        for (OfflineMapCity item : cities) {
            if (item.getAdCode().equals(cityItem.getAdCode())) {
                item.setStatus(5);
                notifyDataSetChanged();
                return;
            }
        }
    }

    public void error(OfflineMapCity cityItem) {
        if (cityItem.getProCode() == null)
            return;
        ArrayList<OfflineMapCity> cities = cityInMap.get(cityItem.getProCode(), null);
        for (OfflineMapCity item : cities) {
            if (item.getAdCode().equals(cityItem.getAdCode())) {
                item.setStatus(4);
                notifyDataSetChanged();
                return;
            }
        }
    }

}
