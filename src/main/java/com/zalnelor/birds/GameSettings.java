/*
 * Keeps the best score and the mute choice in memory and copies them to and from the private
 * preferences file "settings.dat". load fills both fields, using 0 and false when nothing is
 * stored, and save writes both back.
 */
package com.zalnelor.birds;

import android.content.Context;
import android.content.SharedPreferences;

public class GameSettings {

    private int record;
    private boolean muted;
	boolean dirty;

	private Context context;
	
	public GameSettings(Context context) {
		this.context = context;
	}
	

	
	public int getRecord() {
		return record;
	}

	public void setRecord(int record) {
		this.record = record;
	}	

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isMuted() {
         return this.muted;
    }


	
	public void save() {
		dirty = true;
		// The file name and the keys "record" and "mute" must match those read in load, or saved
		// values come back as the defaults.
		SharedPreferences sharedPreferences = context.getSharedPreferences("settings.dat", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
	    editor.putInt("record", record);
        editor.putBoolean("mute", muted);
	    editor.commit();
	}

	public void load() {

		SharedPreferences sharedPreferences = context.getSharedPreferences("settings.dat", Context.MODE_PRIVATE);

		record = sharedPreferences.getInt("record", 0);

        muted = sharedPreferences.getBoolean("mute", false);

		dirty = (record == 0);

	}
	
}
