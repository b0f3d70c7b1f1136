/*
 * Downlink body that carries correction bytes unchanged. write returns the stored array itself,
 * not a copy, so changing that array after setData changes what is sent.
 */
package cn.renrevan.api.location.device.protocol.downlink.device;

import cn.renrevan.api.location.device.protocol.PacketBody;
import cn.renrevan.api.location.device.protocol.downlink.DownlinkBody;

/**
 * 下行ID:0x0004
 * 差分数据: the correction bytes from the platform, as received.
 */
public class DifferenceParam extends PacketBody implements DownlinkBody {

    private byte[] data = new byte[0];

    public DifferenceParam() {
        this.id = 0x04;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    @Override
    public byte[] write() {
        return data;
    }
}
