/*
 * Runnable that moves to the UI thread and runs GameLayoutSetup there.
 */
package com.zalnelor.birds;

class GameLayoutPoster implements Runnable {

	final MainActivity activity;
	
	GameLayoutPoster(MainActivity main){
		activity = main;
	}
	
	@Override
	public void run() {
		activity.runOnUiThread(new GameLayoutSetup(GameLayoutPoster.this));
	}
}
