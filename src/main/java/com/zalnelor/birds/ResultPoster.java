/*
 * Runnable that moves to the UI thread and runs ResultRunnable to refresh the menu.
 */
package com.zalnelor.birds;

class ResultPoster implements Runnable {

	final MainActivity activity;
	
	ResultPoster(MainActivity main){
		activity = main;
	}
	
	@Override
	public void run() {
		activity.runOnUiThread(new ResultRunnable(ResultPoster.this));
	}
}
