package cn.renrevan.api.location.device.blue.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import cn.renrevan.api.location.device.blue.library.connect.options.BleConnectOptions;
import cn.renrevan.api.location.device.blue.library.connect.response.BleConnectResponse;
import cn.renrevan.api.location.device.blue.library.connect.response.BleMtuResponse;
import cn.renrevan.api.location.device.blue.library.connect.response.BleNotifyResponse;
import cn.renrevan.api.location.device.blue.library.connect.response.BleUnnotifyResponse;
import cn.renrevan.api.location.device.blue.library.connect.response.BleWriteResponse;
import cn.renrevan.api.location.device.blue.library.model.BleGattProfile;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.IntConsumer;

/**
 * Part of the BLE library stand-in: one GATT link. GATT allows one operation at a time, so MTU,
 * descriptor and characteristic writes wait in a queue; each finishes on its callback or after
 * OP_TIMEOUT ms. All methods run on the client's main-looper handler; GATT callbacks are posted
 * there.
 */
class BleConnection extends BluetoothGattCallback {
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final long OP_TIMEOUT = 3000;

    private final BluetoothClient mClient;
    private final String mMac;
    volatile int state = BluetoothProfile.STATE_DISCONNECTED;
    BluetoothGatt gatt;

    private BleConnectOptions mOptions;
    private BleConnectResponse mConnectResponse;
    private int mConnectTries;
    private int mDiscoverTries;
    private final Runnable mConnectTimeout = () -> connectFailed();
    private final Runnable mDiscoverTimeout = () -> discoverFailed();

    private final Map<UUID, BleNotifyResponse> mNotifies = new HashMap<>();
    private final Deque<Runnable> mOps = new ArrayDeque<>();
    private IntConsumer mPending;
    private final Runnable mOpTimeout = () -> finishOp(-1);
    private BleMtuResponse mMtuResponse;

    BleConnection(BluetoothClient client, String mac) {
        mClient = client;
        mMac = mac;
    }

    void connect(BleConnectOptions options, BleConnectResponse response) {
        mOptions = options;
        mConnectResponse = response;
        mConnectTries = 0;
        if (state == BluetoothProfile.STATE_CONNECTED && gatt != null) {
            finishConnect(0, new BleGattProfile(gatt.getServices()));
            return;
        }
        tryConnect();
    }

    private void tryConnect() {
        BluetoothAdapter adapter = mClient.adapter();
        if (adapter == null) {
            finishConnect(-1, null);
            return;
        }
        closeGatt();
        state = BluetoothProfile.STATE_CONNECTING;
        mConnectTries++;
        BluetoothDevice device = adapter.getRemoteDevice(mMac);
        gatt = device.connectGatt(mClient.context(), false, this, BluetoothDevice.TRANSPORT_LE);
        mClient.handler().postDelayed(mConnectTimeout, mOptions.getConnectTimeout());
    }

    private void connectFailed() {
        mClient.handler().removeCallbacks(mConnectTimeout);
        if (mConnectResponse == null) return;
        if (mConnectTries <= mOptions.getConnectRetry()) {
            tryConnect();
        } else {
            closeGatt();
            state = BluetoothProfile.STATE_DISCONNECTED;
            finishConnect(-1, null);
        }
    }

    private void discover() {
        mDiscoverTries++;
        mClient.handler().postDelayed(mDiscoverTimeout, mOptions.getServiceDiscoverTimeout());
        if (!gatt.discoverServices()) discoverFailed();
    }

    private void discoverFailed() {
        mClient.handler().removeCallbacks(mDiscoverTimeout);
        if (mConnectResponse == null || gatt == null) return;
        if (mDiscoverTries <= mOptions.getServiceDiscoverRetry()) discover();
        else connectFailed();
    }

    private void finishConnect(int code, BleGattProfile profile) {
        mClient.handler().removeCallbacks(mConnectTimeout);
        mClient.handler().removeCallbacks(mDiscoverTimeout);
        BleConnectResponse response = mConnectResponse;
        mConnectResponse = null;
        if (response != null) response.onResponse(code, profile);
    }

    void requestMtu(int mtu, BleMtuResponse response) {
        enqueue(() -> {
            mMtuResponse = response;
            start(code -> {
                // A failed or timed-out request leaves the default ATT MTU of 23.
                BleMtuResponse failed = mMtuResponse;
                mMtuResponse = null;
                if (failed != null) failed.onResponse(-1, 23);
            }, gatt.requestMtu(mtu));
        });
    }

    @SuppressWarnings("deprecation")
    void setNotify(UUID service, UUID character, boolean enable, BleNotifyResponse notify, BleUnnotifyResponse unnotify) {
        enqueue(() -> {
            IntConsumer done = code -> {
                if (enable) {
                    if (code == 0) mNotifies.put(character, notify);
                    notify.onResponse(code);
                } else if (unnotify != null) {
                    unnotify.onResponse(code);
                }
            };
            if (!enable) mNotifies.remove(character);
            BluetoothGattCharacteristic characteristic = characteristic(service, character);
            if (characteristic == null || !gatt.setCharacteristicNotification(characteristic, enable)) {
                start(done, false);
                return;
            }
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
            if (descriptor == null) {
                start(done, true);
                finishOp(0);
                return;
            }
            descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            start(done, gatt.writeDescriptor(descriptor));
        });
    }

    @SuppressWarnings("deprecation")
    void write(UUID service, UUID character, byte[] value, BleWriteResponse response) {
        enqueue(() -> {
            BluetoothGattCharacteristic characteristic = characteristic(service, character);
            boolean started = false;
            if (characteristic != null) {
                characteristic.setValue(value);
                started = gatt.writeCharacteristic(characteristic);
            }
            start(response::onResponse, started);
        });
    }

    void close() {
        mOps.clear();
        mNotifies.clear();
        mClient.handler().removeCallbacks(mOpTimeout);
        finishConnect(-1, null);
        if (gatt != null) gatt.disconnect();
        closeGatt();
        state = BluetoothProfile.STATE_DISCONNECTED;
    }

    private void closeGatt() {
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
    }

    private BluetoothGattCharacteristic characteristic(UUID service, UUID character) {
        BluetoothGattService gattService = gatt != null ? gatt.getService(service) : null;
        return gattService != null ? gattService.getCharacteristic(character) : null;
    }

    private void enqueue(Runnable op) {
        mOps.add(op);
        if (mPending == null) nextOp();
    }

    private void nextOp() {
        Runnable op;
        while (mPending == null && (op = mOps.poll()) != null) {
            if (gatt == null) continue;
            op.run();
        }
    }

    /** Marks the running operation: it waits for its callback, or fails at once if not started. */
    private void start(IntConsumer done, boolean started) {
        mPending = done;
        mClient.handler().postDelayed(mOpTimeout, OP_TIMEOUT);
        if (!started) finishOp(-1);
    }

    private void finishOp(int code) {
        mClient.handler().removeCallbacks(mOpTimeout);
        IntConsumer done = mPending;
        mPending = null;
        if (done != null) done.accept(code);
        nextOp();
    }

    private void post(Runnable action) {
        mClient.handler().post(action);
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
        post(() -> {
            if (g != gatt) return;
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                state = BluetoothProfile.STATE_CONNECTED;
                if (mConnectResponse != null) {
                    mClient.handler().removeCallbacks(mConnectTimeout);
                    mDiscoverTries = 0;
                    discover();
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                state = BluetoothProfile.STATE_DISCONNECTED;
                if (mPending != null) finishOp(-1);
                if (mConnectResponse != null) connectFailed();
            }
        });
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt g, int status) {
        post(() -> {
            if (g != gatt || mConnectResponse == null) return;
            if (status == BluetoothGatt.GATT_SUCCESS) finishConnect(0, new BleGattProfile(g.getServices()));
            else discoverFailed();
        });
    }

    @Override
    public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
        post(() -> {
            if (mMtuResponse == null) return;
            BleMtuResponse response = mMtuResponse;
            mMtuResponse = null;
            mPending = null;
            mClient.handler().removeCallbacks(mOpTimeout);
            response.onResponse(status == BluetoothGatt.GATT_SUCCESS ? 0 : -1, mtu);
            nextOp();
        });
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
        post(() -> finishOp(status == BluetoothGatt.GATT_SUCCESS ? 0 : -1));
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
        post(() -> finishOp(status == BluetoothGatt.GATT_SUCCESS ? 0 : -1));
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
        onCharacteristicChanged(g, characteristic, characteristic.getValue());
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
        UUID service = characteristic.getService() != null ? characteristic.getService().getUuid() : null;
        UUID character = characteristic.getUuid();
        byte[] copy = value != null ? value.clone() : new byte[0];
        post(() -> {
            BleNotifyResponse response = mNotifies.get(character);
            if (response != null) response.onNotify(service, character, copy);
        });
    }
}
