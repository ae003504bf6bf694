/*
 * Ad listener that keeps a main activity reference; its load callback does nothing.
 */
package com.zalnelor.birds;

import com.google.android.gms.ads.AdListener;

class AdLoadedListener extends AdListener {
	final MainActivity activity;
	
	AdLoadedListener(MainActivity mainActivity){
		activity = mainActivity;
	}
	
	@Override
    public void onAdLoaded() {
    }
}
