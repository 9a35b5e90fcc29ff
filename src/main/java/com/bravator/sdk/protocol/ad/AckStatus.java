/*
 * Ad packet status; the single constant's int argument is accepted but not stored.
 */
package com.bravator.sdk.protocol.ad;

/**
 * 广告包状态枚举
 *
 */
public enum AckStatus
{
    enum_GOT_ACK_IA_RESPONSE(0);

    AckStatus(int value)
    {
    }
}
