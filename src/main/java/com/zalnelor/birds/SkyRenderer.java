/*
 * Draws a day-night background. Each update advances an angle by 0.05 degrees, swings the sun and
 * moon to opposite points of an ellipse centred on the bottom edge, fades the moon and stars in
 * near the top, and takes the paint for that angle from a six-layer SkyGradient. The constructor
 * builds the gradient, fifty random stars and strips of cloud, hill and tree sprites, adding every
 * sprite to the caller's list for the caller to draw. drawSky only fills the background and stars,
 * and scrollClouds recycles the leftmost cloud behind the rightmost.
 */
package com.zalnelor.birds;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.zalnelor.birds.gradient.ColorStop;
import com.zalnelor.birds.gradient.ColorStopList;
import com.zalnelor.birds.gradient.SkyGradient;

import com.zalnelor.birds.actors.CloudSprite;
import com.zalnelor.birds.actors.HillSprite;
import com.zalnelor.birds.actors.MoonSprite;
import com.zalnelor.birds.actors.SunSprite;
import com.zalnelor.birds.actors.TreeSprite;

import java.util.ArrayList;
import java.util.List;

public class SkyRenderer {

	/**
	 * Receives progress values 0 to 360 from update, matching the period of 360 set in the
	 * constructor.
	 */
	SkyGradient gradientCycler;
	
	int[] layerOffsets;
	int[] layerSeeds;


	int frameTick;

	/**
	 * Degrees from 0 to 360, shared by the sun, moon and gradient.
	 */
	float angle;

    Paint starPaint;

    Point2D[] stars;

    SunSprite sun;

    MoonSprite moon;

    /**
     * Replaced on every update by the gradient's paint for the current angle; drawSky fills the
     * canvas with it.
     */
    Paint skyPaint;

    /**
     * Clouds in left-to-right order, as scrollClouds expects: index 0 is the next to leave the
     * screen.
     */
    List cloudList;
    /**
     * These three prototypes are only measured for sizes and are never added to the sprite list.
     */
    CloudSprite cloudProto;
    HillSprite hillProto;
    TreeSprite treeProto;

	public SkyRenderer(List spriteList, Context context) {

        gradientCycler = new SkyGradient();
		gradientCycler.setPeriod(360);

		layerOffsets = new int[5];
		layerSeeds = new int[5];


		frameTick = 0;
		angle = 0;

		// Each list holds four colours at the same stop positions: 0.09, 0.54, 0.86 and 1.0.
		ColorStopList dayList = new ColorStopList();
		dayList.addStop(new ColorStop(Color.rgb(0, 160, 252), 0.09f));		
		dayList.addStop(new ColorStop(Color.rgb(85, 192, 254), 0.54f));		
		dayList.addStop(new ColorStop(Color.rgb(14, 214, 255), 0.86f));		
		dayList.addStop(new ColorStop(Color.rgb(203, 235, 254), 1.0f));

		ColorStopList dawnList = new ColorStopList();
		dawnList.addStop(new ColorStop(Color.rgb(51, 19, 190), 0.09f));		
		dawnList.addStop(new ColorStop(Color.rgb(180, 193, 254), 0.54f));		
		dawnList.addStop(new ColorStop(Color.rgb(242, 156, 45), 0.86f));		
		dawnList.addStop(new ColorStop(Color.rgb(182, 85, 0), 1.0f));

		ColorStopList sunsetList = new ColorStopList();
		sunsetList.addStop(new ColorStop(Color.rgb(182, 85, 0), 0.09f));		
		sunsetList.addStop(new ColorStop(Color.rgb(255, 150, 10), 0.54f));		
		sunsetList.addStop(new ColorStop(Color.rgb(250, 209, 111), 0.86f));		
		sunsetList.addStop(new ColorStop(Color.rgb(255, 246, 0), 1.0f));		
		
		
		ColorStopList nightList = new ColorStopList();
		nightList.addStop(new ColorStop(Color.rgb(0, 34, 53), 0.09f));		
		nightList.addStop(new ColorStop(Color.rgb(0, 34, 53), 0.54f));		
		nightList.addStop(new ColorStop(Color.rgb(0, 60, 94), 0.86f));		
		nightList.addStop(new ColorStop(Color.rgb(0, 81, 127), 1.0f));		

		// Layers are added in the order day, day, sunset, night, night, dawn, so dayList and
		// nightList each take two slots.
		gradientCycler.addLayer(dayList);
		gradientCycler.addLayer(dayList);
		gradientCycler.addLayer(sunsetList);
		gradientCycler.addLayer(nightList);
		gradientCycler.addLayer(nightList);
		gradientCycler.addLayer(dawnList);

        starPaint = new Paint();
        starPaint.setStyle(Paint.Style.FILL);
        // Fifty stars at random spots fixed for this renderer's life. GameManager must already
        // know the screen size.
        stars = new Point2D[50];
        for (int i=0; i<50; i++) {
            stars[i] = new Point2D((float)Math.random() * GameManager.getInstance().getScreenWidth(), (float)Math.random() * GameManager.getInstance().getScreenHeight());
        }

        sun = new SunSprite(context, 0, 0);
        // Sun and moon go into the shared sprite list; update moves them, and the owner of the
        // list draws them.
        spriteList.add(sun);

        moon = new MoonSprite(context, 0, 0);
        spriteList.add(moon);

        skyPaint = new Paint();

        cloudList = new ArrayList();
        cloudProto = new CloudSprite(context, 0, 0);
        hillProto = new HillSprite(context, 0, 0);
        treeProto = new TreeSprite(context, 0, 0);

        // Covers the width plus two extra clouds, so the strip still spans the screen after the
        // head scrolls off. With width 720 and cloud width 240, 720/240 + 2 = 5 clouds sit at x 0,
        // 240, 480, 720 and 960. The +2 also keeps cloudList non-empty for scrollClouds.
        for (int i=0; i<(GameManager.getInstance().getScreenWidth() / cloudProto.getHitWidth()) + 2; i++) {
            CloudSprite cloud = new CloudSprite(context, 0, 0);
            cloud.getPosition().setX(i * cloud.getHitWidth());
            // Clouds sit on the bottom edge.
            cloud.getPosition().setY(GameManager.getInstance().getScreenHeight() - cloud.getHeight());
            spriteList.add(cloud);
            cloudList.add(cloud);
        }

        for (int i=0; i<(GameManager.getInstance().getScreenWidth() / hillProto.getHitWidth()) + 2; i++) {
            HillSprite hill = new HillSprite(context, 0, 0);
            hill.getPosition().setX(i * hill.getHitWidth());
            // Hills and the trees below stand one cloud height above the bottom, on top of the
            // cloud strip.
            hill.getPosition().setY(GameManager.getInstance().getScreenHeight() - hill.getHeight() - cloudProto.getHeight());
            spriteList.add(hill);
        }

        for (int i=0; i<(GameManager.getInstance().getScreenWidth() / treeProto.getHitWidth()) + 2; i++) {
            TreeSprite tree = new TreeSprite(context, 0, 0);
            tree.getPosition().setX(i * tree.getHitWidth());
            tree.getPosition().setY(GameManager.getInstance().getScreenHeight() - tree.getHeight() - cloudProto.getHeight());
            spriteList.add(tree);
        }


	}

    public float getAngle() {
       return angle;
    }

	/**
	 * Each star is redrawn with a fresh grey from 200 to 254, which makes it flicker. Alpha
	 * follows the moon: 255 with the moon at the top, falling linearly to 0 at half the height
	 * (128 at a quarter height), and 0 below that.
	 */
	public void drawSky(Canvas c) {

        c.drawPaint(skyPaint);

        for (int i=0; i<50; i++) {
            int ran = (int)(200 + Math.random() * 55);
            starPaint.setColor(Color.rgb(ran, ran, ran));
            if (moon.getPosition().getY() < GameManager.getInstance().getScreenHeight()/ 2) {
                starPaint.setAlpha(255 - (int)(255 * moon.getPosition().getY() / (GameManager.getInstance().getScreenHeight() / 2)));
            } else {
                starPaint.setAlpha(0);
            }
            c.drawCircle(stars[i].getX(), stars[i].getY(), GameManager.getInstance().scaleToScreen(2), starPaint);
        }

	}

    /**
     * Recycles at most one cloud per call. The head counts as gone once its x is more than a full
     * width left of 0; it is placed right after the tail and moved to the list's end, keeping
     * left-to-right order.
     */
    public void scrollClouds() {
        CloudSprite head = (CloudSprite) cloudList.get(0);
        CloudSprite tail = (CloudSprite) cloudList.get(cloudList.size() - 1);

        if (head.getPosition().getX() < -head.getHitWidth()) {
            // The first sprite left the screen: move it behind the last one.

            head.getPosition().setX(tail.getPosition().getX() + tail.getHitWidth());
            cloudList.remove(0);
            cloudList.add(head);
        }

    }

    /**
     * Each call adds 0.05 degrees, so a full cycle takes 7200 calls before angle wraps to 0.
     */
    public void update() {

		frameTick++;	

        angle += 0.05f;
        if (angle > 360) angle = 0;

        // Converts degrees to radians using 3.14 for pi, shifted by 180 so the sun sits opposite
        // the moon. At angle 0 the sun has sin about 0 and cos about -1: horizontally centred at y
        // 0, the top. The moon gets cos 1 and y = 2 × height, below the screen. At angle 180 the
        // two swap.
        float rAngle = 3.14f * (angle + 180) / 180;

        Point2D sunPos = sun.getPosition();
        sunPos.setX((float)((GameManager.getInstance().getScreenWidth() - sun.getHitWidth()) / 2 + Math.sin(rAngle) * (GameManager.getInstance().getScreenWidth() / 2)));
        sunPos.setY((float)(GameManager.getInstance().getScreenHeight() + Math.cos(rAngle) * GameManager.getInstance().getScreenHeight()));

        Point2D moonPos = moon.getPosition();
        rAngle = 3.14f * angle / 180;
        moonPos.setX((float)((GameManager.getInstance().getScreenWidth() - moon.getHitWidth()) / 2 + Math.sin(rAngle) * (GameManager.getInstance().getScreenWidth() / 2)));
        moonPos.setY((float)(GameManager.getInstance().getScreenHeight() + Math.cos(rAngle) * GameManager.getInstance().getScreenHeight()));

        // The moon fades in only in the top third: with height 900, y 0 gives 255, y 150 gives
        // 128, and y 300 or more gives 0.
        if (moonPos.getY() < GameManager.getInstance().getScreenHeight()/3) {
            moon.setAlpha(255 - (int)(255 * moonPos.getY() / (GameManager.getInstance().getScreenHeight()/3)));
        } else {
            moon.setAlpha(0);
        }

		// Progress is the whole-degree part of angle, from 0 to 360.
		gradientCycler.setProgress((int)angle);
        skyPaint = gradientCycler.createPaint();

	}
		
	
}
