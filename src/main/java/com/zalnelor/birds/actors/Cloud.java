package com.zalnelor.birds.actors;

import android.content.Context;

import com.zalnelor.birds.EntityType;
import com.zalnelor.birds.GameManager;
import com.zalnelor.birds.Point2D;
import com.zalnelor.birds.R;
import com.zalnelor.birds.SpriteSheet;
import com.zalnelor.birds.Vector2D;

/*
 * Background cloud that drifts to the left and wraps around to the right edge
 */
public class Cloud extends Actor {
        Integer variantOne = 0;
        Integer variantTwo = 1;
        Integer variantThree = 2;
	
	public Cloud(Context con, float px, float py) {
            
		//Call parent
		super(con);
		//Set starting position
		this.position.setX(px);
		this.position.setY(py);
		this.setDead(true);
		this.setAlpha(255);

		this.setLayer(GameManager.cloudInitialLayer);
		this.setCollisionEnabled(false);
		this.setEnabled(false);
		this.setType(EntityType.cloud);
		SpriteSheet spriter = new SpriteSheet(con, 0, 0, 1, false);
		spriter.addFrame(R.drawable.cloud);
		this.putSprite(variantOne, spriter);

		SpriteSheet spriter2 = new SpriteSheet(con, 0, 0, 1, false);
		spriter2.addFrame(R.drawable.cloud2);
		this.putSprite(variantTwo, spriter2);

		SpriteSheet spriter3 = new SpriteSheet(con, 0, 0, 1, false);
		spriter3.addFrame(R.drawable.cloud3);
		this.putSprite(variantThree, spriter3);

		//Choose random variant
		int variant = (int) (Math.random() * 3);
		this.setSpriteKey(variant);

		//There are 3 layers of clouds, each moving at a different speed

		//Set motion to the left
                this.getMotion().setX(GameManager.getInstance().scaleToScreen(- (GameManager.cloudSpeed / (variant + 1))));

		//Place according to style
		this.setLayer(2 - variant + GameManager.cloudBaseLayer);

	}
        
        @Override
	public void updateX(Vector2D vel, Point2D pos) {
		//Cloud does not disturb player
	}
        
        @Override
	public void updateY(Vector2D vel, Point2D pos) {
		//Cloud does not disturb player
	}

	public void step(float dT) {
		super.step(dT);
		//Direction is to the left, wrap the position if it disappears and assign new height
		if (this.getPosition().getX() < -this.getHitWidth()) {
                    // Respawns just beyond the right edge instead of being removed, so the clouds
                    // never leave the list.
                    this.position.setX(GameManager.getInstance().getScreenWidth() + GameManager.cloudSpeed);
                        // New height is random within a scaled 800.
                        this.position.setY((float)Math.random()*GameManager.getInstance().scaleToScreen(800));
                        int variant = (int) (Math.random() * 3);
			this.setSpriteKey(variant);
			this.getMotion().setX(GameManager.getInstance().scaleToScreen(- (GameManager.cloudSpeed / (variant + 1))));
			this.setLayer(2 - variant + GameManager.cloudBaseLayer);

		}
	}
}
