package com.zalnelor.birds.gradient;

/**
 * One gradient stop: a packed colour int and its position along the gradient.
 */
public class ColorStop {
	private int color; // Color (normal android sense)
	private float position; // Position from 0 to 1.0

	public ColorStop(int color, float pos) {
		this.color = color;
		this.position = pos;
	}

	public int getColor() {
		return color;
	}

	public float getPosition() {
		return position;
	}
}
