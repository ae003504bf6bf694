/*
 * Carries one press's screen coordinates and pressed flag from WorldSurface.onTouchEvent into the
 * world's touch queue.
 */
package com.zalnelor.birds;

import java.util.ArrayList;
import java.util.List;

public class TouchPoint {

	private float x;
	private float y;
	private boolean pressed;
	
	private List history;
	
	public TouchPoint() {
		history = new ArrayList();
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	void setPressed(boolean pressed) {
		this.pressed = pressed;
	}
	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}
	
}
