/*
 * Click handler that starts play: it counts each press, and on every third press (3, 6, 9 and so
 * on) shows an interstitial and loads the next one before switching to ingame.
 */
package com.zalnelor.birds;

import android.view.View;

class PlayClickListener implements android.view.View.OnClickListener {

	final MainActivity activity;
	
	PlayClickListener(MainActivity main){
		activity = main;
	}
	
	@Override
	public void onClick(View v) {
		//goes ingame
		activity.playCount++;
		if (activity.playCount % 3 == 0 ){
			activity.showInterstitial();
			// adRequest is set by GameLayoutSetup, so before that layout runs the reload is
			// skipped.
			if (activity.adRequest != null){
				activity.interstitialAd.loadAd(activity.adRequest);
			}
		}
		activity.worldSurface.setGameState(GameState.ingame);
	}
}
