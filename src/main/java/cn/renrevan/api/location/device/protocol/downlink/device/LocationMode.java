/*
 * Builds the 5-byte body of downlink message 0x03: a mode byte followed by two 16-bit parameters.
 */
package cn.renrevan.api.location.device.protocol.downlink.device;

import cn.renrevan.api.location.device.protocol.PacketBody;
import cn.renrevan.api.location.device.protocol.downlink.DownlinkBody;
import cn.renrevan.api.location.device.utils.ByteUtils;

public class LocationMode extends PacketBody implements DownlinkBody {


    private int mode;
    private short par1;
    private short par2;

    public LocationMode() {
        this.id = 0x03;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public short getPar1() {
        return par1;
    }

    public void setPar1(short par1) {
        this.par1 = par1;
    }

    public short getPar2() {
        return par2;
    }

    public void setPar2(short par2) {
        this.par2 = par2;
    }

    @Override
    public byte[] write() {
        // Byte 0 holds the low 8 bits of mode, bytes 1-2 par1 and bytes 3-4 par2; Packet.write
        // then sets the head's body length to 5.
        byte[] buff = new byte[5];
        buff[0] = (byte) mode;
        ByteUtils.writeShort(par1, buff, 1);
        ByteUtils.writeShort(par2, buff, 3);
        return buff;
    }
}
