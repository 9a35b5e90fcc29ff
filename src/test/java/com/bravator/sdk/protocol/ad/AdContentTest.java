/*
 * Exercises AdContent without a device. It covers how FileGUID and FileName elements become file
 * ids, how ActionType 2 with an Interactive element sets the click target, and how image and
 * resource blocks fill, clear and move on.
 */
package com.bravator.sdk.protocol.ad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class AdContentTest
{
    private final AdContent content = new AdContent();

    @Test
    public void fileGuidsAreKeptInOrderAcrossCalls()
    {
        // The FileName between the two GUIDs is expected to add no id, and the second call appends
        // c rather than replacing the list.
        content.parseAdData("<FileGUID>a</FileGUID><FileName>x/n.png</FileName><FileGUID>b</FileGUID>");
        content.parseAdData("<FileGUID>c</FileGUID>");
        assertEquals(Arrays.asList("a", "b", "c"), content.getFileGuids());
    }

    @Test
    public void fileNamesGiveIdsOnlyWithoutFileGuids()
    {
        content.parseAdData("<FileName>http://host/img/one.png</FileName><FileName>two.png</FileName>");
        assertEquals(Arrays.asList("one.png", "two.png"), content.getFileGuids());
    }

    @Test
    public void clickToInteractiveReadsPagePackageAndNestedUrl()
    {
        // The top-level FileURL "top" is expected to be ignored, and the URL is taken from the one
        // nested inside Interactive.
        content.parseAdData("<FileURL>top</FileURL><ActionType>2</ActionType><PagePackageID>pkg</PagePackageID>"
            + "<Interactive><Type>1</Type><FileURL>http://host/page</FileURL></Interactive>");
        assertTrue(content.isInteractive());
        assertEquals("pkg", content.getPagePackageId());
        assertEquals("http://host/page", content.getInteractiveUrl());

        content.parseAdData("<ActionType>1</ActionType>");
        assertFalse(content.isInteractive());
    }

    @Test
    public void imageBlockDoublesKeepingWhatWasWritten()
    {
        content.parseAdData("<FileGUID>img</FileGUID>");
        content.setAdType(AdType.enum_AD_IMAGE);
        content.addBlock(new byte[4]);
        assertFalse(content.isPartial());
        content.writeChunk(new byte[] { 1, 2, 3 });
        assertTrue(content.isPartial());
        // The 4-byte block holds the first 3 bytes, and the next write needs 6. The block is
        // therefore expected to grow to 8 bytes, keeping what was written and leaving the
        // unwritten tail zero.
        content.writeChunk(new byte[] { 4, 5, 6 });
        assertArrayEquals(new byte[] { 1, 2, 3, 4, 5, 6, 0, 0 }, content.getCurrentBlock());
        assertEquals("img", content.getCurrentFileId());

        content.clearCurrent();
        assertArrayEquals(new byte[8], content.getCurrentBlock());
        assertFalse(content.isPartial());

        content.nextBlock();
        assertEquals("", content.getCurrentFileId());
    }

    @Test
    public void resourceBlockIsClearedAndTrimmedAtNextBlock()
    {
        content.setAdType(AdType.enum_AD_RESOURCE);
        content.addBlock(new byte[8]);
        content.writeChunk(new byte[] { 1 });
        content.clearCurrent();
        assertArrayEquals(new byte[8], content.getCurrentBlock());
        // After the clear, the 8 bytes are zero and writing starts at offset 0 again. The resource
        // read back after nextBlock is therefore only these 3 bytes, trimmed from the 8-byte
        // block.
        content.writeChunk(new byte[] { 7, 8, 9 });
        content.nextBlock();
        assertArrayEquals(new byte[] { 7, 8, 9 }, (byte[]) content.loadResources(null).get(0));
    }
}
