/*
 * Holds the 8-byte packet header as four 16-bit fields, version, id, sequence and body length,
 * read from or written to a caller's buffer at a given offset in that order.
 */
package cn.renrevan.api.location.device.protocol;

import cn.renrevan.api.location.device.utils.ByteUtils;

public class PacketHead {

    /**
     * Default version copied into each new head at construction; changing it affects only heads
     * created afterwards.
     */
    public static int UsingVersion = 1;

    //版本号（2个字节）
    private int version = UsingVersion;
    //消息ID（2个字节）
    private int id;
    //包流水记录（2个字节）
    private int seq;
    //包体大小（2个字节）
    private int bodyLen;

    public PacketHead() {

    }

    public PacketHead(int id) {
        this.id = id;
    }

    public PacketHead(int id, int seq) {
        this.id = id;
        this.seq = seq;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public int getBodyLen() {
        return bodyLen;
    }

    public void setBodyLen(int bodyLen) {
        this.bodyLen = bodyLen;
    }

    public static PacketHead read(byte[] buf, int offset) {

        // Returns null when fewer than 8 bytes follow offset, which Packet.read treats as an
        // invalid frame.
        if (buf.length < offset + 8) {
            return null;
        }

        PacketHead packetHead = new PacketHead();
        packetHead.version = ByteUtils.readShort(buf, offset);
        packetHead.id = ByteUtils.readShort(buf, offset + 2);
        packetHead.seq = ByteUtils.readShort(buf, offset + 4);
        packetHead.bodyLen = ByteUtils.readShort(buf, offset + 6);

        return packetHead;
    }

    public byte[] write(byte[] buff, int offset) {
        // Each cast keeps only the low 16 bits, so a body length above 65535 wraps; the buffer
        // needs 8 bytes from offset and is returned for chaining.
        ByteUtils.writeShort((short) version, buff, offset);
        ByteUtils.writeShort((short) id, buff, offset + 2);
        ByteUtils.writeShort((short) seq, buff, offset + 4);
        ByteUtils.writeShort((short) bodyLen, buff, offset + 6);

        return buff;
    }
}
