/*
 * Parses one filter item once, in the constructor, into immutable fields; checkName then matches
 * device names against them.
 */
package cn.renrevan.api.location.device.blue;

/**
 * One item of the provider's device filter string, written "type=prefix:length" (for example
 * "1=2040:14"): a device whose name starts with the prefix and has that length belongs to the
 * type. A length of 0 or none accepts any length.
 */
public class DeviceFilter {
    public final String deviceType;
    public final String namePrefix;
    public final int nameLength;

    public DeviceFilter(String item) {
        String[] typeAndName = item.split("=", 2);
        // Without '=' the whole item is the name part and the type is empty: "2040:14" gives type
        // "", prefix "2040" and length 14.
        String name = typeAndName.length > 1 ? typeAndName[1] : typeAndName[0];
        deviceType = typeAndName.length > 1 ? typeAndName[0].trim() : "";
        String[] prefixAndLength = name.split(":", 2);
        namePrefix = prefixAndLength[0].trim();
        int length = 0;
        if (prefixAndLength.length > 1) {
            try {
                // A non-numeric length leaves 0, so "2040:x" matches any name that starts with
                // 2040.
                length = Integer.parseInt(prefixAndLength[1].trim());
            } catch (NumberFormatException ignored) {
            }
        }
        nameLength = length;
    }

    public boolean checkName(String name) {
        // An empty prefix matches every non-null name.
        return name != null && name.startsWith(namePrefix) && (nameLength <= 0 || name.length() == nameLength);
    }
}
