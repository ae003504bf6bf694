/*
 * Chooses how GameWorld measures gaps: along x, along y, or squared.
 */
package com.zalnelor.birds;

enum DistanceMode {
	horizontal,
	vertical,
	both
}
