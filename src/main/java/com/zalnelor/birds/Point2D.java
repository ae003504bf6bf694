/*
 * Mutable float position. The copy constructor makes an independent copy, so setting one copy's
 * coordinates never moves the other.
 */
package com.zalnelor.birds;

public class Point2D {

	private float x;
	private float y;
	
	public Point2D() {
		x = 0;
		y = 0;
	}
	
	public Point2D(float x, float y) {
		this.x = x;
		this.y = y;
	}
	
	public Point2D(Point2D p) {
		this.x = p.x;
		this.y = p.y;
		
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}
	
	
}
