/*
 * Checks three static helpers under Robolectric: DataManager's string list starts empty and keeps
 * insertion order, StaticFunctions saves and loads a gallery list, and rotateImage follows a
 * JPEG's EXIF orientation. NATIVE graphics mode makes createBitmap and compress work on real
 * pixels and sizes.
 */
package com.dalvevio.babytracker2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ExifInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/** Job 18: the public helpers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void dataManagerKeepsItemsInOrderWithNoEmptyFirstItem() {
        // Robolectric gives each test a fresh application, so nothing saved by another test shows
        // up here.
        assertTrue(DataManager.getSavedItems(context).isEmpty());
        DataManager.saveItem(context, "diapers");
        DataManager.saveItem(context, "wipes");
        assertEquals(Arrays.asList("diapers", "wipes"), DataManager.getSavedItems(context));
    }

    @Test
    public void galleryListSavesAndLoads() {
        assertTrue(StaticFunctions.LoadData(context).isEmpty());
        ArrayList<Gallery1Item> items = new ArrayList<>();
        items.add(new Gallery1Item());
        items.add(new Gallery1Item());
        StaticFunctions.SaveData(items, context);
        assertEquals(2, StaticFunctions.LoadData(context).size());
    }

    @Test
    public void rotateImageFollowsTheExifOrientation() throws Exception {
        Bitmap src = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        File plain = jpeg(src, "plain.jpg");
        // Without an orientation tag, the very same Bitmap object comes back, not a copy.
        assertSame(src, StaticFunctions.rotateImage(src, plain.getPath()));

        File turned = jpeg(src, "turned.jpg");
        ExifInterface exif = new ExifInterface(turned.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        // A 90 degree turn swaps the sides, so the 40x20 source comes back 20 wide and 40 tall.
        Bitmap rotated = StaticFunctions.rotateImage(src, turned.getPath());
        assertEquals(20, rotated.getWidth());
        assertEquals(40, rotated.getHeight());
    }

    /**
     * Writes the bitmap as JPEG at quality 90 into the cache directory, so ExifInterface has a
     * real JPEG to read and rewrite.
     */
    private File jpeg(Bitmap bitmap, String name) throws Exception {
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
