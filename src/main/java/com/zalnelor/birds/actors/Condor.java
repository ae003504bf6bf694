package com.zalnelor.birds.actors;

import android.content.Context;

import com.zalnelor.birds.EntityType;
import com.zalnelor.birds.GameManager;
import com.zalnelor.birds.Point2D;
import com.zalnelor.birds.R;
import com.zalnelor.birds.SpriteSheet;
import com.zalnelor.birds.Vector2D;

/*
 * Enemy that moves to the left and flaps back up whenever it drops below its bound
 */
public class Condor extends Actor {
	Integer idleKey = 0;

	public Condor(Context con, float px, float py) {
		super(con);

		//Set position
		this.getPosition().setX(px);
		this.getPosition().setY(py);
		this.setDead(false);
		this.setLayer(GameManager.condorInitialLayer);

		//Set initial stepping velocity
		this.getMotion().setX(GameManager.getInstance().scaleToScreen(-GameManager.condorSpeed));		

		this.setAlpha(255);

		// Overrides the condorInitialLayer set above.
		this.setLayer(GameManager.condorLayer);

		this.setType(EntityType.condor);
		this.setEnabled(false);

		SpriteSheet spriter = new SpriteSheet(con, 0, 7, 3, false);
		spriter.addFrame(R.drawable.condor0);
		spriter.addFrame(R.drawable.condor1);
		spriter.addFrame(R.drawable.condor2);
		spriter.addFrame(R.drawable.condor3);
		spriter.addFrame(R.drawable.condor4);
		spriter.addFrame(R.drawable.condor3);
		spriter.addFrame(R.drawable.condor2);
		spriter.addFrame(R.drawable.condor1);
		this.putSprite(idleKey, spriter);
		this.setSpriteKey(this.idleKey);

	}

	public void setPosition(Point2D pos) {
		super.setPosition(pos);
		// The bounce line is the assigned position's height.
		this.boundY = pos.getY();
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
			//Set flag for to expel
			this.markGone();
		}

		//Detect and handle bounce
		if (this.getPosition().getY() > this.boundY) {
			//Flap and bounce off
			applyVelocity();
			// Restarts the flap animation on each bounce.
			this.setSpriteKey(idleKey);
		}
	}

	public void applyVelocity() {
		this.motion.setY(GameManager.getInstance().scaleToScreen(-GameManager.rangeX));
	}
}
