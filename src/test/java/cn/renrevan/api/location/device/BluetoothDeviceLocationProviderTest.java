package cn.renrevan.api.location.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanResult;
import android.os.Looper;

import cn.renrevan.api.location.device.protocol.Packet;
import cn.renrevan.api.location.device.utils.ByteUtils;
import cn.renrevan.api.location.device.utils.CRC16;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The GNSS device job: search, connect, MTU and notify through the shadowed Bluetooth LE APIs, the
 * mode packet written to the device, then an RMC upload framed with its CRC that becomes a fix
 * (a corrupted copy before it is dropped) and is acknowledged.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BluetoothDeviceLocationProviderTest {
    private static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    private static final UUID READ = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    @Test
    public void deviceIsFoundConnectedAndItsPositionsDelivered() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        BluetoothDevice phone = adapter.getRemoteDevice("AA:BB:CC:DD:EE:02");
        shadowOf(phone).setName("Phone");
        BluetoothDevice receiver = adapter.getRemoteDevice("AA:BB:CC:DD:EE:01");
        shadowOf(receiver).setName("2040A000000001");
        List<BluetoothGatt> gatts = new ArrayList<>();
        shadowOf(receiver).setGattConnectionInterceptor(gatt -> {
            BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            BluetoothGattCharacteristic read = new BluetoothGattCharacteristic(READ,
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
            read.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(read);
            service.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
            ShadowBluetoothGatt shadowGatt = shadowOf(gatt);
            shadowGatt.addDiscoverableService(service);
            shadowGatt.allowCharacteristicNotification(read);
            shadowGatt.notifyConnection(receiver.getAddress());
            gatts.add(gatt);
        });

        List<Location> fixes = new ArrayList<>();
        DefaultBluetoothDeviceLocationProvider provider = new DefaultBluetoothDeviceLocationProvider();
        provider.setMode(Mode.Wifi);
        provider.setUpdateListener(new OnLocationUpdateListener() {
            @Override public void onUpdateLocation(Location location) { fixes.add(location); }
            @Override public void onUpdateWIFIList(ExtWifiInfo info, List<ExtScanResult> wifiList) { }
        });
        provider.init(app);
        try {
            // Classic discovery runs first for one second, then the LE scan finds both devices.
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(phone, null, -50, 0));
            shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(receiver, null, -60, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

            // Connected and subscribed, the provider sends the Wifi mode (id 3, mode 2).
            byte[] mode = awaitWrite(gatts, null);
            Packet modePacket = Packet.read(mode, mode.length);
            assertTrue(modePacket.checkCrc());
            assertEquals(3, modePacket.getPacketHead().getId());
            assertEquals(2, mode[10]);
            assertEquals(DeviceStatus.Already, provider.getDeviceStatus());
            assertEquals("AA:BB:CC:DD:EE:01", provider.getCurrentDevice().getAddress());

            BluetoothGatt gatt = gatts.get(0);
            BluetoothGattCharacteristic read = gatt.getService(SERVICE).getCharacteristic(READ);
            byte[] body = ("\u0003$GNRMC,123045.00,A,3958.5000,N,11623.4000,E,10.0,90.0,141226,,,A*00").getBytes();
            byte[] upload = frame(0x8005, 7, body);
            byte[] corrupted = upload.clone();
            corrupted[20] ^= 0x01;
            notify(gatt, read, corrupted);
            notify(gatt, read, ByteUtils.get(upload, 0, 30));
            notify(gatt, read, ByteUtils.get(upload, 30, upload.length - 30));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));

            assertEquals(1, fixes.size());
            assertEquals(39.975, fixes.get(0).getLatitude(), 1e-9);
            assertEquals(116.39, fixes.get(0).getLongitude(), 1e-9);
            assertEquals(1, fixes.get(0).getFlag());
            assertEquals(18.52f, fixes.get(0).getSpeed(), 1e-4);

            // The upload is acknowledged: HostResponse id 1 echoing seq 7 and id 0x8005, result 0.
            byte[] ack = awaitWrite(gatts, mode);
            assertTrue(Packet.read(ack, ack.length).checkCrc());
            assertEquals(1, ByteUtils.readShort(ack, 4));
            assertEquals(7, ByteUtils.readShort(ack, 10));
            assertEquals(0x8005, ByteUtils.readShort(ack, 12));
            assertEquals(0, ack[14]);
        } finally {
            provider.stopLocation();
        }
    }

    private static void notify(BluetoothGatt gatt, BluetoothGattCharacteristic read, byte[] value) {
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, read, value);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Writes come from the server's sending thread; waits for one after the previous to reach the GATT. */
    private static byte[] awaitWrite(List<BluetoothGatt> gatts, byte[] previous) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!gatts.isEmpty()) {
                byte[] written = shadowOf(gatts.get(0)).getLatestWrittenBytes();
                // The shadow also records the subscription's descriptor write; frames start with 0xED.
                if (written != null && written != previous && (written[0] & 0xff) == 0xED) return written;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("nothing written to the device");
    }

    /** An uplink frame as the device sends it: ED 7E, head (version 1), body, CRC16. */
    private static byte[] frame(int id, int seq, byte[] body) {
        byte[] bytes = new byte[12 + body.length];
        bytes[0] = (byte) 0xED;
        bytes[1] = 0x7E;
        ByteUtils.writeShort((short) 1, bytes, 2);
        ByteUtils.writeShort((short) id, bytes, 4);
        ByteUtils.writeShort((short) seq, bytes, 6);
        ByteUtils.writeShort((short) body.length, bytes, 8);
        System.arraycopy(body, 0, bytes, 10, body.length);
        ByteUtils.writeShort((short) CRC16.get(bytes, 0, 10 + body.length), bytes, 10 + body.length);
        return bytes;
    }
}
