/*
 * Receives game state changes; GameThread registers its context as one.
 */
package com.zalnelor.birds;

public interface SceneListener {
	public void onSceneChanged(GameState state);
}
