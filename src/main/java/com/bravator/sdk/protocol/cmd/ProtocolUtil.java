package com.bravator.sdk.protocol.cmd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads ad parameters written as <Name>value</Name> elements, and the byte and log helpers of the
 * protocol.
 */
public final class ProtocolUtil
{
    private ProtocolUtil()
    {
    }

    /**
     * The text between the first <name> and its </name>, or "" where there is none.
     */
    public static String getValue(String text, String name)
    {
        List values = getValues(text, name);
        return values.isEmpty() ? "" : (String) values.get(0);
    }

    /**
     * Every value of the element name, in order.
     */
    public static List getValues(String text, String name)
    {
        List values = new ArrayList();
        String open = "<" + name + ">";
        String close = "</" + name + ">";
        int start = text.indexOf(open);
        while (start >= 0)
        {
            start += open.length();
            int end = text.indexOf(close, start);
            if (end < 0)
            {
                break;
            }
            values.add(text.substring(start, end));
            start = text.indexOf(open, end + close.length());
        }
        return values;
    }

    /**
     * The id under which the resource cache keeps a file: the last segment of its path or URL.
     */
    public static String toFileId(String fileName)
    {
        return fileName.substring(fileName.lastIndexOf('/') + 1);
    }

    /**
     * @return the number of bytes copied
     */
    public static int copyBytes(byte[] dst, int dstPos, byte[] src, int srcPos, int length)
    {
        System.arraycopy(src, srcPos, dst, dstPos, length);
        return length;
    }

    public static void clearBytes(byte[] buffer)
    {
        Arrays.fill(buffer, (byte) 0);
    }

    /**
     * @return the line written to the error output
     */
    public static String logException(Exception e)
    {
        String line = e.toString();
        System.err.println(line);
        return line;
    }
}
