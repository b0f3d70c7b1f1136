/*
 * Downlink body that answers an uplink message: the setters fill seq, reqId and rlt, and write
 * packs them into a fresh five-byte array.
 */
package cn.renrevan.api.location.device.protocol.downlink.device;

import cn.renrevan.api.location.device.protocol.PacketBody;
import cn.renrevan.api.location.device.protocol.downlink.DownlinkBody;
import cn.renrevan.api.location.device.utils.ByteUtils;

/**
 * 下行ID:0x0001
 * 主机通用应答, the same 5-byte layout as the device's DeviceResponse: 2-byte answered seq,
 * 2-byte request id, 1-byte result.
 */
public class HostResponse extends PacketBody implements DownlinkBody {

    //应答流水号(2个字节)
    private int seq;
    //上行消息 ID
    private int reqId;
    //执行结果(1个字节)
    private int rlt;

    public HostResponse() {
        this.id = 0x01;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setReqId(int reqId) {
        this.reqId = reqId;
    }

    public void setRlt(int rlt) {
        this.rlt = rlt;
    }

    @Override
    public byte[] write() {
        byte[] buff = new byte[5];
        // Values are narrowed to short and byte, so only their low bits are sent; a seq of 65536
        // goes out as 0.
        ByteUtils.writeShort((short) seq, buff, 0);
        ByteUtils.writeShort((short) reqId, buff, 2);
        // The result takes the last byte, at offset 4.
        buff[4] = (byte) rlt;
        return buff;
    }
}
