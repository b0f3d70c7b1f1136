/*
 * Connects a Bluetooth positioning device, a platform server and the app. Requests go out as
 * packets through BluetoothServer, and decoded packets come back through onReceivePacket; results
 * reach the app listeners on the main thread. The normal chain is init, then startLocation, then
 * device selection, then a credentials query whose reply configures PlatformServer, and then a
 * mode packet. Incoming GNSS data starts the platform link, whose data comes back through
 * onTransformPlatform and is sent on to the device. Every outgoing packet takes the next value of
 * the shared sequence counter, and a timer stops the platform five minutes after a disconnect
 * unless a device is selected again.
 */
package cn.renrevan.api.location.device;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.renrevan.api.location.device.blue.BluetoothServer;
import cn.renrevan.api.location.device.blue.DeviceFilter;
import cn.renrevan.api.location.device.blue.OnReceivePacketListener;
import cn.renrevan.api.location.device.blue.OnSelectDeviceListener;
import cn.renrevan.api.location.device.blue.library.utils.StringUtils;
import cn.renrevan.api.location.device.platform.OnPlatformOperationListener;
import cn.renrevan.api.location.device.platform.PlatformServer;
import cn.renrevan.api.location.device.protocol.Packet;
import cn.renrevan.api.location.device.protocol.PacketHead;
import cn.renrevan.api.location.device.protocol.downlink.device.DifferenceParam;
import cn.renrevan.api.location.device.protocol.downlink.device.FirmwareUpgrade;
import cn.renrevan.api.location.device.protocol.downlink.device.HostResponse;
import cn.renrevan.api.location.device.protocol.downlink.device.LocationMode;
import cn.renrevan.api.location.device.protocol.downlink.device.QueryParam;
import cn.renrevan.api.location.device.protocol.downlink.device.QueryUpgrade;
import cn.renrevan.api.location.device.protocol.uplink.device.FirmwareResponse;
import cn.renrevan.api.location.device.protocol.uplink.device.QueryResponse;
import cn.renrevan.api.location.device.protocol.uplink.device.UploadData;
import cn.renrevan.api.location.device.utils.ByteUtils;
import cn.renrevan.api.location.device.utils.CRC16;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Implements the provider interfaces it exposes and also the listener interfaces it registers with
 * its own servers. Many on* methods are therefore called by BluetoothServer or PlatformServer, and
 * they re-post the same event to the app listener of that type.
 */
public class DefaultBluetoothDeviceLocationProvider implements IBluetoothDeviceLocationProvider, IBluetoothUpgradeProvider, OnBluetoothDeviceListener, OnFirmwareUpgradeListener, OnReceivePacketListener, OnSelectDeviceListener, OnPlatformOperationListener {
    private BluetoothServer mBluetoothServer;                         //设备连接类
    private Context mContext;

    /**
     * Each send takes mSeq++, so consecutive packets carry consecutive numbers, and by Java short
     * arithmetic the value wraps from 32767 to -32768.
     */
    private short mSeq = 1;                                          //报文序号
    private OnBluetoothDeviceListener mDeviceListener;     //设备的操作和状态监听类
    private OnFirmwareUpgradeListener mUpgradeListener;    //固件升级的进度监听类
    /**
     * Stored separately from what the device was last told: stopLocation sends None but leaves
     * this value, so a later startLocation or init restores it.
     */
    private Mode mMode = Mode.None;                                  //设备定位模式
    /**
     * Null means the frequency was never set; getFrequency then reports 0, and changeMode leaves
     * par1 unset.
     */
    private Long mFrequency = null;                                  //定位频率
    /**
     * When true, the first delivered WIFI list or RMC location calls stopLocation.
     */
    private boolean mOnceMode = false;                               //是否单次定位

    /**
     * One instance is reused for every update: GGA, RMC and GST packets each write their own
     * fields, and onUpdateLocation receives this same object each time, so a listener that keeps
     * it sees values from later packets.
     */
    private final Location mLocation = new Location();               //位置信息

    private PlatformServer mPlatformServer;                           //平台连接类
    private OnLocationUpdateListener mUpdateListener;     //位置信息更新的监听类
    /**
     * Compared in onDeviceSelected; a different address stops the platform link before the new
     * device is used.
     */
    private String mLastDeviceAddress = null;                        //上次设备MAC地址，用于判断是否更换设备

    private String mDeviceFilter = "1=2040:14;2=2050:14";                 //设备过滤器
    /**
     * Rebuilt on every setDeviceFilter call and handed to BluetoothServer.
     */
    private final List<DeviceFilter> mDeviceFilterList = new ArrayList<>();   //设备过滤器列表

    private final Object mWaitCloseObject = new Object();            //等待关闭的线程对象
    private Thread mWaitCloseThread = null;                          //等待关闭的线程
    /**
     * All listener callbacks are posted through this handler, so app listeners run on the main
     * thread whichever thread the servers call back on.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void init(Context context) {
        Log.e("LocationProvider", "init");
        // Parsed before the server exists, so the list is ready when the new BluetoothServer
        // receives it a few lines down.
        setDeviceFilter(mDeviceFilter);
        this.mContext = context;
        // On the first call both servers are still null, so changeMode returns early and nothing
        // is sent or stopped.
        stopLocation();
        // The servers are created only once; later init calls only swap the context and keep
        // listeners, filters and platform state.
        if (mBluetoothServer == null) {
            mBluetoothServer = new BluetoothServer(context);
            mBluetoothServer.setReadDataListener(this);
            mBluetoothServer.setSelectDeviceListener(this);
            mBluetoothServer.setDeviceListener(this);
            mBluetoothServer.setDeviceFilters(mDeviceFilterList);

            mPlatformServer = new PlatformServer(this);
        } else {
            mBluetoothServer.setContext(context);
        }

        // A stored mode other than None makes init restart location at once.
        if (this.mMode != Mode.None) {
            startLocation();
        }
    }

    @Override
    public void setOnceLocation(boolean onceLocation) {
        this.mOnceMode = onceLocation;
    }

    @Override
    public boolean isOnceLocation() {
        return mOnceMode;
    }

    @Override
    public OnBluetoothDeviceListener getDeviceListener() {
        return this.mDeviceListener;
    }

    @Override
    public void setDeviceListener(OnBluetoothDeviceListener deviceListener) {
        this.mDeviceListener = deviceListener;
    }

    @Override
    public OnFirmwareUpgradeListener getUpgradeListener() {
        return this.mUpgradeListener;
    }

    @Override
    public void setUpgradeListener(OnFirmwareUpgradeListener upgradeListener) {
        this.mUpgradeListener = upgradeListener;
    }

    @Override
    public void configPlatform(String host, Integer port) {
        if (this.mPlatformServer == null) return;
        // After the address changes, the credential query is sent again; its reply configures the
        // platform unless credentials are already held. This does nothing if init has not run.
        this.mPlatformServer.configServer(host, port);
        queryPlatformUserInfo();
    }

    @Override
    public void configAuth(String ProjectId, String Deviceid, String Token) {
        if (this.mPlatformServer == null) return;
        // Passes true here, while credentials read from the device in onReceivePacket are passed
        // with false.
        this.mPlatformServer.configAuth(ProjectId, Deviceid, Token, true);
    }

    @Override
    public String getDeviceFilter() {
        return this.mDeviceFilter;
    }

    @Override
    public void setDeviceFilter(String filter) {
        // Example: "a;;b" splits into "a", "" and "b", and the empty segment is skipped, giving
        // two filters; a blank or null string leaves the list empty.
        this.mDeviceFilter = filter;
        this.mDeviceFilterList.clear();

        if (StringUtils.isNotBlank(filter)) {
            String[] array = filter.split(";");
            for (String item : array) {
                if (!item.isEmpty())
                    this.mDeviceFilterList.add(new DeviceFilter(item));
            }
        }

        // Before init the server is null, and init hands the list over when it creates the server.
        if (this.mBluetoothServer != null)
            this.mBluetoothServer.setDeviceFilters(this.mDeviceFilterList);
    }

    @Override
    public boolean isAutoConnect() {
        return this.mBluetoothServer.getAutoConnect();
    }

    @Override
    public void setAutoConnect(boolean autoConnect) {
        this.mBluetoothServer.setAutoConnect(autoConnect);
    }

    @Override
    public Mode getMode() {
        return this.mMode;
    }

    @Override
    public void setMode(Mode mode) {
        this.mMode = mode;
        // changeMode sends the mode only when a device is connected; otherwise the value waits for
        // startLocation or onDeviceSelected.
        changeMode(this.mMode);
    }

    @Override
    public long getFrequency() {
        return this.mFrequency == null ? 0 : this.mFrequency;
    }

    @Override
    public void setFrequency(long frequency) {
        this.mFrequency = frequency;
        // Re-sends the current mode so the device receives the new par1 value derived from the
        // frequency.
        changeMode(this.mMode);
    }


    @Override
    public DeviceStatus getDeviceStatus() {
        return this.mBluetoothServer.getStatus();
    }

    @Override
    public PlatformStatus getPlatformStatus() {
        if (this.mPlatformServer == null) return PlatformStatus.None;
        return this.mPlatformServer.getStatus();
    }

    /**
     * Asks for items 1 to 6 with a packet of id 2. The reply reaches onReceivePacket, which builds
     * a DeviceParam from it because keys 7, 8 and 9 are absent. Returns false when there is no
     * server or when building or sending throws.
     */
    @Override
    public boolean queryDeviceParam() {
        try {
            if (this.mBluetoothServer != null) {
                Packet packet = new Packet();
                packet.setPacketHead(new PacketHead(2, mSeq++));

                QueryParam param = new QueryParam();
                param.getItems().add(1);
                param.getItems().add(2);
                param.getItems().add(3);
                param.getItems().add(4);
                param.getItems().add(5);
                param.getItems().add(6);

                packet.setPacketBody(param);

                return this.mBluetoothServer.sendPacket(packet);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    @Override
    public BluetoothDeviceInfo getCurrentDevice() {
        return this.mBluetoothServer != null ? this.mBluetoothServer.getDeviceInfo() : null;
    }


    /**
     * Splits the whole image into packets of 512 bytes or fewer and queues them in order. It
     * returns true only if sendPacket accepts every packet, and false on the first refusal, on a
     * read error, or when no device is connected.
     */
    @Override
    public boolean upgradeFirmware(int id, InputStream stream) {
        if (this.mBluetoothServer == null) return false;
        if (this.mBluetoothServer.getDeviceInfo() == null) return false;

        try {
            // The whole image is buffered in memory; the read loop ends when read returns 0 or -1.
            byte[] array = new byte[0];
            try {
                byte[] buffer = new byte[4096];
                int ln = 0;
                while ((ln = stream.read(buffer)) > 0) {
                    array = ByteUtils.add(array, buffer, 0, ln);
                }
            } catch (Exception ex) {
                Log.e("LocationProvider", "upgradeFirmware", ex);
                return false;
            }

            int total = array.length;
            // Example: 1300 bytes give 1300/512 = 2 plus 1 for the remainder, so three packets
            // carry 512, 512 and 276 bytes; an empty stream gives zero packets and returns true.
            int count = total / 512 + (total % 512 == 0 ? 0 : 1);  //分包次数
            // The progress denominator starts at the image size and grows by 21 per packet. For
            // 1300 bytes in three packets it becomes 1363, so progress reaches 100 only when the
            // reported send results add up to 1363.
            AtomicInteger sendTotal = new AtomicInteger(total);

            List<Packet> packets = new ArrayList<>();
            int i = 0;
            for (int no = 0; no < count; no++) {
                // Only the last packet takes the remainder, total minus the bytes already
                // assigned.
                int bytes = (no < count - 1) ? 512 : (total - i);
                sendTotal.addAndGet(21);

                Packet packet = new Packet();
                // Each packet makes the server wait 200 ms after sending it.
                packet.setSendWaiting(200);    //设置每个包发送后的等待毫秒数

                // Sequence numbers are taken while the packets are built, before any send, so the
                // chunks carry consecutive numbers.
                packet.setPacketHead(new PacketHead(7, mSeq++));

                FirmwareUpgrade firmware = new FirmwareUpgrade();
                firmware.setType(id);
                firmware.setTotal(total);
                firmware.setNo(no);
                firmware.setData(ByteUtils.get(array, i, bytes));
                packet.setPacketBody(firmware);

                packets.add(packet);
                i += bytes;
            }

            AtomicInteger sendCurrent = new AtomicInteger();
            for (Packet packet : packets) {
                boolean sending = this.mBluetoothServer.sendPacket(packet, result -> {
                    if (mUpgradeListener != null) {
                        // The lambda needs an effectively final holder, and the atomic add keeps
                        // the running sum consistent if send results arrive on another thread.
                        int current = sendCurrent.addAndGet(result);
                        float progress = current * 100f / sendTotal.get();
                        // Goes through this class's own onUpgradeProgress, which re-posts to the
                        // app listener on the main thread.
                        onUpgradeProgress(id, progress, current, sendTotal.get());
                    }
                });
                if (!sending) return false;
            }
            packets.clear();
            return true;
        } catch (Exception ex) {
            Log.e("LocationProvider", "upgradeFirmware", ex);
        }
        return false;
    }

    /**
     * 查询某类固件升级状态
     */
    @Override
    public boolean queryUpgrade(int id) {
        // Both checks require a connected device. The request goes out as id 8, and the status
        // reply comes back as id 32776, which onReceivePacket passes to onQueryUpgrade.
        if (this.mBluetoothServer == null) return false;
        if (this.mBluetoothServer.getDeviceInfo() == null) return false;
        try {
            Packet packet = new Packet();
            packet.setPacketHead(new PacketHead(8, this.mSeq++));

            QueryUpgrade query = new QueryUpgrade();
            query.setType(id);

            packet.setPacketBody(query);

            return this.mBluetoothServer.sendPacket(packet);

        } catch (Exception ex) {
            Log.e("LocationProvider", "queryUpgrade", ex);
            return false;
        }
    }

    @Override
    public OnLocationUpdateListener getUpdateListener() {
        return this.mUpdateListener;
    }

    @Override
    public void setUpdateListener(OnLocationUpdateListener updateListener) {
        this.mUpdateListener = updateListener;
    }

    @Override
    public void selectDevice(String address) {
        this.mBluetoothServer.selectDevice(address);
    }

    @Override
    public void searchDevice() {
        this.mBluetoothServer.searchDevice();
    }

    @Override
    public void searchDevice(int timeout) {
        this.mBluetoothServer.searchDevice(timeout, null);
    }

    @Override
    public boolean startLocation() {
        Log.e("LocationProvider", "starting");
        boolean start = false;
        if (this.mBluetoothServer != null) {
            // The return value reflects only BluetoothServer.start; the queries below do not
            // change it.
            start = this.mBluetoothServer.start();

            if (this.mBluetoothServer.getDeviceInfo() != null) {
                // If the credentials query is sent, the mode packet waits for its reply in
                // onReceivePacket; if no query goes out, the mode is sent here directly.
                if (!queryPlatformUserInfo())
                    changeMode(this.mMode);            //切换模式
            }
        }
        Log.e("LocationProvider", start ? "start success" : "start fail");
        return start;
    }

    @Override
    public boolean stopLocation() {
        Log.e("LocationProvider", "stopping");
        // Tells the device mode 0 while mMode keeps the stored mode.
        changeMode(Mode.None);

        try {
            if (this.mBluetoothServer != null) this.mBluetoothServer.stop();
            if (this.mPlatformServer != null) this.mPlatformServer.stop();

            Log.e("LocationProvider", "stop");
            // Blocks the calling thread for 50 ms after stopping both servers.
            Thread.sleep(50);
            return true;
        } catch (Exception ex) {
            Log.e("LocationProvider", "stop fail:", ex);
        }
        // Returns true on both paths, including after an exception while stopping.
        return true;
    }

    @Override
    public boolean onTransformPlatform(byte[] array, int length) {
        boolean result = false;
        // The do-while(false) lets each failure break out to the shared return of result.
        do {
            if (this.mBluetoothServer == null) {
                Log.e("LocationProvider", "BluetoothServer is null,fail to send platform data");
                break;
            }

            //只有纯北斗或北斗和wifi模式才发送
            if (mMode == Mode.GnssWifi || mMode == Mode.Gnss) {
                result = true;

                // Example: 4500 bytes give 4500/2000 = 2 plus 1, so three chunks of 2000, 2000 and
                // 500 at offsets 0, 2000 and 4000. A length of 0 gives no chunks and returns true.
                int count = length / 2000 + (length % 2000 == 0 ? 0 : 1);  //分包次数
                for (int i = 0; i < count; i++) {
                    int bytes = (i == count - 1) ? length - i * 2000 : 2000;

                    Packet packet = new Packet();
                    packet.setPacketHead(new PacketHead(4, this.mSeq++));

                    DifferenceParam param = new DifferenceParam();
                    param.setData(ByteUtils.get(array, i * 2000, bytes));
                    packet.setPacketBody(param);

                    result = this.mBluetoothServer.sendPacket(packet);
                    // Stops at the first refused chunk, so the chunks that follow are never built
                    // or sent.
                    if (!result) break;
                }
                return result;
            } else {
                Log.e("LocationProvider", "Is not Gnss Mode,fail to send platform data");
            }
        } while (false);

        return result;
    }

    @Override
    public void onPlatformReady(PlatformStatus status) {
        if (this.mDeviceListener != null) {
            // Posted with a 20 ms delay; the listener is checked again inside because it may be
            // cleared before the post runs.
            this.mHandler.postDelayed(() -> {
                try {
                    if (this.mDeviceListener != null)
                        this.mDeviceListener.onPlatformReady(status);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }, 20);
        }
    }

    @Override
    public void onDeviceReady(DeviceStatus status) {
        // A disconnect, or a status of None, starts the delayed platform shutdown; selecting a
        // device again cancels it.
        if (status == DeviceStatus.Disconnected || status == DeviceStatus.None)
            startClosePlatform();

        if (this.mDeviceListener != null) {
            this.mHandler.postDelayed(() -> {
                try {
                    if (this.mDeviceListener != null)
                        this.mDeviceListener.onDeviceReady(status);
                } catch (Exception ex) {
                    Log.e("LocationProvider", "onDeviceReady fail:", ex);
                }
            }, 20);
        }
    }

    @Override
    public void onSearchResult(List<BluetoothDeviceInfo> list, String message) {
        if (this.mDeviceListener != null) {
            this.mHandler.postDelayed(() -> {
                try {
                    if (this.mDeviceListener != null)
                        this.mDeviceListener.onSearchResult(list, message);
                } catch (Exception ex) {
                    Log.e("LocationProvider", "onSearchResult fail:", ex);
                }
            }, 20);
        }
    }

    @Override
    public void onQueryDeviceParam(DeviceParam param) {
        if (this.mDeviceListener != null) {
            // Device data callbacks use a 5 ms delay, and the other events use 20 ms.
            this.mHandler.postDelayed(() -> {
                try {
                    if (this.mDeviceListener != null)
                        this.mDeviceListener.onQueryDeviceParam(param);
                } catch (Exception ex) {
                    Log.e("LocationProvider", "onQueryDeviceParam fail:", ex);
                }
            }, 5);
        }
    }

    @Override
    public void onDeviceElectricity(float elclectricity) {
        if (this.mDeviceListener != null) {
            this.mHandler.postDelayed(() -> {
                try {
                    if (this.mDeviceListener != null)
                        this.mDeviceListener.onDeviceElectricity(elclectricity);
                } catch (Exception ex) {
                    Log.e("LocationProvider", "onDeviceElectricity fail:", ex);
                }
            }, 5);
        }
    }

    @Override
    public void onUpgradeProgress(int type, float progress, int pass, int total) {
        if (this.mUpgradeListener != null) {
            this.mHandler.postDelayed(() -> {
                try {
                    if (this.mUpgradeListener != null)
                        this.mUpgradeListener.onUpgradeProgress(type, progress, pass, total);
                } catch (Exception ex) {
                    Log.e("LocationProvider", "onUpgradeProgress fail:", ex);
                }
            }, 5);
        }
    }

    @Override
    public void onQueryUpgrade(int type, int status) {
        if (this.mUpgradeListener != null) {
            this.mHandler.postDelayed(() -> {
                try {
                    if (this.mUpgradeListener != null)
                        this.mUpgradeListener.onQueryUpgrade(type, status);
                } catch (Exception ex) {
                    Log.e("LocationProvider", "onQueryUpgrade fail:", ex);
                }
            }, 5);
        }
    }

    @Override
    public void onDeviceSelected(BluetoothDeviceInfo device) {
        // Cancels any pending platform shutdown, so a reconnect within five minutes keeps the
        // platform link.
        stopClosePlatform();

        //判断是那一类蓝牙设备
        if (device.getName().startsWith("2040")) {
            PacketHead.UsingVersion = 1;
            CRC16.CrcSeed = 0xFFFF;
        } else {
            PacketHead.UsingVersion = 2;
            CRC16.CrcSeed = 0x0000;
        }

        //判断是否更换设备
        if (mPlatformServer != null && !device.getAddress().equals(mLastDeviceAddress)) {
            mPlatformServer.stop();
            mLastDeviceAddress = device.getAddress();
        }

        // Same ordering as startLocation: if no credentials query goes out, the mode is sent now.
        if (!queryPlatformUserInfo()) {
            changeMode(this.mMode);
        }
    }

    @Override
    public int onReceivePacket(Packet packet) {
        Log.e("LocationProvider", "Receive msg:" + Integer.toHexString(packet.getPacketHead().getId()));

        // Every case returns 0. Ids that are not listed are logged in hex and ignored.
        switch (packet.getPacketHead().getId()) {
            case 32769:  //应答
                break;

            case 32770:  //获取设备参数结果
                QueryResponse response = (QueryResponse) packet.getPacketBody();
                Map<Integer, String> items = response.getItems();
                Log.e("LocationProvider", "Receive pars:" + items.size() + ":" + items.keySet());

                // Only replies to queryPlatformUserInfo carry all of keys 7, 8 and 9; replies to
                // queryDeviceParam fall through to the DeviceParam branch.
                if (items.containsKey(7) && items.containsKey(8) && items.containsKey(9)) {
                    String projectId = items.get(7);
                    String deviceId = items.get(8);
                    String token = items.get(9);

                    // Device credentials are applied only when isKeep() is false, which matches
                    // queryPlatformUserInfo skipping the query in that case.
                    if (this.mPlatformServer != null && !this.mPlatformServer.isKeep())
                        this.mPlatformServer.configAuth(projectId, deviceId, token, false);

                    // This is the deferred mode packet that startLocation and onDeviceSelected
                    // skip when they send the credentials query.
                    changeMode(this.mMode);
                } else {
                    DeviceParam param = new DeviceParam();
                    // Keys outside 1 to 6 are ignored, and missing keys leave the matching
                    // DeviceParam fields unset.
                    for (Integer key : items.keySet()) {
                        switch (key) {
                            case 1:
                                param.setDeviceId(items.get(key));
                                break;
                            case 2:
                                param.setMcuVersion(items.get(key));
                                break;
                            case 3:
                                param.setGnssVersion(items.get(key));
                                break;
                            case 4:
                                param.setWifiVersion(items.get(key));
                                break;
                            case 5:
                                param.setBtVersion(items.get(key));
                                break;
                            case 6:
                                param.setElectricity(items.get(key));
                                break;
                        }
                    }
                    onQueryDeviceParam(param);
                }
                break;

            case 32773:  //数据上传
                // The acknowledgement is sent before processing. It echoes the upload's id and
                // sequence with result 0, so it still goes out if processing then throws.
                responseDevice(packet, 0);
                processUpData((UploadData) packet.getPacketBody());
                break;

            case 32776:  //升级状态
                FirmwareResponse fResponse = (FirmwareResponse) packet.getPacketBody();
                onQueryUpgrade(fResponse.getType(), fResponse.getStatus());
                break;

            default:
                Log.e("LocationProvider", "Receive NONE-DEFINED message: id=0x" + Integer.toHexString(packet.getPacketHead().getId()));
                break;
        }
        return 0;
    }

    private void processUpData(UploadData updata) {
        // Type 0 reports power, 1 WIFI, 2 GGA, 3 RMC and 4 GST; any other type is ignored.
        switch (updata.getType()) {
            case 0:   //主板电源
                Log.e("LocationProvider", "Receive Electricity");
                this.onDeviceElectricity(updata.getElectricity());
                break;

            case 1:  //WIFI数据
                Log.e("LocationProvider", "Receive WIFI");

                if (this.mUpdateListener != null) {
                    UploadData.WifiData wifiData = updata.getWifiData();
                    if (wifiData != null) {
                        // Posts only when there is connection info or at least one scan result, so
                        // an empty WIFI packet neither reaches the listener nor triggers
                        // once-mode.
                        if (wifiData.getWifiInfo() != null || wifiData.getScanResults().size() > 0) {
                            this.mHandler.postDelayed(() -> {
                                try {
                                    this.mUpdateListener.onUpdateWIFIList(wifiData.getWifiInfo(), wifiData.getScanResults());
                                } catch (Exception ex) {
                                    Log.e("LocationProvider", "onUpdateWIFIList fail:", ex);
                                }
                            }, 5);

                            if (this.mOnceMode) {
                                Log.e("LocationProvider", "Once-Mode and stop");
                                stopLocation();
                            }
                        }
                    }
                } else {
                    Log.e("LocationProvider", "no mUpdateListener and drop wifi");
                }

                // WIFI data stops a running platform link even when no listener is set.
                if (mPlatformServer.isRunning()) {
                    Log.e("LocationProvider", "Got WIFI, stop platform");
                    this.mPlatformServer.stop();
                }
                break;

            case 2:  //Gnss GGA数据
                Log.e("LocationProvider", "Receive GGA");
                UploadData.GgaData gga = updata.getGgaData();
                if (gga != null) {
                    mLocation.setFlag(gga.getFlag());
                    mLocation.setAltitude(gga.getAltitude());
                    mLocation.setSatellites(gga.getSatellites());
                }

                // Only Gnss and GnssWifi start the platform. The first GGA or RMC in those modes
                // starts it, and WIFI data or changeMode can stop it again.
                if (!mPlatformServer.isRunning() && mMode != Mode.None && mMode != Mode.Wifi) {
                    Log.e("LocationProvider", "got GNSS(GGA), start platform");
                    mPlatformServer.start();
                }

                // Forwards the parsed GGA together with the raw bytes from getGGA() to the
                // platform.
                this.mPlatformServer.transformGGA(gga, updata.getGGA(), updata.getGGA().length);     //同步数据给平台
                break;

            case 3:  //Gnss RMC数据
                Log.e("LocationProvider", "Receive RMC");
                if (!mPlatformServer.isRunning() && mMode != Mode.None && mMode != Mode.Wifi) {
                    Log.e("LocationProvider", "Got GNSS(RMC), start platform now");
                    mPlatformServer.start();
                }

                UploadData.RmcData rmc = updata.getRmcData();
                if (rmc != null) {
                    // Location fields are written and posted only when a listener is set; without
                    // one, RMC data is dropped.
                    if (mUpdateListener != null) {
                        mLocation.setFlag(rmc.getFlag());
                        mLocation.setLatitude(rmc.getLatitude());
                        mLocation.setLongitude(rmc.getLongitude());
                        mLocation.setSpeed(rmc.getSpeed());
                        mLocation.setBearing(rmc.getBearing());
                        mLocation.setTime(rmc.getTime());
                        mLocation.setId(rmc.getId());

                        this.mHandler.postDelayed(() -> {
                            try {
                                // Posts the shared mLocation, which by then also carries the
                                // latest GGA and GST fields.
                                this.mUpdateListener.onUpdateLocation(mLocation);
                            } catch (Exception ex) {
                                Log.e("LocationProvider", "onUpdateLocation fail:", ex);
                            }
                        }, 5);

                        // In once mode the first delivered RMC stops location.
                        if (this.mOnceMode) {
                            Log.e("LocationProvider", "Once-Mode and stop");
                            stopLocation();
                        }
                    }
                }
                break;

            case 4:  //Gnss 数据精度
                Log.e("LocationProvider", "Receive GST");
                UploadData.GstData gst = updata.getGstData();
                if (gst != null) {
                    // GST values are stored only. They reach the listener with the next RMC post.
                    if (mUpdateListener != null) {
                        mLocation.setRangeRms(gst.getRangeRms());
                        mLocation.setLatStandard(gst.getLatStandard());
                        mLocation.setLonStandard(gst.getLonStandard());
                        mLocation.setAltStandard(gst.getAltStandard());
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * 启动关闭平台的计时器
     */
    private synchronized void startClosePlatform() {
        // Cancels any earlier timer first, so at most one shutdown thread is pending.
        stopClosePlatform();

        if (this.mPlatformServer != null && this.mPlatformServer.isRunning()) {
            // Five minutes is 300000 ms.
            final long WaitValue = 5 * 60 * 1000;

            // The start time tags the start, stop and cancel log lines of this one timer.
            final long id = System.currentTimeMillis();
            Log.e("LocationProvider", "startClosePlatform:" + id);

            mWaitCloseThread = new Thread(() -> {
                try {
                    Thread.sleep(WaitValue);
                    Log.e("LocationProvider", "do stop PlatformServer:" + id);
                    // Runs only if the sleep finishes without an interrupt.
                    this.mPlatformServer.stop();
                } catch (InterruptedException ex) {
                    Log.e("LocationProvider", "cancel stop PlatformServer:" + id);
                }
            });
            mWaitCloseThread.start();
        } else {
            // No timer starts when the platform is not running, so a later reconnect has nothing
            // to cancel.
            Log.e("LocationProvider", "can not startClosePlatform while !mPlatformServer.isRunning()");
        }
    }

    /**
     * 停止关闭平台的计时器
     */

    private synchronized void stopClosePlatform() {
        try {
            if (mWaitCloseThread != null) {
                // The interrupt wakes a sleeping timer into its InterruptedException branch, which
                // logs a cancel and leaves the platform running. A thread already past its sleep
                // still calls stop.
                mWaitCloseThread.interrupt();
            }
        } catch (Exception ex) {

        } finally {
            mWaitCloseThread = null;
        }
    }

    /**
     * 查询平台信息
     */
    private boolean queryPlatformUserInfo() {
        // A false return means nothing was sent, and callers then send the mode packet themselves.
        if (this.mBluetoothServer == null) return false;
        if (this.mPlatformServer == null) return false;
        if (this.mPlatformServer.isKeep()) return false;

        // Only modes that use GNSS need platform credentials.
        if (mMode != Mode.Gnss && mMode != Mode.GnssWifi) {
            return false;
        }

        boolean ret = false;
        Packet packet = new Packet();
        packet.setPacketHead(new PacketHead(2, this.mSeq++));

        QueryParam param = new QueryParam();
        // Keys 7, 8 and 9 are the items onReceivePacket checks for to recognise this reply.
        param.getItems().add(7);
        param.getItems().add(8);
        param.getItems().add(9);

        packet.setPacketBody(param);

        ret = this.mBluetoothServer.sendPacket(packet);
        return ret;
    }

    /**
     * 响应上行包
     */
    private void responseDevice(Packet packet, int result) {
        if (this.mBluetoothServer == null) return;

        Packet newPacket = new Packet();
        // The acknowledgement uses id 1 with its own new sequence number, while the body carries
        // the acknowledged packet's id and sequence.
        newPacket.setPacketHead(new PacketHead(1, this.mSeq++));

        HostResponse hostResponse = new HostResponse();
        hostResponse.setReqId(packet.getPacketHead().getId());
        hostResponse.setSeq(packet.getPacketHead().getSeq());
        hostResponse.setRlt(result);
        newPacket.setPacketBody(hostResponse);

        this.mBluetoothServer.sendPacket(newPacket);
    }

    /**
     * 切换模式
     */
    private void changeMode(Mode mode) {
        if (this.mBluetoothServer == null) return;
        // With no connected device nothing is sent; the caller's mode stays stored and is sent
        // after selection.
        if (this.mBluetoothServer.getDeviceInfo() == null)
            return;

        try {
            Packet packet = new Packet();
            packet.setPacketHead(new PacketHead(3, this.mSeq++));

            LocationMode locationMode = new LocationMode();
            Log.e("LocationProvider", "change mode, change platform status to:" + mode);

            // The enum is sent as a number: None 0, Gnss 1, Wifi 2, GnssWifi 3. Only None and Wifi
            // stop the platform link here.
            switch (mode) {
                case None:
                    locationMode.setMode(0);
                    this.mPlatformServer.stop();
                    break;

                case Gnss:
                    locationMode.setMode(1);
                    break;

                case Wifi:
                    locationMode.setMode(2);
                    this.mPlatformServer.stop();
                    break;

                case GnssWifi:
                    locationMode.setMode(3);
                    break;

                default:
                    break;
            }

            if (this.mFrequency != null) {
                // Integer division then a short cast: 1000 gives 10, and 50 gives 0.
                locationMode.setPar1((short) (this.mFrequency / 100));
            }
            packet.setPacketBody(locationMode);

            this.mBluetoothServer.sendPacket(packet);
        } catch (Exception ex) {
            Log.e("LocationProvider", "changeMode", ex);
        }
    }
}
