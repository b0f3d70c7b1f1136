/*
 * Parses the reply to a parameter query, a list of TLV entries, into an insertion-ordered map of
 * parameter id to string value.
 */
package cn.renrevan.api.location.device.protocol.uplink.device;

import cn.renrevan.api.location.device.protocol.PacketBody;
import cn.renrevan.api.location.device.protocol.uplink.UplinkBody;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 上行-TLV
 * 上行ID:0x8002
 * 参数查询
 */
public class QueryResponse extends PacketBody implements UplinkBody {

    private final Map<Integer, String> items;

    public QueryResponse() {
        this.id = 0x8002;
        this.items = new LinkedHashMap<>();
    }

    public Map<Integer, String> getItems() {
        return items;
    }

    @Override
    public void read(byte[] buff, int offset, int len) {
        // A count byte, then per entry an id byte, a length byte and that many value bytes: 02 01
        // 02 x x 03 00 gives id 1 with a two-byte value and id 3 with an empty one.
        int cnt = buff[offset] & 0xff;
        int pos = offset + 1;
        for (int i = 0; i < cnt; i++) {
            int id = buff[pos++] & 0xff;
            int length = buff[pos++] & 0xff;

            String value = "";
            if (length > 0) {
                value = new String(buff, pos, length);
            }

            pos += length;

            // A repeated id overwrites the earlier value, and the map is never cleared between
            // reads.
            items.put(id, value);
        }
    }
}
