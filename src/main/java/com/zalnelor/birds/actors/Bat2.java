package com.zalnelor.birds.actors;

import android.content.Context;

import com.zalnelor.birds.EntityType;
import com.zalnelor.birds.GameManager;
import com.zalnelor.birds.Point2D;
import com.zalnelor.birds.R;
import com.zalnelor.birds.SpriteSheet;
import com.zalnelor.birds.Vector2D;

/*
 * The rare predator: it comes in from the left edge, crosses the screen to the right at a constant
 * speed and is removed once past the right edge
 */
public class Bat2 extends Actor {
	/**
	 * Key of its only sprite sheet; putSprite and setSpriteKey must be given the same key.
	 */
	Integer idleKey = 0;

	public Bat2(Context con, float px, float py) {
		super(con);

		//Set position
		this.getPosition().setX(px);
		this.getPosition().setY(py);
		// Dead actors get no wind, so it keeps its height.
		this.setDead(true);

		//Set stepping velocity to the right
		this.getMotion().setX(GameManager.getInstance().scaleToScreen(GameManager.rangeX));
		this.setAlpha(255);

		this.setLayer(5);
		this.setType(EntityType.predator);
		this.setEnabled(false);

		SpriteSheet spriter = new SpriteSheet(con, 0, 7, 2, true);
		// Frames rise from 0 to 4 and fall back to 1, so the wing beat turns without showing
		// predator4 twice.
		spriter.addFrame(R.drawable.predator0);
		spriter.addFrame(R.drawable.predator1);
		spriter.addFrame(R.drawable.predator2);
		spriter.addFrame(R.drawable.predator3);
		spriter.addFrame(R.drawable.predator4);
		spriter.addFrame(R.drawable.predator3);
		spriter.addFrame(R.drawable.predator2);
		spriter.addFrame(R.drawable.predator1);
		this.putSprite(idleKey, spriter);
		this.setSpriteKey(this.idleKey);
	}

	public void updateX(Vector2D vel, Point2D pos) {
		//It crosses the edges and maintains motion
	}

	public void updateY(Vector2D vel, Point2D pos) {
		//It maintains motion
	}

	public void step(float dT) {
		super.step(dT);
		// Tests its left x against the right edge, so it leaves only when wholly off screen. It
		// starts at minus its hit width, so a test on the left edge would remove it at once.
		if (this.getPosition().getX() > GameManager.getInstance().getScreenWidth()) {
			//Set flag for to expel
			this.markGone();
		}
	}
}
