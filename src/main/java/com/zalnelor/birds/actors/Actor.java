/*
 * Base for every on-screen actor: it holds position, motion, scale, layer, alpha and flags, plus a
 * map of sprite sheets from which setSpriteKey picks the one to draw and measure. step moves the
 * position by motion times dT. draw paints the current frame at that position with the
 * alpha-carrying paint and then advances the sheet. Collision tests use both actors' current
 * frames and their flags, and subclasses supply updateX and updateY.
 */
package com.zalnelor.birds.actors;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.zalnelor.birds.EntityType;
import com.zalnelor.birds.ImageUtils;
import com.zalnelor.birds.Point2D;
import com.zalnelor.birds.SpriteSheet;
import com.zalnelor.birds.Vector2D;

import java.util.HashMap;

public abstract class Actor {

    protected EntityType type;
    protected Context context;
    protected Point2D position;
    protected Vector2D motion;
    protected float scale;
    private int layer;
    /**
     * Raw map from Integer key to SpriteSheet, filled by putSprite and read by setSpriteKey, so a
     * key must be put before it is selected.
     */
    private HashMap sprites;
    private int spriteKey;
    protected SpriteSheet sprite;
    private Paint paint;
    private boolean dead;
    private boolean gone; //Completely remove from the list
    private int alpha;
    private Boolean enabled;
    private boolean collidable;
    private boolean collisionEnabled;
    protected float width;
    protected float height;
    float boundY;
	private int frameIndex;


    /**
     * No sprite is selected yet (key -1, sprite null), so draw and collidesWith need a prior
     * setSpriteKey with a stored key; both collision flags start on.
     */
    public Actor(Context con) {
        context = con;
        scale = 1;
        sprites = new HashMap();
        paint = new Paint();
        motion = new Vector2D();
        position = new Point2D();
        spriteKey = -1;
        collidable = true;
        collisionEnabled = true;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float sc) {
        scale = sc;
    }

    public void setLayer(float i) {
        // The float is truncated toward zero, so 2.9 gives layer 2.
        layer = (int) i;
    }

    public void draw(Canvas canvas) {        
        if(sprite.getFrames().size()>frameIndex && sprite.getFrames().get(frameIndex)!=null) {
        if (sprite != null) {
            canvas.drawBitmap(sprite.getCurrentFrame(), position.getX(), position.getY(), paint);
            sprite.update();
        }
        }
    }

    public void setPosition(Point2D point) {
        position = point;
    }

    public abstract void updateX(Vector2D motion, Point2D position);
    public abstract void updateY(Vector2D motion, Point2D position);

    public void setType(EntityType t) {
        type = t;
    }

    public void setSpriteKey(Integer key) {
        spriteKey = key;
        // An unknown key leaves sprite null while spriteKey still takes the new value, and width
        // and height keep their old values.
        sprite = (SpriteSheet) sprites.get(key);
        if (sprite != null) {
            // reset restarts the sheet, so reselecting the active key restarts its animation.
            width = sprite.getCurrentFrame().getWidth();
            height = sprite.getCurrentFrame().getHeight();
            sprite.reset();
        }
    }

    public void putSprite(Integer key, SpriteSheet spr) {
        sprites.put(key, spr);
    }

    public void setEnabled(boolean en) {
        enabled = en;
    }

    /**
     * Check if point lies within area
     *              
     * @param x
     * @param y
     * @return
     */
    public boolean contains(float x, float y) {
        // Bounds are inclusive and use full width, not hit width: at (10, 20) with width 30 and
        // height 40, x 10 to 40 and y 20 to 60 count.
        return (x >= position.getX() && x <= (position.getX() + width) && y >= position.getY() && y <= (position.getY() + height));
    }

    /**
     * Check if this actor's sprite collides with the other actor's sprite
     *              
     * @param actor
     * @return
     */
    public boolean collidesWith(Actor actor) {
        float x1, y1, x2, y2;

		// Only this actor's collisionEnabled is checked; both collidable flags are combined with a
		// non-short-circuit AND and passed to the pixel test.
		if(isCollisionEnabled()) {
			x1 = actor.getPosition().getX();
			y1 = actor.getPosition().getY();
			x2 = actor.getPosition().getX() + actor.getHitWidth();
			y2 = actor.getPosition().getY() + actor.getHeight();
			return ImageUtils.pixelCollide(sprite.getCurrentFrame(), (int) this.position.getX(), (int) this.position.getY(), actor.sprite.getCurrentFrame(), (int) x1, (int) y1, collidable & actor.isCollidable());
		} else {
			return false;
		}								
    }

    public void setBoundY(float y) {
        boundY = y;
    }

    public void setAlpha(int a) {
        alpha = a;
        paint.setAlpha(a);
    }

	public void setDead(boolean b) {
        dead = b;
    }

    public boolean isDead() {
        return dead;
    }

    /**
	 * Update position from current motion
	 *              
	 * @param dT
	 */
	public void step(float dT) {
        // Motion x of -4 with dT 0.5 moves x left by 2.
        position.setX(position.getX() + dT * motion.getX());
        position.setY(position.getY() + dT * motion.getY());
    }

    /**
	 * Enabled or disable collision detection
	 *              
	 * @param en
	 */
	public void setCollisionEnabled(boolean en) {
		collisionEnabled = en;
	}

	public boolean isCollisionEnabled() {
		return collisionEnabled;
	}

	public void setCollidable(boolean cd) {
        collidable = cd;
    }

    public boolean isCollidable() {
        return collidable;
    }

	/**
	 * Get position
	 *              
	 * @return
	 */
	public Point2D getPosition() {
		return position;
	}

	public Vector2D getMotion() {
        return motion;
    }

    public float getHitWidth() {
        // Subclasses mark themselves gone once x drops below minus this value, so a width of 50
        // gives removal when x < -45.
        return width - 5;
    }

    public float getHeight() {
        return height;
    }

    public int getSpriteKey() {
        return spriteKey;
    }

    public int getLayer() {
        return layer;
    }

    public int getAlpha() {
        return alpha;
    }

    public EntityType getType() {
        return type;
    }

    public boolean isGone() {
        return gone;
    }

    public void markGone() {
        gone = true;
    }
	
}
