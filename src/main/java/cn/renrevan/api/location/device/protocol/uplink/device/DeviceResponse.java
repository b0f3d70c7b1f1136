/*
 * Parses the general reply to a downlink message: the sequence number and id of the message being
 * answered, then a one-byte result.
 */
package cn.renrevan.api.location.device.protocol.uplink.device;

import cn.renrevan.api.location.device.protocol.PacketBody;
import cn.renrevan.api.location.device.protocol.uplink.UplinkBody;
import cn.renrevan.api.location.device.utils.ByteUtils;

/**
 * 上行ID:0x8001
 * 通用应答
 */
public class DeviceResponse extends PacketBody implements UplinkBody {

    //应答流水号(2个字节)
    private int seq;
    //下行消息 ID
    private int reqId;
    //执行结果(1个字节)
    private int rlt;

    public DeviceResponse() {
        this.id = 0x8001;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public int getReqId() {
        return reqId;
    }

    public void setReqId(int reqId) {
        this.reqId = reqId;
    }

    public int getRlt() {
        return rlt;
    }

    public void setRlt(int rlt) {
        this.rlt = rlt;
    }

    @Override
    public void read(byte[] buff, int offset, int len) {

        // Reads a fixed 5 bytes from offset, two 16-bit fields and then one unsigned byte,
        // ignoring len; a shorter body makes the indexing throw, which PacketBody.read turns into
        // null.
        int pos = offset;

        //应答流水号(2个字节)
        seq = ByteUtils.readShort(buff, pos);
        pos += 2;

        //下行消息 ID
        reqId = ByteUtils.readShort(buff, pos);
        pos += 2;

        //执行结果(1个字节)
        rlt = buff[pos] & 0xFF;
    }
}
