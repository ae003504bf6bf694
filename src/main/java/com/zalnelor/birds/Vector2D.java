/*
 * Mutable float vector. addScaled adds k times another vector in place; for example, (1, 2) plus
 * (3, 4) scaled by 0.5 gives (2.5, 4).
 */
package com.zalnelor.birds;

public class Vector2D {
	float x;
	float y;
	
	
	public Vector2D() {
		this.x = 0;
		this.y = 0;		
	}
	public Vector2D(Vector2D v) {
		this.x = v.getX();
		this.y = v.getY();
	}
	
	public float getX() {
		return x;
	}
	public void setX(float x1) {
		this.x = x1;
	}
	
	public void addScaled(Vector2D nv, float k) {
		this.x += nv.x * k;
		this.y += nv.y * k;
		
	}
	public float getY() {
		return y;
	}
	public void setY(float y1) {
		this.y = y1;
	}
	
}
