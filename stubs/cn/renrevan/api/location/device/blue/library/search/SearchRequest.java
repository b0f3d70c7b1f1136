package cn.renrevan.api.location.device.blue.library.search;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the BLE library's search request: an ordered list of scan tasks, each a classic
 * discovery or an LE scan of a given duration in milliseconds.
 */
public class SearchRequest {
    public static final int TYPE_CLASSIC = 1;
    public static final int TYPE_BLE = 2;

    private final List<int[]> tasks;

    private SearchRequest(List<int[]> tasks) {
        this.tasks = tasks;
    }

    /**
     * Each task is {type, duration}.
     */
    public List<int[]> getTasks() {
        return new ArrayList<>(tasks);
    }

    public static class Builder {
        private final List<int[]> tasks = new ArrayList<>();

        public Builder searchBluetoothClassicDevice(int duration, int times) {
            for (int i = 0; i < times; i++) tasks.add(new int[]{TYPE_CLASSIC, duration});
            return this;
        }

        public Builder searchBluetoothLeDevice(int duration, int times) {
            for (int i = 0; i < times; i++) tasks.add(new int[]{TYPE_BLE, duration});
            return this;
        }

        public SearchRequest build() {
            return new SearchRequest(tasks);
        }
    }
}
