/*
 * Click handler that first submits the saved record when it is positive, then asks GameManager to
 * show the leaderboards.
 */
package com.zalnelor.birds;

import android.view.View;

class LeaderboardClickListener implements android.view.View.OnClickListener{
	
	final MainActivity activity;
	
	LeaderboardClickListener(MainActivity main){
		activity = main;
	}
	
	@Override
	public void onClick(View v) {
		if (GameManager.getInstance().getSettings().getRecord() > 0){
			GameManager.getInstance().submitScore(GameManager.getInstance().getSettings().getRecord());
		}
		GameManager.getInstance().showLeaderboards();
	}

}
