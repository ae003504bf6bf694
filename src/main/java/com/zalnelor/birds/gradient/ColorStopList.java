/*
 * Ordered list of ColorStop entries, read by index.
 */
package com.zalnelor.birds.gradient;

import java.util.ArrayList;
import java.util.List;

public class ColorStopList {
	List stops;

	public ColorStopList() {
		stops = new ArrayList();
	}

	public int getStopCount() {
		return stops.size();
	}

	public ColorStop getStop(int i) {
		// Indexes at or beyond size give null; a negative index reaches List.get, which throws.
		if (i < stops.size()) {
			return (ColorStop) stops.get(i);
		} else {
			return null;
		}
	}

	public void addStop(ColorStop colorstop) {
		stops.add(colorstop);
	}
}
