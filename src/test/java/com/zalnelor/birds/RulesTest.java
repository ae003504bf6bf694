/*
 * Checks the game's core rules under Robolectric with native graphics, so bitmaps hold real
 * pixels. It covers pixel collision between bitmaps, the frame stepping of looping and one-shot
 * sprite sheets, settings that survive a save and a reload, and the store links chosen for each
 * store. Each test builds its own objects and shares no state with the others.
 */
package com.zalnelor.birds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The rules the game rests on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RulesTest {

    @Test
    public void collisionsNeedOverlappingBoxesAndCarefulOnesOverlappingPixels() {
        Bitmap solid = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        solid.eraseColor(Color.RED);
        // Opaque only in its lower right quarter.
        Bitmap corner = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        for (int x = 5; x < 10; x++) {
            for (int y = 5; y < 10; y++) {
                corner.setPixel(x, y, Color.BLUE);
            }
        }
        // Placed at x 10, the corner bitmap's box starts just past the solid one's last column, so
        // even the box test fails.
        assertFalse(ImageUtils.pixelCollide(solid, 0, 0, corner, 10, 0, false));
        // At 5,5 the boxes overlap from 5 to 9, but the corner's opaque pixels land at 10 to 14,
        // so only the box test without the pixel check passes.
        assertTrue(ImageUtils.pixelCollide(solid, 0, 0, corner, 5, 5, false));
        assertFalse(ImageUtils.pixelCollide(solid, 0, 0, corner, 5, 5, true));
        // At 0,0 the corner's opaque pixels fall on the solid bitmap at 5 to 9, so the pixel check
        // passes too.
        assertTrue(ImageUtils.pixelCollide(solid, 0, 0, corner, 0, 0, true));
    }

    @Test
    public void spriteSheetsLoopOrStopOnTheirLastFrame() {
        SpriteSheet looping = new SpriteSheet(RuntimeEnvironment.getApplication(), 1, 2, 2, true);
        looping.reset();
        int[] frames = new int[6];
        for (int i = 0; i < 6; i++) {
            looping.update();
            frames[i] = looping.currentFrame;
        }
        // The frame never goes past 2 and wraps back to 1.
        assertEquals("[1, 2, 2, 1, 1, 2]", java.util.Arrays.toString(frames));

        SpriteSheet once = new SpriteSheet(RuntimeEnvironment.getApplication(), 0, 1, 1, false);
        once.reset();
        once.update();
        once.update();
        once.update();
        // The one-shot sheet stays on its last frame and stops playing.
        assertEquals(1, once.currentFrame);
        assertFalse(once.playing);
    }

    @Test
    public void settingsKeepTheRecordAndMuteAcrossLoads() {
        GameSettings fresh = new GameSettings(RuntimeEnvironment.getApplication());
        fresh.load();
        assertEquals(0, fresh.getRecord());
        assertFalse(fresh.isMuted());

        fresh.setRecord(42);
        fresh.setMuted(true);
        fresh.save();
        // A second instance reads storage, so these checks show that save wrote the values.
        GameSettings loaded = new GameSettings(RuntimeEnvironment.getApplication());
        loaded.load();
        assertEquals(42, loaded.getRecord());
        assertTrue(loaded.isMuted());
    }

    @Test
    public void storeLinksForEachStore() {
        assertEquals("market://details?id=", ShareLinks.getMarketPrefix(Store.GOOGLE));
        assertEquals("http://play.google.com/store/apps/details?id=", ShareLinks.getStoreUrl(Store.GOOGLE));
        assertEquals("amzn://apps/android?p=", ShareLinks.getMarketPrefix(Store.AMAZON));
        assertEquals("http://www.amazon.com/gp/mas/dl/android?p=", ShareLinks.getStoreUrl(Store.AMAZON));
        assertEquals("", ShareLinks.getMarketPrefix(Store.OPERA));
        assertTrue(ShareLinks.getStoreUrl(Store.OPERA).startsWith("http://apps.opera.com/"));
        assertEquals(Store.GOOGLE, ShareLinks.defaultStore);
    }
}
