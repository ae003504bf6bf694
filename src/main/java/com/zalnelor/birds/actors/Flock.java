package com.zalnelor.birds.actors;

import android.content.Context;

import com.zalnelor.birds.EntityType;
import com.zalnelor.birds.GameManager;
import com.zalnelor.birds.Point2D;
import com.zalnelor.birds.R;
import com.zalnelor.birds.SpriteSheet;
import com.zalnelor.birds.Vector2D;

/*
 * Stars where an egg hatched: each one spreads out in a random direction and fades away in a
 * second
 */
public class Flock extends Actor {
	Integer idleKey = 0;
	/**
	 * Seconds left to live, which is also the fraction of full alpha.
	 */
	float life = 1;

	public Flock(Context con, float px, float py) {
		super(con);

		//Set position
		this.getPosition().setX(px);
		this.getPosition().setY(py);
		// Dead actors get no wind.
		this.setDead(true);

		//Spread out in a random direction
		double direction = Math.random() * 2 * Math.PI;
		// The cos and sin of one angle make the speed hatchSpeed in every direction; only the
		// heading is random.
		this.getMotion().setX(GameManager.getInstance().scaleToScreen((float) Math.cos(direction) * GameManager.hatchSpeed));
		this.getMotion().setY(GameManager.getInstance().scaleToScreen((float) Math.sin(direction) * GameManager.hatchSpeed));
		this.setAlpha(255);

		this.setLayer(5);
		this.setCollisionEnabled(false);
		this.setType(EntityType.stars);
		this.setEnabled(false);

		SpriteSheet spriter = new SpriteSheet(con, 0, 0, 1, false);
		spriter.addFrame(R.drawable.stars);
		this.putSprite(idleKey, spriter);
		this.setSpriteKey(this.idleKey);
	}

	public void updateX(Vector2D vel, Point2D pos) {
		//Stars fade where they are
	}

	public void updateY(Vector2D vel, Point2D pos) {
		//Stars fade where they are
	}

	public void step(float dT) {
		super.step(dT);
		// One second in all: after 0.5 s, life is 0.5 and alpha is 127.
		life -= dT;
		// Tested before the alpha update, so a step that overshoots zero never sets a negative
		// alpha.
		if (life <= 0) {
			//Set flag for to expel
			this.markGone();
		} else {
			this.setAlpha((int) (255 * life));
		}
	}
}
