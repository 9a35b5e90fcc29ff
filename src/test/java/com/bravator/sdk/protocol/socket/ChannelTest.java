/*
 * Runs UdpChannel and TcpChannel against real loopback sockets bound to free ports. The UDP test
 * checks a round trip. It also checks that a second getInstance with another port returns the same
 * object, which then sends to the new port. The TCP test checks that a second getInstance returns
 * the same channel and that receive fills the whole buffer when the peer sends its bytes apart. It
 * also checks that end of stream raises EOFException.
 */
package com.bravator.sdk.protocol.socket;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.EOFException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

import org.junit.Test;

public class ChannelTest
{
    private static final InetAddress LOOPBACK = InetAddress.getLoopbackAddress();

    private static final byte[] PING = { 1, 2, 3 };

    private static final byte[] PONG = { 4, 5 };

    @Test(timeout = 10000)
    public void udpSendsReceivesAndIsRetargeted() throws Exception
    {
        try (DatagramSocket first = new DatagramSocket(0, LOOPBACK);
             DatagramSocket second = new DatagramSocket(0, LOOPBACK))
        {
            Channel channel = UdpChannel.getInstance(LOOPBACK, first.getLocalPort());
            channel.send(PING);
            DatagramPacket got = new DatagramPacket(new byte[16], 16);
            first.receive(got);
            assertArrayEquals(PING, Arrays.copyOf(got.getData(), got.getLength()));
            // The reply goes back to the address the ping came from, which is the channel's own
            // socket.
            first.send(new DatagramPacket(PONG, PONG.length, got.getSocketAddress()));
            byte[] buffer = new byte[2];
            channel.receive(buffer);
            assertArrayEquals(PONG, buffer);

            assertSame(channel, UdpChannel.getInstance(LOOPBACK, second.getLocalPort()));
            channel.send(PONG);
            got = new DatagramPacket(new byte[16], 16);
            second.receive(got);
            assertArrayEquals(PONG, Arrays.copyOf(got.getData(), got.getLength()));
        }
    }

    @Test(timeout = 10000)
    public void tcpReceivesWholeBuffersAndReusesTheConnection() throws Exception
    {
        try (ServerSocket server = new ServerSocket(0, 1, LOOPBACK))
        {
            Channel channel = TcpChannel.getInstance(LOOPBACK, server.getLocalPort());
            // Asking again with port 1 must return the very same channel object, so the test then
            // talks over the connection opened to the server.
            assertSame(channel, TcpChannel.getInstance(LOOPBACK, 1));
            try (Socket peer = server.accept())
            {
                channel.send(PING);
                InputStream in = peer.getInputStream();
                assertArrayEquals(PING, in.readNBytes(PING.length));
                // Only the first reply byte is sent now, and the second follows 200 ms later from
                // another thread. The assertion below passes only if receive keeps reading until
                // both bytes are in.
                peer.getOutputStream().write(PONG[0]);
                new Thread(() ->
                {
                    try
                    {
                        Thread.sleep(200);
                        peer.getOutputStream().write(PONG[1]);
                        peer.shutdownOutput();
                    }
                    catch (Exception e)
                    {
                        throw new IllegalStateException(e);
                    }
                }).start();
                byte[] buffer = new byte[2];
                channel.receive(buffer);
                assertArrayEquals(PONG, buffer);
                try
                {
                    // After shutdownOutput the peer's stream has ended, and the test expects
                    // EOFException rather than a short or unchanged buffer.
                    channel.receive(buffer);
                    fail("end of stream must not pass as a packet");
                }
                catch (EOFException expected)
                {
                }
            }
        }
    }
}
