/*
 * Downlink body for one firmware chunk: the setters fill type, total, no and data, and write lays
 * them out in a fresh buffer.
 */
package cn.renrevan.api.location.device.protocol.downlink.device;

import cn.renrevan.api.location.device.protocol.PacketBody;
import cn.renrevan.api.location.device.protocol.downlink.DownlinkBody;
import cn.renrevan.api.location.device.utils.ByteUtils;

/**
 * 下行ID:0x0007
 * 固件升级分包: 1-byte firmware type (0x00 Boot, 0x01 App), 4-byte image size, 2-byte chunk
 * number, 2-byte chunk length, then the chunk. With the 12 framing bytes that is the 21 bytes per
 * packet the provider counts.
 */
public class FirmwareUpgrade extends PacketBody implements DownlinkBody {

    private int type;
    private int total;
    private int no;
    private byte[] data = new byte[0];

    public FirmwareUpgrade() {
        this.id = 0x07;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    @Override
    public byte[] write() {
        // Nine header bytes come before the chunk, so a 512-byte chunk gives a 521-byte body.
        byte[] buff = new byte[9 + data.length];
        buff[0] = (byte) type;
        ByteUtils.writeInt(total, buff, 1);
        // The cast to short keeps only the low 16 bits, so chunk numbers above 65535 wrap.
        ByteUtils.writeShort((short) no, buff, 5);
        // The length field comes from data.length, not from a setter, so it always matches the
        // bytes copied.
        ByteUtils.writeShort((short) data.length, buff, 7);
        System.arraycopy(data, 0, buff, 9, data.length);
        return buff;
    }
}
