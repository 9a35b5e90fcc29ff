/*
 * Shares one UDP socket across the process. Each getInstance call retargets the shared channel,
 * and send emits the whole array as one datagram to the current target. receive fills the caller's
 * buffer with the next datagram.
 */
package com.bravator.sdk.protocol.socket;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

/**
 * 描述:  UDP通道
 *
 */
public final class UdpChannel implements Channel
{
    private InetAddress address;

    private int port;

    private DatagramSocket socket;

    private static UdpChannel instance;

    /**
     * 私有构造方法
     *
     * @param ipAddress  服务器ip地址
     * @param portNumber 服务器端口号
     * @throws java.net.SocketException socket异常
     */
    private UdpChannel(final InetAddress ipAddress, final int portNumber) throws SocketException
    {
        address = ipAddress;
        port = portNumber;
        // The socket binds to any free local port and is not connected, so receive accepts
        // datagrams from any sender.
        socket = new DatagramSocket();
    }

    /**
     * After the first call, later calls only change the target, so every holder of the returned
     * channel sends to the latest address and port.
     */
    public static Channel getInstance(final InetAddress ipAddress, final int portNumber) throws SocketException
    {
        if (instance == null)
        {
            instance = new UdpChannel(ipAddress, portNumber);
        }
        else
        {
            instance.address = ipAddress;
            instance.port = portNumber;
        }

        return instance;
    }

    /**
     * 发送数据包
     *
     * @param packet 数据包
     * @throws java.io.IOException        IO异常
     * @throws NullPointerException       null异常
     */
    @Override
    public void send(final byte[] packet) throws IOException
    {
        if (socket == null)
        {
            throw new NullPointerException("Null socket.");
        }

        DatagramPacket dPacket = new DatagramPacket(packet, packet.length, address, port);
        socket.send(dPacket);
    }

    @Override
    public void receive(final byte[] buffer) throws IOException
    {
        int bufferSize = buffer.length;
        if (bufferSize > 0)
        {
            if (socket == null)
            {
                throw new NullPointerException("Null socket.");
            }

            DatagramPacket dPacket = new DatagramPacket(buffer, bufferSize);
            // Blocks until one datagram arrives, and bytes beyond the buffer length are discarded.
            // An empty buffer returns at once.
            socket.receive(dPacket);
        }
    }

    @Override
    protected void finalize()
    {
        if (socket != null)
        {
            socket.close();
        }
    }
}
