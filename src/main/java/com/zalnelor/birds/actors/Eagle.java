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
public class Eagle extends Actor {
	Integer idleKey = 0;
	int timer = 0;

	public Eagle(Context con, float px, float py) {
		super(con);

		//Set position
		this.getPosition().setX(px);
		this.getPosition().setY(py);
		this.setScale(0.3f);
		this.setDead(false);

		//Set initial stepping velocity	
		this.getMotion().setX(GameManager.getInstance().scaleToScreen(-GameManager.eagleSpeed));
		this.applyVelocity();

		this.setAlpha(255);

		this.setLayer(GameManager.eagleInitialLayer);
		// Overrides the eagleInitialLayer set above.
		this.setLayer(GameManager.eagleLayer);

		this.setType(EntityType.eagle);
		this.setEnabled(false);

		SpriteSheet spriter = new SpriteSheet(con, 0, 7, 3, false);
		spriter.addFrame(R.drawable.aquila0);
		spriter.addFrame(R.drawable.aquila1);
		spriter.addFrame(R.drawable.aquila2);
		spriter.addFrame(R.drawable.aquila3);
		spriter.addFrame(R.drawable.aquila4);
		spriter.addFrame(R.drawable.aquila3);
		spriter.addFrame(R.drawable.aquila2);
		spriter.addFrame(R.drawable.aquila1);
		this.putSprite(idleKey, spriter);
		this.setSpriteKey(this.idleKey);

	}

	public void setPosition(Point2D pos) {
		super.setPosition(pos);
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
			// Restarts the animation with each bounce.
			this.setSpriteKey(idleKey);
		}
	}

	public void applyVelocity() {
		this.motion.setY(GameManager.getInstance().scaleToScreen(-GameManager.eagleFlapSpeed));
	}
}
