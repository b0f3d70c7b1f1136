/*
 * Manages one Bluetooth LE link. It scans for devices whose names pass a DeviceFilter, then picks
 * one on its own or by a given name or address. It connects through a chain of callbacks (connect,
 * then MTU request, then notify subscription) that moves mDeviceStatus from Disconnected through
 * Connected and NotReady to Already. Outgoing packets are queued on a single worker thread and
 * written in MTU-sized chunks. Incoming notifications are gathered in DataBuffer and split into
 * Packets for the read listener. A StatusChecker thread wakes every 30 seconds to rescan or
 * reconnect. mDeviceListener is called without null checks on most paths, so set it before
 * start().
 */
package cn.renrevan.api.location.device.blue;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import cn.renrevan.api.location.device.BluetoothDeviceInfo;
import cn.renrevan.api.location.device.DeviceStatus;
import cn.renrevan.api.location.device.OnBluetoothDeviceListener;
import cn.renrevan.api.location.device.blue.library.BluetoothClient;
import cn.renrevan.api.location.device.blue.library.BluetoothContext;
import cn.renrevan.api.location.device.blue.library.connect.options.BleConnectOptions;
import cn.renrevan.api.location.device.blue.library.connect.response.BleConnectResponse;
import cn.renrevan.api.location.device.blue.library.connect.response.BleMtuResponse;
import cn.renrevan.api.location.device.blue.library.connect.response.BleNotifyResponse;
import cn.renrevan.api.location.device.blue.library.model.BleGattProfile;
import cn.renrevan.api.location.device.blue.library.search.SearchRequest;
import cn.renrevan.api.location.device.blue.library.search.SearchResult;
import cn.renrevan.api.location.device.blue.library.search.response.SearchResponse;
import cn.renrevan.api.location.device.blue.library.utils.StringUtils;
import cn.renrevan.api.location.device.protocol.Packet;
import cn.renrevan.api.location.device.utils.ByteUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BluetoothServer {
    /**
     * Milliseconds StatusChecker waits on mCheckLocker between checks.
     */
    private static final long CHECK_INTERVAL = 30000;
    /**
     * The service and characteristic UUIDs every read, write, notify and unnotify call goes
     * through; READ_UUID is the characteristic subscribed for notifications and WRITE_UUID the one
     * written to.
     */
    private static final UUID SERVICE_UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    private static final UUID READ_UUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE_UUID = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    private volatile Thread mCheckerThread;
    /**
     * The currently selected device, read and cleared from the checker thread, the send worker and
     * Bluetooth callbacks, hence volatile; null means no device is chosen.
     */
    private volatile BluetoothDeviceInfo mDeviceInfo;
    /**
     * Single-thread executor created in start() and shut down in stop(); sendPacket refuses to
     * queue while it is null.
     */
    private volatile ThreadPoolExecutor mExecutor;
    private OnSelectDeviceListener mSelectDeviceListener;
    private OnBluetoothDeviceListener mDeviceListener;
    private OnReceivePacketListener mReadDataListener;
    /**
     * When true, the first filtered device found in a scan is connected without a name or address
     * being given, and a failed connect triggers a fresh scan instead of a later retry.
     */
    private boolean mAutoSelectDevice = true;
    private final Object mDeviceInfoListLocker = new Object();
    /**
     * Scan results keyed by device address; cleared at the start of each scan and looked up by
     * selectDeviceByName and selectDeviceByAddress to skip a new scan.
     */
    private final Map<String, BluetoothDeviceInfo> mDeviceInfoList = new HashMap<>();

    private final DataBuffer mDataBuffer = new DataBuffer();
    private volatile boolean mRunning = false;
    /**
     * Bytes per BLE write chunk; reset to 20 when a device is selected and replaced by the
     * negotiated MTU minus 3 in MtuResponse.
     */
    private int maxSize = 23;
    private final Object mCheckLocker = new Object();
    /**
     * Set before a scan is issued and cleared by the stop or cancel callbacks; blocks overlapping
     * scans and pauses StatusChecker.
     */
    private volatile boolean mInSearching = false;
    private volatile Integer mSearchTime = 10;
    /**
     * Set when a scan result is chosen for connection and cleared when the notify subscription
     * completes or the connect fails, so one scan does not pick a second device.
     */
    private volatile boolean mConnecting = false;
    private volatile DeviceStatus mDeviceStatus = DeviceStatus.None;
    /**
     * Used only as a timed wait object to pause the sending thread between chunks.
     */
    private final Object mSendingWait = new Object();
    /**
     * Counter bumped by each new NotifyResponse; only the response whose id equals the latest
     * value forwards data.
     */
    private long mLastNotifyId = 0;
    private List<DeviceFilter> mDeviceFilters = new ArrayList<>();

    private Context mContext;
    private BluetoothClient mBluetoothClient;

    public BluetoothServer(Context pContext) {
        this.mContext = pContext;
        // The Bluetooth library reads its context from BluetoothContext, so it is set before the
        // client is built.
        BluetoothContext.set(mContext);
        this.mBluetoothClient = new BluetoothClient(mContext);
        Log.e("BluetoothServer", "init");
    }

    public void setContext(Context pContext) {
        this.mContext = pContext;
        BluetoothContext.set(mContext);
        // Replaces the client exactly as the constructor does, so any later calls go to the new
        // instance.
        this.mBluetoothClient = new BluetoothClient(mContext);
    }

    public void setDeviceFilters(List<DeviceFilter> pFilters) {
        this.mDeviceFilters = pFilters;
    }

    /**
     * Builds the scan callback; pAddress is the target name or address to connect to, or null when
     * only auto selection applies.
     */
    private SearchResponse createSearchResponse(String pAddress) {
        return new SearchResponse() {
            @Override
            public void onSearchStarted() {
                mInSearching = true;
            }

            @Override
            public void onDeviceFounded(SearchResult pResult) {
                // Each found device with a name passing a filter is cached, even when it is not
                // chosen for connection.
                BluetoothDevice device = pResult.device;
                if (device == null) return;
                DeviceFilter filter = checkDevice(device);
                if (filter == null) return;

                BluetoothDeviceInfo deviceInfo = new BluetoothDeviceInfo(device.getName(), device.getAddress(), filter.deviceType);
                synchronized (mDeviceInfoListLocker) {
                    mDeviceInfoList.put(device.getAddress(), deviceInfo);
                }

                // While the selected device reports status 2 (connected), the scan only refreshes
                // the cache and never switches devices.
                try {
                    if (mDeviceInfo != null && mBluetoothClient.getConnectStatus(mDeviceInfo.getAddress()) == 2)
                        return;
                } catch (Exception ignored) {
                }
                // Since && binds tighter than ||, a device is chosen when nothing is connecting
                // and either no device is selected with auto select on, or its address or name
                // equals pAddress ignoring case; for example pAddress "Tag-1" matches a device
                // named "TAG-1".
                if (!mConnecting && (mDeviceInfo == null && mAutoSelectDevice || pAddress != null && (device.getAddress().equalsIgnoreCase(pAddress) || device.getName().equalsIgnoreCase(pAddress)))) {
                    // Marked before setDeviceInfo so further results of the same scan skip this
                    // branch.
                    mConnecting = true;
                    setDeviceInfo(deviceInfo);
                }
            }

            @Override
            public void onSearchStopped() {
                mInSearching = false;
                Log.e("BluetoothServer", "stop search");
                // Reports the whole cached list with the tag "End" once the scan finishes on its
                // own.
                mDeviceListener.onSearchResult(new ArrayList<>(mDeviceInfoList.values()), "End");
            }

            @Override
            public void onSearchCanceled() {
                mInSearching = false;
                Log.e("BluetoothServer", "cancel search");
                mDeviceListener.onSearchResult(new ArrayList<>(mDeviceInfoList.values()), "End");
            }
        };
    }

    public void setDeviceListener(OnBluetoothDeviceListener pListener) {
        this.mDeviceListener = pListener;
    }

    public void setReadDataListener(OnReceivePacketListener pListener) {
        this.mReadDataListener = pListener;
    }

    public void setSelectDeviceListener(OnSelectDeviceListener mSelectDeviceListener) {
        this.mSelectDeviceListener = mSelectDeviceListener;
    }

    /**
     * Returns true also when already running; returns false only when Bluetooth is off and cannot
     * be opened.
     */
    public boolean start() {
        if (!mRunning) {
            Log.e("BluetoothServer", "starting");
            if (!mBluetoothClient.isBluetoothOpened()) {
                if (!mBluetoothClient.openBluetooth()) {
                    Log.e("BluetoothServer", "start fail, bluetooth not open");
                    return false;
                }
            }

            // One core and one maximum thread with an unbounded queue, so queued SendCmd tasks run
            // one at a time in submission order.
            mExecutor = new ThreadPoolExecutor(1, 1, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
            startChecking();
            this.mRunning = true;
            Log.e("BluetoothServer", "started");
            // With no device chosen and auto select on, a scan starts at once rather than waiting
            // 30 seconds for the checker.
            if (mDeviceInfo == null && mAutoSelectDevice) {
                searchDevice();
            }
        }
        return true;
    }

    public void stop() {
        Log.e("BluetoothServer", "stopping");
        // Cleared before interrupting so the checker loop exits instead of waiting again.
        this.mRunning = false;

        if (mCheckerThread != null) {
            try {
                mCheckerThread.interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Waits for the checker thread to finish so it cannot reconnect after the link is
                // torn down below.
                mCheckerThread.join();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mCheckerThread = null;
        }

        if (mBluetoothClient != null) {
            try {
                mBluetoothClient.stopSearch();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (mDeviceInfo != null) {
                    // Status drops to None before disconnecting, so sendPacket stops queuing new
                    // packets.
                    mDeviceStatus = DeviceStatus.None;
                    mBluetoothClient.disconnect(mDeviceInfo.getAddress());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            if (this.mDeviceInfo != null)
                this.mDeviceListener.onDeviceReady(DeviceStatus.Disconnected);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared after the listener call, because that call is gated on a device being selected.
        mDeviceInfo = null;

        if (mExecutor != null) {
            // shutdown lets already queued SendCmd tasks run, but with mDeviceInfo now null
            // sendData returns false for each.
            mExecutor.shutdown();
            mExecutor = null;
        }
        Log.e("BluetoothServer", "stopped");
    }

    public BluetoothDeviceInfo getDeviceInfo() {
        return mDeviceInfo;
    }

    public DeviceStatus getStatus() {
        return mDeviceStatus;
    }

    public boolean sendPacket(Packet pPacket) {
        return sendPacket(pPacket, null);
    }

    /**
     * Returns true when the packet is queued, not when it is written; queuing needs start() to
     * have run and the status to be Already, which only NotifyResponse sets.
     */
    public boolean sendPacket(Packet pPacket, OnBluetoothSendProgress pProgress) {
        if (mExecutor != null) {
            if (mDeviceInfo != null && mDeviceStatus == DeviceStatus.Already) {
                mExecutor.execute(new SendCmd(this, pPacket, pProgress));
                return true;
            } else
                Log.e("BluetoothServer", "lost send cmd when no device connected :" + pPacket.getPacketHead().getId());
        } else
            Log.e("BluetoothServer", "fail sending packet（ble server not start）:" + pPacket.getPacketHead().getId());
        return false;
    }

    /**
     * 开始定时检测设备状态线程
     */
    private void startChecking() {
        mCheckerThread = new Thread(new StatusChecker(this));
        mCheckerThread.start();
    }

    /**
     * Returns the first filter in list order whose checkName accepts the device name, or null for
     * unnamed devices and when none match.
     */
    private DeviceFilter checkDevice(BluetoothDevice pDevice) {
        if (pDevice != null && pDevice.getName() != null) {
            for (DeviceFilter filter : mDeviceFilters) {
                if (filter.checkName(pDevice.getName()))
                    return filter;
            }
        }
        return null;
    }

    /**
     * Saves the device and clears mDeviceInfo before setDeviceInfo, so setDeviceInfo does not
     * disconnect it as a previous device and instead reconnects the same one.
     */
    private void reconnect() {
        if (mDeviceInfo != null) {
            mDeviceStatus = DeviceStatus.None;
            Log.e("BluetoothServer", "reconnect");
            BluetoothDeviceInfo deviceInfo = mDeviceInfo;
            mDeviceListener.onDeviceReady(DeviceStatus.Disconnected);
            mDeviceInfo = null;
            setDeviceInfo(deviceInfo);
        }
    }

    /**
     * synchronized so sends from different threads cannot interleave chunks; pWaiting is an
     * optional pause in milliseconds before the first write.
     */
    private synchronized boolean sendData(byte[] pDatas, int pWaiting, final OnBluetoothSendProgress pProgress) {
        try {
            if (mDeviceInfo == null) {
                Log.e("BluetoothServer", "sendData fail:mDeviceInfo == null,lost data size:" + pDatas.length);
                return false;
            }
            synchronized (mSendingWait) {
                if (pWaiting > 0)
                    mSendingWait.wait(pWaiting);
            }
            int sendSize = 0;
            int len = pDatas.length;
            String address = mDeviceInfo.getAddress();
            // Status 2 is treated as connected, matching the checker's mapping; any other value
            // drops the data and reports a disconnect.
            if (mBluetoothClient.getConnectStatus(address) == 2) {
                if (len > maxSize) {//BLE发送数据每次不能超过mtu - 3个字节
                    // Ceiling division: with len 50 and maxSize 20, sendCount is 2 + 1 = 3, giving
                    // chunks of 20, 20 and 10 bytes.
                    int sendCount = len / maxSize + ((len % maxSize == 0) ? 0 : 1);
                    for (int i = 0; i < sendCount; i++) {
                        // Another thread may clear mDeviceInfo mid-send; the loop stops and the
                        // remaining byte count is logged below.
                        if (mDeviceInfo == null)
                            break;
                        byte[] data;
                        if (i < sendCount - 1)
                            data = ByteUtils.get(pDatas, i * maxSize, maxSize);
                        else
                            data = ByteUtils.get(pDatas, i * maxSize, len - i * maxSize);
                        // Writes are issued without waiting for their result, so the pause below
                        // is the only pacing between chunks.
                        mBluetoothClient.write(address, SERVICE_UUID, WRITE_UUID, data, pThis -> {
                        });
                        synchronized (mSendingWait) {
                            // About 17 ms between chunk writes; progress is reported per chunk
                            // with the chunk's size.
                            mSendingWait.wait(17);
                        }
                        sendSize += data.length;
                        if (pProgress != null) pProgress.onProgress(data.length);
                    }
                    if (mDeviceInfo == null) {
                        Log.e("BluetoothServer", "sendData fail:mDeviceInfo == null,lost data size:" + (len - sendSize));
                    }
                } else {
                    mBluetoothClient.write(address, SERVICE_UUID, WRITE_UUID, pDatas, pThis -> {
                    });
                    // Pause scales with size, for example 20 bytes gives 1 ms and anything under
                    // 11 bytes gives none.
                    Thread.sleep(len / 11);
                    if (pProgress != null) pProgress.onProgress(len);
                }
            } else {
                // A disconnect found here sets status None, so sendPacket rejects further packets
                // until a new connection reaches Already.
                mDeviceStatus = DeviceStatus.None;
                Log.e("BluetoothServer", "Lost send cmd when disconnected :" + ByteUtils.toHexString(pDatas, 0, len));
                try {
                    mDeviceListener.onDeviceReady(DeviceStatus.Disconnected);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("BluetoothServer", "sendData:", e);
            return false;
        }
    }

    /**
     * A blank argument disconnects the current device and leaves no device selected; otherwise
     * auto select is turned off and only the text before the first comma is used.
     */
    public void selectDevice(String pNameOrAddress) {
        if (StringUtils.isBlank(pNameOrAddress)) {
            try {
                if (mDeviceInfo != null) mBluetoothClient.disconnect(mDeviceInfo.getAddress());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mDeviceListener.onDeviceReady(DeviceStatus.None);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mDeviceInfo = null;
            return;
        }

        mAutoSelectDevice = false;
        pNameOrAddress = pNameOrAddress.split(",")[0];
        // A colon marks an address, so "AA:BB:CC:DD:EE:FF,Foo" selects by address
        // "AA:BB:CC:DD:EE:FF" and "Foo" selects by name.
        if (pNameOrAddress.contains(":"))
            selectDeviceByAddress(pNameOrAddress);
        else
            selectDeviceByName(pNameOrAddress);
    }

    public void selectDeviceByName(String pDeviceName) {
        mAutoSelectDevice = false;
        if (mDeviceInfo != null) {
            // Same name as the selected device, compared ignoring case: status 16 returns at once,
            // otherwise the device goes through setDeviceInfo again.
            if (mDeviceInfo.getName().equalsIgnoreCase(pDeviceName)) {
                if (mBluetoothClient.getConnectStatus(mDeviceInfo.getAddress()) == 16)
                    return;
                setDeviceInfo(mDeviceInfo);
            } else {
                // A different device is disconnected and reported as None before the new one is
                // looked up.
                try {
                    mBluetoothClient.disconnect(mDeviceInfo.getAddress());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    mDeviceListener.onDeviceReady(DeviceStatus.None);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mDeviceInfo = null;
            }
        }
        // Chunk size returns to 20 until MtuResponse sets the negotiated value.
        maxSize = 20;
        BluetoothDeviceInfo deviceInfo = null;
        synchronized (mDeviceInfoListLocker) {
            for (BluetoothDeviceInfo di : mDeviceInfoList.values()) {
                // The cache lookup uses exact, case-sensitive equals; with no hit a scan is
                // started that connects to the name when found.
                if (di.getName().equals(pDeviceName)) {
                    deviceInfo = di;
                    break;
                }
            }
        }
        if (deviceInfo != null)
            setDeviceInfo(deviceInfo);
        else
            searchDevice(mSearchTime, pDeviceName);
    }

    public void selectDeviceByAddress(String pAddress) {
        // Uppercased so it can be used as a key into the cache, which stores device.getAddress()
        // values; this method leaves mAutoSelectDevice unchanged, while selectDevice clears it.
        pAddress = pAddress.toUpperCase();
        if (mDeviceInfo != null) {
            if (mDeviceInfo.getAddress().equalsIgnoreCase(pAddress)) {
                if (mBluetoothClient.getConnectStatus(pAddress) == 16)
                    return;
                setDeviceInfo(mDeviceInfo);
            } else {
                try {
                    mBluetoothClient.disconnect(mDeviceInfo.getAddress());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    mDeviceListener.onDeviceReady(DeviceStatus.None);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mDeviceInfo = null;
            }
        }
        try {
            // A target address reporting status 16 is disconnected first, so the connect below
            // begins from a fresh link.
            if (mBluetoothClient.getConnectStatus(pAddress) == 16)
                mBluetoothClient.disconnect(pAddress);
        } catch (Exception e) {
            e.printStackTrace();
        }
        maxSize = 20;
        BluetoothDeviceInfo deviceInfo;
        synchronized (mDeviceInfoListLocker) {
            deviceInfo = mDeviceInfoList.get(pAddress);
        }
        // A cached address connects at once; otherwise a scan runs and onDeviceFounded connects on
        // an address match.
        if (deviceInfo != null)
            setDeviceInfo(deviceInfo);
        else
            searchDevice(mSearchTime, pAddress);
    }

    /**
     * Central switch point: any scan is stopped, a previous device with status 16 is disconnected
     * and reported, then the new device is stored, reported as Found and connected; null leaves no
     * device selected.
     */
    private void setDeviceInfo(BluetoothDeviceInfo pDeviceInfo) {
        mDeviceStatus = DeviceStatus.None;
        try {
            mBluetoothClient.stopSearch();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (mDeviceInfo != null && mBluetoothClient.getConnectStatus(mDeviceInfo.getAddress()) == 16) {
                mBluetoothClient.disconnect(mDeviceInfo.getAddress());
                mDeviceListener.onDeviceReady(DeviceStatus.Disconnected);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.mDeviceInfo = pDeviceInfo;
        if (mDeviceInfo == null)
            return;
        Log.e("BluetoothServer", "setDeviceInfo:" + pDeviceInfo.getName() + "(" + pDeviceInfo.getAddress() + ")");
        mDeviceListener.onDeviceReady(DeviceStatus.Found);

        connectDevice(pDeviceInfo);
    }

    private void connectDevice(final BluetoothDeviceInfo pDeviceInfo) {
        // Up to 3 connect attempts of 5 seconds each and 3 service discovery attempts of 20
        // seconds each.
        BleConnectOptions options = new BleConnectOptions.Builder()
                .setConnectRetry(3)
                .setConnectTimeout(5000)
                .setServiceDiscoverRetry(3)
                .setServiceDiscoverTimeout(20000)
                .build();
        mDeviceStatus = DeviceStatus.Disconnected;
        // The three responses are built in reverse order because each takes the next step: connect
        // calls requestMtu with mtuResponse, which calls notify with notifyResponse.
        NotifyResponse notifyResponse = new NotifyResponse(this, pDeviceInfo);

        MtuResponse mtuResponse = new MtuResponse(this, pDeviceInfo, notifyResponse);

        ConnectResponse connectResponse = new ConnectResponse(this, pDeviceInfo, mtuResponse);

        try {
            // Drops any subscription left from an earlier attempt before the new connect.
            mBluetoothClient.unnotify(pDeviceInfo.getAddress(), SERVICE_UUID, READ_UUID, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mBluetoothClient.connect(pDeviceInfo.getAddress(), options, connectResponse);
    }

    /**
     * Appends the notification bytes, then pops and hands on as many complete packets as the
     * buffer holds; an incomplete tail stays for the next notification.
     */
    private void onReceiveData(byte[] pData) {
        mDataBuffer.putBuffer(pData);
        while (true) {
            Packet packet = mDataBuffer.popPacket();
            if (packet != null) {
                try {
                    if (packet.checkCrc()) {
                        int consumes = packet.getLen();
                        // Only a packet with a valid CRC consumes its full length from the buffer.
                        mDataBuffer.dropBuffer(consumes, 0);
                    } else {
                        Log.e("BluetoothServer", "CRC check fail:" + Integer.toHexString(packet.getPacketHead().getId()) + ";" + ByteUtils.toHexString(mDataBuffer.mBuffer, 0, mDataBuffer.mBufferSize));
                        // On a CRC failure only the 2 header bytes are dropped, so the next
                        // popPacket searches for the next header inside the rejected data.
                        mDataBuffer.dropBuffer(2, 2);
                        continue;
                    }
                } catch (Exception e) {
                    Log.e("BluetoothServer", "onReceiveDataReal fail:" + ByteUtils.toHexString(mDataBuffer.mBuffer, 0, mDataBuffer.mBufferSize), e);
                    // A failure while checking drops the 2 header bytes too, tagged 3 in the log
                    // instead of 2.
                    mDataBuffer.dropBuffer(2, 3);
                    continue;
                }
                // Its bytes are already consumed at this point, so a packet without a body is
                // skipped and not delivered.
                if (packet.getPacketBody() == null) {
                    Log.e("BluetoothServer", "receive err data:" + Integer.toHexString(packet.getPacketHead().getId()));
                    continue;
                }

                try {
                    // Listener failures are logged and do not stop the loop from handing on later
                    // packets.
                    if (mReadDataListener != null)
                        mReadDataListener.onReceivePacket(packet);
                } catch (Exception e) {
                    Log.e("BluetoothServer", "onReceivePacket fail", e);
                }
            } else
                break;
        }
    }

    public void searchDevice() {
        // Reuses the duration of the last scan, 10 seconds until another value is passed.
        searchDevice(mSearchTime, null);
    }

    public void searchDevice(int pTime, String pAddress) {
        // Returns at once while a scan is active, so a second request, even with a different
        // target, is ignored.
        if (mInSearching)
            return;
        if (pTime <= 0)
            pTime = 10;

        // Set before the asynchronous search call so calls arriving before onSearchStarted are
        // rejected too.
        mInSearching = true;
        // Clearing this lets the new scan choose a device again.
        mConnecting = false;
        mSearchTime = pTime;
        if (!mBluetoothClient.isBluetoothOpened()) {
            if (!mBluetoothClient.openBluetooth()) {
                Log.e("BluetoothServer", "start fail, bluetooth not open");
                mInSearching = false;
                return;
            }
        }
        Log.e("BluetoothServer", "start searching");
        synchronized (mDeviceInfoListLocker) {
            mDeviceInfoList.clear();
        }
        // A 1-second classic scan run once, then an LE scan of pTime seconds run once; for pTime
        // 10 that is 10000 ms.
        SearchRequest request = new SearchRequest.Builder()
                .searchBluetoothClassicDevice(1000, 1)
                .searchBluetoothLeDevice(pTime * 1000, 1)
                .build();

        mBluetoothClient.search(request, createSearchResponse(pAddress));
    }

    public boolean getAutoConnect() {
        return mAutoSelectDevice;
    }

    public void setAutoConnect(boolean pAutoConnect) {
        this.mAutoSelectDevice = pAutoConnect;
    }

    public interface OnBluetoothSendProgress {
        void onProgress(int count);
    }

    /**
     * First link of the connect chain: a success reports Connected and asks for an MTU of 500; a
     * failure either rescans in auto mode or leaves the device for the checker to retry.
     */
    public static class ConnectResponse implements BleConnectResponse {
        private final BluetoothDeviceInfo mDeviceInfo;
        private final MtuResponse mMtuResponse;
        private final BluetoothServer mServer;

        public ConnectResponse(BluetoothServer pServer, BluetoothDeviceInfo pDeviceInfo, MtuResponse pMtuResponse) {
            this.mDeviceInfo = pDeviceInfo;
            this.mMtuResponse = pMtuResponse;
            this.mServer = pServer;
        }

        @Override
        public void onResponse(int code, BleGattProfile data) {
            // Success needs a code other than -1 and a discovered profile.
            if (code != -1 && data != null) {
                Log.e("BluetoothServer", "connect :" + mDeviceInfo.getName() + "(" + mDeviceInfo.getAddress() + ")");
                mServer.mDeviceStatus = DeviceStatus.Connected;
                mServer.mDeviceListener.onDeviceReady(DeviceStatus.Connected);
                mServer.mBluetoothClient.requestMtu(mDeviceInfo.getAddress(), 500, mMtuResponse);
            } else {
                mServer.mDeviceStatus = DeviceStatus.Disconnected;
                mServer.mConnecting = false;
                if (mServer.mAutoSelectDevice) {
                    Log.e("BluetoothServer", mServer.mDeviceInfo.getName() + " is invisible(auto connect fail), research");
                    // With auto select, the failed device is dropped and a fresh scan may pick any
                    // filtered device.
                    mServer.mDeviceInfo = null;
                    mServer.searchDevice();
                } else
                    Log.e("BluetoothServer", mServer.mDeviceInfo.getName() + " is invisible(set connect fail), try reconnecting later");
            }
        }
    }

    /**
     * Second link: applies the granted MTU to the chunk size and subscribes to notifications; the
     * result code is not checked.
     */
    public static class MtuResponse implements BleMtuResponse {
        private final BluetoothDeviceInfo mDeviceInfo;
        private final BleNotifyResponse mNotifyResponse;
        private final BluetoothServer mServer;

        public MtuResponse(BluetoothServer pServer, BluetoothDeviceInfo pDeviceInfo, BleNotifyResponse pNotifyResponse) {
            this.mDeviceInfo = pDeviceInfo;
            this.mNotifyResponse = pNotifyResponse;
            this.mServer = pServer;
        }

        @Override
        public void onResponse(int code, Integer data) {
            Log.e("BluetoothServer", "change mtu :" + mDeviceInfo.getName() + "(" + mDeviceInfo.getAddress() + ") MTU=" + data);
            // Each write carries up to MTU minus 3 bytes; for example a granted MTU of 185 gives
            // chunks of 182 bytes.
            mServer.maxSize = data - 3;
            mServer.mDeviceStatus = DeviceStatus.NotReady;
            mServer.mDeviceListener.onDeviceReady(DeviceStatus.NotReady);
            try {
                mServer.mBluetoothClient.unnotify(mServer.mDeviceInfo.getAddress(), SERVICE_UUID, READ_UUID, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mServer.mBluetoothClient.notify(mServer.mDeviceInfo.getAddress(), SERVICE_UUID, READ_UUID, mNotifyResponse);
        }
    }

    /**
     * Last link: marks the device Already when the subscription answers and forwards notifications
     * to onReceiveData.
     */
    public static class NotifyResponse implements BleNotifyResponse {
        private final BluetoothDeviceInfo mDeviceInfo;
        private final long mId;
        private final BluetoothServer mServer;

        public NotifyResponse(BluetoothServer pServer, BluetoothDeviceInfo pDeviceInfo) {
            this.mDeviceInfo = pDeviceInfo;
            this.mServer = pServer;
            // Each new instance takes the next id, so only the latest subscription passes data on
            // and stale responses from earlier connects are ignored.
            mId = ++mServer.mLastNotifyId;
        }

        @Override
        public void onResponse(int code) {
            Log.e("BluetoothServer", "start receive :" + mDeviceInfo.getName() + "(" + mDeviceInfo.getAddress() + ") :code=" + code);
            // Bytes left from a previous link are cleared so framing starts fresh.
            mServer.mDataBuffer.resetBuffer();
            // Already is the only status that lets sendPacket queue packets.
            mServer.mDeviceStatus = DeviceStatus.Already;
            if(mServer.mSelectDeviceListener != null)
                mServer.mSelectDeviceListener.onDeviceSelected(mServer.mDeviceInfo);
            mServer.mDeviceListener.onDeviceReady(DeviceStatus.Already);
            mServer.mConnecting = false;
        }

        @Override
        public void onNotify(UUID service, UUID character, byte[] value) {
            if (mServer.mLastNotifyId == mId && service.equals(SERVICE_UUID) &&
                    character.equals(READ_UUID))
                mServer.onReceiveData(value);
        }
    }

    /**
     * Background loop started by start() that checks the link every CHECK_INTERVAL until mRunning
     * is false or the thread is interrupted.
     */
    public static class StatusChecker implements Runnable {
        private final BluetoothServer mServer;
        /**
         * Time a selected device was first seen by this loop; reset to 0 when no device is
         * selected.
         */
        private Long connectTime = 0L;

        public StatusChecker(BluetoothServer pServer) {
            this.mServer = pServer;
        }

        @Override
        public void run() {
            while (mServer.mRunning) {
                try {
                    BluetoothDeviceInfo deviceInfo;
                    int status;
                    synchronized (mServer.mCheckLocker) {
                        // Interrupting this wait from stop() raises InterruptedException, which
                        // ends the loop.
                        mServer.mCheckLocker.wait(CHECK_INTERVAL);
                    }

                    deviceInfo = mServer.mDeviceInfo;
                    if (connectTime > 0 && deviceInfo == null)
                        connectTime = 0L;

                    // No checks run while a scan or connect is in progress, so their callbacks are
                    // not raced.
                    if (mServer.mInSearching) {
                        continue;
                    }
                    if (mServer.mConnecting) {
                        continue;
                    }

                    if (connectTime == 0 && deviceInfo != null)
                        connectTime = System.currentTimeMillis();

                    deviceInfo = mServer.mDeviceInfo;
                    status = 0;
                    if (deviceInfo != null) {
                        try {
                            status = mServer.mBluetoothClient.getConnectStatus(deviceInfo.getAddress());
                        } catch (Exception ignored) {
                        }
                    }

                    // 2: connected, 1: connecting
                    if (mServer.mAutoSelectDevice) {
                        // In auto mode, no device triggers a new scan, while a device with status
                        // other than 2 or 1 is reported Disconnected and reconnected in place with
                        // the same info.
                        if (deviceInfo == null || (status != 2 && status != 1)) {
                            mServer.mDeviceInfo = null;
                            mServer.mDeviceStatus = DeviceStatus.None;
                            if (deviceInfo == null) {
                                Log.e("BluetoothServer", "mDeviceInfo == null, research");
                                mServer.mDeviceListener.onDeviceReady(DeviceStatus.None);
                                mServer.searchDevice();
                                continue;
                            } else
                                Log.e("BluetoothServer", deviceInfo.getName() + " has disconnected, reconnect");
                            mServer.mDeviceListener.onDeviceReady(DeviceStatus.Disconnected);
                            // Restored right after being cleared above, so connectDevice works on
                            // the same device without going through setDeviceInfo.
                            mServer.mDeviceInfo = deviceInfo;
                            mServer.connectDevice(deviceInfo);
                        }
                    } else if (deviceInfo != null && status != 2 && status != 1) {
                        Log.e("BluetoothServer", deviceInfo.getName() + " has disconnected, reconnect");
                        mServer.reconnect();
                    }
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
    }

    /**
     * Queued task that serializes a packet and sends it through sendData with the packet's own
     * wait time.
     */
    public static class SendCmd implements Runnable {
        private final BluetoothServer mServer;
        private final Packet mPacket;
        private final OnBluetoothSendProgress mProgress;

        public SendCmd(BluetoothServer pServer, Packet pPacket, OnBluetoothSendProgress pProgress) {
            this.mPacket = pPacket;
            this.mServer = pServer;
            this.mProgress = pProgress;
        }

        @Override
        public void run() {
            Log.e("BluetoothServer", "sending packet:" + mPacket.getPacketHead().getId());
            if (mServer.sendData(mPacket.write(), mPacket.getSendWaiting(), mProgress)) {
                Log.e("BluetoothServer", "sent success:" + mPacket.getPacketHead().getId());
            } else
                Log.e("BluetoothServer", "sent fail:" + mPacket.getPacketHead().getId());
        }
    }

    /**
     * Growable byte array holding received bytes until complete packets are read; every method
     * locks mBufferLocker and bytes are always kept from index 0 to mBufferSize.
     */
    public static class DataBuffer {
        private final Object mBufferLocker = new Object();
        private volatile byte[] mBuffer = new byte[4096];
        private volatile int mBufferSize = 0;

        void putBuffer(byte[] pBuffer) {
            synchronized (mBufferLocker) {
                if (mBuffer.length < mBufferSize + pBuffer.length) {
                    byte[] buffer = mBuffer;
                    // Grows by at least 1024 bytes, or by the incoming length if larger, which
                    // always covers the need; for example 4000 of 4096 used plus 200 new gives
                    // 5120.
                    mBuffer = new byte[mBuffer.length + Math.max(1024, pBuffer.length)];
                    System.arraycopy(buffer, 0, mBuffer, 0, mBufferSize);
                }
                System.arraycopy(pBuffer, 0, mBuffer, mBufferSize, pBuffer.length);
                mBufferSize += pBuffer.length;
                Log.e("BluetoothServer", "putBuffer:" + ByteUtils.toHexString(pBuffer));
            }
        }

        void checkBuffer() {
            synchronized (mBufferLocker) {
                // skip everything before the 0xED 0x7E packet header
                int startIndex;
                // Stops at the first 0xED 0x7E pair; with no pair, startIndex ends on the last
                // byte.
                for (startIndex = 0; startIndex < mBufferSize - 1; startIndex++) {
                    if ((mBuffer[startIndex] & 0xff) == 0xED && (mBuffer[startIndex + 1] & 0xff) == 0x7E)
                        break;
                }
                // With no header found, the last byte is kept only if it is 0xED, since it may
                // start a header split across notifications; for example [01 02 ED] drops 2 bytes
                // and [01 02 03] drops all 3.
                if (startIndex == mBufferSize - 1 && (mBuffer[startIndex] & 0xff) != 0xED)
                    startIndex++;
                if (startIndex > 0) {
                    dropBuffer(startIndex, 1);
                }
            }
        }

        /**
         * Removes pSize bytes from the front, capped at the bytes held; pType only tags the log
         * line, and 0 logs nothing.
         */
        void dropBuffer(int pSize, int pType) {
            synchronized (mBufferLocker) {
                int size = Math.min(pSize, mBufferSize);
                if (pType != 0)
                    Log.e("BluetoothServer", "dropBuffer[" + pType + "][" + pSize + "|" + size + "]：" + ByteUtils.toHexString(mBuffer, 0, size));
                mBufferSize -= size;
                if (mBufferSize > 0)
                    System.arraycopy(mBuffer, size, mBuffer, 0, mBufferSize);
                // A buffer grown to 8192 bytes or more shrinks back to 4096 once fewer than 1024
                // bytes remain.
                if (mBuffer.length >= 8192 && mBufferSize < 1024) {
                    byte[] buffer = mBuffer;
                    mBuffer = new byte[4096];
                    if (mBufferSize > 0)
                        System.arraycopy(buffer, 0, mBuffer, 0, mBufferSize);
                }
            }
        }

        void resetBuffer() {
            synchronized (mBufferLocker) {
                mBufferSize = 0;
                if (mBuffer.length >= 8192) {
                    mBuffer = new byte[4096];
                }
            }
            Log.e("BluetoothServer", "resetBuffer");
        }

        /**
         * Aligns the buffer to a header, then needs at least 12 bytes before trying Packet.read; a
         * null from it leaves the bytes in place for more data.
         */
        Packet popPacket() {
            synchronized (mBufferLocker) {
                checkBuffer();
                if (mBufferSize < 12) {
                    if (mBufferSize > 0)
                        Log.e("BluetoothServer", "Data not enough(head)");
                } else {
                    Packet packet = Packet.read(mBuffer, mBufferSize);
                    if (packet != null)
                        return packet;
                    Log.e("BluetoothServer", "Data not enough(body)");
                }
            }
            return null;
        }
    }
}
