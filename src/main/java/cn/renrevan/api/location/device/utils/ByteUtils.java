/*
 * Converts between primitive numbers, hex strings, BCD digits and byte arrays, always in
 * big-endian order (most significant byte first), and adds helpers to slice, join and left-pad
 * arrays. The write methods either allocate a new array or fill a caller's array at an offset and
 * return that same array. The read methods reverse them and assume the array holds enough bytes
 * from the offset. No state is kept: every method is static and works only on its arguments.
 */
package cn.renrevan.api.location.device.utils;

/**
 * 字节工具类
 */
public class ByteUtils {

    /**
     * Mask that keeps only the low 8 bits of a shifted value before it is narrowed to a byte.
     */
    public static final int BYTE_MAX = 0xFF;
    /**
     * Shared zero-length array that can be returned as a non-null empty result.
     */
    public static final byte[] EMPTY_BYTES = new byte[0];

    /**
     * Counts null as empty as well as zero length, so callers need only one check.
     */
    public static boolean isEmpty(byte[] data) {
        return data == null || data.length == 0;
    }


    /**
     * 生成一个新的 2 byte 数组
     *
     * @param value Short
     * @return byte[]
     */
    public static byte[] writeShort(short value) {
        // High byte first: 0x1234 gives {0x12, 0x34}.
        byte[] ret = new byte[2];
        ret[0] = (byte) ((value >>> 8) & BYTE_MAX);
        ret[1] = (byte) ((value) & BYTE_MAX);
        return ret;
    }

    /**
     * 生成一个新的 4 byte 数组
     *
     * @param value int
     * @return byte[]
     */
    public static byte[] writeInt(int value) {
        byte[] b = new byte[4];
        for (int i = 0; i < b.length; i++) {
            // The shift runs 24, 16, 8, 0, so index 0 holds the most significant byte: 0x01020304
            // gives {1, 2, 3, 4}.
            int offset = (b.length - i - 1) * 8;
            b[i] = (byte) ((value >>> offset) & BYTE_MAX);
        }
        return b;
    }

    /**
     * 生成一个新的 8 byte 数组
     *
     * @param value long
     * @return byte[]
     */
    public static byte[] writeLong(long value) {
        byte[] b = new byte[8];
        for (int i = 0; i < b.length; i++) {
            // The shift runs from 56 down to 0 in steps of 8, the same big-endian layout as
            // writeInt.
            int offset = (b.length - 1 - i) * 8;
            b[i] = (byte) ((value >>> offset) & BYTE_MAX);
        }
        return b;
    }

    /**
     * 将short放入字数组的offset位置
     */
    public static byte[] writeShort(short sourceData, byte[] targetData, int offset) {
        // Writes into the caller's array at offset and offset+1 and returns that same array; it
        // throws ArrayIndexOutOfBoundsException if fewer than two bytes remain.
        targetData[offset] = (byte) ((sourceData >>> 8) & BYTE_MAX);
        targetData[offset + 1] = (byte) ((sourceData) & BYTE_MAX);
        return targetData;
    }

    /**
     * 将int放入字数组的offset位置
     */
    public static byte[] writeInt(int sourceData, byte[] targetData, int offset) {
        int len = 4;
        for (int i = 0; i < len; i++) {
            // Same layout as writeInt(int), but placed from offset; offset+3 must be inside
            // targetData.
            targetData[i + offset] = (byte) ((sourceData >>> ((len - 1 - i) * 8)) & BYTE_MAX);
        }
        return targetData;
    }

    /**
     * 将long放入字数组的offset位置
     */
    public static byte[] writeLong(long sourceData, byte[] targetData, int offset) {
        int len = 8;
        for (int i = 0; i < len; i++) {
            // Eight bytes, most significant first, from offset through offset+7.
            targetData[i + offset] = (byte) ((sourceData >>> (8 * (len - 1 - i))) & BYTE_MAX);
        }
        return targetData;
    }

    /**
     * 将16进制字符串写入字节数组中
     *
     * @param str
     * @param bytes 目标byte数组
     * @param start 开始位置
     * @return
     */
    public static byte[] writeHexString(String str, byte[] bytes, int start) {
        str = str.toLowerCase();
        // Two characters make one byte, so an odd trailing character is dropped: "abc" yields the
        // single byte 0xAB.
        byte[] dst = new byte[str.length()/2];
        for (int i = 0, j = 0; i < dst.length; i++,j+=2) {
            // The first digit goes into the high nibble and the second is OR-ed into the low one,
            // so "1f" gives 0x1F.
            dst[i] = (byte) ((byte) (Character.digit(str.charAt(j), 16) & 0xFF) << 4 |
                    (byte) (Character.digit(str.charAt(j+1), 16) & 0xFF));
        }
        // Copies into the caller's array at start and returns that array, not dst; it throws
        // IndexOutOfBoundsException if the target is too short.
        System.arraycopy(dst, 0, bytes, start, dst.length);
        return bytes;
    }

    public static byte[] writeString(String str) {
        // 每两个字符按16进制解析为一个字节，奇数长度时最后一个字符单独成字节
        int length = str.length();
        // Rounds up so that an odd length still gets a byte for its final single character.
        byte[] bytes = new byte[(length + 1 ) / 2];
        for(int i = 0; i < length; i += 2){
            // The last chunk may be a single character: "ABC" gives {0xAB, 0x0C}; parseInt throws
            // NumberFormatException on any non-hex character.
            String spilt = str.substring(i, i + Math.min(2, length - i));
            bytes[i / 2] = (byte) (Integer.parseInt(spilt, 16) & BYTE_MAX);
        }
        return bytes;

    }


    /**
     * 将byte数组中的值转换为 Short(2byte)
     *
     * @param data byte[]
     * @return int
     */
    public static int readShort(byte[] data) {
        // Masking with 0xff stops sign extension, so the result is unsigned 0..65535: {0xFF, 0xFF}
        // gives 65535, not -1.
        int higher = ((data[0] & 0xff) << 8);
        int lower = (data[1] & 0xff);
        return higher | lower;
    }

    /**
     * 将byte数组中的值转换为 Int(4byte)
     *
     * @param data 16 hex
     * @return int
     */
    public static int readInt(byte[] data) {
        // The result is signed, because the top byte lands in the sign bit: {0xFF, 0xFF, 0xFF,
        // 0xFF} gives -1. Only the first four bytes are read.
        return ((data[0] & 0xff) << 24) | ((data[1] & 0xff) << 16) | ((data[2] & 0xff) << 8)
            | (data[3] & 0xff);
    }

    /**
     * 将byte数组中的值转换为 Long
     *
     * @param data byte[]
     * @return long
     */
    public static long readLong(byte[] data) {
        // Each byte is widened to long before shifting, because Java takes an int shift distance
        // modulo 32, so shifts of 32 or more would wrap.
        return ((long) (data[0] & 0xff) << 56) | ((long) (data[1] & 0xff) << 48)
            | ((long) (data[2] & 0xff) << 40) | ((long) (data[3] & 0xff) << 32)
            | ((long) (data[4] & 0xff) << 24) | ((long) (data[5] & 0xff) << 16)
            | ((long) (data[6] & 0xff) << 8) | (data[7] & 0xff);
    }

    /**
     * 获取字节数组 offset位置的short值
     *
     * @param data   数据
     * @param offset short开始的位置
     */
    public static int readShort(byte[] data, int offset) {
        // Same unsigned 16-bit result as readShort(byte[]), read from data[offset] and
        // data[offset+1].
        int hight = ((data[offset] & 0xff) << 8);
        int low = (data[offset + 1] & 0xff);
        return hight | low;
    }

    /**
     * 获取offset位置起，4个字节的数字。按正常顺序，高位在前，低位在后
     *
     * @param data   数据
     * @param offset 开始的位置
     */
    public static int readInt(byte[] data, int offset) {
        // Signed result like readInt(byte[]); it needs offset+3 inside the array.
        int byte3 = ((data[offset] & 0xff) << 24);
        int byte2 = ((data[offset + 1] & 0xff) << 16);
        int byte1 = ((data[offset + 2] & 0xff) << 8);
        int byte0 = (data[offset + 3] & 0xff);
        return byte3 | byte2 | byte1 | byte0;
    }

    /**
     * 获取offset位置起，8个字节的数字。按正常顺序，高位在前，低位在后
     *
     * @param data   数据
     * @param offset 开始的位置
     */
    public static long readLong(byte[] data, int offset) {
        // Same long assembly as readLong(byte[]), shifted by offset; it needs offset+7 inside the
        // array.
        long byte7 = ((long) (data[0 + offset] & 0xff) << 56);
        long byte6 = ((long) (data[1 + offset] & 0xff) << 48);
        long byte5 = ((long) (data[2 + offset] & 0xff) << 40);
        long byte4 = ((long) (data[3 + offset] & 0xff) << 32);
        long byte3 = ((long) (data[4 + offset] & 0xff) << 24);
        long byte2 = ((long) (data[5 + offset] & 0xff) << 16);
        long byte1 = ((long) (data[6 + offset] & 0xff) << 8);
        long byte0 = (data[7 + offset] & 0xff);
        return byte7 | byte6 | byte5 | byte4 | byte3 | byte2 | byte1 | byte0;
    }



    /**
     * 将BCD编码转 String
     *
     * @param data
     * @return String
     */
    public static String readBcd(byte[] data) {

        // Each input byte adds its two nibbles as decimal numbers, so valid BCD gives two digits
        // per byte; a nibble above 9 would appear as two characters, such as "10" for 0x0A.
        StringBuffer formater = new StringBuffer(data.length * 2);

        for (int i = 0; i < data.length; i++) {
            formater.append((byte) ((data[i] & 0xF0) >>> 4));
            formater.append((byte) (data[i] & 0x0F));
        }
        // Drops one leading zero, undoing the pad that writeBcd adds for odd lengths: {0x01, 0x23}
        // becomes "0123" and then "123". Only a single zero is removed.
        if (formater.toString().substring(0, 1).equalsIgnoreCase("0")) {
            return formater.toString().substring(1);
        } else {
            return formater.toString();
        }
    }

    /**
     * 字符串转化为BCD
     *
     * @param str
     * @return
     */
    public static byte[] writeBcd(String str) {
        int length = str.length();
        // An odd length is padded with a leading '0' so every byte gets two digits: "123" becomes
        // "0123".
        if (length % 2 != 0) {
            str = "0" + str;
            length = str.length();
        }
        byte[] ret = new byte[length >= 2 ? length / 2 : length];
        // The indexing assumes one byte per character, which holds for digits and ASCII letters.
        byte[] nums = str.getBytes();
        for (int i = 0; i < str.length() / 2; i++) {
            int unit0, unit1;

            // Letters are mapped to hex digit values, so "1a" and "1A" both give 0x1A; other
            // characters are not checked.
            if (nums[2 * i] >= '0' && nums[2 * i] <= '9') {
                unit0 = nums[2 * i] - '0';
            } else if (nums[2 * i] >= 'a' && nums[2 * i] <= 'z') {
                unit0 = nums[2 * i] - 'a' + 10;
            } else {
                unit0 = nums[2 * i] - 'A' + 10;
            }

            if (nums[2 * i + 1] >= '0' && nums[2 * i + 1] <= '9') {
                unit1 = nums[2 * i + 1] - '0';
            } else if (nums[2 * i + 1] >= 'a' && nums[2 * i + 1] <= 'z') {
                unit1 = nums[2 * i + 1] - 'a' + 10;
            } else {
                unit1 = nums[2 * i + 1] - 'A' + 10;
            }

            // The first character of the pair is the high nibble: "23" gives 0x23.
            ret[i] = (byte) (unit1 + (unit0 << 4));
        }
        return ret;
    }

    /**
     * 往前填充字节
     *
     * @param src 源字节
     * @param len 目标长度
     * @param val 填充数字
     * @return
     */
    public static byte[] fillBeforeBytes(byte[] src, int len, byte val) {
        // A null source is treated as length 0.
        int slen = src == null ? 0 : src.length;
        if (slen < len) {
            byte[] bytes = new byte[len];
            // Walks both arrays from their ends, so src is right-aligned and val fills the front:
            // {0x12, 0x34} with len 4 and val 0 gives {0, 0, 0x12, 0x34}.
            for (int i = len - 1, j = slen - 1; i >= 0; i--, j--) {
                if (j >= 0) {
                    bytes[i] = src[j];
                } else {
                    bytes[i] = val;
                }
            }
            return bytes;
        }
        // If src already has len bytes or more, the same array is returned, neither copied nor
        // cut; a null src with len <= 0 returns null.
        return src;
    }


    /**
     * 将byte数组转为HEX String字符串
     *
     * @param data
     * @return
     */
    public static String toHexString(byte[] data) {
        StringBuilder sb = new StringBuilder();
        if (!isEmpty(data)) {
            for (int i = 0; i < data.length; i++) {
                // %02X prints a byte as two uppercase digits, treating a negative byte as
                // unsigned: -1 gives "FF". Null or empty input gives "".
                sb.append(String.format("%02X", data[i]));
            }
        }
        return sb.toString();
    }

    /**
     * 将byte数组指定位置转为HEX String字符串
     *
     * @return
     */
    public static String toHexString(byte[] data, int start, int count) {
        StringBuilder sb = new StringBuilder();
        if (!isEmpty(data)) {
            // Reads data[start] through data[start+count-1]; the only bounds check is the one the
            // array itself does.
            for (int i = start; i < start + count; i++) {
                sb.append(String.format("%02X", data[i]));
            }
        }
        return sb.toString();
    }

    /**
     * 十六进制串转化为byte数组
     *
     * @param hex the hex string
     * @return the byte array
     */
    public static byte[] fromHexString(String hex) {
        hex = hex.toLowerCase();
        // As in writeHexString, an odd trailing character is ignored.
        final byte[] byteArray = new byte[hex.length() / 2];
        int k = 0;
        for (int i = 0; i < byteArray.length; i++) {

            byte high = (byte) (Character.digit(hex.charAt(k), 16) & 0xff);
            byte low = (byte) (Character.digit(hex.charAt(k + 1), 16) & 0xff);
            // The two nibbles are combined: "0a1B" gives {0x0A, 0x1B}.
            byteArray[i] = (byte) (high << 4 | low);
            k += 2;
        }

        return byteArray;
    }

    /**
     * 截取
     */
    public static byte[] get(byte[] src, int start) {
        // Copies from start through the end of src.
        return ByteUtils.get(src, start, src.length - start);
    }

    /**
     * 截取
     */
    public static byte[] get(byte[] src, int start, int len) {
        // Always returns a new array; it throws if start+len runs past src.
        byte[] bytes = new byte[len];
        System.arraycopy(src, start, bytes, 0, len);
        return bytes;
    }

    /**
     * 合并
     */
    public static byte[] add(byte[] dest, byte[] src, int start, int len) {
        // A non-positive len returns dest itself, which may be null.
        if (len <= 0) {
            return dest;
        }
        // A null dest counts as empty. The result is dest followed by len bytes of src taken from
        // start.
        byte[] newbyte = new byte[dest != null ? dest.length + len : len];
        int pos = 0;
        if (dest != null && dest.length > 0) {
            System.arraycopy(dest, 0, newbyte, 0, dest.length);
            pos = dest.length;
        }
        System.arraycopy(src, start, newbyte, pos, len);
        return newbyte;
    }
}
