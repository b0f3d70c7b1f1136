/*
 * Carries the frame's trailing 2-byte checksum, which Packet.write sets from CRC16 before writing
 * and Packet.read fills from the received bytes.
 */
package cn.renrevan.api.location.device.protocol;

import cn.renrevan.api.location.device.utils.ByteUtils;

public class PacketTail {

    //校验码（2个字节）
    private int crc;

    public int getCrc() {
        return crc;
    }

    public void setCrc(int crc) {
        this.crc = crc;
    }

    public static PacketTail read(byte[] buff, int offset) {
        PacketTail packetTail = new PacketTail();
        packetTail.crc = ByteUtils.readShort(buff, offset);//校验码
        return packetTail;
    }

    public byte[] write(byte[] buff, int offset) {
        // Only the low 16 bits of crc are written.
        ByteUtils.writeShort((short) crc, buff, offset);
        return buff;
    }

}
