/*
 * Wraps a status fixed at construction and reports whether it equals the ack-response constant.
 */
package com.bravator.sdk.protocol.ad;

public final class AckChecker
{
    private AckStatus status;

    /**
     * 构造方法
     *
     * @param ostatus 包状态值
     */
    public AckChecker(AckStatus ostatus)
    {
        status = ostatus;
    }

    public final boolean isAckReceived()
    {
        return status == AckStatus.enum_GOT_ACK_IA_RESPONSE;
    }
}
