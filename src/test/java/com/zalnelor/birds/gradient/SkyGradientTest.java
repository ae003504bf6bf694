package com.zalnelor.birds.gradient;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SkyGradientTest {

    /** A gradient needs two stops: one at the given position, and one at the bottom. */
    static ColorStopList layer(int color, float position) {
        ColorStopList stops = new ColorStopList();
        stops.addStop(new ColorStop(color, position));
        stops.addStop(new ColorStop(color, 1f));
        return stops;
    }

    @Test
    public void eachLayerBlendsIntoTheNextAndTheLastBackIntoTheFirst() {
        SkyGradient sky = new SkyGradient();
        sky.setPeriod(19); // twenty steps, ten a layer
        sky.addLayer(layer(Color.BLACK, 0f));
        sky.addLayer(layer(Color.WHITE, 1f));

        sky.setProgress(0);
        sky.createPaint();
        // Index 0 is the top stop, at position 0.
        assertEquals(Color.BLACK, sky.colors[0]);

        sky.setProgress(5); // halfway from the first layer to the second
        sky.createPaint();
        // Five of ten steps is half of 255, which gives 127.5 and is kept as 127.
        assertEquals(Color.rgb(127, 127, 127), sky.colors[0]);
        assertEquals(0.5f, sky.positions[0], 0.001);

        sky.setProgress(18); // eight tenths of the way from the last layer back to the first
        sky.createPaint();
        // Step 18 is eight of the last layer's ten steps toward black, leaving 255 times 0.2,
        // which is 51.
        assertEquals(Color.rgb(51, 51, 51), sky.colors[0]);
    }
}
