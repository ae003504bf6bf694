package com.zalnelor.birds.actors;

import android.content.Context;

import com.zalnelor.birds.EntityType;
import com.zalnelor.birds.GameManager;
import com.zalnelor.birds.R;
import com.zalnelor.birds.SpriteSheet;
import com.zalnelor.birds.Vector2D;
import com.zalnelor.birds.Point2D;

/**
 * Enemy that drifts left at a constant speed; its vertical motion is never set.
 */
public class Bee extends Actor {
	Integer idleKey = 0;
	Integer flyKey = 1;
	int phase = 0;
	
	public Bee(Context con, float px, float py) {
		super(con);
		
		//Set position
		this.getPosition().setX(px);		
		this.getPosition().setY(py);
		this.setDead(true);
		phase = 0;
		
		//Set initial stepping velocity
		this.getMotion().setX(GameManager.getInstance().scaleToScreen(-GameManager.beeSpeed));		
		this.applyVelocity();
		
		this.setLayer(GameManager.beeInitialLayer);
		this.setAlpha(255);
		
		// Overrides the earlier layer.
		this.setLayer(GameManager.beeLayer);
		
		this.setType(EntityType.bee);
		this.setEnabled(false);

		SpriteSheet spriter = new SpriteSheet(con,0,7,1,true);
		spriter.addFrame(R.drawable.ape0);
		spriter.addFrame(R.drawable.ape1);
		spriter.addFrame(R.drawable.ape2);
		spriter.addFrame(R.drawable.ape3);
		spriter.addFrame(R.drawable.ape4);
		spriter.addFrame(R.drawable.ape3);
		spriter.addFrame(R.drawable.ape2);
		spriter.addFrame(R.drawable.ape1);
		this.putSprite(idleKey, spriter);	
		this.setSpriteKey(this.idleKey);
	}				
		
	public void updateX(Vector2D vel, Point2D pos) {
		//The bird does not bounce away from edges, and maintains motion
	}
	
	public void updateY(Vector2D vel, Point2D pos) {
		//The bird does not bounce away from edges, and maintains motion			
	}
	
	public void step(float dT) {
				super.step(dT);
		if(this.getPosition().getX()<-this.getHitWidth()) {
			//Set flag for to expell
			this.markGone();
		}					
		
	}
	
	public void applyVelocity() {
		// Only restarts the animation; no velocity is changed.
		this.setSpriteKey(idleKey);
	}
	
}
