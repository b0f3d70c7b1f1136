/*
 * Resamples an irregular stream of six-channel samples onto a fixed grid of 40,000,000 timestamp
 * units (40 ms for nanosecond SensorEvent timestamps) and reports each grid point through
 * SampleListener. addSample stores a sample, advances the boundary and calls averageWindow once
 * per boundary passed; averageWindow averages the linearly interpolated signal over the window and
 * trims consumed samples, which SamplePool reuses.
 */
package com.renrevan.api.col.navi;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public final class SensorInterpolator {
    private List<Sample> samples;
    SamplePool pool;
    private long nextBoundary;
    float[] accumulator;
    private SampleListener listener;

    public SensorInterpolator(SampleListener sampleListener) {
        this.samples = new ArrayList();
        this.pool = new SamplePool();
        this.nextBoundary = -1;
        this.accumulator = new float[6];
        this.listener = sampleListener;
    }

    private void reset() {
        this.samples.clear();
        this.nextBoundary = -1;
    }

    public final void addSample(long timestamp, float[] values) {
        // A gap over 200,000,000 (200 ms) between consecutive samples discards the history, so no
        // window interpolates across it; the boundary is then re-derived from the new sample.
        if (this.samples.size() > 0 && timestamp - this.samples.get(this.samples.size() - 1).timestamp > 200000000) {
            reset();
        }
        // History is capped near 126 samples; if the new oldest sample lies past the boundary, the
        // boundary moves to the next grid point after it.
        if (this.samples.size() > 125) {
            this.samples.remove(0);
            if (this.samples.get(0).timestamp > this.nextBoundary) {
                setNextBoundary(this.samples.get(0).timestamp);
            }
        }
        Sample sample = this.pool.obtain();
        sample.set(timestamp, values);
        this.samples.add(sample);
        if (this.nextBoundary < 0) {
            setNextBoundary(timestamp);
        }
        // One window is emitted per boundary passed: with the boundary at 120 ms and a new sample
        // at 205 ms, windows end at 120, 160 and 200, leaving the boundary at 240.
        while (this.samples.size() >= 2 && this.samples.get(this.samples.size() - 1).timestamp > this.nextBoundary) {
            averageWindow(this.nextBoundary - 40000000, this.nextBoundary);
            this.nextBoundary += 40000000;
        }
    }

    // 对 (windowStart, windowEnd) 内的样本按时间加权求平均
    private void averageWindow(long windowStart, long windowEnd) {
        long totalDuration = 0;
        int lastUsedIndex = -1;
        for (int channel = 0; channel < 6; channel++)
            accumulator[channel] = 0.0f;
        for (int i = 1; i < this.samples.size(); i++) {
            Sample previous = this.samples.get(i - 1);
            Sample current = this.samples.get(i);
            long interval = current.timestamp - previous.timestamp;
            // Each overlapping segment adds the interpolated value at its overlap midpoint times
            // the overlap length, the integral of the line between the two samples; in ms, samples
            // (30, 0) and (50, 20) with window (0, 40] give overlap 10, midpoint value 5, adding
            // 50.
            if (interval > 0 && current.timestamp > windowStart && previous.timestamp < windowEnd) {
                long overlapStart = Math.max(previous.timestamp, windowStart);
                long overlap = Math.min(current.timestamp, windowEnd) - overlapStart;
                long newTotal = totalDuration + overlap;
                for (int channel = 0; channel < 6; channel++) {
                    float value = (((current.values[channel] - previous.values[channel]) / ((float) interval)) * (((float) (overlapStart - previous.timestamp)) + (0.5f * ((float) overlap)))) + previous.values[channel];
                    float[] sums = this.accumulator;
                    sums[channel] = sums[channel] + (value * ((float) overlap));
                }
                lastUsedIndex = i;
                totalDuration = newTotal;
            }
        }
        // The shared accumulator array itself is passed and overwritten by the next window, so a
        // listener must copy what it keeps.
        if (!(this.listener == null || totalDuration == 0)) {
            for (int channel = 0; channel < 6; channel++) {
                accumulator[channel] /= (float) totalDuration;
            }
            this.listener.onSamples(windowEnd, this.accumulator);
        }
        // All samples before the last one used are recycled except its predecessor, which stays so
        // the next window can interpolate from it; lastUsedIndex 4 removes three.
        for (int i = 0; i < (lastUsedIndex - 1 > 0 ? lastUsedIndex - 1 : 0); i++) {
            this.pool.recycle(this.samples.remove(0));
        }
    }

    private void setNextBoundary(long timestamp) {
        // Smallest multiple of 40,000,000 strictly above timestamp: 100,000,000 and 80,000,000
        // both give 120,000,000.
        this.nextBoundary = timestamp % 40000000 == 0 ? 40000000 + timestamp : (long) Math.ceil(timestamp / 4.0E7) * 40000000;
    }

    interface SampleListener {
        void onSamples(long timestamp, float[] values);
    }

    static final class Sample {
        long timestamp;
        float[] values = new float[6];

        public final void set(long newTimestamp, float[] newValues) {
            this.timestamp = newTimestamp;
            // Longer arrays leave the old values in place; shorter ones overwrite only the leading
            // channels.
            if (newValues.length <= this.values.length) {
                System.arraycopy(newValues, 0, this.values, 0, newValues.length);
            }
        }
    }

    static final class SamplePool {
        private Queue<Sample> pool;

        public SamplePool() {
            this.pool = new LinkedList();
            for (int i = 0; i < 5; i++) {
                Sample sample = new Sample();
                sample.set(0, new float[6]);
                recycle(sample);
            }
        }

        public final Sample obtain() {
            Sample sample = this.pool.poll();
            return sample == null ? new Sample() : sample;
        }

        public final void recycle(Sample sample) {
            // Pool holds at most five spares, prefilled with five; obtain allocates when empty.
            if (sample != null && this.pool.size() < 5) {
                this.pool.offer(sample);
            }
        }
    }
}
