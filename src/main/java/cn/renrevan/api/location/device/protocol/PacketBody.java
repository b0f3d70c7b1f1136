/*
 * Turns a body's bytes into the uplink class matching the message id from the head, then lets that
 * class parse itself through UplinkBody.read.
 */
package cn.renrevan.api.location.device.protocol;

import android.util.Log;

import cn.renrevan.api.location.device.protocol.uplink.UplinkBody;
import cn.renrevan.api.location.device.protocol.uplink.device.DeviceResponse;
import cn.renrevan.api.location.device.protocol.uplink.device.FirmwareResponse;
import cn.renrevan.api.location.device.protocol.uplink.device.QueryResponse;
import cn.renrevan.api.location.device.protocol.uplink.device.UploadData;

public abstract class PacketBody {

    /**
     * Message id, set by each subclass constructor and overwritten by read with the id actually
     * received.
     */
    protected int id;

    public int getId() {
        return id;
    }

    public static PacketBody read(int id, byte[] buff, int offset, int len) {
        PacketBody packetBody = null;
        try {
            switch (id) {
                case 0x8001:
                    packetBody = new DeviceResponse();
                    break;
                case 0x8002:
                    packetBody = new QueryResponse();
                    break;
                case 0x8005:
                    packetBody = new UploadData();
                    break;
                case 0x8008:
                    packetBody = new FirmwareResponse();
                    break;
            }

            // Ids outside the four cases leave packetBody null, so the method returns null without
            // parsing.
            if (packetBody != null) {
                packetBody.id = id;
                ((UplinkBody) packetBody).read(buff, offset, len);
            }
        }catch (Exception e){
            // Any exception while parsing, such as indexing past the buffer, is logged and turned
            // into a null result.
            Log.e("Packet","read fail:",e);
            return null;
        }

        return packetBody;
    }
}
