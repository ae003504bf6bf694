package com.zalnelor.birds;

/** Game state has the constants for the current state of the menu.
or the type of the screen which should be shown */
public enum GameState {

	/**
	 * Screen and game states used by GameWorld and GameThread.
	 */
	ready,
	ingame,
	gameover,
	help,
	unknown
}
