/*
 * Shows a list of cities for offline search data as rows with the name, size and a
 * status-dependent action control, and starts search data downloads from row clicks. getView
 * reuses row views through ViewHolder and passes each city to bindView, which draws the status and
 * attaches a click listener. A click on status 0 or 4 goes through confirmDownload, which checks
 * the network and may ask for confirmation, and then through download, which calls the
 * OfflinePoiManager without any base package step. The public status methods change the matching
 * city's status in the shared list and redraw the list.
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
import cn.renrevan.offline.api.OfflineException;
import cn.renrevan.offline.api.OfflinePoiManager;
import cn.renrevan.offline.model.OfflineMapCity;
import cn.renrevan.offline.util.NetworkUtil;
import com.obrinor.common.widget.CommonDialog;

import java.util.List;

public class SearchCityListPoiAdapter extends BaseAdapter {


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
    private OfflinePoiManager offlinePoiManager;

    public SearchCityListPoiAdapter(Context context, OfflinePoiManager poiManager) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        offlinePoiManager = poiManager;
    }

    /**
     * Does not notify the list view, so the caller must refresh it after replacing the data.
     */
    public void setDataList(List<OfflineMapCity> childList) {
        mapCityList = childList;
    }

    @Override
    public int getCount() {
        // A list that was never set counts as empty, so no rows are drawn before setDataList.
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
        // never acts on an earlier city.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cityItem == null) {
                    return;
                }
                // Only status 0 (start a download) and status 4 (retry) react to a click; every
                // other status, including 64, does nothing.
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

        if (cityItem.getMapSize() != 0) {
            // Both controls are hidden and the icon is reset first, so a recycled row keeps
            // nothing from its previous city; this happens only for a nonzero size.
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
        // asks for confirmation with a dialog that warns the network is not Wi-Fi.
        int network_type = NetworkUtil.checkNetwork(mContext);
        if (network_type == 0) {//未连接网络
            Toast.makeText(mContext, "网络异常，请检查网络后重试！", Toast.LENGTH_LONG).show();
            return;
        }
        if (NetworkUtil.checkNetwork(mContext) != 1) {
            CommonDialog cd = new CommonDialog(mContext, R.style.dialog, "当前不是WIFI网络，确认是否继续下载离线搜索？", new CommonDialog.OnCloseListener() {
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
        // The value is "download" for status 0 and "error" for status 4; any other string does
        // nothing.
        if (value.equals("download")) {
            if (offlinePoiManager != null) {
                try {
                    offlinePoiManager.download(cityItem.getCityName());
                } catch (OfflineException e) {
                    e.printStackTrace();
                }
            }
        } else if (value.equals("error")) {
            if (offlinePoiManager != null) {
                try {
                    offlinePoiManager.error(cityItem.getCityName());
                } catch (OfflineException e) {
                    e.printStackTrace();
                }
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
        // Status 4 is drawn as "重试", and a click on it sends an error request to the search
        // manager.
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
