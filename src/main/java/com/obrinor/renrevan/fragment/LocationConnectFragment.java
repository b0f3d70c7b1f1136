/*
 * Connects a Bluetooth positioning device. The provider is taken from RenreVanLocationClient only
 * when it implements IBluetoothDeviceLocationProvider, and this fragment then registers as its
 * listener. Save stores the differential-platform account and resets location. Search asks the
 * provider for devices, and each result replaces the list. Tapping a row selects that device by
 * address. Provider callbacks update the status line through post, and onDestroyView unregisters
 * the listener.
 */
package com.obrinor.renrevan.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.renrevan.api.location.RenreVanLocationClient;
import cn.renrevan.api.location.device.BluetoothDeviceInfo;
import cn.renrevan.api.location.device.DeviceParam;
import cn.renrevan.api.location.device.DeviceStatus;
import cn.renrevan.api.location.device.IBluetoothDeviceLocationProvider;
import cn.renrevan.api.location.device.OnBluetoothDeviceListener;
import cn.renrevan.api.location.device.PlatformStatus;

import com.obrinor.common.base.NodeFragment;
import com.obrinor.common.utils.SPreferencesUtil;
import com.obrinor.renrevan.R;
import com.obrinor.renrevan.maphelper.helper.LocationHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 连接北斗蓝牙定位设备：填写差分平台账号，搜索附近设备，点击一项连接，显示设备与差分平台的状态
 */
public class LocationConnectFragment extends NodeFragment implements OnBluetoothDeviceListener {

    private IBluetoothDeviceLocationProvider mProvider;
    private TextView mStatus;
    private ArrayAdapter<String> mAdapter;
    /**
     * Parallel to the adapter's rows: row i shows mDevices[i], which lets the item click look up
     * the address by position.
     */
    private final List<BluetoothDeviceInfo> mDevices = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_location_connect_fragment);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.app_include_top_bar_title)).setText("连接定位设备");
        view.findViewById(R.id.app_include_top_bar_back).setOnClickListener(v -> finish());
        mStatus = view.findViewById(R.id.tv_connect_status);
        ListView list = view.findViewById(R.id.lv_connect_devices);
        mAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(mAdapter);

        // mProvider stays null when the provider is some other kind, and then the search button
        // does nothing.
        if (RenreVanLocationClient.getInstance(getContext()).getLocationProvider() instanceof IBluetoothDeviceLocationProvider) {
            mProvider = (IBluetoothDeviceLocationProvider) RenreVanLocationClient.getInstance(getContext()).getLocationProvider();
            mProvider.setDeviceListener(this);
        } else {
            mStatus.setText("蓝牙定位模块不可用");
        }
        // 差分平台账号：定位方式为设备时 LocationHelper 用它配置平台
        EditText account = view.findViewById(R.id.et_connect_account);
        account.setText(SPreferencesUtil.getBeiDouChaFenConfig());
        view.findViewById(R.id.btn_connect_save).setOnClickListener(v -> {
            SPreferencesUtil.setBeiDouChaFenConfig(account.getText().toString().trim());
            // Location is reset after the account is saved, so any platform set-up it triggers
            // reads the new value.
            LocationHelper.getInstance(getContext(), null).resetLocation();
            mStatus.setText("差分账号已保存");
        });
        view.findViewById(R.id.btn_connect_search).setOnClickListener(v -> {
            if (mProvider != null) {
                mStatus.setText("正在搜索设备…");
                mProvider.searchDevice();
            }
        });
        list.setOnItemClickListener((parent, v, position, id) -> {
            BluetoothDeviceInfo info = mDevices.get(position);
            mStatus.setText("正在连接 " + info.getName());
            // Selection goes by the device address; the name is only for the status text.
            mProvider.selectDevice(info.getAddress());
        });
    }

    /**
     * Provider callbacks go through here, so they touch views only on the UI thread and are
     * dropped once the activity or view is gone.
     */
    private void post(Runnable r) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (getView() != null) {
                    r.run();
                }
            });
        }
    }

    @Override
    public void onDeviceReady(DeviceStatus status) {
        post(() -> mStatus.setText("设备状态：" + status));
    }

    @Override
    public void onPlatformReady(PlatformStatus status) {
        post(() -> mStatus.setText("差分平台：" + status));
    }

    @Override
    public void onSearchResult(List<BluetoothDeviceInfo> deviceList, String filter) {
        post(() -> {
            // Both lists are cleared and refilled together to keep row indexes matching device
            // indexes. A null result leaves the list empty and shows "not found".
            mDevices.clear();
            mAdapter.clear();
            if (deviceList != null) {
                for (BluetoothDeviceInfo info : deviceList) {
                    mDevices.add(info);
                    mAdapter.add(info.getName() + "  " + info.getAddress());
                }
            }
            // For example, three devices show "找到 3 台设备".
            mStatus.setText(mDevices.isEmpty() ? "未找到设备" : "找到 " + mDevices.size() + " 台设备");
        });
    }

    @Override
    public void onDeviceElectricity(float electricity) {
    }

    @Override
    public void onQueryDeviceParam(DeviceParam param) {
    }

    @Override
    public void onDestroyView() {
        // The listener is removed before the view is destroyed, so no callback reaches a fragment
        // without views.
        if (mProvider != null) {
            mProvider.setDeviceListener(null);
        }
        super.onDestroyView();
    }
}
