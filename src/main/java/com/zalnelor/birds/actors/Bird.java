/*
 * Player bird with four sprite sheets: idle, fly, a one-frame dead pose and a four-frame run. It
 * starts on fly. handleCollision reacts to eggs by scoring, to ground by bouncing through
 * updateFlight, and to the six predator types by dying. flapForward, takeOff and land set motion
 * directly, and after death the alive flag blocks flaps and horizontal fixing.
 */
package com.zalnelor.birds.actors;

import android.content.Context;

import com.zalnelor.birds.EntityType;
import com.zalnelor.birds.GameManager;
import com.zalnelor.birds.Point2D;
import com.zalnelor.birds.R;
import com.zalnelor.birds.SoundPlayer;
import com.zalnelor.birds.SpriteSheet;
import com.zalnelor.birds.Vector2D;

import java.util.ArrayList;
import java.util.List;

public class Bird extends Actor {
	Integer idleKey = 0;
	Integer deadKey = 1;
	Integer runKey = 2;
	Integer flyKey = 3;
	/**
	 * Holds the four chirp sound ids as Integers, picked at random when an egg is collected.
	 */
	List sounds = new ArrayList();
	boolean alive;
        
	public Bird(Context con, float px, float py) {
		super(con);

		sounds.add(SoundPlayer.soundLittleBird);
		sounds.add(SoundPlayer.soundLittleBird2);
		sounds.add(SoundPlayer.soundLittleBird3);
		sounds.add(SoundPlayer.soundLittleBird4);
		
		//Set position
		this.position.setX(px);
		this.position.setY(py);
		this.alive = true;
		this.setDead(false);
		this.setAlpha(255);

		this.setLayer(GameManager.birdLayer);
		this.setScale(GameManager.birdScale);

		this.setType(EntityType.bird);
		this.setEnabled(true);

		SpriteSheet spriter = new SpriteSheet(con, 0, 7, 2, false);
		spriter.addFrame(R.drawable.dummy0);
		spriter.addFrame(R.drawable.dummy1);
		spriter.addFrame(R.drawable.dummy2);
		spriter.addFrame(R.drawable.dummy3);
		spriter.addFrame(R.drawable.dummy4);
		spriter.addFrame(R.drawable.dummy3);
		spriter.addFrame(R.drawable.dummy2);
		spriter.addFrame(R.drawable.dummy1);
		this.putSprite(idleKey, spriter);

		// Same eight frames as the idle sheet, differing only in the last constructor argument.
		SpriteSheet spriter2 = new SpriteSheet(con, 0, 7, 2, true);
		spriter2.addFrame(R.drawable.dummy0);
		spriter2.addFrame(R.drawable.dummy1);
		spriter2.addFrame(R.drawable.dummy2);
		spriter2.addFrame(R.drawable.dummy3);
		spriter2.addFrame(R.drawable.dummy4);
		spriter2.addFrame(R.drawable.dummy3);
		spriter2.addFrame(R.drawable.dummy2);
		spriter2.addFrame(R.drawable.dummy1);
		this.putSprite(flyKey, spriter2);

		SpriteSheet spriter3 = new SpriteSheet(con, 0, 0, 2, false);
		spriter3.addFrame(R.drawable.dummy_morto);
		this.putSprite(deadKey, spriter3);

		SpriteSheet spriter4 = new SpriteSheet(con, 0, 3, 6, true);
		spriter4.addFrame(R.drawable.dummy_runner4);
		spriter4.addFrame(R.drawable.dummy_runner1);
		spriter4.addFrame(R.drawable.dummy_runner2);
		spriter4.addFrame(R.drawable.dummy_runner1);
		this.putSprite(runKey, spriter4);

		this.setSpriteKey(this.flyKey);
	}

        @Override
	public void updateX(Vector2D vel, Point2D pos) {
		//Fix player
		if (this.alive)
			position.setX(pos.getX());
	}

	public void handleCollision(Actor source, Vector2D vel, Point2D pos) {
		//Collision with eggs
		if (!GameManager.getInstance().isConnected() || (!this.isAlive())) {
			// Together with the outer test, only a live bird outside connected mode scores;
			// hatching the egg before removal makes repeat contact fail the isHatched check, so it
			// cannot score twice.
			if (this.alive && source.getType() == EntityType.egg && !((Egg) source).isHatched()) {
				// Math.random()*4 truncates to an index from 0 to 3, one of the four chirps.
				GameManager.getInstance().getSoundPlayer().replaySound((Integer)sounds.get((int)(Math.random()*4)), false, 0.05f);
                ((Egg) source).hatch();
				source.markGone();
				GameManager.getInstance().setScore(GameManager.getInstance().getScore() + 1);
			}
		}

		//Apply grounding when too low
		if (source.getType() == EntityType.ground) {
			updateFlight(vel, pos);
		}

		//Die on contact with predators
		if (!GameManager.getInstance().isConnected() && this.alive && (source.getType() == EntityType.condor || source.getType() == EntityType.bee
				|| source.getType() == EntityType.predator || source.getType() == EntityType.eagle || source.getType() == EntityType.grouse
				|| source.getType() == EntityType.bat)) {
			// Death selects the dead sprite and replaces horizontal motion with the scaled
			// deadBirdSpeed pointing left.
			this.setSpriteKey(deadKey);
			this.alive = false;
			this.land();
			GameManager.getInstance().getSoundPlayer().playSound(SoundPlayer.soundBirdDead, false, 1.0f);
			this.getMotion().setX(GameManager.getInstance().scaleToScreen(-GameManager.deadBirdSpeed));			
		}
	}

	public void updateY(Vector2D vel, Point2D pos) {
		//Fix player
		position.setY(pos.getY());
	}

	public void updateFlight(Vector2D vel, Point2D pos) {
		//If hitting the ground, set bounce speed from falling speed
		this.motion.setY(-vel.getY() / GameManager.decayRate);
		position.setY(pos.getY());
		if (this.alive) {
			// A live bird also loses horizontal speed by the same factor on each ground contact.
			this.motion.setX(this.motion.getX()/GameManager.decayRate);
                        // Selecting run only when it is not already active stops setSpriteKey from
                        // resetting the run animation on every ground contact.
                        if(this.getSpriteKey()!=runKey) {
                            this.setSpriteKey(this.runKey);
                        }
		}
	}

	public void flapForward() {
		if (this.alive) {
			GameManager.getInstance().getSoundPlayer().replaySound(SoundPlayer.soundFlap, false, 0.1f);
			// Both motion components are replaced, not added to, so the result does not depend on
			// the speed before the flap.
			this.motion.setY(GameManager.getInstance().scaleToScreen(-GameManager.flapSpeedY));
			this.motion.setX(GameManager.getInstance().scaleToScreen(GameManager.flapSpeedX));
			this.setSpriteKey(idleKey);	
		}
	}

	public void land() {
		if (this.alive) {
			this.motion.setY(GameManager.getInstance().scaleToScreen(-GameManager.flapSpeedY));
			this.setSpriteKey(idleKey);
		}
	}

	/**
	 * Like flapForward, but pushes leftward.
	 */
	public void takeOff() {
		if (this.alive) {
			GameManager.getInstance().getSoundPlayer().playSound(SoundPlayer.soundFlap, false, 0.1f);
			this.motion.setY(GameManager.getInstance().scaleToScreen(-GameManager.flapSpeedY));
			this.motion.setX(GameManager.getInstance().scaleToScreen(-GameManager.flapSpeedX));
			this.setSpriteKey(idleKey);
		}
	}

	public boolean isAlive() {
		return alive;
	}

}
