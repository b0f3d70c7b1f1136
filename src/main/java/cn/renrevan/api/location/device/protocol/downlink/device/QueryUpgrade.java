/*
 * Downlink body of a single byte. write returns a new one-element array holding the low eight bits
 * of the type set through setType, or 0 if it was never set.
 */
package cn.renrevan.api.location.device.protocol.downlink.device;

import cn.renrevan.api.location.device.protocol.PacketBody;
import cn.renrevan.api.location.device.protocol.downlink.DownlinkBody;

/**
 * 下行ID:0x0008
 * 查询某类固件的升级状态: 1-byte firmware type; the device answers with 0x8008.
 */
public class QueryUpgrade extends PacketBody implements DownlinkBody {

    private int type;

    public QueryUpgrade() {
        this.id = 0x08;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public byte[] write() {
        return new byte[]{(byte) type};
    }
}
