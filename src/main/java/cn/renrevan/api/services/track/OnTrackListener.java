/*
 * The track client's callback pair: onCallback receives ordinary results and onPackErrorCallback
 * receives packing failures, both as a TrackResult.
 */
package cn.renrevan.api.services.track;

import cn.renrevan.api.services.track.model.TrackResult;

/**
 * Receives the results of the track client: checks that failed, replies of the track service and
 * errors of the gathering and packing of points.
 */
public interface OnTrackListener {
    void onCallback(TrackResult trackResult);

    void onPackErrorCallback(TrackResult trackResult);
}
