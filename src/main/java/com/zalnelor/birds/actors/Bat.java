package com.zalnelor.birds.actors;

import android.content.Context;

import com.zalnelor.birds.EntityType;
import com.zalnelor.birds.GameManager;
import com.zalnelor.birds.Point2D;
import com.zalnelor.birds.R;
import com.zalnelor.birds.SpriteSheet;
import com.zalnelor.birds.Vector2D;

/**
 * Enemy that drifts left and flaps back up whenever it drops below boundY.
 */
public class Bat extends Actor {
	Integer idleKey = 0;

	public Bat(Context con, float px, float py) {
		super(con);

		//Set position
		this.getPosition().setX(px);
		this.getPosition().setY(py);
		this.setLayer(GameManager.batInitialLayer);

		//Set initial stepping velocity
		this.getMotion().setX(GameManager.getInstance().scaleToScreen(-GameManager.batSpeed));
		this.applyVelocity();

		this.setAlpha(255);

		// Overrides the layer set earlier in the constructor.
		this.setLayer(GameManager.batLayer);

		this.setType(EntityType.bat);
		this.setEnabled(false);

		SpriteSheet spriter = new SpriteSheet(con, 0, 7, 2, false);
		spriter.addFrame(R.drawable.pipistrello0);
		spriter.addFrame(R.drawable.pipistrello1);
		spriter.addFrame(R.drawable.pipistrello2);
		spriter.addFrame(R.drawable.pipistrello3);
		spriter.addFrame(R.drawable.pipistrello4);
		spriter.addFrame(R.drawable.pipistrello3);
		spriter.addFrame(R.drawable.pipistrello2);
		spriter.addFrame(R.drawable.pipistrello1);
		this.putSprite(idleKey, spriter);
		this.setSpriteKey(this.idleKey);
	}

	public void setPosition(Point2D pos) {
		super.setPosition(pos);
	}

	public void updateX(Vector2D vel, Point2D pos) {
		//The bird does not bounce away from edges, and maintains motion
	}

	public void updateY(Vector2D vel, Point2D pos) {
		//The bird does not bounce away from edges, and maintains motion
	}

	public void step(float dT) {
		super.step(dT);
		if (this.getPosition().getX() < -this.getHitWidth()) {
			//Set flag for to expell
			this.markGone();
		}

		//Detect and handle bounce
		if (this.getPosition().getY() > this.boundY) {
			//Flap and bounce off
			applyVelocity();
		}
	}

	public void applyVelocity() {
		// Setting the sprite key also resets the animation, so each bounce restarts it.
		this.setSpriteKey(idleKey);
		this.motion.setY(GameManager.getInstance().scaleToScreen(-GameManager.batFlapSpeed));
	}
	
}
