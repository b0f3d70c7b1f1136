/*
 * Keeps the list of cities shown on one tab of the offline page and draws each city as a single
 * group row with its name, size, progress bar and status text. adapterType decides which statuses
 * belong: setListData filters by it, and the notify methods move cities between the two tabs as
 * downloads finish. Rows are keyed by adcode throughout, so each city appears at most once and
 * updates find the stored copy by adcode. Subclasses supply the calls to the data-kind manager:
 * the bulk actions, delete and single pause.
 */
package cn.renrevan.offline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.renrevan.api.mapsdk.R;
import cn.renrevan.offline.api.DownloadState;
import cn.renrevan.offline.model.OfflineMapCity;
import cn.renrevan.offline.model.OfflineParams;
import cn.renrevan.offline.widget.OfflineDownloadTabView;

import java.util.ArrayList;

/**
 * The downloaded cities of one data kind on the offline page (OfflineDownloadTabView): adapter
 * type 0 lists the cities still downloading, paused or failed, type 1 the finished ones (and those
 * with an update). One group per city, without children; a tap pauses a running download and
 * otherwise asks to download, the delete label asks to delete (ItemClickListener).
 */
public abstract class DownloadExpandableListAdapter extends BaseExpandableListAdapter
        implements ExpandableListView.OnGroupExpandListener, ExpandableListView.OnGroupCollapseListener {

    /**
     * The tab view's activity, used only to inflate row layouts.
     */
    protected final Context mContext;
    /**
     * Insertion order is display order, and no two entries share an adcode.
     */
    private final ArrayList<OfflineMapCity> cities = new ArrayList<>();
    /**
     * 0 for the downloading tab and 1 for the finished tab. belongs and the notify methods read
     * it, so set it before setListData.
     */
    private int adapterType;
    private ItemClickListener itemClickListener;

    protected DownloadExpandableListAdapter(OfflineDownloadTabView view) {
        mContext = view.getViewActivity();
    }

    /** Removes the city's data and its record, and gives it back. */
    public abstract OfflineMapCity deleteDownload(OfflineMapCity city);

    public abstract void updateAll();

    public abstract void downloadAll();

    public abstract void pauseAll();

    /**
     * Receives the adcode as text. Row taps call it for cities that are downloading or waiting.
     */
    protected abstract void pause(String adCode);

    public void setAdapterType(int adapterType) {
        this.adapterType = adapterType;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void clearListData() {
        cities.clear();
    }

    /**
     * Appends without clearing, so call clearListData first for a fresh list. Cities already
     * present by adcode, or whose status belongs to the other tab, are skipped. A null list only
     * refreshes the view.
     */
    public void setListData(ArrayList<OfflineMapCity> list) {
        if (list != null) {
            for (OfflineMapCity city : list) {
                if (belongs(city) && indexOf(city) < 0) {
                    cities.add(city);
                }
            }
        }
        notifyDataSetChanged();
    }

    private boolean belongs(OfflineMapCity city) {
        // Completed and update-available count as finished. Every other status, including paused
        // and error, belongs on the downloading tab. For example, a paused city passes on type 0
        // and fails on type 1.
        boolean finished = city.getStatus() == DownloadState.state_download_completed
                || city.getStatus() == DownloadState.state_upgrade;
        return finished == (adapterType == 1);
    }

    /**
     * Linear search by adcode equality. A stored city with a null adcode throws
     * NullPointerException here.
     */
    private int indexOf(OfflineMapCity city) {
        for (int i = 0; i < cities.size(); i++) {
            if (cities.get(i).getAdCode().equals(city.getAdCode())) {
                return i;
            }
        }
        return -1;
    }

    /** A city that started or progressed: the downloading list takes it in. */
    public void notifyDownloadListChanged(OfflineMapCity city) {
        // On the finished tab this only refreshes the view.
        if (adapterType == 0 && indexOf(city) < 0) {
            cities.add(city);
        }
        notifyDataSetChanged();
    }

    /** A city that finished leaves the downloading list and joins the finished one. */
    public void notifyDownCompleteListChanged(OfflineMapCity city) {
        int index = indexOf(city);
        // Type 0 drops the city if it is present, and type 1 adds it once. Any other case only
        // refreshes.
        if (adapterType == 0 && index >= 0) {
            cities.remove(index);
        } else if (adapterType == 1 && index < 0) {
            cities.add(city);
        }
        notifyDataSetChanged();
    }

    public void notifyDeleteListChanged(OfflineMapCity city) {
        int index = indexOf(city);
        // Removes the city from whichever tab holds it. A city that is not present leaves the list
        // unchanged.
        if (index >= 0) {
            cities.remove(index);
        }
        notifyDataSetChanged();
    }

    public void start(OfflineMapCity city) {
        update(city, DownloadState.state_download_doing);
    }

    public void waiting(OfflineMapCity city) {
        update(city, DownloadState.state_download_waiting);
    }

    public void pause(OfflineMapCity city) {
        update(city, DownloadState.state_download_pause);
    }

    public void error(OfflineMapCity city) {
        update(city, DownloadState.state_data_error);
    }

    public void finished(OfflineMapCity city) {
        update(city, DownloadState.state_download_completed);
    }

    public void updateProgress(OfflineMapCity city) {
        // Sets the same status as start, so progress updates also mark the city as downloading.
        update(city, DownloadState.state_download_doing);
    }

    private void update(OfflineMapCity city, int status) {
        // Copies the status and sizes onto the stored entry, because the incoming city may be a
        // different object with the same adcode. A city not in the list is ignored, and the view
        // is not refreshed.
        int index = indexOf(city);
        if (index >= 0) {
            OfflineMapCity item = cities.get(index);
            item.setStatus(status);
            item.setMapSize(city.getMapSize());
            item.setDownloadedSize(city.getDownloadedSize());
            notifyDataSetChanged();
        }
    }

    @Override
    public int getGroupCount() {
        return cities.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Groups never have children, so getChild and getChildView are never reached.
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return cities.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The adcode serves as the stable id that hasStableIds promises. This holds because the
        // list keeps adcodes unique.
        return cities.get(groupPosition).getAdCode();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Views are recycled, so every text, the progress and both click listeners are set again
        // on each bind. Skipping any of them would show, or act on, the previous city.
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.offline_download_list_item_child, parent, false);
        final OfflineMapCity city = cities.get(groupPosition);
        ((TextView) view.findViewById(R.id.tv_cityname)).setText(city.getCityName());
        // A missing size counts as 0. The size is shown in MiB cut to two decimals: 1,500,000 /
        // 1,048,576 = 1.4305, which ×100 is cut to 143 and shown as 1.43 M.
        long size = city.getMapSize() == null ? 0 : city.getMapSize();
        ((TextView) view.findViewById(R.id.tv_map_size)).setText((int) (size / 1024.0 / 1024.0 * 100) / 100.0 + " M");
        // Progress is 0 when the size is unknown or 0, and it is capped at 100.
        int percent = size > 0 ? (int) Math.min(100, city.getCompletedPercent()) : 0;
        ((ProgressBar) view.findViewById(R.id.progress_bar_h)).setProgress(percent);
        ((TextView) view.findViewById(R.id.tv_operate_and_progress)).setText(statusText(city.getStatus()) + percent + "%");
        // The status is read at tap time from the stored entry, which update keeps current.
        // Downloading or waiting pauses through the subclass, and completed does nothing. Every
        // other status, such as paused, error or update available, asks the listener to download,
        // and nothing happens if no listener is set.
        view.findViewById(R.id.ll_msg_remind_main).setOnClickListener(v -> {
            int status = city.getStatus();
            if (status == DownloadState.state_download_doing || status == DownloadState.state_download_waiting) {
                pause(String.valueOf(city.getAdCode()));
            } else if (status != DownloadState.state_download_completed && itemClickListener != null) {
                itemClickListener.onItemClick(OfflineParams.ITEM_CLICK_TYPE_DOWNLOAD, city, groupPosition);
            }
        });
        // Delete is reported to the listener for any status. The adapter removes nothing itself.
        view.findViewById(R.id.tv_msg_remind_delete).setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(OfflineParams.ITEM_CLICK_TYPE_DEL, city, groupPosition);
            }
        });
        return view;
    }

    /**
     * Each label ends in a space so the percent follows it, as in "已暂停 42%". Doing and progress
     * share one label.
     */
    private static String statusText(int status) {
        switch (status) {
            case DownloadState.state_download_doing:
            case DownloadState.state_download_progress:
                return "下载中 ";
            case DownloadState.state_download_waiting:
                return "等待 ";
            case DownloadState.state_download_pause:
                return "已暂停 ";
            case DownloadState.state_data_error:
                return "出错，点击重试 ";
            case DownloadState.state_download_completed:
                return "已下载 ";
            case DownloadState.state_upgrade:
                return "有更新 ";
            default:
                return "未下载 ";
        }
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Expand and collapse need no handling, since groups have no children.
     */
    @Override
    public void onGroupExpand(int groupPosition) {
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
    }

    /**
     * Receives row actions. The action string is one of the OfflineParams ITEM_CLICK_TYPE
     * constants passed in getGroupView.
     */
    public interface ItemClickListener {
        /** action is "Download" or "Del"; position is the city's group. */
        void onItemClick(String action, OfflineMapCity offlineMapCity, int position);
    }
}
