package com.zalnelor.birds.actors;

import android.content.Context;

import com.zalnelor.birds.BitmapCache;
import com.zalnelor.birds.EntityType;
import com.zalnelor.birds.GameManager;
import com.zalnelor.birds.Point2D;
import com.zalnelor.birds.R;
import com.zalnelor.birds.SpriteSheet;
import com.zalnelor.birds.Vector2D;

/*
 * Egg that drifts to the left; it is removed once it leaves the screen or is collected
 */
public class Egg extends Actor {
	Integer idleKey = 0;
        boolean hatched = false;

	public Egg(Context con, float px, float py) {
		super(con);

		//Set position
		this.getPosition().setX(px);
		this.getPosition().setY(py);
		this.setDead(false);
		this.setLayer(GameManager.eggInitialLayer);
		//Set initial stepping velocity
		this.getMotion().setX(GameManager.getInstance().scaleToScreen(-GameManager.scrollSpeed));
		this.setAlpha(255);

		this.setLayer(GameManager.eggLayer);
		this.setType(EntityType.egg);
		this.setEnabled(false);

		SpriteSheet spriter = new SpriteSheet(con, 0, 6, 3, true);
		spriter.addFrame(R.drawable.uovo);
		spriter.addFrame(R.drawable.uovo2);
		spriter.addFrame(R.drawable.uovo3);
		spriter.addFrame(R.drawable.uovo4);
		spriter.addFrame(R.drawable.uovo5);
		spriter.addFrame(R.drawable.uovo4);
		spriter.addFrame(R.drawable.uovo3);
		spriter.addFrame(R.drawable.uovo2);
		this.putSprite(idleKey, spriter);
		this.setSpriteKey(this.idleKey);
                
                // The size comes from the first bitmap, replacing the frame size set by
                // setSpriteKey.
                this.width = BitmapCache.getInstance(this.context).getBitmap(R.drawable.uovo).getWidth();
                this.height = BitmapCache.getInstance(this.context).getBitmap(R.drawable.uovo).getHeight();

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
		//Detect and handle ground
		if (this.getPosition().getY() > this.boundY) {
			// Pushes it back upward once it passes the bound.
			applyFall();
		}
		// Removed once it is past the left edge or below the screen bottom.
		if (this.getPosition().getX() < -this.getHitWidth() || this.getPosition().getY() > GameManager.getInstance().getScreenHeight()) {
			this.markGone();
		}
	}

        /**
         * Marked hatched so Bird counts it once.
         */
        public void hatch() {
            this.hatched = true;
        }
        
        public boolean isHatched() {
            return this.hatched;
        }
        
	public void applyFall() {
		this.motion.setY(GameManager.getInstance().scaleToScreen(-GameManager.eggBounceSpeed));
	}
}
