package com.zalnelor.birds.actors;

import android.content.Context;

import com.zalnelor.birds.EntityType;
import com.zalnelor.birds.GameManager;
import com.zalnelor.birds.Point2D;
import com.zalnelor.birds.R;
import com.zalnelor.birds.SpriteSheet;
import com.zalnelor.birds.Vector2D;

/*
 * One tile of the ground band along the bottom of the screen: it moves to the left at a steady
 * speed, the bird lands and runs on it, and SkyRenderer.scrollClouds puts it behind the last tile
 * once it has left the screen
 */
public class CloudSprite extends Actor {
	/**
	 * Key of its only sprite sheet.
	 */
	Integer idleKey = 0;

	public CloudSprite(Context con, float px, float py) {
		super(con);

		//Set position
		this.getPosition().setX(px);
		this.getPosition().setY(py);
		// Dead actors get no wind, so the band keeps its height.
		this.setDead(true);
		this.setAlpha(255);

		//Set steady motion to the left
		this.getMotion().setX(GameManager.getInstance().scaleToScreen(-GameManager.scrollSpeed));

		// Drawn above the hills at 1 and the grass at 2, and below the actors at 5.
		this.setLayer(3);
		this.setType(EntityType.ground);
		this.setEnabled(false);

		SpriteSheet spriter = new SpriteSheet(con, 0, 0, 1, false);
		spriter.addFrame(R.drawable.suolo);
		this.putSprite(idleKey, spriter);
		this.setSpriteKey(this.idleKey);
	}

	/**
	 * There is no step override: unlike hills and grass, tiles go to the tail through
	 * SkyRenderer.scrollClouds, which keeps cloudList in screen order.
	 */
	public void updateX(Vector2D vel, Point2D pos) {
		//The band scrolls past the edges
	}

	public void updateY(Vector2D vel, Point2D pos) {
		//The band keeps its height
	}
}
