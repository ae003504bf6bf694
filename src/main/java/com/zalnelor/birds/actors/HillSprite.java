package com.zalnelor.birds.actors;

import android.content.Context;

import com.zalnelor.birds.EntityType;
import com.zalnelor.birds.GameManager;
import com.zalnelor.birds.Point2D;
import com.zalnelor.birds.R;
import com.zalnelor.birds.SpriteSheet;
import com.zalnelor.birds.Vector2D;

/*
 * One hill of the row that SkyRenderer lays on top of the ground band: it drifts slowly to the
 * left and wraps by the length of its row, so the row stays unbroken
 */
public class HillSprite extends Actor {
	Integer idleKey = 0;
	/**
	 * Span of the whole row. For example, screen 1200 and hit width 400 give 1200/400 + 2 = 5
	 * tiles, or 2000 px. It is worked out once, when the tile is made.
	 */
	float rowLength;

	public HillSprite(Context con, float px, float py) {
		super(con);

		//Set position
		this.getPosition().setX(px);
		this.getPosition().setY(py);
		// Dead actors get no wind.
		this.setDead(true);
		this.setAlpha(255);

		//Far away, so slower than the band
		this.getMotion().setX(GameManager.getInstance().scaleToScreen(-GameManager.scrollSpeed / 4));

		// Drawn above the sun and moon at 0, and under the grass at 2 and the ground at 3.
		this.setLayer(1);
		this.setCollisionEnabled(false);
		this.setType(EntityType.mountain);
		this.setEnabled(false);

		SpriteSheet spriter = new SpriteSheet(con, 0, 0, 1, false);
		spriter.addFrame(R.drawable.mountain);
		this.putSprite(idleKey, spriter);
		this.setSpriteKey(this.idleKey);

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
			// Adds rather than sets, so the distance past the edge is kept and the tile lands one
			// hit width after the last, with no gap or overlap.
			this.getPosition().setX(this.getPosition().getX() + rowLength);
		}
	}
}
