/*
 * Builds the body of downlink message 0x02 from a list of parameter ids to query.
 */
package cn.renrevan.api.location.device.protocol.downlink.device;

import cn.renrevan.api.location.device.protocol.PacketBody;
import cn.renrevan.api.location.device.protocol.downlink.DownlinkBody;

import java.util.ArrayList;
import java.util.List;

/**
 * 下行ID:0x0002
 * 查询状态参数
 */
public class QueryParam extends PacketBody implements DownlinkBody {

    /**
     * 查询参数ID
     */
    private List<Integer> items;

    public QueryParam() {
        this.id = 0x02;
        this.items = new ArrayList<>();
    }

    public List<Integer> getItems() {
        return items;
    }

    public void setItems(List<Integer> items) {
        this.items = items;
    }

    @Override
    public byte[] write() {
        if (items.size() == 0) {
            return new byte[]{0x00};
        }
        // A count byte precedes one byte per id, so items [1, 5] give {2, 1, 5}; ids and counts
        // above 255 keep only their low 8 bits. An empty list gives just the zero count.
        byte[] buff = new byte[items.size() + 1];
        buff[0] = (byte) items.size();
        for (int i = 0; i < items.size(); i++) {
            buff[i + 1] = items.get(i).byteValue();
        }
        return buff;
    }
}
