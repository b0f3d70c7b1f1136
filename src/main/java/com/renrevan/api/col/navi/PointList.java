/*
 * An ArrayList of LatLng2 points that drops consecutive repeats. add rejects null, and also
 * rejects any point whose latitude and longitude both equal those of the current last element,
 * returning false in both cases. addAll passes the batch to appendDistinct, which drops the
 * batch's first point only when it repeats the list's last point. Elements are cast to LatLng2, so
 * T must be LatLng2 in practice.
 */
package com.renrevan.api.col.navi;

import com.renrevan.api.maps.model.LatLng2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class PointList<T> extends ArrayList<T> {

    public PointList() {
        super();
    }

    public PointList(Collection<? extends T> c) {
        super(c);
    }

    @Override
    public boolean add(T t) {
        if (null == t) {
            return false;
        }

        if (!this.isEmpty()) {
            LatLng2 last = (LatLng2) this.get(this.size() -1);
            LatLng2 point = (LatLng2) t;
            // Coordinates are compared as exact doubles, so two points that differ by any amount,
            // however small, are both kept.
            if (last.latitude != point.latitude || last.longitude != point.longitude) {
                return super.add(t);
            }
        } else {
            return super.add(t);
        }

        return false;
    }


    @Override
    public boolean addAll(Collection<? extends T> c) {
        appendDistinct(c);
        return true;
    }

    private boolean appendDistinct(Collection<? extends T> c) {
        if (null == c) {
            return false;
        }
        if (c.size() <= 0) {
            return false;
        }
        // The list's last point is used only when the list already holds at least two elements.
        // With zero or one element, the whole batch is appended unchanged.
        LatLng2 last = null;
        if (this.size() > 1) {
            last = (LatLng2) this.get(this.size() - 1);
        }
        LatLng2 first = null;
        if (c.size() > 1) {
            // The batch is cast to List here, so a batch of more than one element must be a List.
            first = (LatLng2) ((List)c).get(0);
        }

        if (null == last) {
            // 没有可比较的末尾元素，则直接添加
            super.addAll(c);
            return false;
        }

        if (first != null && last.latitude == first.latitude && last.longitude == first.longitude) {
            // 首尾相同，则排除第一个元素
            super.addAll(((List)c).subList(1, c.size()));
            return false;
        }

        // 其他类型，添加全部
        super.addAll(c);
        return false;
    }

}
