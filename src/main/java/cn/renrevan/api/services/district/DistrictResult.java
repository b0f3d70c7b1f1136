/*
 * Holds the count and the top-level districts of a district query. The list starts out empty
 * rather than null.
 */
package cn.renrevan.api.services.district;

import java.util.ArrayList;
import java.util.List;

/**
 * 行政区域查询结果。
 */
public class DistrictResult {
    private int count;
    private List<District> districts = new ArrayList<>();

    public int getCount() {
        return count;
    }

    public List<District> getDistricts() {
        return districts;
    }
}
