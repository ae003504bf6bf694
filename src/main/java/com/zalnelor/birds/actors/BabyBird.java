/*
 * Young bird actor that drifts left at the scaled hatch speed while rising at a constant scaled
 * rate, playing an eight-frame animation, and flags itself gone after passing the left edge.
 */
package com.zalnelor.birds.actors;

import android.content.Context;

import com.zalnelor.birds.EntityType;
import com.zalnelor.birds.GameManager;
import com.zalnelor.birds.Point2D;
import com.zalnelor.birds.R;
import com.zalnelor.birds.SpriteSheet;
import com.zalnelor.birds.Vector2D;

public class BabyBird extends Actor {
	Integer idleKey = 0;

	public BabyBird(Context con, float px, float py) {
		super(con);

		//Set position
		this.getPosition().setX(px);
		this.getPosition().setY(py);
		this.setDead(false);
		this.setLayer(GameManager.babyBirdInitialLayer);
		//Set initial stepping velocity
		this.getMotion().setX(GameManager.getInstance().scaleToScreen(-GameManager.hatchSpeed));
		this.setAlpha(255);

		// Overrides the babyBirdInitialLayer set above.
		this.setLayer(GameManager.babyBirdLayer);
		this.setType(EntityType.bird);
		this.setEnabled(false);

		SpriteSheet spriter = new SpriteSheet(con, 0, 7, 2, true);
		// Frames run from 0 up to 4 and back down to 1, eight in all.
		spriter.addFrame(R.drawable.babydummy0);
		spriter.addFrame(R.drawable.babydummy1);
		spriter.addFrame(R.drawable.babydummy2);
		spriter.addFrame(R.drawable.babydummy3);
		spriter.addFrame(R.drawable.babydummy4);
		spriter.addFrame(R.drawable.babydummy3);
		spriter.addFrame(R.drawable.babydummy2);
		spriter.addFrame(R.drawable.babydummy1);
		this.putSprite(idleKey, spriter);
		this.setSpriteKey(this.idleKey);

	}

	public void setPosition(Point2D pos) {
		super.setPosition(pos);
		// Also records the new y as boundY.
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
		// A hit width of 45 flags the bird once x drops below -45.
		if (this.getPosition().getX() < -this.getHitWidth()) {
			//Set flag for to expel
			this.markGone();
		}
		// Vertical motion is reset after every step, so the rise rate stays constant whatever
		// changed motion y in between.
		applyVelocity();
	}

	public void applyVelocity() {
		this.motion.setY(GameManager.getInstance().scaleToScreen(-GameManager.babyBirdRiseSpeed));
	}
}
