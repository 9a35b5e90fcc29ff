/*
 * Holds one ad's settings, parsed from a key-value string, and the binary blocks that arrive for
 * it. Blocks go to the image list when the type is IMAGE and to the resource list for every other
 * type. The expected order is setAdType, then addBlock to supply a buffer, then writeChunk calls
 * that append into it, then nextBlock to move on. All of these share blockIndex and writeOffset.
 * When nothing has arrived, loadImages and loadResources fill the lists from ResourceCache
 * instead.
 */
package com.bravator.sdk.protocol.ad;

import android.content.Context;

import com.bravator.sdk.protocol.ResourceCache;
import com.bravator.sdk.protocol.cmd.ActionType;
import com.bravator.sdk.protocol.cmd.ProtocolUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AdContent
{
    private boolean interactive; // AD是否为交互式广告

    private List imageBlocks; // 图片广告

    private int blockIndex; // 块编号

    private String rawData; // 广告参数

    private int writeOffset; // 当前块包含数据尺寸

    /**
     * Starts at 1 and rises by one per writeChunk call. It returns to 1 in setAdType and
     * clearCurrent; nextBlock leaves it alone.
     */
    private int blockCount; // 块数量

    private boolean skipEnabled;

    private boolean finished; // 完成传输

    /**
     * Filled by parseAdData; for image ads, entry blockIndex names the file of the current block.
     */
    private List fileGuids; // 资源ID列表

    private List resourceBlocks; // 资源数据

    private String pagePackageId; // 页面包ID

    private String interactiveUrl; // 广告交互链接

    private AdType adType; // 广告类型

    public AdContent()
    {
        imageBlocks = new ArrayList();
        blockIndex = 0;
        rawData = "";
        writeOffset = 0;
        blockCount = 1;
        skipEnabled = false;
        finished = false;
        fileGuids = new ArrayList();
        resourceBlocks = new ArrayList();
        pagePackageId = "";
        interactiveUrl = "";
        adType = AdType.enum_AD_NORMAL;
    }

    public final AdType getAdType()
    {
        return adType;
    }

    /**
     * Reads the cache only when no image block is held and skips IDs with no cached data, so the
     * list can be shorter than fileGuids. The internal list itself is returned.
     */
    public final List loadImages(Context context)
    {
        if (imageBlocks.size() <= 0)
        {
            Iterator iterator = fileGuids.iterator();
            while (iterator.hasNext())
            {
                String guid = (String) iterator.next();
                ResourceCache.getInstance();
                byte[] fileData = ResourceCache.load(context, guid);
                if (fileData != null)
                {
                    imageBlocks.add(fileData);
                }
            }
        }
        return imageBlocks;
    }

    /**
     * Restarts writing at block 0 of the list the new type selects; blocks already held are kept.
     */
    public final void setAdType(AdType myAdType)
    {
        adType = myAdType;
        blockIndex = 0;
        writeOffset = 0;
        blockCount = 1;
    }

    /**
     * Appends to fileGuids rather than replacing it. File names are used, through toFileId, only
     * when the list is still empty after the FileGUID values are added.
     */
    public final void parseAdData(String myRawData)
    {
        rawData = myRawData;
        List ids = ProtocolUtil.getValues(rawData, "FileGUID");
        for (int i = 0; i < ids.size(); i++)
        {
            fileGuids.add(ids.get(i));
        }
        if (fileGuids.size() == 0)
        {
            List names = ProtocolUtil.getValues(rawData, "FileName");
            for (int i = 0; i < names.size(); i++)
            {
                fileGuids.add(ProtocolUtil.toFileId((String) names.get(i)));
            }
        }
        String actionType = ProtocolUtil.getValue(rawData, "ActionType");
        //ad action
        if (actionType.compareTo(String.valueOf(ActionType.enum_CLICK_TO_INTERACTIVE.getValue())) == 0)
        {
            interactive = true;
            pagePackageId = ProtocolUtil.getValue(rawData, "PagePackageID");
            String interactiveInfo = ProtocolUtil.getValue(rawData, "Interactive");
            interactiveUrl = ProtocolUtil.getValue(interactiveInfo, "FileURL");
        }
        else
        {
            interactive = false;
        }
    }

    public final void setSkipEnabled(boolean mySkipEnabled)
    {
        skipEnabled = mySkipEnabled;
    }

    /**
     * The new buffer becomes the write target only when it lands at position blockIndex, that is,
     * when the list held exactly blockIndex blocks before the add.
     */
    public final void addBlock(byte[] block)
    {
        if (adType == AdType.enum_AD_IMAGE)
        {
            imageBlocks.add(block);
            writeOffset = 0;
        }
        else
        {
            resourceBlocks.add(block);
            writeOffset = 0;
        }
    }

    public final String getPagePackageId()
    {
        return pagePackageId;
    }

    public final List loadResources(Context context)
    {
        if (resourceBlocks.size() <= 0)
        {
            if (pagePackageId.length() > 0)
            {
                ResourceCache.getInstance();
                byte[] page = ResourceCache.load(context, pagePackageId);
                if (page != null)
                {
                    resourceBlocks.add(page);
                }
            }
        }
        return resourceBlocks;
    }

    public final void markFinished(boolean b)
    {
        finished = true;
    }

    /**
     * 填充数据
     *
     * @param buffer 数据
     * @return 操作是否成功
     */
    public final boolean writeChunk(byte[] buffer)
    {
        // Copies buffer into the current block at writeOffset. When it would overflow, the block
        // is replaced by one of twice the length: an 8-byte block at offset 6 with a 4-byte chunk
        // becomes 16 bytes, and the offset ends at 10. Each call doubles at most once, so a chunk
        // must fit within twice the old length.
        byte[] block;
        if (adType == AdType.enum_AD_IMAGE)
        {
            block = ((byte[]) imageBlocks.get(blockIndex));
            blockCount++;
            if (writeOffset + buffer.length > block.length)
            {
                byte[] tempBlock = new byte[block.length << 1];
                ProtocolUtil.copyBytes(tempBlock, 0, block, 0, block.length);
                // Replacing at the same index keeps blockIndex pointing at the grown block.
                imageBlocks.remove(blockIndex);
                imageBlocks.add(blockIndex, tempBlock);
                block = tempBlock;
            }
            //lint -e534
            ProtocolUtil.copyBytes(block, writeOffset, buffer, 0, buffer.length);
            //lint +e534
            writeOffset += buffer.length;
        }
        else
        {
            block = ((byte[]) resourceBlocks.get(blockIndex));
            blockCount++;
            if (writeOffset + buffer.length > block.length)
            {
                byte[] tempBlock = new byte[block.length << 1];
                ProtocolUtil.copyBytes(tempBlock, 0, block, 0, block.length);
                resourceBlocks.remove(blockIndex);
                resourceBlocks.add(blockIndex, tempBlock);
                block = tempBlock;
            }
            //lint -e534
            ProtocolUtil.copyBytes(block, writeOffset, buffer, 0, buffer.length);
            //lint +e534
            writeOffset += buffer.length;
        }
        return true;
    }

    public final byte[] getCurrentBlock()
    {
        if (adType == AdType.enum_AD_IMAGE)
        {
            return (byte[]) imageBlocks.get(blockIndex);
        }
        return (byte[]) resourceBlocks.get(blockIndex);
    }

    /**
     * Image ads return the ID at blockIndex, or an empty string past the end of the list. Other
     * types return the page package ID.
     */
    public final String getCurrentFileId()
    {
        if (adType == AdType.enum_AD_IMAGE)
        {
            if (blockIndex >= fileGuids.size())
            {
                return "";
            }
            return (String) fileGuids.get(blockIndex);
        }
        return pagePackageId;
    }

    public final int getWriteOffset()
    {
        return writeOffset;
    }

    /**
     * The array keeps its length; resetting blockCount to 1 makes isPartial false.
     */
    public final void clearCurrent()
    {
        ProtocolUtil.clearBytes(getCurrentBlock());
        writeOffset = 0;
        blockCount = 1;
    }

    @Override
    public final void finalize()
    {
    }

    /**
     * For RESOURCE ads the current block is cut to the bytes written, so a 16-byte buffer at
     * offset 10 becomes a 10-byte array. Image blocks keep their spare capacity. blockCount is not
     * reset here.
     */
    public final void nextBlock()
    {
        if (adType == AdType.enum_AD_RESOURCE)
        {
            byte[] tempBlock = new byte[writeOffset];
            //lint -e534
            ProtocolUtil.copyBytes(tempBlock, 0, getCurrentBlock(), 0, writeOffset);
            //lint +e534
            resourceBlocks.remove(blockIndex);
            resourceBlocks.add(blockIndex, tempBlock);
        }
        blockIndex++;
        writeOffset = 0;
    }

    public final String getRawData()
    {
        return rawData;
    }

    public final int getBlockCount()
    {
        return blockCount;
    }

    public final boolean isSkipEnabled()
    {
        return skipEnabled;
    }

    public final boolean isFinished()
    {
        return finished;
    }

    public final List getFileGuids()
    {
        return fileGuids;
    }

    public final boolean isInteractive()
    {
        return interactive;
    }

    public final String getInteractiveUrl()
    {
        return interactiveUrl;
    }

    public final boolean hasInteractiveUrl()
    {
        return interactiveUrl.length() > 0;
    }

    public final boolean isHttpResource()
    {
        return adType == AdType.enum_AD_RESOURCE_HTTP;
    }

    /**
     * True after at least one writeChunk since the last reset while the current block holds bytes.
     * One 5-byte write after setAdType gives count 2 and offset 5, so true; nextBlock then drops
     * the offset to 0, so false.
     */
    public final boolean isPartial()
    {
        return blockCount > 1 && writeOffset > 0;
    }

}
