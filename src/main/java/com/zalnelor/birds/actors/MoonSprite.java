package com.zalnelor.birds.actors;

import android.content.Context;

import com.zalnelor.birds.EntityType;
import com.zalnelor.birds.Point2D;
import com.zalnelor.birds.R;
import com.zalnelor.birds.SpriteSheet;
import com.zalnelor.birds.Vector2D;

/*
 * The moon: SkyRenderer moves it along its arc and sets its alpha every frame; it takes no wind and never collides
 */
public class MoonSprite extends Actor {
	/**
	 * Key of its only sprite sheet.
	 */
	Integer idleKey = 0;

	public MoonSprite(Context con, float px, float py) {
		super(con);

		//Set position
		this.getPosition().setX(px);
		this.getPosition().setY(py);
		// Dead actors get no wind.
		this.setDead(true);
		// Starting value only: SkyRenderer sets the alpha every frame, to 0 by day in GameTest.
		this.setAlpha(255);

		// Drawn first, behind every other layer.
		this.setLayer(0);
		this.setCollisionEnabled(false);
		this.setType(EntityType.moon);
		this.setEnabled(false);

		SpriteSheet spriter = new SpriteSheet(con, 0, 0, 1, false);
		spriter.addFrame(R.drawable.moon);
		this.putSprite(idleKey, spriter);
		this.setSpriteKey(this.idleKey);
	}

	/**
	 * This constructor sets no motion either, so only SkyRenderer places it.
	 */
	public void updateX(Vector2D vel, Point2D pos) {
		//Moved by SkyRenderer only
	}

	public void updateY(Vector2D vel, Point2D pos) {
		//Moved by SkyRenderer only
	}
}
