package cn.renrevan.api.location.device;

/**
 * Callbacks for an upgrade query's version and for upgrade progress, each tagged with the firmware
 * type.
 */
public interface OnFirmwareUpgradeListener {

    void onQueryUpgrade(int type, int version);

    void onUpgradeProgress(int type, float progress, int current, int length);
}
