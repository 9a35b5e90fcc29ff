package com.bravator.sdk.protocol;

import android.content.Context;

import com.bravator.sdk.protocol.cmd.ProtocolUtil;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Ad resources kept on the device, one file per id in the app's cache directory.
 */
public final class ResourceCache
{
    private static ResourceCache instance;

    private ResourceCache()
    {
    }

    public static synchronized ResourceCache getInstance()
    {
        if (instance == null)
        {
            instance = new ResourceCache();
        }
        return instance;
    }

    /**
     * @return the bytes cached under id, or null where there is no such file
     */
    public static byte[] load(Context context, String id)
    {
        File file = new File(context.getCacheDir(), id);
        if (!file.isFile())
        {
            return null;
        }
        byte[] data = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file)))
        {
            in.readFully(data);
            return data;
        }
        catch (IOException e)
        {
            //lint -e534
            ProtocolUtil.logException(e);
            //lint +e534
            return null;
        }
    }
}
