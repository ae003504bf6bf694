/*
 * Runs on the UI thread and tells the activity to update its menu.
 */
package com.zalnelor.birds;

class ResultRunnable implements Runnable{

	final ResultPoster poster;
	
	ResultRunnable(ResultPoster p){
		poster = p;
	}
	
	@Override
	public void run() {
		poster.activity.updateMenu();
	}
}
