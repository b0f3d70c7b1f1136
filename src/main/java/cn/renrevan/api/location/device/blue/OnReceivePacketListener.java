/*
 * Callback interface for received packets; the int it returns goes back to the caller.
 */
package cn.renrevan.api.location.device.blue;

import cn.renrevan.api.location.device.protocol.Packet;

/**
 * Receives each complete uplink packet that passed its CRC check.
 */
public interface OnReceivePacketListener {
    int onReceivePacket(Packet packet);
}
