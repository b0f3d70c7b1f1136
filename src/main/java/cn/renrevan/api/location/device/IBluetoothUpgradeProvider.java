/*
 * Adds firmware upgrade to a location provider: a listener, a query, and an upgrade that reads its
 * image from an InputStream, each keyed by an int type.
 */
package cn.renrevan.api.location.device;

import java.io.InputStream;

public interface IBluetoothUpgradeProvider extends ILocationProvider {
    void setUpgradeListener(OnFirmwareUpgradeListener listener);

    OnFirmwareUpgradeListener getUpgradeListener();

    boolean queryUpgrade(int type);

    boolean upgradeFirmware(int type, InputStream inputStream);
}
