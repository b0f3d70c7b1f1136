/*
 * Shows a list of offline map cities as rows with the city name, its size in megabytes and an
 * action control that depends on the download status, and starts map downloads from row clicks.
 * getView reuses row views through ViewHolder and passes each city to bindView, which draws the
 * status and attaches a click listener. A click on status 0 or 4 goes through confirmDownload,
 * which checks the network and may ask the user to confirm, and then through download, which calls
 * the OfflineMapManager. Before a new city download, downloadBasePkg requests the base package
 * when its database record or file is missing. The public status methods, unStart through error,
 * change the status of the matching city in the shared list and redraw the list.
 */
package cn.renrevan.offline.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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
import cn.renrevan.offline.model.OfflineParams;
import cn.renrevan.offline.util.FileUtil;
import cn.renrevan.offline.util.NetworkUtil;
import com.obrinor.common.widget.CommonDialog;

import java.io.File;
import java.util.List;

public class SearchCityListMapAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Holds the caller's list by reference, so the status update methods change the caller's items
     * in place.
     */
    private List<OfflineMapCity> mapCityList;
    private LayoutInflater inflater;
    /**
     * May be null, in which case every download request is skipped without any message.
     */
    private OfflineMapManager offlineMapManager;

    public SearchCityListMapAdapter(Context context, OfflineMapManager manager) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        offlineMapManager = manager;
    }

    /**
     * Does not call notifyDataSetChanged, so the caller must refresh the list view after replacing
     * the data.
     */
    public void setDataList(List<OfflineMapCity> childList) {
        mapCityList = childList;
    }

    @Override
    public int getCount() {
        // A list that was never set counts as empty, so no rows are drawn before setDataList is
        // called.
        if (mapCityList == null) {
            return 0;
        }
        return mapCityList.size();
    }

    @Override
    public Object getItem(int position) {
        return mapCityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, so they change whenever the data is replaced or reordered.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Only a freshly inflated row looks up its child views; a recycled row reuses the holder
        // stored in its tag.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.offline_city_list_item_child, null);
            holder.cityListViewContainer = (RelativeLayout) view.findViewById(R.id.download_city_list_item_container);
            holder.tvCityName = (TextView) view.findViewById(R.id.tv_cityname);
            holder.tvMapSize = (TextView) view.findViewById(R.id.tv_map_size);
            holder.opreateStateImg = (ImageView) view.findViewById(R.id.img_operate);
            holder.tvOperator = (TextView) view.findViewById(R.id.tv_operate);
            holder.unDownLayout = view.findViewById(R.id.undown_layout);
            holder.opreateLayout = view.findViewById(R.id.operate_layout);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        OfflineMapCity city = mapCityList.get(position);
        bindView(city, holder, position);

        return view;
    }

    private void bindView(final OfflineMapCity cityItem, ViewHolder holder, int position) {

        // A new listener is built on every bind and captures this row's city, so a recycled view
        // never acts on the city it showed before.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cityItem == null) {
                    return;
                }
                // Only status 0 (start a download) and status 4 (retry after an error) react to a
                // click; every other status, including 64, does nothing.
                switch (cityItem.getStatus()) {
                    case 0:
                        confirmDownload(cityItem, "download");
                        break;
                    case 2:
                        break;
                    case 1:
                        break;
                    case 3:
                        break;
                    case 4:
                        confirmDownload(cityItem, "error");
                        break;
                    case 5:
                        break;
                    default:
                        break;
                }
            }
        };
        holder.unDownLayout.setOnClickListener(clickListener);
        holder.opreateLayout.setOnClickListener(clickListener);

        // 设置城市名称
        holder.tvCityName.setText(cityItem.getCityName());
        // 设置地图大小
        Double a = cityItem.getMapSize() / 1024.0 / 1024.0 * 100;
        int b = a.intValue();
        double c = b / 100.0;
        holder.tvMapSize.setText(String.valueOf(c) + " M");

        // Labels and control visibility are set only when the size is nonzero.
        if (cityItem.getMapSize() != 0) {
            // Both controls are hidden and the icon is reset first, so a recycled row keeps
            // nothing from its previous city and each status below shows at most one control.
            holder.unDownLayout.setVisibility(View.GONE);
            holder.opreateLayout.setVisibility(View.GONE);
            holder.opreateStateImg.setImageResource(R.drawable.offline_state_undown);
            switch (cityItem.getStatus()) {
                case 0:
                    holder.unDownLayout.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    holder.tvOperator.setText("等待");
                    holder.opreateLayout.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    holder.tvOperator.setText("下载中");
                    holder.opreateLayout.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    holder.tvOperator.setText("已暂停");
                    holder.opreateLayout.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    holder.tvOperator.setText("重试");
                    holder.opreateLayout.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    // Status 5 is the only status that switches the icon to the downloaded image.
                    holder.opreateStateImg.setImageResource(R.drawable.offline_state_down);
                    holder.tvOperator.setText("已下载");
                    holder.opreateLayout.setVisibility(View.VISIBLE);
                    break;

                case 64:
                    holder.tvOperator.setText("有更新");
                    holder.opreateLayout.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    private void confirmDownload(final OfflineMapCity cityItem, final String value) {

        // A result of 0 shows an error toast and stops, 1 downloads at once, and any other value
        // shows a dialog warning that the network is not Wi-Fi.
        int network_type = NetworkUtil.checkNetwork(mContext);
        if (network_type == 0) {//未连接网络
            Toast.makeText(mContext, "网络异常，请检查网络后重试！", Toast.LENGTH_LONG).show();
            return;
        }
        if (NetworkUtil.checkNetwork(mContext) != 1) {
            CommonDialog cd = new CommonDialog(mContext, R.style.dialog, "当前不是WIFI网络，确认是否继续下载离线地图？", new CommonDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirmed) {
                    // Nothing is downloaded unless the user confirms, and only the confirm path
                    // dismisses the dialog here.
                    if (confirmed) {
                        download(cityItem, value);
                        dialog.dismiss();
                    }
                }
            });
            cd.setTitle("").show();
        } else {
            download(cityItem, value);
        }
    }

    private void download(OfflineMapCity cityItem, String value) {
        // The value is "download" for a city in status 0 and "error" for status 4; any other
        // string does nothing.
        if (value.equals("download")) {
            // For a city whose province code differs from the base map code, the base package
            // check runs first, so the base package is requested before the city itself.
            if (cityItem.getProCode() != BaseDatabaseHelper.getBaseMapAdCode()) {
                downloadBasePkg();
            }
            if (offlineMapManager != null) {
                try {
                    offlineMapManager.download(cityItem.getCityName());
                } catch (OfflineException e) {
                    e.printStackTrace();
                }
            }
        } else if (value.equals("error")) {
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
     * Requests the base map package when either its download record or its file is missing, and
     * does nothing when both exist or the context is null. It is public, so it can also be called
     * directly.
     */
    public void downloadBasePkg() {
        if (mContext != null) {
            try {
                DownloadCityMap city = DownloadCityMapController
                        .getInstance(mContext)
                        .getDownloadCityByCityId(
                                BaseDatabaseHelper.getBaseMapAdCode());
                // The expected file lies in the app's offline map directory and is named by
                // EncryptUtil.getEncryptName applied to the base map code.
                File file = new File(FileUtil.getAppSDCardMapPath(
                        mContext, OfflineParams.OFFLINE_MAP),
                        EncryptUtil.getEncryptName(mContext, String
                                .valueOf(BaseDatabaseHelper.getBaseMapAdCode())));
                if (!file.exists() || city == null) {
                    Toast.makeText(mContext, "基础功能包是离线地图的基本依赖，需要优先下载",
                            Toast.LENGTH_SHORT).show();
                    AllCityCompile baseCity = AllCityMapController.getInstance(
                            mContext).getCityByAdCode(
                            BaseDatabaseHelper.getBaseMapAdCode());
                    // Builds the base package entry from the all-city record, using the base
                    // province code and the fixed province name "全国概要图"; an empty size string
                    // becomes 0.
                    OfflineMapCity basePro = new OfflineMapCity(
                            Integer.parseInt(baseCity.getAdCode()),
                            baseCity.getCityName());
                    basePro.setMapVersion(baseCity.getVersion());
                    basePro.setMapSize(!TextUtils.isEmpty(baseCity.getMapSize()) ? Long
                            .parseLong(baseCity.getMapSize()) : 0);
                    basePro.setProCityName("全国概要图");
                    basePro.setProCode(BaseDatabaseHelper.getBaseMapProAdCode());
                    basePro.setBbox(baseCity.getBbox());
                    if (offlineMapManager != null) {
                        try {
                            offlineMapManager.download(basePro.getCityName());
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
     * 更新城市属性为未下载状态
     *
     * @param city 城市
     */
    public void unStart(OfflineMapCity city) {
        // Cities with a null province code are ignored, and the data list must have been set. Only
        // the first item with an equal adCode gets status 0, after which the list is redrawn; if
        // nothing matches, nothing changes.
        if (city.getProCode() != null) {
            for (OfflineMapCity cityItem : mapCityList) {
                if (cityItem.getAdCode().equals(city.getAdCode())) {
                    cityItem.setStatus(0);
                    notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * Marks the matching city as waiting (status 2), drawn as "等待", and matches cities the same
     * way as unStart.
     */
    public void waiting(OfflineMapCity city) {
        if (city.getProCode() != null) {
            for (OfflineMapCity cityItem : mapCityList) {
                if (cityItem.getAdCode().equals(city.getAdCode())) {
                    cityItem.setStatus(2);
                    notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * 更新城市属性为下载中状态
     *
     * @param city 城市
     */
    public void start(OfflineMapCity city) {
        // Status 1 is drawn as "下载中", and matching follows the same rules as unStart.
        if (city.getProCode() != null) {
            for (OfflineMapCity cityItem : mapCityList) {
                if (cityItem.getAdCode().equals(city.getAdCode())) {
                    cityItem.setStatus(1);
                    notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * 更新城市属性为暂停
     *
     * @param city 城市
     */
    public void pause(OfflineMapCity city) {
        // Status 3 is drawn as "已暂停", and a click on it does nothing.
        if (city.getProCode() != null) {
            for (OfflineMapCity cityItem : mapCityList) {
                if (cityItem.getAdCode().equals(city.getAdCode())) {
                    cityItem.setStatus(3);
                    notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * 更新城市属性为完成
     *
     * @param city 城市
     */
    public void finished(OfflineMapCity city) {
        // Status 5 is drawn as "已下载" with the downloaded icon.
        if (city.getProCode() != null) {
            for (OfflineMapCity cityItem : mapCityList) {
                if (cityItem.getAdCode().equals(city.getAdCode())) {
                    cityItem.setStatus(5);
                    notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * 更新城市属性为错误
     *
     * @param city 城市
     */
    public void error(OfflineMapCity city) {
        // Status 4 is drawn as "重试", and a click on it sends an error request to the manager.
        if (city.getProCode() != null) {
            for (OfflineMapCity cityItem : mapCityList) {
                if (cityItem.getAdCode().equals(city.getAdCode())) {
                    cityItem.setStatus(4);
                    notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * Caches the row's child views so that findViewById runs only once for each inflated row.
     */
    private static class ViewHolder {
        public RelativeLayout cityListViewContainer;
        public TextView tvCityName;
        public TextView tvMapSize;
        public TextView tvOperator;
        public View unDownLayout;
        public View opreateLayout;
        public ImageView opreateStateImg;

    }

}
