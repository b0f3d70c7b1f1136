/*
 * Decodes the body of uplink packet 0x8005, whose first byte picks the kind of payload and whose
 * remaining bytes hold a battery level, a Wi-Fi list or a comma-separated GGA, RMC or GST
 * sentence. read() stores the kind in type, then readData dispatches to one parser. That parser
 * fills data with the raw form and one typed holder (WifiData, GgaData, RmcData or GstData) with
 * the parsed fields. Most getters check type, so they return null or 0 when the last read was of a
 * different kind.
 */
package cn.renrevan.api.location.device.protocol.uplink.device;

import android.net.wifi.WifiManager;
import android.util.Log;

import cn.renrevan.api.location.device.ExtScanResult;
import cn.renrevan.api.location.device.ExtWifiInfo;
import cn.renrevan.api.location.device.blue.library.utils.StringUtils;
import cn.renrevan.api.location.device.protocol.PacketBody;
import cn.renrevan.api.location.device.protocol.uplink.UplinkBody;
import cn.renrevan.api.location.device.utils.ByteUtils;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class UploadData extends PacketBody implements UplinkBody {

    /**
     * Milliseconds per day, hour and minute. They are used to turn an hhmmss.ss time field into an
     * epoch timestamp on the current UTC day.
     */
    private static final long D2MS = 24*60*60*1000;
    private static final long H2MS = 60*60*1000;
    private static final long M2MS = 60*1000;

    public UploadData(){
        // Tags this body with message id 0x8005 through the inherited field.
        id = 0x8005;
    }

    /**
     * 0 电量信息 int,1 为WIFI信息
     * 2 为{@link GgaData},3 为 {@link RmcData}
     * 4 为 {@link GstData}
     */
    private int type; //数据格式(1字节)：0：电量信息 int ,1：wifi 信息 String,  2: GGA,  3 ：RMC,  4: GST
    /**
     * Holds the raw payload of the last read: an Integer for type 0, the decoded String for type
     * 1, and the result of ByteUtils.get over the payload range for types 2 to 4.
     */
    private Object data;
    private WifiData mWifiData;
    private GgaData mGgaData;
    private RmcData mRmcData;
    private GstData mGstData;

    /**
     * 获得数据类型
     *
     */
    public int getType() {
        return type;
    }

    /**
     * 获得电量信息
     */
    public  int getElectricity(){
        // Only meaningful after a read whose type byte was 0; any other type yields 0.
        return type == 0 ? (int) data : 0;
    }

    /**
     * 获得GGA信息
      */
    public byte[] getGGA() {
        // Returns the raw sentence bytes kept in data, not the parsed GgaData.
        return  type == 2 ? (byte[]) data : null;
    }

    /**
     *  GGA信息
     */
    public GgaData getGgaData(){
        return type == 2 ? mGgaData : null;
    }

    /**
     * 获得RMC信息
     */
    public RmcData getRmcData(){
        return type == 3 ? mRmcData : null;
    }

    /**
     * 获得WiFi
     */
    public WifiData getWifiData() {
        return type == 1 ? mWifiData : null;
    }

    @Override
    public void read(byte[] bytes, int offset, int length) {
        // The first byte is read unsigned (0 to 255), so the payload must hold at least one byte.
        // The parsers then see only the bytes after it.
        type = bytes[offset ] & 0xff;
        readData(bytes, offset + 1 , length - 1);

    }

    private void readData(byte[] bytes, int offset, int length) {
        switch (type){
            case 0: //电量
                // The battery level is a single unsigned byte, stored boxed as an Integer.
                data = bytes[offset] & 0xff;
                break;
            case 1:// wifi
                readWIFI(bytes, offset, length);
                break;
            case 2:// gga
                readGGA(bytes, offset, length);
                break;
            case 3:// RMC
                readRMC(bytes, offset, length);
                break;
            case 4:
                readGST(bytes, offset, length);
                break;
            // Unknown type values leave data and every holder as they were from any earlier read.
            default:
                break;
        }
    }

    private void readWIFI(byte[] bytes, int offset, int length) {
        // The Wi-Fi payload is UTF-8 text made of ';'-separated entries of the form
        // ssid,bssid[,rssi]. For example, "a,11:22:33:44:55:66,-60;b,aa:bb:cc:dd:ee:ff" gives two
        // results, the second with rssi -100.
        if( length <= 0) return;
        String str = new String(bytes, offset, length, Charset.forName("utf8"));
        data = str;
        Log.e("Packet", "wifi=" + str);
        String[] tmp = str.split(";");

        List<ExtScanResult> results = new ArrayList<>();
        ExtWifiInfo info = null;
        int level = -100;
        ExtScanResult temp = null;
        // A fresh holder replaces the previous one on every non-empty Wi-Fi payload.
        mWifiData = new WifiData();

        try {
            for (String wifiTmp : tmp) {
                String[] wifis = wifiTmp.split(",");
                if (wifis.length < 2) {
                    Log.e("Packet", "Bad WIFI:" + wifiTmp);
                    continue;
                }
                try {
                    String ssid = wifis[0];
                    String bssid = wifis[1];
                    int rssi;
                    if (wifis.length > 2) {
                        rssi = Integer.parseInt(wifis[2]);
                    } else {
                        rssi = -100;
                    }

                    ExtScanResult result = new ExtScanResult();
                    result.setSSSID(ssid);
                    result.setBSSID(bssid);
                    result.setRSSI(rssi);
                    // The payload carries no frequency, so every result gets the fixed value 2447.
                    result.setFrequency(2447);
                    result.setTimestamp(System.currentTimeMillis());
                    results.add(result);

                    // The first valid entry is always taken. A later one replaces it only when
                    // WifiManager.compareSignalLevel ranks its rssi higher, so on a tie the
                    // earlier entry wins.
                    if (temp == null || WifiManager.compareSignalLevel(rssi, level) > 0) {
                        temp = result;
                        level = rssi;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Packet", "Parse ScanResult fail :" + wifiTmp, e);
                }
            }

            // The connection info mirrors the strongest entry. It stays null when no entry parsed.
            if (temp != null) {
                try {
                    info = new ExtWifiInfo();
                    info.setBSSID(temp.getBSSID());
                    info.setFrequency(temp.getFrequency());
                    info.setSSID(temp.getSSID());
                    info.setRSSI(temp.getRSSI());
                } catch (Exception e) {
                    Log.e("Packet", "WifiInfo fail", e);
                }
            } else {
                Log.e("Packet", "Not found wifi");
            }
        } catch (Exception e) {
            Log.e("Packet", "Wifi", e);
        }

        // Assigned after the try blocks, so the holder gets whatever was collected even if parsing
        // stopped early.
        mWifiData.mWifiInfo = info;
        mWifiData.mScanResults = results;
    }

    private void readGGA(byte[] bytes, int offset, int length) {
        data = ByteUtils.get(bytes, offset, length);
        // The sentence bytes are decoded with the platform default charset.
        String str = new String(bytes, offset, length);

        Log.e("Packet", "receive GGA:" + str);
        // Splitting on both ',' and '*' makes the checksum a separate final field. With a leading
        // '$', as in "$GPGGA", substring(1, 3) gives "GP".
        String[] tmp = str.split("[,*]");
        // On a short sentence no new GgaData is made, so getGgaData returns the one from an
        // earlier read, or null.
        if (tmp.length < 10) {
            Log.e("Packet", "GGA len < 10");
            return;
        }
        mGgaData = new GgaData();
        String sid = tmp[0]; // GPGGA 、 BDGGA
        mGgaData.id = sid.substring(1, 3);

        if (!StringUtils.isBlank(tmp[1])) {
            // Today's UTC midnight plus the sentence time. For "123519.50" that is 12*3600000 +
            // 35*60000 + 19500 = 45319500 ms after midnight.
            long dtime = (System.currentTimeMillis() / D2MS) * D2MS +
                    Long.parseLong(tmp[1].substring(0, 2)) * H2MS +
                    Long.parseLong(tmp[1].substring(2, 4)) * M2MS +
                    (long) (Double.parseDouble(tmp[1].substring(4)) * 1000);
            mGgaData.time = dtime;
        }

        if (!StringUtils.isBlank(tmp[2])) {
            // The latitude is ddmm.mmmm. For "3113.2345" it is 31 + 13.2345/60 = 31.220575
            // degrees.
            mGgaData.latitude = (double) Integer.parseInt(tmp[2].substring(0, 2)) +
                    Double.parseDouble(tmp[2].substring(2)) / 60.0d;
        }

        // The hemisphere sign is applied after the magnitude, so it also flips a latitude left at
        // 0 by a blank field.
        if (tmp[3].equalsIgnoreCase("s")) {// 南
            mGgaData.latitude = -mGgaData.latitude;
        }

        if (!StringUtils.isBlank(tmp[4])) {
            // The longitude has three degree digits. For "12128.5000" it is 121 + 28.5/60 =
            // 121.475.
            mGgaData.longitude = (double) Integer.parseInt(tmp[4].substring(0, 3)) +
                    Double.parseDouble(tmp[4].substring(3)) / 60.0d;
        }

        if (tmp[5].equalsIgnoreCase("w")) { //西
            mGgaData.longitude = -mGgaData.longitude;
        }

        if (!StringUtils.isBlank(tmp[6])) {
            mGgaData.flag = Integer.parseInt(tmp[6]);//0 不可用；1 单点定位；2 伪距差分 ；4 RTK固定；5 RTK浮动
        }

        if (!StringUtils.isBlank(tmp[7])) {
            // A bad satellite count is logged and left at 0, and parsing continues.
            try {
                mGgaData.satellites = Integer.parseInt(tmp[7]);
            } catch (Exception e) {
                Log.e("Packet", "satellites fail", e);
            }
        }

        // Field 8 is skipped, and the altitude comes from field 9.
        if (!StringUtils.isBlank(tmp[9])) {
            mGgaData.altitude = Double.parseDouble(tmp[9]);
        }
    }

    private void readRMC(byte[] bytes, int offset, int length) {
        data = ByteUtils.get(bytes, offset, length);
        String str = new String(bytes, offset, length);

        Log.e("Packet", "receive RMC:" + str);
        String[] tmp = str.split("[,*]");
        // RMC needs 13 fields. The status in field 2 and the date in field 9 are not read; the
        // time is placed on the current UTC day, as for GGA.
        if (tmp.length < 13) {
            Log.e("Packet", "RMC len < 13");
            return;
        }
        mRmcData = new RmcData();
        String sid = tmp[0];
        mRmcData.id = sid.substring(1, 3);

        if (!StringUtils.isBlank(tmp[1])) {
            long dtime = (System.currentTimeMillis() / D2MS) * D2MS +
                    Long.parseLong(tmp[1].substring(0, 2)) * H2MS +
                    Long.parseLong(tmp[1].substring(2, 4)) * M2MS +
                    (long) (Double.parseDouble(tmp[1].substring(4)) * 1000);
            mRmcData.time = dtime;
        }

        if (!StringUtils.isBlank(tmp[3])) {
            mRmcData.latitude = (double) Integer.parseInt(tmp[3].substring(0, 2)) +
                    Double.parseDouble(tmp[3].substring(2)) / 60.0d;
        }

        if (tmp[4].equalsIgnoreCase("s")) {// 南
            mRmcData.latitude = -mRmcData.latitude;
        }

        if (!StringUtils.isBlank(tmp[5])) {
            mRmcData.longitude = (double) Integer.parseInt(tmp[5].substring(0, 3)) +
                    Double.parseDouble(tmp[5].substring(3)) / 60.0d;
        }

        if (tmp[6].equalsIgnoreCase("w")) { //西
            mRmcData.longitude = -mRmcData.longitude;
        }

        // 速度
        if (!StringUtils.isBlank(tmp[7])) {
            // Knots are converted to km/h, so 10 knots becomes 18.52.
            mRmcData.speed = Float.parseFloat(tmp[7]) * 1.852f;//节转公里
        }
        // 地面航向
        if (!StringUtils.isBlank(tmp[8])) {
            mRmcData.bearing = Float.parseFloat(tmp[8]);// 实际距北向顺时针角度
        }

        if (!StringUtils.isBlank(tmp[12])) {
            // The mode letter is mapped onto the GGA quality codes, so both sentences share one
            // flag scale. An unrecognised letter falls through default into "N" and gives 0.
            switch (tmp[12].toUpperCase()) {
                default:
                case "N": // 不可用
                    mRmcData.flag = 0;
                    break;
                case "D": // 伪距差分
                    mRmcData.flag = 2;
                    break;
                case "F": // RTK 浮动
                    mRmcData.flag = 5;
                    break;
                case "A": // 单点定位
                    mRmcData.flag = 1;
                    break;
                case "R": // RTK 固定
                    mRmcData.flag = 4;
                    break;
                case "E": // 估算模式
                    mRmcData.flag = 6;
                    break;
            }
        }
    }

    private void readGST(byte[] bytes, int offset, int length) {
        // GST fields: 2 is the range RMS, and 6, 7 and 8 are the latitude, longitude and altitude
        // standard deviations; fields 3 to 5 are not read. A short sentence leaves the previous
        // GstData in place.
        if(length <= 0) return;
        data = ByteUtils.get(bytes, offset, length);
        String str = new String(bytes, offset, length);
        Log.e("Packet", "receive GST:" + str);
        String[] tmp = str.split("[,*]");
        if(tmp.length < 9) {
            Log.e("Packet", "RMC len < 8");
        } else {
            this.mGstData = new UploadData.GstData();
            String field = tmp[2];
            if(!field.isEmpty()) {
                this.mGstData.setRangeRms(Float.parseFloat(field));
            }

            field = tmp[6];
            if(!field.isEmpty()) {
                this.mGstData.setLatStandard(Float.parseFloat(field));
            }

            field = tmp[7];
            if(!field.isEmpty()) {
                this.mGstData.setLonStandard(Float.parseFloat(field));
            }

            field = tmp[8];
            if(!field.isEmpty()) {
                this.mGstData.setAltStandard(Float.parseFloat(field));
            }

        }
    }

    /**
     * Unlike the other typed getters, this one does not check type, so it returns the last parsed
     * GST data whatever the latest payload was.
     */
    public GstData getGstData() {
        return this.mGstData;
    }




    /**
     * Fields are written directly by readGGA and readRMC. A field whose sentence value is blank
     * keeps its default of 0.
     */
    public static class GgaData {
        // GA / GB
        protected String id;
        // 时间戳
        protected long time;
        // WGS-84坐标系 纬度
        protected double latitude;
        // WGS-84坐标系 经度
        protected double longitude;
        /* 定位标志 :0 不可用；1 单点定位；2 伪距差分 ；4 RTK固定；5 RTK浮动 */
        protected int flag;
        // 海拔
        protected double altitude;
        // 卫星数
        protected int satellites;

        public int getFlag() {
            return flag;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public double getLongitude() {
            return longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getAltitude() {
            return altitude;
        }

        public int getSatellites() {
            return satellites;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * Adds speed in km/h and bearing for RMC sentences. readRMC leaves the inherited altitude and
     * satellites at 0.
     */
    public static class RmcData extends GgaData {
        // 速度
        protected float speed;
        // 地面航向
        protected float bearing;

        public float getSpeed() {
            return speed;
        }

        public void setSpeed(float speed) {
            this.speed = speed;
        }

        public float getBearing() {
            return bearing;
        }

        public void setBearing(float bearing) {
            this.bearing = bearing;
        }

    }

    public static class WifiData {
        protected ExtWifiInfo mWifiInfo;
        /**
         * Starts empty, but readWIFI replaces the list with the one it built.
         */
        protected List<ExtScanResult> mScanResults = new ArrayList<>();

        public ExtWifiInfo getWifiInfo() {
            return mWifiInfo;
        }

        public List<ExtScanResult> getScanResults() {
            return mScanResults;
        }
    }

    public static class GstData {
        private float rangeRms;
        private float lonStandard;
        private float latStandard;
        private float altStandard;

        public GstData() {
        }

        public float getRangeRms() {
            return this.rangeRms;
        }

        public void setRangeRms(float rangeRms) {
            this.rangeRms = rangeRms;
        }

        public float getLonStandard() {
            return this.lonStandard;
        }

        public void setLonStandard(float lonStandard) {
            this.lonStandard = lonStandard;
        }

        public float getLatStandard() {
            return this.latStandard;
        }

        public void setLatStandard(float latStandard) {
            this.latStandard = latStandard;
        }

        public float getAltStandard() {
            return this.altStandard;
        }

        public void setAltStandard(float altStandard) {
            this.altStandard = altStandard;
        }
    }
}
