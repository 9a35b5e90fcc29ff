/*
 * Checks that AckChecker reports an ack for the enum_GOT_ACK_IA_RESPONSE status and not for a null
 * status.
 */
package com.bravator.sdk.protocol.ad;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AckCheckerTest
{
    @Test
    public void ackIsReceivedOnlyForTheAckResponse()
    {
        assertTrue(new AckChecker(AckStatus.enum_GOT_ACK_IA_RESPONSE).isAckReceived());
        assertFalse(new AckChecker(null).isAckReceived());
    }
}
