package cn.renrevan.api.location.device.blue.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import cn.renrevan.api.location.device.blue.library.connect.options.BleConnectOptions;
import cn.renrevan.api.location.device.blue.library.connect.response.BleConnectResponse;
import cn.renrevan.api.location.device.blue.library.connect.response.BleMtuResponse;
import cn.renrevan.api.location.device.blue.library.connect.response.BleNotifyResponse;
import cn.renrevan.api.location.device.blue.library.connect.response.BleUnnotifyResponse;
import cn.renrevan.api.location.device.blue.library.connect.response.BleWriteResponse;
import cn.renrevan.api.location.device.blue.library.search.SearchRequest;
import cn.renrevan.api.location.device.blue.library.search.SearchResult;
import cn.renrevan.api.location.device.blue.library.search.response.SearchResponse;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the BLE library's client (outside code, not served by a registry): search, connect,
 * MTU, notify and write over Android's BluetoothAdapter, BluetoothLeScanner and BluetoothGatt. Every
 * call and every GATT callback runs on the main looper, so callers may call from any thread and
 * responses arrive on the main thread. Connection states are BluetoothProfile's (2 connected, 1
 * connecting, 0 disconnected).
 */
public class BluetoothClient {
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<String, BleConnection> mConnections = new ConcurrentHashMap<>();
    private Search mSearch;

    public BluetoothClient(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    BluetoothAdapter adapter() {
        BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager != null ? manager.getAdapter() : null;
    }

    public boolean isBluetoothOpened() {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.isEnabled();
    }

    @SuppressWarnings("deprecation")
    public boolean openBluetooth() {
        BluetoothAdapter adapter = adapter();
        return adapter != null && (adapter.isEnabled() || adapter.enable());
    }

    public void search(SearchRequest request, SearchResponse response) {
        mHandler.post(() -> {
            cancelSearch();
            mSearch = new Search(request, response);
            mSearch.next();
        });
    }

    public void stopSearch() {
        mHandler.post(this::cancelSearch);
    }

    private void cancelSearch() {
        Search search = mSearch;
        mSearch = null;
        if (search != null) {
            search.stopTask();
            search.response.onSearchCanceled();
        }
    }

    public int getConnectStatus(String mac) {
        BleConnection connection = mConnections.get(mac);
        return connection != null ? connection.state : BluetoothProfile.STATE_DISCONNECTED;
    }

    public void connect(String mac, BleConnectOptions options, BleConnectResponse response) {
        mHandler.post(() -> {
            BleConnection connection = mConnections.get(mac);
            if (connection == null) {
                connection = new BleConnection(this, mac);
                mConnections.put(mac, connection);
            }
            connection.connect(options, response);
        });
    }

    public void disconnect(String mac) {
        BleConnection connection = mConnections.remove(mac);
        if (connection != null) {
            connection.state = BluetoothProfile.STATE_DISCONNECTED;
            mHandler.post(connection::close);
        }
    }

    public void requestMtu(String mac, int mtu, BleMtuResponse response) {
        onConnection(mac, c -> c.requestMtu(mtu, response), () -> response.onResponse(-1, 23));
    }

    public void notify(String mac, UUID service, UUID character, BleNotifyResponse response) {
        onConnection(mac, c -> c.setNotify(service, character, true, response, null),
                () -> response.onResponse(-1));
    }

    public void unnotify(String mac, UUID service, UUID character, BleUnnotifyResponse response) {
        onConnection(mac, c -> c.setNotify(service, character, false, null, response), () -> {
            if (response != null) response.onResponse(-1);
        });
    }

    public void write(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        onConnection(mac, c -> c.write(service, character, value, response), () -> response.onResponse(-1));
    }

    private void onConnection(String mac, java.util.function.Consumer<BleConnection> action, Runnable failure) {
        mHandler.post(() -> {
            BleConnection connection = mConnections.get(mac);
            if (connection != null && connection.gatt != null) action.accept(connection);
            else failure.run();
        });
    }

    Context context() {
        return mContext;
    }

    Handler handler() {
        return mHandler;
    }

    /**
     * Runs the request's tasks one after the other, each for its duration.
     */
    private class Search extends ScanCallback implements Runnable {
        final SearchResponse response;
        final Deque<int[]> tasks;
        BroadcastReceiver classicReceiver;
        BluetoothLeScanner scanner;

        Search(SearchRequest request, SearchResponse response) {
            this.response = response;
            this.tasks = new ArrayDeque<>(request.getTasks());
            response.onSearchStarted();
        }

        void next() {
            int[] task = tasks.poll();
            BluetoothAdapter adapter = adapter();
            if (task == null || adapter == null) {
                mSearch = null;
                response.onSearchStopped();
                return;
            }
            if (task[0] == SearchRequest.TYPE_CLASSIC) {
                classicReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        found(device, intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, (short) 0));
                    }
                };
                mContext.registerReceiver(classicReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
                adapter.startDiscovery();
            } else {
                scanner = adapter.getBluetoothLeScanner();
                if (scanner != null) scanner.startScan(this);
            }
            mHandler.postDelayed(this, task[1]);
        }

        /** The current task's time is up. */
        @Override
        public void run() {
            if (mSearch != this) return;
            stopTask();
            next();
        }

        void stopTask() {
            mHandler.removeCallbacks(this);
            BluetoothAdapter adapter = adapter();
            if (classicReceiver != null) {
                mContext.unregisterReceiver(classicReceiver);
                classicReceiver = null;
                if (adapter != null) adapter.cancelDiscovery();
            }
            if (scanner != null) {
                scanner.stopScan(this);
                scanner = null;
            }
        }

        void found(BluetoothDevice device, int rssi) {
            // Posted so that a response acting on the result (stopSearch, connect) never runs
            // inside the scanner's own callback, and results of a cancelled search are dropped.
            mHandler.post(() -> {
                if (mSearch == this && device != null) response.onDeviceFounded(new SearchResult(device, rssi));
            });
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            found(result.getDevice(), result.getRssi());
        }
    }
}
