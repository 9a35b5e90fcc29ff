/*
 * Writes two files into the Robolectric app's cache directory and checks that an ad's images and
 * page package are read back from them by id. Ids with no file give nothing, and an ad without a
 * page package gives an empty resource list.
 */
package com.bravator.sdk.protocol.ad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdContentCacheTest
{
    @Test
    public void imagesAndPagePackageLoadFromTheCache() throws Exception
    {
        Context context = RuntimeEnvironment.getApplication();
        Files.write(new File(context.getCacheDir(), "first").toPath(), new byte[] { 1, 2 });
        Files.write(new File(context.getCacheDir(), "page").toPath(), new byte[] { 3 });

        AdContent content = new AdContent();
        content.parseAdData("<FileGUID>first</FileGUID><FileGUID>missing</FileGUID>"
            + "<ActionType>2</ActionType><PagePackageID>page</PagePackageID>");
        // Two FileGUIDs are parsed but only "first" has a file, so a single image holding bytes 1,
        // 2 is expected.
        List images = content.loadImages(context);
        assertEquals(1, images.size());
        assertArrayEquals(new byte[] { 1, 2 }, (byte[]) images.get(0));
        List resources = content.loadResources(context);
        assertEquals(1, resources.size());
        assertArrayEquals(new byte[] { 3 }, (byte[]) resources.get(0));

        assertTrue(new AdContent().loadResources(context).isEmpty());
    }
}
