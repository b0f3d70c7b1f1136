/*
 * Holds the feedback id the server returned, read when images are uploaded.
 */
package com.obrinor.renrevan.feekback.request.bean;

/**
 * 反馈提交的结果：resultValue 为服务端给出的反馈 id，上传图片时带上
 */
public class FeedbackResult {
    public String resultValue;

    public String getResultValue() {
        return resultValue;
    }
}
