/*
 * Keeps the latest Wi-Fi snapshot from a location device and serves it through
 * ISGGISWiFiInfoProvider. RenreVanLocationExtProvider.onUpdateWIFIList calls updateData, which
 * converts the device's ExtWifiInfo and ExtScanResult list into new SGGIS objects and replaces
 * both stored values together. getConnWifiInfo and getScanWifiList then hand back those stored
 * objects, or null if nothing has arrived or the last update carried none.
 */
package cn.renrevan.api.location;

import android.util.Log;

import cn.renrevan.api.location.device.ExtScanResult;
import cn.renrevan.api.location.device.ExtWifiInfo;

import com.renrevan.api.location.custom.ISGGISWiFiInfoProvider;
import com.renrevan.api.location.custom.SGGISConnWifiInfo;
import com.renrevan.api.location.custom.SGGISScanResult;

import java.util.ArrayList;
import java.util.List;

public class RenreVanLocationExtAdapter implements ISGGISWiFiInfoProvider {

    /**
     * Both fields start null and are replaced, never merged, on each updateData call.
     */
    private SGGISConnWifiInfo sggisConnWifiInfo;
    private ArrayList<SGGISScanResult> sggisScanResults;
    private final String TAG = RenreVanLocationExtAdapter.class.getSimpleName();

    @Override
    public ArrayList<SGGISScanResult> getScanWifiList() {
        Log.d(TAG,"getScanWifiList() ");
        // Null is returned as is, so callers must handle a missing scan list.
        if(sggisScanResults != null){
            for(SGGISScanResult sggisScanResult : sggisScanResults){
                sggisScanResult.getBSSID();
                sggisScanResult.getFrequency();
                sggisScanResult.getRSSI();
                sggisScanResult.getSSID();
            }
            Log.d(TAG,"getScanWifiList()  size=" + sggisScanResults.size());
        }else{
            Log.d(TAG,"getScanWifiList()  is null");
        }
        // Returns the stored list itself, so a caller that changes it changes what later calls see
        // until the next updateData.
        return sggisScanResults;
    }

    @Override
    public SGGISConnWifiInfo getConnWifiInfo() {
        Log.d(TAG,"getConnWifiInfo() ");
        if(sggisConnWifiInfo != null){
            this.sggisConnWifiInfo.getBSSID();
            this.sggisConnWifiInfo.getFrequency();
            this.sggisConnWifiInfo.getIpAddress();
            this.sggisConnWifiInfo.getLinkSpeed();
            this.sggisConnWifiInfo.getRssi();
            this.sggisConnWifiInfo.getSSID();
        }else{
            Log.d(TAG,"getConnWifiInfo() is null");
        }
        return sggisConnWifiInfo;
    }

    public void updateData(ExtWifiInfo extWifiInfo, List<ExtScanResult> extScanResults){
        Log.d(TAG,"updateData() ");
        // Both values are replaced even when one argument is null, so an update with a null scan
        // list clears the earlier scan results.
        this.sggisConnWifiInfo = switchWifiInfo(extWifiInfo);
        this.sggisScanResults = switchScanResults(extScanResults);
    }

    private ArrayList<SGGISScanResult> switchScanResults(List<ExtScanResult>  extScanResults) {
        ArrayList<SGGISScanResult> arrayList = null;
        // A null input and an empty input both give null rather than an empty list; a scan with
        // zero networks makes getScanWifiList return null.
        if(extScanResults != null && extScanResults.size() > 0){
            arrayList = new ArrayList<>();
            for(ExtScanResult extScanResult : extScanResults){
                SGGISScanResult sggisScanResult = new SGGISScanResult();
                sggisScanResult.setBSSID(extScanResult.getBSSID());
                sggisScanResult.setFrequency(extScanResult.getFrequency());
                sggisScanResult.setRSSI(extScanResult.getRSSI());
                sggisScanResult.setSSID(extScanResult.getSSID());
                sggisScanResult.setTimestamp(extScanResult.getTimestamp());
                arrayList.add(sggisScanResult);
            }
        }
        return arrayList;
    }

    private SGGISConnWifiInfo switchWifiInfo(ExtWifiInfo extWifiInfo) {
        SGGISConnWifiInfo connWifiInfo = null;
        if(extWifiInfo != null){
            connWifiInfo = new SGGISConnWifiInfo();
            connWifiInfo.setBSSID(extWifiInfo.getBSSID());
            connWifiInfo.setFrequency(extWifiInfo.getFrequency());
            connWifiInfo.setIpAddress(extWifiInfo.getIpAddress());
            // The device type's getLinkSpend supplies the link speed.
            connWifiInfo.setLinkSpeed(extWifiInfo.getLinkSpend());
            connWifiInfo.setRssi(extWifiInfo.getRSSI());
            connWifiInfo.setSSID(extWifiInfo.getSSID());
        }
        return connWifiInfo;
    }
}
