/*
 * Copies the mute checkbox state into the settings and saves them straight away, so the choice
 * persists.
 */
package com.zalnelor.birds;

import android.view.View;

class SoundToggleListener implements android.view.View.OnClickListener {

	final MainActivity activity;
	
	SoundToggleListener(MainActivity a){
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
		GameManager.getInstance().getSettings().setMuted(activity.muteCheckBox.isChecked());
		GameManager.getInstance().getSettings().save();
	}

}
