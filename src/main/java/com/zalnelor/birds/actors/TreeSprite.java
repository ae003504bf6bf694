package com.zalnelor.birds.actors;

import android.content.Context;

import com.zalnelor.birds.EntityType;
import com.zalnelor.birds.GameManager;
import com.zalnelor.birds.Point2D;
import com.zalnelor.birds.R;
import com.zalnelor.birds.SpriteSheet;
import com.zalnelor.birds.Vector2D;

/*
 * One tuft of the grass row that SkyRenderer lays on top of the ground band: it drifts to the
 * left and wraps by the length of its row, so the row stays unbroken
 */
public class TreeSprite extends Actor {
	/**
	 * Keys of the three variants. The constructor picks one with (int) (Math.random() * 3), which
	 * is 0, 1 or 2 because random is below 1, so the keys must stay 0 to 2.
	 */
	Integer variantOne = 0;
	Integer variantTwo = 1;
	Integer variantThree = 2;
	/**
	 * Same rule as HillSprite: screen width / hit width + 2 tiles, rounded up, times the hit
	 * width; 1200 and 400 give 2000.
	 */
	float rowLength;

	public TreeSprite(Context con, float px, float py) {
		super(con);

		//Set position
		this.getPosition().setX(px);
		this.getPosition().setY(py);
		// Dead actors get no wind.
		this.setDead(true);
		this.setAlpha(255);

		//Between the hills and the band in speed
		this.getMotion().setX(GameManager.getInstance().scaleToScreen(-GameManager.scrollSpeed / 2));

		// Between the hills at 1 and the ground band at 3.
		this.setLayer(2);
		this.setCollisionEnabled(false);
		this.setType(EntityType.grass);
		this.setEnabled(false);

		SpriteSheet spriter = new SpriteSheet(con, 0, 0, 1, false);
		spriter.addFrame(R.drawable.erba);
		this.putSprite(variantOne, spriter);

		SpriteSheet spriter2 = new SpriteSheet(con, 0, 0, 1, false);
		spriter2.addFrame(R.drawable.erba2);
		this.putSprite(variantTwo, spriter2);

		SpriteSheet spriter3 = new SpriteSheet(con, 0, 0, 1, false);
		spriter3.addFrame(R.drawable.erba3);
		this.putSprite(variantThree, spriter3);

		//Choose random variant
		this.setSpriteKey((int) (Math.random() * 3));

		// SkyRenderer lays screen width / hit width + 2 tiles, rounded up, one hit width apart.
		rowLength = (float) Math.ceil(GameManager.getInstance().getScreenWidth() / getHitWidth() + 2) * getHitWidth();
	}

	public void updateX(Vector2D vel, Point2D pos) {
		//The row scrolls past the edges
	}

	public void updateY(Vector2D vel, Point2D pos) {
		//The row keeps its height
	}

	public void step(float dT) {
		super.step(dT);
		//Past the left edge: move behind the last tile of the row
		if (this.getPosition().getX() < -this.getHitWidth()) {
			// Adding rowLength keeps how far the tile went past the edge, so the spacing stays one
			// hit width.
			this.getPosition().setX(this.getPosition().getX() + rowLength);
		}
	}
}
