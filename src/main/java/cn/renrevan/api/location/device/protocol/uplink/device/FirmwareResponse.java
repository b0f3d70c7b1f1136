/*
 * Parses the device's upgrade status reply as two unsigned bytes, the image type and the upgrade
 * stage.
 */
package cn.renrevan.api.location.device.protocol.uplink.device;

import cn.renrevan.api.location.device.protocol.PacketBody;
import cn.renrevan.api.location.device.protocol.uplink.UplinkBody;

/**
 * 上行
 * ID:0x8008
 * 设备升级
 */
public class FirmwareResponse extends PacketBody implements UplinkBody {

    //0x00:Boot
    //0x01:App ……
    private int type;

    //0x00主机收到下载信息
    //0x01升级完成(校验失败等原因报错)
    //0x02正在下载
    private int status;

    public FirmwareResponse() {
        this.id = 0x8008;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public void read(byte[] buff, int offset, int len) {
        //0x00:Boot
        //0x01:App ……
        type = buff[offset] & 0xFF;
        // Only the first two bytes are read and len is ignored, so a one-byte body throws and
        // PacketBody.read returns null.
        status = buff[offset + 1] & 0xFF;
    }
}
