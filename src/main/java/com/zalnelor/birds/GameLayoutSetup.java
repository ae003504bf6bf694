/*
 * Switches the activity to the game layout on the UI thread and loads the banner and interstitial
 * from one shared ad request.
 */
package com.zalnelor.birds;

import com.google.android.gms.ads.AdRequest;

class GameLayoutSetup implements Runnable{

	final GameLayoutPoster poster;
	
	GameLayoutSetup(GameLayoutPoster post){
		poster = post;
	}
	
	@Override
	public void run() {
		poster.activity.setContentView(R.layout.game_layout);
		
		poster.activity.adRequest = new AdRequest.Builder().build();

		poster.activity.bannerAd.loadAd(poster.activity.adRequest);
		poster.activity.interstitialAd.loadAd(poster.activity.adRequest);
		
        // These lookups must come after setContentView, because findViewById searches the content
        // view that is set at that moment.
        poster.activity.worldSurface = poster.activity.findViewById(R.id.myWorldSurface);
        poster.activity.rootLayout = poster.activity.findViewById(R.id.mainLayout);
        poster.activity.rootLayout.addView(poster.activity.bannerAd, poster.activity.bottomLayoutParams);
	}
}
