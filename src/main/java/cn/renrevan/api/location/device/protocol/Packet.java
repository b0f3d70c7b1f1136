/*
 * Frames the device protocol as two start bytes, an 8-byte PacketHead at offset 2, the body from
 * offset 10, and a two-byte CRC16 tail covering every byte before it. read parses a received
 * buffer through PacketHead.read, PacketBody.read (chosen by the head's id) and PacketTail.read,
 * and computes its own CRC for checkCrc to compare. write does the reverse for DownlinkBody
 * bodies, updating the head's body length before laying out the frame.
 */
package cn.renrevan.api.location.device.protocol;

import cn.renrevan.api.location.device.protocol.downlink.DownlinkBody;
import cn.renrevan.api.location.device.utils.ByteUtils;
import cn.renrevan.api.location.device.utils.CRC16;

public class Packet {

    private PacketHead mPacketHead;
    private PacketBody mPacketBody;
    private PacketTail mPacketTail = new PacketTail();
    /**
     * CRC16 that read computes over the received bytes; write never sets it.
     */
    private int mCrc;

    //发送后等待时间
    private int mSendWaiting = 50;

    public PacketHead getPacketHead() {
        return mPacketHead;
    }

    public void setPacketHead(PacketHead packetHead) {
        mPacketHead = packetHead;
    }

    public PacketBody getPacketBody() {
        return mPacketBody;
    }

    public void setPacketBody(PacketBody packetBody) {
        mPacketBody = packetBody;
    }

    public PacketTail getPacketTail() {
        return mPacketTail;
    }

    public static Packet read(byte[] buf, int len) {
        Packet packet = new Packet();
        //解析包头
        packet.mPacketHead = PacketHead.read(buf, 2);
        // A frame is 12 bytes of fixed overhead plus the body, so a 5-byte body needs len of at
        // least 17; an unknown message id still yields a packet, with a null body.
        if (packet.mPacketHead == null || 12 + packet.mPacketHead.getBodyLen() > len){
            return null;
        }
        //解析包体
        byte[] bodys = ByteUtils.get(buf, 10, packet.mPacketHead.getBodyLen());
        packet.mPacketBody = PacketBody.read(packet.mPacketHead.getId(), bodys, 0, packet.mPacketHead.getBodyLen());

        //解析包尾
        int tailStart = 10 + packet.mPacketHead.getBodyLen();
        packet.mPacketTail = PacketTail.read(buf, tailStart);

        //计算得到校验值
        packet.mCrc = CRC16.get(buf, 0, tailStart);

        return packet;
    }

    public byte[] write() {
        if (!(mPacketBody instanceof DownlinkBody)) {
            throw new RuntimeException("Not implements DownlinkBody:" + mPacketBody);
        }
        //包体
        byte[] bs = ((DownlinkBody) mPacketBody).write();
        //更新包头中的包体长度
        mPacketHead.setBodyLen(bs.length);
        //申请整包数组空间
        int st = 0x7E;//起始（终止）位
        int len = 2 + 8 + bs.length + 2;
        byte[] bytes = new byte[len];
        //写起始位
        bytes[0] = (byte) 0xeD;
        bytes[1] = (byte)st;
        //写包头
        mPacketHead.write(bytes, 2);
        //写包体
        System.arraycopy(bs, 0, bytes, 10, bs.length);
        //计算CRC16
        int crcLen = 2 + 8 + bs.length;
        // The checksum spans start bytes, head and body: with a 5-byte body it covers bytes 0 to
        // 14, and the tail is written at 15.
        mPacketTail.setCrc(CRC16.get(bytes, 0, crcLen));
        //写包尾
        mPacketTail.write(bytes, crcLen);
        return bytes;
    }

    public boolean checkCrc() {
        return mCrc == mPacketTail.getCrc();
    }

    public int getLen(){
        return 2+8+mPacketHead.getBodyLen()+2;
    }

    public int getSendWaiting() {
        return mSendWaiting;
    }

    public void setSendWaiting(int sendWaiting) {
        mSendWaiting = sendWaiting;
    }
}
