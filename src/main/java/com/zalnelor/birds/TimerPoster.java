/*
 * Runnable that moves to the UI thread and runs one TimerTickRunnable there.
 */
package com.zalnelor.birds;

class TimerPoster implements Runnable {

	final MainActivity activity;
	
	TimerPoster(MainActivity main){
		activity = main;
	}
	
	@Override
	public void run() {
		activity.runOnUiThread(new TimerTickRunnable(TimerPoster.this));
	}
}
