package com.z048.common.bean;

/**
 * One ping run: the host, how many packets, the deadline in seconds and a buffer that receives the
 * ping output; PingUtils.ping fills in the result.
 */
public class PingEntity {
    private final String host;
    private final int pingCount;
    private final int timeOut;
    private final StringBuffer resultBuffer;
    private boolean success;

    public PingEntity(String host, int pingCount, int timeOut, StringBuffer resultBuffer) {
        this.host = host;
        this.pingCount = pingCount;
        this.timeOut = timeOut;
        this.resultBuffer = resultBuffer;
    }

    public String getHost() {
        return host;
    }

    public int getPingCount() {
        return pingCount;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public StringBuffer getResultBuffer() {
        return resultBuffer;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
