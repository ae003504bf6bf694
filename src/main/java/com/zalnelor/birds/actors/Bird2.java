package com.zalnelor.birds.actors;

import android.content.Context;

import com.zalnelor.birds.EntityType;
import com.zalnelor.birds.GameManager;
import com.zalnelor.birds.Point2D;
import com.zalnelor.birds.R;
import com.zalnelor.birds.SpriteSheet;
import com.zalnelor.birds.Vector2D;

/*
 * A feather of the dead bird: it bursts out in a random direction, falls with the wind and is
 * removed once off the screen
 */
public class Bird2 extends Actor {
	/**
	 * Key of its only sprite sheet, used by both putSprite and setSpriteKey.
	 */
	Integer idleKey = 0;

	public Bird2(Context con, float px, float py) {
		super(con);

		//Set position
		this.getPosition().setX(px);
		this.getPosition().setY(py);
		// Alive, so the wind pulls it down.
		this.setDead(false);

		//Burst out sideways and upwards
		this.getMotion().setX(GameManager.getInstance().scaleToScreen((float) (Math.random() * 2 - 1) * GameManager.rangeX));
		// Negative y is up, so every feather starts rising at up to rangeX before the wind pulls
		// it down.
		this.getMotion().setY(GameManager.getInstance().scaleToScreen((float) -Math.random() * GameManager.rangeX));
		this.setAlpha(255);

		this.setLayer(5);
		this.setCollisionEnabled(false);
		this.setType(EntityType.feather);
		this.setEnabled(false);

		SpriteSheet spriter = new SpriteSheet(con, 0, 7, 3, true);
		spriter.addFrame(R.drawable.feather1);
		spriter.addFrame(R.drawable.feather2);
		spriter.addFrame(R.drawable.feather3);
		spriter.addFrame(R.drawable.feather4);
		spriter.addFrame(R.drawable.feather5);
		spriter.addFrame(R.drawable.feather6);
		spriter.addFrame(R.drawable.feather7);
		spriter.addFrame(R.drawable.feather8);
		this.putSprite(idleKey, spriter);
		this.setSpriteKey(this.idleKey);
	}

	public void updateX(Vector2D vel, Point2D pos) {
		//Feathers fly off the edges
	}

	public void updateY(Vector2D vel, Point2D pos) {
		//Feathers fly off the top
	}

	public void step(float dT) {
		super.step(dT);
		// There is no top test because a feather over the top falls back and leaves at the bottom.
		// The left test waits a full hit width, so the feather is wholly off screen.
		if (this.getPosition().getX() < -this.getHitWidth() || this.getPosition().getX() > GameManager.getInstance().getScreenWidth()
				|| this.getPosition().getY() > GameManager.getInstance().getScreenHeight()) {
			//Set flag for to expel
			this.markGone();
		}
	}
}
