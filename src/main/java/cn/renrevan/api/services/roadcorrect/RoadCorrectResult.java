/*
 * Gson target for the track-rectification reply; the success flag and message come from
 * ApiResponse, and resultValue holds the payload.
 */
package cn.renrevan.api.services.roadcorrect;

import cn.renrevan.api.services.core.ApiResponse;

public class RoadCorrectResult extends ApiResponse {
    /**
     * Null when the reply has no "resultValue" key; RoadCorrect then reports a failure.
     */
    private RoadCorrectResultValue resultValue;

    public void setResultValue(RoadCorrectResultValue resultValue) {
        this.resultValue = resultValue;
    }

    public RoadCorrectResultValue getResultValue() {
        return resultValue;
    }
}
