/*
 * Holds a vehicle's number, type, size, weight, load and axle count, taking numeric values as
 * strings and storing them as int or float fields. Each setter parses its string, and on a parse
 * failure it prints the stack trace and keeps the previous value, so bad input leaves 0 or the
 * last good value in place. Getters turn the stored numbers back into strings, so a value set as
 * "5" on a float field reads back as "5.0". The protected fields are read directly by the truck
 * check in RenreVanExtLinkKit, in the same package.
 */
package cn.renrevan.ext;

/**
 * 车辆拓展信息
 * <code>
 *      RenreVanCarExtInfo eiIn = new RenreVanCarExtInfo();
        eiIn.setCarType("1");
        eiIn.setVehicleLength("5");
        eiIn.setVehicleWidth("2");
        eiIn.setVehicleHeight("2");
        eiIn.setVehicleLoad("10");
        eiIn.setVehicleWeight("20");
        eiIn.setVehicleAxis("2");
        eiIn.setVehicleSize("2");
 * </code>
*/
public class RenreVanCarExtInfo {

    /**
     * Type code as parsed by setCarType; it stays 0 until a valid integer is given, and the truck
     * route check accepts only 1 or 3.
     */
    protected int mCarType = 0;

    /**
     * 车牌号
     */
    protected String mCarNumber;

    /**
     * 车辆宽（单位：米）
     */
    protected float mVehicleWidth;
    /**
     * 车辆高（单位：米）
     */
    protected float mVehicleHeight;
    /**
     * 车辆重量（单位：吨）
     */
    protected float mVehicleWeight;

    /**
     * 车辆长（单位：米）
     */
    protected float mVehicleLength;

    /**
     * 车辆载重（单位：吨）
     */
    protected float mVehicleLoad;

    /**
     * 车辆尺寸
     */
    protected int mVehicleSize;

    /**
     * 车辆轴数
     */
    protected int mVehicleAxis;

    public String getCarNumber() {
        return mCarNumber;
    }

    /**
     * Returns the int as text, so a type set as "01" comes back as "1".
     */
    public String getCarType() {
        return String.valueOf(mCarType);
    }

    /**
     * Returns the axle count as decimal text, such as "2", or "0" if it was never set.
     */
    public String getVehicleAxis() {
        try {
            return String.valueOf(mVehicleAxis);
        } catch (Throwable e) {
            e.printStackTrace();
            return "0";
        }
    }

    /**
     * Float text keeps a decimal part: a height set from "2" reads back as "2.0".
     */
    public String getVehicleHeight() {
        try {
            return String.valueOf(mVehicleHeight);
        } catch (Throwable e) {
            e.printStackTrace();
            return "0";
        }
    }

    public String getVehicleLength() {
        try {
            return String.valueOf(mVehicleLength);
        } catch (Throwable e) {
            e.printStackTrace();
            return "0";
        }
    }

    public String getVehicleLoad() {
        try {
            return String.valueOf(mVehicleLoad);
        } catch (Throwable e) {
            e.printStackTrace();
            return "0";
        }
    }

    public String getVehicleSize() {
        try {
            return String.valueOf(mVehicleSize);
        } catch (Throwable e) {
            e.printStackTrace();
            return "0";
        }
    }

    public String getVehicleWeight() {
        try {
            return String.valueOf(mVehicleWeight);
        } catch (Throwable e) {
            e.printStackTrace();
            return "0";
        }
    }

    public String getVehicleWidth() {
        try {
            return String.valueOf(mVehicleWidth);
        } catch (Throwable e) {
            e.printStackTrace();
            return "0";
        }
    }

    public void setCarNumber(String carNumber) {
        mCarNumber = carNumber;
    }

    /**
     * Integer.parseInt rejects null, blanks and decimals such as "1.5"; the exception is printed
     * and mCarType keeps its previous value.
     */
    public void setCarType(String carType) {
        try {
            mCarType = Integer.parseInt(carType);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Axles must be whole-number text; "2.0" fails to parse and leaves the old count.
     */
    public void setVehicleAxis(String vehicleAxis) {
        try {
            mVehicleAxis = Integer.parseInt(vehicleAxis);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Float.parseFloat accepts text such as "2", "2.5" or "1e1"; null or non-numeric text leaves
     * the old height unchanged.
     */
    public void setVehicleHeight(String vehicleHeight) {
        try {
            mVehicleHeight = Float.parseFloat(vehicleHeight);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setVehicleLength(String vehicleLength) {
        try {
            mVehicleLength = Float.parseFloat(vehicleLength);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setVehicleLoad(String vehicleLoad) {
        try {
            mVehicleLoad = Float.parseFloat(vehicleLoad);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Size is stored as an int, so "2.5" fails to parse and the old size stays.
     */
    public void setVehicleSize(String vehicleSize) {
        try {
            mVehicleSize = Integer.parseInt(vehicleSize);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setVehicleWeight(String vehicleWeight) {
        try {
            mVehicleWeight = Float.parseFloat(vehicleWeight);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setVehicleWidth(String vehicleWidth) {
        try {
            mVehicleWidth = Float.parseFloat(vehicleWidth);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        // Prints the raw fields, so numbers appear in Java's own format (for example
        // vehicleWidth=2.0), and a carNumber that was never set appears as null.
        return "{carNumber=" + mCarNumber + ",carType=" + mCarType
                + ",vehicleWidth=" + mVehicleWidth + ",vehicleHeight=" + mVehicleHeight
                + ",vehicleWeight=" + mVehicleWeight + ",vehicleLength=" + mVehicleLength
                + ",vehicleLoad=" + mVehicleLoad + ",vehicleSize=" + mVehicleSize
                + ",vehicleAxis=" + mVehicleAxis + "}";
    }

}
