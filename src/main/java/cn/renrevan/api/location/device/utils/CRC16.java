/*
 * Bit-by-bit checksum over a byte range, with no lookup table; the seed is a static shared by
 * every call.
 */
package cn.renrevan.api.location.device.utils;

/**
 * CRC-16 with the CCITT polynomial 0x1021, most significant bit first, over a frame from its start
 * bytes to the end of its body. The seed depends on the device generation: 0xFFFF for 2040 devices,
 * 0x0000 for the others (set in onDeviceSelected).
 */
public class CRC16 {
    public static int CrcSeed = 0xFFFF;

    public static int get(byte[] buf, int offset, int len) {
        int crc = CrcSeed;
        for (int i = offset; i < offset + len; i++) {
            // Each byte enters the high eight bits before eight shift-and-xor steps.
            crc ^= (buf[i] & 0xff) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        // Shifts can carry past bit 15, so the mask keeps only the low 16 bits.
        return crc & 0xffff;
    }
}
