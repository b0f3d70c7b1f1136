/*
 * Shows a list of OfflineMapCity rows, each with its name, its size in megabytes and a status
 * area, and lets the user start or retry a route download from a row. getView recycles rows
 * through a ViewHolder, and bindView fills each row, picking the visible layout and label from the
 * city's status. A tap goes from the row's click listener to confirmDownload, which checks the
 * network and may ask for confirmation, and then to download, which calls OfflineRouteManager. The
 * unStart, waiting, start, pause, finished and error methods rewrite the status of the matching
 * city in the shared list and redraw, so later binds show the new state.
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
import cn.renrevan.offline.api.DownloadState;
import cn.renrevan.offline.api.OfflineException;
import cn.renrevan.offline.api.OfflineRouteManager;
import cn.renrevan.offline.model.OfflineMapCity;
import cn.renrevan.offline.util.NetworkUtil;
import com.obrinor.common.widget.CommonDialog;

import java.util.Collection;
import java.util.List;

public class SearchCityListRouteAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater inflater;
	/**
	 * Held by reference exactly as passed to setDataList. It is null until then, and getCount
	 * reports zero rows in that case. The status methods change its elements in place.
	 */
	private List<OfflineMapCity> mapCityList;
	/**
	 * Target of the tap actions; when it is null, download does nothing.
	 */
	private OfflineRouteManager offlineRouteManager;

	public SearchCityListRouteAdapter(Context context,
									  OfflineRouteManager mOfflineRouteManager) {
		this.mContext = context;
		inflater = LayoutInflater.from(mContext);
		offlineRouteManager = mOfflineRouteManager;
	}

	/**
	 * Keeps the caller's list itself and does not call notifyDataSetChanged, so the rows change
	 * only on the next redraw.
	 */
	public void setDataList(List<OfflineMapCity> mapCityList) {
		this.mapCityList = mapCityList;
	}

	@Override
	public int getCount() {
		if (mapCityList == null) {
			return 0;
		}
		return mapCityList.size();
	}

	@Override
	public Object getItem(int position) {
		// No null check here, so callers must only ask for positions below getCount, which is zero
		// while the list is null.
		return mapCityList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever the list's order changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A row is inflated only when no recycled view is offered. Its child views are looked up
		// once and stored as the view's tag, so reuse skips findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.offline_city_list_item_child, null);
			holder.cityListViewContainer = (RelativeLayout) convertView
					.findViewById(R.id.download_city_list_item_container);

			holder.tvCityName = (TextView) convertView
					.findViewById(R.id.tv_cityname);

			holder.tvMapSize = (TextView) convertView
					.findViewById(R.id.tv_map_size);

			holder.opreateStateImg = (ImageView) convertView
					.findViewById(R.id.img_operate);

			holder.tvOperator = (TextView) convertView
					.findViewById(R.id.tv_operate);

			holder.unDownLayout = convertView.findViewById(R.id.undown_layout);

			holder.opreateLayout = convertView
					.findViewById(R.id.operate_layout);

			convertView.setTag(holder);
		} else {
			// Reused rows were built by the branch above, which set the ViewHolder tag.
			holder = (ViewHolder) convertView.getTag();
		}
		// Binding runs for fresh and reused rows alike, so bindView must overwrite anything a
		// previous city left in the row.
		bindView(mapCityList.get(position), holder, position);
		return convertView;
	}

	private void bindView(final OfflineMapCity cityItem,final ViewHolder holder, final int position) {
		// One listener serves both tap areas. It reads the status at tap time, not bind time, so
		// it acts on any status change made since the row was bound.
		View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cityItem == null)
					return;
				// Only state_undownload starts a download and only state_data_error retries one.
				// The listed in-progress and finished states, and any status not listed, do
				// nothing.
				switch (cityItem.getStatus()) {
					case DownloadState.state_undownload:
						confirmDownload(cityItem, "download");
						break;
					case DownloadState.state_download_doing:
					case DownloadState.state_download_pause:
					case DownloadState.state_download_completed:
					case DownloadState.state_download_waiting:
						break;
					case DownloadState.state_data_error:
						confirmDownload(cityItem, "error");
						break;
				}
			}
		};
		holder.unDownLayout.setOnClickListener(clickListener);
		holder.opreateLayout.setOnClickListener(clickListener);
		holder.tvCityName.setText(cityItem.getCityName());
		// Converts bytes to megabytes truncated, not rounded, to two decimals. For example,
		// 5,500,000 bytes is 5.2452…; times 100 that is 524.52, the int cast makes it 524, and
		// dividing by 100 shows 5.24 M.
		double mapSize = (int) ((cityItem.getMapSize() / 1024.0 / 1024.0) * 100) / 100.0;
		holder.tvMapSize.setText(String.valueOf(mapSize) + " M");
		// Layouts and icon change only for a non-zero size. Each pass starts with both layouts
		// hidden and the not-downloaded icon, then shows one of the two layouts, so a status
		// outside these cases leaves both layouts hidden.
		if (cityItem.getMapSize() != 0) {
			holder.unDownLayout.setVisibility(View.GONE);
			holder.opreateLayout.setVisibility(View.GONE);
			holder.opreateStateImg.setImageResource(R.drawable.offline_state_undown);
			switch (cityItem.getStatus()) {
				case DownloadState.state_undownload:
					holder.unDownLayout.setVisibility(View.VISIBLE);
					break;
				case DownloadState.state_download_doing:
					holder.tvOperator.setText("下载中");
					holder.opreateLayout.setVisibility(View.VISIBLE);
					break;
				case DownloadState.state_download_waiting:
					holder.tvOperator.setText("等待");
					holder.opreateLayout.setVisibility(View.VISIBLE);
					break;
				case DownloadState.state_download_pause:
					holder.tvOperator.setText("已暂停");
					holder.opreateLayout.setVisibility(View.VISIBLE);
					break;
				case DownloadState.state_upgrade:
					holder.tvOperator.setText("有更新");
					holder.opreateLayout.setVisibility(View.VISIBLE);
					break;
				case DownloadState.state_data_error:
					holder.tvOperator.setText("重试");
					holder.opreateLayout.setVisibility(View.VISIBLE);
					break;
				// The only case that swaps the icon; every other status keeps the icon set just
				// before the switch.
				case DownloadState.state_download_completed:
					holder.opreateStateImg
							.setImageResource(R.drawable.offline_state_down);
					holder.tvOperator.setText("已下载");
					holder.opreateLayout.setVisibility(View.VISIBLE);
					break;
			}
		}
	}

	/**
	 * A checkNetwork code of 0 stops with a toast, and 1 downloads at once. Any other code shows a
	 * dialog warning that the connection is not WIFI, and downloads only if the user confirms.
	 */
	private void confirmDownload(final OfflineMapCity cityItem, final String type) {
		if (NetworkUtil.checkNetwork(mContext) == 0) {
			Toast.makeText(mContext, "网络异常，请检查网络后重试！", Toast.LENGTH_LONG).show();
			return;
		} else if (NetworkUtil.checkNetwork(mContext) != 1) {
			new CommonDialog(mContext, R.style.dialog, "当前不是WIFI网络，确认是否继续下载离线导航？", new CommonDialog.OnCloseListener() {
				@Override
				public void onClick(Dialog dialog, boolean confirm) {
					// The download starts before the dialog is dismissed, and both happen only on
					// confirm.
					if (confirm) {
						download(cityItem, type);
						dialog.dismiss();
					}
				}
			}).setTitle("").show();
		} else{
			download(cityItem, type);
		}
	}

	/**
	 * type selects the manager call: "download" starts and "error" retries, both keyed by city
	 * name, and any other type does nothing. An OfflineException is only printed, and a row's
	 * status changes only when one of the status methods below is called.
	 */
	private void download(OfflineMapCity cityItem, String type) {
		if (type.equals("download")) {
			if (offlineRouteManager != null) {
				try {
					offlineRouteManager.download(cityItem.getCityName());
				} catch (OfflineException e) {
					e.printStackTrace();
				}
			}
		} else if (type.equals("error")) {
			if (offlineRouteManager != null) {
				try {
					offlineRouteManager.error(cityItem.getCityName());
				} catch (OfflineException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Each status method matches on adCode, sets the new status on the list's own element rather
	 * than on the argument, redraws, and stops at the first match. A null proCode on the argument,
	 * or no matching adCode, changes nothing.
	 */
	public void unStart(OfflineMapCity offlineMapCity) {
		if (offlineMapCity.getProCode() == null) {
			return;
		}
		// Iterates the list given to setDataList, so that list must be set before any status
		// method runs.
		Collection<OfflineMapCity> cityCollect = mapCityList;
		for (OfflineMapCity city : cityCollect) {
			if (city.getAdCode().equals(offlineMapCity.getAdCode())) {
				city.setStatus(DownloadState.state_undownload);
				notifyDataSetChanged();
				return;
			}
		}
	}

	public void waiting(OfflineMapCity offlineMapCity) {
		if (offlineMapCity.getProCode() == null) {
			return;
		}
		Collection<OfflineMapCity> cityCollect = mapCityList;
		for (OfflineMapCity city : cityCollect) {
			if (city.getAdCode().equals(offlineMapCity.getAdCode())) {
				city.setStatus(DownloadState.state_download_waiting);
				notifyDataSetChanged();
				return;
			}
		}
	}

	public void start(OfflineMapCity offlineMapCity) {
		if (offlineMapCity.getProCode() == null) {
			return;
		}
		Collection<OfflineMapCity> cityCollect = mapCityList;
		for (OfflineMapCity city : cityCollect) {
			if (city.getAdCode().equals(offlineMapCity.getAdCode())) {
				city.setStatus(DownloadState.state_download_doing);
				notifyDataSetChanged();
				return;
			}
		}
	}

	public void pause(OfflineMapCity offlineMapCity) {
		if (offlineMapCity.getProCode() == null) {
			return;
		}
		Collection<OfflineMapCity> cityCollect = mapCityList;
		for (OfflineMapCity city : cityCollect) {
			if (city.getAdCode().equals(offlineMapCity.getAdCode())) {
				city.setStatus(DownloadState.state_download_pause);
				notifyDataSetChanged();
				return;
			}
		}
	}

	/**
	 * A completed status makes bindView show the downloaded icon and label.
	 */
	public void finished(OfflineMapCity offlineMapCity) {
		if (offlineMapCity.getProCode() == null) {
			return;
		}

		Collection<OfflineMapCity> cityCollect = mapCityList;
		for (OfflineMapCity city : cityCollect) {
			if (city.getAdCode().equals(offlineMapCity.getAdCode())) {

				city.setStatus(DownloadState.state_download_completed);
				notifyDataSetChanged();
				return;
			}
		}
	}

	/**
	 * A data-error status makes a tap on the row run a retry through confirmDownload.
	 */
	public void error(OfflineMapCity offlineMapCity) {


		if (offlineMapCity.getProCode() == null) {
			return;
		}

		Collection<OfflineMapCity> cityCollect = mapCityList;
		for (OfflineMapCity city : cityCollect) {
			if (city.getAdCode().equals(offlineMapCity.getAdCode())) {
				city.setStatus(DownloadState.state_data_error);
				notifyDataSetChanged();
				return;
			}
		}
	}

	/**
	 * Caches a row's child views so bindView can update them without repeated lookups.
	 */
	private static class ViewHolder {
		public RelativeLayout cityListViewContainer;
		public TextView tvCityName;
		public TextView tvMapSize;
		public ImageView opreateStateImg;
		public TextView tvOperator;
		public View unDownLayout;
		public View opreateLayout;
	}
}
