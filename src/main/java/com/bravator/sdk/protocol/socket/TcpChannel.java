package com.bravator.sdk.protocol.socket;

import com.bravator.sdk.protocol.cmd.ProtocolUtil;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;

/**
 * 描述：TCP通道
 *
 */
public final class TcpChannel implements Channel
{
    private InetAddress address;

    private int port;

    private Socket socket;

    private static TcpChannel instance;

    private TcpChannel(final InetAddress ipAddress, final int portNumber) throws IOException
    {
        address = ipAddress;
        port = portNumber;
        // The connection opens on construction, so an unreachable host surfaces as IOException
        // from getInstance.
        socket = new Socket(address, port);
    }

    /**
     * Process-wide single instance. After the first call, the address and port arguments are
     * ignored and the first connection is reused.
     */
    public static Channel getInstance(final InetAddress ipAddress, final int portNumber) throws IOException
    {
        if (instance == null)
        {
            instance = new TcpChannel(ipAddress, portNumber);
        }

        return instance;
    }

    /**
     * 发送数据包
     *
     * @param packet 数据包
     */
    @Override
    public void send(final byte[] packet) throws IOException
    {
        if (socket == null)
        {
            throw new NullPointerException("Null socket.");
        }

        OutputStream out = socket.getOutputStream();
        //lint -e1701
        out.write(packet);
        //lint +e1701
        out.flush();
    }

    @Override
    public void receive(final byte[] buffer) throws IOException
    {
        // An empty buffer returns at once without touching the socket. Otherwise this blocks until
        // the buffer is full; end of stream before that throws EOFException.
        if (buffer.length > 0)
        {
            if (socket == null)
            {
                throw new NullPointerException("Null socket.");
            }

            InputStream in = socket.getInputStream();

            //lint -e1701
            new DataInputStream(in).readFully(buffer);
            //lint +e1701
        }
    }

    /**
     * The socket is closed only when this object is collected. Because the static instance keeps
     * it reachable, that does not happen while it is held.
     */
    @Override
    protected void finalize()
    {
        if (socket != null)
        {
            try
            {
                socket.close();
            }
            catch (IOException e)
            {
                //lint -e534
                ProtocolUtil.logException(e);
                //lint +e534
            }
        }
    }
}
