package com.bravator.sdk.protocol.socket;

import java.io.IOException;

/**
 * 协议传输通道接口
 *
 */
public interface Channel
{
    /**
     * 向服务器发送数据包
     * @param packet 数据包
     * @throws java.io.IOException IO异常
     */
    void send(byte[] packet) throws IOException;

    /**
     * 接收服务器返回数据
     * @param buffer 内部保存数据的容器
     * @throws java.io.IOException io异常
     */
    void receive(byte[] buffer) throws IOException;
}
