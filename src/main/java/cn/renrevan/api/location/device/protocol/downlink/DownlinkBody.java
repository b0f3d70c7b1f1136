/*
 * Implemented by bodies sent to the device; Packet.write throws for any other body.
 */
package cn.renrevan.api.location.device.protocol.downlink;

public interface DownlinkBody {
    byte[] write();
}
