/*
 * Implemented by bodies received from the device; PacketBody.read casts to it to parse.
 */
package cn.renrevan.api.location.device.protocol.uplink;

public interface UplinkBody {
    void read(byte[] buff, int offset, int len);
}
